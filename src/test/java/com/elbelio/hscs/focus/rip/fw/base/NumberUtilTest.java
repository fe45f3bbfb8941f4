/*
 * Checks the conversions between sets of bit indexes and hex strings, in the two bit orders the
 * tests show.
 */
package com.elbelio.hscs.focus.rip.fw.base;

import static org.junit.Assert.assertEquals;

import java.util.BitSet;

import org.junit.Test;

public class NumberUtilTest {

	@Test
	public void resourceGroupBitmapPutsIdZeroInTheLeftmostBit() {
		BitSet ids = NumberUtil.integerIndexsToBitSet(new Integer[] { 0, 9 });
		// Id 0 is the top bit of the first byte, 0x80, and id 9 is the second bit of the second
		// byte, 0x40, giving 0x8040.
		assertEquals("0x8040", NumberUtil.toHexString(ids));
		assertEquals(ids, NumberUtil.hexStringToBitSet("0x8040"));
		// an odd digit count is read as if a zero followed
		assertEquals(ids, NumberUtil.hexStringToBitSet("0x804"));

		// with a width the digits are padded on the right, leaving the ids unchanged
		String padded = NumberUtil.toHexString(ids, 256);
		// The width counts hex digits after the 0x: 4 real digits plus 252 zeros.
		assertEquals(2 + 256, padded.length());
		assertEquals("0x8040" + repeat('0', 252), padded);
		assertEquals(ids, NumberUtil.hexStringToBitSet(padded));

		assertEquals("0x0", NumberUtil.toHexString(new BitSet()));
		assertEquals("0x0000", NumberUtil.toHexString(new BitSet(), 4));
	}

	@Test
	public void roleBitmapAndPortIndexesArePlainHexNumbers() {
		BitSet roles = NumberUtil.hexLongStringToBitSet("0x5");
		// Here bits count from the lowest: 0x5 is binary 101, so ids 0 and 2.
		assertEquals(NumberUtil.integerIndexsToBitSet(new Integer[] { 0, 2 }), roles);
		assertEquals("0x5", NumberUtil.toHexLongString(roles));
		assertEquals("0x0", NumberUtil.toHexLongString(new BitSet()));
		assertEquals("0x00ff", NumberUtil.convertToHexFormatNumber(255, 4));
	}

	@Test
	public void groupBitmapWithTheTopBitSetIsRead() {
		BitSet lastGroup = NumberUtil.integerIndexsToBitSet(new Integer[] { 63 });
		// Bit 63 does not fit a positive long, yet the string is still read and written back the
		// same.
		assertEquals(lastGroup, NumberUtil.hexLongStringToBitSet("0x8000000000000000"));
		assertEquals("0x8000000000000000", NumberUtil.toHexLongString(lastGroup));
	}

	private static String repeat(char c, int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(c);
		}
		return sb.toString();
	}
}
