/*
 * Serves GET requests for a single component resource. The constructor allows only GET on a
 * single-instance URI and registers ComponentValidator for this handler. handleSingleGetMethodSync
 * first rejects certain storage series when no component option is given. It then picks multi-node
 * or single-node logic from the authenticated storage's architecture, calls getComponentOption or
 * getComponent depending on the query's class parameter, and answers with status 200. Begin and
 * end logging wrap the whole call in try/finally, so the end entry is also written when an
 * exception is thrown.
 */
package com.elbelio.hscs.focus.rip.rest.handler.component;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.DefaultValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.component.logic.GetComponentLogic;
import com.elbelio.hscs.focus.rip.rest.handler.component.logic.GetComponentMultiNodesLogic;
import com.elbelio.hscs.focus.rip.rest.handler.component.validator.ComponentValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Component;
import com.elbelio.hscs.focus.rip.rest.query.v1.ComponentQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ComponentHandler.
 */
public class ComponentHandler extends DefaultObjectHandler {

    /**
     * A single static logger is shared by every instance of this handler.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ComponentHandler.class);

    /**
     * Constructor.
     *
     * @param rip RIP Manager context
     */
    public ComponentHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.Component, rip);
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET);
        // The validator is keyed by this handler class and its resource type, the same pair that
        // registerValidationManager passes to DefaultValidationManager.
        validationManager.registerValidator(new ValidatorTypeInfo(ComponentHandler.class, resourceType),
                new ComponentValidator());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HttpResult<Component> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        try {
            logger.beginHandlerMethod(METHOD_NAME, "query=" + query);

            // Series checks run before any logic object is created or called, so a rejected
            // request ends with 404 and does no component retrieval.
            dynamicallyValidateGet(query);

            GetComponentLogic logic;
            // The multi-node decision uses the storage from the authentication, while the series
            // check above uses query.getStorage().
            if (ArchitectureAnalyzer.getInstance().hasMultiNodes(query.getAuthentication().getStorage())) {
                logic = new GetComponentMultiNodesLogic();
            } else {
                logic = new GetComponentLogic();
            }

            Component component;
            ComponentQueryModel componentQueryModel = (ComponentQueryModel) query.getQueryModel();
            // If the option is null or has no class query parameter, the request falls back to
            // getComponent, which receives no storage argument.
            if (componentQueryModel.getComponentOption() != null
                    && ClassAndPairQueryUtil
                    .hasClassQueryParameter(componentQueryModel.getComponentOption())) {
                component = logic.getComponentOption(rip,
                        query.getAuthentication(),
                        query.getStorage());
            } else {
                component = logic.getComponent(rip, query.getAuthentication());
            }

            return new HttpResult<>(200, component);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    private void dynamicallyValidateGet(RestQuery query) throws RipException {
        ComponentQueryModel componentQueryModel = (ComponentQueryModel) query.getQueryModel();
        // Only requests without componentOption are restricted, so a request that carries an
        // option passes this check for every series.
        if (componentQueryModel.getComponentOption() == null) {
            List<StorageSeries> noSupportStorageSeries = new ArrayList<>();
            noSupportStorageSeries.add(StorageSeries.HM700);
            noSupportStorageSeries.add(StorageSeries.R700);
            noSupportStorageSeries.add(StorageSeries.R800);
            if (ArchitectureAnalyzer.getInstance()
                    .containsSpecifiedStorageSeries(query.getStorage().getModel().getSeries(), noSupportStorageSeries)) {
                // For HM700, R700 and R800 the not-found message includes the request path, the
                // original HTTP method and the storage device id.
                LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                        query.getRequestData().getContext().getUriInfo().getPath().toString(),
                        query.getContext().getOriginalHttpMethod(),
                        query.getStorage().getDevId());
                throw new RestException(404, msg);
            }
        }
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected void registerValidationManager() {
        // Overrides the base setup so the manager is built for this resource type and bound to
        // ComponentHandler.
        validationManager = new DefaultValidationManager(resourceType, ComponentHandler.class);
    }
}
