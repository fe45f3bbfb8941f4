/*
 * Tests RestAuthenticationController and its helpers without the running program. The login helper
 * builds a RestAuthentication from the store's next auth key, a storage entity with only its key,
 * a user id and any sessions. That login reaches the store's maps only through updateSyncAuthMap
 * or restoreRestAuth. Each test takes a fresh controller. LogoutExecutor, SessionObserver and
 * DisabledSessions are static, so tests using them undo what they add or use tokens no other test
 * uses. The header tests call RestUserControllerUtils directly with built Authorization values.
 */
package com.elbelio.hscs.focus.rip.rest.usr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.RequestMode;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.DisabledSessions;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.usr.session.SessionObserver;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.rip.fw.logger.IRipLoggerFactory;
import com.elbelio.hscs.focus.rip.fw.logger.RipLoggerFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The in-memory store of REST logins and sessions: session ids, lookups per storage, user and token,
 * disabled logins, logout candidates, requests in flight and the Authorization header.
 */
public class UserSessionStoreTest {

	/** Storage keys far from those the running program gives. */
	private static final long STORAGE_1 = 900001;
	/**
	 * A second storage key shows that lookups by user or token stay within one storage.
	 */
	private static final long STORAGE_2 = 900002;

	@BeforeClass
	public static void userLoggers() throws Exception {
		// Each login gets a per-user logger. Without the running program, hand out the lazy class
		// loggers, which write nowhere until the program installs its logging.
		Field factory = RipLoggerFactory.class.getDeclaredField("factory");
		// The field is reached by reflection and set only when empty, so a factory already
		// installed in this JVM is kept.
		factory.setAccessible(true);
		if (factory.get(null) == null) {
			// The proxy answers every factory method with the same class logger, whatever it is
			// asked for.
			factory.set(null, Proxy.newProxyInstance(UserSessionStoreTest.class.getClassLoader(),
					new Class<?>[] { IRipLoggerFactory.class },
					(proxy, m, args) -> CommonLoggerFactory.getLogger(Authentication.class)));
		}
	}

	@Test
	public void sessionIdsStayInTheirRangeAndWrap() throws Exception {
		RestAuthenticationController store = new RestAuthenticationController();
		// Auth keys start at 0 on a fresh controller and rise by one per call.
		assertEquals(0, store.getAuthUk());
		assertEquals(1, store.getAuthUk());
		// Direct ids start at 1, and a null mode draws from the same counter, which is why it
		// returns 2.
		assertEquals(1, store.getSessionID(RequestMode.DIRECT));
		assertEquals(2, store.getSessionID(null));
		// Proxy ids have their own counter, starting at 0x40000000.
		assertEquals(0x40000000, store.getSessionID(RequestMode.PROXY));
		assertEquals(0x40000001, store.getSessionID(RequestMode.PROXY));

		// restored sessions move each counter past their highest id, never back
		store.restoreRestAuth(login(store, STORAGE_1, "low", session(0x40000000 - 2, "t-low")));
		// Restoring id 0x40000000 - 2 makes the next direct id 0x40000000 - 1, and restoring
		// Integer.MAX_VALUE - 1 makes the next proxy id Integer.MAX_VALUE. Restoring id 1
		// afterwards leaves the direct counter where it was.
		store.restoreRestAuth(login(store, STORAGE_1, "high", session(Integer.MAX_VALUE - 1, "t-high")));
		store.restoreRestAuth(login(store, STORAGE_1, "old", session(1, "t-old")));
		assertEquals(0x40000000 - 1, store.getSessionID(RequestMode.DIRECT));
		// The direct range ends below 0x40000000, so after 0x40000000 - 1 it wraps back to 1, not
		// 0.
		assertEquals(1, store.getSessionID(RequestMode.DIRECT));
		assertEquals(Integer.MAX_VALUE, store.getSessionID(RequestMode.PROXY));
		// After Integer.MAX_VALUE the proxy counter wraps to the start of its range instead of
		// overflowing.
		assertEquals(0x40000000, store.getSessionID(RequestMode.PROXY));
	}

	@Test
	public void restoredLoginWithBothKindsOfSessionMovesBothCounters() throws Exception {
		RestAuthenticationController store = new RestAuthenticationController();
		// One login with direct session 5 and proxy session 0x40000005 moves each counter on its
		// own: the next ids are 6 and 0x40000006.
		store.restoreRestAuth(login(store, STORAGE_1, "both", session(5, "t-direct"), session(0x40000005, "t-proxy")));
		assertEquals(6, store.getSessionID(RequestMode.DIRECT));
		assertEquals(0x40000006, store.getSessionID(RequestMode.PROXY));
	}

	@Test
	public void loginsAreKeptPerStorageUserAndToken() throws Exception {
		RestAuthenticationController store = new RestAuthenticationController();
		RestAuthentication admin1 = login(store, STORAGE_1, "admin", session(1, "token-a"));
		RestAuthentication other1 = login(store, STORAGE_1, "other", session(2, "token-b"), session(3, "token-c"));
		RestAuthentication admin2 = login(store, STORAGE_2, "admin", session(4, "token-d"));
		store.updateSyncAuthMap(admin1);
		store.updateSyncAuthMap(other1);
		store.updateSyncAuthMap(admin2);

		assertSame(admin1, store.getRestAuth(STORAGE_1, "admin"));
		assertSame(admin2, store.getRestAuth(STORAGE_2, "admin"));
		// The two-argument lookup also takes the login's auth key in place of a user id, and it is
		// still limited to that storage.
		assertSame(other1, store.getRestAuth(STORAGE_1, other1.getAuth().getUK()));
		assertNull(store.getRestAuth(STORAGE_2, other1.getAuth().getUK()));
		// a token is found only on its own storage
		assertSame(other1, store.getRestAuthByToken(STORAGE_1, "token-c"));
		assertNull(store.getRestAuthByToken(STORAGE_2, "token-c"));
		// A null token, or a storage with no logins, gives null rather than an exception.
		assertNull(store.getRestAuthByToken(STORAGE_1, null));
		assertNull(store.getRestAuthByToken(900003, "token-a"));

		// one login per user and storage: a new one replaces the old
		RestAuthentication again = login(store, STORAGE_1, "admin");
		store.updateSyncAuthMap(again);
		assertSame(again, store.getRestAuth(STORAGE_1, "admin"));
		// The storage still holds two logins, admin and other, because the new admin login
		// replaced the old one.
		assertEquals(2, store.getRestAuth(STORAGE_1).size());

		// the request count is lowered on the stored login, found by its key
		again.getAuth().incrementExecuteCount();
		// The copy is a different object with the same key; decrementing through it lowers the
		// stored login's count from 1 to 0.
		RestAuthentication copy = new RestAuthentication(again.getAuth().clone());
		store.decrementExecuteCount(copy, null);
		assertEquals(0, again.getAuth().getExecuteCount());

		store.deleteAuthentication(again);
		assertNull(store.getRestAuth(STORAGE_1, "admin"));
		assertSame(other1, store.getRestAuth(STORAGE_1, "other"));
		// Deleting all logins of a storage leaves getRestAuth(storage) returning null rather than
		// an empty collection; other storages keep theirs.
		store.deleteAllAuthentication(other1.getStorage());
		assertNull(store.getRestAuth(STORAGE_1));
		assertSame(admin2, store.getRestAuth(STORAGE_2, "admin"));
	}

	@Test
	public void disabledLoginIsDroppedAndRefusedOnce() throws Exception {
		RestAuthenticationController store = new RestAuthenticationController();
		RestAuthentication auth = login(store, STORAGE_1, "disabled", session(1, "token-x"));
		store.updateSyncAuthMap(auth);
		// The disabled mark is the text cli_<auth key>_<storage key> for this login.
		String mark = "cli" + "_" + auth.getAuth().getUK() + "_" + STORAGE_1;
		DisabledSessions.getInstance().addSession(mark);
		try {
			// Storing a marked login fails with 401, and the stored login is gone afterwards.
			store.updateSyncAuthMap(auth);
			fail();
		} catch (RestException e) {
			assertEquals(401, e.getStatusCode());
			assertEquals(RipMessage.get().DMN_RMCLI_EX_ENAUTH().getMsgDef().getMessageID(),
					e.getMsg().getMsgDef().getMessageID());
		}
		assertNull(store.getRestAuth(STORAGE_1, "disabled"));
		// the mark is consumed
		store.updateSyncAuthMap(auth);
		assertSame(auth, store.getRestAuth(STORAGE_1, "disabled"));

		// the clean-up before a login drops it without an error
		DisabledSessions.getInstance().addSession(mark);
		// cleanUpDisabledSession removes the login and its mark without throwing;
		// isDisabledSession then reports false for the same auth.
		store.cleanUpDisabledSession(auth);
		assertNull(store.getRestAuth(STORAGE_1, "disabled"));
		assertEquals(false, DisabledSessions.getInstance().isDisabledSession(auth.getAuth()));
	}

	@Test
	public void logoutCandidatesComeOldestFirst() throws Exception {
		RestAuthenticationController store = new RestAuthenticationController();
		// a login restored from storage has never run anything (time 0), a new one ran just now
		RestAuthentication idle = new RestAuthentication(
				new Authentication(store.getAuthUk(), storage(STORAGE_1), "idle", "pw", false));
		// The logins are registered newest first, so the check below shows the order comes from
		// run time, not registration order.
		RestAuthentication recent = login(store, STORAGE_1, "recent");
		LogoutExecutor.registerRestAuthCandidateToDelete(recent);
		LogoutExecutor.registerRestAuthCandidateToDelete(idle);
		try {
			assertSame(idle, LogoutExecutor.getRestAuthCandidateToDelete());
			LogoutExecutor.removeRestAuthCandidateToDelete(idle);
			assertSame(recent, LogoutExecutor.getRestAuthCandidateToDelete());
		} finally {
			// LogoutExecutor's candidates are static and outlive this controller, so both are
			// removed even when an assertion fails; removing idle a second time is accepted.
			LogoutExecutor.removeRestAuthCandidateToDelete(idle);
			LogoutExecutor.removeRestAuthCandidateToDelete(recent);
		}
	}

	@Test
	public void requestsInFlightAreCountedPerToken() {
		// SessionObserver keeps its counts statically; the nanoTime suffix keeps this token clear
		// of counts left by other tests.
		String token = "in-flight-" + System.nanoTime();
		SessionObserver.incrementProcessingRequestCount(token);
		SessionObserver.incrementProcessingRequestCount(token);
		assertEquals(2, SessionObserver.getProcessingRequestCount(token));
		SessionObserver.decrementProcessingRequestCount(token);
		SessionObserver.decrementProcessingRequestCount(token);
		assertEquals(0, SessionObserver.getProcessingRequestCount(token));
		// an unmatched end is only logged and does not go below zero
		SessionObserver.decrementProcessingRequestCount(token);
		// The extra decrement left the count at 0, so one increment now reads 1.
		SessionObserver.incrementProcessingRequestCount(token);
		assertEquals(1, SessionObserver.getProcessingRequestCount(token));
		SessionObserver.decrementProcessingRequestCount(token);
		// A null token is not counted: the read after an increment still gives 0.
		SessionObserver.incrementProcessingRequestCount(null);
		assertEquals(0, SessionObserver.getProcessingRequestCount(null));
	}

	@Test
	public void authorizationHeaderGivesUserAndPasswordOrToken() throws Exception {
		// The decoded text is split at the first colon only, so a password may contain colons.
		assertArrayEquals(new String[] { "admin", "pa:ss" }, RestUserControllerUtils.getUserAuthorization(basic("admin:pa:ss")));
		// The scheme is matched regardless of case, and extra spaces around the credentials are
		// ignored.
		assertArrayEquals(new String[] { "admin", "pw" },
				RestUserControllerUtils.getUserAuthorization("basic  " + b64("admin:pw") + " "));
		// A Session header gives a one-element array holding the token, where Basic gives two
		// elements.
		assertArrayEquals(new String[] { "abc-123" }, RestUserControllerUtils.getUserAuthorization("Session abc-123"));
		// another scheme or no colon is no login information
		assertNull(RestUserControllerUtils.getUserAuthorization("Bearer abc"));
		assertNull(RestUserControllerUtils.getUserAuthorization(basic("admin")));

		// 63 characters is the longest user id accepted; at 64 the user id is refused as too long,
		// and so is a 64-character password.
		String max = repeat('u', 63);
		assertArrayEquals(new String[] { max, "p.w@#" }, RestUserControllerUtils.getUserAuthorization(basic(max + ":p.w@#")));
		String length = RipMessage.get().REST_AUTHENTICATION_LENGTH_ERROR().getMsgDef().getMessageID();
		assertRefused(basic(max + "u:pw"), length);
		assertRefused(basic("admin:" + repeat('p', 64)), length);
		String character = RipMessage.get().REST_AUTHENTICATION_INVALID_CHARACTER().getMsgDef().getMessageID();
		assertRefused(basic("ad min:pw"), character);
		// An empty password is refused as an invalid character, not as a length error, as are a
		// space in the user id and a non-ASCII letter.
		assertRefused(basic("admin:"), character);
		assertRefused(basic("admin:p\u00e4ss"), character);
	}

	/**
	 * Expects a 400 RestException with the given message id; the header is the failure text, to
	 * show which case got through.
	 */
	private static void assertRefused(String header, String messageId) {
		try {
			RestUserControllerUtils.getUserAuthorization(header);
			fail(header);
		} catch (RestException e) {
			assertEquals(400, e.getStatusCode());
			assertEquals(messageId, e.getMsg().getMsgDef().getMessageID());
		}
	}

	private static String basic(String userAndPassword) {
		return "Basic " + b64(userAndPassword);
	}

	/**
	 * Encodes as UTF-8, so the non-ASCII letter reaches the check as its UTF-8 bytes.
	 */
	private static String b64(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Builds a string of n copies of c for the length limits.
	 */
	private static String repeat(char c, int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(c);
		}
		return sb.toString();
	}

	private static RestAuthentication login(RestAuthenticationController store, long storageUk, String userId,
			UserSession... sessions) {
		// The store's next auth key gives each login made here a distinct key; nothing is stored
		// until the caller passes the login to the store.
		RestAuthentication auth = new RestAuthentication(
				new Authentication(store.getAuthUk(), storage(storageUk), userId, "pw"));
		for (UserSession session : sessions) {
			// Sessions with different ids sit side by side in the login's map, which the
			// two-session logins above rely on.
			auth.setSingleUserSessionMap(session);
		}
		return auth;
	}

	private static StorageEntity storage(long uk) {
		// Only the key is set, which is all the lookups in these tests compare.
		StorageEntity storage = new StorageEntity();
		storage.setUk(uk);
		return storage;
	}

	private static UserSession session(int id, String token) {
		// A session carries only an id, which moves the counters on restore, and a token for token
		// lookups.
		UserSession session = new UserSession();
		session.setSessionId(id);
		session.setToken(token);
		return session;
	}
}
