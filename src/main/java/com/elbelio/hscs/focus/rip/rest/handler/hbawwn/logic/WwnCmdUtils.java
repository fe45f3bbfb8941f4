/*
 * Builds the -pport option for the raidcfg wwn query and runs that query, with its output written
 * to the given line buffer.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliLineBuffer;
import com.elbelio.hscs.focus.rip.rest.base.cmd.RestRaidCfgCollectionGetExecuter;

public class WwnCmdUtils {
  
  /**
   * The host group name is passed as a separate argument after the port ID.
   */
  public static String[] createPortOptionByHostGroupName(String varPortId, String varHostGroupName) {
    String [] optPort = {"-pport", varPortId, varHostGroupName};
    return optPort;
  }
  
  /**
   * Joins port and group number with a hyphen, so port "CL1-A" with group 5 gives {"-pport",
   * "CL1-A-5"}.
   */
  public static String[] createPortOptionByHostGroupNumber(String varPortId, Integer varHostGroupNumber) {
    String portId = varPortId + "-" + varHostGroupNumber.toString();
    String [] optPort = {"-pport", portId};
    return optPort;
  }
  
  public static void executeGetWwnCmd(IChannel channel, String[] optPort, CliLineBuffer stdout) throws RipException{
    int [] returnValues = {0};
    // The cast to Object[] passes the option strings as the varargs elements rather than as one
    // array argument.
    RestRaidCfgCollectionGetExecuter cmdExecuter = new RestRaidCfgCollectionGetExecuter(channel.createRaidCfg().query("wwn", (java.lang.Object[])optPort), stdout, returnValues);
    cmdExecuter.executeWithTryCatch();
  }
}
