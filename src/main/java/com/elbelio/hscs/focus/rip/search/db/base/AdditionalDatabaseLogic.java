/*
 * Decides whether an additional-database feature may be used on one storage, using the hook's
 * per-series rules, two caller flags and the storage's DKC micro version. The storage, hook,
 * context and authentication are set once by a constructor and read by isSupportedDatabase. That
 * method checks series support, then the force flag, then the used flag, then the series' support
 * version, and only then the micro version. The column, table, API and refresh-method checks throw
 * Assert.unsupported() unless a subclass overrides them.
 */
package com.elbelio.hscs.focus.rip.search.db.base;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.version.external.ExternalModuleVersionCache;
import com.elbelio.hscs.focus.rip.rest.version.external.enums.ExternalModuleVersionEnum;
import com.elbelio.hscs.focus.rip.search.db.enums.IAdditionalDatabase;
import com.elbelio.hscs.focus.rip.search.enums.RefreshMethod;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * 拡張DBサポート有効無効機能クラス
 *
 */
public class AdditionalDatabaseLogic {

    /**
     * Static and shared by all instances; only isSupportedDatabase writes to it, and only when a
     * version check fails.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(AdditionalDatabaseLogic.class);

    /** 拡張DBインターフェース */
    protected IAdditionalDatabase additionalDatabase;
    /** ストレージエンティティ */
    protected StorageEntity storage;
    /** インスタンスコンテキスト */
    protected RipManagerContext ripContext;
    /** 認証情報 */
    protected Authentication auth;

    /**
     * コンストラクタです。
     *
     * @param storageEntity ストレージエンティティ
     * @param iAdditionalDatabase 拡張DBフック
     * @param ripManagerContext RIPインスタンスコンテキスト
     * @param authentication 認証クラス
     */
    public AdditionalDatabaseLogic(StorageEntity storageEntity, IAdditionalDatabase iAdditionalDatabase,
            RipManagerContext ripManagerContext, Authentication authentication) {
        // ripContext and auth may be null; isSupportedDatabase then reads the cached micro version
        // instead of using them.
        this.storage = storageEntity;
        this.additionalDatabase = iAdditionalDatabase;
        this.ripContext = ripManagerContext;
        this.auth = authentication;
    }

    /**
     * コンストラクタです。インスタンスコンテキストと認証情報を持たないため、
     * マイクロバージョンはキャッシュされた値で判定します。
     *
     * @param storageEntity ストレージエンティティ
     * @param iAdditionalDatabase 拡張DBフック
     */
    public AdditionalDatabaseLogic(StorageEntity storageEntity, IAdditionalDatabase iAdditionalDatabase) {
        // Passing null context and authentication is what later sends the version check to the
        // cache.
        this(storageEntity, iAdditionalDatabase, null, null);
    }

    /**
     * 拡張カラムのサポート有効無効判定処理です。拡張カラムを扱うクラスが実装します。
     *
     * @return 拡張カラムが使用可能ならtrue
     */
    public boolean isSupportedColumn() {
        // Without an override every call throws, so callers must hold a subclass that implements
        // the column rule.
        throw Assert.unsupported();
    }

    /**
     * 拡張テーブルのサポート有効無効判定処理です。拡張テーブルを扱うクラスが実装します。
     *
     * @return 拡張テーブルが使用可能ならtrue
     */
    public boolean isSupportedTable() {
        throw Assert.unsupported();
    }

    /**
     * ストレージのAPIのサポート有効無効判定処理です。APIを判定するクラスが実装します。
     *
     * @return APIが使用可能ならtrue
     * @throws RipException バージョン取得に失敗した場合
     */
    public boolean isSupportedApi() throws RipException {
        // Declares RipException for overrides that read a version; this base body only throws.
        throw Assert.unsupported();
    }

    /**
     * 全件リフレッシュで拡張カラムの値を取得する方法です。拡張カラムを扱うクラスが実装します。
     *
     * @return リフレッシュ方法
     */
    public RefreshMethod getAllRefreshMethod() {
        throw Assert.unsupported();
    }

    /**
     * 拡張DBのサポート有効無効判定処理です。 引数が真の場合、指定されたフラグに応じ必ず前者の値を返します。
     *
     * @param isForceUsedFlg 前提条件に依らず全ストレージ使用可能ならtrue、利用不可ならfalse
     * @param isUsedFlg 有効・無効フラグ
     * @return boolean 拡張DBが使用可能ならtrue、使用不可ならfalse
     */
    public boolean isSupportedDatabase(boolean isForceUsedFlg, boolean isUsedFlg) {
        final String METHOD_NAME = "isSupportedDatabase";
        // 拡張DB未サポート機で
        if (!additionalDatabase.isSupportedDatabase(storage.getModel().getSeries())) {
            // The series check comes first, so even isForceUsedFlg=true cannot enable a series the
            // hook rejects.
            return false;
        }

        // フラグによる強制上位優先判定
        if (isForceUsedFlg) {
            // Forcing skips both the used flag and every version check.
            return true;
        } else if (!isUsedFlg) {
            // With force off, isUsedFlg=false ends here; of the four flag pairs, only (false,
            // true) goes on to the version rules.
            return false;
        }

        // サポートバージョンが未設定のストレージなら
        String supportVersion = additionalDatabase.getSupportedVersion(storage.getModel().getSeries());
        if (supportVersion == null) {
            // A null support version means the series sets no version limit, so it counts as
            // supported.
            return true;
        }

        // マイクロバージョンによる判定
        try {
            // Either value being null is enough to take the cache path.
            if (ripContext == null || auth == null) {
                // Logic made with the storage alone cannot fetch the version, so it reads the
                // cached one; a storage with no cached version counts as unsupported below.
                return ExternalModuleVersionCache.getInstance().checkCacheSupportedVersion(storage.getDevId(),
                        ExternalModuleVersionEnum.DKC_MICRO_VERSION, supportVersion);
            }
            // With both present, the check goes through the context and authentication, against
            // the same DKC micro version key.
            return ExternalModuleVersionCache.getInstance().checkSupportedVersion(ripContext, auth,
                    ExternalModuleVersionEnum.DKC_MICRO_VERSION, supportVersion);
        } catch (RipException ex) {
            // A failed check is logged with its full stack trace as a maintenance trace and
            // treated as unsupported, so RipException never reaches the caller.
            String stackTrace = ExceptionUtils.getStackTrace(ex);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_TRACE(stackTrace));
            return false;
        }
    }

}
