package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.enums.ReplicationType;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto.RemoteCopyPairTarget;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.RemoteCopyPairLogicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote pair get logic by external I/F RMI function.
 *
 */
public class GetRemotePairByRmiLogic extends GetRemotePairByIFLogic {

    /**
     * The Authentication.
     */
    private final Authentication auth;

    /**
     * The rip context.
     */
    private RipManagerContext ripContext;

    /**
     * Constructor.
     *
     * @param ripContext the RIP manager context
     * @param auth the authentication
     */
    public GetRemotePairByRmiLogic(RipManagerContext ripContext, Authentication auth) {
        this.ripContext = ripContext;
        this.auth = auth;
    }

    /**
     * get Remote pairs.
     *
     * @param target copy pair target
     *
     * @return pairs that meet the condition.
     * @throws RipException if unknown error happen
     */
    @Override
    public List<RemoteCopyPairLogicModel> getPairs(RemoteCopyPairTarget target) throws RipException {

        // A null target yields an empty list, not null.
        if (target == null) {
            return new ArrayList<>();
        }

        List<RemoteCopyPairLogicModel> remotePairList = new ArrayList<>();

        // One connection is shared by all replication types and is closed after the loop, even
        // when a type fails.
        try (IRmiInterfaceConnection connection =
                ripContext.getRmiApiCtrl().openInterfaceConnection(auth)) {

            List<RmiInterfaceLdevIndex> rmiInput = getLdevList(target.getCandidateLdevIdList(), connection);

            for (ReplicationType replicationType : target.getReplicationTypes()) {
                SetRemotePairInfoRmiIF logic = CopyPairRmiLogicFactory.createPairLogicInstance(
                        this.auth, this.ripContext, replicationType, target);
                // Each type's logic appends into the same list, so the results come grouped in the
                // iteration order of the type set.
                logic.setRemotePairInfo(remotePairList, rmiInput, connection, target);
            }
        }

        return remotePairList;
    }

}
