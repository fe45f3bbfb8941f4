package com.elbelio.hscs.focus.rip.dmn.fetch;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.RmiInterfaceResourceGroupMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;

import java.util.List;

/**
 * Resource group fetcher enabling fetching information of resource groups.
 * 
 */
public class ResourceGroupFetcher {

    /** logger. */
    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(ResourceGroupFetcher.class);

    /** RIP common context. */
    private RipManagerContext ripContext;

    /**
     * Constructor.
     * @param ripContext RIP common context.
     */
    public ResourceGroupFetcher(RipManagerContext ripContext) {
        this.ripContext = ripContext;
    }

    /**
     * Get all resource groups.
     * @param auth authenticated information.
     * @return Information of retrieved resource groups.
     * @throws RmiInvocationException exception.
     */
    public List<RmiInterfaceResourceGroup> getAllResourceGroups(Authentication auth)
            throws RmiInvocationException {
        return getAllResourceGroupsByRmi(auth);
    }

    /**
     * Get all resource groups using RMI.
     * @param auth authenticated information.
     * @return Information of retrieved resource groups.
     * @throws RmiInvocationException exception.
     */
    private List<RmiInterfaceResourceGroup> getAllResourceGroupsByRmi(Authentication auth)
            throws RmiInvocationException {
        // The connection is closed when the call returns, even if the invocation throws.
        try (IRmiInterfaceConnection rmiConnection
                = ripContext.getRmiApiCtrl().openInterfaceConnection(auth)) {
            return getAllResourceGroupsByRmi(rmiConnection);
        }
    }

    /**
     * Get all resource groups using RMI.
     * @param rmiConnection Opened rmi connection.
     * @return Information of retrieved resource groups.
     * @throws RmiInvocationException exception.
     */
    private List<RmiInterfaceResourceGroup> getAllResourceGroupsByRmi(
            IRmiInterfaceConnection rmiConnection)
            throws RmiInvocationException {
        // The method name is logged on entry and exit; endMethod runs in finally, so it is logged
        // even when the RMI call throws.
        final String METHOD_NAME = "getAllResourceGroupsByRmi";
        LOGGER.beginMethod(METHOD_NAME);
        try {
            return ripContext.getRmiApiCtrl().invoke(
                    rmiConnection,
                    RmiInterfaceResourceGroupMeta.RSGgetRsgsEx,
                    RmiInterfaceResourceGroup.class);
        } finally {
            LOGGER.endMethod(METHOD_NAME);
        }
    }
}
