/*
 * Tests that drive RmiExecuter through a negotiator built here, whose RmiKeyValueFrameworkAdapter
 * talks to RecordingServer, a SanRemote inside the test. The server renders each general parameter
 * it receives into received, keeps the last request in lastRequest, and answers invoke through the
 * answer field, which a test can swap to throw. WebAppServer.start runs once for the program's
 * logging and messages, and the masking test reads the trace log it writes. JUnit builds a new
 * test object per method, so these fields start fresh in each test.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConflictException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConnectException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiLockInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiNotExecuteException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.framework.RmiKeyValueFrameworkFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.snmp.RmiKeyValueSnmpFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.user.RmiKeyValueUserManagementFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUserInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp.RmiSnmpSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.IRmiKeyValueFrameworkAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.IRmiKeyValueNegotiator;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.RmiKeyValueUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.base.RmiKeyValueFrameworkAdapter;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;
import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.data.SanDataException;
import com.elbelio.sanproject.data.SanObject;
import com.elbelio.sanproject.rmi.SanRemote;
import com.elbelio.sanproject.rmi.SanRequest;
import com.elbelio.sanproject.rmi.SanResponse;
import com.elbelio.sanproject.rmi.SanRmiException;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Key-value calls through RmiExecuter and the framework adapter to a server that records what it
 * receives: the general parameter each storage series and function gets, the masking of secrets
 * in the trace log, and the exceptions the server's refusals become.
 */
public class RmiExecuterKeyValueTest {

	/**
	 * Appears as ClientInfo's HostName in every general parameter.
	 */
	private static final String HOST = "192.0.2.10";

	/** What the recording server received: "method: general parameter" per call. */
	private final List<String> received = new ArrayList<String>();
	/** The last request it was asked to run. */
	private String lastRequest;
	/** The server's answer to invoke. */
	private Answer answer = request -> ok(request);

	/**
	 * Lets a test supply a response or throw any exception invoke may throw.
	 */
	private interface Answer {
		SanResponse answer(SanRequest request) throws RemoteException, SanRmiException, SanDataException;
	}

	@BeforeClass
	public static void start() throws Exception {
		// the program's logging and messages
		WebAppServer.start();
	}

	@Test
	public void eachSeriesGetsTheGeneralParameterEntriesItTakes() throws Exception {
		// Each call sends one newRequest and then one invoke, so received gains two entries per
		// call.
		RmiExecuter.execute(negotiator(StorageModel.HM800S), RmiKeyValueSnmpFunction.SNMPreadSnmpSetting,
				RmiSnmpSetting.class);
		// For HM800S, newRequest gets ClientInfo and StorageInfo but no account. The model is
		// rendered as the value the code puts in the parameter.
		assertEquals("newRequest: ClientInfo[HostName:192.0.2.10] StorageInfo[Model:8320 SerialNumber:410001]",
				received.get(0));
		// invoke adds AccountInfo with the user name and the password in clear; masking applies
		// only to the log.
		assertEquals("invoke: ClientInfo[HostName:192.0.2.10] StorageInfo[Model:8320 SerialNumber:410001]"
				+ " AccountInfo[UserName:kvuser Password:kv-secret]", received.get(1));

		received.clear();
		RmiExecuter.execute(negotiator(StorageModel.R800), RmiKeyValueSnmpFunction.SNMPreadSnmpSetting,
				RmiSnmpSetting.class);
		// These three calls give six entries: the odd indexes are their invoke parameters.
		RmiExecuter.execute(negotiator(StorageModel.R900), RmiKeyValueSnmpFunction.SNMPreadSnmpSetting,
				RmiSnmpSetting.class);
		// the supervisor itself is named by no storage
		RmiExecuter.execute(negotiator(null), RmiKeyValueFrameworkFunction.SANauthenticateStorageUser,
				RmiSnmpSetting.class);
		// For R800, invoke carries ClientInfo only, with no StorageInfo and no account.
		assertEquals("invoke: ClientInfo[HostName:192.0.2.10]", received.get(1));
		// R900 gets AccountInfo but, like R800, no StorageInfo.
		assertEquals("invoke: ClientInfo[HostName:192.0.2.10] AccountInfo[UserName:kvuser Password:kv-secret]",
				received.get(3));
		// A supervisor call (storage null) carries ClientInfo only.
		assertEquals("invoke: ClientInfo[HostName:192.0.2.10]", received.get(5));

		// a function that needs the lock names the lock instead of the user
		RmiLockInfo lock = new RmiLockInfo();
		// SNMPupdateSnmpSetting needs the lock, so AccountInfo holds ResourcelockId:77 in place of
		// the user.
		lock.setResourcelockId(77L);
		assertEquals("ClientInfo[HostName:192.0.2.10] StorageInfo[Model:8320 SerialNumber:410001] AccountInfo[ResourcelockId:77]",
				render(RmiKeyValueUtils.createGeneralParameter(negotiator(StorageModel.HM800S),
						RmiKeyValueSnmpFunction.SNMPupdateSnmpSetting, lock)));
		// Without a lock, AccountInfo is still present but empty.
		assertEquals("ClientInfo[HostName:192.0.2.10] StorageInfo[Model:8320 SerialNumber:410001] AccountInfo[]",
				render(RmiKeyValueUtils.createGeneralParameter(negotiator(StorageModel.HM800S),
						RmiKeyValueSnmpFunction.SNMPupdateSnmpSetting, null)));
	}

	@Test
	public void secretsAreMaskedInTheTraceLog() throws Exception {
		RmiExecuter.execute(negotiator(StorageModel.HM800S), RmiKeyValueUserManagementFunction.ACCreadAllUserNames,
				RmiUserInfo.class);
		RmiUserInfo userInfo = new RmiUserInfo();
		RmiUser user = new RmiUser();
		user.setName("kvmasked");
		user.setPassword("old-kv-secret");
		user.setNewPassword("new-kv-secret");
		userInfo.setUser(user);
		RmiExecuter.execute(negotiator(StorageModel.HM800S), RmiKeyValueUserManagementFunction.ACCupdatePassword,
				userInfo);
		// The request sent keeps the real new password; only the log is masked.
		assertTrue(lastRequest, lastRequest.contains("NewPassword:new-kv-secret"));

		// The path is relative to the working directory and must match where the logging started
		// by WebAppServer writes the REST trace.
		String log = new String(Files.readAllBytes(Paths.get("target/test-run/ConfManager/logs/rest/Restapi.log")),
				StandardCharsets.UTF_8);
		// Log entries put a blank before each closing bracket, and Password shows as ****.
		assertTrue(log.contains("Method=ACCreadAllUserNames ClientInfo[HostName:192.0.2.10 ]"
				+ " StorageInfo[Model:8320 SerialNumber:410001 ] AccountInfo[UserName:kvuser Password:**** ]"));
		// Cuts out the update's User[...] section up to its first ']', so the checks apply only to
		// it.
		String update = log.substring(log.indexOf("Method=ACCupdatePassword User["));
		update = update.substring(0, update.indexOf(']'));
		// " Password:****" with its leading blank checks the old password, because
		// "NewPassword:****" also contains "Password:****".
		assertTrue(update, update.contains("Name:kvmasked") && update.contains("NewPassword:****")
				&& update.contains(" Password:****"));
		// "kv-secret" is part of both the account password and the old and new user passwords, so
		// this checks that none reached the log.
		assertFalse(log.contains("kv-secret"));
	}

	@Test
	public void refusalsOfTheServerBecomeTheExceptionsTheirCodesName() throws Exception {
		IRmiKeyValueNegotiator negotiator = negotiator(StorageModel.HM800S);
		// Error code 1005 becomes RmiNotExecuteException.
		answer = request -> {
			throw new SanRmiException("not now", 1005);
		};
		assertRefusal(negotiator, RmiNotExecuteException.class);
		answer = request -> {
			// Error code 2016 becomes RmiConflictException.
			throw new SanRmiException("locked", 2016);
		};
		assertRefusal(negotiator, RmiConflictException.class);
		answer = request -> {
			// An invalid function id becomes the base RmiInvocationException with the storage
			// internal error message.
			throw new SanRmiException("Invalid FunctionId : x", 3);
		};
		RmiInvocationException e = assertRefusal(negotiator, RmiInvocationException.class);
		assertSame(RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR().getMsgDef(), e.getMsg().getMsgDef());
		answer = request -> {
			// A RemoteException means the server could not be reached, and becomes
			// RmiConnectException.
			throw new RemoteException("connection refused");
		};
		assertRefusal(negotiator, RmiConnectException.class);

		// an answer without its error code cannot be read
		answer = request -> new SanResponse(request.id());
		e = assertRefusal(negotiator, RmiInvocationException.class);
		assertTrue(e.getCause() instanceof SanDataException);

		// an error code is the caller's to check
		answer = request -> {
			// Returned normally with code 2016. Unlike the thrown 2016 above, it raises nothing
			// and is read from the data model's ErrorInfo.
			SanResponse response = new SanResponse(request.id());
			response.putInt(SanResponse.KEY_ERROR_CODE, 2016);
			SanObject errorInfo = response.newObj("ErrorInfo");
			errorInfo.putInt("ErrorCode", 2016);
			errorInfo.putMember("MessageId", new int[] { 1, 5132 });
			return response;
		};
		assertEquals(2016, RmiExecuter.execute(negotiator, RmiKeyValueSnmpFunction.SNMPreadSnmpSetting,
				RmiSnmpSetting.class).getDataModel().getErrorInfo().getErrorCode());
	}

	/**
	 * assertThrows accepts subclasses, so assertSame then demands the exact class; a subclass
	 * would fail here.
	 */
	private <T extends RmiInvocationException> T assertRefusal(IRmiKeyValueNegotiator negotiator, Class<T> type) {
		RmiInvocationException e = assertThrows(RmiInvocationException.class, () -> RmiExecuter.execute(negotiator,
				RmiKeyValueSnmpFunction.SNMPreadSnmpSetting, RmiSnmpSetting.class));
		assertSame(type, e.getClass());
		return type.cast(e);
	}

	/**
	 * The default answer: a response for the request's id with error code 0.
	 */
	private static SanResponse ok(SanRequest request) throws SanDataException {
		SanResponse response = new SanResponse(request.id());
		response.putInt(SanResponse.KEY_ERROR_CODE, 0);
		return response;
	}

	/** A negotiator of the storage model (null: the supervisor) whose adapter talks to the recording server. */
	private IRmiKeyValueNegotiator negotiator(StorageModel model) {
		AccessInfo access = new AccessInfo(HOST, 1099, "kvuser", "kv-secret");
		// A null model makes storage null, which makes isForSupervisor true and leaves StorageInfo
		// out of the general parameter.
		StorageInfo storage = (model == null) ? null : new StorageInfo(model, 410001);
		// Each negotiator gets its own adapter and RecordingServer, but every server writes into
		// this test object's fields.
		IRmiKeyValueFrameworkAdapter adapter = new RmiKeyValueFrameworkAdapter(null, null, new RecordingServer());
		return new IRmiKeyValueNegotiator() {
			@Override
			public RmiConstants getRmiConstants() {
				// None of the paths tested here need the constants.
				return null;
			}

			@Override
			public AccessInfo getAccessInfo() {
				return access;
			}

			@Override
			public StorageInfo getStorageInfo() {
				return storage;
			}

			@Override
			public boolean isForSupervisor() {
				return storage == null;
			}

			@Override
			public boolean hasInitialized() {
				// Reports the negotiator as ready, so no initialization runs.
				return true;
			}

			@Override
			public IRmiKeyValueFrameworkAdapter getFrameworkAdapter() {
				return adapter;
			}
		};
	}

	/**
	 * An inner class, so it records into the enclosing test's received, lastRequest and answer.
	 */
	private class RecordingServer implements SanRemote {

		@Override
		public SanData newData(String dataId) {
			return new SanData(dataId);
		}

		@Override
		public List<String> functionList(SanData generalParameter) {
			// The paths tested never call this; a call would fail the test.
			throw new UnsupportedOperationException();
		}

		@Override
		public SanRequest newRequest(SanData generalParameter, String functionId) throws SanRmiException {
			// Records the parameter newRequest received, then returns an empty request for the
			// function.
			received.add("newRequest: " + render(generalParameter));
			return new SanRequest(functionId);
		}

		@Override
		public SanResponse newResponse(SanData generalParameter, String functionId) {
			throw new UnsupportedOperationException();
		}

		@Override
		public SanResponse invoke(SanData generalParameter, SanRequest request) throws RemoteException,
				SanRmiException {
			received.add("invoke: " + render(generalParameter));
			// Rendered before answering, so the request is recorded even when the answer throws.
			lastRequest = render(request);
			try {
				return answer.answer(request);
			} catch (SanDataException e) {
				// invoke cannot throw SanDataException, so it is passed on as a SanRmiException
				// with code -1.
				throw new SanRmiException(e.toString(), -1);
			}
		}
	}

	/** "Key:value" for scalars, "Key[...]" for objects, members separated by blanks. */
	private static String render(SanObject obj) throws SanRmiException {
		try {
			StringBuilder text = new StringBuilder();
			for (String key : obj.memberKeyList()) {
				Object value = obj.getMember(key);
				// A blank goes before every member but the first, so the result has no leading
				// blank.
				text.append(text.length() == 0 ? "" : " ").append(key);
				if (value instanceof SanObject) {
					text.append('[').append(render((SanObject) value)).append(']');
				} else {
					text.append(':').append(value);
				}
			}
			return text.toString();
		} catch (SanDataException e) {
			// Turned into SanRmiException so callers inside invoke and newRequest can throw it.
			throw new SanRmiException(e.toString(), -1);
		}
	}
}
