/*
 * Serves REST requests for snapshot groups: GET on one group or on the collection, and DELETE on
 * one group, which runs as an asynchronous job. The constructor also registers the split, resync,
 * restore and clone actions and a snapshot group validator. A collection GET reads pair
 * information over RMI when the detail type asks for pair data. Otherwise it looks up groups by
 * name, or lists all groups when no name is given. A single GET loads one group together with its
 * snapshots. One GetSnapShotGroupLogic instance is shared by both GET paths.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.DeleteSnapShotGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.GetSnapShotGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.GetSnapShotPairInfoLogic;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator.SnapShotGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator.SnapShotGroupValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnapShotGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SnapShotGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.SnapShotGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * SnapShotGroup handler
 *
 */
public class SnapShotGroupHandler extends DefaultObjectHandler {

    /** get snapshotgroup logic */
    private GetSnapShotGroupLogic logic = new GetSnapShotGroupLogic();

    // get logger
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SnapShotGroupHandler.class);

    /**
     * Constructor
     *
     * @param rip RipManagerContext
     */
    public SnapShotGroupHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.SnapShotGroup, rip);

        // A single group allows DELETE and GET, while the collection allows only GET.
        setupMethods(new UriType(NumOfInstance.SINGLE),
                AllowMethod.DELETE, AllowMethod.GET);
        setupMethods(new UriType(NumOfInstance.COLLECTION),
                AllowMethod.GET);

        registerAction(new SplitSnapShotGroupAction(rip, this.resourceType));
        registerAction(new ResyncSnapShotGroupAction(rip, this.resourceType));
        registerAction(new RestoreSnapShotGroupAction(rip, this.resourceType));
        registerAction(new CloneSnapShotGroupAction(rip, this.resourceType));

        // The validator is keyed by this handler class and resource type inside the
        // SnapShotGroupValidationManager created in registerValidationManager.
        validationManager.registerValidator(new ValidatorTypeInfo(SnapShotGroupHandler.class, resourceType),
                new SnapShotGroupValidator());
    }

    /**
     * Register Validation Manager.
     */
    @Override
    protected void registerValidationManager() {
        this.validationManager = new SnapShotGroupValidationManager(this.resourceType);
    }

    /**
     * Handle get collection method
     *
     * @param in RestQuery
     * @return HttpResult
     */
    @Override
    public HttpResult<? extends IResourceCollection> handleCollectionGetMethodSync(RestQuery in) throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";

        Object[] logParam = { "query=" + in };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // authentication
        Authentication auth = in.getAuthentication();

        SnapShotGroupQueryModel queryModel = (SnapShotGroupQueryModel) in.getQueryModel();
        // The finally block logs the end of the method even when a lookup throws.
        try {
            SnapShotGroup ssg = analyzeQuery(in);

            List<SnapShotGroup> list = null;
            // check class and pair query
            if (ClassAndPairQueryUtil.hasPairQueryParameter(queryModel.getDetailInfoType())) {
                GetSnapShotPairInfoLogic pairInfoLogic = new GetSnapShotPairInfoLogic();
                list = pairInfoLogic.getAllSnapShotGroupsByRmi(rip, auth);

            } else {
                try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                    // A null, empty or whitespace-only name falls through to listing all groups
                    // for the storage model.
                    if (StringUtils.isNotBlank(ssg.getSnapshotGroupName())) {
                        list = logic.getSnapShotGroups(session, ssg, in.getStorage().getModel().name());
                    } else {
                        list = logic.getAllSnapShotGroups(session, in.getStorage().getModel().name());
                    }
                }
            }

            ResourceCollection<SnapShotGroup> ret = new ResourceCollection<>(list);
            return new HttpResult<>(200, ret);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Handle get single method
     *
     * @param in RestQuery
     * @return HttpResult
     */
    @Override
    public HttpResult<SnapShotGroup> handleSingleGetMethodSync(RestQuery in) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";

        Object[] logParam = { "query=" + in };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // authentication
        Authentication auth = in.getAuthentication();

        try {
            // The ID is parsed inside the channel block, so the channel is opened before the group
            // name is read.
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                SnapShotGroup ssg = analyzeId(in);
                SnapShotGroup ssgInSnapShots = logic.getSnapShotGroupIncludingSnapshots(session, ssg, in
                        .getStorage().getModel().name());

                // A null result becomes 404, carrying the invalid-argument message rather than the
                // object-not-exist message that the resync actions use.
                if (ssgInSnapShots == null) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(404, msg);
                }

                return new HttpResult<SnapShotGroup>(200, ssgInSnapShots);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Handle delete method
     *
     * @param in RestQuery
     * @return AsyncHttpResult
     */
    @Override
    public AsyncHttpResult handleDeleteMethodAsync(RestQuery in) throws RipException {
        final String METHOD_NAME = "handleDeleteMethodAsync";

        Object[] logParam = { "query=" + in };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // authentication
        Authentication auth = in.getAuthentication();

        // Only the job is created and set up here. The actual deletion runs later through the
        // AsyncHttpResult.
        DeleteSnapShotGroupJob job = new DeleteSnapShotGroupJob(resourceType, rip, auth, in);
        SnapShotGroup ssg = analyzeId(in);
        job.setup(ssg);

        logger.endMethod(METHOD_NAME);

        return new AsyncHttpResult(job);
    }

    /**
     * analyzeQuery
     *
     * @param in RestQuery
     * @return SnapShotGroup
     * @throws RipException
     */
    private SnapShotGroup analyzeQuery(RestQuery in) throws RipException {
        // Only the snapshotGroupName query parameter is copied, so it is the only filter the
        // name-based lookup receives.
        SnapShotGroup ssg = new SnapShotGroup();
        SnapShotGroupQueryModel context = (SnapShotGroupQueryModel) in.getQueryModel();
        ssg.setSnapshotGroupName(context.getSnapshotGroupName());
        return ssg;
    }

    /**
     * analyzeID
     *
     * @param in RestQuery
     * @return SnapShotGroup
     * @throws RipException
     */
    private SnapShotGroup analyzeId(RestQuery in) throws RipException {
        // Copies just the group name from the object ID into an otherwise empty SnapShotGroup used
        // as the lookup or delete key.
        SnapShotGroup ssg = new SnapShotGroup();
        SnapShotGroupObjectIdModel id = (SnapShotGroupObjectIdModel) in.getObjectIdModel();
        ssg.setSnapshotGroupName(id.getSnapshotGroupName());
        return ssg;
    }
}
