/*
 * Reads the current encryption environment from the storage for a REST GET. It opens a JsonClient
 * with the query's authentication, calls GetEncryptionEnvironment, and converts the JSON body to
 * the REST model. Only the enabled and error-detection flags are filled in. Authentication
 * failures become 401, storage-busy becomes a retryable error, and other invocation errors are
 * translated per the storage's vendor type.
 */
package com.elbelio.hscs.focus.rip.rest.handler.encryptionsetting.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonAuthenticationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationRetryableException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonEncryptionEnvironmentGetResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.model.v1.EncryptionEnvironment;
import com.elbelio.hscs.focus.rip.rest.utils.JsonErrorMessageDictionary;

public class GetEncryptionSettings {

    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(GetEncryptionSettings.class);

    public EncryptionEnvironment getEncryptionSettings(RestQuery query) throws RipException {
        final String METHOD_NAME = "getEncryptionSettings";
        logger.beginMethod(METHOD_NAME);
        // The client is closed when the try ends, including after the converted result is returned
        // or an exception is thrown.
        try(final JsonClient client = new JsonClient(query.getAuthentication())){
            final JsonBody<?> jsonResponse= client.execute(JsonInterface.GetEncryptionEnvironment);
            final JsonEncryptionEnvironmentGetResponse jsonEncryptionEnvironment =
                    jsonResponse.getBody(JsonEncryptionEnvironmentGetResponse.class);
            return convertToRestResponse(jsonEncryptionEnvironment);
       } catch (JsonAuthenticationException ex) {
            logger.put(METHOD_NAME, ex.getMsg());
            LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
            throw new RestException(401, msg, ex);
        } catch (JsonInvocationRetryableException ex) {
            LogMsg msg = RipMessage.get().COMMON_STORAGE_BUSY_ERROR();
            throw new RestRetryException(msg, ex);
        } catch (JsonInvocationException ex) {
            throw JsonErrorMessageDictionary.toRestException(ex, query.getStorage().getVendorType());
        } finally {
            logger.endMethod(METHOD_NAME);
        }

    }

    private EncryptionEnvironment convertToRestResponse(JsonEncryptionEnvironmentGetResponse jsonEnv) throws RestException {
        final EncryptionEnvironment env = new EncryptionEnvironment();
        env.setIsEnabled(convertStringToBoolean(jsonEnv.getEncryptValid()));
        // The error-detection flag is read from the response's policyTransient field.
        env.setDetectsError(convertStringToBoolean(jsonEnv.getPolicyTransient()));
        // The KMS and key-policy fields are set to null rather than read from the storage
        // response.
        env.setIsKmsEnabled(null);
        env.setCreatesKey(null);
        env.setProtectsKey(null);
        env.setDeletesKey(null);
        env.setIsLocalKeyCreationDisabled(null);
        return env;
    }

    /**
     * Only "1" (case-insensitive) gives TRUE. Any other value, including null or "0", gives FALSE,
     * because the literal is the receiver of equalsIgnoreCase.
     */
    private Boolean convertStringToBoolean(String value) {
        if("1".equalsIgnoreCase(value)) {
            return Boolean.TRUE;
        }else {
            return Boolean.FALSE;
        }
    }
}
