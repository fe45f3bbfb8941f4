/*
 * Stand-in for the storage's service processor (SVP), a device this machine lacks: a small RMI
 * server that answers the program's RMI calls from a model of one storage array. Not the device's
 * own code; see stubs/svp/ for its seed file.
 */
package svpstub;

import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;

import sanproject.common.RCobj_interface_CheckRet;
import sanproject.common.Robj_interface_RmiErrorChange;
import sanproject.common.Robj_interface_RmiErrorCodeManager;
import sanproject.serverux.data.GetRmiException;
import sanproject.serverux.data.RmiControlObj_07_05_07;
import sanproject.serverux.data.SANRmiException;

/**
 * The control object bound as "RMIControl": logs users in (one exported {@link SessionObject} per
 * successful login, bound in the registry under the name the login result carries) and answers
 * the storage type and the server versions the array supports.
 */
final class ControlObject implements RmiControlObj_07_05_07 {

	private final ArrayState state;
	private final Registry registry;
	/** TLS sockets for an HM800-series array (null: plain sockets). */
	private final RMIClientSocketFactory clientSockets;
	private final RMIServerSocketFactory serverSockets;

	ControlObject(ArrayState state, Registry registry, RMIClientSocketFactory clientSockets,
			RMIServerSocketFactory serverSockets) {
		this.state = state;
		this.registry = registry;
		this.clientSockets = clientSockets;
		this.serverSockets = serverSockets;
	}

	/**
	 * Checks the vendor ID against the ones the array accepts and the user and password against the
	 * array's users (or takes the program on the service processor's own account, see
	 * ArrayState.isProgramLogin), then exports a session for the user. The result carries the session's
	 * bind name in URL form (//host:port/name), as java.rmi.Naming looks it up (a TLS registry is
	 * asked for the bare name), and the vendor flags configured for the array.
	 */
	@Override
	public Object checkLicenseSx(String userID, String userPass, int vender, String clientIP, String userNameForAudit)
			throws RemoteException, SANRmiException {
		if (!state.acceptedVendorIds.contains(vender)) {
			throw SvpErrors.vendorRefused(vender);
		}
		boolean program = state.isProgramLogin(userID, vender);
		ArrayState.User user = program ? null : state.authenticate(userID, userPass);
		if (!program && user == null) {
			throw SvpErrors.authFailed();
		}
		String userName = program ? userID : user.name;
		String sessionName = state.newSessionName();
		SessionObject session = new SessionObject(state, registry, sessionName, userName);
		Main.SESSIONS.add(session);
		registry.rebind(sessionName, UnicastRemoteObject.exportObject(session, 0, clientSockets, serverSockets));
		Main.log("login of " + userName + " as " + sessionName);
		return new RCobj_interface_CheckRet(
				clientSockets != null ? sessionName : "//" + state.rmiHost + ":" + state.rmiPort + "/" + sessionName,
				state.makerBrand, state.partnerBrand, state.internal, state.external, state.oemType);
	}

	@Override
	public Robj_interface_RmiErrorChange getRmiErrorChange() throws RemoteException, SANRmiException {
		return new Robj_interface_RmiErrorChange();
	}

	@Override
	public Robj_interface_RmiErrorCodeManager getRmiErrorCodeManager() throws RemoteException, SANRmiException {
		return new Robj_interface_RmiErrorCodeManager();
	}

	@Override
	public String getStorageType() throws RemoteException, GetRmiException {
		return state.storageType;
	}

	/**
	 * @return true for every version up to the array's server version (versions are NN_NN_NN)
	 */
	@Override
	public boolean supportsServerVersion(String rmiVersion) throws RemoteException {
		return rmiVersion.compareTo(state.serverVersion) <= 0;
	}
}
