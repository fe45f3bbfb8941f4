/*
 * Exercises SanRemoteObject by calling its methods directly as Java methods: a class-rule folder
 * holds JSON data and interface definitions written once, and each test builds a fresh remote
 * object that reads them. The static SanRmiServer fields status, logger and subprocessManager are
 * shared with the object under test, so the tests set them before calling and the class resets
 * them at the end. Failures are compared by the SanRmiException code the code helper returns, and
 * forwarding is checked with an in-memory SanRemote placed in a substitute subprocess manager.
 */
package com.elbelio.sanproject.rmi.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.data.SanDataInternalUtility;
import com.elbelio.sanproject.data.SanObject;
import com.elbelio.sanproject.rmi.SanRemote;
import com.elbelio.sanproject.rmi.SanRequest;
import com.elbelio.sanproject.rmi.SanResponse;
import com.elbelio.sanproject.rmi.SanRmiException;
import com.elbelio.sanproject.rmi.server.managers.SanSubProcessManager;
import com.elbelio.sanproject.util.SanLogger;
import com.elbelio.sanproject.util.SanProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The supervisor's remote object, called in-process: definitions read from files, calls dispatched
 * to the Java functions they name, calls naming a storage forwarded to that storage's server, and
 * the error codes of refused calls.
 */
public class SanRemoteObjectTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static File dataDir;
	private static File interfaceDir;
	/** Held so that the loggers (and the files they write to) are not collected. */
	private static final List<Logger> managerLoggers = new ArrayList<Logger>();
	private SanRemoteObject server;

	@BeforeClass
	public static void definitions() throws Exception {
		dataDir = folder.newFolder("define_data");
		// The hidden entry names AccountInfo/ModelKV by path; newData still returns that member
		// until clearHiddenMembersOfGeneralParameter runs on the server's own general parameter.
		write(dataDir, "GeneralParameter.json", "{ \"id\": \"GeneralParameter\", \"members\": {"
				+ " \"ClientInfo\": { \"HostName\": \"\" }, \"AccountInfo\": { \"UserName\": \"\", \"ModelKV\": false } },"
				+ " \"hidden\": [ \"AccountInfo/ModelKV\" ] }");
		// A data definition without an id: startServer must still get through readDatas, or every
		// test would fail in setup.
		write(dataDir, "Broken.json", "{ \"members\": {} }");
		interfaceDir = folder.newFolder("define_interface");
		// The echo response starts with ErrorCode -1 and an empty Items list; both show up in the
		// assertions on fresh responses.
		write(interfaceDir, "echo.json", "{ \"id\": \"TESTecho\", \"class\": \"TestFunctions\", \"method\": \"echo\","
				+ " \"request\": { \"Text\": \"\" }, \"response\": { \"ErrorCode\": -1, \"Items\": [] } }");
		write(interfaceDir, "refuse.json", "{ \"id\": \"TESTrefuse\", \"class\": \"TestFunctions\", \"method\": \"refuse\" }");
		write(interfaceDir, "fail.json", "{ \"id\": \"TESTfail\", \"class\": \"TestFunctions\", \"method\": \"fail\" }");
		// The named method does not exist in TestFunctions, so this function is left out of
		// functionList and refused with code 3.
		write(interfaceDir, "missing.json",
				"{ \"id\": \"TESTmissing\", \"class\": \"TestFunctions\", \"method\": \"noSuchFunction\" }");
		// No class or method at all: invoking it is refused with code 3, like an unknown function.
		write(interfaceDir, "unnamed.json", "{ \"id\": \"TESTunnamed\" }");
		// Points at a real method, yet SANstopServer is expected to be missing from functionList.
		write(interfaceDir, "stop.json", "{ \"id\": \"SANstopServer\", \"class\": \"TestFunctions\", \"method\": \"echo\" }");

		Logger logger = Logger.getLogger(SanRemoteObjectTest.class.getName());
		// With parent handlers off, records the server logs are not also passed to the root
		// logger's console handler.
		logger.setUseParentHandlers(false);
		SanRmiServer.logger = logger;
		// the manager's own log files go under target/ rather than the working directory's log/
		for (String file : new String[] { SanSubProcessManager.LOG_FILE, SanSubProcessManager.HEALTH_CHECK_LOG_FILE }) {
			managerLoggers.add(SanLogger.getLogger(null, SanSubProcessManager.class.getCanonicalName() + "." + file,
					"target/sanproject-log", file));
		}
	}

	@AfterClass
	public static void reset() {
		// Puts the shared static fields back so later test classes in the same JVM do not inherit
		// this class's status, logger or substituted manager.
		SanRmiServer.status = 0;
		SanRmiServer.logger = null;
		SanRmiServer.subprocessManager = null;
	}

	@Before
	public void startServer() throws Exception {
		// Each test gets a new remote object loaded from the same files, so no state left by one
		// test's calls carries into the next.
		server = new SanRemoteObject();
		server.readDatas(dataDir);
		server.readInterfaces(interfaceDir);
		// Status 1 is set after loading; the refusal test shows that status 2 makes calls fail
		// with code 1.
		SanRmiServer.status = 1;
	}

	@After
	public void stopServer() throws Exception {
		// The remote object is exported when built, since unexporting it succeeds; forcing the
		// unexport after each test stops exported objects piling up.
		UnicastRemoteObject.unexportObject(server, true);
	}

	@Test
	public void aCallRunsTheDefinedFunctionOnACopyOfItsDefinedResponse() throws Exception {
		SanData generalParameter = server.newData("GeneralParameter");
		generalParameter.getObj("ClientInfo").putString("HostName", "rest-host");
		SanRequest request = server.newRequest(generalParameter, "TESTecho");
		request.putString("Text", "hello");

		// invoke runs TestFunctions.echo on a copy of the defined response; echo sets ErrorCode 0
		// and returns Text under Echo.
		SanResponse response = server.invoke(generalParameter, request);
		assertEquals("TESTecho", response.id());
		assertEquals(0, response.errorCode());
		assertEquals("hello", response.getString("Echo"));
		// the supervisor marks the account of every call it runs itself
		assertTrue(response.getBoolean("ModelKV"));
		// The mark is set on the caller's own general parameter, not only on the response.
		assertTrue(generalParameter.getObj("AccountInfo").getBoolean("ModelKV"));

		// Replacing AccountInfo drops ModelKV; echo reads it with getBoolean, which fails on a
		// missing member, so the second call succeeding shows invoke sets the mark again each
		// time.
		generalParameter.newObj("AccountInfo").putString("UserName", "other");
		request.putString("Text", "again");
		SanResponse second = server.invoke(generalParameter, request);
		int items = 0;
		for (SanObject item : second.getList("Items")) {
			assertEquals("again", item.getString("Name"));
			items++;
		}
		// One item, not two: the second call started from a fresh copy of the empty Items list,
		// not from the first response.
		assertEquals(1, items);
		assertEquals(-1, server.newResponse(generalParameter, "TESTecho").errorCode());
		// Requests are copies too: changing Text on the earlier request left the definition's
		// empty default in place.
		assertEquals("", server.newRequest(generalParameter, "TESTecho").getString("Text"));
	}

	@Test
	public void definitionsAreListedAndHandedOutAsCopies() throws Exception {
		SanData generalParameter = server.newData("GeneralParameter");
		generalParameter.getObj("ClientInfo").putString("HostName", "rest-host");

		// sorted, without the private function or definitions whose function cannot be found
		assertEquals(Arrays.asList("TESTecho", "TESTfail", "TESTrefuse"), server.functionList(generalParameter));
		assertEquals("rest-host", generalParameter.getObj("ClientInfo").getString("HostName"));
		assertEquals("", server.newData("GeneralParameter").getObj("ClientInfo").getString("HostName"));
		assertEquals(Arrays.asList("UserName", "ModelKV"),
				server.newData("GeneralParameter").getObj("AccountInfo").memberKeyList());

		// as the server program prepares it at start: its host filled in, the hidden members gone
		SanData prepared = server.getGeneralParameter();
		prepared.newObj("ClientInfo").putString("HostName", "supervisor-host");
		SanDataInternalUtility.clearHiddenMembersOfGeneralParameter(prepared);
		SanData copy = server.newData("GeneralParameter");
		assertEquals("supervisor-host", copy.getObj("ClientInfo").getString("HostName"));
		// After clearing, AccountInfo holds only UserName, so the hidden ModelKV no longer reaches
		// clients.
		assertEquals(Arrays.asList("UserName"), copy.getObj("AccountInfo").memberKeyList());
	}

	@Test
	public void refusedCallsCarryTheirErrorCode() throws Exception {
		SanData generalParameter = server.newData("GeneralParameter");
		generalParameter.getObj("ClientInfo").putString("HostName", "rest-host");
		SanRequest echo = server.newRequest(generalParameter, "TESTecho");

		assertEquals(2, code(() -> server.newData("NoSuchData")));
		assertEquals(3, code(() -> server.newRequest(generalParameter, "NoSuchFunction")));
		assertEquals(3, code(() -> server.newResponse(generalParameter, "TESTmissing")));
		assertEquals(3, code(() -> server.invoke(generalParameter, new SanRequest("TESTunnamed"))));
		// a function's own refusal reaches the client unchanged; any other failure is unknown
		assertEquals(103, code(() -> server.invoke(generalParameter, new SanRequest("TESTrefuse"))));
		assertEquals(-1, code(() -> server.invoke(generalParameter, new SanRequest("TESTfail"))));

		// Code 100 for a general parameter that is null or has another id; 101 for one whose
		// ClientInfo or HostName is missing.
		assertEquals(100, code(() -> server.invoke(new SanData("Other"), echo)));
		assertEquals(100, code(() -> server.functionList(null)));
		SanData noHost = new SanData("GeneralParameter");
		assertEquals(101, code(() -> server.newRequest(noHost, "TESTecho")));
		noHost.newObj("ClientInfo");
		assertEquals(101, code(() -> server.invoke(noHost, echo)));
		noHost.newObj("StorageInfo").putString("Model", "8000");
		noHost.getObj("ClientInfo").putString("HostName", "rest-host");
		// With a host set but StorageInfo's Model stored as a string, functionList fails with -1,
		// the code for failures the server does not classify.
		assertEquals(-1, code(() -> server.functionList(noHost)));

		SanRmiServer.status = 2;
		assertEquals(1, code(() -> server.newData("GeneralParameter")));
		assertEquals(1, code(() -> server.invoke(generalParameter, echo)));
	}

	@Test
	public void callsNamingAStorageAreForwardedToThatStoragesServer() throws Exception {
		List<String> forwarded = new ArrayList<String>();
		SanRemote storageServer = new SanRemote() {
			@Override
			public SanData newData(String dataId) {
				// newData is not expected to be forwarded here; a call would throw.
				throw new UnsupportedOperationException();
			}

			@Override
			public List<String> functionList(SanData generalParameter) {
				forwarded.add("functionList");
				return Arrays.asList("STORAGEfunction");
			}

			@Override
			public SanRequest newRequest(SanData generalParameter, String functionId) {
				forwarded.add("newRequest " + functionId);
				return new SanRequest(functionId);
			}

			@Override
			public SanResponse newResponse(SanData generalParameter, String functionId) {
				forwarded.add("newResponse " + functionId);
				return new SanResponse(functionId);
			}

			@Override
			public SanResponse invoke(SanData generalParameter, SanRequest request) throws SanRmiException {
				try {
					forwarded.add("invoke " + request.id() + " ModelKV="
							+ generalParameter.getObj("AccountInfo").getBoolean("ModelKV"));
					SanResponse response = new SanResponse(request.id());
					response.putInt(SanResponse.KEY_ERROR_CODE, 2016);
					return response;
				} catch (Exception e) {
					// Any failure here, such as a missing ModelKV, becomes a SanRmiException with
					// code -1.
					throw new SanRmiException(e.toString(), -1);
				}
			}
		};
		// The instance initializer registers the fake under the name SanProcess.createName gives
		// for model 8000, serial 410001 and rmiserver; calls whose StorageInfo carries that model
		// and serial are routed to it.
		SanRmiServer.subprocessManager = new SanSubProcessManager() {
			{
				subservers.put(SanProcess.createName(8000, 410001, "rmiserver"), storageServer);
			}
		};
		SanData generalParameter = server.newData("GeneralParameter");
		generalParameter.getObj("ClientInfo").putString("HostName", "rest-host");
		SanObject storage = generalParameter.newObj("StorageInfo");
		storage.putInt("Model", 8000);
		storage.putInt("SerialNumber", 410001);

		assertEquals(Arrays.asList("STORAGEfunction"), server.functionList(generalParameter));
		SanRequest request = server.newRequest(generalParameter, "STORAGEfunction");
		assertEquals("STORAGEfunction", request.id());
		// The request is the storage server's bare SanRequest, so it carries no members from local
		// definitions.
		assertNull(request.getMember("Text"));
		assertEquals(2016, server.invoke(generalParameter, request).errorCode());
		assertEquals("STORAGEfunction", server.newResponse(generalParameter, "STORAGEfunction").id());
		assertEquals(Arrays.asList("functionList", "newRequest STORAGEfunction", "invoke STORAGEfunction ModelKV=true",
				"newResponse STORAGEfunction"), forwarded);

		storage.putInt("SerialNumber", 410002);
		// Serial 410002 has no registered server, so both calls fail with 102 and nothing more
		// reaches the fake, as the size check confirms.
		assertEquals(102, code(() -> server.invoke(generalParameter, request)));
		assertEquals(102, code(() -> server.newRequest(generalParameter, "STORAGEfunction")));
		assertFalse(forwarded.size() > 4);
	}

	private interface RemoteCall {
		void run() throws Exception;
	}

	/**
	 * Runs the call, fails unless it throws SanRmiException, and returns its code.
	 */
	private static int code(RemoteCall call) {
		return assertThrows(SanRmiException.class, call::run).getCode();
	}

	/**
	 * Writes the JSON as UTF-8, replacing any file of that name.
	 */
	private static void write(File dir, String name, String json) throws Exception {
		Files.write(new File(dir, name).toPath(), json.getBytes(StandardCharsets.UTF_8));
	}
}
