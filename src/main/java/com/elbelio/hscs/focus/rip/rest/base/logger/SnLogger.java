/*
 * Implements the common logger on top of the sanproject SJcLogUty loggers. Each logging call first
 * picks its target in setLogger: the per-user logger found under USER_SESSION in the current
 * request attributes, or else the shared system logger that init opened. It then builds a request
 * ID tag and a "Class#method" label, formats the LogMsg body and writes it at the message's level.
 * Error messages also go to a separate error log file.
 */
package com.elbelio.hscs.focus.rip.rest.base.logger;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.PropertyUtil;
import com.elbelio.hscs.focus.rip.fw.base.RequestAttributes;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.usr.IUserLogger;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import sanproject.sn2.com.utility.Logger.inf.SJcLoggerInterface;
import sanproject.sn2.com.utility.SJcLogUty;

/**
 * sanproject標準ログを利用したロガー実装.
 */
public class SnLogger implements ICommonLogger {

    /** エラーログ. */
    private static final int LEVEL_ERROR = 40000;
    /** 警告ログ. */
    private static final int LEVEL_WARN = 30000;
    /** 通知ログ. */
    private static final int LEVEL_NOTICE = 25000;
    /** 情報ログ. */
    private static final int LEVEL_INFO = 20000;
    /** デバッグログ. */
    private static final int LEVEL_DEBUG = 10000;
    /** トレースログ. */
    private static final int LEVEL_TRACE = 5000;
    
    /**
     * Read once, when the class loads, from the SN_Log_Level property through PropertyUtil, with
     * LEVEL_INFO passed as the last argument; only putInfoLog consults it.
     */
    private static int log_level = PropertyUtil.getPropertyAsInt(0, 50000, "SN_Log_Level", LEVEL_INFO);

    /**
     * Captured once at class load, so every message body is formatted in the JVM default locale of
     * that moment.
     */
    private static Locale locale = Locale.getDefault();
    private String logFileName = "Restapi.log";
    private static String errorLogFileName = "RestapiError.log";

    /**
     * Null until init runs; while it is null and no user session is present, setLogger returns
     * false and every logging method silently drops its message.
     */
    private static SJcLoggerInterface systemLogger;

    /**
     * Reassigned by setLogger at the start of each logging call; the synchronized methods keep
     * that choice and the write that follows it together when threads share one instance.
     */
    private SJcLoggerInterface logger;

    private static SJcLoggerInterface errorLogger;
    private Class<?> clazz;

    /**
     * コンストラクタ.
     * @param clazz 出力対象のクラス
     */
    public SnLogger(Class<?> clazz) {
        this.clazz = clazz;
    }

    /**
     * コンストラクタ.
     * @param userId ユーザID
     * @param sessionId  SESSIONID
     */
    public SnLogger(String userId, long sessionId) {
        // ログ出力先
        logger = SJcLogUty.getLogger(logFileName);
        // A logger built this way becomes a per-user target: other instances' setLogger reads its
        // logger field when the IUserLogger under USER_SESSION returns it.
        logger.setUserInfo(userId, Long.toString(sessionId));
    }

    /**
     * ロガーを初期化する.
     */
    public static void init() {

        // Until this runs, systemLogger is null and calls made without a user session are dropped.
        systemLogger = SJcLogUty.getLogger("Restapi.log");
        errorLogger = SJcLogUty.getLogger(errorLogFileName);

    }

    /**
     * 出力対象クラスを設定する.
     * @param clazz 出力対象のクラス
     */
    public void setClazz(Class<?> clazz) {
        this.clazz = clazz;
    }

    @Override
    public synchronized void beginMethod(String method, Object... params) {
        // Returns without output when neither a user-session logger nor the initialized system
        // logger is available.
        if (!setLogger()) {
            // ロガー設定なければ何もしない
            return;
        }
        String requestID = getRequestID();
        String sessionID = getSessionID();
        if (StringUtils.isNotEmpty(sessionID)) {
            // Tags the line with both IDs: REQUEST_ID 12 and SESSION_ID 3 give "12-3", no session
            // ID leaves "12", and neither gives an empty tag.
            requestID = requestID + "-" + sessionID;
        }

        // トレースログ
        String outputMethod = clazz.getSimpleName() + "#" + method;

        String argument = makeArgumentString(params);
        LogMsg logMsg = RipMessage.get().TRACE_START_FUNCTION(outputMethod, argument);

        String messageID = logMsg.getLogMsgDef().getMessageIDAndType();
        String messageBody = getMessageBody(logMsg);
        // Goes through putInfoLog, so this start trace is written at debug rather than info when
        // log_level is at or above LEVEL_NOTICE.
        putInfoLog(requestID, messageID, outputMethod, messageBody);
    }

    @Override
    public synchronized void beginHandlerMethod(String method, Object... params) {
        // TraceもInfoレベルでログファイルに出力する

        if (!setLogger()) {
            // ロガー設定なければ何もしない
            return;
        }
        // Unlike beginMethod, this does not append the session ID.
        String requestID = getRequestID();

        // トレースログ
        String outputMethod = clazz.getSimpleName() + "#" + method;

        String argument = makeArgumentString(params);
        LogMsg logMsg = RipMessage.get().TRACE_START_FUNCTION(outputMethod, argument);

        String messageID = logMsg.getLogMsgDef().getMessageIDAndType();
        String messageBody = getMessageBody(logMsg);
        // Written at info directly, bypassing putInfoLog's downgrade to debug.
        logger.info(requestID, messageID, outputMethod, messageBody);
    }

    /**
     * Joins the arguments with commas and no spaces, using each element's string form: (5, "abc",
     * null) gives "5,abc,null", and no arguments give an empty string.
     */
    private String makeArgumentString(Object... params) {
        StringBuilder builder = new StringBuilder();
        if (params.length != 0) {
            boolean isFirst = true;
            for (Object elem : params) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    builder.append(",");
                }
                builder.append(elem);
            }
        }
        return builder.toString();
    }

    /**
     * Java overload resolution picks this method for a call with only a method name, because a
     * fixed-arity match wins over the varargs overload below.
     */
    @Override
    public synchronized void endMethod(String method) {
        if (!setLogger()) {
            // ロガー設定なければ何もしない
            return;
        }
        String requestID = getRequestID();
        String sessionID = getSessionID();
        if (StringUtils.isNotEmpty(sessionID)) {
            requestID = requestID + "-" + sessionID;
        }
        // トレースログ
        String outputMethod = clazz.getSimpleName() + "#" + method;

        LogMsg logMsg = RipMessage.get().TRACE_END_FUNCTION(outputMethod);
        String messageID = logMsg.getLogMsgDef().getMessageIDAndType();
        String messageBody = getMessageBody(logMsg);
        putInfoLog(requestID, messageID, outputMethod, messageBody);
    }

    @Override
    public synchronized void endMethod(String method, Object... params) {
        if (!setLogger()) {
            // ロガー設定なければ何もしない
            return;
        }
        String requestID = getRequestID();
        String sessionID = getSessionID();
        if (StringUtils.isNotEmpty(sessionID)) {
            requestID = requestID + "-" + sessionID;
        }
        // トレースログ
        String outputMethod = clazz.getSimpleName() + "#" + method;
        String argument = makeArgumentString(params);

        // Uses the end trace that carries the joined parameters, so endMethod("run", 1, 2) passes
        // "1,2".
        LogMsg logMsg = RipMessage.get().TRACE_END_FUNCTION_WITH_PARAM(outputMethod, argument);
        String messageID = logMsg.getLogMsgDef().getMessageIDAndType();
        String messageBody = getMessageBody(logMsg);
        putInfoLog(requestID, messageID, outputMethod, messageBody);
    }

    @Override
    public void debugFormat(String format, Object... params) {

        // Fills MessageFormat placeholders, so the format "id={0}" with 42 gives "id=42"; this
        // runs before putLogMsg takes the lock.
        String text = MessageFormat.format(format, params);

        LogMsg logMsg = RipMessage.get().TRACE_DEBUG(text);

        // LogMsgを出力
        putLogMsg(null, logMsg);
    }

    @Override
    public void put(String method, LogMsg msg) {
        putLogMsg(method, msg);
    }

    @Override
    @Deprecated
    public void putTrace(String method, LogMsg msg) {
        putLogMsg(method, msg);
    }

    /**
     * Shared by put, putTrace and debugFormat; a null method labels the line with only the class's
     * simple name.
     */
    private synchronized void putLogMsg(String method, LogMsg logMsg) {
        if (!setLogger()) {
            // ロガー設定なければ何もしない
            return;
        }
        String requestID = getRequestID();
        String sessionID = getSessionID();
        if (StringUtils.isNotEmpty(sessionID)) {
            requestID = requestID + "-" + sessionID;
        }
        int level = logMsg.getLogMsgDef().getLevel();

        String messageBody = getMessageBody(logMsg);

        String outputMethod;
        if (method == null) {
            outputMethod = clazz.getSimpleName();
        } else {
            outputMethod = clazz.getSimpleName() + "#" + method;
        }

        String messageID = logMsg.getLogMsgDef().getMessageIDAndType();

        // Only the exact values of the six LEVEL_ constants get their own branch; any other level
        // falls to the default info write.
        switch (level) {
        case LEVEL_TRACE:
            logger.trace(requestID, messageID, outputMethod, messageBody);
            break;

        case LEVEL_DEBUG:
            logger.debug(requestID, messageID, outputMethod, messageBody);
            break;

        case LEVEL_INFO:
            // Only INFO may be lowered to debug through putInfoLog; NOTICE below is always written
            // at info.
            putInfoLog(requestID, messageID, outputMethod, messageBody);
            break;

        case LEVEL_NOTICE:
            logger.info(requestID, messageID, outputMethod, messageBody);
            break;

        case LEVEL_WARN:
            logger.warn(requestID, messageID, outputMethod, messageBody);
            break;

        case LEVEL_ERROR:
            logger.error(requestID, messageID, outputMethod, messageBody);

            // Error messages are duplicated into the separate error log that init opened.
            errorLogger.error(requestID, messageID, outputMethod, messageBody);
            break;

        default:
            logger.info(requestID, messageID, outputMethod, messageBody);
        }
    }

    private String getMessageBody(LogMsg logMsg) {
        String messageBody = logMsg.formatBody(locale);
        return removeDelimiter(messageBody);
    }

    /**
     * ログメッセージからデリミタを除去する.
     * @param messageBody ログメッセージ
     * @return 除去したログメッセージ
     */
    private String removeDelimiter(String messageBody) {
        // replaceAll takes a regex, but this pattern has no metacharacters, so each literal
        // "#delimiter#" becomes one space: "a#delimiter#b" gives "a b".
        return messageBody.replaceAll("#delimiter#", " ");
    }

    private String getRequestID() {
        Map<String, Object> requestMap = RequestAttributes.getInstance().getRequestMap();
        // A value stored here must be a Long or the cast throws ClassCastException; a missing
        // entry yields an empty string.
        Long requestID = (Long) requestMap.get("REQUEST_ID");
        if (requestID == null) {
            return "";
        }
        return requestID.toString();
    }

    private String getSessionID() {
        Map<String, Object> requestMap = RequestAttributes.getInstance().getRequestMap();
        // A value stored here must be an Integer; a missing entry yields an empty string, which
        // callers treat as no session.
        Integer sessionID = (Integer) requestMap.get("SESSION_ID");
        if (sessionID == null) {
            return "";
        }
        return sessionID.toString();
    }

    private boolean setLogger() {
        Map<String, Object> requestMap = RequestAttributes.getInstance().getRequestMap();
        IUserLogger userLogger = (IUserLogger) requestMap.get("USER_SESSION");
        if (userLogger == null) {
            // 共通ログを設定

            // 初期化していればそのまま出力
            logger = systemLogger;

            if (logger == null) {
                // ログ初期化前なら何もしない
                return false;
            }

        } else {
            // ユーザごとのロガー設定

            SnLogger snLogger = (SnLogger)userLogger.getLogger();
            // The session's logger must be an SnLogger whose logger field is set, as the user
            // constructor does; any other implementation fails the cast.
            if (snLogger.logger == null) {
                Assert.fail("Logger Doesn't be set in user session");
            }
            // Borrows the user's logger for this call, so messages from shared class loggers land
            // in that user's logger.
            logger = snLogger.logger;

        }
        return true;
    }

    /**
     * ログレベルの設定によってはInfoであってもDebugで出力するためのメソッド.
     *
     * @param requestID リクエストID
     * @param messageID メッセージID
     * @param outputMethod メソッド名
     * @param messageBody メッセージ本体
     */
    private void putInfoLog(String requestID, String messageID, String outputMethod, String messageBody) {
        // log_level が通知レベル以上なら、Info の時もDebugにする処理
        if (log_level >= LEVEL_NOTICE) {
            // The downgrade applies when log_level is at least 25000: SN_Log_Level 30000 writes
            // info messages as debug, while 20000 keeps them at info.
            logger.debug(requestID, messageID, outputMethod, messageBody);
        } else {
            logger.info(requestID, messageID, outputMethod, messageBody);
        }
    }
}
