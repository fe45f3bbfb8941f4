package com.elbelio.hscs.focus.rip.dmn.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationModeEnum;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.util.Arrays;
import java.util.List;

/**
 * アーキテクチャ分析クラス<br>
 * 製品種別やストレージシリーズごとに異なるアーキテクチャの判定を集約する。<br>
 */
public class ArchitectureAnalyzer {

    /** シングルトンインスタンス */
    private static final ArchitectureAnalyzer INSTANCE = new ArchitectureAnalyzer();

    /**
     * インスタンスを返す。
     *
     * @return インスタンス
     */
    public static ArchitectureAnalyzer getInstance() {
        return INSTANCE;
    }

    /**
     * コンストラクタ。
     */
    private ArchitectureAnalyzer() {
    }

    // ↓アーキテクチャ分析メソッド

    /**
     * MAppを利用するかどうかを返す。
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return true:MAppを利用する false:MAppを利用しない
     */
    public boolean hasMApp(StorageEntity targetStorage) {
        // When the product type is PLATFORM_REST_MAPP, this returns true before the storage is
        // read, so targetStorage may be null only in that case.
        if (matchesProductType(ProductType.PLATFORM_REST_MAPP)) {
            return true;
        } else {
            StorageSeries series = targetStorage.getModel().getSeries();
            switch (series) {
            case R700:
            case HM700:
            case R800:
            case R900:
                return false;
            case HM800:
                return true;
            case HM850:
            case HM900:
                // For HM850 and HM900, MApp is used only when a cooperating SVP IP is registered;
                // a null IP means the SVP-less setup.
                if (targetStorage.getCooperatingSvpIp() != null) {
                    return true;
                } else {
                    return false;
                }
            // Any series not listed, such as one added to StorageSeries later, fails here, so each
            // new series must be placed in every switch of this class.
            default:
                throw Assert.fail();
            }
        }
    }

    /**
     * GUMを利用するかどうかを返す。
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return true:GUMを利用する false:GUMを利用しない
     */
    public boolean hasGum(StorageEntity targetStorage) {
        // R900 is the one RAID series here that uses GUM; the other RAID series and HM700 do not.
        StorageSeries series = targetStorage.getModel().getSeries();
        switch (series) {
        case R900:
        case HM800:
        case HM850:
        case HM900:
            return true;
        case R700:
        case HM700:
        case R800:
            return false;
        default:
            throw Assert.fail();
        }
    }

    /**
     * ストレージにマルチノード構成があるかどうかを返す。
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return true:マルチノード構成あり false:マルチノード構成なし
     */
    public boolean hasMultiNodes(StorageEntity targetStorage) {
        return hasMultiNodes(targetStorage.getModel().getSeries());
    }

    /**
     * ストレージにマルチノード構成があるかどうかを返す。
     *
     * @param targetSeries 分析対象ストレージシリーズ
     * @return true:マルチノード構成あり false:マルチノード構成なし
     */
    public boolean hasMultiNodes(StorageSeries targetSeries) {
        // R900 is the only series treated as multi-node.
        StorageSeries series = targetSeries;
        switch (series) {
        case R900:
            return true;
        case R700:
        case HM700:
        case R800:
        case HM800:
        case HM850:
        case HM900:
            return false;
        default:
            throw Assert.fail();
        }
    }

    /**
     * ストレージにSVPが接続されていない構成が許容されているかどうかを返す。
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return true:SVPなし構成を許容する false:SVPなし構成を許容しない
     */
    public boolean allowsSvpLess(StorageEntity targetStorage) {
        StorageSeries series = targetStorage.getModel().getSeries();
        switch (series) {
        case R700:
        case HM700:
        case R800:
        case R900:
        case HM800:
            return false;
        case HM850:
        case HM900:
            return true;
        default:
            throw Assert.fail();
        }
    }

    /**
     * HM850, HM900のPFが稼働しているMAPPかどうかを返す。
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return true:HM850, HM900のPFが稼働しているMAPPである false:HM850, HM900のPFが稼働しているMAPPではない
     */
    public boolean isHM850HM900PFOnMAPP(StorageEntity targetStorage) {
        return isHM850HM900PFOnMAPP(targetStorage.getModel().getSeries());
    }

    /**
     * HM850, HM900のPFが稼働しているMAPPかどうかを返す。
     *
     * @param targetSeries 分析対象ストレージシリーズ
     * @return true:HM850, HM900のPFが稼働しているMAPPである false:HM850, HM900のPFが稼働しているMAPPではない
     */
    public boolean isHM850HM900PFOnMAPP(StorageSeries targetSeries) {

        // This is true only if both conditions hold: the product is PLATFORM_REST_MAPP and the
        // series is HM850 or HM900.
        if (!isSpecifiedProductType(ProductType.PLATFORM_REST_MAPP)
                || !containsSpecifiedStorageSeries(targetSeries, StorageSeries.HM850,
                        StorageSeries.HM900)) {
            return false;
        }

        return true;
    }

    /**
     * GUM on PFかどうかを返す。
     *
     * @return true:GUM on PFである false:GUM on PFではない
     */
    public boolean onGUM() {
        return matchesProductType(ProductType.PLATFORM_REST_GUM);
    }

    /**
     * R900のPFが稼働しているSVPかどうかを返す。
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return true:R900のPFが稼働しているSVPである false:R900のPFが稼働しているSVPではない
     */
    public boolean isR900PFOnSVP(StorageEntity targetStorage) {
        return isR900PFOnSVP(targetStorage.getModel().getSeries());
    }

    /**
     * R900のPFが稼働しているSVPかどうかを返す。
     *
     * @param targetSeries 分析対象ストレージシリーズ
     * @return true:R900のPFが稼働しているSVPである false:R900のPFが稼働しているSVPではない
     */
    public boolean isR900PFOnSVP(StorageSeries targetSeries) {

        return isSpecifiedProductTypeAndStorageSeries(ProductType.PLATFORM_REST_SVP, targetSeries,
                StorageSeries.R900);
    }

    /**
     * ストレージ装置と接続するために外部セッションを使用するかどうかを返す。<br>
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return true:外部セッションを使用する false:外部セッションを使用しない
     */
    public boolean usesExternalSession(StorageEntity targetStorage) {
        // Unlike the other checks, this one tolerates a null storage and returns false.
        if (targetStorage == null) {
            return false;
        }
        return isPfOnMAppForSvpLess(targetStorage);
    }

    /**
     * ストレージ装置に SVP がくっついているかどうかを返す。<br>
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return true:SVPを使用する false:SVPを使用しない
     */
    public boolean isSvpLessUsesSVP(StorageEntity targetStorage) {
        // Despite the name, this is true only for a series that allows SVP-less operation and
        // still has a cooperating SVP IP registered.
        if (allowsSvpLess(targetStorage)) {
            if (targetStorage.getCooperatingSvpIp() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * MAPP on PF（SVPLess前提）かどうかを返す。<br>
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return true:MAPP on PF（SVPLess前提）である false:MAPP on PF（SVPLess前提）ではない
     */
    public boolean isPfOnMAppForSvpLess(StorageEntity targetStorage) {
        // The product type is checked first, so on other products allowsSvpLess is never called
        // and an unknown series does not fail.
        if (isSpecifiedProductType(ProductType.PLATFORM_REST_MAPP)) {
            if (allowsSvpLess(targetStorage)) {
                return true;
            }
        }
        return false;
    }

    /**
     * プロキシ経由での接続が必要なストレージかどうかを返す。<br>
     *
     * @param storage ストレージ装置
     * @return true:プロキシ経由 false:直接接続
     */
    public boolean isProxyTarget(StorageEntity storage) {
        // A null storage is treated as a programming error here, while usesExternalSession returns
        // false for null.
        if (storage == null) {
            throw Assert.fail();
        }
        if (containsSpecifiedStorageSeries(storage.getModel().getSeries(), StorageSeries.HM850,
                StorageSeries.R900, StorageSeries.HM900)) {
            return true;
        }
        return false;
    }

    /**
     * 「製品」と「ストレージシリーズ」が期待する値と一致するかを返す。
     *
     * @param expectProductType 判定される製品
     * @param targetStorageSeries 分析対象ストレージシリーズ
     * @param expectStorageSeries 期待するストレージシリーズ
     * @return true:一致する false:一致しない
     */
    public boolean isSpecifiedProductTypeAndStorageSeries(ProductType expectProductType,
            StorageSeries targetStorageSeries, StorageSeries expectStorageSeries) {

        if (matchesProductType(expectProductType)
                && matchesStorageSeries(targetStorageSeries, expectStorageSeries)) {
            return true;
        }

        return false;
    }

    /**
     * 「製品」が指定した値と一致するかを返す。
     *
     * @param expectProductType 判定される製品
     * @return true:一致する false:一致しない
     */
    public boolean isSpecifiedProductType(ProductType expectProductType) {

        return matchesProductType(expectProductType);
    }

    /**
     * 「製品」が指定した値のいずれかと一致するかを返す。
     *
     * @param expectProductTypes 判定される製品
     * @return true:一致する false:一致しない
     */
    public boolean containsSpecifiedProductType(ProductType... expectProductTypes) {
        if (expectProductTypes != null && expectProductTypes.length > 0) {
            for (ProductType expectProductType : expectProductTypes) {
                if (matchesProductType(expectProductType)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 対象製品が期待する値と一致するかを返す。
     *
     * @param expectProductType 判定される製品
     * @return true:一致する false:一致しない
     */
    private boolean matchesProductType(ProductType expectProductType) {

        // The identity comparison is correct because ProductType values are enum constants; a null
        // argument matches only when the environment's product type is also null.
        if (expectProductType == CommonEnvironmentHolder.getInstance().getEnv().getProductType()) {
            return true;
        }

        return false;
    }

    /**
     * ストレージモデルが指定した値と一致するかを返す。
     *
     * @param targetStorageModel 分析対象ストレージモデル
     * @param expectStorageModel 期待するストレージモデル
     * @return true:一致する false:一致しない
     */
    public boolean isSpecifiedStorageModel(StorageModel targetStorageModel,
            StorageModel expectStorageModel) {
        return matchesStorageModel(targetStorageModel, expectStorageModel);
    }

    /**
     * ストレージモデルが期待する値と一致するかを返す。
     *
     * @param targetStorageModel 分析対象ストレージモデル
     * @param expectStorageModel 期待するストレージモデル
     * @return true:一致する false:一致しない
     */
    private boolean matchesStorageModel(StorageModel targetStorageModel,
            StorageModel expectStorageModel) {

        if (expectStorageModel == targetStorageModel) {
            return true;
        }

        return false;
    }

    /**
     * ストレージシリーズが指定した値と一致するかを返す。
     *
     * @param targetStorageSeries 分析対象ストレージシリーズ
     * @param expectStorageSeries 期待するストレージシリーズ
     * @return true:一致する false:一致しない
     */
    public boolean isSpecifiedStorageSeries(StorageSeries targetStorageSeries,
            StorageSeries expectStorageSeries) {
        return matchesStorageSeries(targetStorageSeries, expectStorageSeries);
    }

    /**
     * ストレージシリーズが指定した値のいずれかと一致するかを返す。<br>
     *
     * @param targetStorageSeries 分析対象ストレージシリーズ
     * @param expectStorageSeries 期待するストレージシリーズ(可変)
     * @return true:一致する false:一致しない
     */
    public boolean containsSpecifiedStorageSeries(StorageSeries targetStorageSeries,
            StorageSeries... expectStorageSeries) {
        return containsStorageSeries(targetStorageSeries, expectStorageSeries);
    }

    /**
     * ストレージシリーズが指定した値のいずれかと一致するかを返す。<br>
     *
     * @param targetStorageSeries 分析対象ストレージシリーズ
     * @param expectStorageSeries 期待するストレージシリーズ(リスト)
     * @return true:一致する false:一致しない
     */
    public boolean containsSpecifiedStorageSeries(StorageSeries targetStorageSeries,
            List<StorageSeries> expectStorageSeries) {
        return containsStorageSeries(targetStorageSeries, expectStorageSeries);
    }

    /**
     * ストレージシリーズのリリース順を比較する。<br>
     * どちらかのリリース順が未定義(-1)の場合は未サポートとする。
     *
     * @param storageSeriesA ストレージシリーズ比較条件A
     * @param storageSeriesB ストレージシリーズ比較条件B
     * @return 比較結果
     */
    public int compareReleaseDate(StorageSeries storageSeriesA, StorageSeries storageSeriesB) {

        // A release order of -1 marks a series with no defined order, such as one not yet placed
        // in the release sequence, and comparing it is rejected.
        if (storageSeriesA.getReleasedOrder() == -1 || storageSeriesB.getReleasedOrder() == -1) {
            throw Assert.unsupported();
        }
        return storageSeriesA.compareToReleasedOrder(storageSeriesB);
    }

    /**
     * ストレージシリーズが期待する値と一致するかを返す。
     *
     * @param targetStorageSeries 分析対象ストレージシリーズ
     * @param expectStorageSeries 期待するストレージシリーズ
     * @return true:一致する false:一致しない
     */
    private boolean matchesStorageSeries(StorageSeries targetStorageSeries,
            StorageSeries expectStorageSeries) {

        if (expectStorageSeries == targetStorageSeries) {
            return true;
        }

        return false;
    }

    /**
     * ストレージシリーズが期待する値のいずれかと一致するかを返す。<br>
     *
     * @param targetStorageSeries 分析対象ストレージシリーズ
     * @param expectStorageSeries 期待するストレージシリーズ(可変)
     * @return true:一致する false:一致しない
     */
    private boolean containsStorageSeries(StorageSeries targetStorageSeries,
            StorageSeries... expectStorageSeries) {

        if (expectStorageSeries == null) {
            return false;
        }

        // The varargs array is viewed as a list, so both overloads share one membership check; an
        // empty array gives false.
        return containsStorageSeries(targetStorageSeries, Arrays.asList(expectStorageSeries));
    }

    /**
     * ストレージシリーズが期待する値のいずれかと一致するかを返す。<br>
     *
     * @param targetStorageSeries 分析対象ストレージシリーズ
     * @param expectStorageSeries 期待するストレージシリーズ(リスト)
     * @return true:一致する false:一致しない
     */
    private boolean containsStorageSeries(StorageSeries targetStorageSeries,
            List<StorageSeries> expectStorageSeries) {
        if (expectStorageSeries == null) {
            return false;
        }

        // A null target series matches only if the expected list contains null.
        if (expectStorageSeries.contains(targetStorageSeries)) {
            return true;
        }

        return false;
    }

    /**
     * RAIDシリーズのストレージかどうかを返す。
     *
     * @param targetStorage ストレージ装置
     * @return true:RAIDシリーズである false:RAIDシリーズではない
     */
    public boolean isRaidSeries(StorageEntity targetStorage) {
        switch (targetStorage.getModel().getSeries()) {
        case R700:
        case R800:
        case R900:
            return true;
        case HM700:
        case HM800:
        case HM850:
        case HM900:
            return false;
        default:
            // Unlike the other switches, the failure message carries the series name.
            throw Assert.unsupported(targetStorage.getModel().getSeries().name());
        }
    }

    /**
     * Reverse-Proxy接続のストレージか
     *
     * @param targetStorage ストレージ装置
     * @return Reverse-Proxy接続ストレージか
     */
    public boolean isReverseProxyStorage(StorageEntity targetStorage) {
        // The reverse-proxy case applies only to the HCS_REST product, for the same series that
        // isProxyTarget lists.
        if (!isSpecifiedProductType(ProductType.HCS_REST)) {
            return false;
        }

        if (!containsSpecifiedStorageSeries(targetStorage.getModel().getSeries(),
                StorageSeries.HM850, StorageSeries.R900, StorageSeries.HM900)) {
            return false;
        }
        return true;
    }

    /**
     * Reverse-Proxy接続かつFC接続のストレージか
     *
     * @param targetStorage ストレージ装置
     * @return Reverse-Proxy接続かつFC接続のストレージか
     */
    public boolean isReverseProxyStorageAndFcMode(StorageEntity targetStorage) {

        if (!isReverseProxyStorage(targetStorage)) {
            return false;
        }

        // The FC mode name is compared without regard to case, and a null communication mode gives
        // false.
        return CommunicationModeEnum.FCCONNECTIONMODE.name()
                .equalsIgnoreCase(targetStorage.getCommunicationMode1());

    }

}
