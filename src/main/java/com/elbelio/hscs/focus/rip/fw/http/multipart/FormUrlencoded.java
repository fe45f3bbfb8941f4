package com.elbelio.hscs.focus.rip.fw.http.multipart;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 
 * application/x-www-form-urlencoded 形式のBODY定義モデル。
 * (ファイル送信を行わないPOST/PUTにおいて、key=valueの連結文字列をBODYに設定する方式のためのモデル。)
 * 
 * 当クラスを使用する事でkey=value&...の文字列をBODYにセットする。
 * 
 * @see  ModelBase
 */
public class FormUrlencoded extends ModelBase {

	/** key-value連結文字（=） */
	private static final String CONNECTOR_EQUAL = "=";

	/** key-valueパラメータ連結文字（&） */
	private static final String CONNECTOR_AND = "&";

	/** キーに対する値のマップ */
	private Map<String, String> formMap = new LinkedHashMap<String, String>();

	/**
	 * BODYに設定するkey-valueデータを設定する。
	 * 
	 * @param key 設定したいデータの設定項目を格納したキー
	 * @param value 設定したいデータの値
	 */
	public void setValue(String key, String value) {
		// LinkedHashMap keeps first insertion order; setting an existing key replaces its value
		// without moving it.
		formMap.put(key, value);
	}

	/**
	 * 設定順にkey=valueを&で連結したボディを作成する。
	 * 
	 * @return key=value&...形式に変換した文字列
	 */
	public String createBody() {
		StringBuilder builder = new StringBuilder();

		boolean isFirst = true;
		// Keys and values are URL encoded as UTF-8. An empty map yields an empty string.
		for (String key : formMap.keySet()) {
			if (!isFirst) {
				builder.append(CONNECTOR_AND);
			}

			builder.append(URLEncoder.encode(key, StandardCharsets.UTF_8));
			builder.append(CONNECTOR_EQUAL);
			// A null value is appended as an empty value.
			String value = formMap.get(key);
			builder.append(value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8));

			isFirst = false;
		}

		return builder.toString();
	}
}
