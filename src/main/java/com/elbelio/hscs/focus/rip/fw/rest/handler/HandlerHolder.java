/*
 * Base registry that maps a resource type string to its REST handler. It also collects every model
 * class those handlers use: their body types plus the template type of each action they expose.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class HandlerHolder {
    protected Map<String, IRestHandler> handlerMap = new HashMap<String, IRestHandler>();
    protected Set<Class<?>> types = new HashSet<Class<?>>();
    
    public Set<Class<?>> getTypes(){
        return types;
    }

    public void registerType(Class<?> clazz){
        types.add(clazz);
    }

    public IRestHandler getHandler(String resourceType){
        return handlerMap.get(resourceType);    
    }

    /**
     * A second handler with the same resource type replaces the first. The type set keeps the
     * classes from both, since nothing is ever removed from it.
     */
    public void registerHandler(IRestHandler handler){
        String resoruceType = handler.getResourceType();
        handlerMap.put(resoruceType, handler);
        registerType(handler.getType());
        registerTypeForAction(handler.getActionHandler());
    }
    
    private void registerTypeForAction(IActionHandler handler){
        if(handler != null){
            for(IAction action : handler.getActions().values()){
                registerType(action.getTemplateType());
            }
        }
    }
}
