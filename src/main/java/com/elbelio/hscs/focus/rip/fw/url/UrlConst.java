package com.elbelio.hscs.focus.rip.fw.url;

/**
 * URL定数クラス。
 *
 */
public class UrlConst {
	/** URLパスのデリミタ */
	public static final String PATH_DELIMITER = "/";

	/** HTTPステータスコード：正常系の下限 **/
	public static final int HTTP_STATUS_OK_LOWER_LIMIT = 200;

	/** HTTPステータスコード：正常系の上限 **/
	public static final int HTTP_STATUS_OK_UPPER_LIMIT = 299;
}
