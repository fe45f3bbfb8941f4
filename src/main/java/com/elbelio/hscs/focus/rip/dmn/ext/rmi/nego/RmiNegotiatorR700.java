/*
 * Negotiator for R700 that supports only the interface-style API. The constructor fixes the series
 * to R700 and passes the rest to the SVP base class. init starts only the inherited interface
 * negotiator, and the key-value path is refused.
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
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.IRmiKeyValueNegotiator;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * R700へのRMI提供依頼を行うクラスです。
 */
public class RmiNegotiatorR700 extends RmiSvpNegotiator {

    /** 対象のストレージ装置 */
    private static final StorageSeries SERIES = StorageSeries.R700;

    /**
     * コンストラクタ。
     * @param env env 環境ごとの共通情報=SVP IP アドレスなど
     * @param rmiConstants rmiConstants 対象シリーズを考慮したコードの定数集
     * @param access access ストレージ装置へのアクセス情報
     * @param storage storage ストレージ情報交換オブジェクト
     */
    public RmiNegotiatorR700(RmiApiEnv env,
                              RmiConstants rmiConstants,
                              AccessInfo access,
                              StorageInfo storage) {
        super(env, rmiConstants, SERIES, access, storage);
    }

    @Override
    public void init(RmiApiPattern apiPattern) throws RmiInvocationException {
        // The Interface pattern is the only one that initializes anything. Every other value, null
        // included, is routed to Assert.unsupported, and this method makes no init call.
        if (RmiApiPattern.Interface == apiPattern) {
            rmiInterfaceNegotiator.init();
        } else {
            Assert.unsupported();
        }
    }

    @Override
    public IRmiKeyValueNegotiator getKeyValueNegotiator() {
        // Throws whatever Assert.unsupported returns, so no key-value negotiator exists for this
        // series.
        throw Assert.unsupported();
    }
}
