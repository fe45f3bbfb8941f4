/*
 * Stand-in for the device's native supervisor functions (JNI libraries of the storage's service
 * processor), which this machine lacks: the functions the supervisor's RMI server (SanRmiServer)
 * answers itself, found by its interface definitions (stubs/sanrmi/define). They answer from the
 * storages' RMI servers the supervisor manages (the service processor stand-in).
 */
package com.elbelio.sanproject.rmi.server.functions;

import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.data.SanDataException;
import com.elbelio.sanproject.data.SanList;
import com.elbelio.sanproject.data.SanObject;
import com.elbelio.sanproject.rmi.SanRemote;
import com.elbelio.sanproject.rmi.SanRequest;
import com.elbelio.sanproject.rmi.SanResponse;
import com.elbelio.sanproject.rmi.SanRmiException;
import com.elbelio.sanproject.rmi.server.SanRmiServer;
import com.elbelio.sanproject.rmi.server.managers.SanSubProcessManager;

import java.rmi.RemoteException;

/**
 * The storage management functions of the supervisor.
 */
public final class StorageManagementFunctions {

	private StorageManagementFunctions() {
	}

	/**
	 * SANreadAllStorageManagementServers: the management servers (serial, model number, control
	 * object bind name, addresses) of every storage whose RMI server is connected, as each of them
	 * reports its own.
	 *
	 * @return 0
	 */
	public static short readAllStorageManagementServers(SanData generalParameter, SanRequest request,
			SanResponse response) throws SanDataException, SanRmiException, RemoteException {
		SanList servers = response.newList("StorageManagementServers");
		SanSubProcessManager manager = SanRmiServer.getSubprocessManager();
		if (manager != null) {
			for (String name : manager.getServers()) {
				SanRemote server = manager.getServer(name);
				if (server == null) {
					continue;
				}
				SanResponse answer = server.invoke(generalParameter, server.newRequest(generalParameter, request.id()));
				SanList list = answer.errorCode() == 0 ? answer.getList("StorageManagementServers") : null;
				for (SanObject item : list == null ? new SanList("StorageManagementServers") : list) {
					SanObject copy = servers.addObj();
					for (String key : item.memberKeyList()) {
						copy.putMember(key, item.getMember(key));
					}
				}
			}
		}
		response.putInt(SanResponse.KEY_ERROR_CODE, 0);
		return 0;
	}
}
