/*
 * Keeps the permitted HTTP methods per URI type, keyed by the string form of the UriType.
 * setAllowMethods fills the table. isAllowed and getAllowedMethodList turn an object id into a
 * UriType through UriTypeFactory and look up the same key, so both sides depend on
 * UriType.toString giving equal strings for equal types.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AllowMethodsMap {
    private Map<String, AllowMethods> allowMethodsMap = new HashMap<String, AllowMethods>();    
    
    public void setAllowMethods(UriType uriType, AllowMethod ... allowMethods){
        if(uriType == null){
            return;
        }
        // Sized for all seven methods, but AllowMethods.setup reads only the first six, so PATCH
        // is never stored.
        boolean[] allows = new boolean[AllowMethod.values().length];
        if(allowMethods != null && allowMethods.length > 0){
            Set<AllowMethod> allowMethodSet = arrayToHashSet(allowMethods);
            for(AllowMethod method : AllowMethod.values()){
                if(allowMethodSet.contains(method)){
                    allows[method.getIndex()] = true;
                }
            }
        }
        // An existing entry is reused and fully overwritten, so a later call replaces the earlier
        // set rather than adding to it. A call with no methods clears every flag.
        AllowMethods allowMethodsTmp = allowMethodsMap.get(uriType.toString());
        if(allowMethodsTmp == null){
            allowMethodsTmp = new AllowMethods();        
            allowMethodsMap.put(uriType.toString(), allowMethodsTmp);
        }
        allowMethodsTmp.setup(allows);
    }
    
    public boolean isAllowed(String method, String objectId){
        UriTypeRawMaterial m = new UriTypeRawMaterial();
        m.setObjectId(objectId);
        UriType uriType = UriTypeFactory.create(m);
        AllowMethods allowMethods = allowMethodsMap.get(uriType.toString());
        // A URI type that was never configured denies every method.
        if(allowMethods == null){
            return false;
        }
        return allowMethods.isAllowed(method);
    }
    
    public String getAllowedMethodList(String objectId){
        UriTypeRawMaterial m = new UriTypeRawMaterial();
        m.setObjectId(objectId);
        UriType uriType = UriTypeFactory.create(m);
        return getAllowedMethodList(uriType);
    }
    
    /**
     * Walks the methods in declaration order, giving for example "GET,POST" when GET and POST are
     * allowed. The result is an empty string when nothing is configured.
     */
    private String getAllowedMethodList(UriType uriType){
        StringBuilder sb = new StringBuilder();
        AllowMethods allowMethods = allowMethodsMap.get(uriType.toString());
        if(allowMethods != null){
            for(AllowMethod method : AllowMethod.values()){
                if(allowMethods.isAllowed(method.name())){
                    append(sb, method.name());
                }
            }
        }
        return sb.toString();
    }
    
    private void append(StringBuilder sb, String value){
        if(sb.length() != 0){
            sb.append(",");
        }
        sb.append(value);
    }

    private <T> Set<T> arrayToHashSet(T[] array){
        if(array == null){
            return null;
        }
        Set<T> set = new HashSet<T>();
        for(T t : array){
            set.add(t);
        }
        return set;
    }
}
