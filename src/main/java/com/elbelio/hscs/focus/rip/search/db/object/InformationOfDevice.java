/*
 * Holds the ldev, REST and RMI objects gathered for one device, so they can travel together.
 * EntityRegister.register reads each getter and hands each object to its own map builder.
 */
package com.elbelio.hscs.focus.rip.search.db.object;

import com.elbelio.hscs.focus.rip.search.refresh.async.GetLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRestObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRmiObject;

/**
 * デバイスの情報を持つクラス
 *
 */
public class InformationOfDevice  {
    /** LdevObject */
    private GetLdevObject ldevObject;
    /** RestObject */
    private GetRestObject restObject;
    /** RmiObject */
    private GetRmiObject rmiObject;
    
    /**
     * Values are stored as given, with no null checks.
     */
    public InformationOfDevice(GetLdevObject ldevObject, GetRestObject restObject, GetRmiObject rmiObject) {
        this.ldevObject = ldevObject;
        this.restObject = restObject;
        this.rmiObject = rmiObject;
    }
    public GetLdevObject getLdevObject() {
        return ldevObject;
    }
    public GetRestObject getRestObject() {
        return restObject;
    }
    public GetRmiObject getRmiObject() {
        return rmiObject;
    }
}
