/*
 * Enumerates RAID Manager error codes, each made of two SSB strings. Each constant name repeats
 * both halves, with ssb1 as the first part and ssb2 as the second.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.base;

//error code reported by RAID Manager
public enum RaidManagerErrorCode {
    CODE_2E02_7003("2E02", "7003"), CODE_2E02_7006("2E02", "7006"), CODE_2E02_7004("2E02", "7004"), CODE_2E02_7005(
            "2E02", "7005"), CODE_2E11_2207("2E11", "2207"), CODE_2E11_7003("2E11", "7003"), CODE_2E11_7004("2E11",
            "7004"), CODE_2E13_7001("2E13", "7001");
    private String ssb1;
    private String ssb2;

    private RaidManagerErrorCode(String ssb1, String ssb2) {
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
