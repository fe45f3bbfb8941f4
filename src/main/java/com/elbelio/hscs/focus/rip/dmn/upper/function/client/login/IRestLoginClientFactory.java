package com.elbelio.hscs.focus.rip.dmn.upper.function.client.login;

import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

/**
 * Rest接続ログインのファクトリ
 */
public interface IRestLoginClientFactory {
    
    /**
     * Rest接続のログインを実行します。
     * 
     * @param authentication 認証情報
     * @return 認証結果
     * @throws RipException 認証失敗、または接続に失敗した場合
     */
    AccountInfo executeRestLogin(Authentication authentication) throws RipException;
    
}
