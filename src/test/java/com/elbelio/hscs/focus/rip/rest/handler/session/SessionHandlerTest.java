/*
 * Creates sessions with an empty body through storageRequest, finds them in the list, and deletes
 * them. Deletion without the token works only with force, and deleting a session that does not
 * exist gets 404.
 */
package com.elbelio.hscs.focus.rip.rest.handler.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/** Sessions on the registered storage (the login runs raidcom -login through the RAID Manager stand-in). */
public class SessionHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	/**
	 * Creates a session and returns its numeric ID as text, taken from the first sessionId in the
	 * answer.
	 */
	private static String newSession() throws Exception {
		String answer = WebAppServer.storageRequest("POST", "/sessions", "{}");
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"token\":\""));
		Matcher m = Pattern.compile("\"sessionId\":(\\d+)").matcher(answer);
		assertTrue(answer, m.find());
		return m.group(1);
	}

	@Test
	public void sessionIsCreatedAndDeleted() throws Exception {
		String id = newSession();
		String list = WebAppServer.storageRequest("GET", "/sessions", null);
		// The list entry starts with the ID and the user that WebAppServer logs in as.
		assertTrue(list, list.contains("{\"sessionId\":" + id + ",\"userId\":\"" + WebAppServer.USER + "\""));

		// Without the session's token only an administrator's forced discard removes it.
		String answer = WebAppServer.storageRequest("DELETE", "/sessions/" + id, "{\"force\":true}");
		assertTrue(answer, answer.startsWith("200\n"));
		list = WebAppServer.storageRequest("GET", "/sessions", null);
		assertFalse(list, list.contains("\"sessionId\":" + id + ","));
	}

	@Test
	public void deletingNeedsTheTokenOrAnExistingSession() throws Exception {
		String id = newSession();
		// With neither token nor force the answer is 401 with KART40048-E.
		String answer = WebAppServer.storageRequest("DELETE", "/sessions/" + id, null);
		assertTrue(answer, answer.startsWith("401\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART40048-E\""));
		// Removes the session with force so the test leaves none behind.
		WebAppServer.storageRequest("DELETE", "/sessions/" + id, "{\"force\":true}");

		// Session 999999 does not exist, so even with force the answer is 404 with KART40023-E.
		answer = WebAppServer.storageRequest("DELETE", "/sessions/999999", "{\"force\":true}");
		assertTrue(answer, answer.startsWith("404\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART40023-E\""));
	}
}
