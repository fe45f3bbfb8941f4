/*
 * Names pairs of SSB1 and SSB2 strings reported by the raid manager, each readable through its
 * getters; the enum offers no lookup from a pair to a constant.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

/**
 * The SSB codes of the raid manager.
 */
public enum SsbCodeEnum {

    /**
     * Constants may share an SSB1 value, as the two B9FD entries do, so both fields are needed to
     * tell them apart.
     */
    GET_PARITY_GROUP_UNSUPPORT("2ECF", "00F1"), COMMON_UNSUPPORT_2EF3_9F02("2EF3", "9F02"), COMMON_UNSUPPORT_2EFF_FF00(
            "2EFF", "FF00"), COMMON_UNSUPPORT_B90F_B90F("B90F", "B90F"), COMMON_UNSUPPORT_B954_FF5F("B954", "FF5F"), COMMON_UNSUPPORT_B9EC_B9EC(
            "B9EC", "B9EC"), COMMON_UNSUPPORT_B9EE_B9EE("B9EE", "B9EE"), COMMON_UNSUPPORT_B9FD_B90A("B9FD", "B90A"), COMMON_UNSUPPORT_B9FD_B90C(
            "B9FD", "B90C");

    private String ssb1;
    private String ssb2;

    /**
     * Constructor
     * 
     * @param ssb1
     *            SSB1
     * @param ssb2
     *            SSB2
     */
    private SsbCodeEnum(String ssb1, String ssb2) {
        this.ssb1 = ssb1;
        this.ssb2 = ssb2;
    }

    public String getSsb1() {
        return ssb1;
    }

    public String getSsb2() {
        return ssb2;
    }
}
