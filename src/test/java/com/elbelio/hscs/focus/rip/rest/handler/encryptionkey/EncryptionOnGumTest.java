/*
 * Starts the program on the GUM once and runs the key life cycle in one test, tracking the free
 * key count with free(): enable, create two (+2), back up with a password, delete one (+1),
 * restore (+2 again), then restore with another password (job Failed). succeeds waits for each job
 * through completedJob and asserts Succeeded. Backup and restore go through post, which opens its
 * own connection because the backup answer is a file and restore needs a multipart body.
 */
package com.elbelio.hscs.focus.rip.rest.handler.encryptionkey;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.elbelio.hscs.focus.rip.top.servlet.GumWebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Encryption of the HM850-series array through the program on the GUM (GUM Encryption/*, download.cgi
 * and upload.cgi): it is enabled, two keys are created, counted, backed up, one deleted, the backup
 * restored (and refused with another password).
 */
public class EncryptionOnGumTest {

	@BeforeClass
	public static void start() throws Exception {
		GumWebAppServer.start();
	}

	@Test
	public void keysAreCreatedBackedUpDeletedAndRestored() throws Exception {
		succeeds(GumWebAppServer.storageRequest("PUT", "/encryption-settings/instance", "{\"isEnabled\":true}"));
		String settings = GumWebAppServer.storageRequest("GET", "/encryption-settings/instance", null);
		assertTrue(settings, settings.contains("\"isEnabled\":true"));
		// Counts are compared with this starting value, not with fixed numbers, so keys left from
		// earlier runs don't matter.
		int free = free();
		succeeds(GumWebAppServer.storageRequest("POST", "/encryption-keys", "{\"count\":2}"));
		assertTrue(free() == free + 2);
		String keys = GumWebAppServer.storageRequest("GET", "/encryption-keys?keyType=FREE", null);
		// The first FREE key in the list is the one deleted below.
		Matcher id = Pattern.compile("\"keyId\":\"(\\d+)\"").matcher(keys);
		assertTrue(keys, id.find());
		String backup = post("/encryption-keys/file/actions/backup/invoke", "application/json",
				"{\"parameters\":{\"password\":\"backup-pass\"}}".getBytes(StandardCharsets.UTF_8));
		assertTrue(backup, backup.startsWith("200\n") && backup.contains("\"keys\""));
		succeeds(GumWebAppServer.storageRequest("DELETE", "/encryption-keys/" + id.group(1), null));
		assertTrue(free() == free + 1);
		// post returns the status, a newline and the body; "200\n" is four characters, so
		// substring(4) leaves only the backup file, given the 200 checked above.
		byte[] file = backup.substring(4).getBytes(StandardCharsets.UTF_8);
		succeeds(restore(file, "backup-pass"));
		// Back to +2: the restore returned the deleted key.
		assertTrue(free() == free + 2);
		// The job goes through completedJob directly, not succeeds, since it must end Failed.
		String wrong = GumWebAppServer.completedJob(restore(file, "other-pass"));
		assertTrue(wrong, wrong.contains("\"state\":\"Failed\""));
	}

	private static int free() throws Exception {
		String counts = GumWebAppServer.storageRequest("GET", "/encryption-key-counts/instance", null);
		// Takes the first "free": number in the counts answer.
		Matcher free = Pattern.compile("\"free\":(\\d+)").matcher(counts);
		assertTrue(counts, free.find());
		return Integer.parseInt(free.group(1));
	}

	private static void succeeds(String accepted) throws Exception {
		String job = GumWebAppServer.completedJob(accepted);
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
	}

	/** The restore action: multipart form with the backup file and its password. */
	private static String restore(byte[] file, String password) throws Exception {
		// nanoTime gives each call a different boundary, so the text is unlikely to appear inside
		// the key file.
		String boundary = "----restore" + System.nanoTime();
		ByteArrayOutputStream form = new ByteArrayOutputStream();
		// Each part is the delimiter line, its headers, a blank line, then the content.
		form.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"keys.bin\"\r\n"
				+ "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		form.write(file);
		// The CRLF before the next delimiter belongs to the delimiter, not to the file; the
		// closing delimiter ends with two dashes.
		form.write(("\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"password\"\r\n\r\n" + password
				+ "\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		return post("/encryption-keys/file/actions/restore/invoke", "multipart/form-data; boundary=" + boundary,
				form.toByteArray());
	}

	/** A POST under the storage accepting any answer type (the backup is a file). */
	private static String post(String subPath, String contentType, byte[] body) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL("http://127.0.0.1:" + GumWebAppServer.PORT
				+ "/ConfigurationManager/v1/objects/storages/" + GumWebAppServer.storageId() + subPath).openConnection();
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		// Basic authentication is built by hand as base64 of user:password.
		con.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
				(GumWebAppServer.USER + ":" + GumWebAppServer.PASSWORD).getBytes(StandardCharsets.UTF_8)));
		con.setRequestProperty("Content-Type", contentType);
		try (OutputStream out = con.getOutputStream()) {
			out.write(body);
		}
		int status = con.getResponseCode();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// On a status of 400 or more, getInputStream throws, so the body is read from
		// getErrorStream instead.
		try (InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream()) {
			in.transferTo(buf);
		}
		// The same status-newline-body form the other requests answer, so callers can check with
		// startsWith("200\n").
		return status + "\n" + buf.toString(StandardCharsets.UTF_8.name());
	}
}
