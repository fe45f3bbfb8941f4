/*
 * Creates a new negotiator for a given storage series on each call, picking the implementation by
 * series. Most series get their own subclass, which fixes the series internally. R900 instead gets
 * the shared supervisor negotiator, with the series passed in. Every branch receives the same
 * environment, access and storage objects, plus one RmiConstants built for that series.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base.IRmiStorageNegotiator;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base.RmiSvpSupervisorNegotiator;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * Rmiのストレージ提供器を生成します。
 */
public class RmiNegotiatorFactory {

    /**
     * Rmiのストレージ提供器のインスタンスを返します。
     * @param env env 環境ごとの共通情報=SVP IP アドレスなど
     * @param series series 一般化された型のストレージ製品シリーズ
     * @param access access ストレージ装置へのアクセス情報
     * @param storage storage ストレージ情報交換オブジェクト
     * @return Rmiのストレージ提供器のインスタンス
     */
    public static IRmiStorageNegotiator createRmiNegotiator(RmiApiEnv env, StorageSeries series,
                                                            AccessInfo access, StorageInfo storage) {
        // Built before the switch, so it is created even for a series that ends in the default
        // branch.
        RmiConstants rmiConstants = new RmiConstants(series);

        // Any series without a case here falls to the default branch, which throws what
        // Assert.fail returns, with the series named in the message.
        switch (series) {
            case R700:
                return new RmiNegotiatorR700(env, rmiConstants, access, storage);
            case R800:
                return new RmiNegotiatorR800(env, rmiConstants, access, storage);
            case R900:
                return new RmiSvpSupervisorNegotiator(env, rmiConstants, series, access, storage);
            case HM700:
                return new RmiNegotiatorHM700(env, rmiConstants, access, storage);
            case HM800:
                return new RmiNegotiatorHM800(env, rmiConstants, access, storage);
            case HM850:
                return new RmiNegotiatorHM850(env, rmiConstants, access, storage);
            case HM900:
                return new RmiNegotiatorHM900(env, rmiConstants, access, storage);
            default:
                throw Assert.fail("The REST-API"
                        + " doesn't know the StorageSeries("
                        + series
                        + ").");
        }
    }

}
