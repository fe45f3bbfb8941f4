package com.elbelio.hscs.focus.rip.rest.handler.port;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/** Ports of the stand-in array through the RAID Manager stand-in: list, read, attribute change. */
public class PortHandlerTest {

	private static final Pattern JOB_ID = Pattern.compile("\"jobId\":(\\d+)");

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	/** Follows the job of a 202 answer until it completes; returns the job as last read. */
	private static String completedJob(String answer) throws Exception {
		assertTrue(answer, answer.startsWith("202\n"));
		Matcher id = JOB_ID.matcher(answer);
		assertTrue(answer, id.find());
		for (int i = 0; i < 600; i++) {
			String job = WebAppServer.storageRequest("GET", "/jobs/" + id.group(1), null);
			if (job.contains("\"status\":\"Completed\"")) {
				return job;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("job did not complete: " + answer);
	}

	@Test
	public void portsAreListed() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/ports", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("{\"portId\":\"CL1-A\",\"portType\":\"FIBRE\""));
		assertTrue(answer, answer.contains("{\"portId\":\"CL3-A\",\"portType\":\"ISCSI\""));
	}

	@Test
	public void portTypeFilterKeepsOnlyPortsOfThatType() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/ports?portType=ISCSI", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"portId\":\"CL4-A\""));
		assertFalse(answer, answer.contains("FIBRE"));
	}

	@Test
	public void iscsiPortIsRead() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/ports/CL3-A", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"portType\":\"ISCSI\""));
		assertTrue(answer, answer.contains("\"ipv4Address\":\"192.168.10.11\""));
		assertTrue(answer, answer.contains("\"tcpPort\":\"3260\""));
	}

	@Test
	public void portAttributeIsChangedInUpperCase() throws Exception {
		try {
			String job = completedJob(WebAppServer.storageRequest("PUT", "/ports/CL1-B", "{\"portAttribute\":\"rcu\"}"));
			assertTrue(job, job.contains("\"state\":\"Succeeded\""));
			assertTrue(job, job.contains("/ports/CL1-B\"]"));
			String answer = WebAppServer.storageRequest("GET", "/ports/CL1-B", null);
			assertTrue(answer, answer.contains("\"portAttributes\":[\"RCU\"]"));
		} finally {
			completedJob(WebAppServer.storageRequest("PUT", "/ports/CL1-B", "{\"portAttribute\":\"TAR\"}"));
		}
	}

	@Test
	public void changeOfAnUnknownPortIsNotFoundBeforeAnyJob() throws Exception {
		String answer = WebAppServer.storageRequest("PUT", "/ports/CL9-Z", "{\"portAttribute\":\"TAR\"}");
		assertTrue(answer, answer.startsWith("404\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART30042-E\""));
	}

	@Test
	public void attributeAllIsRefusedOnThisSeries() throws Exception {
		String answer = WebAppServer.storageRequest("PUT", "/ports/CL1-B", "{\"portAttribute\":\"ALL\"}");
		assertTrue(answer, answer.startsWith("400\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART40112-E\""));
	}
}
