package com.elbelio.hscs.focus.rip.rest.handler.localstorage;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.hm800Request;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.MappWebAppServer;
import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The HM800-series storage registered in the HCS_REST instance, in cipher mode over SSL/TLS: its jobs
 * are forwarded to the program on its management appliance (MappWebAppServer, HTTPS on
 * mappWebServerHttpsPort of the storage's service processor address) until {"isSecure":false}
 * brings them back. The user hm-cipher is this class's.
 */
public class Hm800CipherProxyTest {

	/** The first job ID the program on the appliance gives a forwarded (proxy-mode) request. */
	private static final long FORWARDED = 1L << 62;
	/**
	 * hm-cipher is created and deleted twice, once forwarded and once locally, so neither run
	 * leaves it behind.
	 */
	private static final String USER = "{\"userId\":\"hm-cipher\",\"userPassword\":\"hm-cipher-pass\",\"authentication\":\"local\","
			+ "\"userGroupNames\":[\"MonitorUserGroup\"]}";

	@BeforeClass
	public static void start() throws Exception {
		MappWebAppServer.start();
	}

	/** Runs a job on the storage through the HCS_REST instance; answers its job ID. */
	private static long job(String method, String subPath, String body) throws Exception {
		// The result is parsed as a long, because forwarded IDs start at 1L << 62 =
		// 4611686018427387904.
		Matcher id = Pattern.compile("\"jobId\":(\\d+)").matcher(WebAppServer.succeededHm800Job(method, subPath, body));
		assertTrue(id.find());
		return Long.parseLong(id.group(1));
	}

	@Test
	public void jobsAreForwardedInCipherModeAndComeBackWithout() throws Exception {
		// An empty subPath addresses the storage itself. This PUT switches it to cipher mode and
		// names the appliance's HTTPS port.
		String secure = hm800Request("PUT", "", "{\"isSecure\":true,\"lanConnectionProtocol\":\"SSL TLS\","
				+ "\"mappWebServerHttpsPort\":" + MappWebAppServer.PORT + "}");
		assertTrue(secure, secure.startsWith("200\n"));
		// The finally block turns cipher mode off whatever fails, so the storage is not left
		// forwarding its jobs.
		try {
			assertTrue(job("POST", "/users", USER) >= FORWARDED);
			// Reading the user on the appliance itself proves that the forwarded job ran there.
			String created = MappWebAppServer.storageRequest("GET", "/users/hm-cipher", null, WebAppServer.HM800_USER,
					WebAppServer.HM800_PASSWORD);
			assertTrue(created, created.startsWith("200\n"));
			assertTrue(job("DELETE", "/users/hm-cipher", null) >= FORWARDED);
		} finally {
			String plain = hm800Request("PUT", "", "{\"isSecure\":false}");
			assertTrue(plain, plain.startsWith("200\n"));
		}
		// Back in plain mode, the ID is below 1L << 62, so the job ran on the HCS_REST instance.
		assertTrue(job("POST", "/users", USER) < FORWARDED);
		// Removes the local user, so the next run can create hm-cipher again.
		job("DELETE", "/users/hm-cipher", null);
	}
}
