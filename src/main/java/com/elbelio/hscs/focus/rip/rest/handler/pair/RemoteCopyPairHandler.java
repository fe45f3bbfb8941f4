/*
 * Serves the REST remote copy pair resource: GET and DELETE on a single pair, POST on the
 * collection, and split, resync and takeover as registered actions. A single GET first checks the
 * object id for single-winged mode and, if so, hands off to SingleWingedPairLogic. Otherwise it
 * resolves the remote storage, opens a RemotePairChannel through RemotePairInstanceLogic and reads
 * the pair over that channel. POST and DELETE make no storage calls themselves: they normalise the
 * request into a RemotePair and set up a create or delete job, which is returned wrapped in
 * AsyncHttpResult. POST and DELETE run with the handler lock enabled.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliRemotePair;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.CreateRemotePairJob;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.DeleteRemotePairJob;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.GetRemotePairByRmLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.IPairManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairManagerFactory;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.RemotePairInstanceLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.validator.RemoteCopyValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.validator.RemoteCopyValidator;
import com.elbelio.hscs.focus.rip.rest.handler.singlewingedpair.PairTakeoverAction;
import com.elbelio.hscs.focus.rip.rest.handler.singlewingedpair.logic.SingleWingedPairLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteCopyPairObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationController;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Copyペア操作に対するハンドラ。
 * コレクション操作、単体操作共にRestクライアントからの要求に対する処理の振り分けを定義する。
 *
 */
public class RemoteCopyPairHandler extends DefaultObjectHandler {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemoteCopyPairHandler.class);

    /**
     * コンストラクタ
     *
     * @param rip RipManagerContext
     */
    public RemoteCopyPairHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.RemoteCopyPair, rip);

        // Single-pair URIs accept GET and DELETE, and the collection URI accepts only POST.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.DELETE);
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.POST);
        // DELETE on a single pair may carry a body; handleDeleteMethodAsync reads only
        // isSvolToKeepUsing from it.
        setAllowReadBodyMethod(new UriType(NumOfInstance.SINGLE), new HashSet<>(
                Arrays.asList(AllowMethod.DELETE)));
        // Only the two methods that change pairs, POST and DELETE, are set to take the handler
        // lock; GET is not listed.
        enableLock(AllowMethod.POST, AllowMethod.DELETE);

        // Split, resync and takeover are exposed as actions on the resource rather than as HTTP
        // methods.
        registerAction(new SplitRemotePairAction(rip, resourceType));
        registerAction(new ResyncRemotePairAction(rip, resourceType));
        registerAction(new PairTakeoverAction(rip, resourceType));
        // Adds RemoteCopyValidator to the handler's validationManager under this handler class and
        // resource type.
        validationManager.registerValidator(
                new ValidatorTypeInfo(RemoteCopyPairHandler.class, resourceType),
                new RemoteCopyValidator());
    }

    @Override
    public HttpResult<RemotePair> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // Object ids whose remote storage device id is NotSpecified take the single-winged path;
        // an invalid combination raises 400 inside the check itself.
        if (isSingleWingedModeByObjectId((RemoteCopyPairObjectIdModel) query.getObjectIdModel())) {
            return handleSingleWingedSingleGet(query);
        } else {
            // substitutionId is obtained before the try so that the finally block can remove the
            // temporary information stored under it whether reading succeeds or throws.
            Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);
            try {
                // The object id is parsed into a RemotePair and its defaults are filled in; the
                // replication type integer is then fixed at 1 before the pair manager is created
                // from this model.
                RemotePair analyzedInfo = PairConstUtil.analyzeInputInfoRemotePair(query);
                analyzedInfo = PairConstUtil.initDataRemotePair(analyzedInfo);
                analyzedInfo.setReplicationTypeInteger(1);

                IPairManager pairManager = PairManagerFactory.createRemoteInstance(rip, analyzedInfo);
                Authentication pAuth = query.getAuthentication();

                // Stays true until the channel is open, so convertRemotePairInstanceStartFailure
                // gets true for a RipException raised while opening the channel and false for any
                // raised after it.
                boolean isStartError = true;

                // The remote storage entity is looked up from the local and remote device ids plus
                // substitutionId; exceptions here lie outside the inner catch and are not
                // converted.
                StorageEntity remoteStorage = RestUtil.
                        getRemoteStorageInfo(rip, analyzedInfo.getLocalStorageDeviceId(),
                                analyzedInfo.getRemoteStorageDeviceId(), substitutionId);

                RemotePairInstanceLogic instanceLogic = new RemotePairInstanceLogic(rip, query, remoteStorage, pairManager);

                // The channel is a try-with-resources resource, so it is closed on return and on
                // every exception; the catch below also covers failures inside
                // getRemotePairChannel itself.
                try (RemotePairChannel session = instanceLogic.getRemotePairChannel(pAuth, analyzedInfo, substitutionId)) {

                    isStartError = false;
                    GetRemotePairByRmLogic logic =
                            new GetRemotePairByRmLogic(CliFieldMapping.createCliJavaMapping(CliRemotePair.class), rip);
                    // Reads the pair through the open session, using a CLI-to-Java field mapping
                    // built from CliRemotePair.
                    List<RemotePair> pairs = logic.getPair(pairManager, session, analyzedInfo, substitutionId);

                    // A null list means the pair could not be read, which is answered with 404
                    // carrying the object id.
                    if (pairs == null) {
                        LogMsg msg = RipMessage.get().REST_COPY_CANNOT_OPERATED(query.getObjectId());
                        throw new RestException(404, msg);
                    }

                    // Turns the internal integer replication type back into its string form for
                    // the response, and only the first pair in the list becomes the response body.
                    PairConstUtil.changeRemoteReplicationTypeIntegerToString(pairs, query);

                    return new HttpResult<>(
                            200, pairs.get(0));
                } catch (RipException e) {
                    throw PairConstUtil.convertRemotePairInstanceStartFailure(e, query.getObjectId(), isStartError);
                }
            } finally {
                // Runs after a success, a 404 or a converted failure alike, so the temporary data
                // for this substitutionId is removed once the request finishes.
                TemporaryInformationController.getInstance().removeInfo(substitutionId);
                logger.endMethod(METHOD_NAME);
            }
        }
    }

    /**
     * Get a remote replication pair information in single-winged mode.
     *
     * @param query a REST API request.
     * @return a remote replication pair information in single-winged mode.
     * @throws RipException the exception occurred in the rest interface.
     */
    private HttpResult<RemotePair> handleSingleWingedSingleGet(RestQuery query) throws RipException {
        RemoteCopyPairObjectIdModel objectId =
                (RemoteCopyPairObjectIdModel) query.getObjectIdModel();
        // The single-winged GET builds its result from the object id alone: no channel, no
        // substitution id and no temporary information cleanup.
        return new HttpResult<>(200, new SingleWingedPairLogic().getPair(rip, query, objectId));
    }

    @Override
    public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePostMethodAsync";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        Authentication pAuth = query.getAuthentication();

        //Create RemotePair Request
        CreateRemotePairJob job = new CreateRemotePairJob(resourceType, rip, pAuth, query);
        // The validated body is the new pair; its local storage device id is then unconditionally
        // overwritten with the device id of the authenticated storage, so any value sent in the
        // body is discarded.
        RemotePair newResource = (RemotePair) query.getBodyRootModel();
        //Analyze Input Info for RmAPI
        newResource.setLocalStorageDeviceId(query.getAuthentication().getStorage().getDevId());
        // Defaults are filled in first; then the replication type string from the body is mapped
        // to its integer code and stored on the model passed to job.setup.
        newResource = PairConstUtil.initDataRemotePair(newResource);
        Integer replicationType = PairConstUtil.getRemoteReplicationTypeInteger(newResource.getReplicationType());
        newResource.setReplicationTypeInteger(replicationType);
        // The job is only set up here, with no storage call made in this method, and the returned
        // AsyncHttpResult carries it.
        job.setup(newResource);

        logger.endMethod(METHOD_NAME);

        return new AsyncHttpResult(job);
    }

    @Override
    public AsyncHttpResult handleDeleteMethodAsync(RestQuery query)  throws RipException {
        final String METHOD_NAME = "handleDeleteMethodAsync";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        Authentication pAuth = query.getAuthentication();

        // As in the single GET, the pair identity comes from the object id with the replication
        // type fixed at 1; the body is optional, and a DELETE without one leaves isSvolToKeepUsing
        // at whatever the analysed model holds.
        RemotePair analyzedInfo = PairConstUtil.analyzeInputInfoRemotePair(query);
        analyzedInfo = PairConstUtil.initDataRemotePair(analyzedInfo);
        analyzedInfo.setReplicationTypeInteger(1);
        RemotePair bodyRemotePair = (RemotePair) query.getBodyRootModel();
        if (bodyRemotePair != null) {
            analyzedInfo.setIsSvolToKeepUsing(bodyRemotePair.getIsSvolToKeepUsing());
        }

        DeleteRemotePairJob job = new DeleteRemotePairJob(resourceType, rip, pAuth, query);
        job.setup(analyzedInfo);

        logger.endMethod(METHOD_NAME);

        return new AsyncHttpResult(job);
    }

    @Override
    protected void registerValidationManager() {
        // Supplies a RemoteCopyValidationManager for this resource type as the handler's
        // validationManager.
        validationManager = new RemoteCopyValidationManager(resourceType);
    }

    /**
     * 片翼モードかを判断する。
     *
     * @param objectId ObjectId
     * @return 片翼モード時のみ true
     * @throws RestException 不正なObjectId指定時
     */
    static boolean isSingleWingedModeByObjectId(RemoteCopyPairObjectIdModel objectId)
            throws RestException {
        // Single-winged means no remote storage device id, so any real remote device id returns
        // false at once, whatever the group name.
        if (!"NotSpecified".equals(objectId.getRemoteStorageDeviceId())) {
            return false;
        }
        // When the device id is NotSpecified, the device group must also be NotSpecified; for
        // example, NotSpecified with group G1 is rejected with 400, naming the rebuilt object id.
        if (!"NotSpecified".equals(objectId.getRemoteDeviceGroupName())) {
            throw new RestException(400,
                    RipMessage.get().REST_REQ_OBJECT_ID_INVALID(FwUtil.createObjectId(objectId)));
        }
        return true;
    }
}
