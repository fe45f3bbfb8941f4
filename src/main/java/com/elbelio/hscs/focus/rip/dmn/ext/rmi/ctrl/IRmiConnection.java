package com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiLockInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base.IRmiStorageNegotiator;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;

/**
 * RMI接続を制御する際に使用するインターフェースです。
 *
 */
public interface IRmiConnection extends AutoCloseable {

    /**
     * RMI接続時に使用するネゴシエータを取得する。
     *
     * @return RMI接続時に使用するネゴシエータ
     */
    IRmiStorageNegotiator getRmiNegotiator();

    /**
     * RMIの接続でログインしたストレージ情報を取得する。
     *
     * @return ログインしたストレージ情報
     */
    StorageInfo getStorageInfo();

    /**
     * RMIサーバにログインした際のアカウント情報を取得する。
     *
     * @return RMIサーバにログインした際のアカウント情報
     */
    AccountInfo getAccountInfo();

    /**
     * RMIサーバにデバイスロックを行う際の情報を取得する。
     *
     * @return RMIサーバにデバイスロックを行う際の情報
     */
    RmiLockInfo getLockInfo();

    /**
     * RMIサーバとの接続において自動ロックを使用しているかどうかを取得する。
     *
     * @return 自動ロックの使用有無
     */
    boolean isAutoLock();

    /**
     * RMIサーバとの接続において自動ロックを設定する。
     *
     * @param lock 自動ロックを設定する。
     */
    void setAutoLock(boolean lock);

    /**
     * ロックの資源条件を取得する。
     *
     * @return ロックの資源条件
     */
    ResourceLockCondition getResourceLockCondition();

    /**
     * ロックの資源条件を設定する。
     *
     * @param resourceLockCondition ロックの資源条件
     */
    void setResourceLockCondition(ResourceLockCondition resourceLockCondition);

    /**
     * RMIサーバとの接続をクローズする。
     */
    @Override
    void close() throws RmiInvocationException;
}
