package com.elbelio.hscs.focus.rip.fw.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.List;
import java.util.Locale;

public class RipException extends Exception {

	/**
	 * This message is the text returned by getMessage and getLocalizedMessage. A null message
	 * makes both of them throw.
	 */
	private LogMsg msg;
	
	/** 
	 *  Message ID (from its fifth character) and message type, followed by "-" and
	 *  the detail of the cause or the type digit zero (means exception).
	 */
    protected String detailCode;

    /**
     * This digit closes every detail code built from a message alone.
     */
    private static final String TYPE="0";
    
	/**
	 * Constructor.
	 * @param msg command message
	 */
	public RipException(LogMsg msg){
		this.msg = msg;
		this.detailCode = this.generateDetailCode(msg);
	}

	/**
	 * Constructor.
	 * @param msg command message
	 * @param cause Exception object
	 */
	public RipException(LogMsg msg, Throwable cause){
		super(cause);
		this.msg = msg;
		this.detailCode = this.generateDetailCode(msg, cause);
	}

	/**
	 * Constructor.
	 * @param msg command message
	 * @param cause Exception object
	 * @param suppressed Suppressed exception object
	 */
	public RipException(LogMsg msg, Throwable cause, List<Throwable> suppressed){
		// The this(msg, cause) call has already set the detail code, so the later assignment gives
		// the same value. A null suppressed list throws.
		this(msg, cause);
		for (Throwable t : suppressed){
		    super.addSuppressed(t);
		}
		this.detailCode = this.generateDetailCode(msg, cause);
	}
	
	public LogMsg getMsg(){
		return this.msg;
	}
	public String getLocalizedMessage(){
		return this.msg.format(Locale.getDefault());
	};
	public String getMessage(){
		return this.msg.format(Locale.getDefault());
	}
	public String getDetailCode(){
	    return this.detailCode;
	}
    public void setDetailCode(String detailCode) {
        this.detailCode = detailCode;
    }

	/**
	 * Returns the text for the maintenance (trace) log: the message with its ID and type, the
	 * detail code and the class of the cause. Subclasses tell what they know of the failure instead.
	 */
	public String toMaintenanceMessage(){
		StringBuilder result = new StringBuilder("msg=").append(this.msg.format(Locale.getDefault()));
		result.append(",detailCode=").append(this.detailCode);
		result.append(",cause=").append(this.getCause() == null ? "null" : this.getCause().getClass().getName());
		return result.toString();
	}

    
	/**
	 * Produces the message-ID part followed by "-0". A null message falls back to the common
	 * unexpected-error message.
	 */
	protected String generateDetailCode(LogMsg msg){
	        if (null != msg){
	    		return new StringBuilder()
	    			.append(this.generateMidForDetailCode(msg))
	    			.append("-").append(TYPE).toString();
	        } else {
	        	
	        	return new StringBuilder()
					.append(this.generateMidForDetailCode(RipMessage.get().COMMON_UNEXPECTED_ERROR()))
					.append("-").append(TYPE).toString();
	        }
	}

	protected String generateDetailCode(LogMsg msg, Throwable cause){
	        // reuse the cause's detail after its own message part
    		if (cause instanceof RipException && msg != null){
    			RipException re = (RipException)cause;
    			String detail = re.getDetailCode();
    			if (detail != null){
    		
    				// A cause detail code shorter than six characters makes this substring call
    				// throw.
    				return this.generateMidForDetailCode(msg) + detail.substring(6);
    			}
    		}
    		return this.generateDetailCode(msg);
	}
	protected String generateMidForDetailCode(LogMsg msg){
		// Takes the message ID from index 4 onward and appends the message type. An ID shorter
		// than four characters throws.
		return msg.getMsgDef().getMessageID().substring(4) + msg.getMsgDef().getMessageType();
	}
}
