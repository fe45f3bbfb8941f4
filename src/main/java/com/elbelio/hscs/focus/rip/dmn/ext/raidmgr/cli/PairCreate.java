/*
 * Builds a paircreate command line for one instance. The constructor sets HORCC_AUTH_UID, adds the
 * instance option and marks the command as a copy command. Each chained method adds one option
 * under an integer slot number and returns the builder. Several methods share a slot: 8 for the
 * fence options, 9 for -vl and -pvol, 14 for the -m forms and 18 for -fq.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.PairFenceLevel;

public class PairCreate extends RaidManagerCli<PairCreate> {

    public PairCreate(RaidManagerEnv env, RaidManagerInstance instance, String horccAuthUid, String type) {
        super(env, instance, "paircreate");
        this.addEnv("HORCC_AUTH_UID", horccAuthUid);
        // The instance option joins the type with the instance ID, so type V and instance 2 give
        // -IV2.
        this.addCommandLine(100, "-I" + type + instance.getInstanceId());
        this.setIsCopyCommand(true);
    }

    public PairCreate group(String groupName) {
        this.addCommandLine(5, "-g", groupName);
        return this;
    }

    public PairCreate pair(String pairName) {
        this.addCommandLine(6, "-d", pairName);
        return this;
    }

    public PairCreate fence(PairFenceLevel fenceLevel) {
        // The fence level is written in the form PairFenceLevel.toLowerCase returns.
        this.addCommandLine(8, "-f", fenceLevel.toLowerCase());
        return this;
    }

    public PairCreate fenceCtgAuto(PairFenceLevel fenceLevel) {
        this.addCommandLine(8, "-fg", fenceLevel.toLowerCase());
        return this;
    }

    /**
     * The manual form puts the consistency group ID after the level, while fenceCtgAuto passes the
     * level alone after -fg.
     */
    public PairCreate fenceCtgManual(PairFenceLevel fenceLevel, String ctgId) {
        this.addCommandLine(8, "-fg", fenceLevel.toLowerCase(), ctgId);
        return this;
    }

    public PairCreate vl() {
        this.addCommandLine(9, "-vl");
        return this;
    }

    public PairCreate pvol(String deviceGroupName) {
        this.addCommandLine(9, "-pvol", deviceGroupName);
        return this;
    }

    public PairCreate copyPace(String copyPace) {
        this.addCommandLine(10, "-c", copyPace);
        return this;
    }

    public PairCreate nocopy() {
        this.addCommandLine(11, "-nocopy");
        return this;
    }

    public PairCreate autoSplit() {
        this.addCommandLine(13, "-split");
        return this;
    }

    public PairCreate consistencyGroupId(String ctgID) {
        // This adds -m grp followed by an ID. isConsistencyGroup adds -m grp alone, and
        // bitmapdifferentialManage puts its mode right after -m.
        this.addCommandLine(14, "-m", "grp", ctgID);
        return this;
    }

    public PairCreate isConsistencyGroup() {
        this.addCommandLine(14, "-m", "grp");
        return this;
    }

    public PairCreate bitmapdifferentialManage(String mode) {
        this.addCommandLine(14, "-m", mode);
        return this;
    }

    public PairCreate jp(String pJournal) {
        this.addCommandLine(15, "-jp", pJournal);
        return this;
    }

    public PairCreate js(String sJournal) {
        this.addCommandLine(16, "-js", sJournal);
        return this;
    }

    public PairCreate quickMode() {
        // quickMode and normalMode differ only in the word that follows -fq.
        this.addCommandLine(18, "-fq", "quick");
        return this;
    }

    public PairCreate normalMode() {
        this.addCommandLine(18, "-fq", "normal");
        return this;
    }

    public PairCreate nocusus() {
        this.addCommandLine(21, "-nocsus");
        return this;
    }

    public PairCreate quorumDiskId(Integer quorumDiskId) {
        // The quorum disk ID is handed to addCommandLine as an Integer after -jq.
        this.addCommandLine(22, "-jq", quorumDiskId);
        return this;
    }
}
