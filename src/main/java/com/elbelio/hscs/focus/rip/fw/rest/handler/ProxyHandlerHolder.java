package com.elbelio.hscs.focus.rip.fw.rest.handler;

import java.util.HashMap;
import java.util.Map;

/**
 * This class stores handler of IProxyHandler implementation.
 */
public class ProxyHandlerHolder {
    /**
     * Created eagerly, one per class loader.
     */
    private static ProxyHandlerHolder instance = new ProxyHandlerHolder();
    private Map<String, IProxyHandler> handlerMap = new HashMap<String, IProxyHandler>();
    
    public static ProxyHandlerHolder getInstance(){
        return instance;
    }
    
    private ProxyHandlerHolder(){
    }
    
    /**
     * get handler of IProxyHandler
     * @param requestType    a key to get IProxyHandler
     * @return IProxyHandler
     * @see IProxyHandler
     */
    public IProxyHandler getHandler(String requestType){
        return this.handlerMap.get(requestType);    
    }

    /**
     * registers a IProxyHandler with a given key.
     * @param requestType    a key to get IProxyHandler
     * @param handler    IProxyHandler implementation
     * @see IProxyHandler
     */
    public void registerHandler(String requestType, IProxyHandler handler){
        this.handlerMap.put(requestType, handler);
    }

    /**
     * @param requestType    a key to get IProxyHandler
     * @return true if handler be existed.
     * @see IProxyHandler
     */
    public boolean existHandler(String requestType){
        // Guards null explicitly, since HashMap would accept it as a key.
        return requestType == null ? false : handlerMap.containsKey(requestType);    
    }

}
