/*
 * Holds a fixed table, built once in the static initializer, of the microprocessor entries
 * available for mapping on each listed storage model, and hands it out through getMPs. The HM850
 * models are written out by hand, each with two controllers at fixed locations. The other models
 * are generated by three helpers that number MPs differently: one keeps a running count across
 * nodes, one leaves a fixed ID gap per controller, and one packs IDs with no gap. Every entry
 * pairs a numeric MP ID with a location string whose last two characters are the MP's index within
 * its controller, in uppercase hexadecimal. Java runs the static initializer before any call to
 * getMPs, so the table is always complete when read.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An object that represents all candidates of Microprocessors(MP) of storage.
 */
public final class StorageResourceMPs {

    /** Dummy controller1 location used for HM850 */
    private static final String HM850_CTL1 = "ctl1";
    /** Dummy MPunit for controller1 location used for HM850 */
    private static final String HM850_CTL1_MP_UNIT_ID = "MPU-10";

    /** Dummy controller2 location used for HM850 */
    private static final String HM850_CTL2 = "ctl2";
    /** Dummy MPunit for controller2 location used for HM850 */
    private static final String HM850_CTL2_MP_UNIT_ID = "MPU-20";

    /** MPs that can be used for mapping, per storage model */
    private static final Map<StorageModel, ArrayList<StorageMP>> storageMPs = new HashMap<StorageModel, ArrayList<StorageMP>>();
    static {
        // HM850XS puts controller 1 at IDs 0 and 1 and controller 2 at IDs 4 and 5, so IDs 2 and 3
        // are absent. The location suffix restarts at 00 for each controller.
        storageMPs.put(StorageModel.HM850XS, new ArrayList<StorageMP>(Arrays.asList(
                new StorageMP(0, "MP10-00", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(1, "MP10-01", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(4, "MP20-00", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(5, "MP20-01", HM850_CTL2, HM850_CTL2_MP_UNIT_ID))));
        // HM850S0 and HM850S1 carry identical lists: six MPs per controller with IDs 0 to 5 and 8
        // to 13, leaving 6 and 7 unused.
        storageMPs.put(StorageModel.HM850S0, new ArrayList<StorageMP>(Arrays.asList(
                new StorageMP(0, "MP10-00", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(1, "MP10-01", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(2, "MP10-02", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(3, "MP10-03", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(4, "MP10-04", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(5, "MP10-05", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(8, "MP20-00", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(9, "MP20-01", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(10, "MP20-02", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(11, "MP20-03", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(12, "MP20-04", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(13, "MP20-05", HM850_CTL2, HM850_CTL2_MP_UNIT_ID))));
        storageMPs.put(StorageModel.HM850S1, new ArrayList<StorageMP>(Arrays.asList(
                new StorageMP(0, "MP10-00", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(1, "MP10-01", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(2, "MP10-02", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(3, "MP10-03", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(4, "MP10-04", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(5, "MP10-05", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(8, "MP20-00", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(9, "MP20-01", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(10, "MP20-02", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(11, "MP20-03", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(12, "MP20-04", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(13, "MP20-05", HM850_CTL2, HM850_CTL2_MP_UNIT_ID))));
        // For HM850S2, M and H, the second controller's IDs start at 32 whatever the first
        // controller's count. Here that gives 0 to 9 and 32 to 41. The suffix is hexadecimal, so
        // ten MPs end at MP10-09 while twelve end at MP10-0B.
        storageMPs.put(StorageModel.HM850S2, new ArrayList<StorageMP>(Arrays.asList(
                new StorageMP(0, "MP10-00", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(1, "MP10-01", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(2, "MP10-02", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(3, "MP10-03", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(4, "MP10-04", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(5, "MP10-05", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(6, "MP10-06", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(7, "MP10-07", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(8, "MP10-08", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(9, "MP10-09", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(32, "MP20-00", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(33, "MP20-01", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(34, "MP20-02", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(35, "MP20-03", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(36, "MP20-04", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(37, "MP20-05", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(38, "MP20-06", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(39, "MP20-07", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(40, "MP20-08", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(41, "MP20-09", HM850_CTL2, HM850_CTL2_MP_UNIT_ID))));
        // HM850M has twelve MPs per controller, IDs 0 to 11 and 32 to 43, with suffixes 0A and 0B
        // for indexes 10 and 11.
        storageMPs.put(StorageModel.HM850M, new ArrayList<StorageMP>(Arrays.asList(
                new StorageMP(0, "MP10-00", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(1, "MP10-01", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(2, "MP10-02", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(3, "MP10-03", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(4, "MP10-04", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(5, "MP10-05", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(6, "MP10-06", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(7, "MP10-07", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(8, "MP10-08", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(9, "MP10-09", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(10, "MP10-0A", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(11, "MP10-0B", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(32, "MP20-00", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(33, "MP20-01", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(34, "MP20-02", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(35, "MP20-03", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(36, "MP20-04", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(37, "MP20-05", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(38, "MP20-06", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(39, "MP20-07", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(40, "MP20-08", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(41, "MP20-09", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(42, "MP20-0A", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(43, "MP20-0B", HM850_CTL2, HM850_CTL2_MP_UNIT_ID))));
        // HM850H has twenty MPs per controller, IDs 0 to 19 and 32 to 51. Index 16 has suffix 10
        // and index 19 has suffix 13 because the suffix is hexadecimal.
        storageMPs.put(StorageModel.HM850H, new ArrayList<StorageMP>(Arrays.asList(
                new StorageMP(0, "MP10-00", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(1, "MP10-01", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(2, "MP10-02", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(3, "MP10-03", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(4, "MP10-04", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(5, "MP10-05", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(6, "MP10-06", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(7, "MP10-07", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(8, "MP10-08", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(9, "MP10-09", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(10, "MP10-0A", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(11, "MP10-0B", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(12, "MP10-0C", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(13, "MP10-0D", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(14, "MP10-0E", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(15, "MP10-0F", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(16, "MP10-10", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(17, "MP10-11", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(18, "MP10-12", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(19, "MP10-13", HM850_CTL1, HM850_CTL1_MP_UNIT_ID),
                new StorageMP(32, "MP20-00", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(33, "MP20-01", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(34, "MP20-02", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(35, "MP20-03", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(36, "MP20-04", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(37, "MP20-05", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(38, "MP20-06", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(39, "MP20-07", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(40, "MP20-08", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(41, "MP20-09", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(42, "MP20-0A", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(43, "MP20-0B", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(44, "MP20-0C", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(45, "MP20-0D", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(46, "MP20-0E", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(47, "MP20-0F", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(48, "MP20-10", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(49, "MP20-11", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(50, "MP20-12", HM850_CTL2, HM850_CTL2_MP_UNIT_ID),
                new StorageMP(51, "MP20-13", HM850_CTL2, HM850_CTL2_MP_UNIT_ID))));
        // R900 has 6 nodes of 2 controllers with 20 MPs each, giving 240 entries with IDs 0 to 239
        // in creation order. For example, node 3, controller 2, index 19 gets ID 159, location
        // MP320-13, controller ctl32 and unit MPU-320.
        storageMPs.put(StorageModel.R900, createAllMPsForMultiNodeStorage(6, 2, 20));
        // HM900SN has 12 MPs per controller in 32-ID slots: IDs 0 to 11 on ctl1 and 32 to 43 on
        // ctl2. This is the same numbering and the same location strings as the hand-written
        // HM850M list.
        storageMPs.put(StorageModel.HM900SN, createAllMPsCoveringDiscontinuousMPId(2, 12, 32));
        // HM900MN has 32 MPs per controller with no gap: IDs 0 to 31 on ctl1 and 32 to 63 on ctl2.
        storageMPs.put(StorageModel.HM900MN, createAllMPs(2, 32));
        // HM900HN has 28 MPs per controller in 32-ID slots, giving IDs 0 to 27 and 32 to 59; IDs
        // 28 to 31 are left unused.
        storageMPs.put(StorageModel.HM900HN, createAllMPsCoveringDiscontinuousMPId(2, 28, 32));
    }

    /**
     * Returns the list held in the table itself, not a copy, so anything a caller adds or removes
     * is seen by every later caller for the same model. A model never put into the table gets
     * null.
     */
    public static List<StorageMP> getMPs(StorageModel model) {
        return storageMPs.get(model);
    }

    /**
     * Builds MPs for a storage made of several nodes. Location strings join the node number and
     * the 1-based controller number with no separator, so node 0, controller 1 gives ctl01,
     * MPU-010 and prefix MP010-. Unlike the other helper, each ID is the count of entries already
     * built. IDs therefore run from 0 upward with no gaps across all nodes and controllers, and
     * each entry also records its node.
     */
    private static ArrayList<StorageMP> createAllMPsForMultiNodeStorage(int nodeCnt, int ctlCntPerNode, int mpCntPerCtl) {
        ArrayList<StorageMP> mps = new ArrayList<StorageMP>();
        for (int node = 0; node < nodeCnt; node++) {
            for (int ctl = 1; ctl <= ctlCntPerNode; ctl++) {
                String ctlLoc = "ctl" + node + ctl;
                String mpuLoc = "MPU-" + node + ctl + "0";
                String mpLocPrefix = "MP" + node + ctl + "0-";

                for (int mpCnt = 0; mpCnt < mpCntPerCtl; mpCnt++) {
                    // %02X pads the index to two uppercase hexadecimal digits, for example 10
                    // becomes 0A and 19 becomes 13.
                    String mpLoc = mpLocPrefix + String.format("%02X", mpCnt);
                    // Because the ID comes from the list size, changing the order of the loops
                    // would renumber every MP.
                    int mpId = mps.size();
                    mps.add(new StorageMP(mpId, mpLoc, ctlLoc, mpuLoc, node));
                }
            }
        }
        return mps;
    }

    /**
     * Reserving exactly as many IDs per controller as MPs makes the IDs contiguous, from 0 to
     * ctlCnt times mpCntPerCtl minus 1.
     */
    private static ArrayList<StorageMP> createAllMPs(int ctlCnt, int mpCntPerCtl) {
        return createAllMPsCoveringDiscontinuousMPId(ctlCnt, mpCntPerCtl, mpCntPerCtl);
    }

    /**
     * Gives each 1-based controller a block of reservedMpIdCntPerCtl IDs starting at (ctl - 1)
     * times that count, and fills only the first mpCntPerCtl slots of the block. mpCntPerCtl must
     * not exceed reservedMpIdCntPerCtl, otherwise a controller's last IDs would collide with the
     * next controller's first ones. For example, (2, 12, 32) gives ctl1 IDs 0 to 11 and ctl2 IDs
     * 32 to 43.
     */
    private static ArrayList<StorageMP> createAllMPsCoveringDiscontinuousMPId(int ctlCnt, int mpCntPerCtl, int reservedMpIdCntPerCtl) {
        ArrayList<StorageMP> mps = new ArrayList<StorageMP>();
        for (int ctl = 1; ctl <= ctlCnt; ctl++) {
            String ctlLoc = "ctl" + ctl;
            String mpuLoc = "MPU-" + ctl + "0";
            String mpLocPrefix = "MP" + ctl + "0-";

            for (int mpCnt = 0; mpCnt < mpCntPerCtl; mpCnt++) {
                String mpLoc = mpLocPrefix + String.format("%02X", mpCnt);
                int mpId = (ctl - 1) * reservedMpIdCntPerCtl + mpCnt;
                mps.add(new StorageMP(mpId, mpLoc, ctlLoc, mpuLoc));
            }
        }
        return mps;
    }
}
