/*
 * Answers GET on the remote replication collection by listing remote copy pairs within an LDEV id
 * range and optionally one replication type. The range comes from the query model and defaults to
 * the whole LDEV id space of the storage model. Pairs are read through GetRemoteCopyPairLogic over
 * the RMI_API interface while a RunCountManager object is held. Each internal model is converted
 * to a RemoteReplication, with -1 placeholders for missing ids and serials, and given an object id
 * built from its P-VOL and S-VOL identity. The list is then sorted with the static comparator.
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
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.logic.LdevRemoteCopyPairConstants;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.GetRemoteCopyPairLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.RemoteCopyPairLogicModel;
import com.elbelio.hscs.focus.rip.rest.handler.pair.validator.RemoteReplicationValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteReplication;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteReplicationObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.RemoteReplicationQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.RunCountManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Handler class of GET interface for Remote Copy Information.
 * Collect GET interface for each Remote Copy information.
 *
 */
public class RemoteReplicationHandler extends DefaultObjectHandler {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemoteReplicationHandler.class);

    /**
     * Orders replications by P-VOL identity, then by S-VOL identity; each identity compares
     * storage type as a string, then serial as a number, then LDEV id. It has no fields, so one
     * static instance serves every request.
     */
    private static Comparator<RemoteReplication> comparator = new Comparator<RemoteReplication>() {

        @Override
        public int compare(RemoteReplication obj1, RemoteReplication obj2) {
            int pvol = compare(obj1.getPvolStorageType(),
                    obj1.getPvolStorageSerial(),
                    obj1.getPvolLdevId(),
                    obj2.getPvolStorageType(),
                    obj2.getPvolStorageSerial(),
                    obj2.getPvolLdevId());

            // S-VOL fields are consulted only when the two P-VOL triples are equal.
            if (pvol != 0) {
                return pvol;
            } else {
                return compare(obj1.getSvolStorageType(),
                        obj1.getSvolStorageSerial(),
                        obj1.getSvolLdevId(),
                        obj2.getSvolStorageType(),
                        obj2.getSvolStorageSerial(),
                        obj2.getSvolLdevId()
                );
            }
        }

        private int compare(String localStorageType, String localSerialNumer, Integer localLdevId,
                String remoteStorageType, String remoteSerialNumber, Integer remoteLdevId) {
            // Storage type is compared lexicographically and decides the order by itself whenever
            // the two differ.
            int storageType = localStorageType.compareTo(remoteStorageType);
            if (storageType != 0) {
                return storageType;
            }
            int serialNumber = 0;
            // Serials are compared numerically, so 400002 sorts before 400010 (difference -8); if
            // either serial is not an integer, such as A1, parsing throws, the difference stays 0
            // and the LDEV id decides.
            try {
                serialNumber = Integer.parseInt(localSerialNumer) - Integer.parseInt(remoteSerialNumber);
            } catch (NumberFormatException e) {
                //ignore
            }
            if (serialNumber != 0) {
                return serialNumber;
            }
            // LDEV ids are compared as Integers; convertToRemoteReplication replaces null ids with
            // -1 before sorting, so this comparison gets no null from that path.
            return localLdevId.compareTo(remoteLdevId);
        }
    };

    /**
     * Constructor
     *
     * @param rip RipManagerContext
     */
    public RemoteReplicationHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.RemoteReplication, rip);
        // Only collection GET is set up; single-instance URIs get no methods here.
        setupMethods(
                new UriType(NumOfInstance.COLLECTION),
                AllowMethod.GET
        );

        // Unlike RemoteCopyPairHandler, the validation manager is created directly in the
        // constructor, and RemoteReplicationValidator is then registered on it.
        validationManager = new DefaultValidationManager(resourceType, RemoteReplicationHandler.class);

        validationManager.registerValidator(
                new ValidatorTypeInfo(RemoteReplicationHandler.class, resourceType),
                new RemoteReplicationValidator());
    }

    @Override
    public HttpResult<? extends IResourceCollection> handleCollectionGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        RemoteReplicationQueryModel queryModel =
                (RemoteReplicationQueryModel) query.getRequestData().getQueryModel();

        // A missing start defaults to 0, the first LDEV id.
        Integer startLdevId = queryModel.getStartLdevId();
        if (startLdevId == null) {
            startLdevId = 0;
        }

        // The code treats LDEV ids 0 to ldevMax - 1 as the valid range for this storage model.
        Integer ldevMax = StorageResourceMaxNumber
                .getMaxNumber(query.getStorage().getModel(), "ldev");
        // A start at or past the limit cannot match any LDEV, so an empty 200 collection is
        // returned without reading pairs; for example, start 70000 with an ldevMax of 65280 yields
        // an empty list.
        if (startLdevId >= ldevMax) {
            logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_INFO(
                    "No ldev ids in selected range."));
            return new HttpResult<>(
                    200, new ResourceCollection<RemoteReplication>(new ArrayList<RemoteReplication>()));
        }
        Integer endLdevId = queryModel.getEndLdevId();
        // A missing end defaults to ldevMax - 1, so a query with no bounds reads the whole range 0
        // to ldevMax - 1; a client-supplied end is passed on unchanged.
        if (endLdevId == null) {
            endLdevId = ldevMax - 1;
        }

        try {
            // The RunCountManager object is held in try-with-resources, so it is closed once the
            // pairs are read and converted, or when an exception is thrown.
            try (RunCountManager.RunCountObject countObject = RunCountManager.getInstance().tryAcquire()) {
                // Pairs come through the RMI_API external interface, filtered by the LDEV range
                // and by the requested replication type.
                GetRemoteCopyPairLogic logic = new GetRemoteCopyPairLogic(rip, query, ExternalIFType.RMI_API);
                List<RemoteCopyPairLogicModel> pairs =
                        logic.getPairs(startLdevId, endLdevId, queryModel.getReplicationType());

                ResourceCollection<RemoteReplication> ret = new ResourceCollection<>(convertToRemoteReplication(pairs, query));

                return new HttpResult<>(
                        200, ret);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * convert internal Model to REST Model.
     * @param models  @see List<RemoteCopyPairLogicModel>
     * @param query the REST request, used to resolve the replication type names.
     * @return list of RemoteReplication instance.
     * @throws RestException RestException
     */
    private static List<RemoteReplication> convertToRemoteReplication(List<RemoteCopyPairLogicModel> models, RestQuery query) throws RestException {
        // Builds one RemoteReplication per internal model, in input order, and sorts the whole
        // list before returning it; an empty input gives an empty list.
        List<RemoteReplication> ret = new ArrayList<>();
        for (RemoteCopyPairLogicModel logicModel : models) {
            RemoteReplication handlerModel = new RemoteReplication();

            //Replication Type
            handlerModel.setReplicationType(PairConstUtil.getRemoteReplicationTypeString(
                    logicModel.getReplicationTypeInteger(), PairConstUtil.getIndexRowReplicationType(query)));

            handlerModel.setMuNumber(logicModel.getMuNumber());
            // Missing P-VOL and S-VOL LDEV ids become -1, so both the response and the comparator
            // always see an Integer.
            handlerModel.setPvolLdevId(logicModel.getPvolLdevId() != null ?
                    logicModel.getPvolLdevId() : -1);
            handlerModel.setSvolLdevId(logicModel.getSvolLdevId() != null ?
                    logicModel.getSvolLdevId() : -1);
            handlerModel.setFenceLevel(logicModel.getFenceLevel());
            handlerModel.setPvolJournalId(logicModel.getPvolJournalId());
            handlerModel.setSvolJournalId(logicModel.getSvolJournalId());
            handlerModel.setQuorumDiskId(logicModel.getQuorumDiskId());
            handlerModel.setPvolStatus(logicModel.getPvolStatus());
            handlerModel.setSvolStatus(logicModel.getSvolStatus());
            handlerModel.setConsistencyGroupId(logicModel.getConsistencyGroupId());
            handlerModel.setPvolIOMode(logicModel.getPvolIOMode());
            handlerModel.setSvolIOMode(logicModel.getSvolIOMode());

            // Missing storage type ids are passed to getModelById as -1, and missing serials
            // become the string "-1", so the serial and LDEV parts of the object id are never
            // null.
            handlerModel.setPvolStorageType(LdevRemoteCopyPairConstants.RemoteStorageTypeId.
                    getModelById(logicModel.getPvolStorageType() != null ?
                            logicModel.getPvolStorageType() : -1));
            handlerModel.setPvolStorageSerial(logicModel.getPvolStorageSerial() != null ?
                    logicModel.getPvolStorageSerial() : String.valueOf(-1));
            handlerModel.setSvolStorageType(LdevRemoteCopyPairConstants.RemoteStorageTypeId.
                    getModelById(logicModel.getSvolStorageType() != null ?
                            logicModel.getSvolStorageType() : -1));
            handlerModel.setSvolStorageSerial(logicModel.getSvolStorageSerial() != null ?
                    logicModel.getSvolStorageSerial() : String.valueOf(-1));

            handlerModel.setTransitionStatus(logicModel.getTransitionStatus());
            handlerModel.setCopyPace(logicModel.getCopyPace());
            handlerModel.setPathGroupId(logicModel.getPathGroupId());
            handlerModel.setDeltaStatus(logicModel.getDeltaStatus());

            // The object id is assembled from the handler model after the -1 defaults are applied,
            // so remoteReplicationId matches the P-VOL and S-VOL values shown in the same entry.
            RemoteReplicationObjectIdModel objectId = new RemoteReplicationObjectIdModel();
            objectId.setPvolStorageType(handlerModel.getPvolStorageType());
            objectId.setPvolStorageSerial(handlerModel.getPvolStorageSerial());
            objectId.setPvolLdevId(handlerModel.getPvolLdevId());
            objectId.setSvolStorageType(handlerModel.getSvolStorageType());
            objectId.setSvolStorageSerial(handlerModel.getSvolStorageSerial());
            objectId.setSvolLdevId(handlerModel.getSvolLdevId());

            handlerModel.setRemoteReplicationId(FwUtil.createObjectId(objectId));
            ret.add(handlerModel);
        }
        // Sorting happens after the ids are built, so it changes only the order clients see: P-VOL
        // first, then S-VOL.
        Collections.sort(ret, comparator);
        return ret;
    }
}
