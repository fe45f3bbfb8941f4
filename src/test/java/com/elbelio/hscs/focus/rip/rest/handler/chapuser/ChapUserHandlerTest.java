/*
 * Starts the program with the storage once, then checks CHAP users on two iSCSI targets: CL3-A
 * host group 1 already holds chap-target, and each test that writes makes its own target user on
 * CL4-A host group 0 under a distinct name. A user's ID is port, host group number, way and name
 * joined by commas. The program's answers carry no secret, so hasSecret reads the array state file
 * under target/rmstub-state instead. Each change is a job, waited on through completedJob before
 * its state is checked.
 */
package com.elbelio.hscs.focus.rip.rest.handler.chapuser;

import static com.elbelio.hscs.focus.rip.top.servlet.WebAppServer.completedJob;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import java.io.File;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.BeforeClass;
import org.junit.Test;

/** CHAP users of the stand-in array's iSCSI targets, through the RAID Manager stand-in. */
public class ChapUserHandlerTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	/**
	 * Every user made here is a TAR user on CL4-A, group 0; the returned text is the completed
	 * job, carrying its state and the new user's resource path.
	 */
	private static String create(String name) throws Exception {
		return completedJob(WebAppServer.storageRequest("POST", "/chap-users", "{\"chapUserName\":\"" + name
				+ "\",\"wayOfChapUser\":\"TAR\",\"portId\":\"CL4-A\",\"hostGroupNumber\":0}"));
	}

	/**
	 * Whether the stand-in array holds a secret for a target CHAP user of CL4-A-0: the program
	 * answers no secret, it only hands it to the RAID Manager on standard input.
	 */
	private static boolean hasSecret(String name) throws Exception {
		// The file name holds the array serial, as array-<SERIAL>.json, and the file holds a
		// chapUsers array.
		File array = new File("target/rmstub-state", "array-" + WebAppServer.SERIAL + ".json");
		for (JsonNode user : new ObjectMapper().readTree(array).get("chapUsers")) {
			// An entry must match on all four of port, group, way and name; the first match
			// decides.
			if (user.get("port").getTextValue().equals("CL4-A") && user.get("gid").getIntValue() == 0
					&& user.get("way").getTextValue().equals("TAR") && user.get("name").getTextValue().equals(name)) {
				// The secret field is a boolean here: true while a secret is held, false after it
				// is reset.
				return user.get("secret").getBooleanValue();
			}
		}
		// Throws instead of returning false, so a user that was never created fails the test
		// rather than reading as having no secret.
		throw new AssertionError("no CHAP user " + name);
	}

	@Test
	public void usersOfAnIscsiTargetAreListed() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/chap-users?portId=CL3-A&hostGroupNumber=1", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"chapUserId\":\"CL3-A,1,TAR,chap-target\""));
		assertTrue(answer, answer.contains("\"hostGroupName\":\"iscsi-hg\""));
	}

	@Test
	public void aUserIsRead() throws Exception {
		String answer = WebAppServer.storageRequest("GET", "/chap-users/CL3-A,1,TAR,chap-target", null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"chapUserName\":\"chap-target\""));
		assertTrue(answer, answer.contains("\"wayOfChapUser\":\"TAR\""));
	}

	@Test
	public void aCreatedUserIsOnItsTarget() throws Exception {
		String job = create("hc-chap1");
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		assertTrue(job, job.contains("/chap-users/CL4-A,0,TAR,hc-chap1"));
		String answer = WebAppServer.storageRequest("GET", "/chap-users?portId=CL4-A&hostGroupNumber=0", null);
		assertTrue(answer, answer.contains("\"chapUserId\":\"CL4-A,0,TAR,hc-chap1\""));
	}

	@Test
	public void aSecretIsSetAndReset() throws Exception {
		create("hc-chap2");
		String job = completedJob(WebAppServer.storageRequest("PUT", "/chap-users/CL4-A,0,TAR,hc-chap2",
				"{\"chapPassword\":\"hc-secret-0002\"}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		assertTrue(hasSecret("hc-chap2"));
		job = completedJob(WebAppServer.storageRequest("PUT", "/chap-users/CL4-A,0,TAR,hc-chap2",
				"{\"chapPassword\":\"\"}"));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		assertFalse(hasSecret("hc-chap2"));
	}

	@Test
	public void aDeletedUserIsGone() throws Exception {
		create("hc-chap3");
		// The delete is a job too; the read that follows must then answer 404 with KART30042-E.
		String job = completedJob(WebAppServer.storageRequest("DELETE", "/chap-users/CL4-A,0,TAR,hc-chap3", null));
		assertTrue(job, job.contains("\"state\":\"Succeeded\""));
		String answer = WebAppServer.storageRequest("GET", "/chap-users/CL4-A,0,TAR,hc-chap3", null);
		assertTrue(answer, answer.startsWith("404\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART30042-E\""));
	}

	@Test
	public void aShortSecretIsRefused() throws Exception {
		// "too-short" is nine characters; the answer is a direct 400 with KART40046-E, not a job.
		String answer = WebAppServer.storageRequest("PUT", "/chap-users/CL3-A,1,TAR,chap-target",
				"{\"chapPassword\":\"too-short\"}");
		assertTrue(answer, answer.startsWith("400\n"));
		assertTrue(answer, answer.contains("\"messageId\":\"KART40046-E\""));
	}

	@Test
	public void aSecondUserOfTheSameNameFails() throws Exception {
		String first = create("hc-chap4");
		assertTrue(first, first.contains("\"state\":\"Succeeded\""));
		// Same name, port, group and way as the first user: the HTTP request is accepted, and the
		// failure shows only as a Failed job carrying KART30020-E.
		String job = create("hc-chap4");
		assertTrue(job, job.contains("\"state\":\"Failed\""));
		assertTrue(job, job.contains("\"messageId\":\"KART30020-E\""));
	}
}
