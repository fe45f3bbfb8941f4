/*
 * Wraps a JsonDkcLockedSessionEntity so callers deal in a plain token, encoded with
 * DmnUtil.encodeString on the way in and decoded by getToken on the way out.
 */
package com.elbelio.hscs.focus.rip.dmn.db.keeper.object;

import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.db.keeper.model.JsonDkcLockedSessionEntity;

public class JsonDkcLockedSession{
    private final JsonDkcLockedSessionEntity entity;

    public JsonDkcLockedSession(String token){
    	// uk is left at 0 here until it is set on the entity returned by getEntity, which is this
    	// same held instance.
    	this.entity = new JsonDkcLockedSessionEntity();
        this.entity.setCommunicationString(DmnUtil.encodeString(token));
    }
    
    public JsonDkcLockedSession(JsonDkcLockedSessionEntity entity){
        this.entity = entity;
    }

    public long getUk(){
        return this.entity.getUk();
    }

    public String getToken(){
        return DmnUtil.decodeString(this.entity.getCommunicationString());
    }

    public JsonDkcLockedSessionEntity getEntity(){
        return this.entity;
    }

}
