/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.serverux.data;

/**
 * Error reported by the service processor when a remote call that reads information failed.
 */
public class GetRmiException extends RmiException {
	private static final long serialVersionUID = 1L;

	public GetRmiException(int nErrCode, int nErrData, String errMsgEn, String errMsgJa) {
		super(nErrCode, nErrData, errMsgEn, errMsgJa);
	}
}
