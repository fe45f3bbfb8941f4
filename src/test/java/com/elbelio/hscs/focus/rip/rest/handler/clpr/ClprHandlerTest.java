/*
 * Starts the program with the storage once and reads CLPR 0 and an unknown CLPR. create makes
 * CLPRs, waits on each job and takes the new ID from the /clprs/<id> path in the job's answer. The
 * tests rename and resize a CLPR and check that the svpmonitor account is refused a delete with
 * 403 KART40056-E. They also delete CLPRs, including once through a POST carrying _method=DELETE.
 */
package com.elbelio.hscs.focus.rip.rest.handler.clpr;

import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.json;
import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.succeeds;
import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** CLPRs read from the RAID Manager stand-in, changed through the service processor stand-in. */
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
		// No test here makes CLPR 31, so it must answer 404.
		String answer = WebAppServer.storageRequest("GET", "/clprs/31", null);
		assertTrue(answer, answer.startsWith("404\n"));
	}

	/** Creates a CLPR; returns its ID. */
	public static String create(String name, int cache) throws Exception {
		// The body is written with single quotes and goes through json before it is sent.
		String job = completedJob(WebAppServer.storageRequest("POST", "/clprs",
				json("{'clprName':'" + name + "','cacheMemoryCapacity':" + cache + "}")));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		// The first /clprs/<digits> in the job answer gives the ID, e.g. ".../clprs/1" gives "1";
		// it stays a string because it is only put back into paths.
		Matcher id = Pattern.compile("/clprs/(\\d+)").matcher(job);
		assertTrue(job, id.find());
		return id.group(1);
	}

	@Test
	public void clprsAreCreatedChangedAndDeleted() throws Exception {
		String first = create("HACLPRA", 4096);
		String second = create("HACLPRB", 8192);
		succeeds("PUT", "/clprs/" + first, "{'clprName':'HACLPRC','cacheMemoryCapacity':6144}");
		String answer = WebAppServer.storageRequest("GET", "/clprs/" + first, null);
		// The read expects the new name and the capacity 6144 side by side in the answer.
		assertTrue(answer, answer.contains("\"clprName\":\"HACLPRC\",\"cacheMemoryCapacity\":6144"));
		// The same resource path, built by hand so that another account's credentials can be
		// passed; the refusal must leave the CLPR for the delete below.
		answer = WebAppServer.request("DELETE", "/v1/objects/storages/" + WebAppServer.STORAGE_ID + "/clprs/" + second,
				null, "svpmonitor", "svpmonitor-pass");
		assertTrue(answer, answer.startsWith("403\n") && answer.contains("\"messageId\":\"KART40056-E\""));
		succeeds("DELETE", "/clprs/" + second, null);
		succeeds("DELETE", "/clprs/" + first, null);
		assertTrue(WebAppServer.storageRequest("GET", "/clprs/" + second, null).startsWith("404\n"));
	}

	@Test
	public void aMethodGivenAsParameterIsTheOneCarriedOut() throws Exception {
		String id = create("HACLPRD", 4096);
		// The POST has no body; the 404 after it shows that the _method parameter made the server
		// delete the CLPR.
		succeeds("POST", "/clprs/" + id + "?_method=DELETE", null);
		assertTrue(WebAppServer.storageRequest("GET", "/clprs/" + id, null).startsWith("404\n"));
	}
}
