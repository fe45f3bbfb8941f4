/*
 * Feeds a header line, one data row and an empty line to a grid parser bound to
 * CliExternalIscsiName, then checks that only the data row becomes a resource and that its
 * CHAP_user value keeps its inner space.
 */
package com.elbelio.hscs.focus.rip.rest.base.cli;

import static org.junit.Assert.assertEquals;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalIscsiName;

import org.junit.Test;

/**
 * The grid of the external iSCSI targets (raidcfg -a qry -o etar), as the iSCSI port job reads it.
 */
public class CliSpaceIncludedGridResultParserTest {

	@Test
	public void aLineThatIsNoRowAddsNoResource() throws Exception {
		CliSpaceIncludedGridResultParser<CliExternalIscsiName> parser = new CliSpaceIncludedGridResultParser<>(
				CliFieldMapping.createCliJavaMapping(CliExternalIscsiName.class), "CHAP_user");
		parser.handle("PORT IP_ADDR IP_PORT# IQN WWN(pseudo) AMD D CHAP_user Sec ISCSI_VP_ID R LOGIN Serial#", 0);
		// Split on spaces, this row gives 14 tokens against 13 header names; the extra one comes
		// from "chap user", which must still land whole in the CHAP_user field.
		parser.handle("CL3-B 192.168.20.11 3260 iqn.2000-01.example:t1 5000000000000001 NONE I chap user - - Y - 410001", 1);
		// The second argument is the line index; an empty line at index 2 must add nothing.
		parser.handle("", 2);
		assertEquals(1, parser.getResources().size());
		assertEquals("chap user", parser.getResources().get(0).getChapUser());
	}
}
