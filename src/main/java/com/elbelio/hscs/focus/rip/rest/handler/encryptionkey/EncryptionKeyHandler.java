/*
 * Serves the encryption-key REST resource: a single key can be read or deleted, the collection can
 * be read or added to by POST, and backup and restore are registered as actions. Each handler
 * method runs checkPrecondition, which checks storage compatibility and then the capability the
 * operation needs. Reads are answered at once through GetEncryptionKeyLogic. POST and DELETE wrap
 * a CreateEncryptionKeyJob or DeleteEncryptionKeyJob in an AsyncHttpResult to run later. Single
 * GET parses and bounds the key id itself, while DELETE only checks that the id model is numeric
 * and leaves the range check to its job.
 */
package com.elbelio.hscs.focus.rip.rest.handler.encryptionkey;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.encryptionkey.logic.CreateEncryptionKeyJob;
import com.elbelio.hscs.focus.rip.rest.handler.encryptionkey.logic.DeleteEncryptionKeyJob;
import com.elbelio.hscs.focus.rip.rest.handler.encryptionkey.logic.GetEncryptionKeyLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.KeyList;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.EncryptionKeyObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.OperationAuthority;
import com.elbelio.hscs.focus.rip.rest.utils.ValidationUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handler class for REST API taking objects with EncryptionKey type.
 */
public class EncryptionKeyHandler extends DefaultObjectHandler {
    /**
     * Matches only a non-empty run of ASCII digits with no sign, spaces or letters, so "-1" and
     * "1a" both fail.
     */
    private static final Pattern PATTERN_NUMBER = Pattern.compile("^[0-9]+$");

    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(EncryptionKeyHandler.class);

    /**
     * The constructor.
     * @param rip Manager context.
     */
    public EncryptionKeyHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.EncryptionKey, rip);

        // These pairs match the handler methods below: a single key answers GET and DELETE, and
        // the collection answers GET and POST.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.DELETE, AllowMethod.GET);
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);

        // Backup and restore requests go to these actions rather than to the handler methods of
        // this class.
        registerAction(new EncryptionKeyBackupAction(rip, resourceType));
        registerAction(new EncryptionKeyRestoreAction(rip, resourceType));
    }

    /**
     * Left empty, so the handler builds no validation manager of its own, while
     * EncryptionKeyRestoreAction builds one for restore uploads.
     */
    @Override
    protected void registerValidationManager() {
    }

    /**
     * Handles a request of single instance GET method.
     * @param  query Query info.
     * @return HTTP response of the request.
     */
    @Override
    public HttpResult<KeyList> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
        try {
            // Runs before any id parsing, so a caller on an incompatible storage or without read
            // capability is refused even when the id is malformed.
            checkPrecondition(query, OperationAuthority.CAP_ENC_KEY_READ);
            GetEncryptionKeyLogic keyListGetterLogic = new GetEncryptionKeyLogic();
            String singleGetId = ((EncryptionKeyObjectIdModel) query.getObjectIdModel()).getKeyId();
            // Tested before the digit pattern because Pattern.matcher throws NullPointerException
            // on null input.
            if(singleGetId == null) {
                LogMsg msg = RipMessage.get().REST_REQ_OBJECT_ID_INVALID(singleGetId);
                throw new RestException(400, msg);
            }
            // Only digit strings reach parseInt: "abc" or "-3" is refused with 400 here, while
            // "0042" passes and parses to 42.
            checkAlphabetContaining(singleGetId);
            Integer singleGetIdOfNumber = Integer.parseInt(singleGetId);
            // Ids above 4095 get 400 without a storage query; 4095 itself is accepted.
            if (singleGetIdOfNumber > 4095) {
                LogMsg msg = RipMessage.get().REST_REQ_OBJECT_ID_INVALID(singleGetId);
                throw new RestException(400, msg);
            }
            List<KeyList> listOfKeyList = keyListGetterLogic.getSingleEncryptionKey(query, singleGetIdOfNumber);
            // The logic may return no entry, or an entry for another key, so the first entry's id
            // is compared numerically: a request for 42 answered with key "43" gives 404, while
            // "042" still matches 42.
            if (listOfKeyList.isEmpty() || (!singleGetIdOfNumber.equals(Integer.parseInt(listOfKeyList.get(0).getKeyId())))) {
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(404, msg);
            }
            return new HttpResult<>(200, listOfKeyList.get(0));
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Refuses with 400 any id that is not entirely digits and puts the id text in the message.
     */
    void checkAlphabetContaining(String singleGetId) throws RestException {
        Matcher matcherNumber = PATTERN_NUMBER.matcher(singleGetId);
        if (!matcherNumber.matches()) {
            LogMsg msg = RipMessage.get().REST_REQ_OBJECT_ID_INVALID(singleGetId);
            throw new RestException(400, msg);
        }
    }

    /**
     * Handles a request of collection GET method.
     * @param query Query info.
     * @return HTTP response of the request.
     */
    @Override
    public HttpResult<ResourceCollection<KeyList>> handleCollectionGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
        try {
            // Uses the same capability as single GET, and an empty key list still yields status
            // 200 with an empty collection.
            checkPrecondition(query, OperationAuthority.CAP_ENC_KEY_READ);
            GetEncryptionKeyLogic keyListGetterLogic = new GetEncryptionKeyLogic();
            List<KeyList> keyList = keyListGetterLogic.getCollectionEncryptionKeys(query);
            ResourceCollection<KeyList> ret = new ResourceCollection<>(keyList);
            return new HttpResult<>(200, ret);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Handles a request of POST method.
     * @param  query Query info.
     * @return Resource ID for Job query.
     */
    @Override
    public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws  RipException {
        final String METHOD_NAME = "handlePostMethodAsync";
        logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
        try {
            checkPrecondition(query, OperationAuthority.CAP_ENC_KEY_CREATE);
            // The key count is not read here; CreateEncryptionKeyJob takes it from the request
            // body when the job runs.
            return new AsyncHttpResult(new CreateEncryptionKeyJob(resourceType, rip, query));
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Handles a request of DELETE method.
     * @param  query RestAPI query.
     * @return Resource ID for Job query.
     */
    @Override
    public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleDeleteMethodAsync";
        logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
        try {
            // Runs before the authority check, so a non-numeric id gets 400 even for a caller who
            // would also be unauthorized. The 4095 bound is applied later, inside
            // DeleteEncryptionKeyJob.
            checkObjectIdIsNotNumeric(query);
            checkPrecondition(query, OperationAuthority.CAP_ENC_KEY_DELETE);
            return new AsyncHttpResult(new DeleteEncryptionKeyJob(resourceType, rip, query));
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Storage compatibility is checked first, then each listed authority in order, and the first
     * failure throws so later ones are not checked. With no authorities given, only the storage
     * check applies.
     */
    private void checkPrecondition(RestQuery query, OperationAuthority... requiredAuthorities)
            throws RestException {
        checkGumVersionCompatibility(query);

        for (OperationAuthority authority : requiredAuthorities) {
            authority.throwIfUnauthorized(query.getAuthentication());
        }
    }

    /**
     * Lets through only ids that the model reports as numeric; any other id gets 400 with the raw
     * key id in the message.
     */
    private void checkObjectIdIsNotNumeric(RestQuery query) throws RestException {
        EncryptionKeyObjectIdModel idModel = (EncryptionKeyObjectIdModel) query.getObjectIdModel();
        if (!idModel.isNumeric()) {
            throw new RestException(400,
                    RipMessage.get().REST_REQ_OBJECT_ID_INVALID(idModel.getKeyId()));
        }
    }

    /**
     * Any RestException from this call propagates and ends the request before the authorities are
     * checked.
     */
    private void checkGumVersionCompatibility(RestQuery query) throws RestException {
        ValidationUtil.storageValidationIsHM850HM900(query);
    }
}
