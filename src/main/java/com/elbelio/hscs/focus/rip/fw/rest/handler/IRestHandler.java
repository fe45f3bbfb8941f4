/*
 * Contract tying one resource type string to its body, query and object-id model classes and to
 * the resource and action handlers that serve it. HandlerHolder registers handlers by that string.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;

import java.util.Set;

public interface IRestHandler {
	public Class<? extends BodyRootModelBase> getType();   
	public Class<? extends QueryModelBase> getQueryType();   
    public Class<? extends ObjectIdModelBase> getObjectIdType();
   public String getResourceType();

    public IResourceHandler getResourceHandler();
    public IActionHandler getActionHandler();
    
    /**
     * Answers per object id and method, while the two methods below configure this by URI type.
     */
    public boolean isAllowReadBodyMethod(String objectId,String method);
	
	public void setAllowReadBodyMethod(UriType uriType, Set<AllowMethod> allowReadBodyMethod);
	public void deleteAllowReadBodyMethod(UriType uriType, Set<AllowMethod> disallowReadBodyMethod);

}
