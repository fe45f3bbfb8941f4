package com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.def;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.exception.XmlApiAuthenticationException;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.exception.XmlApiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.exception.XmlApiRetryableException;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base.XmlApiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base.XmlApiResponseBody;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base.XmlApiResponseData;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base.XmlApiResponseEcho;
import com.elbelio.hscs.focus.rip.fw.http.xml.XmlHttpResponse;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Base class of XMLAPI analyzer.
 */
public abstract class XmlApiAnalyzerBase {
   
    /**
     * filter list for analyze XMLAPI result
     */
    private final List<Class<? extends XmlApiDataModel>> filter;
    
    /**
     * constant for COMPLETED (echocmd) status.
     */
    private static final String RESPONSE_ECHOCMD_STATUS_COMPLETED = "COMPLETED"; //$NON-NLS-1$
    
    /**
     * Constructor
     */
    protected XmlApiAnalyzerBase() {
      //no filter: all response data are returned.
      filter = null;
    }

    /**
     * Constructor
     * 
     * @param filter
     *   filter list for analyze XMLAPI result.
     *   if this argument is null or {@link Collection#isEmpty()} is true,
     *   no response data is returned.
     */
    protected XmlApiAnalyzerBase(Collection<? extends Class<? extends XmlApiDataModel>> filter) {
        // The list is copied, so later changes to the caller's collection do not alter this
        // filter; a null argument becomes an empty list, which returns no data, unlike the
        // no-argument constructor whose null filter returns everything.
        this.filter = new ArrayList<Class<? extends XmlApiDataModel>>();
        if (filter != null) {
            this.filter.addAll(filter);
        }
    }
    
    /**
     * analyze xmlapi response.
     * <ul>
     * <li>check http response, echocmd response</li>
     * <li>remove data whose class is not included in the filter</li>
     * </ul>
     * 
     * @param httpResponse modeled http response
     * @return response data class list
     * @throws XmlApiInvocationException echo command response was not succeed
     */
    public List<XmlApiDataModel> analyzeXmlApiResponse(
            XmlHttpResponse<XmlApiResponseBody> httpResponse) throws XmlApiInvocationException {
        
        //check http status response.
        checkHttpResponse(httpResponse);
        
        //check echo command response. if response is error response ,throw execption.
        checkEchoCommandResponse(httpResponse.getModeledBody());
                
        //data list which not defined in filter was not included.
        return getResultList(httpResponse.getModeledBody().getResponse());
    }
    
    /**
     * get response data filterd
     * @param xmlApiResponse XmlApiResponseBody
     * @return filter result
     */
    protected List<XmlApiDataModel> getResultList(XmlApiResponseData xmlApiResponse) {
        List<XmlApiDataModel> results = new ArrayList<XmlApiDataModel>();
        List<XmlApiDataModel> resultList = xmlApiResponse.getResultList();
        
        // A response with no result list yields an empty list, never null.
        if (resultList != null) {
            //no filter: all response data are returned.
            if (filter == null) {
                results.addAll(resultList);
            } else if (!filter.isEmpty()) {
                for (XmlApiDataModel resultData : resultList) {
                    // Matching is by exact runtime class, so a subclass of a listed class is
                    // dropped.
                    if (filter.contains(resultData.getClass())) {
                        results.add(resultData);
                    }
                }
            }
        }
        return results;
    }
    
    /**
     * check echo command response. if response is error response ,throw execption.
     * 
     * @param xmlResponse echo command response
     * @throws XmlApiInvocationException response was error 
     */
    protected void checkEchoCommandResponse(XmlApiResponseBody xmlResponse)
            throws XmlApiInvocationException {
        
        // The null check must come first because the echo command is read from the response right
        // after.
        if (xmlResponse == null || xmlResponse.getResponse() == null) {
            LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
            throw new XmlApiInvocationException(msg);
        }
        
        XmlApiResponseEcho echoCommand = xmlResponse.getResponse().getEchoCommand();
        
        // An empty or missing status counts as success, as does COMPLETED; any other value is an
        // error.
        if (StringUtils.isEmpty(echoCommand.getStatus())
                || RESPONSE_ECHOCMD_STATUS_COMPLETED.equals(echoCommand.getStatus())) {
            //success response
            return;
        }

        //error response
        LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
        // The echo command is attached to the exception so subclasses can inspect its status and
        // map it to a more specific error.
        throw new XmlApiInvocationException(echoCommand, msg);
    }
    
    /**
     * check http response. if response is error response ,throw execption.
     * 
     * @param response XMLHttpResponse
     * @throws XmlApiInvocationException response was error
     */
    protected void checkHttpResponse(XmlHttpResponse<XmlApiResponseBody> response)
            throws XmlApiInvocationException {
        
        LogMsg msg = null;
        
        // Only 200 passes; every other code throws, including other 2xx and 3xx codes.
        switch(response.getStatusCode()) {
        case 200:
            return;
        case 401:
            msg = RipMessage.get().REST_INVALID_SESSION();
            // 401 throws the authentication subtype so callers can tell an invalid session apart
            // from other failures.
            throw new XmlApiAuthenticationException(response.getStatusCode() , msg);
        case 403:
            msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
            throw new XmlApiInvocationException(response.getStatusCode() , msg);
        case 404:
            msg = RipMessage.get().COMMON_STORAGE_BUSY_ERROR();
            // 404 is treated as storage busy and thrown as retryable.
            throw new XmlApiRetryableException(response.getStatusCode() , msg);
        default:
            // Codes below 400 reach here only when they are not 200, and are reported as
            // unsupported with the code in the message.
            if (response.getStatusCode() < 400) {
                //1xx,2xx,3xx response 
                msg = RipMessage.get().DMN_RECEIVE_UNSUPPORTED_INFO(
                            "statusCode", String.valueOf(response.getStatusCode()));
            } else {
                //4xx, 5xx response
                msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
            }
            throw new XmlApiInvocationException(response.getStatusCode() , msg);
        }
    }
}
