package com.elbelio.hscs.focus.rip.dmn.upper.function.rmi.authentication;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.RaidManagerController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

/**
 * LockCommandを投げるためのログインのファクトリ
 */
public interface ILocalAuthorizationFactory {
    
    /**
     * LockCommandを投げるためにログイン処理を行います。
     * 
     * @param auth ユーザ認証情報
     * @param env RipEnvironment
     * @param raidMgr RaidManagerController
     * @param rmiapi RmiApiController
     * 
     * @return 実行結果
     * 
     * @throws RipException 内部で処理に失敗した場合
     */
    AccountInfo executeLocalAuthorization(Authentication auth, RipEnvironment env, RaidManagerController raidMgr,
            RmiApiController rmiapi) throws RipException;
    
    /**
     * LocalAuthorizeサービスが有効かどうか
     * 
     * @param storage ストレージ情報
     * @return 有効なら true
     */
    boolean enableLocalAuthorization(StorageEntity storage);
    
}
