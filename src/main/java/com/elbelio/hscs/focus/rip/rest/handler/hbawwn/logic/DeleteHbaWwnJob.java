/*
 * Removes each listed WWN from its port and host group over one RAID manager channel. For each
 * entry it returns an object ID built from the request values, not from anything read back from
 * storage. Unlike the create job, the catch surrounds the whole loop. The first failing deletion
 * therefore ends the job with no IDs, while earlier deletions remain done. setup must come before
 * executeJob.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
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

import java.util.ArrayList;
import java.util.List;

public class DeleteHbaWwnJob extends DefaultJob {
    private List<DeleteHbaWwnTemplate> templates;

    public DeleteHbaWwnJob(
            String resoruceType,
            RipManagerContext rip,
            Authentication auth,
            RestQuery restQuery) {
        super(resoruceType, rip, auth, restQuery);
    }

    public void setup(List<DeleteHbaWwnTemplate> deleteHbaWwnTemplates) {
        this.templates = deleteHbaWwnTemplates;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        List<String> ret = new ArrayList<>();
        String hostWwnId = null;
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            for (DeleteHbaWwnTemplate template : templates) {
                String varWwn = template.getVarWwn();
                String varPortId = template.getVarPortId();
                String varHostGroupNumber = template.getVarHostGroupNumber();
                // Same port form as on create: "P" with group "5" becomes "P-5".
                String varPort = varPortId + "-" + varHostGroupNumber;
                session.createRaidCom().delete("hba_wwn",
                        "-port", varPort,
                        "-hba_wwn", varWwn).execute(0);

                HbaWwn hbawwn = new HbaWwn();
                hbawwn.setPortId(varPortId);
                // Runs after the delete was sent. A NumberFormatException here is not caught by
                // the RaidManagerException handler below.
                hbawwn.setHostGroupNumber(Integer.parseInt(varHostGroupNumber));
                hbawwn.setHostWwn(varWwn);
                hostWwnId = HbaWwnObjectIdUtil.makeObjectIdForHbaWwn(hbawwn);
                ret.add(hostWwnId);
            }
        } catch (RaidManagerException e) {
            HbawwnMsgIdSelector hbawwnMsgIdSelector = new HbawwnMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            // Only errors lacking a full SSB code are translated into a RestException. This one
            // uses the message-only constructor and sets no explicit status. Others propagate as
            // thrown.
            if (e.getSsbCode() == null || ssbCode.getSsb1() == null || ssbCode.getSsb2() == null) {
                hbawwnMsgIdSelector.errCodeAnalizer();
                LogMsg msg = hbawwnMsgIdSelector.getMsg();
                throw new RestException(msg, e);
            }
            throw e;
        }
        return ret;
    }
}
