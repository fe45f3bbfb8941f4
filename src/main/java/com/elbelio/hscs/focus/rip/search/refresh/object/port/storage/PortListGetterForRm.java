/*
 * Fetches the full port list of the storage over a command channel opened from the refresh
 * context's manager context and authentication, then reads every port through GetPortLogic. The
 * channel lives only inside the try-with-resources block, so it is closed before the list is
 * returned or an exception leaves. Only the no-argument getStorageData is implemented; the
 * per-object form always throws.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.port.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPort;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.port.logic.GetPortLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.List;

public class PortListGetterForRm extends BaseStorageGetter<Port> {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PortListGetterForRm.class);

    public PortListGetterForRm(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    @Override
    protected List<Port> getStorageData() throws RipException {
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);

        // A new channel is opened on each call and closed automatically by try-with-resources; the
        // finally that logs the method end runs after that close.
        try (IChannel channel = RestUtil.openGeneralChannel(refreshCommonData.getContext().getRipManagerContext(),
                refreshCommonData.getRestAuth().getAuth())) {
            // A field mapping built from the CliPort class is handed to GetPortLogic, which uses
            // it together with the open channel.
            CliFieldMapping.CliJavaMapping<CliPort> def = CliFieldMapping.createCliJavaMapping(CliPort.class);
            GetPortLogic getPort = new GetPortLogic(def);
            return getPort.getAllPorts(channel, true);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected List<Port> getStorageData(ObjectIdModelBase objectId) throws RipException {
        // Single-port lookup by object ID is not supported on this path; any call throws.
        throw Assert.unsupported();
    }

}
