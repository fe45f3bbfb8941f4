package com.elbelio.hscs.focus.rip.rest.handler.port.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.iscsi.RmiKeyValueIscsiFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiAllPortAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiPortAddress;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * You can get the list of all iscsi all port address.
 */
public class GetIscsiAllPortAddressLogic {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetIscsiAllPortAddressLogic.class);
    private RipManagerContext ripContext;
    /**
     * Accumulates across calls: each successful getIscsiAllPortAddress appends the ids again, so
     * reusing one instance yields duplicates.
     */
    private List<Integer> portIdList = new ArrayList<>();

    /**
     * Constructor.
     * 
     * @param ripContext
     *            the rip manager context object
     */
    public GetIscsiAllPortAddressLogic(RipManagerContext ripContext) {
        this.ripContext = ripContext;
    }

    /**
     * PortIdList getter method.
     * 
     * @return
     *         the port id list
     */
    public List<Integer> getPortIdList() {
        // Returns the live internal list, not a copy; it holds ids only after
        // getIscsiAllPortAddress has succeeded.
        return portIdList;
    }

    /**
     * To get the list of all iscsi all port address.
     * 
     * @param rmiConnection
     *            the connection object
     * @return
     *         the complete list of iscsi port address information
     * @throws RmiInvocationException
     *             the RMI invocation exception
     */
    public RmiIscsiAllPortAddress getIscsiAllPortAddress(IRmiKeyValueConnection rmiConnection)
            throws RmiInvocationException {
        final String METHOD_NAME = "getIscsiAllPortAddress";
        logger.beginMethod(METHOD_NAME);
        try {
            RmiKeyValueResponse<RmiIscsiAllPortAddress> iscsiAllPortAddress =
                    ripContext.getRmiApiCtrl().invoke(
                            rmiConnection,
                            RmiKeyValueIscsiFunction.iSCSIreadAllPortInfo,
                            RmiIscsiAllPortAddress.class);
            // A null response is treated as impossible; Assert.fail stops here before
            // setResultToPortList would dereference it.
            if (iscsiAllPortAddress == null) {
                Assert.fail();
            }
            // The id list is filled before returning, so callers can pass getPortIdList() straight
            // to the network conditions lookup.
            setResultToPortList(iscsiAllPortAddress);
            return iscsiAllPortAddress.getDataModel();
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    private void setResultToPortList(RmiKeyValueResponse<RmiIscsiAllPortAddress> iscsiAllPortAddress) {
        // Ids are appended in the order the response lists the ports; an empty port list leaves
        // portIdList unchanged.
        for (RmiIscsiPortAddress iscsiPortAddress : iscsiAllPortAddress.getDataModel().getIscsiPorts()) {
            portIdList.add(iscsiPortAddress.getId());
        }
    }
}
