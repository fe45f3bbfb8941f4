/*
 * Reads network conditions for a caller-supplied set of iSCSI port ids through one key-value RMI
 * call and returns the response's data model. The request body is built from the ids by
 * createInputData, so the same model type serves as both input and output. An empty id list
 * returns a new empty model without contacting the array. Method begin and end are logged around
 * the work, with the end logged in a finally block.
 */
package com.elbelio.hscs.focus.rip.rest.handler.port.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.iscsi.RmiKeyValueIscsiFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiPortAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiPortNetworkConditions;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * To get the network conditions of iscsi ports using the port ids.
 */
public class GetIscsiPortNetworkConditionsLogic {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetIscsiPortNetworkConditionsLogic.class);
    private RipManagerContext ripContext;

    /**
     * Constructor.
     * 
     * @param ripContext
     *            the rip manager context object
     */
    public GetIscsiPortNetworkConditionsLogic(RipManagerContext ripContext) {
        this.ripContext = ripContext;
    }

    /**
     * To get list of all iscsi port network condition.
     * 
     * @param rmiConnection
     *            the connection object
     * @param portIdList
     *            the port id list
     * @return
     *         the details of iscsi port network conditions
     * @throws RmiInvocationException
     *             the RMI invocation exception
     */
    public RmiIscsiPortNetworkConditions getIscsiPortNetworkConditions(
            IRmiKeyValueConnection rmiConnection, List<Integer> portIdList)
            throws RmiInvocationException {
        final String METHOD_NAME = "getIscsiPortNetworkConditions";
        logger.beginMethod(METHOD_NAME);
        try {
            // An empty list is answered locally with a new empty model and no RMI call; a null
            // list is not checked and fails here with a NullPointerException.
            if (portIdList.isEmpty()) {
                return new RmiIscsiPortNetworkConditions();
            }
            // Unlike the read-all calls, this invoke passes a populated request object rather than
            // a class token, so the array sees only the listed ports.
            RmiKeyValueResponse<RmiIscsiPortNetworkConditions> iscsiPortNetworkCondition =
                    ripContext.getRmiApiCtrl().invoke(
                            rmiConnection,
                            RmiKeyValueIscsiFunction.iSCSIreadPortNetworkConditions,
                            createInputData(portIdList));
            // A null response is handed to Assert.fail before getDataModel is read.
            if (iscsiPortNetworkCondition == null) {
                Assert.fail();
            }
            return iscsiPortNetworkCondition.getDataModel();
        } finally {
            // Runs on every exit, including the early empty-list return and any
            // RmiInvocationException.
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Wraps each id in an address object with only its id set, keeping list order and duplicates;
     * for example, ids [1, 3] give two addresses with ids 1 and 3 in the request.
     */
    private RmiIscsiPortNetworkConditions createInputData(List<Integer> portIdList) {
        RmiIscsiPortNetworkConditions iscsiPortNetworkConditions = new RmiIscsiPortNetworkConditions();
        List<RmiIscsiPortAddress> iscsiPortAddressList = new ArrayList<>();
        for (Integer portId : portIdList) {
            RmiIscsiPortAddress iscsiPortAddress = new RmiIscsiPortAddress();
            iscsiPortAddress.setId(portId);
            iscsiPortAddressList.add(iscsiPortAddress);
        }
        iscsiPortNetworkConditions.setIscsiPorts(iscsiPortAddressList);
        return iscsiPortNetworkConditions;
    }
}
