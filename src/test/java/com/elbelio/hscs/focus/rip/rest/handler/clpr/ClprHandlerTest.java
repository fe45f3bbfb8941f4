package com.elbelio.hscs.focus.rip.rest.handler.clpr;

import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** CLPRs read from the RAID Manager stand-in. */
public class ClprHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	@Test
	public void clprZeroIsListedAndRead() throws Exception {
		String list = WebAppServer.storageRequest("GET", "/clprs", null);
		assertTrue(list, list.startsWith("200\n"));
		assertTrue(list, list.contains("\"clprId\":0"));
		String one = WebAppServer.storageRequest("GET", "/clprs/0", null);
		assertTrue(one, one.startsWith("200\n"));
		assertTrue(one, one.contains("\"clprName\":\"CLPR0\""));
	}

	@Test
	public void unknownClprIsNotFound() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/clprs/31", null);
		assertTrue(answer, answer.startsWith("404\n"));
	}
}
