/*
 * Defines the fixed values a License's key type, install status and capacity-limit flag can take,
 * most of them as a display string (_DISP), a short string code (_RM) and an integer code (_RMI).
 * Code that converts between these forms relies on the constants of one value staying consistent
 * with each other. Integer account types for charged capacity and an SN flag integer are also kept
 * here.
 */
package com.elbelio.hscs.focus.rip.rest.handler.license;

/**
 * ライセンスのコンスタントクラス。
 * {@link com.elbelio.hscs.focus.rip.rest.model.v1.License License}のプロパティ値を定義します。
 */
public class LicenseConstants {

	/**
	 * ライセンスのキー種別の内部値（Permanent）定義。
	 */
	public static final String KEY_TYPE_PERMANENT_DISP = "Permanent";
	/**
	 * Short three-letter code paired with the Permanent display string; the other key types follow
	 * the same pattern of a _DISP string, a _RM code and a _RMI integer.
	 */
	public static final String KEY_TYPE_PERMANENT_RM = "PER";
	/**
	 * Key-type integers run 0, 1, 2 and 3 for Permanent through Enterprise, then jump to 6 and 7
	 * for Term and Meter, so they can't be treated as a contiguous index.
	 */
	public static final int KEY_TYPE_PERMANENT_RMI = 0;

	/**
	 * ライセンスのキー種別の内部値（Temporary）定義
	 */
	public static final String KEY_TYPE_TEMPORARY_DISP = "Temporary";
	public static final String KEY_TYPE_TEMPORARY_RM = "TEM";
	public static final int KEY_TYPE_TEMPORARY_RMI = 1;

	/**
	 * ライセンスのキー種別の内部値（Emergency）定義。
	 */
	public static final String KEY_TYPE_EMERGENCY_DISP = "Emergency";
	public static final String KEY_TYPE_EMERGENCY_RM = "EME";
	public static final int KEY_TYPE_EMERGENCY_RMI = 2;

	/**
	 * ライセンスのキー種別の内部値（Enterprise）定義。
	 */
	public static final String KEY_TYPE_ENTERPRISE_DISP = "Enterprise";
	public static final String KEY_TYPE_ENTERPRISE_RM = "ENT";
	public static final int KEY_TYPE_ENTERPRISE_RMI = 3;

	/**
	 * ライセンスのキー種別の内部値（Term）定義。
	 */
	public static final String KEY_TYPE_TERM_DISP = "Term";
	public static final String KEY_TYPE_TERM_RM = "TER";
	public static final int KEY_TYPE_TERM_RMI = 6;

	/**
	 * ライセンスのキー種別の内部値（Meter）定義。
	 */
	public static final String KEY_TYPE_METER_DISP = "Meter";
	public static final String KEY_TYPE_METER_RM = "MET";
	public static final int KEY_TYPE_METER_RMI = 7;

	/**
	 * ライセンスのキー種別の内部値（-）定義。
	 */
	public static final String KEY_TYPE_NOT_INSTALLED_DISP = "-";
	public static final String KEY_TYPE_NOT_INSTALLED_RM = "-";
	/**
	 * The not-installed key type uses the same "-" for both its display string and its string
	 * code, and 99 as its integer, well outside the other key-type values.
	 */
	public static final int KEY_TYPE_NOT_INSTALLED_RMI = 99;

	/**
	 * ライセンスのインストールステータスの内部値（Installed）定義。
	 */
	public static final String STATUS_INSTALLED_DISP = "Installed";
	public static final String STATUS_INSTALLED_RM = "INS";
	/**
	 * Status integers run 1 to 5 for Installed through Expired, then 8 for Installed (Disabled).
	 * They overlap numerically with the key-type integers (Installed and Temporary are both 1), so
	 * a status integer must only be compared with status constants.
	 */
	public static final int STATUS_INSTALLED_RMI = 1;

	/**
	 * ライセンスのインストールステータスの内部値（Not Installed）定義。
	 */
	public static final String STATUS_NOT_INSTALLED_DISP = "Not Installed";
	public static final String STATUS_NOT_INSTALLED_RM = "NIN";
	public static final int STATUS_NOT_INSTALLED_RMI = 2;

	/**
	 * ライセンスのインストールステータスの内部値（Grace Period）定義。
	 */
	public static final String STATUS_GRACE_PERIOD_DISP = "Grace Period";
	public static final String STATUS_GRACE_PERIOD_RM = "GRP";
	public static final int STATUS_GRACE_PERIOD_RMI = 3;

	/**
	 * ライセンスのインストールステータスの内部値（Not Enough License）定義。
	 */
	public static final String STATUS_NOT_ENOUGH_DISP = "Not Enough License";
	public static final String STATUS_NOT_ENOUGH_RM = "NEL";
	public static final int STATUS_NOT_ENOUGH_RMI = 4;

	/**
	 * ライセンスのインストールステータスの内部値（Expired）定義。
	 */
	public static final String STATUS_EXPIRED_DISP = "Expired";
	public static final String STATUS_EXPIRED_RM = "EXT";
	public static final int STATUS_EXPIRED_RMI = 5;

	/**
	 * ライセンスのインストールステータスの内部値（Installed (Disabled)）定義。
	 */
	public static final String STATUS_DISABLED_DISP = "Installed (Disabled)";
	public static final String STATUS_DISABLED_RM = "DIS";
	public static final int STATUS_DISABLED_RMI = 8;
	/**
	 * Only an integer code is defined for this status; unlike the others it has no display string
	 * or string code in this class.
	 */
	public static final int STATUS_METER_ENABLE_RMI = 9;

	/**
	 * ライセンスのキャパシティー制限フラッグの内部値（Unlimited）定義。
	 */
	public static final String CAP_LIMIT_STATUS_UNLIMITED_DISP = "Unlimited";
	public static final String CAP_LIMIT_STATUS_UNLIMITED_RM = "U";

	/**
	 * ライセンスのキャパシティー制限フラッグの内部値（Limited）定義。
	 */
	public static final String CAP_LIMIT_STATUS_LIMITED_DISP = "Limited";
	/**
	 * Capacity-limit flags are single letters; the "T" flag defined below has only a string code
	 * and no display string.
	 */
	public static final String CAP_LIMIT_STATUS_LIMITED_RM = "L";

	/**
	 * ライセンスのキャパシティー制限フラッグの内部値（Temporary/Emergency Unlimited）定義。
	 */
	public static final String CAP_LIMIT_STATUS_TEMP_EMER_UNLIMITED_RM = "T";

	/**
	 * ライセンスのキャパシティー制限フラッグの内部値（-）定義。
	 */
	public static final String CAP_LIMIT_STATUS_NOT_INSTALLED_DISP = "-";
	/**
	 * Like the not-installed key type, the not-installed capacity flag uses "-" for both its
	 * display string and its string code.
	 */
	public static final String CAP_LIMIT_STATUS_NOT_INSTALLED_RM = "-";

	/**
	 * ライセンスの課金対象キャパシティーのRaid Manager内部値（Entire LDEV Capacity）定義。
	 */
	public static final int ACCOUNT_TYPE_CHARGE_ENTIRE_LDEV_CAP = 1;

	/**
	 * ライセンスの課金対象キャパシティーのRaid Manager内部値（MF-LDEV Capacity）定義。
	 */
	public static final int ACCOUNT_TYPE_CHARGE_MF_LDEV_CAP = 2;

	/**
	 * ライセンスの課金対象キャパシティーのRaid Manager内部値（Open LDEV Capacity）定義。
	 */
	public static final int ACCOUNT_TYPE_CHARGE_OPEN_LDEV_CAP = 3;

	/**
	 * ライセンスの課金対象キャパシティーのRaid Manager内部値（Used Capacity）定義。
	 */
	public static final int ACCOUNT_TYPE_CHARGE_USED_CAP = 4;

	/**
	 * ライセンスの課金SN有効フラッグのRaid Manager内部値定義。
	 */
	public static final int SN_DISP_RMI = 0;
}
