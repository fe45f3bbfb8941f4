/*
 * Serves remote calls for a set of functions described by JSON definitions, either answering them
 * in this process or relaying them to another server object chosen from the caller's storage
 * details. readDatas and readInterfaces fill the datas, interfaces and generalParameter fields,
 * from a directory or from the jar's define folder; until the maps are set, newRequest,
 * newResponse, newData and invoke answer locally only with SERVER_NOT_READY. The calls that take a
 * GeneralParameter check the server status, validate that parameter, then branch on whether it
 * carries a StorageInfo object: without one they use the loaded interfaces, with one they forward
 * the same call to the RMI server subprocess named from model and serial number. Each loaded
 * interface resolves to either a static Java method found by reflection or a native function index
 * loaded through JNIFunctions.
 */
package com.elbelio.sanproject.rmi.server;

import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.data.SanDataException;
import com.elbelio.sanproject.data.SanDataUtility;
import com.elbelio.sanproject.data.SanObject;
import com.elbelio.sanproject.rmi.SanInterface;
import com.elbelio.sanproject.rmi.SanRemote;
import com.elbelio.sanproject.rmi.SanRequest;
import com.elbelio.sanproject.rmi.SanResponse;
import com.elbelio.sanproject.rmi.SanRmiErrorCode;
import com.elbelio.sanproject.rmi.SanRmiException;
import com.elbelio.sanproject.rmi.server.functions.JNIFunctions;
import com.elbelio.sanproject.util.SanLogger;
import com.elbelio.sanproject.util.SanProcess;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.rmi.RemoteException;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.ServerNotActiveException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Logger;

/**
 * Exported through UnicastRemoteObject on construction, so one instance serves concurrent RMI
 * calls that read the datas and interfaces maps.
 */
public class SanRemoteObject extends UnicastRemoteObject implements SanRemote {

	/**
	 * Package prefix joined with an interface's "class" attribute to build the fully qualified
	 * class name passed to Class.forName.
	 */
	public static final String PACKAGE_FUNCTIONS = "com.elbelio.sanproject.rmi.server.functions";
	/**
	 * Folder name under "define/" in the jar for interface definitions; the jar scan also keeps
	 * any entry whose name merely contains it.
	 */
	public static final String DIRECTORY_INTERFACE = "define_interface";
	/**
	 * Folder name under "define/" in the jar for data definitions, matched the same way as the
	 * interface folder.
	 */
	public static final String DIRECTORY_DATA = "define_data";

	/**
	 * Function ids removed from functionList's answer; they stay in the interfaces map.
	 */
	protected static String[] privateFunctionIdList = {
			"SANstopServer"
	};

	/**
	 * Set by initialize from SanRmiServer, so every constructor must call initialize before any
	 * method logs.
	 */
	protected Logger logger;

	/**
	 * Data templates keyed by their id; null until a readDatas call completes, and replaced
	 * wholesale by each later call.
	 */
	protected HashMap<String, SanData> datas = null;
	/**
	 * Interface definitions keyed by function id, holding resolved "method_obj" or
	 * "function_index" attributes; null until readInterfaces runs.
	 */
	protected HashMap<String, SanInterface> interfaces = null;
	/**
	 * The data entry whose id is "GeneralParameter" from the last readDatas, or null when no such
	 * file was read.
	 */
	protected SanData generalParameter = null;

	public SanData getGeneralParameter() {
		return generalParameter;
	}

	/**
	 * Exports on an anonymous port chosen by the RMI runtime.
	 */
	public SanRemoteObject() throws RemoteException {
		super();
		initialize();
	}

	/**
	 * Exports on the given port; 0 lets the runtime pick one.
	 */
	public SanRemoteObject(int port) throws RemoteException {
		super(port);
		initialize();
	}

	/**
	 * Exports on the given port using the given socket factories for client and server
	 * connections.
	 */
	public SanRemoteObject(int port,
			RMIClientSocketFactory clientSocketFactory,
			RMIServerSocketFactory serverSocketFactory)
					throws RemoteException {
		super(port, clientSocketFactory, serverSocketFactory);
		initialize();
	}

	/**
	 * Called by every constructor after export; subclasses overriding it must keep the logger
	 * assignment.
	 */
	protected void initialize() {
		logger = SanRmiServer.getLogger();
	}

	/**
	 * Runs one function call. The result is null-checked only on the local path; on the forwarding
	 * path a null request is passed on unchanged. Any exception other than RemoteException or
	 * SanRmiException is logged and replaced by UNKNOWN_ERROR, so clients never see raw runtime
	 * exceptions from this method.
	 */
	@Override
	public SanResponse invoke(SanData generalParameter, SanRequest request)
			throws RemoteException, SanRmiException {

		long start = System.currentTimeMillis();

		// Return code of a Java function, kept only for the timing log; it stays 0 for native and
		// forwarded calls.
		short res = 0;

		String clientHostName = null;
		String clientHostInfo = null;

		String functionId = null;
		SanResponse sanResponse = null ;
		int[] storageInfo = null;

		try{
			logger.info(String.format("SanRemoteObject(Supervisor)::invoke() called, Func = %s", request.key() ));

			// Status comes first so a server that is not running rejects the call before any
			// parameter is read.
			checkRmiServerStatus();

			clientHostInfo = getClientHostInfo();
			// Also validates that generalParameter is non-null and has id "GeneralParameter",
			// which the following calls rely on.
			clientHostName = getClientHostName(generalParameter);
			// Null means handle locally; otherwise a two-element array of model and serial number
			// selects the subprocess.
			storageInfo = getStorageInfo(generalParameter);

			// mark the account info (creating it if absent) with ModelKV
			SanObject accountInfo = generalParameter.getObj("AccountInfo");
			if( accountInfo != null ) {
				logger.info("SanRemoteObject(Supervisor), AccountInfo is not null.");
				logger.info(String.format("SanRemoteObject(Supervisor), UserName = %s", accountInfo.getString("UserName")));
				accountInfo.putBoolean("ModelKV", true);
			}
			else {
				logger.info("SanRemoteObject(Supervisor), AccountInfo is null!!");
				generalParameter.newObj("AccountInfo").putBoolean("ModelKV", true);
			}

			if( storageInfo == null ) 	{
				if( interfaces == null ) {
					throw SanRmiErrorCode.newException(SanRmiErrorCode.SERVER_NOT_READY);
				}
				if( request == null ) {
					throw SanRmiErrorCode.newException(SanRmiErrorCode.NULL_REQUEST);
				}

				functionId = request.id();

				logger.info(String.format("functionId=%s %s", functionId, SanRmiServer.getMemoryInfo()));

				SanInterface si = interfaces.get(functionId);
				if( si == null ) {
					throw SanRmiErrorCode.newException(SanRmiErrorCode.INVALID_FUNCTION_ID, "FunctionId=" + functionId);
				}
				// A clone of the stored template is filled by the function, so the template in
				// interfaces is not handed to it directly.
				sanResponse = si.getResponse().clone();

				// native functions go through JNI, others through reflection
				if( (Boolean)si.getAttr("native") )
				{
					logger.info("SanRemoteObject(Supervisor), nativeinvokeinvoke()");
					// The function index is the one returned by JNIFunctions.loadNativeFunctions
					// when the library was loaded.
					JNIFunctions.nativeinvoke((Integer)si.getAttr("function_index"), generalParameter, request, sanResponse);
				}
				else
				{
					// A static method resolved by readInterfaces with parameters (SanData,
					// SanRequest, SanResponse).
					Method m = (Method)si.getAttr("method_obj");
					try
					{
						logger.info("SanRemoteObject(Supervisor), method.invoke()");
						// A null receiver works only because the method is static; the cast
						// requires it to return short, boxed to Short by reflection.
						res = (Short)m.invoke(null, generalParameter, request, sanResponse);
					}
					catch(IllegalAccessException e)
					{
						logger.warning(SanLogger.getStackTrace(e));
						throw SanRmiErrorCode.newException( SanRmiErrorCode.UNKNOWN_ERROR );
					}
					catch(IllegalArgumentException e)
					{
						logger.warning(SanLogger.getStackTrace(e));
						throw SanRmiErrorCode.newException( SanRmiErrorCode.UNKNOWN_ERROR );
					}
					catch(InvocationTargetException e)
					{
						if( e.getCause() != null && e.getCause() instanceof SanRmiException )
						{
							throw (SanRmiException) e.getCause();
						}
						logger.warning(SanLogger.getStackTrace(e));
						throw SanRmiErrorCode.newException( SanRmiErrorCode.UNKNOWN_ERROR );
					}
				}



			}
			else {

			// Example: StorageInfo {Model: 5, SerialNumber: 10} gives model 5 and serialnumber 10,
			// which name the target through SanProcess.createName.
			int model = storageInfo[0];
			int serialnumber = storageInfo[1];


			if( request != null ) {
				functionId = request.id();
			}

			logger.info(String.format("[Forwarding:%s] clientHostInfo=%s, clientHostName=%s, storageInfo{model=%d, serialnumber=%d} %s",
					functionId, clientHostInfo, clientHostName, model, serialnumber, SanRmiServer.getMemoryInfo()));


			// forward to the RMI server subprocess of the storage
			String name = SanProcess.createName(model, serialnumber, "rmiserver");

			SanRemote server = SanRmiServer.getSubprocessManager().getServer(name);

			// No registered subprocess under that name, so the storage details are reported back
			// as invalid.
			if( server == null ) {
				throw SanRmiErrorCode.newException(SanRmiErrorCode.INVALID_STORAGE_INFO,
						String.format("GeneralParameter.StorageInfo.{Model=%s, SerialNumber=%s}", storageInfo[0], storageInfo[1]));
			}

			// The forwarded server receives the same generalParameter, StorageInfo included, and
			// its response is returned as is.
			sanResponse = server.invoke(generalParameter, request);

			}

		}
		catch( RemoteException e ) {
			logger.warning(String.format("Error : clientHostInfo=%s, clientHostName=%s : %s", clientHostInfo, clientHostName, SanLogger.getStackTrace(e)));
			throw e;
		}
		catch( SanRmiException e ) {
			logger.warning(String.format("Error : clientHostInfo=%s, clientHostName=%s : %s", clientHostInfo, clientHostName, SanLogger.getStackTrace(e)));
			throw e;
		}
		catch( Exception e ) {
			logger.warning(SanLogger.getStackTrace(e));
			throw SanRmiErrorCode.newException(SanRmiErrorCode.UNKNOWN_ERROR);
		}


		// Reached only when no exception escaped, so failed calls are never timed.
		long end = System.currentTimeMillis();

		if( storageInfo == null ) {
			logger.info(String.format("[ProcessingTime=%dmsec] clientHostInfo=%s, clientHostName=%s, functionId=%s, result=%d %s",
					(end-start), clientHostInfo, clientHostName, functionId,  res, SanRmiServer.getMemoryInfo()));
		}
		else
		{
			logger.info(String.format("[ProcessingTime=%dmsec] clientHostInfo=%s, clientHostName=%s, storageInfo{model=%d, serialnumber=%d} %s",
					(end-start), clientHostInfo, clientHostName, storageInfo[0], storageInfo[1], SanRmiServer.getMemoryInfo()));
		}

		return sanResponse;
	}


	/**
	 * Returns a fresh request to be filled by the client for the given function id, either a clone
	 * of the local template or one obtained from the storage's subprocess. Same status, parameter
	 * and forwarding checks as invoke; unlike invoke, runtime exceptions are not converted and
	 * propagate as thrown.
	 */
	@Override
	public SanRequest newRequest(SanData generalParameter, String functionId)
	throws RemoteException, SanRmiException {

		logger.info(String.format("Accept. functionId=%s", functionId));

		SanRequest request;

		long start = System.currentTimeMillis();

		String clientHostName = null;
		String clientHostInfo = null;
		int[] storageInfo = null;


		try {
			checkRmiServerStatus();

			clientHostInfo = getClientHostInfo();
			clientHostName = getClientHostName(generalParameter);
			storageInfo = getStorageInfo(generalParameter);

			if( storageInfo == null ) {
				if( interfaces == null ) {
					throw SanRmiErrorCode.newException(SanRmiErrorCode.SERVER_NOT_READY);
				}
				SanInterface si = interfaces.get(functionId);
				if( si == null ) {
					throw SanRmiErrorCode.newException(SanRmiErrorCode.INVALID_FUNCTION_ID, "FunctionId=" + functionId);
				}
				// Cloning keeps clients from receiving the template stored in the interfaces map.
				request = si.getRequest().clone();
			}
			else {
				int model = storageInfo[0];
				int serialnumber = storageInfo[1];

				// forward to the RMI server subprocess of the storage
				String name = SanProcess.createName(model, serialnumber, "rmiserver");

				SanRemote server = SanRmiServer.getSubprocessManager().getServer(name);

				if( server == null ) {
					throw SanRmiErrorCode.newException(SanRmiErrorCode.INVALID_STORAGE_INFO,
							String.format("GeneralParameter.StorageInfo.{Model=%s, SerialNumber=%s}", storageInfo[0], storageInfo[1]));
				}

				// Delegates to the subprocess, which answers from its own loaded interfaces.
				request = server.newRequest(generalParameter, functionId);
			}

		}
		catch( RemoteException e ) {
			logger.warning(String.format("Error : clientHostInfo=%s, clientHostName=%s : %s", clientHostInfo, clientHostName, SanLogger.getStackTrace(e)));
			throw e;
		}
		catch( SanRmiException e ) {
			logger.warning(String.format("Error : clientHostInfo=%s, clientHostName=%s : %s", clientHostInfo, clientHostName, SanLogger.getStackTrace(e)));
			throw e;
		}

		long end = System.currentTimeMillis();

		if( storageInfo == null ) {
			logger.info(String.format("[ProcessingTime=%dmsec] clientHostInfo=%s, clientHostName=%s, functionId=%s",
					(end-start), clientHostInfo, clientHostName, functionId));
		}
		else {
			logger.info(String.format("[ProcessingTime=%dmsec] clientHostInfo=%s, clientHostName=%s, storageInfo{model=%s, serialnumber=%s}",
					(end-start), clientHostInfo, clientHostName, storageInfo[0], storageInfo[1]));
		}
		return request;
	}


	/**
	 * Returns an empty response for the function id, by the same local or forwarded path as
	 * newRequest.
	 */
	@Override
	public SanResponse newResponse(SanData generalParameter, String functionId)
			throws RemoteException, SanRmiException {
		SanResponse response;

		logger.info(String.format("Accept. functionId=%s", functionId));

		long start = System.currentTimeMillis();

		String clientHostName = null;
		String clientHostInfo = null;
		int[] storageInfo = null;

		try {
			checkRmiServerStatus();

			clientHostInfo = getClientHostInfo();
			clientHostName = getClientHostName(generalParameter);
			storageInfo = getStorageInfo(generalParameter);

			if( storageInfo == null ) {
				if( interfaces == null ) {
					throw SanRmiErrorCode.newException(SanRmiErrorCode.SERVER_NOT_READY);
				}
				SanInterface si = interfaces.get(functionId);
				if( si == null ) {
					throw SanRmiErrorCode.newException(SanRmiErrorCode.INVALID_FUNCTION_ID, "FunctionId=" + functionId);
				}
				response = si.getResponse().clone();
			}
			else {
				int model = storageInfo[0];
				int serialnumber = storageInfo[1];

				// forward to the RMI server subprocess of the storage
				String name = SanProcess.createName(model, serialnumber, "rmiserver");

				SanRemote server = SanRmiServer.getSubprocessManager().getServer(name);

				if( server == null ) {
					throw SanRmiErrorCode.newException(SanRmiErrorCode.INVALID_STORAGE_INFO,
							String.format("GeneralParameter.StorageInfo.{Model=%s, SerialNumber=%s}", storageInfo[0], storageInfo[1]));
				}

				response = server.newResponse(generalParameter, functionId);
			}
		}
		catch( RemoteException e ) {
			logger.warning(String.format("Error : clientHostInfo=%s, clientHostName=%s : %s", clientHostInfo, clientHostName, SanLogger.getStackTrace(e)));
			throw e;
		}
		catch( SanRmiException e ) {
			logger.warning(String.format("Error : clientHostInfo=%s, clientHostName=%s : %s", clientHostInfo, clientHostName, SanLogger.getStackTrace(e)));
			throw e;
		}

		long end = System.currentTimeMillis();
		if( storageInfo == null ) {
			logger.info(String.format("[ProcessingTime=%dmsec] clientHostInfo=%s, clientHostName=%s, functionId=%s",
					(end-start), clientHostInfo, clientHostName, functionId));
		}
		else
		{
			logger.info(String.format("[ProcessingTime=%dmsec] clientHostInfo=%s, clientHostName=%s, storageInfo{model=%s, serialnumber=%s}",
					(end-start), clientHostInfo, clientHostName, storageInfo[0], storageInfo[1]));
		}
		return response;
	}


	/**
	 * Returns a clone of the data template with the given id. Unlike the other calls it takes no
	 * GeneralParameter and never forwards, so it always answers from this process's datas map.
	 */
	@Override
	public SanData newData(String dataId)
			throws RemoteException, SanRmiException {
		SanData data;

		long start = System.currentTimeMillis();

		try {

			checkRmiServerStatus();

			if( datas == null ) {
				throw SanRmiErrorCode.newException(SanRmiErrorCode.SERVER_NOT_READY);
			}
			// Unknown ids, including null, find no entry and yield INVALID_DATA_ID.
			data = datas.get(dataId);
			if( data == null ) {
				throw SanRmiErrorCode.newException(SanRmiErrorCode.INVALID_DATA_ID, String.format("DataId=%s", dataId));
			}

		}
		catch( SanRmiException e ) {
			logger.warning(String.format("Error :  %s", SanLogger.getStackTrace(e)));
			throw e;
		}

		long end = System.currentTimeMillis();

		logger.info(String.format("[ProcessingTime=%dmsec] dataId=%s",
				(end-start), dataId));

		return data.clone();
	}


	/**
	 * Lists the callable function ids, sorted, either from this process or from the storage's
	 * subprocess.
	 */
	@Override
	public List<String> functionList(SanData generalParameter)
			throws RemoteException, SanRmiException {

		List<String> functions;

		long start = System.currentTimeMillis();

		String clientHostName = null;
		String clientHostInfo = null;
		int[] storageInfo = null;

		try {
			checkRmiServerStatus();

			clientHostInfo = getClientHostInfo();
			clientHostName = getClientHostName(generalParameter);
			storageInfo = getStorageInfo(generalParameter);

			if( storageInfo == null ) {

				// A copy of the key set, so removing private ids and sorting leave the interfaces
				// map untouched.
				functions = new ArrayList<String>(interfaces.keySet());
				// private functions are not listed
				for( String functionId : SanRemoteObject.privateFunctionIdList ) {
					functions.remove(functionId);
				}
				Collections.sort(functions);
			}
			else {
				int model = storageInfo[0];
				int serialnumber = storageInfo[1];

				// forward to the RMI server subprocess of the storage
				String name = SanProcess.createName(model, serialnumber, "rmiserver");

				SanRemote server = SanRmiServer.getSubprocessManager().getServer(name);

				if( server == null ) {
					throw SanRmiErrorCode.newException(SanRmiErrorCode.INVALID_STORAGE_INFO,
							String.format("GeneralParameter.StorageInfo.{Model=%s, SerialNumber=%s}", storageInfo[0], storageInfo[1]));
				}

				functions = server.functionList(generalParameter);
			}
		}
		catch( RemoteException e ) {
			logger.warning(String.format("Error :  clientHostInfo=%s, clientHostName=%s : %s", clientHostInfo, clientHostName, SanLogger.getStackTrace(e)));
			throw e;
		}
		catch( SanRmiException e ) {
			logger.warning(String.format("Error :  clientHostInfo=%s, clientHostName=%s : %s", clientHostInfo, clientHostName, SanLogger.getStackTrace(e)));
			throw e;
		}

		long end = System.currentTimeMillis();

		if( storageInfo == null ) {
			logger.info(String.format("[ProcessingTime=%dmsec] clientHostInfo=%s, clientHostName=%s",
					(end-start), clientHostInfo, clientHostName));
		}
		else {
			logger.info(String.format("[ProcessingTime=%dmsec] clientHostInfo=%s, clientHostName=%s, storageInfo{model=%s, serialnumber=%s}",
					(end-start), clientHostInfo, clientHostName, storageInfo[0], storageInfo[1]));
		}

		return functions;
	}


	/**
	 * Returns the caller's host as reported by RMI, or null with a logged warning when called
	 * outside a remote call.
	 */
	protected String getClientHostInfo() {
		String str = null;
		try {
			str = getClientHost();
		} catch (ServerNotActiveException e) {
			logger.warning(SanLogger.getStackTrace(e));
		}

		return str;
	}

	/**
	 * Requires a GeneralParameter with id "GeneralParameter" and a ClientInfo object holding a
	 * HostName member; each missing piece gives its own error code. Data access errors become
	 * UNKNOWN_ERROR.
	 */
	protected String getClientHostName(SanData generalParameter) throws SanRmiException {
		String clientName = null;

		try {
			if( generalParameter == null || generalParameter.id().equals("GeneralParameter") == false ) {
				throw SanRmiErrorCode.newException(SanRmiErrorCode.NULL_GENERAL_PARAMETER);
			}
			SanObject clientInfo = generalParameter.getObj("ClientInfo");
			if( clientInfo == null ) {
				throw SanRmiErrorCode.newException(SanRmiErrorCode.INVALID_CLIENT_INFO,
						String.format("GeneralParameter.ClientInfo=null", clientInfo));
			}
			// The cast fails if HostName holds a non-string value.
			clientName = (String)clientInfo.getMember("HostName");
			if( clientName == null ) {
				throw SanRmiErrorCode.newException(SanRmiErrorCode.INVALID_CLIENT_INFO,
						String.format("GeneralParameter.ClientInfo.HostName=null"));
			}

		}
		catch( SanDataException e ) {
			logger.warning(SanLogger.getStackTrace(e));
			throw SanRmiErrorCode.newException(SanRmiErrorCode.UNKNOWN_ERROR);
		}
		return clientName;
	}


	/**
	 * Returns {Model, SerialNumber} when StorageInfo is present, null otherwise. Read errors on
	 * either member become UNKNOWN_ERROR rather than a partial array.
	 */
	protected int[] getStorageInfo(SanData generalParameter) throws SanRmiException {

		int[] storageInfo = null;
		try {
			SanObject obj = generalParameter.getObj("StorageInfo");
			if(obj != null) {
				storageInfo = new int[2];
				storageInfo[0] = obj.getInt("Model");
				storageInfo[1] = obj.getInt("SerialNumber");
			}
		}
		catch( SanDataException e ) {
			logger.warning(SanLogger.getStackTrace(e));
			throw SanRmiErrorCode.newException(SanRmiErrorCode.UNKNOWN_ERROR);
		}
		return storageInfo;
	}


	/**
	 * Returns {UserName, Password} from AccountInfo, or null when that object is absent; read
	 * errors become UNKNOWN_ERROR.
	 */
	protected String[] getAccountInfo(SanData generalParameter) throws SanRmiException {

		String[] accountInfo = null;
		try {
			SanObject obj = generalParameter.getObj("AccountInfo");
			if(obj != null) {
				accountInfo = new String[2];
				accountInfo[0] = obj.getString("UserName");
				accountInfo[1] = obj.getString("Password");
			}
		}
		catch( SanDataException e ) {
			logger.warning(SanLogger.getStackTrace(e));
			throw SanRmiErrorCode.newException(SanRmiErrorCode.UNKNOWN_ERROR);
		}
		return accountInfo;
	}


	/**
	 * Loads data templates from the .json files directly inside dir, without descending into
	 * subfolders. A null dir or one that cannot be listed leaves the current state unchanged. A
	 * file that fails to parse is logged and skipped; when two files share an id, the one listed
	 * later wins.
	 */
	public void readDatas(File dir) {

		if( dir == null ) {
			return ;
		}

		File[] files = dir.listFiles();
		if( files == null ){
			return;
		}

		HashMap<String, SanData> dataList = new HashMap<String, SanData>();

		for( File file: files ) {
			String fileName = file.getName();
			if( file.isFile() && fileName.endsWith(".json") ) {
				logger.info(String.format("data=%s", fileName));
				try {
					SanData data = SanDataUtility.readDataFromJSON(file);
					dataList.put(data.id(), data);
				}
				catch( SanDataException e ) {
					logger.warning(SanLogger.getStackTrace(e));
				}
			}
		}

		// Both fields are assigned only after the whole directory is read, so callers never see a
		// half-filled map.
		this.generalParameter = dataList.get("GeneralParameter");

		datas = dataList;
	}


	/**
	 * Loads data templates from the jar that holds this class. The resource URL's connection is
	 * cast to JarURLConnection, so the definitions must be packaged inside a jar. A parse or IO
	 * error stops the scan, yet the entries read so far are still installed.
	 */
	public void readDatas() {

		// data definitions are read from the jar
		HashMap<String, SanData> dataList = new HashMap<String, SanData>();

		JarFile jarFile = null ;
		try {
			// getJarFile gives the whole jar, so every entry is scanned and filtered by name
			// below.
			jarFile = ((JarURLConnection)getClass().getClassLoader().getResource("define/" + DIRECTORY_DATA + "/").openConnection()).getJarFile() ;
			Enumeration<JarEntry> en = jarFile.entries();
			while( en.hasMoreElements() ){
				JarEntry entry = en.nextElement() ;
				// A name filter rather than a prefix test, so any path containing "define_data"
				// and ending in .json is taken.
				if( entry.isDirectory() == false && entry.getName().contains(DIRECTORY_DATA) && entry.getName().endsWith(".json") ) {
					InputStream infile = getClass().getClassLoader().getResourceAsStream(entry.getName());
					logger.info(entry.getName());
					SanData data = SanDataUtility.readDataFromJSON(infile, entry.getName());
					dataList.put(data.id(), data);
				}
			}
		} catch (SanDataException e) {
			logger.warning(SanLogger.getStackTrace(e));
		} catch ( IOException e ){
			logger.warning(SanLogger.getStackTrace(e));
		} finally {
			try {
				if(jarFile!=null) {
					jarFile.close();
				}
			} catch (IOException e) {
				logger.warning(SanLogger.getStackTrace(e));
			}
		}

		this.generalParameter = dataList.get("GeneralParameter");

		datas = dataList;
	}

	/**
	 * Loads interface definitions from the .json files directly inside dir and resolves each to
	 * something callable. Files with a "class" attribute become Java interfaces, those with only a
	 * "lib" attribute become native ones, and others are logged as invalid. Unresolvable entries
	 * are dropped, and the finished map replaces interfaces in one assignment.
	 */
	public void readInterfaces(File dir) {

		if( dir == null ) {
			return ;
		}

		File[] files = dir.listFiles();
		if( files == null ){
			return;
		}

		HashMap<String, SanInterface> interfaceList = new HashMap<String, SanInterface>();

		// interfaces implemented by Java classes
		ArrayList<SanInterface> jclassInterfaces = new ArrayList<SanInterface>();
		// interfaces implemented by native libraries
		ArrayList<SanInterface> jlibInterfaces = new ArrayList<SanInterface>();
		// native library names
		ArrayList<String> jlibNames = new ArrayList<String>();


		for( File file: files ) {

			String fileName = file.getName();

			if( file.isFile() && fileName.endsWith(".json") ) {

				logger.info(String.format("interface=%s", fileName));

				try {
					SanInterface si = SanDataUtility.readInterfaceFromJSON(file);
					if( si.getAttr("class") != null ) {
						jclassInterfaces.add(si);
					}
					else if( si.getAttr("lib") != null ) {
						jlibInterfaces.add(si);
						jlibNames.add((String)si.getAttr("lib"));
					}
					else {
						logger.warning(String.format("Invalid File : fileName=%s", fileName));
					}

				}
				catch( SanDataException e ) {
					logger.warning(SanLogger.getStackTrace(e));
				}

			}
		}


		// resolve the Java methods; interfaces that can't be resolved are dropped
		for( SanInterface si : ((ArrayList<SanInterface>)jclassInterfaces.clone()) ) {

			String className = (String)si.getAttr("class");
			String methodName = (String)si.getAttr("method");

			try {

				String fullClassName = String .format("%s.%s", PACKAGE_FUNCTIONS, className);

				// Only a public method with exactly these three parameter types is found;
				// overloads with other signatures are ignored.
				Method method = Class.forName(fullClassName).getMethod(methodName, SanData.class, SanRequest.class, SanResponse.class);

				si.putAttr("native", false);
				si.putAttr("method_obj", method);
				logger.info(String.format("method=%s.%s()", fullClassName, methodName));

			}
			catch( ClassNotFoundException e ) {
				jclassInterfaces.remove(si);
				logger.warning(SanLogger.getStackTrace(e));
			}
			catch( NoSuchMethodException e ) {
				jclassInterfaces.remove(si);
				logger.warning(SanLogger.getStackTrace(e));
			}
			catch( SecurityException e ) {
				jclassInterfaces.remove(si);
				logger.warning(SanLogger.getStackTrace(e));
			}

		}

		// Java interfaces go in first, so a native interface with the same id replaces it below.
		for( SanInterface si : jclassInterfaces ) {
			interfaceList.put(si.id(), si);
		}

		// load the native functions through JNI
		if( jlibInterfaces.size() > 0 && JNIFunctions.initialize() ) {
			try {
				logger.info("JNIFunctions.startLoadingNativeFunction : start");
				// The loading calls must be bracketed: start with the number of candidates,
				// per-function loads, then end.
				short ret = JNIFunctions.startLoadingNativeFunctions(jlibInterfaces.size());
				logger.info(String.format("JNIFunctions.startLoadingNativeFunction : end, result=%d", ret));

				for( SanInterface si : ((ArrayList<SanInterface>)jlibInterfaces.clone()) ) {
					String libName = (String)si.getAttr("lib");
					String funcName = (String)si.getAttr("function");
					if( JNIFunctions.loadLibrary(libName) ) {
						int idx = -1;
						logger.info("JNIFunctions.loadNativeFunctions : start");
						idx = JNIFunctions.loadNativeFunctions(libName, funcName);
						logger.info(String.format("JNIFunctions.loadNativeFunctions : end, functionIndex=%s", idx));
						// A negative index means the function was not found, so the interface is
						// dropped from the result.
						if( idx >= 0 ) {
							si.putAttr("native", true);
							si.putAttr("function_index", idx);
							logger.info(String.format("libName=%s, funcName=%s()", libName, funcName));
						}
						else {
							jlibInterfaces.remove(si);
							logger.warning(String.format("can't load function : lib=%s, function=%s", libName, funcName));
						}
					}
				}

				logger.info("JNIFunctions.endLoadingNativeFunctions : start");
				ret = JNIFunctions.endLoadingNativeFunctions();
				logger.info(String.format("JNIFunctions.endLoadingNativeFunctions : end, result=%d", ret));

			}
			catch( Exception e ) {
				logger.warning(SanLogger.getStackTrace(e));
			}

			for( SanInterface si : jlibInterfaces ) {
				interfaceList.put(si.id(), si);
			}
		}

		interfaces = interfaceList;
	}


		/**
		 * Same resolution as readInterfaces(File), but the definitions come from the jar's
		 * interface folder. As with readDatas, the resource must be inside a jar, and a parse or
		 * IO error stops the scan while the entries read so far are still resolved and installed.
		 */
		public void readInterfaces() {

			// interface definitions are read from the jar
			HashMap<String, SanInterface> interfaceList = new HashMap<String, SanInterface>();

			// interfaces implemented by Java classes
			ArrayList<SanInterface> jclassInterfaces = new ArrayList<SanInterface>();
			// interfaces implemented by native libraries
			ArrayList<SanInterface> jlibInterfaces = new ArrayList<SanInterface>();
			// native library names
			ArrayList<String> jlibNames = new ArrayList<String>();

			JarFile jarFile = null ;
			try {
				jarFile = ((JarURLConnection)getClass().getClassLoader().getResource("define/" + DIRECTORY_INTERFACE + "/").openConnection()).getJarFile() ;
				Enumeration<JarEntry> en = jarFile.entries();
				while( en.hasMoreElements() ){
					JarEntry entry = en.nextElement() ;
					// Matches any non-directory entry whose path contains "define_interface" and
					// ends in .json.
					if( entry.isDirectory() == false && entry.getName().contains(DIRECTORY_INTERFACE) && entry.getName().endsWith(".json") ) {
						InputStream infile = getClass().getClassLoader().getResourceAsStream(entry.getName());
						logger.info(entry.getName());
						SanInterface si = SanDataUtility.readInterfaceFromJSON(infile, entry.getName());
						if( si.getAttr("class") != null ) {
							jclassInterfaces.add(si);
						}
						else if( si.getAttr("lib") != null ) {
							jlibInterfaces.add(si);
							jlibNames.add((String)si.getAttr("lib"));
						}
						else {
							logger.warning(String.format("Invalid File : fileName=%s", entry.getName()));
						}
					}
				}
			} catch ( SanDataException e ){
				logger.warning(SanLogger.getStackTrace(e));
			} catch ( IOException e ){
				logger.warning(SanLogger.getStackTrace(e));
			} finally {
				try {
					if(jarFile!=null) {
						jarFile.close();
					}
				} catch (IOException e) {
					logger.warning(SanLogger.getStackTrace(e));
				}
			}

		// resolve the Java methods; interfaces that can't be resolved are dropped
		for( SanInterface si : ((ArrayList<SanInterface>)jclassInterfaces.clone()) ) {

			String className = (String)si.getAttr("class");
			String methodName = (String)si.getAttr("method");

			try {

				String fullClassName = String .format("%s.%s", PACKAGE_FUNCTIONS, className);

				Method method = Class.forName(fullClassName).getMethod(methodName, SanData.class, SanRequest.class, SanResponse.class);

				si.putAttr("native", false);
				si.putAttr("method_obj", method);
				logger.info(String.format("method=%s.%s()", fullClassName, methodName));

			}
			catch( ClassNotFoundException e ) {
				jclassInterfaces.remove(si);
				logger.warning(SanLogger.getStackTrace(e));
			}
			catch( NoSuchMethodException e ) {
				jclassInterfaces.remove(si);
				logger.warning(SanLogger.getStackTrace(e));
			}
			catch( SecurityException e ) {
				jclassInterfaces.remove(si);
				logger.warning(SanLogger.getStackTrace(e));
			}

		}

		// Java entries first; a later native entry with the same id overwrites one.
		for( SanInterface si : jclassInterfaces ) {
			interfaceList.put(si.id(), si);
		}

		// load the native functions through JNI
		if( jlibInterfaces.size() > 0 && JNIFunctions.initialize() ) {
			try {
				logger.info("JNIFunctions.startLoadingNativeFunction : start");
				short ret = JNIFunctions.startLoadingNativeFunctions(jlibInterfaces.size());
				logger.info(String.format("JNIFunctions.startLoadingNativeFunction : end, result=%d", ret));

				for( SanInterface si : ((ArrayList<SanInterface>)jlibInterfaces.clone()) ) {
					String libName = (String)si.getAttr("lib");
					String funcName = (String)si.getAttr("function");
					if( JNIFunctions.loadLibrary(libName) ) {
						int idx = -1;
						logger.info("JNIFunctions.loadNativeFunctions : start");
						idx = JNIFunctions.loadNativeFunctions(libName, funcName);
						logger.info(String.format("JNIFunctions.loadNativeFunctions : end, functionIndex=%s", idx));
						// Only a non-negative index marks the interface native and records where
						// to call it.
						if( idx >= 0 ) {
							si.putAttr("native", true);
							si.putAttr("function_index", idx);
							logger.info(String.format("libName=%s, funcName=%s()", libName, funcName));
						}
						else {
							jlibInterfaces.remove(si);
							logger.warning(String.format("can't load function : lib=%s, function=%s", libName, funcName));
						}
					}
				}

				logger.info("JNIFunctions.endLoadingNativeFunctions : start");
				ret = JNIFunctions.endLoadingNativeFunctions();
				logger.info(String.format("JNIFunctions.endLoadingNativeFunctions : end, result=%d", ret));

			}
			catch( Exception e ) {
				logger.warning(SanLogger.getStackTrace(e));
			}

			// Entries removed for a negative index are not registered.
			for( SanInterface si : jlibInterfaces ) {
				interfaceList.put(si.id(), si);
			}
		}

		interfaces = interfaceList;

	}


	/**
	 * Every status value other than 1 is rejected with SERVER_NOT_READY, including states before
	 * and after the server runs.
	 */
	protected void checkRmiServerStatus() throws SanRmiException {
		if( SanRmiServer.getStatus() != 1 ) {
			throw SanRmiErrorCode.newException(SanRmiErrorCode.SERVER_NOT_READY);
		}
	}
}
