package com.elbelio.hscs.focus.rip.rest.handler.alertemail;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The HM800-series array's alert e-mail settings and recipients, and a test mail to a mail server here. */
public class AlertEmailHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithHm800Gum();
	}

	@Test
	public void settingsAndRecipientsChangeAndTheTestMailArrives() throws Exception {
		String path = "/alert-email-settings/instance";
		String body = "{\"isEmailNotificationEnabled\":true,\"mailServer\":{\"serverName\":\"127.0.0.3\",\"smtpAuth\":"
				+ "{\"isSmtpAuthEnabled\":false}},\"fromAddress\":\"array@example.com\",\"toAddresses\":"
				+ "[{\"attribute\":\"to\",\"address\":\"ops@example.com\"}]}";
		WebAppServer.completedHm800Job(WebAppServer.hm800Request("PUT", path, body));
		WebAppServer.completedHm800Job(WebAppServer.hm800Request("PUT", path + "/actions/add-recipient-address/invoke",
				"{\"parameters\":{\"attribute\":\"cc\",\"address\":\"storage-team@example.com\"}}"));
		String added = WebAppServer.hm800Request("GET", path, null);
		assertTrue(added, added.contains("\"address\":\"storage-team@example.com\""));
		WebAppServer.completedHm800Job(WebAppServer.hm800Request("PUT", path + "/actions/remove-recipient-address/invoke",
				"{\"parameters\":{\"address\":\"ops@example.com\"}}"));
		String removed = WebAppServer.hm800Request("GET", path, null);
		assertTrue(removed, !removed.contains("ops@example.com") && removed.contains("storage-team@example.com"));
		// The backlog is 1 because only one connection is expected, and the socket closes when the
		// block ends.
		try (ServerSocket mailServer = new ServerSocket(25, 1, InetAddress.getByName("127.0.0.3"))) {
			// receiveOneMail blocks in accept on a pool thread while the request below triggers
			// the mail.
			CompletableFuture<String> mail = CompletableFuture.supplyAsync(() -> receiveOneMail(mailServer));
			WebAppServer.completedHm800Job(WebAppServer.hm800Request("PUT", path + "/actions/send-email-test/invoke", "{\"parameters\":{}}"));
			String received = mail.get(60, TimeUnit.SECONDS);
			assertTrue(received, received.contains("storage-team@example.com") && received.contains("From: array@example.com"));
		}
	}

	/** Takes one SMTP session as a mail server would, and returns the envelope and the message. */
	private static String receiveOneMail(ServerSocket server) {
		// Every line the client sends, commands and message text alike, is recorded; an
		// IOException appends its own text so that the assertion message shows it.
		StringBuilder mail = new StringBuilder();
		try (Socket client = server.accept();
				BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
				OutputStream out = client.getOutputStream()) {
			// An SMTP server speaks first with a 220 greeting, and the client waits for it before
			// sending anything.
			out.write("220 test mail server\r\n".getBytes(StandardCharsets.US_ASCII));
			boolean data = false;
			for (String line; (line = in.readLine()) != null;) {
				String reply = null;
				// Inside DATA no reply is sent until the lone "." line ends the message; then 250
				// is sent and command mode resumes.
				if (data) {
					data = !line.equals(".");
					reply = data ? null : "250 queued";
				} else if (line.toUpperCase().startsWith("DATA")) {
					data = true;
					reply = "354 end with .";
				} else {
					// Every other command, such as HELO, MAIL FROM or RCPT TO, gets 250, while
					// QUIT gets 221, and the loop ends once that reply is written.
					reply = line.toUpperCase().startsWith("QUIT") ? "221 bye" : "250 ok";
				}
				mail.append(line).append('\n');
				if (reply != null) {
					out.write((reply + "\r\n").getBytes(StandardCharsets.US_ASCII));
					out.flush();
				}
				if (reply != null && reply.startsWith("221")) {
					break;
				}
			}
		} catch (java.io.IOException e) {
			mail.append(e);
		}
		return mail.toString();
	}
}
