/*
 * Creates a requested number of encryption keys as an asynchronous job. The constructor keeps the
 * request data and the storage vendor type from the query. executeJob reads the count from the
 * body and sends a DeleteAndCreateKey call, built for creation, through a JSON client opened with
 * the job's authentication. It maps failures to REST errors: 401 for authentication failures,
 * JsonErrorMessageDictionary with the vendor type for other invocation errors, and 500 when the
 * reply's policy-transient flag is ON.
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
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.PolicyTransient;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.model.v1.EncryptionKey;
import com.elbelio.hscs.focus.rip.rest.utils.JsonErrorMessageDictionary;

import java.util.List;

/**
 * Handler class to handle POST API for EncryptionKey.
 */
public class CreateEncryptionKeyJob extends DefaultJob {

    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(CreateEncryptionKeyJob.class);

    /**
     * Kept from the query at construction so that executeJob can read the body later without the
     * query.
     */
    private final RequestData requestParam;
    /**
     * Chooses vendor-specific error messages when an invocation error is translated.
     */
    private final VendorType vendorType;

    /**
     * The constructor.
     *
     * @param resourceType type of the resource
     * @param rip RIP manager context
     * @param query The REST query
     */
    public CreateEncryptionKeyJob(String resourceType, RipManagerContext rip,
            RestQuery query) {
        super(resourceType, rip, query.getAuthentication(), query);
        requestParam = query.getRequestData();
        vendorType = query.getStorage().getVendorType();
    }

    /**
     * {@inheritDoc} Creates encryption keys.
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        // The count is taken from the EncryptionKey body as given and passed unchanged to the
        // create builder.
        final int countToCreateKeys = extractCountParameter();
        LOGGER.beginMethod(METHOD_NAME, "context=" + context);
        try {
            // try-with-resources closes the client on every path, including the error exits below.
            try (JsonClient jsonApi = (JsonClient) JsonClientFactory
                    .createClient(auth)) {
                JsonDeleteAndCreateKeyParam param = new JsonDeleteAndCreateKeyParam.CreateParamBuilder()
                        .setCreateKeyCount(countToCreateKeys).build();
                // The same interface also serves deletion; using CreateParamBuilder is what makes
                // this call a create.
                JsonBody<?> resp = jsonApi.execute(JsonInterface.DeleteAndCreateKey, param);
                JsonDeleteAndCreateKeyResponse respBody = (JsonDeleteAndCreateKeyResponse) resp.getBody();
                // A reply with the policy-transient flag ON is treated as a failed settings change
                // and reported as 500 even though the call returned; a null flag or any other
                // value counts as success.
                if (respBody.getPolicyTransient() != null
                        && respBody.getPolicyTransient() == PolicyTransient.ON) {
                    LogMsg msg = RipMessage.get().REST_ENC_SETTING_MODIFY_ERROR_OCCURRED();
                    throw new RestException(500, msg);
                }
            } catch (JsonAuthenticationException e) {
                // A login failure from the JSON client becomes 401 and keeps the original
                // exception as its cause.
                LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
                throw new RestException(401, msg, e);
            } catch (JsonInvocationException e) {
                // Any other invocation error gets its status and message from the dictionary for
                // this vendor.
                throw JsonErrorMessageDictionary.toRestException(e, vendorType);
            }
        } finally {
            LOGGER.endMethod(METHOD_NAME);
        }
        // No key ids are reported back for the created keys.
        return null;
    }

    /**
     * The body root is cast to EncryptionKey, so the request body must have been parsed as that
     * model.
     */
    private int extractCountParameter() {
        EncryptionKey req = (EncryptionKey) requestParam.getBodyRootModel();
        return req.getCount();
    }

}
