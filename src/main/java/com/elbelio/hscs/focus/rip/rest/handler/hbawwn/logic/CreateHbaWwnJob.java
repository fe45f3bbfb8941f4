/*
 * Registers each requested WWN on a port and host group through one RAID manager channel, and
 * returns an object ID for each entry it registers. setup must be called before executeJob,
 * because executeJob loops over the stored template list. executeJob opens the channel in
 * try-with-resources and calls createHbaWwn for each template in list order. A failure stops the
 * loop at that template. Templates handled before it stay registered, but no ID list is returned.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCom;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.HbaWwnObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

public class CreateHbaWwnJob extends DefaultJob {
    private List<CreateHbaWwnTemplate> input;

    public CreateHbaWwnJob(
            String resoruceType,
            RipManagerContext rip,
            Authentication auth,
            RestQuery restQuery,
            GetHbaWwnLogic getHbaWwnlogic) {
        super(resoruceType, rip, auth, restQuery);
    }

    public void setup(List<CreateHbaWwnTemplate> input) {
        this.input = input;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        String hostWwnId = null;
        // The channel is closed when the loop returns or when any call inside it throws.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            List<String> ret = new ArrayList<>();
            for (CreateHbaWwnTemplate hbaWwn : input) {
                HbaWwn created = createHbaWwn(session, hbaWwn);
                if (created != null) {
                    hostWwnId = HbaWwnObjectIdUtil.makeObjectIdForHbaWwn(created);
                    ret.add(hostWwnId);
                }
            }
            return ret;
        }
    }

    private HbaWwn createHbaWwn(IChannel session, CreateHbaWwnTemplate hbaWwn) throws RipException {

        String portId = hbaWwn.getVarPortId();
        String hostGroupNumber = hbaWwn.getVarHostGroupNumber();
        String wwn = hbaWwn.getVarWwn();

        // A fresh command object is made per template, and the port argument joins port ID and
        // group number with a hyphen, so "P" and "5" give "P-5".
        RaidCom raidCom = session.createRaidCom();
        //variable setting
        String varPort = portId + "-" + hostGroupNumber;
        HbaWwn hbaWwns = new HbaWwn();
        try {
            raidCom.add("hba_wwn",
                    "-port", varPort,
                    "-hba_wwn", wwn
            ).execute(0);

            hbaWwns.setPortId(portId);
            // This parse runs only after the CLI add succeeded, so a non-numeric group number
            // throws NumberFormatException with the WWN already registered.
            hbaWwns.setHostGroupNumber(Integer.valueOf(hostGroupNumber));
            hbaWwns.setHostWwn(wwn);
            return hbaWwns;
        } catch (RaidManagerException e) {
            HbawwnMsgIdSelector hbawwnMsgIdSelector = new HbawwnMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            // An error with no SSB code, or with either SSB part missing, is analysed by the
            // selector to pick a message and error code. Errors with a full SSB code are rethrown
            // unchanged.
            if (e.getSsbCode() == null || ssbCode.getSsb1() == null || ssbCode.getSsb2() == null) {
                hbawwnMsgIdSelector.errCodeAnalizer();
                LogMsg msg = hbawwnMsgIdSelector.getMsg();
                // The HTTP status for the RestException comes from the selector's error code.
                int statusCode = StatusCodeAnalyser.getHttpStatusCode(hbawwnMsgIdSelector.getErrorCode());
                throw new RestException(statusCode, msg, e);
            }
            throw e;
        }
    }
}
