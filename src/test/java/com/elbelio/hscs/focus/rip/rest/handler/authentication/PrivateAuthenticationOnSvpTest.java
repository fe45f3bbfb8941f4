/*
 * Starts the program on the service processor once, then posts the test user's ID and secret, with
 * only the secret encrypted by SJcSecureUty, to the storage's private-authentications resource.
 * The right password must answer 200 with access to all resource groups, and a wrong one 401 with
 * KART40002-E.
 */
package com.elbelio.hscs.focus.rip.rest.handler.authentication;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.SvpWebAppServer;
import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

import sanproject.sn2.com.utility.SJcSecureUty;

/**
 * A storage user checked by the program on the service processor with the local authentication module
 * (its stand-in, stubs/svp/authpf-install.sh), against the service processor stand-in's users.
 */
public class PrivateAuthenticationOnSvpTest {

	@BeforeClass
	public static void start() throws Exception {
		SvpWebAppServer.start();
	}

	/**
	 * The body is built by string concatenation. The answer is checked as the status code, a
	 * newline, then the body, which is what the startsWith checks rely on.
	 */
	private static String authenticate(String secret) throws Exception {
		return SvpWebAppServer.request("POST", "/v1/objects/storages/" + WebAppServer.STORAGE_ID + "/private-authentications",
				"{\"userId\":\"" + WebAppServer.USER + "\",\"userSecret\":\"" + SJcSecureUty.encryptStrToStr(secret) + "\"}",
				null, null);
	}

	@Test
	public void theUserIsAuthenticatedAndAWrongSecretRefused() throws Exception {
		String answer = authenticate(WebAppServer.PASSWORD);
		assertTrue(answer, answer.startsWith("200\n") && answer.contains("\"isAllResourceGroup\":true"));
		String refused = authenticate("wrong-password");
		assertTrue(refused, refused.startsWith("401\n") && refused.contains("KART40002-E"));
	}
}
