/*
 * Gives the token and storage used to poll an external session.
 */
package com.elbelio.hscs.focus.rip.rest.usr.session;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;

public interface IExternalSession {
    String getToken();
    StorageEntity getStorage();
}
