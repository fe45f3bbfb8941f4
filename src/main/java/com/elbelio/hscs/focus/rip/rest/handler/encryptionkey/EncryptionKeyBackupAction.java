/*
 * Serves PUT requests that return the encryption key backup produced by EncryptionKeyBackupLogic
 * as an octet stream. The constructor registers EncryptionKeyBackupValidator, under a key built
 * from this class and the resource type, in the validation manager that registerValidationManager
 * creates. invokeSync then checks in order that the object id marks a file, that
 * ValidationUtil.storageValidationIsHM850HM900 passes, and that the caller holds the backup
 * authority. Only then does it run the logic and wrap the response bytes, status code and headers
 * in the result.
 */
package com.elbelio.hscs.focus.rip.rest.handler.encryptionkey;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.DefaultValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.encryptionkey.logic.EncryptionKeyBackupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.encryptionkey.validator.EncryptionKeyBackupValidator;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.EncryptionKeyObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.OperationAuthority;
import com.elbelio.hscs.focus.rip.rest.utils.ValidationUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.ws.rs.core.MediaType;

/**
 * Action for PUT of the encryption key backup.
 */
public class EncryptionKeyBackupAction extends DefaultAction {

    private static final ICommonLogger logger
            = CommonLoggerFactory.getLogger(EncryptionKeyBackupAction.class);

    public static final String OBJECT_ID_FILE = "file";

    /**
     * Construct
     *
     * @param rip RIP Manager Context
     * @param resourceType rest resource def type
     */
    public EncryptionKeyBackupAction(RipManagerContext rip,
            String resourceType) {
        super(RestActionDef.ObjectActions.EncryptionKeyBackup, rip, resourceType);
        // Registered as a synchronous API for PUT only, with an indefinite instance count.
        setSyncApi(NumOfInstance.INDEFINITE, AllowMethod.PUT);

        // validationManager is read here, after the parent constructor returns, so it must already
        // have been assigned through registerValidationManager or this call throws
        // NullPointerException.
        validationManager.registerValidator(
                new ValidatorTypeInfo(EncryptionKeyBackupAction.class,
                        resourceType),
                new EncryptionKeyBackupValidator());
    }

    @Override
    protected void registerValidationManager() {
        validationManager = new DefaultValidationManager(resourceType,
                EncryptionKeyBackupAction.class);
    }

    @Override
    public MediaType getAllowedAccept() {
        // Only octet-stream responses are offered, which matches the raw bytes that invokeSync
        // returns.
        return MediaType.APPLICATION_OCTET_STREAM_TYPE;
    }

    @Override
    public HttpResult<?> invokeSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeSync";
        logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
        // The object id check comes first, so a bad id returns 400 before the storage and
        // authority checks run; the finally block logs the method end on success and on every
        // exception.
        try {
            checkObjectId(query);
            ValidationUtil.storageValidationIsHM850HM900(query);
            OperationAuthority.CAP_ENC_KEY_BACKUP
                    .throwIfUnauthorized(query.getAuthentication());

            RipHttpResponse res = new EncryptionKeyBackupLogic().exec(query);
            // The whole response body is held as a byte array and exposed again as a stream, with
            // the original status code and headers.
            return new HttpResult<InputStream>(res.getStatusCode(),
                    new ByteArrayInputStream(res.getStreamByteArray()),
                    res.getHeaders());
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Check valid object id
     *
     * @param query Rest Query
     * @throws RestException object id error occur
     */
    private void checkObjectId(RestQuery query)
            throws RestException {
        EncryptionKeyObjectIdModel idModel
                = (EncryptionKeyObjectIdModel) query.getObjectIdModel();

        // The object id model must be an EncryptionKeyObjectIdModel; any id not marked as a file
        // gets a 400 that quotes its key id.
        if (!idModel.isFile()) {
            throw new RestException(400,
                    RipMessage.get().REST_REQ_OBJECT_ID_INVALID(
                            idModel.getKeyId()));
        }
    }
}
