/*
 * Contract for a named operation on a resource. It describes the operation's template, query and
 * object-id model classes, the media types it accepts and produces, and how it runs against an
 * object id and the request data.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateObject;

import javax.ws.rs.core.MediaType;

public interface IAction {
    Class<? extends TemplateBodyModelBase> getTemplateType();
    Class<? extends QueryModelBase> getQueryType();
    Class<? extends ObjectIdModelBase> getObjectIdType();

    String getActionName();
    MediaType getAllowedContentType();
    MediaType getAllowedAccept();
    
    HttpResult<?> invoke(String objectId, RequestData requestData) throws RipException;
    <T extends TemplateBodyModelBase> ActionTemplateObject getActionTemplateObject(String objectId, RequestData requestData) throws RipException;
    
    /**
     * Lets each action keep its own record of which calls run asynchronously.
     */
    AsyncApiHolder getAsyncApiHolder();
}
