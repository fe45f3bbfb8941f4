/*
 * Runs an encryption key backup on the storage system and returns the backup file as the HTTP
 * response. The password from the request template goes into a backup request. The JSON client is
 * locked explicitly, the backup is executed, and the file is then downloaded in the same session.
 * Each client failure type becomes a RestException with a login, lock, unlock or vendor-specific
 * message.
 */
package com.elbelio.hscs.focus.rip.rest.handler.encryptionkey.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonAuthenticationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonLockFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUnlockFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonEncryptionKeyBackupRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonFileDownload;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.DownloadFileType;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.model.v1.EncryptionKeyBackupTemplate;
import com.elbelio.hscs.focus.rip.rest.utils.JsonErrorMessageDictionary;

public class EncryptionKeyBackupLogic {

    /**
     * Returns the download response unchanged. The template cast assumes the query carries an
     * EncryptionKeyBackupTemplate; any other template type fails with a ClassCastException.
     */
    public RipHttpResponse exec(RestQuery query) throws RipException {
        EncryptionKeyBackupTemplate template = (EncryptionKeyBackupTemplate) query.getTemplate();
        
        JsonEncryptionKeyBackupRequest request = new JsonEncryptionKeyBackupRequest();
        request.setPassword(template.getPassword());

        RipHttpResponse response;
        try (JsonClient client = new JsonClient(query.getAuthentication())) {
            // Automatic locking is turned off so the single lock taken on the next line covers
            // both the backup call and the download. The download asks for the backup file type
            // only after the backup call has returned.
            client.disableAutoLock();
            client.lock();
            client.execute(JsonInterface.EncryptionKeyBackup, request);
            response = client.download(new JsonFileDownload()
                    .setFileType(DownloadFileType.EncryptionKeyBackupFile));

        } catch (JsonAuthenticationException exp) {
            throw new RestException(401, RipMessage.get().REST_LOGIN_FAILED(), exp);

        } catch (JsonLockFailedException exp) {
            throw new RestException(exp.getMsg(), exp);

        } catch (JsonUnlockFailedException exp) {
            // An unlock failure is reported as a partial success. The message names the product
            // word looked up for the StorageNavigator key and this storage's vendor type.
            String productName = ReplacementWordsUtil.getReplacementWord(
                    ReplacementKey.StorageNavigator,
                    query.getAuthentication().getStorage().getVendorType());
            throw new RestException(RipMessage.get().REST_INITIAL_SETUP_SETTING_SUCCEEDED_UNLOCK_FAILED(productName), exp);

        } catch (JsonInvocationException exp) {
            // All other client failures are mapped to REST errors through the dictionary, using
            // the storage vendor type to choose the message text.
            throw JsonErrorMessageDictionary.toRestException(exp, query.getStorage().getVendorType());
        }
        return response;
    }
}
