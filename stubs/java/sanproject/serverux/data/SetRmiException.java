/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.serverux.data;

/**
 * Error reported by the service processor when a remote call that changes the storage (transaction, set methods, commit) failed.
 */
public class SetRmiException extends RmiException {
	private static final long serialVersionUID = 1L;

	public SetRmiException(int nErrCode, int nErrData, String errMsgEn, String errMsgJa) {
		super(nErrCode, nErrData, errMsgEn, errMsgJa);
	}
}
