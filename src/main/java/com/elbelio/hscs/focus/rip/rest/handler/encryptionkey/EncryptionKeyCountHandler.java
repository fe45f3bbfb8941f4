/*
 * Answers GET on the single encryption key count resource with a 200 and the count computed by
 * GetEncryptionKeyCount. Before counting, checkPrecondition runs the storage series check and then
 * each required authority in the order given. The first failure throws RestException, and no count
 * is made.
 */
package com.elbelio.hscs.focus.rip.rest.handler.encryptionkey;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.encryptionkey.logic.GetEncryptionKeyCount;
import com.elbelio.hscs.focus.rip.rest.model.v1.EncryptionKeyCount;
import com.elbelio.hscs.focus.rip.rest.utils.OperationAuthority;
import com.elbelio.hscs.focus.rip.rest.utils.ValidationUtil;

/**
 * Handler class that analyzes HTTP GET requests
 * on the encryption key count resource.
 */
public class EncryptionKeyCountHandler extends DefaultObjectHandler {

    /**
     * Global Logger Instance.
     */
    private static final ICommonLogger LOGGER
            = CommonLoggerFactory.getLogger(EncryptionKeyCountHandler.class);

    /**
     * Initialize method list of this RestHandler.
     *
     * @param rip RIP Manager Context
     */
    public EncryptionKeyCountHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.EncryptionKeyCount, rip);
        // Only single-instance GET is set up for this resource.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET);
    }

    @Override
    public HttpResult<?> handleSingleGetMethodSync(RestQuery query)
            throws RipException {
        String METHOD_NAME = "handleSingleGetMethodSync";
        LOGGER.beginHandlerMethod(METHOD_NAME, "query=" + query);
        // The finally block logs the method end whether counting succeeds or any check throws.
        try {
            checkPrecondition(query, OperationAuthority.CAP_ENC_KEY_READ);
            // A RipException from the count logic propagates unchanged; this method builds only
            // the 200 success result.
            EncryptionKeyCount count = new GetEncryptionKeyCount().count(query);
            return new HttpResult<EncryptionKeyCount>(200, count);
        } finally {
            LOGGER.endMethod(METHOD_NAME);
        }
    }

    /**
     * Precondition check.
     *
     * @param query query object.
     * @param requiredAuthorities OperationAuthority object.
     * @throws RestException REST exception.
     */
    void checkPrecondition(RestQuery query,
            OperationAuthority ... requiredAuthorities)
                    throws RestException {

        // The storage check always runs first, even when no authorities are passed; with an empty
        // list it is the only check applied.
        checkGumVersionCompatibility(query);
        for (OperationAuthority authority : requiredAuthorities) {
            authority.throwIfUnauthorized(query.getAuthentication());
        }
    }


    /**
     * Wraps ValidationUtil.storageValidationIsHM850HM900 under its own name and passes on whatever
     * RestException that call raises.
     */
    private void checkGumVersionCompatibility(RestQuery query)
            throws RestException {
        ValidationUtil.storageValidationIsHM850HM900(query);
    }
}
