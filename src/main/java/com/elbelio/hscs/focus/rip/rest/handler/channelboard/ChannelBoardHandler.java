/*
 * Serves the channel board resource as a read-only collection. The constructor enables only GET on
 * the collection URI and registers ChannelBoardValidator under this handler's class and resource
 * type. A GET builds the list through GetChannelBoardLogic using the manager context and the
 * query, wraps it in a ResourceCollection and returns it with status 200.
 */
package com.elbelio.hscs.focus.rip.rest.handler.channelboard;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.DefaultValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.channelboard.logic.GetChannelBoardLogic;
import com.elbelio.hscs.focus.rip.rest.handler.channelboard.validator.ChannelBoardValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.ChannelBoard;

import java.util.List;

public class ChannelBoardHandler extends DefaultObjectHandler {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ChannelBoardHandler.class);

    public ChannelBoardHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.ChannelBoard, rip);
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);
        // The validator is keyed by the same class and resource type that
        // registerValidationManager passes to DefaultValidationManager.
        validationManager.registerValidator(
            new ValidatorTypeInfo(ChannelBoardHandler.class, resourceType),
            new ChannelBoardValidator());
    }

    @Override
    public HttpResult<ResourceCollection<ChannelBoard>> handleCollectionGetMethodSync(
        RestQuery query) throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        try {
            Object[] logParam = { "query=" + query };
            // The query's string form is logged at entry; endMethod in the finally closes the
            // trace whether the logic returns or throws.
            logger.beginHandlerMethod(METHOD_NAME, logParam);
            // A new GetChannelBoardLogic is created for each request.
            GetChannelBoardLogic getChannelBoardLogic = new GetChannelBoardLogic();
            List<ChannelBoard> channelBoardResult = getChannelBoardLogic
                    .getChannelBoardList(rip, query);
            ResourceCollection<ChannelBoard> ret = new ResourceCollection<>(channelBoardResult);
            return new HttpResult<>(200, ret);
        }
        finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected void registerValidationManager() {
        // Sets validationManager to a DefaultValidationManager keyed by this resource type and
        // this handler class, which the constructor then registers ChannelBoardValidator with.
        validationManager = new DefaultValidationManager(resourceType, ChannelBoardHandler.class);
    }
}
