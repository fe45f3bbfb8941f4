/*
 * Checks that a password value is replaced by four asterisks in a JSON body, where the spaces
 * around its colon are also dropped, and after -ppassword on a command line.
 */
package com.elbelio.hscs.focus.rip.fw.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MaskPasswordUtilTest {

	@Test
	public void masksSecretsInRequestBodyAndCommandLine() {
		assertEquals("{\"userId\":\"u\",\"userPassword\":\"****\"}",
				MaskPasswordUtil.maskPassword("{\"userId\":\"u\",\"userPassword\" : \"secret\"}"));
		assertEquals("raidcom -login user -ppassword **** -I1",
				MaskPasswordUtil.maskPasswordForRMCli("raidcom -login user -ppassword secret -I1"));
	}
}
