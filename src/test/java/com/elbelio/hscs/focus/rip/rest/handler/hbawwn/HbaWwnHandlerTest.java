package com.elbelio.hscs.focus.rip.rest.handler.hbawwn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/** Host WWNs of the stand-in array's host groups, through the RAID Manager stand-in. */
public class HbaWwnHandlerTest {

	private static final Pattern SELF = Pattern.compile("\"self\":\"/ConfigurationManager(/[^\"]+)\"");
	private static final Pattern STATE = Pattern.compile("\"state\":\"(\\w+)\"");

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	/** Follows the job of a 202 answer until it completes; returns the job as last read. */
	private static String completedJob(String answer) throws Exception {
		assertTrue(answer, answer.startsWith("202\n"));
		Matcher self = SELF.matcher(answer);
		assertTrue(answer, self.find());
		for (int i = 0; i < 600; i++) {
			String job = WebAppServer.request("GET", self.group(1), null, WebAppServer.USER, WebAppServer.PASSWORD);
			Matcher state = STATE.matcher(job);
			if (state.find() && (state.group(1).equals("Succeeded") || state.group(1).equals("Failed"))) {
				return job;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("job did not complete: " + answer);
	}

	private static String add(String wwn, String port, int hostGroupNumber) throws Exception {
		return completedJob(WebAppServer.storageRequest("POST", "/host-wwns", "{\"hostWwn\":\"" + wwn
				+ "\",\"portId\":\"" + port + "\",\"hostGroupNumber\":" + hostGroupNumber + "}"));
	}

	@Test
	public void wwnsOfAHostGroupAreListed() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/host-wwns?portId=CL1-A&hostGroupNumber=1", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"hostWwnId\":\"CL1-A,1,2100001000000001\""));
		assertTrue(answer, answer.contains("\"hostGroupName\":\"linux-hg\""));
		assertTrue(answer, answer.contains("\"wwnNickname\":\"host1-port0\""));
	}

	@Test
	public void aWwnIsRead() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/host-wwns/CL1-A,1,2100001000000001", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"hostWwn\":\"2100001000000001\""));
		assertTrue(answer, answer.contains("\"wwnNickname\":\"host1-port0\""));
	}

	@Test
	public void anAddedWwnIsInItsHostGroup() throws Exception {
		String job = add("21:00:00:30:00:00:00:01", "CL2-A", 0);
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		assertTrue(job, job.contains("/host-wwns/CL2-A,0,2100003000000001"));
		String answer = WebAppServer.storageRequest("GET", "/host-wwns?portId=CL2-A&hostGroupNumber=0", null);
		assertTrue(answer, answer.contains("\"hostWwnId\":\"CL2-A,0,2100003000000001\""));
	}

	@Test
	public void aNicknameIsChanged() throws Exception {
		add("2100003000000002", "CL2-A", 0);
		String job = completedJob(WebAppServer.storageRequest("PUT", "/host-wwns/CL2-A,0,2100003000000002",
				"{\"wwnNickname\":\"hc-host2\"}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		String answer = WebAppServer.storageRequest("GET", "/host-wwns/CL2-A,0,2100003000000002", null);
		assertTrue(answer, answer.contains("\"wwnNickname\":\"hc-host2\""));
	}

	@Test
	public void aDeletedWwnIsGone() throws Exception {
		add("2100003000000003", "CL2-A", 0);
		String job = completedJob(WebAppServer.storageRequest("DELETE", "/host-wwns/CL2-A,0,2100003000000003", null));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		String answer = WebAppServer.storageRequest("GET", "/host-wwns/CL2-A,0,2100003000000003", null);
		assertTrue(answer, answer.startsWith("404\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART30042-E\""));
	}

	@Test
	public void aWwnOfTheWrongLengthIsRefused() throws Exception {
		String answer = WebAppServer.storageRequest("POST", "/host-wwns",
				"{\"hostWwn\":\"21000030000004\",\"portId\":\"CL2-A\",\"hostGroupNumber\":0}");
		assertTrue(answer, answer.startsWith("400\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART40046-E\""));
	}

	@Test
	public void aWwnForAnUndefinedHostGroupFails() throws Exception {
		String job = add("2100003000000005", "CL2-A", 5);
		assertTrue(job, job.contains("\"state\":\"Failed\""));
		assertTrue(job, job.contains("\"messageId\":\"KART30020-E\""));
		assertTrue(job, job.contains("\"SSB1\":\"2E30\""));
		assertFalse(job, job.contains("/host-wwns/"));
	}
}
