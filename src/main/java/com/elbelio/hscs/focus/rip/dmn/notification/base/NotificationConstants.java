package com.elbelio.hscs.focus.rip.dmn.notification.base;

/**
 * 通報共通の定数クラスです。 <br>
 * 
 * <p>
 * 共通コードで使用する定数を提供します。<br>
 * 
 */
public class NotificationConstants {

	/** [key] プロパティより取得される PF REST 呼び出し用IP
	 */
	public static final String PF_REST_IP = "pfRestIp";
}
