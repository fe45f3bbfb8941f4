package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.enums.ReplicationType;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto.TiPairTarget;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.TiPairLogicModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TI pair get logic by external I/F RMI function.
 *
 */
public class GetTiPairByRmiLogic extends GetTiPairByIFLogic {

    /**
     * The Authentication.
     */
    private final Authentication auth;

    /**
     * The RIP manager context.
     */
    private final RipManagerContext ripContext;

    /**
     * Constructor.
     *
     * @param ripContext the RIP manager context
     * @param query the rest query
     */
    public GetTiPairByRmiLogic(RipManagerContext ripContext, RestQuery query) {
        this(ripContext, query.getAuthentication());
    }

    /**
     * Constructor.
     *
     * @param ripContext the RIP manager context
     * @param auth the authentication
     */
    public GetTiPairByRmiLogic(RipManagerContext ripContext, Authentication auth) {
        this.ripContext = ripContext;
        this.auth = auth;
    }

    /**
     * Returns a pair that meets the condition of the specified target.
     *
     * @param target copy pair target
     *
     * @return a pair that meets the condition
     * @throws RipException if unknown error happen
     */
    @Override
    public List<TiPairLogicModel> getPairs(TiPairTarget target)
            throws RipException {
        // A null target or an empty candidate list returns an empty list without opening a
        // connection.
        if (target == null || target.getCandidateLdevIdList() == null || target.getCandidateLdevIdList().isEmpty()) {
            return new ArrayList<>();
        }

        List<TiPairLogicModel> tiPairList = new ArrayList<>();

        try (IRmiInterfaceConnection connection = ripContext.getRmiApiCtrl().openInterfaceConnection(auth)) {

            // With a null name both TI types are searched.
            Set<ReplicationType> replicationTypeSet = getReplicationType(null);

            if (replicationTypeSet.contains(ReplicationType.NEW_THIN_IMAGE)) {

                List<RmiInterfaceLdevIndex> rmiInput = getLdevList(target.getCandidateLdevIdList(), connection);

                // New thin image pairs search.
                SetTiPairInfoRmiIF logic = CopyPairRmiLogicFactory.createTiPairLogicInstance(
                        this.auth, ripContext, ReplicationType.NEW_THIN_IMAGE, target);

                logic.setTiPairInfo(tiPairList, rmiInput, connection, target, ripContext, auth);
            }

            // The old-type search must run after the new-type search because it drops LDEVs
            // already reported as new-type P-VOLs. This keeps a P-VOL from being listed under both
            // types.
            if (replicationTypeSet.contains(ReplicationType.OLD_THIN_IMAGE)) {
                // Filter by newTiPairList for search old ti pair list.
                TiPairTarget filteredTarget = targetFilter(target, tiPairList);

                List<RmiInterfaceLdevIndex> rmiInput =
                        getLdevList(filteredTarget.getCandidateLdevIdList(), connection);

                // Old thin image pairs search.
                SetTiPairInfoRmiIF logic = CopyPairRmiLogicFactory.createTiPairLogicInstance(
                        this.auth, ripContext, ReplicationType.OLD_THIN_IMAGE, filteredTarget);

                logic.setTiPairInfo(tiPairList, rmiInput, connection, filteredTarget, ripContext, auth);
            }
        }

        return tiPairList;
    }

    /**
     * Filtering logic.
     *
     * @param target copy pair target
     * @param tiPairList TI pair list
     * @return the target without the P-VOL LDEVs of the given pairs
     */
    private TiPairTarget targetFilter(TiPairTarget target, List<TiPairLogicModel> tiPairList) {
        // The clone keeps the caller's candidate list unchanged, provided clone copies that list.
        TiPairTarget filteredTarget = target.clone();
        for (TiPairLogicModel model : tiPairList) {
            // Removal is by object because the P-VOL LDEV ID is passed as an object, not an index.
            // This works only if that ID is an Integer.
            filteredTarget.getCandidateLdevIdList().remove(model.getPvolLdevId());
        }
        return filteredTarget;
    }

    /**
     * Returns a ReplicationType based on the arguments.
     *
     * @param replicationTypeName replication type
     * @return a ReplicationType based on the arguments
     */
    private static Set<ReplicationType> getReplicationType(String replicationTypeName) {
        Set<ReplicationType> replicationTypeSet = new HashSet<>();

        // Any non-null name yields an empty set, and then neither TI search runs.
        if (replicationTypeName == null) {
            replicationTypeSet.add(ReplicationType.OLD_THIN_IMAGE);
            replicationTypeSet.add(ReplicationType.NEW_THIN_IMAGE);
        }
        return replicationTypeSet;
    }
}
