package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base;

import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;

/** RaidManagerへの通信に関するファクトリー。 */
public interface IRaidManagerCommunicationFactory {

    /**
     * HORCMコンフィグのプロキシ通信情報（IP、Port）をチェックする。
     * 
     * @param horcmConf
     *            HORCMコンフィグ。
     * @param instance
     *            そのHORCMコンフィグを配置するRaidManagerインスタンス。
     * @param env
     *            環境情報。
     * @throws ProcessInvocationException
     *             プロセス実行の際に問題が生じた場合
     */
    public void checkProxyInfo(HorcmConf horcmConf, RaidManagerInstance instance, RaidManagerEnv env)
            throws ProcessInvocationException;

}
