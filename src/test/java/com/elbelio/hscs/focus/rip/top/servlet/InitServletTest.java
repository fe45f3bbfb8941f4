package com.elbelio.hscs.focus.rip.top.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class InitServletTest {

	@BeforeClass
	public static void startProgram() throws Exception {
		WebAppServer.start();
	}

	@Test
	public void versionAnswersTheApiVersion() throws Exception {
		String answer = WebAppServer.request("GET", "/configuration/version", null, null, null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"apiVersion\":\"1.11.0\""));
	}

	@Test
	public void storagesAnswersAnEmptyList() throws Exception {
		String answer = WebAppServer.request("GET", "/v1/objects/storages", null, null, null);
		assertEquals("200\n{\"data\":[]}", answer);
	}
}
