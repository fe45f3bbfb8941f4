/*
 * A single shared adapter that forwards save and remove of locked-session records to a replaceable
 * JsonDkcLockStatusKeeper.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base;

import com.elbelio.hscs.focus.rip.dmn.db.keeper.object.JsonDkcLockedSession;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;

public class JsonDkcLockStatusKeeperAdapter {

    /**
     * The private constructor makes this the only instance, so all callers of getAdapter share one
     * keeper.
     */
    private static JsonDkcLockStatusKeeperAdapter adapter = new JsonDkcLockStatusKeeperAdapter();

    public static JsonDkcLockStatusKeeperAdapter getAdapter() { 
        return adapter;
    }
    
    private JsonDkcLockStatusKeeperAdapter() {
    }
    
    /**
     * The default keeper does nothing, so save and remove succeed silently until a real keeper is
     * set.
     */
    private JsonDkcLockStatusKeeper keeper = new JsonDkcLockStatusKeeper() {
        public void save(JsonDkcLockedSession jsonApiSession) throws DbException {
        }
        public void remove(JsonDkcLockedSession jsonApiSession) {
        }
    };
    
    /**
     * Affects every later save and remove made through getAdapter.
     */
    public void setJsonDkcLockStatusKeeper(JsonDkcLockStatusKeeper keeper) {
        this.keeper = keeper;
    }
    
    public void save(JsonDkcLockedSession jsonApiSession) throws DbException {
        keeper.save(jsonApiSession);
    }

    public void remove(JsonDkcLockedSession jsonApiSession) {
        keeper.remove(jsonApiSession);
    }
    
}
