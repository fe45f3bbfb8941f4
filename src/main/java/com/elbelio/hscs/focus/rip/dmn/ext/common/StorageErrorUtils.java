/*
 * Converts between a storage error's part code and error number and its display string
 * "part-number", and compares error codes with given values. parseErrorCode splits the string on
 * the hyphen and returns a StorageErrorInfo, or logs a maintenance trace and returns null when the
 * shape or the numbers are bad. getErrorCode builds the string back, so for non-negative numbers
 * its output parses back to the same pair. The match methods compare field by field, and
 * RaidManager codes are compared on their two SSB strings.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.common;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.base.RaidManagerErrorCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * ストレージエラーに関するユティリティクラス
 */
public class StorageErrorUtils {
    private final static ICommonLogger logger = CommonLoggerFactory.getLogger(StorageErrorUtils.class);
    private final static String DELIMITER_ERROR_CODE = "-";

    /**
     * エラーコードをパースし、ユニットと障害ＮＯからなるStorageErrorInfoオブジェクトを生成する
     * @param errorCode unitと障害ＮＯをDelimiterで区切った文字列
     * @return パースに成功した場合StorageErrorInfo、失敗した場合null
     */
    public static StorageErrorInfo parseErrorCode(String errorCode) {
        final String METHOD_NAME = "parseErrorCode";
        LogMsg logMsg;

        // errorCode must not be null. The delimiter is a regular expression that here matches a
        // literal hyphen, and trailing empty pieces are dropped, so "12-" yields one piece.
        String[] parsedErrorCode = errorCode.split(DELIMITER_ERROR_CODE);

        // Exactly two pieces are needed: "12-345" passes, while "12", "12-" and "1-2-3" fail, as
        // does "-1-5", whose leading hyphen adds an empty first piece.
        if (parsedErrorCode.length != 2) {
            String maintenance = "errorCode:" + errorCode;
            logMsg = RipMessage.get().TRACE_MAINTENANCE_TRACE(maintenance);
            logger.put(METHOD_NAME, logMsg);
            return null;
        }

        try {
            // parseInt accepts a sign but no spaces or letters, so "12-3a" reaches the catch, and
            // so does "-5", which splits into an empty piece and "5".
            int partCode = Integer.parseInt(parsedErrorCode[0]);
            int errorNumber = Integer.parseInt(parsedErrorCode[1]);

            return new StorageErrorInfo(partCode, errorNumber);
        } catch (NumberFormatException e) {
            // The input and the parse message are traced first, then the full stack trace as a
            // separate exception trace, and null is returned.
            String maintenance = "errorCode:" + errorCode + " errorMsg:" + e.getMessage();
            logMsg = RipMessage.get().TRACE_MAINTENANCE_TRACE(maintenance);
            logger.put(METHOD_NAME, logMsg);

            String stackTrace = ExceptionUtils.getStackTrace(e);
            logMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, logMsg);

            return null;
        }
    }

    /**
     * StorageErrorInfoオブジェクトから表示用のエラーコードを生成して返却する
     * @param storageError エラーコードを生成する対象となるStorageErrorInfoオブジェクト
     * @return ユニットと障害NOからなるエラーコード文字列
     */
    public static String getErrorCode(IStorageError storageError) {
        // Delegates to the int form, so an IStorageError and its raw numbers give the same string.
        return getErrorCode(storageError.getPartCode(), storageError.getErrorNumber());
    }

    /**
     * ユニットと障害NOから表示用エラーコードを生成して返却する
     * @param partCode ユニット
     * @param errorNumber 障害NO
     * @return ユニットと障害NOからなるエラーコード文字列
     */
    public static String getErrorCode(int partCode, int errorNumber) {
        // For example, part code 12 and error number 345 give "12-345"; a negative part code adds
        // a leading hyphen, which parseErrorCode does not accept.
        return partCode + DELIMITER_ERROR_CODE + errorNumber;
    }

    /**
     * エラーコードの判定を行う
     *
     * @param errorCode 判定元エラーコード
     * @param partCode ユニット
     * @param errorNumber 障害NO
     * @return 判定元エラーコードと引数で指定されたユニットと障害NOが一致する場合はtrue、一致しない場合はfalse
     */
    public static boolean matchesErrorCode(IStorageErrorCode errorCode, int partCode, int errorNumber) {
        // Both numbers must be equal; a match on only one of them gives false.
        return (errorCode.getPartCode() == partCode && errorCode.getErrorNumber() == errorNumber);
    }

    /**
     * RaidManagerのエラーコードの判定を行う
     *
     * @param errorCode 判定元エラーコード
     * @param ssb1 比較対象SSB1
     * @param ssb2 比較対象SSB2
     * @return 判定元エラーコードと引数で指定されたSSB1及びSSB2が一致する場合はtrue、一致しない場合はfalse
     */
    public static boolean matchesRaidManagerErrorCode(RaidManagerErrorCode errorCode, String ssb1, String ssb2) {
        // equals is called on the error code's SSB values, so null ssb1 or ssb2 arguments give
        // false, and ssb2 is compared only when ssb1 matches.
        return (errorCode.getSsb1().equals(ssb1) && errorCode.getSsb2().equals(ssb2));
    }
}
