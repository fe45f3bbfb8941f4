/*
 * Static helpers that turn an array of unsigned byte wrappers into display text or into a hex
 * string.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

public final class NCItemConvertor {

	/**
	 * 外部からインスタンスを作成できないようにするためのコンストラクタです。
	 */
	private NCItemConvertor() {
	}

	/**
	 * char配列に対応するbyte配列をStringに変換します。 srcData配列の途中に0があった場合は、0があった時点で終了します。
	 *
	 * @param srcData
	 *          Stringの元となるbyte配列(char配列と同等)
	 * @return Stringオブジェクト
	 */
	public static String ucharArrayToString(EXC_uchar[] srcData) {
		StringBuilder dstBase = new StringBuilder();
		for (EXC_uchar data : srcData) {
			Short tmp = data.getValue();
			if (tmp == 0) {
				break;
			}
			// Only printable ASCII, 32 to 126, is kept and other values become '.', so [72, 10,
			// 105, 0, 65] gives "H.i" because the 0 ends the scan.
			if (tmp < 32 || tmp >= 127) {
				dstBase.append('.');
				continue;
			}
			dstBase.append((char) tmp.byteValue());
		}
		return dstBase.toString();
	}

	/**
	 * byte配列の各値を16進数のString文字列に変換します。
	 *
	 * @param srcData
	 *          String文字列に変換するbyte配列
	 * @return 16進数のString文字列
	 */
	public static String ucharArrayToBinaryString(EXC_uchar[] srcData) {
		StringBuilder dstBase = new StringBuilder();
		for (EXC_uchar data : srcData) {
			// Each value is at most 255, so each one gives exactly two uppercase digits: [10, 255]
			// gives "0AFF".
			dstBase.append(String.format("%02X", data.getValue()));
		}
		return dstBase.toString();
	}

}
