package com.elbelio.hscs.focus.rip.rest.handler.localstorage;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.GumWebAppServer;
import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The HM850-series storage registered in the HCS_REST instance: its jobs are forwarded to the
 * program on its GUM (through the GUM stand-in's front end on 127.0.0.4:443).
 */
public class Hm850ForwardingTest {

	/** The answers to the registration sent first with another HM850 model, then as it is. */
	private static String wrongModel;
	private static String registered;

	@BeforeClass
	public static void start() throws Exception {
		GumWebAppServer.start();
		// One body serves both registrations, with the same address for both controllers.
		String body = "{\"model\":\"" + GumWebAppServer.MODEL + "\",\"serialNumber\":" + GumWebAppServer.SERIAL + ",\"ctl1Ip\":\""
				+ GumWebAppServer.ADDRESS + "\",\"ctl2Ip\":\"" + GumWebAppServer.ADDRESS
				+ "\",\"changeNotificationSetting\":{\"isNotifiable\":false}}";
		// The registrations run once for the class, and the test checks their answers. replace
		// changes every occurrence of MODEL in the body, not only the model field. The wrong model
		// goes first, while the storage is not yet registered.
		wrongModel = WebAppServer.request("POST", "/v1/objects/storages", body.replace(GumWebAppServer.MODEL, GumWebAppServer.OTHER_MODEL),
				GumWebAppServer.USER, GumWebAppServer.PASSWORD);
		registered = WebAppServer.request("POST", "/v1/objects/storages", body, GumWebAppServer.USER,
				GumWebAppServer.PASSWORD);
	}

	/** A request as the storage's user on a path under the forwarded storage, to the HCS_REST instance. */
	private static String request(String method, String subPath, String body) throws Exception {
		// Every helper call goes through the HCS_REST instance, not to the GUM directly.
		return WebAppServer.request(method, "/v1/objects/storages/" + GumWebAppServer.storageId() + subPath, body,
				GumWebAppServer.USER, GumWebAppServer.PASSWORD);
	}

	@Test
	public void theStorageIsRegisteredAndItsJobsAreForwarded() throws Exception {
		assertTrue(wrongModel, wrongModel.startsWith("400\n"));
		assertTrue(registered, registered.startsWith("200\n") && registered.contains(GumWebAppServer.storageId()));
		String mps = request("GET", "/mps", null);
		// A 200 with an MP unit shows that the request reached the forwarded side and came back.
		assertTrue(mps, mps.startsWith("200\n") && mps.contains("\"mpUnitId\":\"MPU-20\""));
	}

	/** A forwarded list answers the keys with their members (the seed's CEK), as the storage side answers them. */
	@Test
	public void aForwardedListKeepsTheMembersOfItsItems() throws Exception {
		String keys = request("GET", "/encryption-keys?keyType=CEK", null);
		// The keys must keep their own members, and the list must not gain a count member.
		assertTrue(keys, keys.startsWith("200\n") && keys.contains("{\"keyId\":\"0\",")
				&& keys.contains("\"uuid\":\"6f1c2a40-2f0e-4c61-9a53-1c0c7e2b0001\"") && !keys.contains("\"count\""));
	}

	/** A forwarded action answers what the storage side answered, not the action's template. */
	@Test
	public void aForwardedActionAnswersAsTheStorageSide() throws Exception {
		String mode = request("PUT", "/system-option-modes/lpr7/actions/mode-configuration/invoke",
				"{\"parameters\":{\"modeNumber\":729,\"isEnabled\":true}}");
		// The enabled mode numbers come from the storage side's answer, which the action's
		// template would not carry.
		assertTrue(mode, mode.startsWith("200\n") && mode.contains("\"enabledModeNumbers\":[729]"));
	}

	/** The permission check of a local job on the forwarded storage reads the login's account (private-logins). */
	@Test
	public void aReceiverOfTheForwardedStorageIsCreatedAndListed() throws Exception {
		// An empty body is enough to create a receiver.
		String created = request("POST", "/change-notification-settings", "{}");
		assertTrue(created, created.startsWith("200\n") && created.contains("\"receiverId\""));
		String listed = request("GET", "/change-notification-settings", null);
		assertTrue(listed, listed.startsWith("200\n") && listed.contains("\"receiverPort\":23454"));
	}

	/** The forwarded storage's sessions are the storage side's: made, listed, used and deleted through HCS_REST. */
	@Test
	public void sessionsOfTheForwardedStorageAreTheStorageSides() throws Exception {
		// Group 1 is the session ID and group 2 the token. The ^ anchors at the status line, so an
		// error answer never matches.
		Pattern session = Pattern.compile("^200\n\\{\"sessionId\":(\\d+),\"token\":\"([^\"]+)\"");
		Matcher first = session.matcher(request("POST", "/sessions", "{}"));
		// Two sessions are made, so the list must show both IDs.
		Matcher second = session.matcher(request("POST", "/sessions", "{}"));
		assertTrue(first.find() && second.find());
		String listed = request("GET", "/sessions", null);
		assertTrue(listed, listed.startsWith("200\n") && listed.contains("{\"sessionId\":" + first.group(1) + ",")
				&& listed.contains("{\"sessionId\":" + second.group(1) + ","));
		String path = "/v1/objects/storages/" + GumWebAppServer.storageId();
		String ldevs = WebAppServer.sessionRequest("GET", path + "/ldevs?count=1", null, first.group(2));
		assertTrue(ldevs, ldevs.startsWith("200\n") && ldevs.contains("\"ldevId\""));
		// Deleting an unknown session ID answers 404 and leaves the token usable, as the next
		// delete shows.
		String wrongId = WebAppServer.sessionRequest("DELETE", path + "/sessions/99999", null, first.group(2));
		assertTrue(wrongId, wrongId.startsWith("404\n"));
		// The session is deleted with its own token. After that, the token is refused with 401.
		String deleted = WebAppServer.sessionRequest("DELETE", path + "/sessions/" + first.group(1), null, first.group(2));
		assertTrue(deleted, deleted.startsWith("200\n"));
		ldevs = WebAppServer.sessionRequest("GET", path + "/ldevs?count=1", null, first.group(2));
		assertTrue(ldevs, ldevs.startsWith("401\n"));
	}
}
