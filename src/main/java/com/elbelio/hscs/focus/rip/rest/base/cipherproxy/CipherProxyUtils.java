/*
 * Classifies a storage from three string settings (cipher mode, cipher path, CipherProxy mode) by
 * comparing them with the enums' display names. Both public checks require the cipher/proxy path.
 * They then split on whether the CipherProxy mode equals ENABLE, and only the R800 series can
 * count as the old mode, so no storage satisfies both.
 */
package com.elbelio.hscs.focus.rip.rest.base.cipherproxy;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherMode;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherPath;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherProxyMode;

/**
 * CipherProxyモードの判定を提供するユーティリティクラスです。
 */
public class CipherProxyUtils {

    private CipherProxyUtils() {
    }

    /**
     * ストレージがCipherProxyモード(暗号化・プロキシ経由で、CipherProxyモードが有効)かを判定します。
     *
     * @param storage ストレージ情報
     * @return true:CipherProxyモード false:CipherProxyモードではない
     */
    public static boolean isCipherProxyMode(StorageEntity storage) {
        // The display name is the receiver of equals, so a null CipherProxy mode setting gives
        // false rather than an exception.
        return isCipherProxyPath(storage)
                && CipherProxyMode.ENABLE.getDisplayName().equals(storage.getCipherProxyMode());
    }

    /**
     * ストレージがRAID800のオールド型(暗号化・プロキシ経由だが、CipherProxyモードが無効)かを判定します。
     *
     * @param storage ストレージ情報
     * @return true:RAID800のオールド型 false:RAID800のオールド型ではない
     */
    public static boolean isRaid800OldMode(StorageEntity storage) {
        // The series is read first, so this needs a storage whose model is set.
        return storage.getModel().getSeries() == StorageSeries.R800
                && isCipherProxyPath(storage)
                && !CipherProxyMode.ENABLE.getDisplayName().equals(storage.getCipherProxyMode());
    }

    /**
     * 暗号化モードがCIPHERかつ、暗号化経路がPROXYかを判定します。
     */
    private static boolean isCipherProxyPath(StorageEntity storage) {
        return CipherMode.CIPHER.getDisplayName().equals(storage.getCipherMode())
                && CipherPath.PROXY.getDisplayName().equals(storage.getCipherPath());
    }
}
