/*
 * Checks the data tree by building SanObject, SanData, SanList, SanRequest and SanResponse values
 * in memory and asserting on what the typed getters, put methods, member order and clone return.
 * Refusals are compared by their SanDataException code through codeOf, so each test pins the kind
 * of failure and not merely that one happened. No server or parser takes part.
 */
package com.elbelio.sanproject.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.elbelio.sanproject.rmi.SanRequest;
import com.elbelio.sanproject.rmi.SanResponse;

import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;

/** The named tree of values as the key-value parser and the servers read and write it. */
public class SanObjectTest {

	@Test
	public void typedGettersAnswerNullForMissingMembersAndRefuseOtherTypes() throws Exception {
		SanObject obj = new SanObject("SnmpSetting");
		obj.putMember("Port", Short.valueOf((short) 161));
		obj.putLong("LockId", 7L);
		obj.putString("Name", "array");
		// putMember accepts a null value; the assertions below show the getters treating it like a
		// missing member.
		obj.putMember("Nothing", null);

		// Short (and Byte) members are read as int; a Long is not narrowed
		assertEquals(161, obj.getInt("Port"));
		// LockId was put as a Long, so getInt refuses it with TYPE_MISMATCH rather than answering
		// 7.
		assertEquals(SanDataException.TYPE_MISMATCH, codeOf(() -> obj.getInt("LockId")));
		assertEquals(SanDataException.TYPE_MISMATCH, codeOf(() -> obj.getBoolean("Name")));
		assertEquals(SanDataException.TYPE_MISMATCH, codeOf(() -> obj.getObj("Name")));
		assertEquals(SanDataException.TYPE_MISMATCH, codeOf(() -> obj.getList("Name")));

		// a missing (or null) member: the getters answer null, getInt and getBoolean (no null) fail
		assertNull(obj.getString("Missing"));
		assertNull(obj.getIntArray("Nothing"));
		assertNull(obj.getList("Missing"));
		assertEquals(SanDataException.NO_MEMBER, codeOf(() -> obj.getInt("Missing")));
		assertEquals(SanDataException.NO_MEMBER, codeOf(() -> obj.getBoolean("Nothing")));
		// An absent key answers null here, but a null key is refused as INVALID_KEY, as checked
		// below.
		assertNull(obj.getMember("Missing"));
		assertNull(obj.getObj("Missing"));

		assertEquals(SanDataException.INVALID_KEY, codeOf(() -> obj.putString("", "x")));
		assertEquals(SanDataException.INVALID_KEY, codeOf(() -> obj.getMember(null)));
		assertEquals(SanDataException.INVALID_VALUE, codeOf(() -> obj.putMember("Lock", new Object())));
		// The refused put leaves no member behind, so a failed putMember does not half-store its
		// key.
		assertFalse(obj.memberKeyList().contains("Lock"));
	}

	@Test
	public void membersKeepTheirOrderAndANewObjectReplacesTheOldMember() throws Exception {
		SanData data = new SanData("GeneralParameter");
		data.newObj("ClientInfo").putString("HostName", "old");
		data.newObj("StorageInfo").putInt("Model", 8000);
		data.putBoolean("Flag", true);
		// Calling newObj again with an existing key replaces the member in place: ClientInfo stays
		// first in the order asserted next, and the new object is empty, so HostName is gone.
		SanObject client = data.newObj("ClientInfo");

		assertEquals(Arrays.asList("ClientInfo", "StorageInfo", "Flag"), data.memberKeyList());
		assertSame(client, data.getObj("ClientInfo"));
		assertNull(client.getMember("HostName"));
		assertEquals("GeneralParameter", data.id());
		assertEquals("ClientInfo", client.key());

		SanList list = data.newList("Managers");
		SanObject first = list.addObj();
		SanObject second = list.addObj();
		// Objects added to a list take the list's key as their own key.
		assertEquals("Managers", first.key());
		Iterator<SanObject> it = data.getList("Managers").iterator();
		assertSame(first, it.next());
		assertSame(second, it.next());
		assertFalse(it.hasNext());
		// The list's iterator refuses remove, so a list cannot be shrunk while it is walked.
		assertThrows(UnsupportedOperationException.class, () -> list.iterator().remove());
	}

	@Test
	public void aCloneIsDeepAndKeepsItsType() throws Exception {
		SanResponse response = new SanResponse("SNMPreadSnmpSetting");
		response.putInt(SanResponse.KEY_ERROR_CODE, 0);
		SanObject setting = response.newObj("SnmpSetting");
		setting.putString("EngineId", "e1");
		SanObject manager = setting.newList("Managers").addObj();
		manager.putMember("Ipv4Address", new int[] { 192, 0, 2, 1 });

		// clone is deep: the edits below to a string, an array element, a new member and a new
		// list item all stay in the copy, as the assertions on the original show.
		SanResponse copy = response.clone();
		copy.getObj("SnmpSetting").putString("EngineId", "e2");
		SanObject copiedManager = copy.getObj("SnmpSetting").getList("Managers").iterator().next();
		copiedManager.getIntArray("Ipv4Address")[3] = 9;
		copiedManager.putInt("IpType", 1);
		copy.getObj("SnmpSetting").getList("Managers").addObj();

		assertEquals("SNMPreadSnmpSetting", copy.id());
		assertEquals(0, copy.errorCode());
		assertEquals("e1", response.getObj("SnmpSetting").getString("EngineId"));
		assertArrayEquals(new int[] { 192, 0, 2, 1 }, manager.getIntArray("Ipv4Address"));
		assertNull(manager.getMember("IpType"));
		int count = 0;
		// Exactly one manager remains in the original list, and it is the same object as before,
		// although the copy gained a second.
		for (SanObject m : response.getObj("SnmpSetting").getList("Managers")) {
			assertSame(manager, m);
			count++;
		}
		assertEquals(1, count);

		SanRequest request = new SanRequest("SNMPupdateSnmpSetting");
		assertTrue(request.clone() instanceof SanRequest);
		// a response without its error code cannot say whether the function succeeded
		assertEquals(SanDataException.NO_MEMBER, codeOf(() -> new SanResponse("f").errorCode()));
	}

	private interface DataCall {
		void run() throws SanDataException;
	}

	/**
	 * Runs the call, fails the test unless it throws SanDataException, and returns that
	 * exception's code.
	 */
	private static int codeOf(DataCall call) {
		return assertThrows(SanDataException.class, call::run).getCode();
	}
}
