/*
 * Builds and rewrites detail error codes shaped as messageId-type or messageId-type-code. The
 * builders drop the first four characters of the message ID, append the message type, then a dash
 * and a TYPE_ constant, and for type 1 a further dash and a detail or remote code.
 * convertDetailCode reads the type character at index 7. It strips a type 1 code down to its
 * trailing code, turns any other non-zero type into the type 0 form, and returns listed message
 * prefixes and type 0 codes unchanged.
 */
package com.elbelio.hscs.focus.rip.fw.rest.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.MsgDef;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;

public class RestErrorUtil {

	/** 種別を定義。該当しない場合0 */
	public static final String TYPE_NONE = "0";
	/** 種別を定義。RIP仕様書のである場合1 */
	public static final String TYPE_REST = "1";
	/** 種別を定義。RMの標準エラーフォーマットにメッセージはあるけどコードがない場合2 */
	public static final String TYPE_RMSSB = "2";
	/** 種別を定義。RMの標準エラーフォーマットにコードがある場合3 */
	public static final String TYPE_RMERR = "3";
	/** 種別を定義。JSON形式でコードがある場合4 */
	public static final String TYPE_JSON = "4";
	/** 種別を定義。ドライバー(RMI)とつながった場合5 */
	public static final String TYPE_RMI = "5";
	/** 種別を定義。XML形式でコードがある場合6 */
	public static final String TYPE_XML = "6";
	/** 未知の例外:内部実装で起こりうるあり得ない例外が起きた場合 */
	public static final String UNEXP_DTCODE = "00000E-0";

	/**
	 * 詳細エラーコードを「MessageID-1-詳細コード」の形式に編集する。
	 * MessageIDはMsgDefのメッセージIDの5文字目以降にメッセージ種別を付加したもの
	 * 詳細コードはRestErrorの詳細コード。未設定の場合はRestErrorから生成する。
	 * 
	 * @param msg メッセージ定義
	 * @param error RMとのAPI接続時に通信する情報を保持するオブジェクト
	 * @return 指定のフォーマットに編集されたString。msgまたはerrorがnullの場合はnull
	 */
	public static String generateType1DetailCode(MsgDef msg, RestError error) {
		if (msg == null || error == null) {
			return null;
		}
		// The message ID must have at least four characters, because substring(4) drops the first
		// four; if the characters from index 4 are 40001 and the type is E, msgid becomes 40001E.
		String msgid = msg.getMessageID().substring(4) + msg.getMessageType();
		String detailCode = error.getDetailCode();
		// A detail code already on the error is used as is, and one is generated from the error
		// only when that code is null.
		if (null == detailCode) {
			detailCode = RestError.generateDetailCode(error);
		}
		StringBuilder s = new StringBuilder();
		s.append(msgid);
		s.append("-");
		s.append(TYPE_REST);
		s.append("-");
		s.append(detailCode);
		return s.toString();
	}

	/**
	 * 詳細エラーコードを「MessageID-1-リモートエラーコード」の形式に編集する。
	 * MessageIDはMsgDefのメッセージIDの5文字目以降にメッセージ種別を付加したもの
	 * 
	 * @param msg メッセージ定義
	 * @param remoteErrorCode 通信先から取得したエラーコード
	 * @return 指定のフォーマットに編集されたString。msgまたはremoteErrorCodeがnullの場合はnull
	 */
	public static String generateType1DetailCode(MsgDef msg, String remoteErrorCode) {
		if (msg == null || remoteErrorCode == null) {
			return null;
		}
		String msgid = msg.getMessageID().substring(4) + msg.getMessageType();
		StringBuilder s = new StringBuilder();
		s.append(msgid);
		s.append("-");
		s.append(TYPE_REST);
		s.append("-");
		s.append(remoteErrorCode);
		return s.toString();
	}

	/**
	 * 詳細エラーコードを「MessageID-0」の形式に編集する。
	 * MessageIDはMsgDefのメッセージIDの5文字目以降にメッセージ種別を付加したもの
	 * 
	 * @param msg メッセージ定義
	 * @return 編集されたString。 msgがnullの場合はnull
	 */
	public static String generateType0DetailCode(MsgDef msg) {
		if (msg == null) {
			return null;
		}
		String msgid = msg.getMessageID().substring(4) + msg.getMessageType();
		return msgid + "-" + TYPE_NONE;
	}

	/**
	 * REST応答電文のエラーコードフィールド値を変換する。
	 * 
	 * @param detailCode
	 *            例：40001E-2-00000001
	 * @return エラーコード
	 */
	public static String convertDetailCode(String detailCode) {
		// Assumes a non-null code of at least eight characters with its type at index 7. In
		// 40001E-2-00000001 the type is 2 and no listed prefix matches, so the result is 40001E-0,
		// while 40001E-1-00000001 gives 00000001.
		char type = getTypeFromDetailCode(detailCode);
		// The TYPE_ constants are one-character strings, so only their charAt(0) is compared with
		// the type character.
		if (type == TYPE_REST.charAt(0)) {
			if (detailCode.startsWith("40097E") || detailCode.startsWith("40125E") || detailCode.startsWith("40091E") || detailCode.startsWith("40092E")) {
				return detailCode;
			}
			return undoDetailCodeFromType1(detailCode);
		} else if (type != TYPE_NONE.charAt(0)) {
			if (detailCode.startsWith("30000E")|| detailCode.startsWith("30005E") || detailCode.startsWith("30007E") ||
			    detailCode.startsWith("30074E")|| detailCode.startsWith("30094E") || detailCode.startsWith("30100E") ||
			    detailCode.startsWith("60000E")|| detailCode.startsWith("60001E") || detailCode.startsWith("60002E") ||
			    detailCode.startsWith("40271E")) {
				return detailCode;
			}
			return changeDetailCodeToType0(detailCode);
		}
		return detailCode;
	}

	private static char getTypeFromDetailCode(String detailCode) {
		return detailCode.charAt(7);
	}

	private static String undoDetailCodeFromType1(String detailCode) {
		return detailCode.substring(9);
	}

	private static String changeDetailCodeToType0(String detailCode) {
		if (detailCode == null) {
			return null;
		}
		return detailCode.substring(0, 7) + TYPE_NONE;
	}

}
