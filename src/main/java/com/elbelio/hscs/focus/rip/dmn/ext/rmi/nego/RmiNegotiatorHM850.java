/*
 * Negotiator for HM850 on the MApp base class, with the series fixed to HM850. Each init call
 * starts one of the two inherited negotiators, depending on the API pattern requested.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base.RmiMAppNegotiator;

/**
 * HM850へのRMI提供依頼を行うクラスです。
 */
public class RmiNegotiatorHM850 extends RmiMAppNegotiator {

    /** 対象のストレージ装置 */
    private static final StorageSeries SERIES = StorageSeries.HM850;

    /**
     * コンストラクタ。
     * @param env env 環境ごとの共通情報=SVP IP アドレスなど
     * @param rmiConstants rmiConstants 対象シリーズを考慮したコードの定数集
     * @param access access ストレージ装置へのアクセス情報
     * @param storage storage ストレージ情報交換オブジェクト
     */
    public RmiNegotiatorHM850(RmiApiEnv env,
                              RmiConstants rmiConstants,
                              AccessInfo access,
                              StorageInfo storage) {
        super(env, rmiConstants, SERIES, access, storage);
    }

    @Override
    public void init(RmiApiPattern apiPattern) throws RmiInvocationException {
        // KeyValue starts only the key-value negotiator, and its init receives nothing. Every
        // other pattern, including null, starts only the interface negotiator, so a single call
        // never initializes both.
        if (RmiApiPattern.KeyValue == apiPattern) {
            rmiKeyValueNegotiator.init();
        } else {
            rmiInterfaceNegotiator.init();
        }
    }
}
