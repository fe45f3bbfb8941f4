/*
 * Chooses a FirewallCtrl implementation for the current host. On Windows it returns
 * WindowsFirewallCtrl. Elsewhere it probes for a running firewalld and returns either the
 * firewalld-based or the iptables-based controller. On non-Windows hosts each call to create
 * launches up to two external processes.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.SystemUtils;

/**
 * ファイヤーフォールクラスインスタンス生成を行います。
 *
 */
public class FirewallCtrlFactory {

    /**
     * ファイヤーフォールクラスのインスタンス生成を行います。
     *
     * @param env
     *            RAIDManager 環境変数。
     * @return ファイヤーウォールクラスのインスタンス。
     * @throws ProcessInvocationException プロセス呼び出し中に例外が発生しました。
     */
    public static FirewallCtrl create(RaidManagerEnv env) throws ProcessInvocationException {

        // SystemUtils fixes this flag from the os.name system property when the class loads.
        if (SystemUtils.IS_OS_WINDOWS) {
            return new WindowsFirewallCtrl(env);
        } else {
            // The probe result is not cached, so each create call on Linux re-checks the firewalld
            // state.
            if (isStartedFirewalled(env)) {
                return new LinuxFirewallCtrlByFirewalled(env);
            } else {
                return new LinuxFirewallCtrlByIptables(env);
            }
        }
    }

    /**
     * Firewalldが起動されているか確認します。
     *
     * @param env
     *            RAIDManager 環境変数。
     * @return 確認結果。
     * @throws ProcessInvocationException プロセス呼び出し中に例外が発生しました。
     */
    private static boolean isStartedFirewalled(RaidManagerEnv env) throws ProcessInvocationException {
        // Checks that systemctl exists before calling it, so hosts without systemd fall back to
        // iptables.
        List<String> which_systemctl_cmds = Arrays.asList("which", "systemctl");
        ProcessResult result = DmnUtil.execCommand(which_systemctl_cmds, env);

        if(result.getReturnValue() == 0) {
            List<String> firewalld_status_cmds = Arrays.asList("systemctl", "status", "firewalld");
            result = DmnUtil.execCommand(firewalld_status_cmds, env);

            // systemctl status exits with 0 only when the unit is active, so an installed but
            // stopped firewalld also leads to iptables.
            if(result.getReturnValue() == 0) {
                return true;
            }
        }

        // A nonzero exit code from either command ends here.
        return false;
    }
}
