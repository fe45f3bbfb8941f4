package com.elbelio.hscs.focus.rip.fw.base;

/**
 * バージョンを比較するクラスを提供します。
 *
 */
public class VersionUtil {

	/**
	 * バージョン文字列を比較します。
	 * <p>
	 * バージョン文字列フォーマットは 数値.数値.数値 とします。各数値のセパレータは.で区切ります。<br>
	 * 5.1.35のように、有効範囲は数値部分のみとし、x.x-xとかx.x.x_xのような記載だと結果は保証できません。<br>
	 *
	 * @param version1 バージョン1
	 * @param version2 バージョン2
	 * @return version1がversion2より大きい場合 正の数<br>
	 *         version1がversion2より小さい場合 負の数<br>
	 *         version1とversion2が等しい場合 0<br>
	 */
	public static int compareVersion(final String version1, final String version2) {
		Assert.check(version1 != null && version2 != null);

		String ver1Array[] = version1.split("\\.");
		String ver2Array[] = version2.split("\\.");
		// Missing parts default to "0", so "5.1" compares equal to "5.1.0".
		String ver1[] = { "0", "0", "0" };
		String ver2[] = { "0", "0", "0" };

		// ver1のセットアップ
		for (int i = 0; i < ver1Array.length; i++) {
			// 指定数以下
			if (i >= 3) {
				break;
			}
			ver1[i] = ver1Array[i];
		}
		// ver2のセットアップ
		for (int i = 0; i < ver2Array.length; i++) {
			// 指定数以下
			if (i >= 3) {
				break;
			}
			ver2[i] = ver2Array[i];
		}

		// 比較
		for (int i = 0; i < ver1.length; i++) {
			// A part that is not numeric throws NumberFormatException. So does an empty part, as
			// in "5..1".
			int ver1val = Integer.parseInt(ver1[i]);
			int ver2val = Integer.parseInt(ver2[i]);
			if (ver1val != ver2val) {
				// The sign is the result; the size of the difference has no meaning beyond it.
				return ver1val - ver2val;
			}
		}
		return 0;
	}

}
