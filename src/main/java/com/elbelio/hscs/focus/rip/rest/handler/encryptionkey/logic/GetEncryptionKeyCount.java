/*
 * Reads how many encryption keys of each kind the storage system holds and returns them as a REST
 * model. A single JSON call, made without an explicit lock, fetches the counts. The counts are
 * copied field by field into an EncryptionKeyCount. Authentication failures become 401 errors, and
 * other invocation failures are mapped through the vendor error dictionary.
 */
package com.elbelio.hscs.focus.rip.rest.handler.encryptionkey.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonAuthenticationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClientFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonEncryptionKeyCount;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.model.v1.EncryptionKeyCount;
import com.elbelio.hscs.focus.rip.rest.utils.JsonErrorMessageDictionary;

public class GetEncryptionKeyCount {

    public EncryptionKeyCount count(RestQuery query) throws RipException {
        Authentication auth = query.getAuthentication();
        EncryptionKeyCount ret = null;
        // The factory result is cast to JsonClient, and try-with-resources closes it on every exit
        // path. Unlike the backup and restore paths, no lock call is made here.
        try (JsonClient jsonApi = (JsonClient) JsonClientFactory.createClient(auth);) {
            JsonEncryptionKeyCount response = jsonApi.execute(JsonInterface.GetEncryptionKeyCount)
                    .getBodyWithCast(JsonEncryptionKeyCount.class);
            // The CEK, DEK and free-key counts map one-to-one onto cek, dek and free. ret becomes
            // non-null only after the response body has been read and cast.
            ret = new EncryptionKeyCount();
            ret.setCek(response.getCekCount());
            ret.setDek(response.getDekCount());
            ret.setFree(response.getFreeKeyCount());
        } catch (JsonAuthenticationException e) {
            LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
            throw new RestException(401, msg, e);
        } catch (JsonInvocationException e) {
            // Any invocation failure other than authentication is converted using the storage
            // vendor type, so the caller gets a RestException rather than a partial count.
            throw JsonErrorMessageDictionary.toRestException(e, query.getStorage().getVendorType());
        }

        return ret;
    }
}
