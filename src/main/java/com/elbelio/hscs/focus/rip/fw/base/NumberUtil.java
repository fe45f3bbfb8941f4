/*
 * Converts between numbers, BitSets and "0x"-prefixed hex strings in two layouts. toHexLongString
 * and hexLongStringToBitSet write long words as plain hex, with bit 0 the lowest bit. toHexString
 * and hexStringToBitSet reverse each byte's bits, so the string reads left to right from bit 0. An
 * empty set becomes "0x0".
 */
package com.elbelio.hscs.focus.rip.fw.base;

import java.util.BitSet;
import java.util.Formatter;
import java.util.Locale;

public class NumberUtil {
	private static String HEX_ZERO_STRING = "0x0";

	/**
	 * 10進数を16進数に変換して数値文字列を返す
	 *
	 * @param decimalNumber
	 *            10進数の数値
	 * @param numberOfDigits
	 *            16進数の桁数
	 * @return 16進数の数値文字列
	 */
	public static String convertToHexFormatNumber(int decimalNumber,
			int numberOfDigits) {

		// 16進数に変換
        try (Formatter hexFormat = new Formatter()) {
    		StringBuilder sb = new StringBuilder();
    		// Builds a pattern such as "%1$04x", so (255, 4) gives "0x00ff"; a negative number
    		// prints as its 32-bit two's complement.
    		sb.append("%1$0");
    		sb.append(String.valueOf(numberOfDigits));
    		sb.append("x");
    		return "0x"
    				+ hexFormat.format(Locale.ENGLISH, sb.toString(), decimalNumber).toString();
        }
	}

	/**
	 * BitSetを16進数の数値文字列に変換して返す
	 *
	 * @param bitSet 変換対象のBitSet
	 * @return 16進数の数値文字列
	 */
	public static String toHexLongString(BitSet bitSet) {

		if (bitSet.isEmpty()) {
			return HEX_ZERO_STRING;
		}

		StringBuilder sb = new StringBuilder();

		sb.append("0x");

		for (long longValue : bitSet.toLongArray()) {
			// Example: bits {0, 4} form the word 0x11, giving "0x11".
			sb.append(Long.toHexString(longValue));
		}

		return sb.toString();
	}

	/**
	 * 16進数の数値文字列を長さ1のlong配列経由でBitSetに変換
	 *
	 * @param hexLongString 16進数の数値文字列
	 * @return BitSet
	 */
	public static BitSet hexLongStringToBitSet(String hexLongString) {
		// Expects a "0x" prefix and at most 16 hex digits, or parseUnsignedLong throws.
		String hexStringNumber = hexLongString.substring(2);
		// parseUnsignedLong accepts a set top digit, so "0x8000000000000000" gives bit 63.
		long val = Long.parseUnsignedLong(hexStringNumber, 16);
		long[] array = {val};
		return BitSet.valueOf(array);
	}

	/**
	 * 文字列で渡された16進数から任意の長さのBitSetに変換
	 *
	 * @param hexString 値まで16進数の数値文字列
	 * @return BitSet
	 */
	public static BitSet hexStringToBitSet(String hexString) {
		/** 16進数部分を切り出す */
		String hexStringNumber = hexString.substring(2); // "0x"切り取り
		byte[] bytes = null;
		byte v = 0;

		/** 16進数の数値の文字長によって表現可能なバイト長を算出し、配列を初期化する */
		/** 桁の奇数/偶数 */
		int mod = hexStringNumber.length() % 2;
		if (mod != 0) {
			/** 1バイト単位の配列のサイズを計算。数値は2文字1バイトなので半分の長さ */
			bytes = new byte[(hexStringNumber.length() + 1) / 2];
			// A trailing 0 adds only clear bits in this layout. For example, "0x8" becomes "80",
			// byte 0x80, which reverses to 0x01, setting bit 0.
			hexStringNumber += "0";
		} else {
			/** 1バイト単位の配列のサイズを計算。数値は2文字1バイトなので半分の長さ */
			bytes = new byte[hexStringNumber.length() / 2];
		}

		/** バイト配列にセット */
		int i = 0;
		for (int j = 0; j < hexStringNumber.length(); j += 2) {
			/** n桁目の文字列からn+1桁目までの文字列を取得 */
			String byteString = hexStringNumber.substring(j, j + 1) + hexStringNumber.substring(j + 1, j + 2);
			v = reverse(byteString);
			bytes[i] = v;
			++i;
		}

		return BitSet.valueOf(bytes);
	}

	public static BitSet integerIndexsToBitSet(Integer[] indexs) {

		BitSet bitSet = new BitSet();

		if (indexs != null) {
			for (Integer index : indexs) {
				// A null array gives an empty set; a null element or a negative index throws.
				bitSet.set(index.intValue());
			}
		}

		return bitSet;
	}

	public static String toHexString(BitSet bitSet) {

		if (bitSet.isEmpty()) {
			return HEX_ZERO_STRING;
		}

		StringBuilder sb = new StringBuilder();

		sb.append("0x");

		for (byte byteValue : bitSet.toByteArray()) {
			// Example: bits {0, 9} give bytes 0x01, 0x02, reversed to 0x80, 0x40, so "0x8040".
			sb.append(String.format("%02x", new Object[] { Byte.valueOf(reverse(byteValue)) }));
		}

		return sb.toString();
	}

	public static String toHexString(BitSet bitSet, int size) {
		StringBuilder sb = new StringBuilder();

		String hexString = toHexString(bitSet);

		sb.append(hexString);

		// Appends zeros until there are size digits after "0x", e.g. {0} with size 4 gives
		// "0x8000"; a longer string is left as is.
		for (int i = 0, num = size + 2 - hexString.length(); i < num; ++i) {
			sb.append("0");
		}

		return sb.toString();
	}

	private static byte reverse(byte byteValue) {
		// Integer.reverse moves the byte's low eight bits into the top eight, and the unsigned
		// shift brings them back down reversed: 0x01 becomes 0x80.
		return (byte) (Integer.reverse(byteValue) >>> 24);
	}

	private static byte reverse(String byteString) {
		int HEX = 16;
		byte byteValue = (byte) Integer.parseInt(byteString, HEX);
		return reverse(byteValue);
	}
}
