package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;

/**
 * Represents a raid manager command.
 */
public class RmCommand extends RaidManagerCli<RmCommand> {

    /**
     * Constructor
     * 
     * @param raidMgrEnv
     *            the raid manager environment
     * @param cmdDevInstance
     *            the raid manager instance
     * @param type
     *            instance type prefix used in the -I option
     * @param cliCommandName
     *            command name
     * @param cliCommandArgs
     *            Command arguments
     * @param horccAuthUid
     *            Value of HORCC_AUTH_UID environment variable.
     */
    public RmCommand(RaidManagerEnv raidMgrEnv, RaidManagerInstance cmdDevInstance, String type, String cliCommandName,
            String[] cliCommandArgs, String horccAuthUid) {
        // The -I option uses the instance id from cmdDevInstance.
        super(raidMgrEnv, cmdDevInstance, cliCommandName);
        this.addEnv("HORCC_AUTH_UID", horccAuthUid);
        addCommandLine(100, "-I" + type + instance.getInstanceId());
        // Each argument is registered under its index, so it stays in array order. With 101 or
        // more arguments, index 100 uses the same key as the -I option. cliCommandArgs must not be
        // null.
        for (int i = 0; i < cliCommandArgs.length; i++) {
            addCommandLine(i, cliCommandArgs[i]);
        }
    }

    /**
     * Constructor
     * 
     * @param raidMgrEnv
     *            the raid manager environment
     * @param cmdDevInstance
     *            the raid manager instance
     * @param type
     *            instance type prefix used in the -I option
     * @param cliCommandName
     *            command name
     * @param cliCommandArgs
     *            command arguments
     * @param horccAuthUid
     *            Value of HORCC_AUTH_UID environment variable.
     * @param commandDeviceId
     *            instance id used in the -I option
     */
    public RmCommand(RaidManagerEnv raidMgrEnv, RaidManagerInstance cmdDevInstance, String type, String cliCommandName,
            String[] cliCommandArgs, String horccAuthUid, Integer commandDeviceId) {
        // Same as the other constructor, except that -I takes commandDeviceId instead of the
        // instance's id. A null commandDeviceId is appended as the text "null".
        super(raidMgrEnv, cmdDevInstance, cliCommandName);
        this.addEnv("HORCC_AUTH_UID", horccAuthUid);
        // The -I value is the type prefix immediately followed by commandDeviceId.
        addCommandLine(100, "-I" + type + commandDeviceId);
        for (int i = 0; i < cliCommandArgs.length; i++) {
            addCommandLine(i, cliCommandArgs[i]);
        }
    }
}
