/*
 * Runs once as a batch, enabling CipherProxy mode on every registered local storage that is still
 * in RAID800 old mode and whose PF REST API version supports it. All storages are loaded through
 * one accessor, filtered, and checked one by one with a version request. Qualifying storages are
 * updated and saved through the same accessor. Failure to read a version only logs a warning and
 * skips that storage, while database errors propagate to the caller.
 */
package com.elbelio.hscs.focus.rip.rest.base.cipherproxy;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherProxyMode;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.VersionUtil;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.base.RestConstants;
import com.elbelio.hscs.focus.rip.rest.client.handler.VersionClient;
import com.elbelio.hscs.focus.rip.rest.handler.version.logic.Version;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * 起動時に、CipherProxyモードを有効化できるストレージのCipherProxyモードを有効にするクラスです。
 */
public class InitializeCipherProxyMode {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(InitializeCipherProxyMode.class);

    private InitializeCipherProxyMode() {
    }

    /**
     * 登録済みのローカルストレージのうち、RAID800のオールド型(暗号化・プロキシ経由で、CipherProxyモードが無効)のものについて、
     * PF RESTのバージョンがCipherProxyモードに対応していればCipherProxyモードを有効にして保存します。<br>
     * PF RESTに接続できないストレージは変更せず、ログのみ出力します。
     *
     * @param rip RipManagerContext
     * @throws RipException DBアクセスに失敗した場合
     */
    public static void enableCipherProxyMode(RipManagerContext rip) throws RipException {
        final String METHOD_NAME = "enableCipherProxyMode";
        logger.beginMethod(METHOD_NAME);
        // The accessor stays open for the whole loop because updateEntity uses it, and
        // try-with-resources closes it even when an update fails.
        try (EntityAccessor<StorageEntity> ea = rip.getDbCtrl().openAccessor(StorageEntity.class)) {
            List<StorageEntity> storageList = ea.find();
            for (StorageEntity storage : storageList) {
                // Remote storages are skipped, as are storages that are not on the cipher/proxy
                // path or already have CipherProxy mode enabled.
                if (storage.getDkcType() != DkcType.Local || !CipherProxyUtils.isRaid800OldMode(storage)) {
                    continue;
                }
                if (isAvailableCipherProxyMode(storage)) {
                    // Setting the field only changes the entity in memory, so the next line is
                    // needed to persist it.
                    storage.setCipherProxyMode(CipherProxyMode.ENABLE.getDisplayName());
                    ea.updateEntity(storage);
                    LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO(
                            "CipherProxyMode is enabled for the storage (" + storage.getDevId() + ")");
                    logger.put(METHOD_NAME, msg);
                }
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * PF RESTのバージョンがCipherProxyモードに対応しているかを判定します。
     */
    private static boolean isAvailableCipherProxyMode(StorageEntity storage) {
        final String METHOD_NAME = "isAvailableCipherProxyMode";
        try {
            Version version = new VersionClient().getVersion(storage.getSvpIp(), null);
            // A missing version or API version counts as unsupported, so the storage is left
            // unchanged.
            if (version == null || version.getApiVersion() == null) {
                return false;
            }
            // The required version is looked up under CIPHER_PROXY (1.4.0) and passed first, and a
            // result of zero or less counts as supported. For example, an API version of 1.6.0
            // qualifies and 1.3.0 does not.
            return VersionUtil.compareVersion(RestConstants.restFuncVersions.get("CIPHER_PROXY"),
                    version.getApiVersion()) <= 0;
        } catch (RipException e) {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_WARN(
                    "The PF REST version of the storage (" + storage.getDevId() + ") cannot be acquired: "
                            + ExceptionUtils.getStackTrace(e));
            logger.put(METHOD_NAME, msg);
            return false;
        }
    }
}
