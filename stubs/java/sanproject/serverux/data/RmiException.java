/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.serverux.data;

/**
 * Error reported by the service processor for a remote call: the error code (nErrCode, nErrData)
 * and its message in English and in Japanese.
 */
public class RmiException extends Exception {
	private static final long serialVersionUID = 1L;

	/** First element of the error code (the part that reports it). */
	public int nErrCode;
	/** Second element of the error code. */
	public int nErrData;

	protected String errMsgEn;
	protected String errMsgJa;

	public RmiException(int nErrCode, int nErrData, String errMsgEn, String errMsgJa) {
		super(nErrCode + "-" + nErrData + " " + errMsgEn);
		this.nErrCode = nErrCode;
		this.nErrData = nErrData;
		this.errMsgEn = errMsgEn;
		this.errMsgJa = errMsgJa;
	}

	public String getErrMsgEn() {
		return errMsgEn;
	}

	public String getErrMsgJa() {
		return errMsgJa;
	}
}
