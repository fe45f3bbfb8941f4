/*
 * Restores an encryption key from an uploaded file as a background job. The constructor reads the
 * multipart form, checks the caller's authorities and builds both the file upload and the restore
 * request, so executeJob only sends them. executeJob locks the JSON client, uploads the file, runs
 * the restore and checks the policyTransient flag in the reply. A flag that records whether the
 * restore call returned lets the unlock-failure handler choose between a partial-success message
 * and a full-failure message.
 */
package com.elbelio.hscs.focus.rip.rest.handler.encryptionkey.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonAuthenticationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonLockFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUnlockFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonEncriptionKeyBackupRestoreResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonEncryptionKeyRestoreRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonFileUpload;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.PolicyTransient;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFormdata;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.utils.JsonErrorMessageDictionary;
import com.elbelio.hscs.focus.rip.rest.utils.OperationAuthority;

import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

public class EncryptionKeyRestoreJob extends DefaultJob {

    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(EncryptionKeyRestoreJob.class);

    /**
     * Built once in the constructor from the first file part of the form, and sent before the
     * restore call in executeJob.
     */
    private final JsonFileUpload fileUploadRequest;

    /**
     * Carries the form password and the force flag read in the constructor.
     */
    private final JsonEncryptionKeyRestoreRequest restoreRequest;

    /**
     * Captured at construction and used to pick vendor-specific text when an invocation fails.
     */
    private final VendorType vendorType;

    public EncryptionKeyRestoreJob(String resoruceType, RipManagerContext rip, RestQuery query) throws RestException {
        super(resoruceType, rip, query.getAuthentication(), query);

        MultipartFormdata multipartFormdata = query.getRequestData().getMultipartFormdata();
        // BooleanUtils.toBoolean returns true for values such as "true", "on" or "yes" in any
        // case, and false for a missing field. So leaving out force gives a normal, non-forced
        // restore.
        boolean isForce = BooleanUtils.toBoolean(multipartFormdata.getFormFieldValue("force"));

        // Authorities are checked before any request object is built. An unauthorized caller gets
        // a RestException from the constructor, and no job is created.
        this.hasAuthorities(isForce);

        fileUploadRequest = JsonFileUpload.getEncryptionKeyFileRequest(multipartFormdata.getFirstFileData());
        restoreRequest = JsonEncryptionKeyRestoreRequest.getRestoreRequest(multipartFormdata.getFormFieldValue("password"), isForce);
        vendorType = query.getStorage().getVendorType();
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        logger.beginMethod(METHOD_NAME, "context=" + context);
        // Set to true only after the restore call returns, so the unlock-failure handler can tell
        // whether the restore itself went through.
        boolean isRestoreSucceeded = false; 
        try (JsonClient client = new JsonClient(auth)) {
            // Locking is done by hand so one lock covers both the upload and the restore call that
            // follows it.
            client.disableAutoLock();
            client.lock();
            client.upload(fileUploadRequest);
            JsonEncriptionKeyBackupRestoreResponse respBody = client.execute(JsonInterface.EncryptionKeyRestore, restoreRequest).getBodyWithCast(JsonEncriptionKeyBackupRestoreResponse.class);
            isRestoreSucceeded = true;
            // A reply with policyTransient ON is treated as a 500 error even though the restore
            // call returned. By this point isRestoreSucceeded is already true.
            if (respBody.getPolicyTransient() != null && respBody.getPolicyTransient() == PolicyTransient.ON) {
                LogMsg msg = RipMessage.get().REST_ENC_SETTING_MODIFY_ERROR_OCCURRED();
                throw new RestException(500, msg);
            }
        } catch (JsonAuthenticationException exp) {
            logger.put(METHOD_NAME, exp.getMsg());
            LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
            throw new RestException(401, msg, exp);

        } catch (JsonLockFailedException exp) {
            logger.put(METHOD_NAME, exp.getMsg());
            throw new RestException(exp.getMsg(), exp);

        } catch (JsonUnlockFailedException exp) {
            logger.put(METHOD_NAME, exp.getMsg());
            String productName = ReplacementWordsUtil.getReplacementWord(
                    ReplacementKey.StorageNavigator,
                    auth.getStorage().getVendorType());

            // The flag decides the wording. If it is true, the message says the setting succeeded
            // but unlocking failed. If it is false, the message says both failed.
            if (isRestoreSucceeded) {
                // Processing of Key restore finished as successful(including of return in case of policyTransient is ON), and then unlock failed
                LogMsg msg = RipMessage.get().REST_INITIAL_SETUP_SETTING_SUCCEEDED_UNLOCK_FAILED(productName);
                throw new RestException(msg, exp);
            } else {
                // Processing of Key restore and unlock failed
                LogMsg msg = RipMessage.get().REST_INITIAL_SETUP_SETTING_AND_UNLOCK_FAILED(productName);
                throw new RestException(msg, exp);
            }
        } catch (JsonInvocationException exp) {
            // Invocation failures are translated with the vendor type stored at construction.
            throw JsonErrorMessageDictionary.toRestException(exp, vendorType);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        // The job produces no result list, so a successful restore returns null.
        return null;
    }

    /**
     * The key-restore capability is always required. A forced restore also needs the LDEV-recover
     * capability. For example, force=true with only CAP_ENC_KEY_RESTORE granted throws at the
     * second check.
     */
    private void hasAuthorities(boolean isForce) throws RestException {
        // check authority for encryption key restore
        OperationAuthority.CAP_ENC_KEY_RESTORE.throwIfUnauthorized(auth);
        // check authority for recovering LDEVs
        if (isForce) {
            OperationAuthority.CAP_LDEV_RECOVER.throwIfUnauthorized(auth);
        }
    }
}
