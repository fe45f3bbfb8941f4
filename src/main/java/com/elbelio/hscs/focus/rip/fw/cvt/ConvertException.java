package com.elbelio.hscs.focus.rip.fw.cvt;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

/**
 * Conversion Exception Class
 * Detects and notifies exceptions such as failure to convert
 */
public class ConvertException extends RestException {

    /**
     * Set only by the two-argument constructor taking a type; left null by every other
     * constructor.
     */
    String type;   //Conversion type

    public String getType(){
        return type;
    }

    /**
     * The converters pass a null message here together with a type name such as "int" or
     * "boolean".
     */
    public ConvertException(LogMsg msg,String type) {
        super(msg);
        this.type =type;
    }

    /**
     * Constructor
     *
     * @param msg Message
     */
    public ConvertException(LogMsg msg) {
        super(msg);
    }

    /**
     * Constructor
     *
     * @param statusCode Status Code on exception
     * @param msg Message
     */
    public ConvertException(int statusCode, LogMsg msg) {
        super(statusCode, msg);
    }

    /**
     * Constructor
     *
     * @param msg Message
     * @param cause Exception
     */
    public ConvertException(LogMsg msg, Throwable cause) {
        super(msg, cause);
    }

    /**
     * Constructor
     *
     * @param statusCode Status code
     * @param msg Message
     * @param cause Exception
     */
    public ConvertException(int statusCode, LogMsg msg, Throwable cause) {
        super(statusCode, msg, cause);
    }

}
