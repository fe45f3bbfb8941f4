/*
 * Starts the program with the storage once. create registers a change-notification receiver and
 * pulls the receiver's ID out of the POST answer with RECEIVER_ID. One test takes a receiver
 * through list, read, delete (then 404 with KART40427-E) and re-creation under a new ID. The other
 * creates LDEV 260 and polls the subscriber's log file until an EVENT message naming that LDEV
 * appears, deleting the LDEV whatever the outcome.
 */
package com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting;

import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.succeeds;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Change notification: the program registers itself as a receiver at the service processor's web
 * server stand-in, which publishes to the message broker (stubs/mq/install.sh) that the program's
 * subscriber reads. The volume made here is LDEV 260.
 */
public class ChangeNotificationSettingHandlerTest {

	/**
	 * The group captures the whole ID with its prefix, so "receiverId":"changeNotification-1a2b"
	 * yields changeNotification-1a2b; an ID in another form isn't matched and create fails its
	 * assert.
	 */
	private static final Pattern RECEIVER_ID = Pattern.compile("\"receiverId\":\"(changeNotification-[0-9a-f-]+)\"");

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	/** Registers the program as a receiver of the storage's changes; returns the receiver's ID. */
	private static String create() throws Exception {
		String answer = WebAppServer.storageRequest("POST", "/change-notification-settings", "{}");
		assertTrue(answer, answer.startsWith("200\n"));
		Matcher id = RECEIVER_ID.matcher(answer);
		// find, not matches, since the ID sits inside a larger JSON answer; without a successful
		// find, group(1) would throw IllegalStateException.
		assertTrue(answer, id.find());
		return id.group(1);
	}

	@Test
	public void receiverIsListedReadDeletedAndCreatedAgain() throws Exception {
		String id = create();
		String answer = WebAppServer.storageRequest("GET", "/change-notification-settings", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"receiverId\":\"" + id + "\""));
		answer = WebAppServer.storageRequest("GET", "/change-notification-settings/" + id, null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"receiverPort\":23454"));

		answer = WebAppServer.storageRequest("DELETE", "/change-notification-settings/" + id, null);
		assertTrue(answer, answer.startsWith("200\n"));
		answer = WebAppServer.storageRequest("GET", "/change-notification-settings/" + id, null);
		assertTrue(answer, answer.startsWith("404\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART40427-E\""));

		String again = create();
		answer = WebAppServer.storageRequest("GET", "/change-notification-settings", null);
		assertTrue(answer, answer.contains("\"receiverId\":\"" + again + "\""));
		// The old ID must be absent from the whole list, so the re-created receiver has to carry a
		// different ID.
		assertFalse(answer, answer.contains(id));
	}

	@Test
	public void volumeCreatedArrivesAsAMessage() throws Exception {
		// The returned ID is not kept; the receiver stays registered after this test.
		create();
		succeeds("POST", "/ldevs", "{'ldevId':260,'poolId':0,'byteFormatCapacity':'1G'}");
		try {
			File log = new File(WebAppServer.runFolder(), "ConfManager/logs/rest/Subscriber.log");
			String event = "\"messageType\":\"EVENT\"";
			String ldev = "{\"resourceType\":\"LDEV\",\"idMap\":{\"LDEV_ID\":\"260\"}}";
			String text = "";
			// the stand-in reads the array's state once a second and publishes what changed
			for (int i = 0; i < 300 && !(text.contains(event) && text.contains(ldev)); i++) {
				Thread.sleep(100);
				// A log file that doesn't exist yet counts as empty text, so the loop keeps
				// waiting for the subscriber to write it.
				text = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
			}
			assertTrue("no event message for LDEV 260 in " + log, text.contains(event) && text.contains(ldev));
		} finally {
			// Runs whether the wait passed or failed, so LDEV 260 can be created again on the next
			// run.
			succeeds("DELETE", "/ldevs/260", null);
		}
	}
}
