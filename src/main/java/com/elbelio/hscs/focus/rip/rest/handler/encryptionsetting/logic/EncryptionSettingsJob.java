/*
 * Applies an encryption-settings change to the storage as an asynchronous job. The handler builds
 * the job from the PUT body. When executeJob runs, it converts the body to a JSON modify request
 * and calls SetEncryptionEnvironment. It then reports the single object ID "instance" as the
 * affected resource. Client-side JSON exceptions are mapped to REST errors: lock failure, unlock
 * failure (worded by whether the setting was already applied), authentication failure as 401,
 * storage-busy as a retryable error, and other invocation errors via JsonErrorMessageDictionary.
 */
package com.elbelio.hscs.focus.rip.rest.handler.encryptionsetting.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonAuthenticationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationRetryableException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonLockFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUnlockFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonEncryptionEnvironmentModifyRequest;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.model.v1.EncryptionEnvironment;
import com.elbelio.hscs.focus.rip.rest.utils.JsonErrorMessageDictionary;

import java.util.Collections;
import java.util.List;

public class EncryptionSettingsJob extends DefaultJob {

    private final EncryptionEnvironment env;

    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(EncryptionSettingsJob.class);

    private static final String OBJECT_ID="instance";

    /**
     * Captured at construction from the query's storage and used only to translate general
     * invocation errors.
     */
    private final VendorType vendorType;

    public EncryptionSettingsJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query, EncryptionEnvironment env) {
        super(resoruceType,rip,auth,query);
        this.env = env;
        this.vendorType = query.getStorage().getVendorType();
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        logger.beginMethod(METHOD_NAME, new Object[] {"context=" + context});

        // Becomes true only after execute returns, so an unlock failure raised later, for example
        // when the client closes at the end of the try, selects the "setting succeeded, unlock
        // failed" message.
        boolean isSettingSucceeded = false;
        // Try-with-resources closes the client after the return value is computed, and exceptions
        // from that close reach the catch blocks below.
        try(final JsonClient client = new JsonClient(auth)){
            final JsonEncryptionEnvironmentModifyRequest jsonEnv = convertToJsonRequest(env);
            client.execute(JsonInterface.SetEncryptionEnvironment, jsonEnv);
            isSettingSucceeded = true;
            // Reports the fixed object ID "instance" as the one resource this job affected.
            return (Collections.singletonList(OBJECT_ID));

        } catch (JsonLockFailedException ex) {
            throw new RestException(ex.getMsg(), ex);
        } catch (JsonUnlockFailedException ex) {
            logger.put(METHOD_NAME, ex.getMsg());
            // The product name in the unlock messages comes from the vendor type of the
            // authentication's storage, not from the vendorType field.
            String productName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.StorageNavigator, auth.getStorage().getVendorType());
            LogMsg msg;
            if(isSettingSucceeded) {
                msg = RipMessage.get().REST_INITIAL_SETUP_SETTING_SUCCEEDED_UNLOCK_FAILED(productName);
            }else {
                msg = RipMessage.get().REST_INITIAL_SETUP_SETTING_AND_UNLOCK_FAILED(productName);
            }
            throw new RestException(msg, ex);
        } catch (JsonAuthenticationException ex) {
            logger.put(METHOD_NAME, ex.getMsg());
            LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
            throw new RestException(401, msg, ex);
        } catch (JsonInvocationRetryableException ex) {
            LogMsg msg = RipMessage.get().COMMON_STORAGE_BUSY_ERROR();
            throw new RestRetryException(msg, ex);
        } catch (JsonInvocationException ex) {
            throw JsonErrorMessageDictionary.toRestException(ex,vendorType);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Only the enabled flag comes from the request; the KMS and key-policy fields are always sent
     * as "0", whatever the body holds.
     */
    private JsonEncryptionEnvironmentModifyRequest convertToJsonRequest(EncryptionEnvironment env) throws RestException {
        final JsonEncryptionEnvironmentModifyRequest jsonEnv = new JsonEncryptionEnvironmentModifyRequest();
        jsonEnv.setEncryptValid(convertBooleanToString(env.getIsEnabled()));
        jsonEnv.setKmsEnable("0");
        jsonEnv.setCreateKey("0");
        jsonEnv.setProtectKey("0");
        jsonEnv.setDeleteKey("0");
        jsonEnv.setChangeDisable("0");
        return jsonEnv;
    }

    /**
     * Maps true to "1" and false to "0". The Boolean is unboxed, so a null isEnabled throws
     * NullPointerException here.
     */
    private String convertBooleanToString(Boolean bool) {
        if(bool) {
            return "1";
        }else {
            return "0";
        }
    }
}
