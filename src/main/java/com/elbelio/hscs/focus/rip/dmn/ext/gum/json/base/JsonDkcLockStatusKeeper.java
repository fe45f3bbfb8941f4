/*
 * Storage hook for locked-session records. save may fail with DbException, while remove declares
 * no checked exception.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base;

import com.elbelio.hscs.focus.rip.dmn.db.keeper.object.JsonDkcLockedSession;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;

public interface JsonDkcLockStatusKeeper {

    public void save(JsonDkcLockedSession jsonApiSession) throws DbException;
    
    public void remove(JsonDkcLockedSession jsonApiSession);

}
