/*
 * Tests that feed captured RAID Manager output to the parsers a model class's key mapping builds,
 * one handle call per line, and check the fields that land in each parsed object. Grid output is
 * matched to fields by its header, key-value output by the key before the first colon, and a
 * header key that appears twice is told apart by the known key read before it.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.parser.RaidcomResourceGroupOptParser;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliCommandStatusRequestId;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliLdev;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPair;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliRaidQry;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliResourceGroupOpt;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliSettingsRaidcomCommandReturnRequestId;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICliLineParser;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.RaidcomLdevParser;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.SettingsRaidcomCommandReturnRequestIdParser;

import java.util.List;

import org.junit.Test;

/**
 * RAID Manager output read into the Cli* models through their key mappings, with the parsers the
 * jobs use for each command.
 */
public class CliOutputParsingTest {

	@Test
	public void gridColumnsAreFoundByHeaderName() throws Exception {
		// raidqry -l: the storage's micro version; the columns without a field are passed over
		CliGridResultParser<CliRaidQry> raidqry = new CliGridResultParser<>(
				CliFieldMapping.createCliJavaMapping(CliRaidQry.class));
		// The header comes first and sets the columns; Group, Hostname and the other columns with
		// no field in CliRaidQry are skipped, and the one data row yields one resource.
		feed(raidqry,
				"No  Group    Hostname     HORCM_ver   Uid   Serial#   Micro_ver     Cache(MB)",
				" 1    ---    restserver   01-50-03/00   0    410001   80-06-70/00      65536");
		assertEquals(1, raidqry.getResources().size());
		assertEquals("410001", raidqry.getResources().get(0).getSerial());
		assertEquals("80-06-70/00", raidqry.getResources().get(0).getMicroVer());

		// raidcfg -a qry -o ssb -prequest_id: the state of an asynchronous request
		CliGridResultParser<CliCommandStatusRequestId> status = new CliGridResultParser<>(
				CliFieldMapping.createCliJavaMapping(CliCommandStatusRequestId.class));
		// Each "-" in the row is kept as the string "-", not turned into null.
		feed(status, "REQID  R  SSB1  SSB2  Serial#  ID  Description", "42     -  -     -     410001   5   -");
		CliCommandStatusRequestId request = status.getResources().get(0);
		assertEquals("42", request.getRequestId());
		assertEquals("-", request.getR());
		assertEquals("-", request.getSsb1());
		assertEquals("410001", request.getSerialNumber());
		assertEquals("5", request.getObjectId());
		assertEquals("-", request.getDescription());
	}

	@Test
	public void keyValueBlocksEndAtABlankLineAndValuesAreConverted() throws Exception {
		// RaidcomLdevParser reads "key : value" lines, so each value sits after the first colon.
		RaidcomLdevParser ldevs = new RaidcomLdevParser(CliFieldMapping.createCliJavaMapping(CliLdev.class));
		// The blank line closes the first LDEV. The second block has no blank line after it but is
		// still expected as a resource, so the list holds two.
		feed(ldevs,
				"Serial#  : 410001",
				"LDEV : 5",
				"CL : 0",
				"VOL_Capacity(BLK) : 2097152",
				"PORTs :",
				"F_POOLID : NONE",
				"VOL_ATTR : CVS : HDP",
				"LDEV_NAMING : db data: 1",
				"",
				"Serial#  : 410001",
				"LDEV : 6",
				"VOL_ATTR : CVS");
		List<CliLdev> list = ldevs.getResources();
		assertEquals(2, list.size());
		CliLdev ldev = list.get(0);
		assertEquals("410001", ldev.getSerialNumber());
		assertEquals("5", ldev.getLdevId());
		// Values are converted to the field's type: CL "0" becomes an Integer, the block capacity
		// a Long, and F_POOLID "NONE", which is not a number, becomes null.
		assertEquals(Integer.valueOf(0), ldev.getClprId());
		assertEquals(Long.valueOf(2097152L), ldev.getBlockCapacity());
		// not a number
		assertNull(ldev.getComposingPoolId());
		// "CVS : HDP" after the key is split into items for VOL_ATTR, while LDEV_NAMING keeps its
		// own colon in one string, so splitting depends on the field.
		assertArrayEquals(new String[] { "CVS", "HDP" }, ldev.getAttributes());
		// only the first colon separates the key
		assertEquals("db data: 1", ldev.getLabel());
		assertEquals("6", list.get(1).getLdevId());
		assertArrayEquals(new String[] { "CVS" }, list.get(1).getAttributes());

		// the request id an asynchronous command answers with
		SettingsRaidcomCommandReturnRequestIdParser reqid = new SettingsRaidcomCommandReturnRequestIdParser(
				CliFieldMapping.createCliJavaMapping(CliSettingsRaidcomCommandReturnRequestId.class));
		// The request id answer is a single key-value line and gives a single resource.
		feed(reqid, "REQID : 42");
		assertEquals("42", reqid.getResources().get(0).getRequestId());
	}

	@Test
	public void repeatedHeaderKeyIsToldApartByTheKeyBeforeIt() {
		CliFieldMapping.CliJavaMapping<CliPair> mapping = CliFieldMapping.createCliJavaMapping(CliPair.class);
		// The context carries the header keys already read, which nextRel looks back over to
		// choose between fields that share a header key.
		CliFieldMapping.CliJavaMappingContext context = new CliFieldMapping.CliJavaMappingContext();
		// "Seq#" appears twice in this header, at index 6 and index 11.
		String[] header = "Group PairVol L/R Port# TID LU-M Seq# LDEV# P/S Status Fence Seq# P-LDEV# M".split(" ");
		String[] fields = new String[header.length];
		for (int i = 0; i < header.length; i++) {
			// nextRel returns null for a column no field takes, which is recorded as a null name.
			CliFieldMapping.CliToJavaValueRelation rel = mapping.nextRel(context, header[i]);
			fields[i] = rel == null ? null : rel.getAccessor().getName();
		}
		// Seq# after TID maps to seqNumber, and Seq# after Fence maps to pairSeqNumber.
		assertEquals("seqNumber", fields[6]);
		assertEquals("pairSeqNumber", fields[11]);
		assertEquals("pairLdevNumber", fields[12]);

		// a key the model does not know is passed over, and the look back goes past it
		context = new CliFieldMapping.CliJavaMappingContext();
		mapping.nextRel(context, "TID");
		// LU# is unknown to CliPair, so it gets no field, and the TID before it still counts for
		// the next Seq#.
		assertNull(mapping.nextRel(context, "LU#"));
		assertEquals("seqNumber", mapping.nextRel(context, "Seq#").getAccessor().getName());
		// with neither key before it the column is dropped
		assertNull(mapping.nextRel(new CliFieldMapping.CliJavaMappingContext(), "Seq#"));
	}

	/**
	 * RS_GROUP is the first column, and its value may contain blanks that would break a plain
	 * split on whitespace.
	 */
	@Test
	public void resourceGroupNameMayHoldBlanks() throws Exception {
		// raidcom get resource -key opt, read when a user logs in to a virtual storage
		RaidcomResourceGroupOptParser groups = new RaidcomResourceGroupOptParser(
				CliFieldMapping.createCliJavaMapping(CliResourceGroupOpt.class));
		// In "group for test" the name spans three words, yet RGID, V_Serial# and the later
		// columns must still line up with their headers.
		feed(groups,
				"RS_GROUP             RGID  V_Serial#  V_ID  V_IF  Serial#",
				"meta_resource           0     410001  R8    Y     410001",
				"group for test          1      12345  M8S   Y     410001");
		List<CliResourceGroupOpt> list = groups.getResources();
		assertEquals(2, list.size());
		assertEquals("meta_resource", list.get(0).getRsGroup());
		CliResourceGroupOpt virtual = list.get(1);
		assertEquals("group for test", virtual.getRsGroup());
		// RGID is converted to an Integer, while the serials stay strings.
		assertEquals(Integer.valueOf(1), virtual.getRgId());
		assertEquals("12345", virtual.getVirtualSerialNumber());
		assertEquals("M8S", virtual.getVirtualStorageTypeId());
		assertEquals("410001", virtual.getSerialNumber());
	}

	/**
	 * Passes each line with its zero-based index, in order, as a command's output would arrive.
	 */
	private static void feed(ICliLineParser parser, String... lines) throws RipException {
		for (int i = 0; i < lines.length; i++) {
			parser.handle(lines[i], i);
		}
	}
}
