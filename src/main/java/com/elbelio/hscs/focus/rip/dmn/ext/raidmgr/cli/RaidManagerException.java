package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.cmn.base.MsgDef;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;

/**
 * RAID Manager exception
 */
public class RaidManagerException extends ProcessInvocationException {

	private static final long serialVersionUID = 1L;

	private SsbCode ssbCode;

	/**
	 * constructor
	 * @param cause cause
	 */
	public RaidManagerException(ProcessInvocationException cause) {
		this(cause.getMsg(), cause.getProcessResult(), null);
	}

	/**
	 * constructor
	 * @param msg message
	 * @param ret process result
	 * @param ssbCode ssb code
	 */
	public RaidManagerException(LogMsg msg, ProcessResult ret, SsbCode ssbCode) {
		this(msg, ret, ssbCode, null);
	}

	/**
	 * constructor
	 * @param msg message
	 * @param ret process result
	 * @param ssbCode ssb code
	 * @param cause cause
	 */
	public RaidManagerException(LogMsg msg, ProcessResult ret, SsbCode ssbCode, Throwable cause) {
		super(msg, ret, cause);

		this.ssbCode = ssbCode;
		// Runs after super so that getDetailCode returns the value set by the parent constructor.
		detailCode = generateDetailCodeFromSsbCode(ssbCode, msg);
	}

	/**
	 * get ssb code
	 * @return ssb code
	 */
	public SsbCode getSsbCode() {
		return ssbCode;
	}

	/**
	 * generateDetailCode From SsbCode
	 * @param ssbCode ssb code
	 * @param msg message
	 * @return detail code
	 */
	private String generateDetailCodeFromSsbCode(SsbCode ssbCode, LogMsg msg) {
		// Falls back to the inherited detail code when msg is null, ssbCode is null, or ssbCode
		// has neither parts nor code.
		String returnValue = getDetailCode();
		if (msg != null) {
			MsgDef msgDef = msg.getMsgDef();
			if (null != ssbCode) {
				// Type 2 means both ssb parts are present, for example ID suffix + type + "-2-" +
				// ssb1 + "-" + ssb2.
				String type = "2";
				if (null != ssbCode.getSsb1() && null != ssbCode.getSsb2()) {
					// substring(4) drops the first four characters of the message ID and throws if
					// the ID is shorter than four.
					returnValue = msgDef.getMessageID().substring(4) + msgDef.getMessageType() + "-"
							+ type + "-" + ssbCode.getSsb1() + "-" + ssbCode.getSsb2();
				} else if (ssbCode.hasCode()) {
					// Type 3 uses the single code when the two ssb parts are not both present.
					type = "3";
					returnValue = msgDef.getMessageID().substring(4) + msgDef.getMessageType() + "-"
							+ type + "-" + ssbCode.getCode();
				}
			} else {
				returnValue = getDetailCode();
			}
		}
		return returnValue;
	}
}
