/*
 * Handles a PUT that refreshes the storage cache by sending one NORMAL refresh request over an RMI
 * connection opened with the caller's credentials. On success it returns 200 with no body. The
 * constructor registers a no-op validator under the handler key and a rejecting validator under
 * each series key from StorageCacheServiceValidator. StorageCacheServiceValidationManager picks
 * which key a request is checked against. An RMI error matching CODE_2_65740 becomes a 503
 * refresh-timeout response, and any other RMI error propagates.
 */
package com.elbelio.hscs.focus.rip.rest.handler.storagecache;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.common.StorageErrorUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiErrorCode;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.RmiInterfaceControlMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.def.RefreshType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceRefreshUx;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.storagecache.validator.StorageCacheServiceUnsupportedValidator;
import com.elbelio.hscs.focus.rip.rest.handler.storagecache.validator.StorageCacheServiceValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.storagecache.validator.StorageCacheServiceValidator;

public class RefreshAction extends DefaultAction {
    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(RefreshAction.class);

    public RefreshAction(RipManagerContext ripContext, String resourceType) {
        super(RestActionDef.ServiceActions.RefreshStorageCache, ripContext, resourceType);
        setSyncApi(NumOfInstance.INDEFINITE, AllowMethod.PUT);

        // Keyed by handler class and resource type, which matches the key the validation manager
        // returns for supported series.
        validationManager.registerValidator(new ValidatorTypeInfo(StorageCacheServiceHandler.class, this.resourceType),
                new StorageCacheServiceValidator());

        // Each unsupported series gets its own key. When the list covers every StorageSeries
        // value, every request resolves to a rejecting validator.
        for (StorageSeries storageSeries : StorageCacheServiceValidator.getUnsupportedStorages()) {
            validationManager.registerValidator(new ValidatorTypeInfo(StorageSeries.class, storageSeries),
                    new StorageCacheServiceUnsupportedValidator());
        }
    }

    @Override
    public HttpResult<?> invokeSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeSync";
        Object[] logParam = new Object[] {
                "query=" + query
        };
        LOGGER.beginHandlerMethod(METHOD_NAME, logParam);

        // Stays null only when an exception escapes, and in that case it is never returned.
        HttpResult<?> result = null;

        // The outer try exists so the end-of-method log is written on both success and failure.
        try {
            // open connection to RMI API
            try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl()
                    .openInterfaceConnection(query.getAuthentication())) {

                // create target object
                RmiInterfaceRefreshUx refreshUxData = new RmiInterfaceRefreshUx();
                // init refresh type
                refreshUxData.setNkind(RefreshType.NORMAL.getValueOnRmi());

                // The connection is still open here. Try-with-resources closes it after the
                // invoke, whether or not the invoke throws.
                try {
                    // invoke
                    rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceControlMeta.RefreshUx,
                            new RmiInterfaceRefreshUx[] {refreshUxData});
                } catch (RmiInvocationException rmiex) {
                    // Both error codes from the RMI error are compared against CODE_2_65740. A
                    // match is reported as a refresh timeout with status 503, and the RMI
                    // exception is kept as the cause.
                    if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_2_65740,
                            rmiex.getRmiError().getErrCode1(), rmiex.getRmiError().getErrCode2())) {
                        LogMsg msg = RipMessage.get().REST_STORAGE_CACHE_REFRESH_TIMEOUT();
                        throw new RestException(503, msg, rmiex);
                    }
                    // Any other RMI failure is rethrown unchanged, not wrapped in a RestException.
                    throw rmiex;
                }
            }

            // set http status code
            result = new HttpResult<>(200);
        } finally {
            LOGGER.endMethod(METHOD_NAME);
        }

        return result;
    }

    @Override
    protected void registerValidationManager() {
        // Replaces the default manager so that request keys are chosen by storage series. The
        // registrations in the constructor rely on this manager type to produce matching keys.
        this.validationManager = new StorageCacheServiceValidationManager(this.resourceType);
    }
}
