/*
 * Turns an EXC_uchar array into a String, stopping at the first zero byte the way a C string does.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;

/**
 * 新通信機能 ユーティリティクラス。
 */
public class NewCommunicationUtil {


	/**
	 * EXC_uchar型を文字列に変換
	 *
	 * @param src
	 *            EXC_uchar型
	 */
	public static String EXC_uchar2String(EXC_uchar[] src) {
		Byte nullChar = new Byte((byte) 0);
		byte[] bAscii = new byte[src.length];
		int strlen = src.length;
		for (int i = 0; i < bAscii.length; i++) {
			bAscii[i] = src[i].getValue().byteValue();
			if (nullChar.equals(bAscii[i])) {
				strlen = i;
				break;
			}
		}
		String ret = null;
		// Bytes after the terminator are dropped, and the rest is decoded with the platform
		// default charset. For example, values 65,66,0,67 give strlen 2 and the string "AB".
		ret = new String(bAscii, 0, strlen);
		return ret;
	}
}
