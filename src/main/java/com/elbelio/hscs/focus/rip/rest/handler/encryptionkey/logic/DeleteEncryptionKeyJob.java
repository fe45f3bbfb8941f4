/*
 * Deletes one reserved encryption key as an asynchronous job. The constructor converts the object
 * id to a numeric key id and keeps the storage vendor type. executeJob opens a JSON client with
 * the job's authentication and rejects ids above 4095. It then looks the key up among DEK_Reserved
 * keys, and only when the lookup returns exactly this id does it send a DeleteAndCreateKey call
 * built for deletion. Errors map as in creation: 401 for login failures, the vendor's dictionary
 * for other invocation errors, and 500 when the reply's policy-transient flag is ON.
 */
package com.elbelio.hscs.focus.rip.rest.handler.encryptionkey.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonAuthenticationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClientFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonDeleteAndCreateKeyParam;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonDeleteAndCreateKeyResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonKeyList;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonKeyListDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonKeyListDetailQuery;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.PolicyTransient;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.EncryptionKeyObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.JsonErrorMessageDictionary;

import java.util.List;

/**
 * Handler class to handle DELETE API for EncryptionKey.
 */
public class DeleteEncryptionKeyJob extends  DefaultJob {

    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(DeleteEncryptionKeyJob.class);

    /**
     * Converted once in the constructor, which declares RestException, so a conversion failure
     * stops the job from being built before any storage call.
     */
    private final Integer keyId;
    private final VendorType vendorType;

    /**
     * The constructor.
     *
     * @param resourceType
     *            type of the resource
     * @param rip
     *            RIP manager context
     * @param query
     *            The REST query
     * @throws RestException converting to a numeric keyId failed
     */
    public DeleteEncryptionKeyJob(String resourceType, RipManagerContext rip,
            RestQuery query) throws RestException {
        super(resourceType, rip, query.getAuthentication(), query);
        EncryptionKeyObjectIdModel idModel = (EncryptionKeyObjectIdModel) query.getObjectIdModel();
        keyId = idModel.getNumericKeyId();
        vendorType = query.getStorage().getVendorType();
    }

    /**
     * {@inheritDoc} Delete the specified reservation key.
     *
     * @throws RestException when the key you try to delete is invalid.
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        LOGGER.beginMethod(METHOD_NAME, "context=" + context);
        // The client is opened before the range check, and try-with-resources closes it on every
        // exit, including that 400.
        try (JsonClient jsonApi = (JsonClient) JsonClientFactory.createClient(auth)) {
            // 4095 is the largest id accepted; 4096 gets 400 without a storage request.
            if (keyId > 4095) {
                LogMsg msg = RipMessage.get().REST_REQ_OBJECT_ID_INVALID(keyId.toString());
                throw new RestException(400, msg);
            }
            // Asks for one DEK_Reserved entry starting at keyId, with both time bounds set to "0";
            // only a key returned by this query goes on to deletion.
            JsonKeyListDetailQuery findDeletableKey = new JsonKeyListDetailQuery();
            findDeletableKey.setType("DEK_Reserved");
            findDeletableKey.setStartKeyId(keyId.toString());
            findDeletableKey.setCount("1");
            findDeletableKey.setStartTime("0");
            findDeletableKey.setEndTime("0");
            JsonKeyList found = jsonApi.execute(JsonInterface.KeyList, findDeletableKey)
                    .getBodyWithCast(JsonKeyList.class);
            // A null or empty list is reported as 400, not as the 404 that single GET uses.
            if (found.getKeyList() == null
                    || found.getKeyList().isEmpty()) {
                LogMsg msg = RipMessage.get().REST_ENC_NOT_DELETABLE_KEY();
                throw new RestException(400, msg);
            }
            JsonKeyListDetail foundKey = found.getKeyList().get(0);
            // The lookup starts at keyId, but the entry it returns may carry another id, so the id
            // texts are compared exactly: keyId 12 with an entry "15" gets 400. The comparison is
            // on strings, so an entry "012" would not match 12.
            if (foundKey == null || !keyId.toString().equals(foundKey.getKeyId())) {
                LogMsg msg = RipMessage.get().REST_ENC_NOT_DELETABLE_KEY();
                throw new RestException(400, msg);
            }
            // Built from keyId, so the delete targets the same id that was just checked.
            JsonDeleteAndCreateKeyParam param = new JsonDeleteAndCreateKeyParam.DeleteParamBuilder(keyId).build();
            JsonBody<?> resp = jsonApi.execute(JsonInterface.DeleteAndCreateKey, param);
            JsonDeleteAndCreateKeyResponse respBody = (JsonDeleteAndCreateKeyResponse) resp.getBody();
            // A reply with the flag ON is reported as 500 even though the delete call returned.
            if (respBody.getPolicyTransient() != null
                    && respBody.getPolicyTransient() == PolicyTransient.ON) {
                LogMsg msg = RipMessage.get().REST_ENC_SETTING_MODIFY_ERROR_OCCURRED();
                throw new RestException(500, msg);
            }
            // The job's result is the key id text list held by the parameter built for this
            // delete.
            return param.getKeyIdInString();

        } catch (JsonAuthenticationException e) {
            // Covers the lookup and the delete call alike, and keeps the original exception as its
            // cause.
            LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
            throw new RestException(401, msg, e);
        } catch (JsonInvocationException e) {
            // The vendor type selects the message set for an invocation error from either call.
            throw JsonErrorMessageDictionary.toRestException(e, vendorType);
        } finally {
            LOGGER.endMethod(METHOD_NAME);
        }

    }
}
