/*
 * Builds RAID manager commands that change an existing pool, with one static method per kind of
 * change, and each method reads only the ModifyPoolTemplate fields it needs. Every method opens a
 * fresh command on the passed IChannel through createRaidCom() or createRaidCfg(), fills its
 * argument list and calls execute with new int[] {0}. The methods share no state, so a caller
 * picks and orders the ones a request needs. Several of them skip the command entirely when their
 * input is absent.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.enums.BlockingMode;
import com.elbelio.hscs.focus.rip.rest.handler.pool.PoolConstants;

import java.util.ArrayList;
import java.util.List;

public class ModifyPoolUtils {

    /**
     * Sends one raidcom modify pool carrying the threshold options, the subscription options or
     * both; with neither present, no command is issued.
     */
    public static void executeModifyCmd(IChannel session, ModifyPoolTemplate template) throws RipException {

        String poolId = template.getVarPoolId();
        String optThreshold = template.getOptThreshold();
        String threshold = template.getVarThreshold();
        String optSubscription = template.getOptSubscription();
        String subscription = template.getVarSubscription();

        List<String> commandList = new ArrayList<String>();

        commandList.add("-pool");
        commandList.add(poolId);

        if (threshold != null) {
            commandList.add(optThreshold);
            // Each space-separated word becomes its own argument, e.g. threshold "70 80" after
            // option T gives -pool, id, T, 70, 80; two spaces in a row yield an empty word between
            // them.
            String[] thresholds = threshold.split(" ");
            for (String userThreshold : thresholds) {
                commandList.add(userThreshold);
            }
        }

        // A null or empty option string means no subscription change.
        if (optSubscription != null && !optSubscription.equals("")) {
            commandList.add(optSubscription);
            commandList.add(subscription);
        }

        String[] commandListArray = commandList.toArray(new String[commandList.size()]);
        // Repeats the tests of the two blocks above, so a bare -pool id is never sent.
        if (threshold != null || (optSubscription != null && !optSubscription.equals(""))) {
            session.createRaidCom().modify("pool", (Object[])commandListArray).execute(new int[] {0});
        }
    }

    /**
     * Compares the template's blocking mode without case against the BlockingMode names and maps
     * it to a -ppmm value: PF to bpf, PB to bpb, FB to bfb. Any other text, e.g. "rs", falls
     * through to brs, and a null mode throws NullPointerException at the first comparison.
     */
    public static void executeBlockModeCmd(IChannel session, ModifyPoolTemplate template) throws RipException {
        String varBlockMode = null;

        if (template.getVarblockingMode().equalsIgnoreCase(BlockingMode.PF.name())) {
            varBlockMode = "bpf";
        } else if (template.getVarblockingMode().equalsIgnoreCase(BlockingMode.PB.name())) {
            varBlockMode = "bpb";
        } else if (template.getVarblockingMode().equalsIgnoreCase(BlockingMode.FB.name())) {
            varBlockMode = "bfb";
        } else {
            varBlockMode = "brs";
        }
        session.createRaidCfg().set("pool", "-ppid", template.getVarPoolId(), "-ppmm", varBlockMode)
                .execute(new int[] {0});
    }

    /**
     * Sets the tier number and, when present, a buffer rate for the pool through raidcfg set pool.
     */
    public static void executeTierNumberRatioAndBufferRate(IChannel session, ModifyPoolTemplate template) throws RipException {

        List<String> commandList = new ArrayList<String>();
        commandList.add("-ppid");
        commandList.add(template.getVarPoolId());
        commandList.add("-ptier");
        commandList.add(template.getVarTierNumber());
        // The table space rate has no flag of its own and lands right after the tier number, e.g.
        // tier 3, rate 50, buffer 10 gives -ppid id -ptier 3 50 -prbr 10.
        if (template.getVarTableSpaceRate() != null) {
            commandList.add(template.getVarTableSpaceRate());
        }
        if (template.getVarbufferRate() != null) {
            commandList.add("-prbr");
            commandList.add(template.getVarbufferRate());
        }

        String[] commandListArray = commandList.toArray(new String[commandList.size()]);

        session.createRaidCfg().set("pool", (Object[])commandListArray).execute(new int[] {0});
    }

    /**
     * Acts only on four current-to-requested type pairs: HDT to HDP sets -ptier 0, HDP to HDT sets
     * -ptier 1, RT to HDT sets -ppmm rtrd, and HDT to RT sets -ppmm rtre. Any other pair, an
     * unchanged type included, sends nothing. The comparisons call equalsIgnoreCase on the
     * literals, so null types simply fall through.
     */
    public static void executeChangePoolType(IChannel session, ModifyPoolTemplate template) throws RipException {
        String changeTierNumber = null;
        if ("HDP".equalsIgnoreCase(template.getVarPoolType()) &&
            "HDT".equalsIgnoreCase(template.getVarCurrentPooltype())) {
            changeTierNumber = "0";
            session.createRaidCfg().set("pool", "-ppid", template.getVarPoolId(), "-ptier", changeTierNumber)
                    .execute(new int[] {0});
        } else if ("HDT".equalsIgnoreCase(template.getVarPoolType()) &&
                   "HDP".equalsIgnoreCase(template.getVarCurrentPooltype())) {
            changeTierNumber = "1";
            session.createRaidCfg().set("pool", "-ppid", template.getVarPoolId(), "-ptier", changeTierNumber)
                    .execute(new int[] {0});
        } else if ("HDT".equalsIgnoreCase(template.getVarPoolType()) &&
                   "RT".equalsIgnoreCase(template.getVarCurrentPooltype())) {

            List<String> commandList = new ArrayList<String>();
            commandList.add("-ppid");
            commandList.add(template.getVarPoolId());
            commandList.add("-ppmm");
            commandList.add("rtrd");

            String[] commandListArray = commandList.toArray(new String[commandList.size()]);

            session.createRaidCfg().set("pool", (Object[])commandListArray).execute(new int[] {0});
        } else if ("RT".equalsIgnoreCase(template.getVarPoolType()) &&
                   "HDT".equalsIgnoreCase(template.getVarCurrentPooltype())) {

            List<String> commandList = new ArrayList<String>();
            commandList.add("-ppid");
            commandList.add(template.getVarPoolId());
            commandList.add("-ppmm");
            commandList.add("rtre");
            String[] commandListArray = commandList.toArray(new String[commandList.size()]);
            session.createRaidCfg().set("pool", (Object[])commandListArray).execute(new int[] {0});
        }
    }

    public static void executeMonitoringMode(IChannel session, ModifyPoolTemplate template) throws RipException {
        List<String> commandList = new ArrayList<String>();

        commandList.add("-ppid");
        commandList.add(template.getVarPoolId());
        commandList.add("-ppmm");
        // A null mode still sends -ppmm with no value after it; otherwise the mode is lowercased,
        // e.g. "Auto" becomes "auto".
        if (template.getVarMonitoringMode() != null) {
            commandList.add(template.getVarMonitoringMode().toLowerCase());
        }

        String[] commandListArray = commandList.toArray(new String[commandList.size()]);
        session.createRaidCfg().set("pool", (Object[])commandListArray).execute(new int[] {0});
    }

    /**
     * Renames through raidcom rename pool; a null pool name skips the call, while an empty one is
     * still sent.
     */
    public static void executeRenameCmd(IChannel session, ModifyPoolTemplate template) throws RipException {
        String poolId = template.getVarPoolId();
        String poolName = template.getVarPoolName();

        if (poolName != null) {
            session.createRaidCom().rename("pool", "-pool_id", poolId, "-pool_name", poolName)
                    .execute(new int[] {0});
        }

    }

    public static void executeChangeDrdCmd(IChannel session, ModifyPoolTemplate template) throws RipException {

        List<String> commandList = new ArrayList<String>();
        commandList.add("-ppid");
        commandList.add(template.getVarPoolId());
        // A value equal to the text of UNEXIST_DUPLICATIONLDEVIDS sends -pdrd off; any other value
        // sends -pdrd ddup and is passed unchanged after -pldev. A null value throws
        // NullPointerException here.
        if (template.getVarDuplicationLdevIds().equals(PoolConstants.UNEXIST_DUPLICATIONLDEVIDS.toString())) {
            commandList.add("-pdrd");
            commandList.add("off");
        } else {
            commandList.add("-pdrd");
            commandList.add("ddup");
            commandList.add("-pldev");
            commandList.add(template.getVarDuplicationLdevIds());
        }
        String[] commandListArray = commandList.toArray(new String[commandList.size()]);
        // The pool change runs inside ssb calls in a fixed order: set ssb, set pool, query ssb,
        // then set ssb again. RecoverPoolJob uses the same sequence.
        session.createRaidCfg().set("ssb").execute(new int[] {0});
        session.createRaidCfg().set("pool", (Object[])commandListArray).execute(new int[] {0});
        session.createRaidCfg().query("ssb").execute(new int[] {0});
        session.createRaidCfg().set("ssb").execute(new int[] {0});
    }

    public static void executeSuspendSnapshotSetting(IChannel session, ModifyPoolTemplate template)
            throws RipException {

        List<String> commandList = new ArrayList<String>();
        commandList.add("-ppid");
        commandList.add(template.getVarPoolId());
        commandList.add("-psusptipair");
        // The suspend-snapshot value is passed as is, with no null check.
        commandList.add(template.getVarSuspendSnapshot());
        String[] commandListArray = commandList.toArray(new String[commandList.size()]);

        session.createRaidCfg().set("pool", (Object[])commandListArray).execute(new int[] {0});
    }
}
