/*
 * Stand-in for the storage's service processor (SVP), a device this machine lacks: a small RMI
 * server that answers the program's RMI calls from a model of one storage array. Not the device's
 * own code; see stubs/svp/ for its seed file.
 */
package svpstub;

import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.data.SanDataException;
import com.elbelio.sanproject.data.SanList;
import com.elbelio.sanproject.data.SanObject;
import com.elbelio.sanproject.rmi.SanRemote;
import com.elbelio.sanproject.rmi.SanRequest;
import com.elbelio.sanproject.rmi.SanResponse;
import com.elbelio.sanproject.rmi.SanRmiErrorCode;
import com.elbelio.sanproject.rmi.SanRmiException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;
import java.util.Map;

/**
 * The supervisor of an HM800-series array, bound as com.elbelio.sanproject.rmi.supervisor.rmiserver
 * in the TLS registry: the key-value functions of the storage management servers (the array's
 * serial, model number, control object bind name and controller addresses), of the user's
 * authentication and resource locks, and of the users and user groups (ACC*). Requests that name
 * a storage (StorageInfo) must name this array.
 */
final class SupervisorObject implements SanRemote {

	/** Bind name of the supervisor (SanRmiServer.BINDNAME, RmiConstants' supervisor name). */
	static final String BIND_NAME = "com.elbelio.sanproject.rmi.supervisor.rmiserver";

	/** Key-value error codes: 0 done, 3000 refused (for authentication: bad credentials). */
	private static final int OK = 0;
	private static final int REFUSED = 3000;
	/** Message ID of a refused authentication (the code's CODE_20020_107095). */
	private static final int[] AUTH_FAILED_MESSAGE = { 20020, 107095 };

	private static final List<String> FUNCTIONS = Arrays.asList("SANreadAllStorageManagementServers",
			"SANauthenticateStorageUser", "SANlockResource", "SANunlockResource", "ACCreadAllUserNames",
			"ACCreadUserInfoEx", "ACCreadAllUserGroupNames", "ACCreadUserGroupInfoEx", "ACCreadAllRoles",
			"ACCcreateUser", "ACCaddUsersToUserGroup", "ACCremoveUsersFromUserGroup", "ACCupdatePassword",
			"ACCdeleteUsers", "ACCcreateUserGroup", "ACCupdateUserGroupName", "ACCupdateUserGroupRole",
			"ACCupdateUserGroupResourceGrpBmp", "ACCupdateUserGroupAllResourceGrp", "ACCdeleteUserGroups");

	private final ArrayState state;
	private long nextLockId = 1;

	SupervisorObject(ArrayState state) {
		this.state = state;
	}

	@Override
	public SanData newData(String dataId) throws RemoteException, SanRmiException {
		return SessionObject.generalParameter(dataId);
	}

	@Override
	public List<String> functionList(SanData generalParameter) throws RemoteException, SanRmiException {
		return new ArrayList<String>(FUNCTIONS);
	}

	@Override
	public SanRequest newRequest(SanData generalParameter, String functionId) throws RemoteException, SanRmiException {
		checkFunction(functionId);
		return new SanRequest(functionId);
	}

	@Override
	public SanResponse newResponse(SanData generalParameter, String functionId)
			throws RemoteException, SanRmiException {
		checkFunction(functionId);
		return new SanResponse(functionId);
	}

	@Override
	public SanResponse invoke(SanData generalParameter, SanRequest request) throws RemoteException, SanRmiException {
		if (request == null) {
			throw SanRmiErrorCode.newException(SanRmiErrorCode.NULL_REQUEST);
		}
		String id = request.id();
		checkFunction(id);
		try {
			checkStorage(generalParameter);
			SanResponse response = new SanResponse(id);
			int result;
			switch (id) {
			case "SANreadAllStorageManagementServers":
				result = storageManagementServers(response);
				break;
			case "SANauthenticateStorageUser":
				result = authenticate(request, response);
				break;
			case "SANlockResource":
				response.putLong("ResourcelockId", newLockId());
				response.putMember("ResourceGroupBitmap", request.getMember("ResourceGroupBitmap"));
				result = OK;
				break;
			case "SANunlockResource":
				result = OK;
				break;
			case "ACCreadAllUserNames":
			case "ACCreadUserInfoEx":
				result = users(request, response, id.equals("ACCreadUserInfoEx"));
				break;
			case "ACCreadAllUserGroupNames":
			case "ACCreadUserGroupInfoEx":
				result = userGroups(request, response, id.equals("ACCreadUserGroupInfoEx"));
				break;
			case "ACCreadAllRoles":
				SanList roles = response.newList("Roles");
				for (Map.Entry<String, BitSet> role : state.roles().entrySet()) {
					SanObject r = roles.addObj();
					r.putString("Name", role.getKey());
					r.putMember("AuthBitmap", role.getValue().clone());
					r.putBoolean("Builtin", true);
				}
				result = OK;
				break;
			default:
				result = change(id, request);
				Main.log(id + " on serial " + state.serialNumber + ": " + result);
				if (result == OK) {
					state.mirrorRoles();
				}
			}
			response.putInt(SanResponse.KEY_ERROR_CODE, result == OK ? OK : REFUSED);
			if (result != OK) {
				// the message ID carries the array's result code of a refused change
				SanObject errorInfo = response.newObj("ErrorInfo");
				errorInfo.putInt("ErrorCode", REFUSED);
				errorInfo.putMember("MessageId", id.equals("SANauthenticateStorageUser") ? AUTH_FAILED_MESSAGE.clone()
						: new int[] { 20020, result });
			}
			return response;
		} catch (SanDataException e) {
			throw SanRmiErrorCode.newException(SanRmiErrorCode.UNKNOWN_ERROR, e);
		}
	}

	private synchronized long newLockId() {
		return nextLockId++;
	}

	private static void checkFunction(String functionId) throws SanRmiException {
		if (!FUNCTIONS.contains(functionId)) {
			throw SanRmiErrorCode.newException(SanRmiErrorCode.INVALID_FUNCTION_ID, functionId);
		}
	}

	/** A request that names a storage must name this array. */
	private void checkStorage(SanData generalParameter) throws SanDataException, SanRmiException {
		SanObject storage = generalParameter == null ? null : generalParameter.getObj("StorageInfo");
		if (storage != null && (storage.getInt("SerialNumber") != state.serialNumber
				|| storage.getInt("Model") != state.modelNumber)) {
			throw SanRmiErrorCode.newException(SanRmiErrorCode.INVALID_STORAGE_INFO,
					storage.getMember("Model") + "/" + storage.getMember("SerialNumber"));
		}
	}

	/** The one storage of this supervisor, with its control object's name and its controllers' addresses. */
	private int storageManagementServers(SanResponse response) throws SanDataException {
		SanObject server = response.newList("StorageManagementServers").addObj();
		server.putInt("SerialNumber", state.serialNumber);
		server.putInt("Model", state.modelNumber);
		server.putString("SoftwareVersion", state.servProgVersion);
		server.putString("RmiControlObjBindName", state.controlBindName);
		server.putInt("Status", 1);
		server.putBoolean("Startup", true);
		SanObject system = server.newObj("StorageSystem");
		system.putString("ProductName", state.productName);
		ArrayState.ipv4Addresses(system, "IpAddresses", state.gumAddresses);
		system.newObj("ErrorInfo").putInt("ErrorCode", 0);
		return OK;
	}

	/** The user's role and resource group bits, or REFUSED for a wrong name or password. */
	private int authenticate(SanRequest request, SanResponse response) throws SanDataException {
		ArrayState.User user = state.authenticate(request.getString("UserName"), request.getString("Password"));
		if (user == null) {
			return REFUSED;
		}
		Object[] permissions = state.permissions(user);
		SanObject account = response.newObj("AccountInfo");
		account.putMember("AuthBitmap", permissions[0]);
		account.putMember("ResourceGroupBitmap", permissions[1]);
		account.putBoolean("AllResourceGroup", (Boolean) permissions[2]);
		return OK;
	}

	/** Users[]{Name}, with their details when asked for (of the named users, or all). */
	private int users(SanRequest request, SanResponse response, boolean details) throws SanDataException {
		List<String> names = names(request, "Users", "User");
		SanList list = response.newList("Users");
		for (ArrayState.User user : state.users()) {
			if (details && !names.isEmpty() && !names.contains(user.name)) {
				continue;
			}
			SanObject u = list.addObj();
			u.putString("Name", user.name);
			if (details) {
				SanList groups = u.newList("UserGroups");
				for (String group : user.groups) {
					groups.addObj().putString("Name", group);
				}
				u.putInt("Authentication", user.authentication);
				u.putBoolean("Builtin", user.builtin);
				u.putBoolean("AccountStatus", user.enabled);
			}
		}
		return OK;
	}

	/** UserGroups[]{Name}, with their details when asked for (of the named groups, or all). */
	private int userGroups(SanRequest request, SanResponse response, boolean details) throws SanDataException {
		List<String> names = names(request, "UserGroups", "UserGroup");
		SanList list = response.newList("UserGroups");
		for (ArrayState.UserGroup group : state.userGroups()) {
			if (details && !names.isEmpty() && !names.contains(group.name)) {
				continue;
			}
			SanObject g = list.addObj();
			g.putString("Name", group.name);
			if (details) {
				SanList roles = g.newList("Roles");
				for (String role : group.roles) {
					roles.addObj().putString("Name", role);
				}
				g.putMember("ResourceGroupBitmap", group.resourceGroupBits.clone());
				g.putBoolean("Builtin", group.builtin);
				g.putBoolean("AllResourceGroup", group.allResourceGroups);
			}
		}
		return OK;
	}

	/** Runs a user or user group change; answers ArrayState's result code. */
	private int change(String id, SanRequest request) throws SanDataException {
		SanObject user = request.getObj("User");
		SanObject group = request.getObj("UserGroup");
		switch (id) {
		case "ACCcreateUser": {
			List<String> groups = names(user, "UserGroups");
			Object status = user.getMember("AccountStatus");
			Object authentication = user.getMember("Authentication");
			int result = state.addUser(user.getString("Name"), user.getString("Password"),
					authentication == null ? 1 : (Integer) authentication, groups.toArray(new String[0]),
					status == null || (Boolean) status);
			mirrorUser(result, user.getString("Name"), user.getString("Password"));
			return result;
		}
		case "ACCupdatePassword": {
			int result = state.changeUser(2, user.getString("Name"), user.getString("NewPassword"), null);
			mirrorUser(result, user.getString("Name"), user.getString("NewPassword"));
			return result;
		}
		case "ACCaddUsersToUserGroup":
		case "ACCremoveUsersFromUserGroup":
			for (String name : names(request, "Users", null)) {
				int result = state.changeUser(id.startsWith("ACCadd") ? 3 : 4, name, null,
						new String[] { group.getString("Name") });
				if (result != OK) {
					return result;
				}
			}
			return OK;
		case "ACCdeleteUsers":
			for (String name : names(request, "Users", null)) {
				int result = state.deleteUser(name);
				mirrorUser(result, name, null);
				if (result != OK) {
					return result;
				}
			}
			return OK;
		case "ACCcreateUserGroup":
			return state.addUserGroup(group.getString("Name"), names(group, "Roles").toArray(new String[0]),
					(BitSet) group.getMember("ResourceGroupBitmap"), Boolean.TRUE.equals(group.getMember("AllResourceGroup")));
		case "ACCupdateUserGroupName":
			return state.changeUserGroup(group.getString("Name"), group.getString("NewName"), null, null, null);
		case "ACCupdateUserGroupRole":
			return state.changeUserGroup(group.getString("Name"), null, names(group, "Roles").toArray(new String[0]), null,
					null);
		case "ACCupdateUserGroupResourceGrpBmp":
			BitSet bits = (BitSet) group.getMember("ResourceGroupBitmap");
			return state.changeUserGroup(group.getString("Name"), null, null, bits == null ? new BitSet() : bits, null);
		case "ACCupdateUserGroupAllResourceGrp":
			return state.changeUserGroup(group.getString("Name"), null, null, null,
					Boolean.TRUE.equals(group.getMember("AllResourceGroup")));
		case "ACCdeleteUserGroups":
			return state.deleteUserGroups(names(request, "UserGroups", null));
		default:
			return ArrayState.USER_BAD_REQUEST;
		}
	}

	/** Keeps the RAID Manager stand-in's users (raidcom -login) in step with this array's users. */
	private void mirrorUser(int result, String name, String password) {
		if (result == OK) {
			try {
				state.raidManagerState.setUser(name, password);
			} catch (IOException e) {
				Main.log("cannot update the RAID Manager stand-in's users: " + e);
			}
		}
	}

	/** The names of a list of {Name} objects, plus the name of the single object when one is given. */
	private static List<String> names(SanObject parent, String listKey, String objKey) throws SanDataException {
		List<String> names = parent == null ? new ArrayList<String>() : names(parent, listKey);
		SanObject single = parent == null || objKey == null ? null : parent.getObj(objKey);
		if (single != null && single.getString("Name") != null) {
			names.add(single.getString("Name"));
		}
		return names;
	}

	private static List<String> names(SanObject parent, String listKey) throws SanDataException {
		List<String> names = new ArrayList<String>();
		Object list = parent == null ? null : parent.getMember(listKey);
		if (list instanceof SanList) {
			for (SanObject item : (SanList) list) {
				names.add(item.getString("Name"));
			}
		}
		return names;
	}
}
