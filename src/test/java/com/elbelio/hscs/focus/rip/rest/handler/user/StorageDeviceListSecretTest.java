package com.elbelio.hscs.focus.rip.rest.handler.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.MappWebAppServer;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import sanproject.sn2.com.utility.SJcSecureUty;

/**
 * The storage device list of the program on the management appliance (PLATFORM_REST_MAPP): the
 * secret change takes a user's new secret into the list once the storage accepts it (a login at its
 * GUM) and refuses one it does not; a password change with changesStorageDeviceListPassword takes the
 * list along. The requests are the built-in maintenance user's; hmadmin's and hmmonitor's passwords
 * are changed, then changed back.
 */
public class StorageDeviceListSecretTest {

	/**
	 * The requests run as this user. Both USERS start with the password <user>-pass, which the
	 * finally block puts back.
	 */
	private static final String ADMIN = "maintenance";
	private static final String ADMIN_PASSWORD = "maint-hm800";
	private static final String[] USERS = { "hmadmin", "hmmonitor" };

	@BeforeClass
	public static void start() throws Exception {
		MappWebAppServer.start();
	}

	/** The device list's secrets by user, decrypted. */
	private static Map<String, String> deviceList() throws Exception {
		Map<String, String> secrets = new HashMap<String, String>();
		// Each line is tab-separated: the user is in the second column and the encrypted secret in
		// the third. A line with fewer columns throws.
		for (String line : Files.readAllLines(MappWebAppServer.storageDeviceList())) {
			String[] columns = line.split("\t");
			secrets.put(columns[1], SJcSecureUty.decryptStrToStr(columns[2]));
		}
		return secrets;
	}

	private static void changePassword(String user, String password, boolean deviceListToo) throws Exception {
		String job = MappWebAppServer.completedJob("PUT", "/users/" + user, "{\"userPassword\":\"" + password + "\""
				+ (deviceListToo ? ",\"changesStorageDeviceListPassword\":true}" : "}"), ADMIN, ADMIN_PASSWORD);
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
	}

	private static String changeSecret(String user, String secret) throws Exception {
		// The secret is sent encrypted with the same utility that deviceList decrypts with. No
		// user or password is passed for this request.
		return MappWebAppServer.storageRequest("PUT", "/private-change-storage-device-list-secrets/" + user,
				"{\"userSecret\":\"" + SJcSecureUty.encryptStrToStr(secret) + "\"}", null, null);
	}

	@Test
	public void secretsOfTwoUsersChangeAndAWrongOneIsRefused() throws Exception {
		try {
			for (String user : USERS) {
				// Without changesStorageDeviceListPassword the list keeps the old password, which
				// the next line checks.
				changePassword(user, user + "-new", false);
				assertEquals(user + "-pass", deviceList().get(user));
				// The new secret matches the storage's new password, so the storage accepts it and
				// the list takes it.
				String changed = changeSecret(user, user + "-new");
				assertTrue(changed, changed.startsWith("200\n"));
			}
			// hmmonitor's password on the storage is now hmmonitor-new, so a different secret gets
			// 401 and leaves the list as it was.
			String wrong = changeSecret("hmmonitor", "wrong-secret");
			assertTrue(wrong, wrong.startsWith("401\n"));
			assertEquals("hmadmin-new", deviceList().get("hmadmin"));
			assertEquals("hmmonitor-new", deviceList().get("hmmonitor"));
		} finally {
			// Runs even after a failed assertion. The flag makes the list follow, so both users
			// are back at <user>-pass for the checks below and for later runs.
			for (String user : USERS) {
				changePassword(user, user + "-pass", true);
			}
		}
		assertEquals("hmadmin-pass", deviceList().get("hmadmin"));
		assertEquals("hmmonitor-pass", deviceList().get("hmmonitor"));
	}
}
