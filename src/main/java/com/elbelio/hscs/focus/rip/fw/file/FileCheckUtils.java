/*
 * Checks whether a file exists under a directory, logging any exception from the check as a
 * maintenance trace and answering false instead of propagating it.
 */
package com.elbelio.hscs.focus.rip.fw.file;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.io.File;

/**
 * ファイル操作ユーティリティクラス。
 */
public class FileCheckUtils {

    /** ログ */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(FileCheckUtils.class);

    /**
     * ファイル存在チェックを行う。
     *
     * @param directoryPath 対象のディレクトリパス
     * @param fileName 対象のファイル名
     * @return ファイル存在有無
     */
    public static boolean isFileExist(String directoryPath, String fileName) {

        final String METHOD_NAME = " isFileExist";

        try {
            // File(parent, child) joins the two parts; a null directoryPath resolves fileName
            // alone, while a null fileName throws and ends in the catch below.
            File file = new File(directoryPath, fileName);
            return file.exists();

        } catch (Exception ex) {
            LogMsg trcMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR(ex.getMessage());
            logger.put(METHOD_NAME, trcMsg);
            return false;
        }
    }
}
