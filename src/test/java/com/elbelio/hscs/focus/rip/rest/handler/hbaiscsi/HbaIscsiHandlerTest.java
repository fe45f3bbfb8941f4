/*
 * Exercises the host iSCSI name endpoints against a storage started once for the class. The tests
 * read names seeded on CL3-A group 1 and add, rename and delete names on CL4-A group 0. They also
 * check two refusals: a name with capitals is rejected before any job, and a name on fibre port
 * CL2-A fails inside its job. Each test that adds a name appends its own digit to NAME, so the
 * tests do not collide whatever order they run in.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** Host iSCSI names of the stand-in array's iSCSI targets, through the RAID Manager stand-in. */
public class HbaIscsiHandlerTest {

	/**
	 * Object IDs carry this name with its colon encoded as %3A, which is how ID_NAME is written.
	 */
	private static final String NAME = "iqn.2000-01.example.hc:host";
	/** NAME as object IDs carry it. */
	private static final String ID_NAME = "iqn.2000-01.example.hc%3Ahost";

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	/**
	 * Posts the new name and returns the finished job's text, so each caller decides whether it
	 * expects Succeeded or Failed.
	 */
	private static String add(String name, String port, int hostGroupNumber) throws Exception {
		return completedJob(WebAppServer.storageRequest("POST", "/host-iscsis", "{\"iscsiName\":\"" + name
				+ "\",\"portId\":\"" + port + "\",\"hostGroupNumber\":" + hostGroupNumber + "}"));
	}

	@Test
	public void namesOfAnIscsiTargetAreListed() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/host-iscsis?portId=CL3-A&hostGroupNumber=1", null);
		assertTrue(answer, answer.startsWith("200\n"));
		// A host iSCSI ID is port, host group number and name joined by commas, with the name's
		// colon encoded.
		assertTrue(answer, answer.contains("\"hostIscsiId\":\"CL3-A,1,iqn.2000-01.example.host%3Aclient1\""));
		assertTrue(answer, answer.contains("\"hostGroupName\":\"iscsi-hg\""));
		assertTrue(answer, answer.contains("\"iscsiNickname\":\"client1\""));
	}

	@Test
	public void aNameIsRead() throws Exception {
		// The ID in the path is encoded, but the answer gives the plain name with its colon.
		String answer = WebAppServer.storageRequest("GET", "/host-iscsis/CL3-A,1,iqn.2000-01.example.host%3Aclient1",
				null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"iscsiName\":\"iqn.2000-01.example.host:client1\""));
		assertTrue(answer, answer.contains("\"iscsiNickname\":\"client1\""));
	}

	@Test
	public void anAddedNameIsOnItsTarget() throws Exception {
		String job = add(NAME + "1", "CL4-A", 0);
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		// The succeeded job names the new object by its encoded ID.
		assertTrue(job, job.contains("/host-iscsis/CL4-A,0," + ID_NAME + "1"));
		String answer = WebAppServer.storageRequest("GET", "/host-iscsis?portId=CL4-A&hostGroupNumber=0", null);
		assertTrue(answer, answer.contains("\"hostIscsiId\":\"CL4-A,0," + ID_NAME + "1\""));
	}

	@Test
	public void aNicknameIsChanged() throws Exception {
		// The outcome of this add is not checked; the nickname job that follows shows whether the
		// name exists.
		add(NAME + "2", "CL4-A", 0);
		String job = completedJob(WebAppServer.storageRequest("PUT", "/host-iscsis/CL4-A,0," + ID_NAME + "2",
				"{\"iscsiNickname\":\"hc-host2\"}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		String answer = WebAppServer.storageRequest("GET", "/host-iscsis/CL4-A,0," + ID_NAME + "2", null);
		assertTrue(answer, answer.contains("\"iscsiNickname\":\"hc-host2\""));
	}

	@Test
	public void aDeletedNameIsGone() throws Exception {
		add(NAME + "3", "CL4-A", 0);
		String job = completedJob(WebAppServer.storageRequest("DELETE", "/host-iscsis/CL4-A,0," + ID_NAME + "3", null));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		String answer = WebAppServer.storageRequest("GET", "/host-iscsis/CL4-A,0," + ID_NAME + "3", null);
		// After deletion, reading the name gives 404 with KART30042-E.
		assertTrue(answer, answer.startsWith("404\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART30042-E\""));
	}

	@Test
	public void aNameWithCapitalsIsRefused() throws Exception {
		String answer = WebAppServer.storageRequest("POST", "/host-iscsis",
				"{\"iscsiName\":\"iqn.2000-01.example.HC:host4\",\"portId\":\"CL4-A\",\"hostGroupNumber\":0}");
		// Capitals in the name are refused with 400 and KART40046-E before any job is created.
		assertTrue(answer, answer.startsWith("400\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART40046-E\""));
	}

	@Test
	public void aNameOnAFibrePortFails() throws Exception {
		String job = add(NAME + "5", "CL2-A", 0);
		assertTrue(job, job.contains("\"state\":\"Failed\""));
		assertTrue(job, job.contains("\"messageId\":\"KART30020-E\""));
		// A failed job names no host-iscsis object.
		assertFalse(job, job.contains("/host-iscsis/"));
	}
}
