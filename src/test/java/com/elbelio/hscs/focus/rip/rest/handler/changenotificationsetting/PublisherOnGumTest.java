package com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.elbelio.hscs.focus.rip.top.servlet.GumWebAppServer;
import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The program on the GUM as the publisher of change notification: a receiver (the broker of
 * stubs/mq/install.sh, its user's secret encrypted as the program keeps it) is registered, listed,
 * and gets the publisher's status message, which the HCS_REST instance's subscriber logs.
 */
public class PublisherOnGumTest {

	@BeforeClass
	public static void start() throws Exception {
		GumWebAppServer.start();
	}

	@Test
	public void aReceiverIsRegisteredListedAndGetsAMessage() throws Exception {
		// Each registration in these GUM tests uses its own loopback address; this one is
		// 127.0.0.1.
		String created = GumWebAppServer.brokerReceiver("127.0.0.1");
		assertTrue(created, created.startsWith("200\n") && created.contains("\"receiverId\""));
		String listed = GumWebAppServer.storageRequest("GET", "/private-change-notification-settings", null);
		assertTrue(listed, listed.contains("\"receiverPort\":23454"));
		File log = new File(WebAppServer.runFolder(), "ConfManager/logs/rest/Subscriber.log");
		// The publisher's status message is recognized only by the array's serial number showing
		// up in the subscriber's log.
		String serial = String.valueOf(GumWebAppServer.SERIAL);
		String text = "";
		// Polls for up to 30 s (300 × 100 ms); a log that doesn't exist yet reads as empty.
		for (int i = 0; i < 300 && !text.contains(serial); i++) {
			Thread.sleep(100);
			text = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
		}
		assertTrue("no message of the publisher on the GUM in " + log, text.contains(serial));
	}
}
