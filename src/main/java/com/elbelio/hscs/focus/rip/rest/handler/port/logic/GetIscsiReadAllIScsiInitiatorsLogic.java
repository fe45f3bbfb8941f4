package com.elbelio.hscs.focus.rip.rest.handler.port.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.iscsi.RmiKeyValueIscsiFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiPortAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiReadAllIScsiInitiators;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * You can get the list of all iscsi port.
 */
public class GetIscsiReadAllIScsiInitiatorsLogic {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetIscsiReadAllIScsiInitiatorsLogic.class);
    private RipManagerContext ripContext;
    /**
     * Accumulates across calls, so reusing one instance appends the same initiator port ids again.
     */
    private List<Integer> iscsiInitiatorsPortList = new ArrayList<>();

    /**
     * Constructor.
     * 
     * @param ripContext
     *            the rip manager context object
     */
    public GetIscsiReadAllIScsiInitiatorsLogic(RipManagerContext ripContext) {
        this.ripContext = ripContext;
    }

    /**
     * The list of all iscsi port id.
     * 
     * @return
     *         the list of all iscsi port id
     */
    public List<Integer> getIscsiInitiatorsList() {
        // Returns the live internal list; it is empty until getIscsiReadAllIScsiInitiators has
        // succeeded.
        return iscsiInitiatorsPortList;
    }

    /**
     * To get the list of all iscsi port.
     * 
     * @param rmiConnection
     *            the connection object
     * @return
     *         the complete list of iscsi port information
     * @throws RmiInvocationException
     *             the RMI invocation exception
     */
    public RmiIscsiReadAllIScsiInitiators getIscsiReadAllIScsiInitiators(IRmiKeyValueConnection rmiConnection)
            throws RmiInvocationException {
        final String METHOD_NAME = "getIscsiReadAllIScsiInitiators";
        logger.beginMethod(METHOD_NAME);
        try {
            RmiKeyValueResponse<RmiIscsiReadAllIScsiInitiators> iscsiInitiators =
                    ripContext.getRmiApiCtrl().invoke(
                            rmiConnection,
                            RmiKeyValueIscsiFunction.iSCSIreadAlliScsiInitiators,
                            RmiIscsiReadAllIScsiInitiators.class);
            // A null response is treated as impossible; Assert.fail stops here before
            // setInitiatorList would dereference it.
            if (iscsiInitiators == null) {
                Assert.fail();
            }
            setInitiatorList(iscsiInitiators);
            return iscsiInitiators.getDataModel();
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    private void setInitiatorList(RmiKeyValueResponse<RmiIscsiReadAllIScsiInitiators> iscsiReadAllIscsiInitiators) {
        // Only the id of each entry is kept, in response order; no duplicates are removed.
        for (RmiIscsiPortAddress iscsiIScsiInitiators : iscsiReadAllIscsiInitiators.getDataModel().getIscsiPorts()) {
            iscsiInitiatorsPortList.add(iscsiIScsiInitiators.getId());
        }
    }
}
