/*
 * Records which combinations of instance count and method run asynchronously, storing each one as
 * the string form of an ApiType.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

import java.util.HashSet;
import java.util.Set;

public class AsyncApiHolder {
    private Set<String> asyncApiSet = new HashSet<String>();

    public void addAsyncApi(NumOfInstance numOfInstance, AllowMethod allowMethod){
        String apiTypeStr = new ApiType(numOfInstance, allowMethod).toString();
        this.asyncApiSet.add(apiTypeStr);
    }
    
    /**
     * Removing the key marks the combination as synchronous again. Removing a key that is absent
     * has no effect.
     */
    public void addSyncApi(NumOfInstance numOfInstance, AllowMethod allowMethod){
        String apiTypeStr = new ApiType(numOfInstance, allowMethod).toString();
        this.asyncApiSet.remove(apiTypeStr);
    }
    
    /**
     * Any combination that was never added counts as synchronous.
     */
    public boolean isAsyncApi(NumOfInstance numOfInstance, AllowMethod allowMethod){
        String apiTypeStr = new ApiType(numOfInstance, allowMethod).toString();
        if(this.asyncApiSet.contains(apiTypeStr)){
            return true;
        }else{
            return false;
        }
    }
}
