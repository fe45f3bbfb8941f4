package com.elbelio.hscs.focus.rip.rest.handler.localstorage;

import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.elbelio.hscs.focus.rip.top.servlet.SvpWebAppServer;
import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The R800 storage in cipher mode ({"isSecure":true}): HCS_REST forwards its jobs to the program on its
 * service processor, through the service processor stand-in's web server; {"isSecure":false} brings it back.
 */
public class R800CipherModeTest {

	@BeforeClass
	public static void start() throws Exception {
		SvpWebAppServer.start();
	}

	@Test
	public void aVolumeIsCreatedByTheProgramOnTheServiceProcessor() throws Exception {
		// Cipher mode is switched on first, so the LDEV job below is forwarded to the program on
		// the service processor.
		String secure = WebAppServer.storageRequest("PUT", "", "{\"isSecure\":true}");
		try {
			assertTrue(secure, secure.startsWith("200\n"));
			String job = WebAppServer.completedJob(WebAppServer.storageRequest("POST", "/ldevs",
					"{\"ldevId\":3201,\"poolId\":0,\"byteFormatCapacity\":\"1G\"}"));
			assertTrue(job, job.contains("\"state\":\"Succeeded\""));
			// the job is the program's on the service processor
			Matcher id = Pattern.compile("\"jobId\":(\\d+)").matcher(job);
			assertTrue(job, id.find());
			String onSvp = SvpWebAppServer.forwardedJob(id.group(1));
			assertTrue(onSvp, onSvp.startsWith("200\n") && onSvp.contains("/ldevs/3201"));
		} finally {
			// Switching back runs in finally, so a failed assertion above does not leave the
			// storage in cipher mode.
			String back = WebAppServer.storageRequest("PUT", "", "{\"isSecure\":false}");
			assertTrue(back, back.startsWith("200\n"));
		}
	}
}
