package com.elbelio.hscs.focus.rip.dmn.notification.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.PropertyUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.text.MessageFormat;
import java.util.Locale;

import sanproject.sn2.com.utility.Logger.inf.SJcLoggerInterface;
import sanproject.sn2.com.utility.SJcLogUty;

/**
 * 通報共通のログ出力ロガーの実装クラスです。 <br>
 * <br>
 */
public class NotificationLogger implements ICnLogger {

	/** ERROR レベルログ値 */
	private static final int LEVEL_ERROR = 40000;
	/** WARN レベルログ値 */
	private static final int LEVEL_WARN = 30000;
	/** NOTICE レベルログ値 */
	private static final int LEVEL_NOTICE = 25000;
	/** INFO レベルログ値 */
	private static final int LEVEL_INFO = 20000;
	/** DEBUG レベルログ値 */
	private static final int LEVEL_DEBUG = 10000;
	/** TRACE レベルログ値 */
	private static final int LEVEL_TRACE = 5000;

	/** ログレベル（範囲 0～50000、未設定時は INFO） */
	private static int log_level = PropertyUtil.getPropertyAsInt(
			0, 50000, "SN_Log_Level",
			LEVEL_INFO);

	/** SN2 パッケージ出力ロガー */
	private SJcLoggerInterface logger;
	/** ロガー生成時のクラス */
	private Class<?> clazz;
	/** リクエストID 指定なし */
	private String requestID = "";
	/** ロケール */
	private static Locale locale = Locale.getDefault();

	/**
	 * コンストラクタです。
	 *
	 * @param logFileName
	 *            ログファイル名
	 * @param clazz
	 *            ロガー生成時のクラス
	 */
	public NotificationLogger(String logFileName, Class<?> clazz) {
		// Every logger for the same file name is obtained from the same SN2 call, so the file is
		// shared across classes.
		logger = SJcLogUty.getLogger(logFileName);
		this.clazz = clazz;
	}

	/**
	 * {@inheritDoc} <br>
	 * <br>
	 * 指定された引数を {@link MessageFormat} を用いて {@code message} の形式にフォーマットし、
	 * 生成したメッセージを {@code trace_debug} 識別子で SN2 パッケージロガーにより出力します。
	 * <br>
	 *
	 * @param message
	 *            {@link MessageFormat#format(String, Object...)} を参照
	 * @param objects
	 *            {@link MessageFormat#format(String, Object...)} を参照
	 */
	@Override
	public void debugFormat(String message, Object... objects) {
		// 文字列をフォーマットする
		String formattedMessage = MessageFormat.format(message, objects);

		// メッセージの種類ID を ”trace_debug” に指定して、ログメッセージ定義情報を作成する
		LogMsg logMsg = RipMessage.get().TRACE_DEBUG(formattedMessage);

		// ロガー出力
		putLogMsg(null, logMsg);
	}

	/**
	 * {@inheritDoc} <br>
	 * <br>
	 * 指定されたメソッド識別子、
	 * 引数を用いて生成したメッセージを {@code trace_start_function} 識別子で SN2 パッケージロガーにより INFO
	 * レベルで出力します。<br>
	 * NOTICE 以上の場合は DEBUG レベルで出力します。<br>
	 *
	 * @param methodName
	 *            開始するメソッド識別子
	 * @param objects
	 *            メソッドパラメータ
	 */
	public void beginMethod(String methodName, Object... objects) {
		// Identifier has the form "SimpleName#method", e.g. "Foo#run" for class Foo and method
		// run.
		String fullNameMethodName = clazz.getSimpleName() + "#" + methodName;

		//引数を文字列に変換する
		String arguments = makeArgumentString(objects);

		LogMsg logMsg = RipMessage.get().TRACE_START_FUNCTION(
				fullNameMethodName, arguments);
		String msgid = logMsg.getLogMsgDef().getMessageIDAndType();
		String msg = getMessageBody(logMsg);

		// Goes through putInfoLog, so when the configured level is NOTICE or higher this line is
		// written at DEBUG rather than INFO.
		putInfoLog(requestID, msgid, fullNameMethodName, msg);
	}

	/**
	 * {@inheritDoc} <br>
	 * <br>
	 * 指定されたメソッド識別子、 引数を用いて生成したメッセージを {@code trace_start_function}
	 * 識別子で SN2 パッケージロガーにより INFO レベルで出力します。<br>
	 *
	 * @param methodName
	 *            開始するメソッド識別子
	 * @param objects
	 *            メソッドパラメータ
	 */
	public void beginHandlerMethod(String methodName, Object... objects) {
		String fullNameMethodName = clazz.getSimpleName() + "#" + methodName;

		//引数を文字列に変換する
		String arguments = makeArgumentString(objects);

		LogMsg logMsg = RipMessage.get().TRACE_START_FUNCTION(fullNameMethodName, arguments);
		String msgid = logMsg.getLogMsgDef().getMessageIDAndType();
		String msg = getMessageBody(logMsg);

		// Unlike beginMethod, this bypasses putInfoLog and always writes at INFO whatever the
		// configured level.
		logger.info(requestID, msgid, fullNameMethodName, msg);
	}

	/**
	 * {@inheritDoc} <br>
	 * <br>
	 * 指定されたメソッド識別子を用いて生成したメッセージを {@code trace_end_function} 識別子で SN2 パッケージロガーにより
	 * INFO レベルで出力します。<br>
	 * NOTICE 以上の場合は DEBUG レベルで出力します。<br>
	 *
	 * @param methodName
	 *            終了するメソッド識別子
	 */
	public void endMethod(String methodName) {
		String fullNameMethodName = clazz.getSimpleName() + "#" + methodName;
		LogMsg logMsg = RipMessage.get().TRACE_END_FUNCTION(fullNameMethodName);
		String msgid = logMsg.getLogMsgDef().getMessageIDAndType();
		String msg = getMessageBody(logMsg);

		// Same level switch as beginMethod: DEBUG when the configured level is NOTICE or higher,
		// otherwise INFO.
		putInfoLog(requestID, msgid, fullNameMethodName, msg);
	}

	/**
	 * ログを出力する。<br>
	 *
	 * @param methodName
	 *            終了するメソッド識別子
	 * @param objects
	 *            メソッドパラメータ
	 */
	public void endMethod(String methodName, Object... objects) {
		String fullNameMethodName = clazz.getSimpleName() + "#" + methodName;

		//引数を文字列に変換する
		String arguments = makeArgumentString(objects);

		LogMsg logMsg = RipMessage.get().TRACE_END_FUNCTION_WITH_PARAM(fullNameMethodName, arguments);
		String msgid = logMsg.getLogMsgDef().getMessageIDAndType();
		String msg = getMessageBody(logMsg);

		putInfoLog(requestID, msgid, fullNameMethodName, msg);
	}

	/**
	 * {@inheritDoc} <br>
	 * <br>
	 * 指定された {@link LogMsg} 情報を SN2 パッケージ内のロガーを利用して出力します。
	 * <br>
	 *
	 * @param methodName
	 *            処理を実施しているメソッド識別子
	 * @param logMsg
	 *            ロガーに出力するログメッセージ情報
	 */
	public void put(String methodName, LogMsg logMsg) {
		putLogMsg(methodName, logMsg);
	}

	/**
	 * {@inheritDoc} <br>
	 * <br>
	 * 指定された {@link LogMsg} 情報を SN2 パッケージ内のロガーを利用して出力します。
	 * <br>
	 *
	 * @param methodName
	 *            処理を実施しているメソッド識別子
	 * @param logMsg
	 *            ロガーに出力するログメッセージ情報
	 */
	@Deprecated
	public void putTrace(String methodName, LogMsg logMsg) {
		putLogMsg(methodName, logMsg);
	}

	/**
	 * 指定された {@link LogMsg} 情報を、そのレベルに応じて SN2 パッケージ内のロガーを利用して出力します。
	 * <br>
	 *
	 * @param methodName
	 *            処理を実施しているメソッド識別子
	 * @param logMsg
	 *            ロガーに出力するログメッセージ情報
	 */
	private void putLogMsg(String methodName, LogMsg logMsg) {
		// The level from the message definition selects the output method; only the six exact
		// constants are recognised.
		int level = logMsg.getLogMsgDef().getLevel();
		String msg = getMessageBody(logMsg);

		String outputMethodName = null;
		// A null method name, as passed by debugFormat, logs only the class simple name without
		// "#".
		if (methodName == null) {
			outputMethodName = clazz.getSimpleName();
		} else {
			outputMethodName = clazz.getSimpleName() + "#" + methodName;
		}

		String msgid = logMsg.getLogMsgDef().getMessageIDAndType();

		switch (level) {
		case LEVEL_ERROR:
			logger.error(requestID, msgid, outputMethodName, msg);
			break;
		case LEVEL_WARN:
			logger.warn(requestID, msgid, outputMethodName, msg);
			break;
		// NOTICE has no dedicated output method and is written at INFO unconditionally, unlike
		// INFO messages which go through putInfoLog.
		case LEVEL_NOTICE:
			logger.info(requestID, msgid, outputMethodName, msg);
			break;
		case LEVEL_INFO:
			putInfoLog(requestID, msgid, outputMethodName, msg);
			break;
		case LEVEL_DEBUG:
			logger.debug(requestID, msgid, outputMethodName, msg);
			break;
		case LEVEL_TRACE:
			logger.trace(requestID, msgid, outputMethodName, msg);
			break;
		// Any other value, e.g. 15000, is not rounded to a neighbour level but written at INFO.
		default:
			// 渡されたLEVELの情報が範囲外の場合はINFOで記録
			logger.info(requestID, msgid, outputMethodName, msg);
			break;
		}
	}

	/**
	 * {@link LogMsg} クラスの出力文字列を変換するメソッドです。
	 * <p>
	 * SN2 ログ出力で使用するため引数 {@link LogMsg} クラスの出力文字列を変換します。 変換の際に本メソッドを通すことにより, {@link LogMsg}
	 * 内の変換を意識しない形で SN2 ログ出力が可能となります。<br>
	 * <br>
	 * <p>
	 * 現在、変換する条件は以下が存在します。<br>
	 * <li>{@link LogMsg} クラスに引数として与えられた変数を表す文字列が #delimiter# となっているが ,
	 * SN2 ログ出力では使用しない.<li>
	 * <p>
	 * <br>
	 *
	 * @param logMsg
	 *            出力内容を取得する {@link LogMsg}
	 * @return 変換された文字列
	 */
	private String getMessageBody(LogMsg logMsg) {
		String messageBody = logMsg.formatBody(locale);
		return removeDelimiter(messageBody);
	}

	/**
	 * 区切り文字列#delimiter#を半角スペースに変換します。
	 * <p>
	 *
	 * @param messageBody
	 *            : {@link LogMsg} から出力されるメッセージ（フォーマット済みの文字列）
	 * @return delimiterを半角スペースに置き換えたメッセージ
	 */
	private String removeDelimiter(String messageBody) {
		// replaceAll treats the pattern as a regex; "#delimiter#" has no special characters, so it
		// matches literally and every occurrence becomes one space.
		return messageBody.replaceAll("#delimiter#", " ");
	}

	/**
	 * 引数の文字列を「,」でつなげて返します。
	 * <p>
	 *
	 * @param args
	 *            「,」でくぎってつなげる引数
	 * @return 文字列
	 */
	private String makeArgumentString(Object... args) {
		//引数を文字列に変換する
		StringBuilder sb = new StringBuilder();
		// Zero arguments yield an empty string; a null element is appended as "null", e.g. (1,
		// null) gives "1,null".
		if (args.length == 0) {
			//引数がない場合何もしない
		} else {
			//引数の個数分ループする
			boolean firstOne = true;
			for (Object obj : args) {
				//「,」でくぎる
				//ただし先頭はくぎらない
				if (firstOne) {
					firstOne = false;
				} else {
					sb.append(",");
				}
				sb.append(obj);
			}
		}
		return sb.toString();
	}

	/**
	 * Remaps INFO output by the configured level: with the default 20000 it writes INFO; with
	 * 25000 or above (NOTICE, WARN, ERROR) it writes DEBUG.
	 */
	private void putInfoLog(String requestId, String msgid,
			String methodName, String msg) {
		if (log_level >= LEVEL_NOTICE) {
			// ログのレベルが NOTICE 以上の場合 DEBUG レベルで出力
			logger.debug(requestId, msgid, methodName, msg);
		} else {
			// ログのレベルが NOTICE 未満の場合 INFO レベルで出力
			logger.info(requestId, msgid, methodName, msg);
		}
	}
}
