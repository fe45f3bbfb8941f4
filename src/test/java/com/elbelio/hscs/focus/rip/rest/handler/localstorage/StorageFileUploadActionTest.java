/*
 * Uploads a PEM certificate to the HM800-series storage through the storages file-upload action,
 * then checks that the array's state file records the uploaded file name. The multipart/form-data
 * body is assembled by hand as bytes and posted over a plain HttpURLConnection with basic
 * authentication. The result is confirmed in the JSON state file the server writes under target,
 * not in the response body.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** A certificate file uploaded to the HM800-series array's GUM stand-in with the storages action file-upload. */
public class StorageFileUploadActionTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithHm800Gum();
	}

	@Test
	public void rootCertificateIsUploaded() throws Exception {
		// The path is relative to the working directory, so the test has to run from the directory
		// that contains run/tls.
		byte[] certificate = Files.readAllBytes(Paths.get("run", "tls", "standin.pem"));
		String boundary = "upload-boundary";
		ByteArrayOutputStream form = new ByteArrayOutputStream();
		// The form has two parts: fileType names the certificate slot and file carries the bytes.
		// Each part starts with two dashes and the boundary, and its headers end with an empty
		// CRLF line.
		form.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"fileType\"\r\n\r\n"
				+ "AuditSyslogPrimaryRootCertFile\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; "
				+ "filename=\"root.pem\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
		form.write(certificate);
		// The closing delimiter adds two dashes after the boundary; without it the form has no
		// end.
		form.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.US_ASCII));
		HttpURLConnection con = (HttpURLConnection) new URL(WebAppServer.baseUrl() + "/v1/objects/storages/"
				+ WebAppServer.HM800_STORAGE_ID + "/actions/file-upload/invoke").openConnection();
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		con.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
				(WebAppServer.HM800_USER + ":" + WebAppServer.HM800_PASSWORD).getBytes(StandardCharsets.UTF_8)));
		try (OutputStream out = con.getOutputStream()) {
			form.writeTo(out);
		}
		assertEquals(200, con.getResponseCode());
		// The state file is named by the array serial, so the upload is checked where the server
		// stored it.
		String state = new String(Files.readAllBytes(Paths.get("target", "rmstub-state", "array-"
				+ WebAppServer.HM800_SERIAL + ".json")), StandardCharsets.UTF_8);
		assertTrue(state, state.contains("\"fileName\": \"root.pem\""));
	}
}
