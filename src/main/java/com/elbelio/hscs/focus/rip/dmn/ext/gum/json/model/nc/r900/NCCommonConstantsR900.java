/*
 * Holds the package-private int limits that the R900 table classes use as fixed array lengths, so
 * changing a value here resizes every array built from it. For example, rcft_mptR900 sizes mpsc
 * with RCF_PROCtblMAX = 240, and rcft_lcpeqtR900 sizes lcpsc with RCF_CHNLtblMAX = 192.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

@SuppressWarnings("unused")
final class NCCommonConstantsR900 {
    // CHANNEL管理
    /**
     * チャンネルの最大数(Oppr を含む)
     */
    static final int RCF_CHNLtblMAX = 192;

    /**
     * シナリオの最大数
     */
    static final int RCF_HSTAtblMAX = 48;

    /**
     * 周辺装置グループの最大数
     */
    static final int RCF_CMGMAX = 24;

    /**
     * １Ｊｂにおける周辺装置論理パスグループの最大数
     */
    static final int RCF_CPKMAX = 12;

    /**
     * １Ｊｂにおける周辺装置論理パスグループの最大数(グループ毎)
     */
    static final int RCF_CMGPCACMAX = 12;

    /**
     * (システムレファレンスモード)１Ｊｂにおける周辺装置論理パスグループの最大数
     */
    static final int RCF_CMGPPKMAX = 2;

    /**
     * １周辺装置グループにおける周辺装置論理パスの最大数(グループ毎)
     */
    static final int RCF_CPKPCACMAX = 6;

    /**
     * 周辺機器ＤＢ表の最大数
     */
    static final int RCF_SSDtblMAX = 24;

    /**
     * リモート接続ＣＡＰ関連互換性確認対応
     */
    static final int RCF_CTLMAX = 12;

    /**
     * 主記憶装置パスグループの最大数
     */
    static final int RCF_MPPKMAX = 12;

    /**
     * プロセッサの最大数
     */
    static final int RCF_PROCtblMAX = 240;

    /**
     * ＩＦの最大数
     */
    static final int RCF_DKAtblMAX = 24;

    /**
     * Sets the length of scasc in rcft_scatR900, giving indices 0 to 23.
     */
    static final int RCF_SCAtblMAX = 24;

    /**
     * ＣＨＡのバーチャルデバイス最大数
     */
    static final int RCF_CDEVtblMAX = 192;

    /**
     * Used as the second dimension of pdvst in rcft_pdvtR900, so that table holds 192 × 32 = 6144
     * entries.
     */
    static final int RCF_RDEVMAX = 32;

    /**
     * ホストＳＡＳポートの最大数
     */
    static final int RCF_SASPRTtblMAX = 96;

    /**
     * ホストＥＸＣデバイスの最大数(Ｅｘｔｅｎｄ対応)
     */
    static final int RCF_HIEMAX = 24;

    /**
     * ＩＳＷ(内部スイッチ)の最大数
     */
    static final int RCF_ISWMAX = 4;
}
