/*
 * Exercises the array's search views over HTTP against the server that WebAppServer starts. The
 * test creates an external parity group, asks for a refresh and checks what each view then
 * reports. It then creates LDEV 170 and checks that the volume appears only after the next
 * refresh. refreshed() is the synchronizing step, since the views reflect the array only as of a
 * completed refresh. Both created objects are removed in deleteVolume after the class has run.
 */
package com.elbelio.hscs.focus.rip.search.base.handler;

import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.discard;
import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.succeeds;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The search views of the stand-in's array, refreshed through the RAID Manager and service
 * processor stand-ins (WebAppServer turns the views on). The volume made here is LDEV 170, the
 * external parity group 1-41 (on LUN 0 of the second stand-in array's port CL1-A).
 */
public class SearchResourceHandlerTest {

	/**
	 * A URL-encoded filter term (%3D is =) appended to each view query, so that results are
	 * limited to this storage.
	 */
	private static final String ON_STORAGE = "storageDeviceId%3D'" + WebAppServer.STORAGE_ID + "'";
	/**
	 * Captures the refresh's start time in milliseconds, which refreshed compares with
	 * System.currentTimeMillis.
	 */
	private static final Pattern STARTED = Pattern.compile("\"lastStartedTime\":(\\d+)");

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
	}

	@AfterClass
	public static void deleteVolume() throws Exception {
		// Runs after all tests, whether or not they passed, so that the objects created by the
		// test do not remain.
		discard("/ldevs/170");
		discard("/external-parity-groups/1-41");
	}

	private static String view(String path) throws Exception {
		// The answer begins with the status code and a newline, which is why callers test prefixes
		// such as 200\n and 400\n.
		return WebAppServer.request("GET", "/v1/views/" + path, null, WebAppServer.USER, WebAppServer.PASSWORD);
	}

	/**
	 * Asks for a refresh of the storage and follows its status row until a refresh that started
	 * after the first request has ended; returns the row. A request while a refresh of the storage
	 * is queued or running is skipped by the program, so it is asked again once that one is over.
	 */
	private static String refreshed() throws Exception {
		// Taken before the first POST, so any refresh started in response has a lastStartedTime no
		// lower than this.
		long requested = System.currentTimeMillis();
		// At most 2400 rounds; each round posts one refresh request and then polls every 250 ms.
		for (int i = 0; i < 2400; i++) {
			String accepted = WebAppServer.request("POST", "/v1/views/actions/refresh/invoke",
					"{\"parameters\":{\"storageDeviceId\":\"" + WebAppServer.STORAGE_ID + "\"}}", WebAppServer.USER,
					WebAppServer.PASSWORD);
			// An answer other than a 202 carrying refreshStatus fails the test at once.
			assertTrue(accepted, accepted.startsWith("202\n") && accepted.contains("\"refreshStatus\""));
			String status;
			do {
				Thread.sleep(250);
				status = view("refresh-statuses?$query=refreshStatus." + ON_STORAGE);
			} while (status.contains("\"status\":\"Started\"") || status.contains("\"status\":\"Queued\""));
			Matcher started = STARTED.matcher(status);
			// Only the first lastStartedTime in the answer is checked. An earlier value means the
			// request was skipped, so the loop posts again; for example, requested=1000 against a
			// row started at 900 repeats the request.
			if (started.find() && Long.parseLong(started.group(1)) >= requested) {
				return status;
			}
		}
		// Reached only when 2400 rounds pass without a refresh that started at or after the
		// request.
		throw new AssertionError("no refresh ended");
	}

	@Test
	public void viewsAnswerTheArrayAfterARefreshAndAVolumeMadeLaterAfterTheNext() throws Exception {
		// The group is created before the first refresh so that the external-parity-groups view
		// below can show it.
		succeeds("POST", "/external-parity-groups", "{'externalParityGroupId':'1-41','externalPathGroupId':41,"
				+ "'portId':'CL5-A','externalWwn':'5000000000a20001','lunId':0}");
		String status = refreshed();
		assertTrue(status, status.contains("\"status\":\"Succeeded\""));

		String ldevs = view("ldevs?$query=ldev." + ON_STORAGE);
		assertTrue(ldevs, ldevs.contains("\"ldevId\":10,") && ldevs.contains("\"label\":\"dp-vol10\""));
		assertTrue(ldevs, ldevs.contains("\"blockCapacity\":20971520"));
		String hostGroups = view("host-groups?$query=hostGroup." + ON_STORAGE);
		assertTrue(hostGroups, hostGroups.contains("\"hostGroupName\":\"linux-hg\",\"hostMode\":\"LINUX/IRIX\",\"hostModeOptions\":[2,22]"));
		assertTrue(hostGroups, hostGroups.contains("\"hostGroupName\":\"iscsi-hg\",\"iscsiName\":\"iqn.2000-01.stub.raidmgr:410001.cl3-a.001\",\"authenticationMode\":\"CHAP\""));
		String ports = view("ports?$query=port." + ON_STORAGE);
		assertTrue(ports, ports.contains("\"portId\":\"CL1-A\",\"portType\":\"FIBRE\""));
		assertTrue(ports, ports.contains("\"portId\":\"CL3-A\",\"portType\":\"ISCSI\""));
		String pools = view("pools?$query=pool." + ON_STORAGE);
		assertTrue(pools, pools.contains("\"poolId\":0,\"poolName\":\"dp_pool0\""));
		String parityGroups = view("parity-groups?$query=parityGroup." + ON_STORAGE);
		assertTrue(parityGroups, parityGroups.contains("\"parityGroupId\":\"1-2\",") && parityGroups.contains("\"raidType\":\"6D+2P\""));
		String paths = view("host-groups-ldevs-luns?$query=ldev." + ON_STORAGE);
		assertTrue(paths, paths.contains("\"hostGroupName\":\"linux-hg\"") && paths.contains("\"label\":\"dp-vol10\""));
		String iscsiPaths = view("host-groups-host-iscsis-iscsis?$query=hostGroup." + ON_STORAGE);
		assertTrue(iscsiPaths, iscsiPaths.contains("\"iscsiName\":\"iqn.2000-01.example.host:client1\""));
		String external = view("external-parity-groups?$query=externalParityGroup." + ON_STORAGE);
		assertTrue(external, external.contains("\"externalParityGroupId\":\"1-41\",\"usedCapacityRate\":0,")
				&& external.contains("\"emulationType\":\"OPEN-V\",\"clprId\":0"));

		// A query without the storage term is refused with 400 and the message ID KART60004-E.
		String withoutStorage = view("ldevs?$query=ldev.ldevId%3D10");
		assertTrue(withoutStorage, withoutStorage.startsWith("400\n") && withoutStorage.contains("KART60004-E"));

		String volume170 = "ldevs?$query=ldev." + ON_STORAGE + "%20and%20ldev.ldevId%3D170";
		succeeds("POST", "/ldevs", "{'ldevId':170,'poolId':0,'byteFormatCapacity':'1G'}");
		// Before the next refresh the view must not yet show the new volume's capacity, which
		// proves that the view does not read the array directly.
		assertFalse(view(volume170).contains("\"blockCapacity\":2097152"));
		status = refreshed();
		assertTrue(status, status.contains("\"status\":\"Succeeded\""));
		String created = view(volume170);
		// 2097152 blocks of 512 bytes make the 1G requested at creation.
		assertTrue(created, created.contains("\"ldevId\":170,") && created.contains("\"blockCapacity\":2097152"));
	}
}
