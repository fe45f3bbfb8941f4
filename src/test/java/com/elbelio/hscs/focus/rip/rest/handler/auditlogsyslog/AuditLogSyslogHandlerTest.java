/*
 * Starts the program with the HM800 GUM setup once, then checks in one test that the audit-log
 * syslog settings read as UDP. The test then points the primary server at a local UDP socket,
 * confirms that the new port is kept, and asks for a test message, which it reads from that
 * socket. The socket is opened before any request so that its port is known for the PUT body and
 * the datagram has somewhere to land.
 */
package com.elbelio.hscs.focus.rip.rest.handler.auditlogsyslog;

import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The HM800-series array's audit-log syslog servers, and a test message that reaches one. */
public class AuditLogSyslogHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithHm800Gum();
	}

	@Test
	public void syslogServerIsSetAndTheTestMessageArrives() throws Exception {
		try (DatagramSocket listener = new DatagramSocket(0, InetAddress.getByName("127.0.0.3"))) {
			// receive blocks at most 60 s, so a message that never comes ends in a
			// SocketTimeoutException instead of a hung test.
			listener.setSoTimeout(60000);
			String read = WebAppServer.hm800Request("GET", "/auditlog-syslog-servers/instance", null);
			assertTrue(read, read.startsWith("200\n") && read.contains("\"transferProtocol\":\"UDP\""));
			String body = "{\"transferProtocol\":\"UDP\",\"locationName\":\"hm800-lab\",\"primarySyslogServer\":{\"isEnabled\":true,"
					+ "\"ipAddress\":\"127.0.0.3\",\"port\":" + listener.getLocalPort() + "},\"secondarySyslogServer\":{\"isEnabled\":false}}";
			// The PUT answers with a job, and that answer goes through completedHm800Job before
			// the setting is read back.
			WebAppServer.completedHm800Job(WebAppServer.hm800Request("PUT", "/auditlog-syslog-servers/instance", body));
			String changed = WebAppServer.hm800Request("GET", "/auditlog-syslog-servers/instance", null);
			assertTrue(changed, changed.contains("\"port\":" + listener.getLocalPort()));
			WebAppServer.completedHm800Job(
					WebAppServer.hm800Request("PUT", "/auditlog-syslog-servers/instance/actions/send-test/invoke", "{\"parameters\":{}}"));
			// A longer datagram is cut to its first 2048 bytes, which the contains checks below
			// only need to hold both words.
			DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
			listener.receive(packet);
			// getLength is the count of bytes received, so decoding stops there and not at the end
			// of the buffer.
			String message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
			assertTrue(message, message.contains("hm800-lab") && message.contains("test"));
		}
	}
}
