/*
 * Builds full database-refresh tasks for a storage, queues them on the FetchUpdateTaskController
 * singleton, and classifies REST cipher-proxy failures. registerAllRefreshTaskForLdevUpdater uses
 * the storage's connection type, its model and an LDEV count to decide whether a full refresh is
 * needed. When one is, it logs the reason, delegates to registerAllRefreshTask and returns true.
 * isUndefineError checks the message id of the exception's REST error against a fixed handling
 * list.
 */
package com.elbelio.hscs.focus.rip.search.updater;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.rest.base.cipherproxy.CipherProxyUtils;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchEnv;
import com.elbelio.hscs.focus.rip.search.def.HandlingErrorList;
import com.elbelio.hscs.focus.rip.search.enums.FetchUpdateMode;
import com.elbelio.hscs.focus.rip.search.refresh.ModeSelector;

/**
 *
 * Functions for updater.
 *
 */
public class FetchUpdaterUtils {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(FetchUpdaterUtils.class);

    /**
     * タスクを登録する
     *
     * @param storage Storage data
     * @throws SearchException exception
     */
    public static void registerAllRefreshTask(StorageEntity storage) throws SearchException {
        // The task is built with mode REFRESH_DATABASE, the string "storages", false and null. A
        // SearchException from registration propagates to the caller.
        FetchUpdateTask task = new FetchUpdateTask(FetchUpdateMode.REFRESH_DATABASE, storage, "storages", false, null);
        FetchUpdateTaskController.getInstance().registerTask(task);
    }

    /**
     * LDEV数に応じてストレージの全リフレッシュタスクを登録する
     *
     * @param searchEnv SearchEnv
     * @param storage Storage
     * @param ldevCount LDEV Count
     * @throws SearchException exception
     * @return result
     */
    public static boolean registerAllRefreshTaskForLdevUpdater(SearchEnv searchEnv, StorageEntity storage,
            int ldevCount) throws SearchException {
        String METHOD_NAME = "registerAllRefreshTaskForLdevUpdater";
        // Storages for which ModeSelector reports RAID Manager use never trigger a refresh here.
        // The branches below are tried in order and the first match wins; all use strict
        // greater-than. Example: a RAID800 old-mode storage with 1001 LDEVs registers a task. With
        // exactly 1000 it falls through to the SVP-less check and then to the configurable
        // threshold.
        if (!ModeSelector.isRaidManagerUse(storage)) {
            // RAID800(オールド型)の場合
            if (CipherProxyUtils.isRaid800OldMode(storage) && 1000 < ldevCount) {
                LogMsg msg = RipMessage.get()
                        .TRACE_MAINTENANCE_INFO("The RAID800 CipherMode is required the all refresh of the storage ("
                        + storage.getDevId() + ")");
                logger.put(METHOD_NAME, msg);
                registerAllRefreshTask(storage);
                return true;
            }
            // SVP Less Modelの場合
            else if (storage.getModel().isSvpLess() && 1000 < ldevCount) {
                LogMsg msg = RipMessage.get()
                        .TRACE_MAINTENANCE_INFO("The SVP Less Model is required the all refresh of the storage ("
                        + storage.getDevId() + ")");
                logger.put(METHOD_NAME, msg);
                registerAllRefreshTask(storage);
                return true;
            }
            // RestConnectionMode
            else if (searchEnv.getViewRefreshOnceGetLdevCount() < ldevCount) {
                LogMsg msg = RipMessage.get()
                        .TRACE_MAINTENANCE_INFO("The RestConnectionMode is required the all refresh of the storage ("
                        + storage.getDevId() + ")");
                logger.put(METHOD_NAME, msg);
                registerAllRefreshTask(storage);
                return true;
            }
        }
        // False means no task was registered.
        return false;
    }

    /**
     * その他の定義なし障害かチェック
     *
     * @param exception Exception
     * @return result
     */
    public static boolean isUndefineError(RestCipherProxyException exception) {
        // Both the REST error and its message id must be non-null. An exception without a REST
        // error is never classed as undefined.
        if (exception.getRestError() != null && exception.getRestError().getMessageId() != null) {
            String messageId = exception.getRestError().getMessageId();
            if (HandlingErrorList.OBJECT_UNDEFINE_ERROR_LIST.contains(messageId)) {
                return true;
            }
        }
        return false;
    }

}
