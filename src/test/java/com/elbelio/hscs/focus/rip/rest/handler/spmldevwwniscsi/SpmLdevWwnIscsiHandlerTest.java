package com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi;

import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.discard;
import static com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandlerTest.succeeds;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.top.servlet.WebAppServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Server Priority Manager I/O control of LDEV 175 for a host WWN and an iSCSI name. */
public class SpmLdevWwnIscsiHandlerTest {

	private static final String WWN = "/io-control-ldev-wwns-iscsis/175,2100001000000175";
	/**
	 * The object ID joins the LDEV number and the WWN or iSCSI name with a comma. The colon in the
	 * iSCSI name is percent-encoded as %3A in the path, while request bodies carry it as is.
	 */
	private static final String IQN = "/io-control-ldev-wwns-iscsis/175,iqn.2000-01.example.host%3Aspm175";

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.startWithStorage();
		succeeds("POST", "/ldevs", "{'ldevId':175,'parityGroupId':'1-1','byteFormatCapacity':'1G'}");
	}

	@AfterClass
	public static void deleteVolume() throws Exception {
		discard(WWN);
		discard(IQN);
		discard("/ldevs/175");
	}

	@Test
	public void ioControlIsCreatedReadChangedAndDeleted() throws Exception {
		succeeds("POST", "/io-control-ldev-wwns-iscsis", "{'ldevId':175,'hostWwn':'2100001000000175','upperLimitForIops':1000}");
		succeeds("POST", "/io-control-ldev-wwns-iscsis",
				"{'ldevId':175,'iscsiName':'iqn.2000-01.example.host:spm175','upperLimitForTransferRate':30}");
		String answer = WebAppServer.storageRequest("GET", "/io-control-ldev-wwns-iscsis?ldevId=175", null);
		assertTrue(answer, answer.contains("\"hostWwn\":\"2100001000000175\",\"priority\":\"NonPrioritize\",\"upperLimitForIops\":1000"));
		assertTrue(answer, answer.contains("\"iscsiName\":\"iqn.2000-01.example.host:spm175\",\"priority\":\"NonPrioritize\",\"upperLimitForTransferRate\":30"));

		succeeds("PUT", WWN, "{'upperLimitForIops':2500}");
		succeeds("PUT", IQN, "{'upperLimitForTransferRate':20}");
		answer = WebAppServer.storageRequest("GET", WWN, null);
		assertTrue(answer, answer.contains("\"upperLimitForIops\":2500"));
		answer = WebAppServer.storageRequest("GET", IQN, null);
		assertTrue(answer, answer.contains("\"upperLimitForTransferRate\":20"));

		succeeds("DELETE", WWN, null);
		succeeds("DELETE", IQN, null);
		answer = WebAppServer.storageRequest("GET", "/io-control-ldev-wwns-iscsis?ldevId=175", null);
		assertTrue(answer, answer.contains("{\"data\":[]}"));
	}
}
