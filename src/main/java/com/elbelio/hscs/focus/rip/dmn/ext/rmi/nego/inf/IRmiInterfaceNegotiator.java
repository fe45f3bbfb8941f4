package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base.IRmiNegotiator;

/**
 * RMI-IFの連携制御を行うネゴシエータのインターフェースです。
 * 各インターフェースアダプタを返却します。
 */
public interface IRmiInterfaceNegotiator extends IRmiNegotiator {

    /**
     * 初期化完了に関して
     *
     * @return 実施に成功すれば、true. 初期化失敗時や未実行は、false
     */
    public boolean hasInitialized ();

    /**
     * 制御情報アクセスが可能なコネクションの返却
     *
     * @return コネクションの提供に成功すれば抽象クラスを、失敗する場合はnull返却
     */
    public IRmiInterfaceControlAdapter getControlAdapter ();

    /**
     * 基本情報アクセスが可能なコネクションの返却
     *
     * @return コネクションの提供に成功すれば抽象クラスを、失敗する場合はnull返却
     */
    public IRmiInterfaceBasicInfoAdapter getBasicInfoAdapter ();

    /**
     * ライセンスキーアクセスが可能なコネクションの返却
     *
     * @return コネクションの提供に成功すれば抽象クラスを、失敗する場合はnull返却
     */
    public IRmiInterfaceLicenseKeyAdapter getLicenseKeyAdapter ();

    /**
     * LUN情報アクセスが可能なコネクションの返却
     *
     * @return コネクションの提供に成功すれば抽象クラスを、失敗する場合はnull返却
     */
    public IRmiInterfaceLunManagerAdapter getLunManagerAdapter ();

    /**
     * プール情報アクセスが可能なコネクションの返却
     *
     * @return コネクションの提供に成功すれば抽象クラスを、失敗する場合はnull返却
     */
    public IRmiInterfacePoolAdapter getPoolAdapter ();

    /**
     * シャドウ情報アクセスが可能なコネクションの返却
     *
     * @return コネクションの提供に成功すれば抽象クラスを、失敗する場合はnull返却
     */
    public IRmiInterfaceShadowImageAdapter getShadowImageAdapter ();

    /**
     * ユニバーサルレプリケータ情報アクセスが可能なコネクションの返却
     *
     * @return コネクションの提供に成功すれば抽象クラスを、失敗する場合はnull返却
     */
    public IRmiInterfaceUniversalReplicatorAdapter getUniversalReplicatorAdapter ();

    /**
     * リソースグループ情報アクセスが可能なコネクションの返却
     *
     * @return コネクションの提供に成功すれば抽象クラスを、失敗する場合はnull返却
     */
    public IRmiInterfaceResourceGroupAdapter getResourceGroupAdapter ();

    /**
     * ユーザー情報アクセスが可能なコネクションの返却
     *
     * @return コネクションの提供に成功すれば抽象クラスを、失敗する場合はnull返却
     */
    public IRmiInterfaceUserAdapter getUserAdapter ();

    /**
     * キャッシュ情報アクセスが可能なコネクションの返却
     *
     * @return コネクションの提供に成功すれば抽象クラスを、失敗する場合はnull返却
     */
    public IRmiInterfaceCacheAdapter getCacheAdapter ();

    /**
     * TrueCopy情報アクセスが可能なコネクションの返却
     *
     * @return コネクションの提供に成功すれば抽象クラスを、失敗する場合はnull返却
     */
    public IRmiInterfaceTrueCopyAdapter getTrueCopyAdapter ();

}
