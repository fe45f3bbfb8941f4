/*
 * Accepts an encryption-key restore upload as an asynchronous POST on a single instance. The
 * constructor caps the upload sizes and registers EncryptionKeyRestoreValidator in the manager
 * that registerValidationManager creates. invokeAsync then requires the object id to denote a
 * file, checks storage compatibility, and hands the query to EncryptionKeyRestoreJob.
 */
package com.elbelio.hscs.focus.rip.rest.handler.encryptionkey;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.FileUploadAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.DefaultValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.encryptionkey.logic.EncryptionKeyRestoreJob;
import com.elbelio.hscs.focus.rip.rest.handler.encryptionkey.validator.EncryptionKeyRestoreValidator;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.EncryptionKeyObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.ValidationUtil;

/**
 * Action class for "EncryptionKeyRestore".
 */
public class EncryptionKeyRestoreAction extends FileUploadAction {
    /** Constant for key name of password. */
    public static final String FORM_FIELD_PASS = "password";
    /** Constant for key name of force option. */
    public static final String FORM_FIELD_FORCE = "force";
    /** Constant for key name of file. */
    public static final String OBJECT_ID_FILE = "file";

    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(EncryptionKeyRestoreAction.class);

    /**
     * The whole-request limit, 1024 * 900 = 921,600, is larger than the per-file limit below, 1024
     * * 856 = 876,544.
     */
    private static final long UPLOAD_SIZE_MAX = 1024 * 900;
    private static final long UPLOAD_FILE_SIZE_MAX = 1024 * 856;

    /**
     * The constructor.
     * @param ripContext  Manager context.
     * @param resourceType Type of the resource.
     */
    public EncryptionKeyRestoreAction(RipManagerContext ripContext, String resourceType) {
        super(RestActionDef.ObjectActions.EncryptionKeyRestore, ripContext, resourceType);
        // Only POST on a single instance is served, and it is answered asynchronously through
        // invokeAsync.
        setAsyncApi(NumOfInstance.SINGLE, AllowMethod.POST);
        setUploadSizeMax(UPLOAD_SIZE_MAX);
        setUploadFileSizeMax(UPLOAD_FILE_SIZE_MAX);
        // validationManager must already hold the DefaultValidationManager built in
        // registerValidationManager, and the validator is keyed by this action class and resource
        // type.
        validationManager.registerValidator(new ValidatorTypeInfo(EncryptionKeyRestoreAction.class, resourceType),
                new EncryptionKeyRestoreValidator());
    }

    @Override
    protected void registerValidationManager() {
        // The manager is scoped to this action class and resource type, unlike the handler's empty
        // override, so restore requests get their own validators.
        validationManager = new DefaultValidationManager(resourceType, EncryptionKeyRestoreAction.class);
    }

    /**
     * Single POST method.
     * @param query The rest query.
     * @return The asynchronous HTTP result.
     */
    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        logger.beginHandlerMethod(METHOD_NAME);
        try {
            // The id check comes before the storage check, so an id that is not a file is refused
            // with 400 whatever the storage.
            checkObjectId(query);
            ValidationUtil.storageValidationIsHM850HM900(query);
            return new AsyncHttpResult(new EncryptionKeyRestoreJob(resourceType, rip, query));
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    private void checkObjectId(RestQuery query) throws RestException {
        EncryptionKeyObjectIdModel idModel = (EncryptionKeyObjectIdModel) query.getObjectIdModel();
        // Only an id model that reports isFile passes; any other id gets 400 with its key id in
        // the message.
        if (!idModel.isFile()) {
            throw new RestException(400,
                    RipMessage.get().REST_REQ_OBJECT_ID_INVALID(idModel.getKeyId()));
        }
    }
}
