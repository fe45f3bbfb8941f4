/*
 * Decides which external interfaces can be used to reach a storage device. The answer comes from
 * the storage series in the entity's model, often combined with the product type read from the
 * shared CommonEnvironment. availableIF maps an ExternalIFType to one per-interface check, and
 * analyzeHighPriorityIF walks a priority list and returns the first interface that check accepts.
 * All the storage-based RMI API checks share one private method, which takes a mode (key-value,
 * interface, both or either); only R700 and HM700 answer differently by mode. A series or product
 * type missing from a switch reaches Assert.fail or Assert.unsupported instead of returning false.
 */
package com.elbelio.hscs.focus.rip.dmn.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.def.ExternalIFType;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironment;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.util.ArrayList;
import java.util.List;

/**
 * インタフェース分析クラス<br>
 * 製品種別やストレージシリーズごとに使い分けるインタフェースの判定を集約する。<br>
 */
public class InterfaceAnalyzer {

    /** シングルトンインスタンス */
    private static final InterfaceAnalyzer INSTANCE = new InterfaceAnalyzer();

    /** ストレージとの通信に使用するインタフェースの優先順位 */
    private final List<ExternalIFType> priorityList = new ArrayList<ExternalIFType>();

    /**
     * インスタンスを返す。
     *
     * @return インスタンス
     */
    public static InterfaceAnalyzer getInstance() {
        return INSTANCE;
    }

    /**
     * コンストラクタ。
     */
    private InterfaceAnalyzer() {
    }

    /**
     * 与えた優先順位の中で最も高いインタフェースを分析する。
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return 適切なインタフェース
     */
    @Deprecated
    public ExternalIFType analyzeHighPriorityIF(StorageEntity targetStorage) {
        // Delegates to the two-argument version with the instance's own priorityList field instead
        // of a caller-supplied list.
        return analyzeHighPriorityIF(targetStorage, priorityList);
    }

    /**
     * 与えた優先順位の中で最も高いインタフェースを分析する。
     *
     * @param targetStorage 分析対象ストレージ装置
     * @param priorityList 優先順位
     * @return 適切なインタフェース
     */
    @Deprecated
    public ExternalIFType analyzeHighPriorityIF(StorageEntity targetStorage,
            List<ExternalIFType> priorityList) {
        // The list order decides the result. For example, with [REST_COMMUNICATION, RM] on an R700
        // with non-root mode off, REST communication is refused, RM is accepted and RM is
        // returned.
        for (ExternalIFType highPriorityIF : priorityList) {
            if (availableIF(highPriorityIF, targetStorage)) {
                // The first accepted entry wins, so later entries are never checked; a null list
                // throws NullPointerException when the loop starts.
                return highPriorityIF;
            }
        }
        // 使用できるインタフェースが見つからなかった場合はnullを返却する。
        return null;
    }

    /**
     * 引数のインタフェースが使用可能かどうかを返す。
     *
     * @param interfaceType インタフェース
     * @param targetStorage ストレージ装置
     * @return true:引数のインタフェースを使用可能 false:引数のインタフェースを使用不可
     */
    public boolean availableIF(ExternalIFType interfaceType, StorageEntity targetStorage) {
        // A null interfaceType throws NullPointerException at this switch, and any ExternalIFType
        // value not listed here reaches Assert.fail.
        switch (interfaceType) {
        case RM:
            return availableRm(targetStorage);
        case RMI_API:
            return availableRmiApi(targetStorage);
        case JSON_API:
            return availableJsonApi(targetStorage);
        case SALAMANDER:
            return availableSalamander(targetStorage);
        case REST_COMMUNICATION:
            return availableRestCommunication(targetStorage);
        case NEW_COMMUNICATION:
            return availableNewCommunication(targetStorage);
        default:
            throw Assert.fail();
        }
    }

    // ↓インタフェース分析メソッド

    /**
     * RM(CLI)で接続可能かどうか判別する。
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return true:RM(CLI)で接続する false:RM(CLI)で接続しない
     */
    public boolean availableRm(StorageEntity targetStorage) {
        CommonEnvironment commonEnvironment = CommonEnvironmentHolder.getInstance().getEnv();
        // Non-root mode turns RM off for every storage, and it is checked before the series is
        // read, so even a null storage or an unlisted series returns false here instead of
        // failing.
        if (commonEnvironment.isEnableNonRootMode()) {
            return false;
        }

        StorageSeries series = targetStorage.getModel().getSeries();
        switch (series) {
        case R700:
        case HM700:
        case R800:
        case HM800:
            return true;
        case R900:
            // For R900 the product type decides: SVP and GUM platforms allow RM, HCS_REST does
            // not, and any other type, MAPP included, reaches Assert.fail. Each inner branch
            // returns or throws, so control never falls through into the HM850 case.
            switch (CommonEnvironmentHolder.getInstance().getEnv().getProductType()) {
            case PLATFORM_REST_SVP:
            case PLATFORM_REST_GUM:
                return true;
            case HCS_REST:
                return false;
            default:
                throw Assert.fail();
            }
        case HM850:
        case HM900:
            // HM850 and HM900 refuse RM only under HCS_REST; every other product type, MAPP
            // included, allows it.
            if (ProductType.HCS_REST == CommonEnvironmentHolder.getInstance().getEnv()
                    .getProductType()) {
                return false;
            }
            return true;
        default:
            throw Assert.fail();
        }
    }

    /**
     * RMIAPIで接続可能かどうかを返す。<br>
     *
     * @return true:RMIAPIで接続する false:RMIAPIで接続しない
     */
    public boolean availableRmiApi() {
        // Decides from the product type alone, with no storage: only GUM refuses, and any product
        // type outside the four listed reaches Assert.fail.
        ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
        switch (productType) {
        case PLATFORM_REST_SVP:
        case PLATFORM_REST_MAPP:
            return true;
        case PLATFORM_REST_GUM:
            return false;
        case HCS_REST:
            return true;
        default:
            throw Assert.fail();
        }
    }

    /**
     * ストレージ装置に対してRMIAPIで接続可能かどうかを返す。<br>
     * インターフェイス・キーバリューのいずれかが利用可能な場合を対象とする。
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return true:RMIAPIで接続する false:RMIAPIで接続しない
     */
    public boolean availableRmiApi(StorageEntity targetStorage) {
        // EACH accepts a storage when either the interface or the key-value type is usable.
        return availableRmiApi(targetStorage, AvailableRmiApiMethod.EACH);
    }

    /**
     * ストレージ装置に対してRMIAPIで接続可能かどうかを返す。<br>
     * インターフェイス・キーバリュー両方の利用が可能な場合のみを対象にする。
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return true:RMIAPIで接続する false:RMIAPIで接続しない
     */
    public boolean availableRmiApiWithBothMethod(StorageEntity targetStorage) {
        return availableRmiApi(targetStorage, AvailableRmiApiMethod.BOTH);
    }

    /**
     * ストレージ装置に対してRMIAPIのInterface型で接続可能かどうかを返す。<br>
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return true:RMIAPIで接続する false:RMIAPIで接続しない
     */
    public boolean availableInterfaceRmiApi(StorageEntity targetStorage) {
        return availableRmiApi(targetStorage, AvailableRmiApiMethod.INTERFACE);
    }

    /**
     * ストレージ装置に対してRMIAPIのKeyValue型で接続可能かどうかを返す。<br>
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return true:RMIAPIで接続する false:RMIAPIで接続しない
     */
    public boolean availableKeyValueRmiApi(StorageEntity targetStorage) {
        return availableRmiApi(targetStorage, AvailableRmiApiMethod.KEY_VALUE);
    }

    /**
     * ストレージ装置に対してRMIAPIで接続可能かどうかを返す。
     *
     * @param targetStorage 分析対象ストレージ装置
     * @param availableMethod RMIAPI接続メソッド
     * @return true:RMIAPIで接続する false:RMIAPIで接続しない
     */
    private boolean availableRmiApi(StorageEntity targetStorage,
            AvailableRmiApiMethod availableMethod) {
        // The product type is checked first. GUM refuses and MAPP accepts regardless of storage or
        // mode, so for them the storage is never read and may even be null. Every other product
        // type goes on to the per-series rules.
        ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
        switch (productType) {
        case PLATFORM_REST_GUM:
            return false;
        case PLATFORM_REST_MAPP:
            return true;
        default:
            StorageSeries series = targetStorage.getModel().getSeries();
            switch (series) {
            case R700:
            case HM700:
                // Only R700 and HM700 depend on the mode: they support only the interface type.
                // Example: availableRmiApiWithBothMethod on an HM700 under HCS_REST passes BOTH
                // and gets false, while availableInterfaceRmiApi on the same storage gets true.
                switch (availableMethod) {
                case KEY_VALUE:
                    return false;
                case INTERFACE:
                    return true;
                case BOTH:
                    return false;
                case EACH:
                    return true;
                default:
                    throw Assert.unsupported();
                }
            case R800:
                return true;
            case HM800:
                return true;
            case HM850:
            case HM900:
                // HM850 and HM900 accept RMI API only when a cooperating SVP IP is recorded; the
                // mode is ignored here, as it is for R800, HM800 and R900.
                if (targetStorage.getCooperatingSvpIp() != null) {
                    return true;
                } else {
                    // SVPless
                    return false;
                }
            case R900:
                return true;
            default:
                throw Assert.fail();
            }
        }
    }

    /**
     * Storageとの接続にXmlApiを使用できるかどうかを返す。
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return true:XmlApiを使用できる false:XmlApiを使用できない
     */
    public boolean availableXmlApi(StorageEntity targetStorage) {
        // PLATFORM_REST_SVP and PLATFORM_REST_MAPP accept XML API for any storage without reading
        // it. Only HCS_REST looks at the series, and any other product type reaches Assert.fail.
        ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
        switch (productType) {
        case PLATFORM_REST_GUM:
            return false;
        case PLATFORM_REST_SVP:
        case PLATFORM_REST_MAPP:
            return true;
        case HCS_REST:
            StorageSeries series = targetStorage.getModel().getSeries();
            switch (series) {
            case R700:
            case HM700:
                return false;
            case R800:
            case HM800:
            case R900:
                return true;
            case HM850:
            case HM900:
                // As in the RMI API check, HM850 and HM900 need a cooperating SVP IP, so a storage
                // without one gets false.
                return targetStorage.getCooperatingSvpIp() != null;
            default:
                throw Assert.fail();
            }
        default:
            throw Assert.fail();
        }
    }

    /**
     * Storageとの接続にJsonApiを使用できるかどうかを返す。
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return true:使用できる false:使用出来ない
     */
    public boolean availableJsonApi(StorageEntity targetStorage) {
        // Unlike RM, RMI API and XML API, this check ignores the product type and depends on the
        // series alone.
        StorageSeries series = targetStorage.getModel().getSeries();
        switch (series) {
        case R700:
        case HM700:
        case R800:
            return false;
        case HM800:
        case HM850:
        case HM900:
        case R900:
            return true;
        default:
            throw Assert.fail();
        }
    }

    /**
     * Salamanderで接続可能かどうか判別する。
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return true:Salamanderで接続する false:Salamanderで接続しない
     */
    public boolean availableSalamander(StorageEntity targetStorage) {
        // A null storage or model throws NullPointerException before the series check is reached.
        return availableSalamander(targetStorage.getModel().getSeries());
    }

    /**
     * ストレージシリーズ指定でSalamanderを使用できるかどうか判別する。
     *
     * @param targetStorage 分析対象ストレージシリーズ
     * @return true:使用できる false:使用出来ない
     */
    public boolean availableSalamander(StorageSeries targetStorage) {
        switch (targetStorage) {
        case R700:
        case HM700:
        case R800:
        case HM800:
            return false;
        case R900:
            return true;
        case HM850:
        case HM900:
            return true;
        default:
            throw Assert.fail();
        }
    }

    /**
     * RESTコミュニケーション経由で接続可能かどうか判別する。
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return true:RESTコミュニケーション経由で接続する false:RESTコミュニケーション経由で接続しない
     */
    public boolean availableRestCommunication(StorageEntity targetStorage) {
        // INDETERMINATION is accepted here, whereas most other series checks in this class have no
        // case for it and would reach Assert.fail.
        switch (targetStorage.getModel().getSeries()) {
        case R700:
        case HM700:
            return false;
        case R800:
        case HM800:
        case HM850:
        case HM900:
        case R900:
            return true;
        case INDETERMINATION:
            // ストレージシリーズが未確定の場合
            return true;
        default:
            throw Assert.fail();
        }
    }

    /**
     * 新アーキテクチャ経由で接続可能かどうか判別する。
     *
     * @param targetStorage 分析対象ストレージ装置
     * @return true:新アーキテクチャ経由で接続する false:新アーキテクチャ経由で接続しない
     */
    public boolean availableNewCommunication(StorageEntity targetStorage) {

        // GUM は常に true
        if (CommonEnvironmentHolder.getInstance().getEnv().getProductType().isOnGUM()) {
            // Under GUM the storage is not read at all, so a storage with any series, even one not
            // yet determined, is accepted.
            return true;
        }

        // The listed series and INDETERMINATION refuse. Any other series, such as R900, gets the
        // result of the product type's isOnSVP, so a series is never rejected through Assert.fail
        // here.
        switch (targetStorage.getModel().getSeries()) {
        case R700:
        case HM700:
        case R800:
        case HM800:
        case HM850:
        case HM900:
        case INDETERMINATION:
            return false;
        default:
            // それ以外はSVPの判断だけでいい。
            return CommonEnvironmentHolder.getInstance().getEnv().getProductType().isOnSVP();
        }
    }

    /**
     * RMIAPI接続で判定対象とする接続方式
     *
     */
    private enum AvailableRmiApiMethod {

        /** KeyValue型であるか */
        KEY_VALUE,
        /** Interface型であるか */
        INTERFACE,
        /** インターフェイス・キーバリュー両方であるか */
        BOTH,
        /** インターフェイス・キーバリューのいずれかであるか */
        EACH,
        ;
    }

    /**
     * GUMとRMで通信するかどうかを返す。
     *
     * @param targetStorageSeries 分析対象ストレージシリーズ
     * @return true:GUMとRMで接続する false:GUMとRMで接続しない
     */
    public boolean communicatesWithGUMByRM(StorageSeries targetStorageSeries) {

        // HM800 always talks to GUM over RM. HM850 and HM900 do so only when the shared product
        // type is PLATFORM_REST_MAPP or HCS_REST, checked through ArchitectureAnalyzer against the
        // same environment.
        switch (targetStorageSeries) {
        case R700:
        case HM700:
        case R800:
        case R900:
            return false;
        case HM800:
            return true;
        case HM850:
        case HM900:
            return ArchitectureAnalyzer.getInstance()
                    .containsSpecifiedProductType(ProductType.PLATFORM_REST_MAPP,
                            ProductType.HCS_REST);
        default:
            throw Assert.fail();
        }
    }
}
