package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * WindowsファイアウォールのController.<br>
 * 
 */
public class WindowsFirewallCtrl extends FirewallCtrl {

    /**
     * コンストラクタ.<br>
     * 
     * @param env システム環境
     */
    public WindowsFirewallCtrl(RaidManagerEnv env) {
        super(env);
    }

    /**
     * コマンドのプレフィクス.<br>
     */
    private final List<String> PREFIX_CMDS = Arrays.asList("netsh", "advfirewall", "firewall");

    public enum ActionType {
        Allow, Block, Bypass
    }

    /**
     * ポート開通.<br>
     * 
     * @param port ポート番号
     * @param name 名前
     * @param dir 方向
     * @param protocol プロトコル
     * @throws ProcessInvocationException プロセス起動に失敗した場合
     * 
     * @see com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.FirewallCtrl#open(int, java.lang.String,
     *      com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.FirewallCtrl.DirType,
     *      com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.FirewallCtrl.ProtocolType)
     */
    @Override
    public void open(int port, String name, DirType dir, ProtocolType protocol) throws ProcessInvocationException {

        // A null name is replaced by a name built from the port, for example
        // "RESTAPICommPort_8080" for port 8080.
        String namePhrase = ((name == null) ? ("RESTAPICommPort_" + port) : name);

        // Arguments are passed as separate list items, so a value containing spaces is not split
        // into several arguments.
        List<String> cmds = new ArrayList<String>();

        // プレフィクスの追加
        cmds.addAll(PREFIX_CMDS);

        // rule phrase
        cmds.addAll(getRulePhrase("add"));

        // name phrase
        cmds.add(getNamePhrase(namePhrase));

        // dir phrase
        cmds.add(getDirPhrase(dir.name()));

        // protocol phrase
        cmds.add(getProtocolPhrase(protocol.name()));

        // localport
        cmds.add(getLocalportPhrase(port));

        // action
        cmds.add(getActionPhrase(ActionType.Allow.name()));

        // The resulting command looks like: netsh advfirewall firewall add rule name=... dir=...
        // protocol=... localport=... action=Allow.
        execOpenCommand(cmds);
    }

    /**
     * ポート閉鎖.<br>
     * 
     * @param name ルール名
     * @throws ProcessInvocationException プロセス起動に失敗した場合
     * 
     * @see com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.FirewallCtrl#close(java.lang.String)
     */
    @Override
    public void close(final String name) throws ProcessInvocationException {

        List<String> cmds = new ArrayList<String>();

        // プレフィクスの追加
        cmds.addAll(PREFIX_CMDS);

        // rule phrase
        cmds.addAll(getRulePhrase("delete"));

        // name phrase
        cmds.add(getNamePhrase(name));

        // Rules are deleted by name alone, so the name given here must match the name used when
        // the rule was opened.
        execCloseCommand(cmds, name);
    }

    /**
     * ruleのフレーズを取得する.<br>
     * 
     * @param act act
     * @return ruleのフレーズ
     */
    private List<String> getRulePhrase(String act) {
        return Arrays.asList(act, "rule");
    }

    /**
     * nameのフレーズを取得する.<br>
     * 
     * @param name 名前
     * @return nameのフレーズ
     */
    private String getNamePhrase(String name) {
        return "name=" + name;
    }

    /**
     * dirのフレーズを取得する.<br>
     * 
     * @param value 値
     * @return dirのフレーズ
     */
    private String getDirPhrase(String value) {
        return "dir=" + value;
    }

    /**
     * protocolのフレーズを取得する.<br>
     * 
     * @param value 値
     * @return protocolのフレーズ
     */
    private String getProtocolPhrase(String value) {
        return "protocol=" + value;
    }

    /**
     * localportのフレーズを取得する.<br>
     * 
     * @param value 値
     * @return localportのフレーズ
     */
    private String getLocalportPhrase(int value) {
        return "localport=" + value;
    }

    /**
     * actionのフレーズを取得する.<br>
     * 
     * @param value 値
     * @return actionのフレーズ
     */
    private String getActionPhrase(String value) {
        return "action=" + value;
    }

}
