/*
 * Decides how many LDEVs one GetLdev call covers during a bulk refresh for this model, and whether
 * the call goes to GUM or to a cooperating SVP. The constructor starts from the GUM settings. It
 * moves to the SVP only when forcing is off, SVP cooperation is enabled in the search settings,
 * the model is not HM850XS and the architecture check says the SVP is used. On that path it asks
 * the SVP whether the storage is secure, and picks the cipher or plain count accordingly.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev.utils;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.ext.client.enums.TargetPlatformRest;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.client.handler.RestLocalStorageClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchEnv;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

/**
 * HM850/HM850XSのGetLdevをどのモードで実行するか判定し、引数LDEV数を取得するクラスです。
 */
public class Hm850GetLdevModeSelector {
    /**
     * 一括更新で使用するGetLdev取得対処LDEV数の引数を保持。
     * <ul>
     * <li>0の場合、GetLdev非対応</li>
     * </ul>
     */
    private int argumentLdevCount = 0;

    /**
     * GetLdevの接続先を保有します。
     */
    private TargetPlatformRest targetPlatformRest = TargetPlatformRest.GUM;

    /**
     * コンストラクタ
     * @param refreshCommonData 一括更新共通データ
     * @throws RipException RIP障害例外
     */
    public Hm850GetLdevModeSelector(RefreshCommonData refreshCommonData) throws RipException {
        // Delegates with forceUseGum set to false, so the SVP may still be chosen.
        this(refreshCommonData, false);
    }

    /**
     * コンストラクタ
     * @param refreshCommonData 一括更新共通データ
     * @param forceUseGum GUMからの取得を強制する場合にtrue
     * @throws RipException RIP障害例外
     */
    public Hm850GetLdevModeSelector(RefreshCommonData refreshCommonData, boolean forceUseGum) throws RipException {

        SearchEnv searchEnv = SearchConfigHolder.getConfig().getSearchEnv();

        // GUM接続時の取得件数で初期化する
        this.argumentLdevCount = searchEnv.getRefreshOnceGetLdevCountLimitStorage();
        // GUM and its storage-wide limit are the result for every path that does not reach the SVP
        // branch, including when the architecture check returns false.
        this.targetPlatformRest = TargetPlatformRest.GUM;

        // 強制GUM指定、SVP協調動作の不使用、HM850XSの場合はGUM接続のまま終了する
        if (forceUseGum || !searchEnv.isGetLdevCooperatingSvp()
                || StorageModel.HM850XS == refreshCommonData.getRestAuth().getStorage().getModel()) {
            return;
        }

        boolean forceAttemptSvpSettingForEachIp = false;
        if (ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(refreshCommonData.getRestAuth().getStorage())) {
            forceAttemptSvpSettingForEachIp = true;
        }

        // SVPを使用する場合、協調動作SVPから取得したストレージ情報でLDEV数を決定する
        if (forceAttemptSvpSettingForEachIp) {
            // The target is switched before the REST call; if that call throws, the constructor
            // fails and no selector is created.
            this.targetPlatformRest = TargetPlatformRest.SVP_MAPP;
            RestLocalStorageClient storageClient =
                new RestLocalStorageClient(refreshCommonData.getRestAuth().getStorage());
            LocalStorageDevice dummyStorage = storageClient.getLocalStorageFromCooperatingSvp(
                refreshCommonData.getRestAuth().getAuth());

            // The count then comes from the cipher or the plain cooperating-SVP setting, never
            // from the GUM limit set above.
            if (dummyStorage.getIsSecure()) {
                // CIPHERの場合
                this.argumentLdevCount = searchEnv.getGetLdevCountCooperatingSvpCipherMode();
            } else {
                // PLAINの場合
                this.argumentLdevCount = searchEnv.getGetLdevCountCooperatingSvpPlainMode();
            }
        }
    }

    /**
     * 一括更新で使用するGetLdev取得対処LDEV数の引数を取得します。
     * @return GetLdev取得対処LDEV数<br>
     *         0の場合、GetLdev非対応</li>
     */
    public int getArgumentLdevCount() {
        return this.argumentLdevCount;
    }

    /**
     * 一括更新で使用するGetLdevの接続先を取得します。
     * @return GetLdevの接続先
     */
    public TargetPlatformRest getTargetPlatformRest() {
        return this.targetPlatformRest;
    }
}
