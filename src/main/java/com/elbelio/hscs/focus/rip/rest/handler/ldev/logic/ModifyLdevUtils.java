/*
 * Builds the argument lists for LDEV modification commands from a ModifyLdevTemplate and runs each
 * one as a raid config request on the given channel. Each static method reads the LDEV id and
 * whatever other template fields it needs, then puts option tokens in a fixed order. Most methods
 * end the list with -pldev and the id, and all of them send it through set("ldev",
 * ...).execute(0). The methods share no state. The two data-reduction methods wrap their change in
 * a fixed sequence: set ssb, then set ldev, then query ssb, then set ssb again.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

import java.util.ArrayList;
import java.util.List;

public class ModifyLdevUtils {

    /**
     * The arguments are -psts, then either "tre" when the template has no tier level, or "tpr"
     * followed by that level, then four optional allocation rates, then -pldev and the id. For
     * example, tier level "2" with parameters specified gives -psts tpr 2 t1max t1min t3max t3min
     * -pldev id.
     */
    public static void executeRelocationOrTieringPolicyCmd(IChannel session, ModifyLdevTemplate template, Boolean tierParametersNotSpecified, int executionCount) throws RipException {

        List<String> commandList = new ArrayList<String>();
        String[] commandListArray = null;

        String ldevId = template.getLdevId();
        String tierLevel = template.getTierLevel();
        String tier1AllocationRateMax = template.getTier1AllocationRateMax();
        String tier1AllocationRateMin = template.getTier1AllocationRateMin();
        String tier3AllocationRateMax = template.getTier3AllocationRateMax();
        String tier3AllocationRateMin = template.getTier3AllocationRateMin();

        commandList.add("-psts");

        if (tierLevel == null) {
            commandList.add("tre");
        } else {
            commandList.add("tpr");
            commandList.add(tierLevel);
        }

        // The rates are positional, so they must stay in this order: tier 1 max, tier 1 min, tier
        // 3 max, tier 3 min. The flag is unboxed here, so it must not be null.
        if (!tierParametersNotSpecified) {
            commandList.add(tier1AllocationRateMax);
            commandList.add(tier1AllocationRateMin);
            commandList.add(tier3AllocationRateMax);
            commandList.add(tier3AllocationRateMin);
        }

        commandList.add("-pldev");
        commandList.add(ldevId);

        // The list is copied into an exactly sized String array. The Object[] cast at the call
        // below hands that array to set as its argument list, after the "ldev" name.
        commandListArray = commandList.toArray(new String[commandList.size()]);

        session.createRaidCfg()
                    .set("ldev", (Object[]) commandListArray)
                    .execute(0);
    }

    /**
     * Sends the fixed form -psts trd -pldev id. It reads nothing from the template but the LDEV
     * id.
     */
    public static void executeRelocationDisableCmd(IChannel session, ModifyLdevTemplate template, int executionCount) throws RipException {

        List<String> commandList = new ArrayList<String>();
        String[] commandListArray = null;

        String ldevId = template.getLdevId();

        commandList.add("-psts");
        commandList.add("trd");
        commandList.add("-pldev");
        commandList.add(ldevId);

        commandListArray = commandList.toArray(new String[commandList.size()]);

        session.createRaidCfg()
                    .set("ldev", (Object[]) commandListArray)
                    .execute(0);
    }

    public static void executeNewPageAllocationCmd(IChannel session, ModifyLdevTemplate template, int executionCount) throws RipException {

        List<String> commandList = new ArrayList<String>();
        String[] commandListArray = null;

        String ldevId = template.getLdevId();
        String tierLevelForNewPageAllocation = template.getTierLevelForNewPageAllocation();

        commandList.add("-psts");
        commandList.add("tal");
        // The tier level must be non-null, because toUpperCase is called on it. It is sent
        // upper-cased, so "high" becomes "HIGH".
        commandList.add(tierLevelForNewPageAllocation.toUpperCase());
        commandList.add("-pldev");
        commandList.add(ldevId);

        commandListArray = commandList.toArray(new String[commandList.size()]);

        session.createRaidCfg()
                    .set("ldev", (Object[]) commandListArray)
                    .execute(0);

    }

    public static void executeFullAllocationCmd(IChannel session, ModifyLdevTemplate template, int executionCount) throws RipException {

        List<String> commandList = new ArrayList<String>();
        String[] commandListArray = null;

        String ldevId = template.getLdevId();
        Boolean isFullAllocationEnabled = template.getIsFullAllocationEnabled();

        commandList.add("-psts");

        // The Boolean is unboxed, so the template must carry a non-null value. True selects "ape"
        // and false selects "apd".
        if (isFullAllocationEnabled) {
            commandList.add("ape");
        } else {
            commandList.add("apd");
        }

        commandList.add("-pldev");
        commandList.add(ldevId);

        commandListArray = commandList.toArray(new String[commandList.size()]);

        session.createRaidCfg()
                    .set("ldev", (Object[]) commandListArray)
                    .execute(0);

    }

    public static void executeModifyLabelCmd(IChannel session, ModifyLdevTemplate template, int executionCount) throws RipException {
        String ldevId = template.getLdevId();
        String label = template.getLabel();

        // update allows an empty string to be sent by the user and converted in to whitespace
        if (label.isEmpty()) {
            label = " ";
        } else {
            // The pattern is anchored to the start, so only a leading hyphen is doubled: "-a-b"
            // becomes "--a-b", and "ab" is left unchanged.
            label = label.replaceAll("^-", "--");
        }

        session.createRaidCfg()
            .set("ldev", "-pldev", ldevId, "-pname", label)
            .execute(0);
    }

    /**
     * The order of the four requests matters. The ssb set comes before the -pdrd change, and a
     * query and a second set of ssb come after it. The mode string is passed through as given.
     */
    public static void executeModifyDrdCmd(IChannel session, ModifyLdevTemplate template, int executionCount) throws RipException {
        String ldevId = template.getLdevId();
        String dataReductionMode = template.getDataReductionMode();
        session.createRaidCfg()
            .set("ssb")
            .execute(0);
        // update the data reduction mode
        session.createRaidCfg()
            .set("ldev", "-pldev", ldevId, "-pdrd", dataReductionMode)
            .execute(0);
        session.createRaidCfg()
            .query("ssb")
            .execute(0);
        session.createRaidCfg()
            .set("ssb")
            .execute(0);
    }

    /**
     * Unlike the other builders, this one sends no -psts token and puts -pldev first. The flag
     * maps to "y" for true and "n" for false.
     */
    public static void executeSwitchAluaCmd(IChannel session, ModifyLdevTemplate template, boolean aluaEnabled) throws RipException {
        List<String> commandList = new ArrayList<String>();
        String[] commandListArray = null;

        String ldevId = template.getLdevId();
        commandList.add("-pldev");
        commandList.add(ldevId);
        commandList.add("-pssw");
        commandList.add(aluaEnabled ? "y" : "n");

        commandListArray = commandList.toArray(new String[commandList.size()]);

        session.createRaidCfg()
                    .set("ldev", (Object[]) commandListArray)
                    .execute(0);
    }

    /**
     * Uses the same ssb bracketing as the data-reduction mode change, but sends -pinline with the
     * request parameter taken from the template's process-mode value. That value must be non-null.
     */
    public static void executeModifyDrdProcessCmd(IChannel session, ModifyLdevTemplate template) throws RipException {
        String ldevId = template.getLdevId();
        session.createRaidCfg()
            .set("ssb")
            .execute(0);
        // update the data reduction process mode
        session.createRaidCfg()
            .set("ldev", "-pldev", ldevId,
                "-pinline", template.getDataReductionProcessMode().getRaidConfigRequestParam())
            .execute(0);
        session.createRaidCfg()
            .query("ssb")
            .execute(0);
        session.createRaidCfg()
            .set("ssb")
            .execute(0);
    }
}
