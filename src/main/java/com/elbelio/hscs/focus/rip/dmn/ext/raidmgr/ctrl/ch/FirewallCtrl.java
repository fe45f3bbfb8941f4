/*
 * Opens and closes firewall ports by running operating system commands. Subclasses implement the
 * rule-name forms of open and close, build the command lists, and pass them to execOpenCommand or
 * execCloseCommand. Those helpers run the commands through DmnUtil.execCommand with the stored
 * RaidManagerEnv. A failed open throws ProcessInvocationException, while a failed close is only
 * logged, so callers of close see no error.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.util.List;

public abstract class FirewallCtrl {
    /**
     * Used only by execCloseCommand, because close failures are logged rather than thrown.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(FirewallCtrl.class);

    protected RaidManagerEnv env;
    /**
     * close(int) builds its rule name from this prefix plus the port number, so it matches only
     * rules named this way; for example, port 30001 gives "RESTAPICommPort_30001".
     */
    protected final String PREFIX_RULE_NAME = "RESTAPICommPort_";

    /**
     * Protocol passed to open; each subclass maps it to its own command syntax.
     */
    public static enum ProtocolType {
        Tcp,
        Udp,
    }

    /**
     * Traffic direction passed to open.
     */
    public static enum DirType {
        In,
        Out
    }

    public FirewallCtrl(RaidManagerEnv env) {
        this.env = env;
    }

    /**
     * ポートオープンします。
     *
     * @param port
     *            ポート番号
     * @param dir
     *            方向。
     * @param protocol
     *             プロトコル形式。
     * @throws ProcessInvocationException プロセス呼び出し中に例外が発生しました。
     */
    public void open(int port, FirewallCtrl.DirType dir, FirewallCtrl.ProtocolType protocol) throws ProcessInvocationException {
        // Passes a null rule name; the subclass implementation of the four-argument open decides
        // how a null name is handled.
        open(port, null, dir, protocol);
    }

    /**
     * ポートオープンします。
     *
     * @param port
     *            ポート番号
     * @param ruleName
     *            ルール名
     * @param dir
     *            方向。
     * @param protocol
     *             プロトコル形式。
     * @throws ProcessInvocationException プロセス呼び出し中に例外が発生しました。
     */
    public abstract void open(int port, String ruleName, FirewallCtrl.DirType dir, FirewallCtrl.ProtocolType protocol)
            throws ProcessInvocationException;

    /**
     * ポートをクローズします。
     *
     * @param port
     *            ポート番号
     * @throws ProcessInvocationException プロセス呼び出し中に例外が発生しました。
     */
    public void close(int port) throws ProcessInvocationException {
        // Turns the port into a rule name and delegates to the subclass close(String).
        close(PREFIX_RULE_NAME + port);
    }

    /**
     * ポートをクローズします。
     *
     * @param name
     *            ルール名
     * @throws ProcessInvocationException プロセス呼び出し中に例外が発生しました。
     */
    public abstract void close(String name) throws ProcessInvocationException;

    /**
     * ポートオープン用のコマンド、コマンドラインオプションを受け取り、プロセス実行を行います。
     *
     * @param cmds
     *             実行コマンド、コマンドラインオプションが
     *             含まれる文字列のリスト。
     * @throws ProcessInvocationException プロセス呼び出し中に例外が発生しました。
     */
    protected void execOpenCommand(List<String> cmds) throws ProcessInvocationException {
        // Runs the command synchronously with the RAID Manager environment and keeps the process
        // result for the exit-code check.
        ProcessResult result = DmnUtil.execCommand(cmds, env);
        // Zero is the only exit code treated as success; any other value becomes an exception.
        if(result.getReturnValue() != 0){
            // The product type selects which of two messages is used. Both messages report the
            // environment's numbering port range (lower and upper bound) rather than the single
            // port, and the process result is attached to the exception.
            if (ProductType.PLATFORM_REST_GUM == CommonEnvironmentHolder.getInstance().getEnv().getProductType()) {
                throw new ProcessInvocationException(
                        RipMessage.get().DMN_FIREWALL_RULE_ADD_FAILED_FOR_PHOENIX(
                                env.getNumberingPortLower(),
                                env.getNumberingPortUpper()),
                        result);
            } else {
                throw new ProcessInvocationException(
                        RipMessage.get().DMN_FIREWALL_RULE_ADD_FAILED(
                                env.getNumberingPortLower(),
                                env.getNumberingPortUpper()),
                        result);
            }
        }
    }

    /**
     * ポートをクローズ用のコマンド、コマンドラインオプションを受け取り、プロセス実行を行います。
     *
     * @param cmds
     *             実行コマンド、コマンドラインオプションが
     *             含まれる文字列のリスト。
     * @param name
     *             名称。コマンド実行失敗した場合のメッセージに使用します。
     * @throws ProcessInvocationException プロセス呼び出し中に例外が発生しました。
     */
    protected void execCloseCommand(List<String> cmds, String name) throws ProcessInvocationException {
        // The rule name is not part of the command here; it is passed only so that it can appear
        // in the failure log.
        ProcessResult result = DmnUtil.execCommand(cmds, env);
        // A nonzero exit code does not throw, so closing a rule that cannot be deleted lets the
        // caller carry on.
        if (result.getReturnValue() != 0){
            if (ProductType.PLATFORM_REST_GUM == CommonEnvironmentHolder.getInstance().getEnv().getProductType()) {
                // The product type selects the log message variant, as it does on the open path.
                logger.put("close", RipMessage.get().TRACE_DMN_FIREWALL_RULE_DELETE_FAILED_FOR_PHOENIX(name));
            } else {
                logger.put("close", RipMessage.get().TRACE_DMN_FIREWALL_RULE_DELETE_FAILED(name));
            }
        }
    }
}
