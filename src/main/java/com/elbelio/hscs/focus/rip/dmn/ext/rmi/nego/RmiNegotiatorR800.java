/*
 * Negotiator for R800 on the SVP base class, with the series fixed to R800, supporting both API
 * patterns. The interface negotiator is initialized on every init call, and the key-value one only
 * when that pattern is requested.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base.RmiSvpNegotiator;

/**
 * R800へのRMI提供依頼を行うクラスです。
 */
public class RmiNegotiatorR800 extends RmiSvpNegotiator {

    /** 対象のストレージ装置 */
    private static final StorageSeries SERIES = StorageSeries.R800;

    /**
     * コンストラクタ。
     * @param env env 環境ごとの共通情報=SVP IP アドレスなど
     * @param rmiConstants rmiConstants 対象シリーズを考慮したコードの定数集
     * @param access access ストレージ装置へのアクセス情報
     * @param storage storage ストレージ情報交換オブジェクト
     */
    public RmiNegotiatorR800(RmiApiEnv env,
                              RmiConstants rmiConstants,
                              AccessInfo access,
                              StorageInfo storage) {
        super(env, rmiConstants, SERIES, access, storage);
    }

    @Override
    public void init(RmiApiPattern apiPattern) throws RmiInvocationException {
        // Runs first for any pattern, including null. The key-value init below receives this
        // interface negotiator, so it gets one that is already initialized.
        rmiInterfaceNegotiator.init();
        if (RmiApiPattern.KeyValue == apiPattern) {
            rmiKeyValueNegotiator.init(rmiInterfaceNegotiator);
        }
    }
}
