/*
 * Converts values returned by the RMI API into forms for display: a BitSet of host mode options
 * becomes an array of the indexes of its set bits, and IPv4 and IPv6 int arrays become dotted and
 * colon address text. Both address methods follow one pattern. Null input gives null, a wrong
 * array length or an out-of-range element gives IP_ADDRESS_ILLEGAL_VALUE, and otherwise a string
 * is built. The instance holds no state, so one object can serve any number of calls.
 */
package com.elbelio.hscs.focus.rip.dmn.association.rmi;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * RMI API結果値の値変換用クラスです。
 */
public class RmiDataConverter {

	/**
	 * RMIのIPv4アドレス配列サイズ
	 */
	public static final int RMI_IPv4_ARRAY_SIZE = 4;

	/**
	 * RMIのIPv6アドレス配列サイズ
	 */
	public static final int RMI_IPv6_ARRAY_SIZE = 8;

	/**
	 * 値を変換できない場合に返す文字列です。
	 */
	public static final String IP_ADDRESS_ILLEGAL_VALUE = "Illegal value";

	/**
	 * コンストラクタ
	 */
	public RmiDataConverter() {
	}

	/**
	 * ホストモードオプションをBitSetからIntegerArrayに変換します。
	 * @param hostModeOption ホストモードオプション
	 * @return ホストモードオプション
	 */
	public Integer[] convertHostModeOptionToArray(BitSet hostModeOption) {
		// Walks every bit position below size(), the allocated bit capacity, which always reaches
		// past the highest set bit, so no set bit is missed. Indexes come out in ascending order;
		// for example, bits 2 and 13 set give [2, 13].
		List<Integer> hostModeOptionList = new ArrayList<Integer>();
		for (int i = 0; i < hostModeOption.size(); i++) {
			if (hostModeOption.get(i)) {
				hostModeOptionList.add(Integer.valueOf(i));
			}
		}
		// When no bit is set the result is null rather than an empty array, so callers must check
		// for null.
		if (hostModeOptionList.isEmpty()) {
			return null;
		}
		return hostModeOptionList.toArray(new Integer[0]);
	}

	/**
	 * RMIで取得したIPv4アドレス数値Int配列形式を、IPv4アドレス文字列表記形式に変換します。
	 * @param ipv4IntArray IPv4アドレス数値Int配列形式
	 * @return IPv4アドレス文字列表記形式
	 */
	public String convertRmiIPv4IntArrayToString(int[] ipv4IntArray) {

		if (ipv4IntArray == null) {
			return null;
		}
		// Only exactly four elements are accepted; three or five give the illegal-value text, not
		// null.
		if (ipv4IntArray.length != RMI_IPv4_ARRAY_SIZE) {
			return IP_ADDRESS_ILLEGAL_VALUE;
		}

		StringBuilder ipv4AddressBuilder = new StringBuilder();
		boolean isFirst = true;
		for (int i = 0; i < RMI_IPv4_ARRAY_SIZE; i++) {
			if (ipv4IntArray[i] < 0 || ipv4IntArray[i] > 255) {
				return IP_ADDRESS_ILLEGAL_VALUE;
			}

			if (!isFirst) {
				ipv4AddressBuilder.append(".");
			}
			ipv4AddressBuilder.append(ipv4IntArray[i]);
			isFirst = false;
		}

		return ipv4AddressBuilder.toString();
	}

	/**
	 * RMIで取得したIPv6アドレス数値Int配列形式を、IPv6アドレス文字列表記形式に変換します。
	 * 最大0区間についての0圧縮を実施しています。
	 * 
	 * @param ipv6IntArray IPv6アドレス数値Int配列形式
	 * @return IPv6アドレス文字列表記形式
	 */
	public String convertRmiIPv6IntArrayToString(int[] ipv6IntArray) {
		if (ipv6IntArray == null) {
			return null;
		}
		if (ipv6IntArray.length != RMI_IPv6_ARRAY_SIZE) {
			return IP_ADDRESS_ILLEGAL_VALUE;
		}

		StringBuilder ipv6AddressBuilder = new StringBuilder();
		// The work indexes track the run of zero groups being scanned now, and the zeros indexes
		// hold the longest run seen so far; -1 in a begin index means no run.
		int workBeginIndex = -1;
		int workEndIndex = -1;
		int zerosBeginIndex = -1;
		int zerosEndIndex = -1;
		//0区間の特定処理。同値の場合は上位の区間を優先。
		for (int i = 0; i < RMI_IPv6_ARRAY_SIZE; i++) {
			// Each group must fit in 16 bits (0..0xFFFF), and every element is checked before any
			// output is built.
			if (ipv6IntArray[i] < 0 || ipv6IntArray[i] > 0xFFFF) {
				return IP_ADDRESS_ILLEGAL_VALUE;
			}
			if (ipv6IntArray[i] != 0) {
				//0区間の途切れのため、作業区間初期化
				workBeginIndex = -1;
				workEndIndex = -1;
			} else {
				//区間の設定
				if (workBeginIndex < 0) {
					workBeginIndex = i;
					workEndIndex = i;
				} else {
					workEndIndex = i;
				}
				//最長0区間更新設定
				if (zerosBeginIndex < 0) {
					zerosBeginIndex = workBeginIndex;
					zerosEndIndex = workEndIndex;
				} else if ((zerosEndIndex - zerosBeginIndex) < (workEndIndex - workBeginIndex)) {
					zerosBeginIndex = workBeginIndex;
					zerosEndIndex = workEndIndex;
				}
			}
		}

		//iPv6アドレス文字列出力用
		if (zerosBeginIndex == -1 || zerosBeginIndex == zerosEndIndex) {
			//0区間が無い or 0区間が1区間のみは圧縮なし
			ipv6AddressBuilder.append(toHexString(ipv6IntArray[0]));
			// A lone zero group is written as 0 rather than as "::"; for example,
			// [1,0,2,3,4,5,6,7] gives "1:0:2:3:4:5:6:7".
			for (int i = 1; i < RMI_IPv6_ARRAY_SIZE; i++) {
				ipv6AddressBuilder.append(":");
				ipv6AddressBuilder.append(toHexString(ipv6IntArray[i]));
			}
		} else {
			if (zerosBeginIndex == 0) {
				// A run that starts at 0 and ends at 7 means all eight groups are zero.
				if (zerosEndIndex == 7) {
					//全区間0 → ::
					ipv6AddressBuilder.append("::");
				} else {
					//先頭0圧縮 → ::x...
					ipv6AddressBuilder.append(":");
					// For a leading run, the single ":" above plus the ":" before each remaining
					// group produce "::"; for example, [0,0,0,0,0,0,0,1] gives "::1".
					for (int i = zerosEndIndex + 1; i < RMI_IPv6_ARRAY_SIZE; i++) {
						ipv6AddressBuilder.append(":");
						ipv6AddressBuilder.append(toHexString(ipv6IntArray[i]));
					}
				}
			} else {
				// For a trailing run, each group before the run is followed by ":", and one more
				// ":" closes it; for example, [0xfe80,1,0,0,0,0,0,0] gives "fe80:1::".
				if (zerosEndIndex == 7) {
					//末尾0圧縮 → x...::
					for (int i = 0; i < zerosBeginIndex; i++) {
						ipv6AddressBuilder.append(toHexString(ipv6IntArray[i]));
						ipv6AddressBuilder.append(":");
					}
					ipv6AddressBuilder.append(":");
				} else {
					//中間0圧縮
					for (int i = 0; i < zerosBeginIndex; i++) {
						ipv6AddressBuilder.append(toHexString(ipv6IntArray[i]));
						ipv6AddressBuilder.append(":");
					}
					// For a middle run, the trailing ":" of the head and the leading ":" of the
					// tail form "::"; for example, [0x2001,0xdb8,0,0,0,0,0,1] gives "2001:db8::1".
					for (int i = zerosEndIndex + 1; i < RMI_IPv6_ARRAY_SIZE; i++) {
						ipv6AddressBuilder.append(":");
						ipv6AddressBuilder.append(toHexString(ipv6IntArray[i]));
					}
				}
			}
		}

		return ipv6AddressBuilder.toString();
	}

	/**
	 * intの16進変換処理
	 * 
	 * @param hexInt 変換対象の数値
	 * @return 16進文字列
	 */
	private String toHexString(int hexInt) {
		String hexString = null;
		// Integer.toHexString gives lowercase digits with no leading zeros, so 0x0DB8 becomes
		// "db8" and 0 becomes "0".
		hexString = Integer.toHexString(hexInt);

		return hexString;
	}
}
