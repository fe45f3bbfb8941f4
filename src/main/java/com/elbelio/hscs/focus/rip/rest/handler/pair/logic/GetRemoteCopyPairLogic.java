package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.def.ExternalIFType;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.enums.ReplicationType;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto.RemoteCopyPairTarget;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.RemoteCopyPairLogicModel;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Remote Copy Pairs get logic.
 */
public class GetRemoteCopyPairLogic extends GetCopyPairLogic {

    /**
     * The Remote pair get logic implementation (by external I/F logic).
     */
    private GetRemotePairByIFLogic byIFLogic;

    /**
     * The local storage this logic is working for.
     */
    private StorageEntity storage;

    /**
     * Set of all Remote type.
     */
    private static final Set<ReplicationType> ALL_REPLICATIONS = new HashSet<>(
            Arrays.asList(
                    ReplicationType.TRUE_COPY,
                    ReplicationType.UNIVERSAL_REPLICATOR,
                    ReplicationType.GROBAL_ACTIVE_DEVICE));

    /**
     * Constructor.
     *
     * @param ripContext the rip context
     * @param query the rest query
     * @param externalIFType the external I/F type
     */
    public GetRemoteCopyPairLogic(RipManagerContext ripContext, RestQuery query,
            ExternalIFType externalIFType) {
        // The storage is read once here, so every later query on this instance uses the storage of
        // the query passed at construction.
        super(ripContext, query.getAuthentication());
        this.storage = query.getStorage();

        // Only the RMI interface is handled; any other interface type fails at construction rather
        // than on the first query.
        switch (externalIFType) {
        case RMI_API:
            this.byIFLogic = new GetRemotePairByRmiLogic(
                    ripContext, query.getAuthentication());
            break;
        case RM:
            throw Assert.unsupported();
        default:
            throw Assert.unsupported();
        }
    }

    /**
     * Returns all Remote pairs.
     *
     * @return all Remote pairs
     * @throws RipException if logic fails
     */
    public List<RemoteCopyPairLogicModel> getPairs() throws RipException {
        // Together with an end of -1 and a null type this asks for every LDEV and every remote
        // replication type.
        final int MIN_LDEV_ID = 0;
        return getPairs(MIN_LDEV_ID, -1, null);
    }

    /**
     * Returns Remote pairs that meet the specified Ldev condition.
     *
     * 'getPairs' are searched only for Ldev meeting the condition of
     * 'startLdevId' and 'endLdevId'.
     *
     * If 'startLdevId' = 0 , 'endLdevId' = -1 , and 'replicationTypeName' = null,
     * all pairs are searched as in the case of the getPairs () method.
     *
     * @param startLdevId the minimum value of a search Ldev
     * @param endLdevId the maximum value of a search Ldev
     * @param replicationTypeName the replication type name
     * @return Remote pairs that meet the specified Ldev condition
     * @throws RestException if logic fails
     */
    public List<RemoteCopyPairLogicModel> getPairs(int startLdevId, int endLdevId, String replicationTypeName)
            throws RestException {
        RemoteCopyPairTarget target = new RemoteCopyPairTarget();
        // A null name yields the shared ALL_REPLICATIONS set; a non-null name yields a one-element
        // set of its converted type.
        target.setReplicationTypes(toReplicationTypeSet(replicationTypeName));
        // The candidate LDEV list is derived from the range and the storage model, so the same
        // range can give different lists on different models.
        target.setCandidateLdevIdList(getLdevCandidateList(startLdevId, endLdevId, storage.getModel()));
        target.setLocalStorage(storage);

        return getPairs(target);
    }

    /**
     * Returns a pair that meets the condition of the specified target.
     *
     * Returns a pair that meets the condition of the specified target by I/F
     * method.
     *
     * @param copyPairTarget the Remote copy pair target object
     * @return a pair that meets the condition of the specified target
     * @throws RestException if logic fails
     */
    public List<RemoteCopyPairLogicModel> getPairs(RemoteCopyPairTarget copyPairTarget)
            throws RestException {

        try {
            return this.byIFLogic.getPairs(copyPairTarget);
        } catch (RipException ex) {
            // RMI failures are translated into a REST exception, so callers of this overload see
            // only RestException.
            throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
        }
    }

    /**
     * To ReplicationType set.
     *
     * @param replicationTypeName the replication type name
     * @return replicationType set
     */
    private Set<ReplicationType> toReplicationTypeSet(String replicationTypeName) {
        if (replicationTypeName == null) {
            // The shared static set is returned as it is, so callers must not modify the returned
            // set.
            return ALL_REPLICATIONS;
        }

        Set<ReplicationType> replicationTypeSet = new HashSet<>();
        // Conversion of an unknown name is left to ReplicationType.convertTo; the set never holds
        // more than one type here.
        replicationTypeSet.add(ReplicationType.convertTo(replicationTypeName));
        return replicationTypeSet;
    }
}
