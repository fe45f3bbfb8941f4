/*
 * Tests that SanDataUtility turns JSON definitions into SanData trees and SanInterface objects,
 * that malformed definitions fail with INVALID_DEFINITION, and that
 * SanDataInternalUtility.clearHiddenMembersOfGeneralParameter removes the members a definition's
 * hidden list names. Every definition is read from an in-memory UTF-8 stream through the data and
 * stream helpers, and each test parses its own data, so no state is shared between tests.
 */
package com.elbelio.sanproject.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.elbelio.sanproject.rmi.SanInterface;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/** Definitions of data and functions as the supervisor's RMI server reads them, and its hidden members. */
public class SanDataUtilityTest {

	/**
	 * The hidden list names a nested path, a top-level member and a path that does not exist;
	 * clearing this data does not throw, so the absent "Missing/Member" path is passed over.
	 */
	private static final String GENERAL_PARAMETER = "{ \"id\": \"GeneralParameter\","
			+ " \"members\": { \"ClientInfo\": { \"HostName\": \"\" },"
			+ "   \"AccountInfo\": { \"UserName\": \"\", \"Password\": \"\", \"ModelKV\": false },"
			+ "   \"Secret\": 1 },"
			+ " \"hidden\": [ \"AccountInfo/ModelKV\", \"Secret\", \"Missing/Member\" ] }";

	@Test
	public void dataDefinitionBecomesATreeOfTypedValues() throws Exception {
		// The values decide each member's Java type: 5000000000 is beyond int range, so Longs
		// reads as long[] and Long as a Long, while 2.5 makes Doubles a double[] in which 1
		// becomes 1.0.
		SanData data = data("{ \"id\": \"Types\", \"members\": {"
				+ " \"Obj\": { \"Inner\": { \"Text\": \"t\" } },"
				+ " \"Objs\": [ { \"N\": 1 }, { \"N\": 2 } ], \"Empty\": [],"
				+ " \"Ints\": [1, 2], \"Longs\": [1, 5000000000], \"Doubles\": [1, 2.5],"
				+ " \"Flags\": [true, false], \"Texts\": [\"a\", \"b\"],"
				+ " \"Int\": 3, \"Long\": 5000000000, \"Double\": 0.5, \"Bool\": true, \"Null\": null } }");

		assertEquals("Types", data.id());
		// Member keys keep the order of the JSON, and a member whose value is null is still
		// listed.
		assertEquals(Arrays.asList("Obj", "Objs", "Empty", "Ints", "Longs", "Doubles", "Flags", "Texts", "Int", "Long",
				"Double", "Bool", "Null"), data.memberKeyList());
		assertEquals("t", data.getObj("Obj").getObj("Inner").getString("Text"));
		int n = 0;
		// Counting through the list checks both that the objects arrive in order (N is 1, then 2)
		// and that there are exactly two.
		for (SanObject obj : data.getList("Objs")) {
			assertEquals(++n, obj.getInt("N"));
		}
		assertEquals(2, n);
		assertFalse(data.getList("Empty").iterator().hasNext());
		assertArrayEquals(new int[] { 1, 2 }, data.getIntArray("Ints"));
		assertArrayEquals(new long[] { 1, 5000000000L }, (long[]) data.getMember("Longs"));
		assertArrayEquals(new double[] { 1, 2.5 }, (double[]) data.getMember("Doubles"), 0);
		assertArrayEquals(new boolean[] { true, false }, (boolean[]) data.getMember("Flags"));
		assertArrayEquals(new String[] { "a", "b" }, (String[]) data.getMember("Texts"));
		assertEquals(3, data.getInt("Int"));
		assertEquals(Long.valueOf(5000000000L), data.getMember("Long"));
		assertEquals(Double.valueOf(0.5), data.getMember("Double"));
		assertTrue(data.getBoolean("Bool"));
		assertTrue(data.memberKeyList().contains("Null"));
		assertNull(data.getMember("Null"));
	}

	@Test
	public void interfaceDefinitionNamesItsImplementationAttributesRequestAndResponse() throws Exception {
		SanInterface si = SanDataUtility.readInterfaceFromJSON(stream("{ \"id\": \"SANstopServer\","
				+ " \"class\": \"ServerFunctions\", \"method\": \"stopServer\", \"authentication\": \"false\","
				+ " \"timeout\": 30, \"request\": { \"Force\": true }, \"response\": { \"ErrorCode\": 0 } }"), "stop");

		assertEquals("SANstopServer", si.id());
		assertEquals("ServerFunctions", si.getAttr("class"));
		assertEquals("stopServer", si.getAttr("method"));
		// the behaviour switches are booleans, whether the file gives them as text or not at all
		assertEquals(Boolean.FALSE, si.getAttr("authentication"));
		assertEquals(Boolean.FALSE, si.getAttr("resourcelock"));
		assertEquals(Integer.valueOf(30), si.getAttr("timeout"));
		assertEquals("SANstopServer", si.getRequest().id());
		assertTrue(si.getRequest().getBoolean("Force"));
		assertEquals("SANstopServer", si.getResponse().id());
		assertEquals(0, si.getResponse().errorCode());

		// A definition with neither request nor response still yields both, each with no members.
		SanInterface bare = SanDataUtility.readInterfaceFromJSON(stream("{ \"id\": \"F\", \"lib\": \"L\" }"), "bare");
		assertTrue(bare.getRequest().memberKeyList().isEmpty());
		assertTrue(bare.getResponse().memberKeyList().isEmpty());
	}

	@Test
	public void brokenDefinitionsAreRefused() {
		// Refused in turn: a missing id, an empty id, a top-level array, truncated JSON, arrays
		// mixing numbers with text or objects with numbers, members given as an array, hidden
		// given as text instead of a list, and a hidden entry that is not text.
		String[] definitions = { "{ \"members\": {} }", "{ \"id\": \"\" }", "[ 1 ]", "{ \"id\": ",
				"{ \"id\": \"X\", \"members\": { \"Mixed\": [1, \"a\"] } }",
				"{ \"id\": \"X\", \"members\": { \"Mixed\": [{ \"A\": 1 }, 2] } }",
				"{ \"id\": \"X\", \"members\": [] }", "{ \"id\": \"X\", \"hidden\": \"AccountInfo/ModelKV\" }",
				"{ \"id\": \"X\", \"hidden\": [ 1 ] }" };
		for (String definition : definitions) {
			// The definition is also the assertion message, so a failing case names itself.
			SanDataException e = assertThrows(definition, SanDataException.class, () -> data(definition));
			assertEquals(definition, SanDataException.INVALID_DEFINITION, e.getCode());
		}
		SanDataException e = assertThrows(SanDataException.class,
				() -> SanDataUtility.readInterfaceFromJSON(new File("target/no-such-definition.json")));
		assertEquals(SanDataException.INVALID_DEFINITION, e.getCode());
		assertTrue(e.getMessage(), e.getMessage().contains("no-such-definition.json"));
	}

	@Test
	public void hiddenMembersAreClearedAndCopiesKeepTheirList() throws Exception {
		SanData generalParameter = data(GENERAL_PARAMETER);
		// The clone is taken before clearing so the test can show that clearing the original
		// leaves the copy's members in place.
		SanData copy = generalParameter.clone();

		SanDataInternalUtility.clearHiddenMembersOfGeneralParameter(generalParameter);

		// Secret is gone from the top level and ModelKV from AccountInfo.
		assertEquals(Arrays.asList("ClientInfo", "AccountInfo"), generalParameter.memberKeyList());
		assertEquals(Arrays.asList("UserName", "Password"), generalParameter.getObj("AccountInfo").memberKeyList());
		// the copy taken before still shows them, and its own list clears them the same way
		assertEquals(Arrays.asList("UserName", "Password", "ModelKV"), copy.getObj("AccountInfo").memberKeyList());
		SanDataInternalUtility.clearHiddenMembersOfGeneralParameter(copy);
		assertEquals(Arrays.asList("ClientInfo", "AccountInfo"), copy.memberKeyList());

		// a path through a member that is not an object is an error
		SanData wrong = data("{ \"id\": \"GeneralParameter\", \"members\": { \"AccountInfo\": \"none\" },"
				+ " \"hidden\": [ \"AccountInfo/ModelKV\" ] }");
		SanDataException e = assertThrows(SanDataException.class,
				() -> SanDataInternalUtility.clearHiddenMembersOfGeneralParameter(wrong));
		// Here AccountInfo is text, so following AccountInfo/ModelKV fails with TYPE_MISMATCH,
		// unlike a path whose first member is absent.
		assertEquals(SanDataException.TYPE_MISMATCH, e.getCode());
	}

	private static SanData data(String json) throws SanDataException {
		return SanDataUtility.readDataFromJSON(stream(json), "test");
	}

	private static ByteArrayInputStream stream(String json) {
		return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
	}
}
