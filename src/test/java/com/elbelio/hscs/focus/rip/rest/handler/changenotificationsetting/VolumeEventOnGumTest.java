package com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.elbelio.hscs.focus.rip.top.servlet.GumWebAppServer;
import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The program on the GUM publishes the array's volume changes: it reads each change from the array's audit
 * log (the records the RAID Manager stand-in writes to the GUM's pipe), turns it into an event message by the
 * conversion rules of conf/ConfManager/data/convert_rules/HM850, and counts them in its next status message.
 */
public class VolumeEventOnGumTest {

	private static final File LOG = new File(WebAppServer.runFolder(), "ConfManager/logs/rest/Subscriber.log");

	@BeforeClass
	public static void start() throws Exception {
		GumWebAppServer.start();
	}

	@Test
	public void createdAndDeletedVolumesAreEventsAndCounted() throws Exception {
		String first = receiver("127.0.0.2");
		String volume = "{\"ldevId\":%d,\"parityGroupId\":\"1-1\",\"byteFormatCapacity\":\"1G\"}";
		// completedJob waits for each job to finish, so the three changes reach the array in this
		// order: add 310, add 311, delete 310.
		GumWebAppServer.completedJob(GumWebAppServer.storageRequest("POST", "/ldevs", String.format(volume, 310)));
		GumWebAppServer.completedJob(GumWebAppServer.storageRequest("POST", "/ldevs", String.format(volume, 311)));
		GumWebAppServer.completedJob(GumWebAppServer.storageRequest("DELETE", "/ldevs/310", null));
		// Only the delete, the last change, is waited for. The test counts on both add events
		// being in the log by then, so it reads the file once without waiting again.
		String deleted = event("raidcom delete ldev", 310);
		assertTrue("no event of the deleted volume in " + LOG, logged("", Pattern.quote(deleted)) != null);
		String text = new String(Files.readAllBytes(LOG.toPath()), StandardCharsets.UTF_8);
		assertTrue("no events of the created volumes in " + LOG, text.contains(event("raidcom add ldev", 310))
				&& text.contains(event("raidcom add ldev", 311)));
		// The status is searched only after the delete event, so its counts already include the
		// three changes. The bounds are lower bounds: at least 9 records received and 3 events
		// sent.
		String second = receiver("127.0.0.3");
		Matcher status = logged(deleted, "\"syslogsReceived\":(\\d+),\"eventsTransmitted\":(\\d+)");
		assertTrue("no status counting them after the events in " + LOG, status != null
				&& Integer.parseInt(status.group(1)) >= 9 && Integer.parseInt(status.group(2)) >= 3);
		GumWebAppServer.storageRequest("DELETE", "/private-change-notification-settings/" + first, null);
		GumWebAppServer.storageRequest("DELETE", "/private-change-notification-settings/" + second, null);
	}

	/** Registers the broker of stubs/mq/install.sh, at one of its addresses, as a receiver; returns its ID. */
	private static String receiver(String address) throws Exception {
		String created = GumWebAppServer.brokerReceiver(address);
		// Any run of non-quote characters is taken as the ID; no format is assumed.
		Matcher id = Pattern.compile("\"receiverId\":\"([^\"]+)\"").matcher(created);
		assertTrue(created, created.startsWith("200\n") && id.find());
		return id.group(1);
	}

	/** The event of a volume's change, as the subscriber logs it. */
	private static String event(String command, int ldevId) {
		// The key order must match the subscriber's log exactly, because the log is searched as
		// plain text.
		return "\"eventName\":\"" + command + "\",\"mainResourceType\":\"LDEV\",\"affectedResources\":[{\"resourceType\":\"LDEV\","
				+ "\"idMap\":{\"LDEV_ID\":\"" + ldevId + "\"}}]";
	}

	/** Waits (30 s at most) until the subscriber's log holds what is looked for after the given text; null if not. */
	private static Matcher logged(String after, String wanted) throws Exception {
		for (int i = 0; i < 300; i++) {
			String text = LOG.exists() ? new String(Files.readAllBytes(LOG.toPath()), StandardCharsets.UTF_8) : "";
			Matcher found = Pattern.compile(wanted).matcher(text.substring(Math.max(0, text.indexOf(after))));
			if (found.find()) {
				// The matcher is returned right after a successful find, so the caller can read
				// its groups.
				return found;
			}
			Thread.sleep(100);
		}
		return null;
	}
}
