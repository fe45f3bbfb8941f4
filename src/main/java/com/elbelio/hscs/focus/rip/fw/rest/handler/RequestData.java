/*
 * Carries the parsed pieces of one request from filters to handlers: the object id, action name,
 * query context, header, body, query and object-id models, raw body, multipart data and job query
 * data. The typed getters cast the stored model to whatever subtype the caller asks for. toString
 * prints a masked copy, and close releases the multipart data.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

import com.elbelio.hscs.focus.rip.fw.base.MaskPasswordUtil;
import com.elbelio.hscs.focus.rip.fw.base.MaskedJsonTextBuilder;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFormdata;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.HeaderModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.SensitiveValueContainer;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;

import java.util.Locale;

/**
 * 
 * This class is a data works between filters and handlers.<BR>
 */
public class RequestData implements AutoCloseable{

    private String objectId;
    private String actionName;
    private QueryContext context;
    private HeaderModelBase headerModel;
    private BodyRootModelBase bodyRootModel;
    private QueryModelBase queryModel;
    private ObjectIdModelBase objectIdModel;
    private String rawBody;
    /**
     * Stays null for requests that are not multipart, and close checks for that.
     */
    private MultipartFormdata multipartFormdata = null;
    /**
     * Kept alongside the models so handlers can reach the raw headers, the path and the original
     * method.
     */
    private JobQueryData jobQueryData;
    
    public String getObjectId() {
        return objectId;
    }
    public void setObjectId(String instanceId) {
        this.objectId = instanceId;
    }
    public String getActionName() {
        return actionName;
    }
    public void setActionName(String actionName) {
        this.actionName = actionName;
    }
    public QueryContext getContext() {
        return context;
    }
    public void setContext(QueryContext context) {
        this.context = context;
    }
    /**
     * Returns the first of the locales that the query context picks from the configured supported
     * list. The context must be set before this is called.
     */
    public Locale getLocale(){
        return context.getLocale(RestConfigHolder.getConfig().getSupportLocales()).get(0);
    }

    /**
     * The cast is unchecked, so asking for the wrong subtype fails where the caller uses the
     * result, not here.
     */
    @SuppressWarnings("unchecked")
    public <T extends HeaderModelBase> T getHeaderModel(){
        return(T) headerModel;
    }
    public <T extends HeaderModelBase> void setHeaderModel(T headerModel){
        this.headerModel = headerModel;
    }
    
    @SuppressWarnings("unchecked")
    public <T extends BodyRootModelBase> T getBodyRootModel() {
        return (T) bodyRootModel;
    }

    public <T extends BodyRootModelBase> void setBodyRootModel(T bodyRootModel) {
        this.bodyRootModel = bodyRootModel;
    }
    
    @SuppressWarnings("unchecked")
    public <T extends QueryModelBase> T getQueryModel(){
        return(T) queryModel;
    }
    public <T extends QueryModelBase> void setQueryModel(T queryModel){
        this.queryModel = queryModel;
    }

    @SuppressWarnings("unchecked")
    public <T extends ObjectIdModelBase> T getObjectIdModel(){
        return(T) objectIdModel;
    }
    public <E extends ObjectIdModelBase> void setObjectIdModel(E instanceIdModel){
        this.objectIdModel = instanceIdModel;
    }
    
    public String getRawBody() {
        return rawBody;
    }
    public void setRawBody(String body) {
        this.rawBody = body;
    }

    public MultipartFormdata getMultipartFormdata() {
        return multipartFormdata;
    }
    public void setMultipartFormdata(MultipartFormdata multipartFormdata) {
        this.multipartFormdata = multipartFormdata;
    }

    /**
     * Formats a masked copy instead of this object, so the raw body in the output is the masked
     * form from getMaskedRawBody.
     */
    @Override
    public String toString(){
        return StringUtil.toString(maskRequestBody(this));
    }

    @Override
    public void close() {
        // Only the multipart data needs releasing, so closing a request without it does nothing.
        if(multipartFormdata != null){
            multipartFormdata.close();
        }
    }
    
    public JobQueryData getJobQueryData() {
        return this.jobQueryData;
    }

    public void setJobQueryData(JobQueryData jobQueryData) {
        this.jobQueryData = jobQueryData;
    }

    /**
     * copies the request fields and replaces rawBody with a masked one.
     */
    private RequestData maskRequestBody(RequestData requestData) {
        // The copy shares the same model, context and multipart objects by reference, and only
        // rawBody differs. A null argument yields an empty copy.
        RequestData maskedRequestData = new RequestData();
        if (null != requestData) {
            maskedRequestData.setActionName(requestData.getActionName());
            maskedRequestData.setBodyRootModel(requestData.getBodyRootModel());
            maskedRequestData.setContext(requestData.getContext());
            maskedRequestData.setHeaderModel(requestData.getHeaderModel());
            maskedRequestData.setObjectId(requestData.getObjectId());
            maskedRequestData.setObjectIdModel(requestData.getObjectIdModel());
            maskedRequestData.setQueryModel(requestData.getQueryModel());
            maskedRequestData.setJobQueryData(requestData.getJobQueryData());
            // Uses the source's own masking, so the raw body of the copy is already masked.
            maskedRequestData.setRawBody(requestData.getMaskedRawBody());
            maskedRequestData.setMultipartFormdata(requestData.getMultipartFormdata());
        }
        return maskedRequestData;
    }

    /**
     * returns masked rawBody.
     */
    public String getMaskedRawBody() {
        // A missing raw body becomes an empty string rather than null.
        if (getRawBody() == null) {
            return new String();
        }

        BodyRootModelBase body = getBodyRootModel();
        // When the body model declares at least one sensitive field, the masked text is rebuilt
        // from the model instead of being edited from the raw text.
        if (body != null
                && body instanceof SensitiveValueContainer
                && !((SensitiveValueContainer) body).sensitiveValueField().isEmpty()) {
            return new MaskedJsonTextBuilder((SensitiveValueContainer) body).build();
        }

        // Otherwise mask passwords found in the raw request body.
        return MaskPasswordUtil.maskPassword(getRawBody());
    }
}
