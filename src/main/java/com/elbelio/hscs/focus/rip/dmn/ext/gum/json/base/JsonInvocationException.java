/*
 * Base exception for JSON API calls. It extends RipException with an optional storage error (part
 * code and error number), an HTTP status code and a JSON response body. When a storage error is
 * given, the constructor also rebuilds the inherited detailCode from the message definition and
 * that error. The constructor that takes a JsonInvocationException cause copies the cause's error
 * info and status code, but not its JSON body.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.cmn.base.MsgDef;
import com.elbelio.hscs.focus.rip.dmn.ext.common.StorageErrorInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

public class JsonInvocationException extends RipException {

    private static final long serialVersionUID = 1L;

    /**
     * Fixed segment placed after the message type in the generated detail code.
     */
    private static final String TYPE = "4";

    /**
     * Null unless a StorageErrorInfo constructor or copyFields sets it.
     */
    private StorageErrorInfo errorInfo;

    /**
     * Boxed so that null means no HTTP status code was supplied.
     */
    private Integer statusCode;

    /**
     * Set only by the body-taking constructors or by setJsonBody. It is never copied from a
     * wrapped cause.
     */
    private JsonBody<?>                jsonBody;

    public JsonInvocationException(LogMsg msg) {
        super(msg);
    }

    /**
     * Java picks this overload over the Throwable one whenever the cause's static type is
     * JsonInvocationException. Subclasses that call super(msg, cause) with such a cause therefore
     * inherit its error info and status code.
     */
    public JsonInvocationException(LogMsg msg, JsonInvocationException cause) {
        super(msg, cause);
        copyFields(cause);
    }

    /**
     * @param msg      LogMsg.
     * @param cause    Throwable
     */
    public JsonInvocationException(LogMsg msg, Throwable cause) {
        super(msg, cause);
    }

    /**
     * @param errorInfo    StorageErrorInfo.
     * @param msg          LogMsg.
     */
    public JsonInvocationException(StorageErrorInfo errorInfo, LogMsg msg) {
        super(msg);
        this.errorInfo = errorInfo;
        detailCode = generateDetailCode(errorInfo, msg);
    }

    /**
     * @param errorInfo    StorageErrorInfo.
     * @param msg          LogMsg.
     * @param jsonBody     JsonBody<?>
     */
    public JsonInvocationException(StorageErrorInfo errorInfo, LogMsg msg, JsonBody<?> jsonBody) {
        super(msg);
        this.errorInfo = errorInfo;
        this.jsonBody = jsonBody;
        detailCode = generateDetailCode(errorInfo, msg);
    }

    /**
     * Delegates first, so detailCode is generated before the status code is set; the status code
     * plays no part in it.
     */
    public JsonInvocationException(int statusCode, StorageErrorInfo errorInfo, LogMsg msg, JsonBody<?> jsonBody) {
        this(errorInfo, msg, jsonBody);
        this.statusCode = statusCode;
    }

    /**
     * @param errorInfo      StorageErrorInfo.
     * @param msg            LogMsg.
     * @param cause          Throwable
     */
    public JsonInvocationException(StorageErrorInfo errorInfo, LogMsg msg, Throwable cause) {
        super(msg, cause);
        this.errorInfo = errorInfo;
        detailCode = generateDetailCode(errorInfo, msg);
    }

    public JsonInvocationException(int statusCode, LogMsg msg) {
        super(msg);
        this.statusCode = statusCode;
    }

    public JsonInvocationException(int statusCode, LogMsg msg, Throwable cause) {
        super(msg, cause);
        this.statusCode = statusCode;
    }

    /**
     * Getter of errorInfo.
     * @return errorInfo
     */
    public StorageErrorInfo getErrorInfo() {
        return errorInfo;
    }

    /**
     * Getter of HTTP status code
     *
     * @return The HTTP status code
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    /**
     * Getter of The JSON body
     *
     * @return The JSON body
     */
    public JsonBody<?> getJsonBody() {
        return jsonBody;
    }

    /**
     * Setter of The JSON body
     * @param jsonBody The JSON body
     */
    public void setJsonBody(JsonBody<?> jsonBody) {
        this.jsonBody = jsonBody;
    }

    /**
     * detailCode is not regenerated here, so the wrapper keeps whatever detail code RipException
     * gave it.
     */
    protected void copyFields(JsonInvocationException source) {
        this.errorInfo = source.getErrorInfo();
        this.statusCode = source.getStatusCode();
    }

    /**
     * Builds the code from the message ID without its first four characters, the message type,
     * TYPE, the part code and the error number. For example, ID "ABCD1234", type "E", part 5 and
     * error 7 give "1234E-4-5-7"; note that no hyphen separates the ID from the type. With a null
     * msg or a null errorInfo, the current detail code is returned unchanged.
     */
    protected String generateDetailCode(StorageErrorInfo errorInfo, LogMsg msg) {
        String returnValue = getDetailCode();
        if (msg != null) {
            MsgDef msgDef = msg.getMsgDef();
            if (errorInfo != null) {
                // The message ID must be at least four characters long, or substring throws
                // StringIndexOutOfBoundsException.
                returnValue = msgDef.getMessageID().substring(4)
                        + msgDef.getMessageType() + "-"
                        + TYPE + "-"
                        + errorInfo.getPartCode() + "-"
                        + errorInfo.getErrorNumber();
            } else {
                returnValue = getDetailCode();
            }
        }
        return returnValue;
    }
}
