package com.elbelio.hscs.focus.rip.rest.handler.extauthsvrsetting.logic;

import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

/**
 * <p>
 * 外部認証サーバ設定インターフェース
 */
public interface ExtAuthSvrSettingLogicInterface {
    /**
     * <p>
     * 外部認証サーバ設定を変更する処理を行う。
     */
    public void changeExtAuthSvrSetting(Authentication auth, ExtAuthSvrSettingTemplate template) throws RipException;
}
