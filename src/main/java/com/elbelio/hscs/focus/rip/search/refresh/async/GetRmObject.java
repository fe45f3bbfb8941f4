/*
 * Runs as a task that opens a general RAID manager channel with the stored context and
 * authentication, reads every port through GetPortLogic into portList, and then reports Succeeded.
 * The host WWN, LUN, iSCSI and host group lists start empty and change only through their setters,
 * because call() never fills them. Callers read the results through the getters once the task has
 * finished. RAID manager failures are turned into a SearchException, which ends the task instead
 * of a status being returned.
 */
package com.elbelio.hscs.focus.rip.search.refresh.async;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPort;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.MessageUtil;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.port.logic.GetPortLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.enums.InternalRefreshStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class GetRmObject implements Callable<InternalRefreshStatus> {
    /**
     * Static, so every task shares one logger for begin and end method tracing.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetRmObject.class);
    private SearchRipManagerContext srip;
    private Authentication auth;
    /**
     * Starts empty, so getPortList returns an empty list before call() runs; a successful run
     * replaces the whole list rather than adding to it.
     */
    private List<Port> portList = new ArrayList<>();
    private List<HbaWwn> hostWwnList = new ArrayList<>();
    private List<Lun> lunList = new ArrayList<>();
    private List<HbaIscsi> hbaIscsiList = new ArrayList<>();
    private List<HostGroup> hostGroupList = new ArrayList<>();

    public List<HostGroup> getHostGroupList() {
        return hostGroupList;
    }

    public void setHostGroupList(List<HostGroup> hostGroupList) {
        this.hostGroupList = hostGroupList;
    }

    /**
     * Only stores the context and authentication; no storage access happens until call().
     */
    public GetRmObject(SearchRipManagerContext srip, Authentication auth) {
        this.srip = srip;
        this.auth = auth;
    }

    @Override
    public InternalRefreshStatus call() throws RipException {
        getRmObject();
        return InternalRefreshStatus.Succeeded;
    }

    public List<Port> getPortList() {
        return portList;
    }

    public void setPortList(List<Port> portList) {
        this.portList = portList;
    }

    public List<Lun> getLunList() {
        return lunList;
    }

    public void setLunList(List<Lun> lunList) {
        this.lunList = lunList;
    }

    public List<HbaWwn> getHostWwnList() {
        return hostWwnList;
    }

    public void setHostWwnList(List<HbaWwn> hostWwnList) {
        this.hostWwnList = hostWwnList;
    }

    public List<HbaIscsi> getHbaIscsiList() {
        return hbaIscsiList;
    }

    public void setHbaIscsiList(List<HbaIscsi> hbaIscsiList) {
        this.hbaIscsiList = hbaIscsiList;
    }

    /**
     * <pre>
     * [Function]
     * To get objects from RM
     * [Parameters]
     * NONE
     * [Return]
     * NONE
     * </pre>
     * @throws RipException
     */
    private void getRmObject() throws RipException {
        final String METHOD_NAME = "getRmObject";
        logger.beginMethod(METHOD_NAME);
        // The try-with-resources closes the channel before the catch and finally blocks run, so
        // the channel is released on both success and failure.
        try (final IChannel channel = RestUtil.openGeneralChannel(srip.getRipManagerContext(), auth)) {
            // Get port list
            CliFieldMapping.CliJavaMapping<CliPort> def = CliFieldMapping.createCliJavaMapping(CliPort.class);
            final GetPortLogic getPort = new GetPortLogic(def);
            // The port list is assigned only when getAllPorts returns normally; if it throws,
            // portList keeps its earlier value.
            portList = getPort.getAllPorts(channel, true);
        } catch (RaidManagerException e) {
            SsbCode ssbCode = e.getSsbCode();
            // The detailed message is used only when the exception carries an SSB code and both of
            // its parts are non-null; any other case falls through to the generic message.
            if ((ssbCode != null) && (ssbCode.getSsb1() != null) && (ssbCode.getSsb2() != null)) {
                // The CCI name put into the message is chosen by the vendor type of the
                // authenticated storage.
                String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
                    auth.getStorage().getVendorType());
                throw new SearchException(
                    RipMessage.get().SEARCH_REFRESH_GET_RM_ERROR(MessageUtil.getMessage(e.getMsg()), cciName),
                    e);
            }
                // Fallback for a missing or incomplete SSB code; the cause is still attached for
                // the log.
                throw new SearchException(RipMessage.get().SEARCH_REFRESH_COMMON_ERROR(),
                    e);
        } finally {
            // Runs on every path, including the rethrown SearchException, so every beginMethod has
            // a matching end trace.
            logger.endMethod(METHOD_NAME);
        }
    }
}
