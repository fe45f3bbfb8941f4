/*
 * Serves GET requests for the collection of local replication pairs on one storage system. The
 * handler reads an optional P-VOL LDEV range from the query model, fills in missing bounds, and
 * returns an empty collection early when the start lies past the model's LDEV maximum. It then
 * calls GetLocalCopyPairLogic over the RMI API inside a RunCountManager slot. Each returned logic
 * model is copied into a LocalReplication and given an object id built from its P-VOL and S-VOL
 * LDEV ids. The list is sorted by P-VOL, then by S-VOL, and wrapped in a 200 result.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageResourceMaxNumber;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.def.ExternalIFType;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.DefaultValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.GetLocalCopyPairLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.LocalCopyPairLogicModel;
import com.elbelio.hscs.focus.rip.rest.handler.pair.validator.LocalReplicationValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalReplication;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LocalReplicationObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.LocalReplicationQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.RunCountManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LocalReplicationHandler extends DefaultObjectHandler {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LocalReplicationHandler.class);

    public LocalReplicationHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.LocalReplication, rip);
        // Only the collection-level GET is registered, so this handler sets up no single-instance
        // URI and no other HTTP method.
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);

        // The inherited validation manager is replaced with one keyed to this handler class, and
        // LocalReplicationValidator is registered under the same handler and resource-type key.
        validationManager = new DefaultValidationManager(resourceType, LocalReplicationHandler.class);
        validationManager.registerValidator(new ValidatorTypeInfo(LocalReplicationHandler.class, resourceType),
                new LocalReplicationValidator());
    }

    @Override
    public HttpResult<? extends IResourceCollection> handleCollectionGetMethodSync(RestQuery query) throws RipException {
        String METHOD_NAME = "handleCollectionGetMethodSync";
        logger.beginHandlerMethod(METHOD_NAME, "query=" + query);

        // The cast assumes the request was parsed with this resource's query model; any other
        // query model type would throw ClassCastException.
        LocalReplicationQueryModel queryModel = (LocalReplicationQueryModel) query.getRequestData().getQueryModel();

        Integer startLdevId = queryModel.getStartPvolLdevId();
        // An absent start bound means scanning from LDEV 0.
        startLdevId = (startLdevId == null) ? 0 : startLdevId;

        // Valid ids run from 0 to ldevMax - 1. For example, if the maximum were 100, a start of
        // 100 yields the empty collection below.
        Integer ldevMax = StorageResourceMaxNumber.getMaxNumber(query.getStorage().getModel(), "ldev");

        // If the start number is at or beyond the max ldev count, return empty list.
        if (startLdevId >= ldevMax) {
            logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_INFO("No ldev ids in selected range."));
            return new HttpResult<>(200, new ResourceCollection<LocalReplication>(new ArrayList<>()));
        }

        Integer endLdevId = queryModel.getEndPvolLdevId();
        // An absent end bound defaults to the last id, ldevMax - 1. A supplied end is not compared
        // with ldevMax or with the start in this method.
        endLdevId = (endLdevId == null) ? ldevMax - 1 : endLdevId;

        // Try-with-resources closes the RunCountObject, so the slot is released whether the pair
        // query returns or throws.
        try (RunCountManager.RunCountObject countObject = RunCountManager.getInstance().tryAcquire()) {
            GetLocalCopyPairLogic logic = new GetLocalCopyPairLogic(rip, query, ExternalIFType.RMI_API);
            // The bounds are passed as they stand after defaulting. For example, with no bounds
            // given and ldevMax 100, ids 0 through 99 are requested.
            List<LocalCopyPairLogicModel> pairs = logic.getPairs(startLdevId, endLdevId);
            ResourceCollection<LocalReplication> ret = new ResourceCollection<>(convertToLocalReplication(pairs, query));
            return new HttpResult<>(200, ret);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Orders by P-VOL LDEV id, then by S-VOL LDEV id, so the S-VOLs of one P-VOL are listed in
     * ascending order.
     */
    private static Comparator<LocalReplication> comparator = new Comparator<LocalReplication>() {
        @Override
        public int compare(LocalReplication obj1, LocalReplication obj2) {
            // The difference is negative, zero or positive. For example, P-VOL 5 against P-VOL 3
            // gives 2, which places the first after the second.
            Integer compPvol = obj1.getPvolLdevId() - obj2.getPvolLdevId();
            if (!compPvol.equals(0)) {
                return compPvol;
            } else {
                return obj1.getSvolLdevId() - obj2.getSvolLdevId();
            }
        }
    };

    /**
     * Maps each logic model one-to-one to a LocalReplication; an empty input gives an empty list.
     */
    private static List<LocalReplication> convertToLocalReplication(List<LocalCopyPairLogicModel> models, RestQuery query)
            throws RestException {
        List<LocalReplication> ret = new ArrayList<>();
        for (LocalCopyPairLogicModel logicModel : models) {
            LocalReplication handlerModel = new LocalReplication();
            // The type string comes from the model's integer replication type together with a row
            // index that PairConstUtil derives from the query; that index is recomputed for every
            // model.
            handlerModel.setReplicationType(PairConstUtil.getLocalReplicationTypeString(logicModel.getReplicationTypeInteger(),
                    PairConstUtil.getIndexRowReplicationType(query)));
            handlerModel.setPvolLdevId(logicModel.getPvolLdevId());
            handlerModel.setSvolLdevId(logicModel.getSvolLdevId());
            handlerModel.setPvolStatus(logicModel.getPvolStatus());
            handlerModel.setSvolStatus(logicModel.getSvolStatus());
            handlerModel.setCopyMode(logicModel.getCopyMode());
            handlerModel.setPvolMuNumber(logicModel.getPvolMuNumber());
            handlerModel.setConsistencyGroupId(logicModel.getConsistencyGroupId());
            handlerModel.setTransitionStatus(logicModel.getTransitionStatus());

            // The object id is built from the P-VOL and S-VOL LDEV ids just copied, so it
            // identifies the pair by that combination.
            LocalReplicationObjectIdModel objectId = new LocalReplicationObjectIdModel();
            objectId.setPvolLdevId(handlerModel.getPvolLdevId());
            objectId.setSvolLdevId(handlerModel.getSvolLdevId());
            handlerModel.setLocalReplicationId(FwUtil.createObjectId(objectId));

            ret.add(handlerModel);
        }

        // Sorting happens after conversion, so the output order does not depend on the order in
        // which GetLocalCopyPairLogic returned the pairs.
        Collections.sort(ret, comparator);
        return ret;
    }
}
