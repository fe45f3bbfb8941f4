/*
 * Serves read-only requests for the collection of LDEV remote copy pairs. The constructor enables
 * only GET on the collection URI and registers the pair validator on validationManager, which
 * registerValidationManager fills with the resource-specific manager. Each GET passes two checks
 * in order, storage support and then administrator role. Only after both does it hand the query
 * and authentication to GetLdevRemoteCopyPair and wrap the returned list in a 200 result.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.logic.GetLdevRemoteCopyPair;
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.validator.LdevRemoteCopyPairDynamicValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.validator.LdevRemoteCopyPairValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.validator.LdevRemoteCopyPairValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.LdevRemoteCopyPair;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;

import java.util.List;

public class LdevRemoteCopyPairHandler extends DefaultObjectHandler {

    public static final String REPLICATION_TYPE_QUERY_SEPALATOR = ",";
    public static final int DEFAULT_HEAD_LDEV_ID_QUERY=0;
    public static final int DEFAULT_COUNT_QUERY=500;

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LdevRemoteCopyPairHandler.class);

    public LdevRemoteCopyPairHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.LdevRemoteCopyPair, rip);
        // Only the collection form with GET is set up, so single-instance URIs and other methods
        // are not routed here.
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);
        // The validator is keyed by this handler class together with resourceType.
        validationManager.registerValidator(new ValidatorTypeInfo(LdevRemoteCopyPairHandler.class, resourceType), new LdevRemoteCopyPairValidator());
    }

    @Override
    protected void registerValidationManager() {
        // Overrides the base hook so validation goes through the LdevRemoteCopyPair-specific
        // manager instead of the default one.
        this.validationManager = new LdevRemoteCopyPairValidationManager(resourceType);
    }
    @Override
    public HttpResult<ResourceCollection<LdevRemoteCopyPair>> handleCollectionGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        logger.beginHandlerMethod(METHOD_NAME);
        try {

            // Support is checked before the role, so an unsupported storage yields 404 even for a
            // non-administrator; the message records the request path, the original HTTP method
            // and the storage device ID.
            if (!LdevRemoteCopyPairDynamicValidatorUtil.isSupported(query)) {
                final LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                        query.getRequestData().getContext().getUriInfo().getPath().toString(),
                        query.getContext().getOriginalHttpMethod(),
                        query.getStorage().getDevId());
                logger.put(METHOD_NAME, msg);
                throw new RestException(404, msg);
            }

            final Authentication auth = query.getAuthentication();
            // Only administrators may list pairs; any other role gets 403 after the message is
            // logged.
            if (!RestUserManagementUtils.isAdministrator(auth)) {
                LogMsg msg = RipMessage.get().REST_NOT_FIND_USER_ROLE();
                logger.put(METHOD_NAME, msg);
                throw new RestException(403, msg);
            }

            GetLdevRemoteCopyPair getLogic = new GetLdevRemoteCopyPair();
            // The logic chooses GAD or TC/UR retrieval from the replicationType query value and
            // may throw RestException for unknown types or device errors, which propagate
            // unchanged.
            List<LdevRemoteCopyPair> ldevRemoteMirrorCopyPairList = getLogic.getCollectionInfo(query,auth);
            ResourceCollection<LdevRemoteCopyPair> ret = new ResourceCollection<>(ldevRemoteMirrorCopyPairList);
            return new HttpResult<ResourceCollection<LdevRemoteCopyPair>>(200, ret);

        } finally {
            // Runs on every exit, including the 404 and 403 throws, so begin and end log entries
            // always pair up.
            logger.endMethod(METHOD_NAME);
        }
    }
}
