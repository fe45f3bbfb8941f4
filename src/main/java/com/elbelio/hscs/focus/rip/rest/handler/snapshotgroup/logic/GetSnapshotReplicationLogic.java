/*
 * Retrieves Thin Image pairs whose P-VOL falls in a given LDEV range and returns them in a fixed
 * order. The constructor records the storage from the query and chooses the pair-retrieval
 * strategy from the external interface type; only RMI_API is accepted. getSnapshots builds the
 * candidate P-VOL list with the inherited getLdevCandidateList and the storage model. It passes
 * that list to the chosen strategy and sorts the returned list in place before returning it.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.def.ExternalIFType;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.GetCopyPairLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.GetTiPairByIFLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.GetTiPairByRmiLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto.TiPairTarget;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.TiPairLogicModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetSnapshotReplicationLogic extends GetCopyPairLogic {

    /**
     * Pair-retrieval strategy, fixed at construction; with the switch below it is always a
     * GetTiPairByRmiLogic.
     */
    private GetTiPairByIFLogic byIFLogic;
    private StorageEntity storage;

    /**
     * Orders by P-VOL LDEV, then by MU number. A missing value sorts after any present value,
     * and because the sort is stable equal entries keep their original relative order.
     */
    private static Comparator<TiPairLogicModel> COMPARATOR = new Comparator<TiPairLogicModel>() {

        @Override
        public int compare(TiPairLogicModel o1, TiPairLogicModel o2) {
            // Example: LDEV 5 with MU 2 sorts before LDEV 5 with MU 7. LDEV 3 sorts before an
            // entry with no P-VOL LDEV.
            if (o1.getPvolLdevId() != null && o2.getPvolLdevId() != null) {
                int cmpPvolLdevId = o1.getPvolLdevId().compareTo(o2.getPvolLdevId());
                if (cmpPvolLdevId != 0) {
                    return cmpPvolLdevId;
                }
            }
            else if (o1.getPvolLdevId() != null || o2.getPvolLdevId() != null) {
                // When both P-VOL ids are null, no value is returned here and the comparison falls
                // through to the MU numbers.
                return o1.getPvolLdevId() == null ? 1 : -1;
            }
            if (o1.getMuNumber() != null && o2.getMuNumber() != null) {
                return o1.getMuNumber().compareTo(o2.getMuNumber());
            }
            else if (o1.getMuNumber() != null || o2.getMuNumber() != null) {
                return o1.getMuNumber() == null ? 1 : -1;
            }
            else {
                return 0;
            }
        }
    };

    public GetSnapshotReplicationLogic(RipManagerContext ripContext, RestQuery query, ExternalIFType externalIFType) {
        super(ripContext, query.getAuthentication());
        this.storage = query.getStorage();

        // RM and any other interface type throw from the constructor, so no instance exists
        // without a strategy.
        switch (externalIFType) {
        case RMI_API:
            this.byIFLogic = new GetTiPairByRmiLogic(ripContext, query);
            break;
        case RM:
            throw Assert.unsupported();
        default:
            throw Assert.unsupported();
        }
    }

    /**
     * Both bounds go straight to getLdevCandidateList; how the range is interpreted is decided
     * there.
     */
    public List<TiPairLogicModel> getSnapshots(int startPVolId, int endPVolId) throws RipException {

        List<Integer> candidatePvolLdevIdList = this.getLdevCandidateList(startPVolId, endPVolId, storage.getModel());
        TiPairTarget target = new TiPairTarget();
        target.setCandidateLdevIdList(candidatePvolLdevIdList);
        List<TiPairLogicModel> ret = this.byIFLogic.getPairs(target);

        sortByPVolID(ret);

        return ret;
    }

    private static void sortByPVolID(List<TiPairLogicModel> ret) {
        // Collections.sort works in place, so the list returned by getPairs must be modifiable or
        // the sort throws UnsupportedOperationException.
        Collections.sort(ret, COMPARATOR);
    }
}
