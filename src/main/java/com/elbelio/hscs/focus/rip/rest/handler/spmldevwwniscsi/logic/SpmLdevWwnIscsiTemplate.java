/*
 * Mutable holder for one LDEV entry addressed by a host WWN or an iSCSI name, with optional upper
 * limits for IOPS and transfer rate. It has no logic, and every field starts as null, so callers
 * must null-check before unboxing the Integer fields.
 */
package com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.logic;

public class SpmLdevWwnIscsiTemplate {

    private Integer ldevId;
    private String hostWwn = null;
    private String iscsiName = null;
    /**
     * Boxed so an unset limit stays null instead of reading as zero.
     */
    private Integer upperLimitForIops;
    private Integer upperLimitForTransferRate;

    public Integer getLdevId() {
        return ldevId;
    }

    public void setLdevId(Integer ldevId) {
        this.ldevId = ldevId;
    }

    public String getHostWwn() {
        return hostWwn;
    }

    public void setHostWwn(String hostWwn) {
        this.hostWwn = hostWwn;
    }

    public String getIscsiName() {
        return iscsiName;
    }

    public void setIscsiName(String iscsiName) {
        this.iscsiName = iscsiName;
    }

    public Integer getUpperLimitForIops() {
        return upperLimitForIops;
    }

    public void setUpperLimitForIops(Integer upperLimitForIops) {
        this.upperLimitForIops = upperLimitForIops;
    }

    public Integer getUpperLimitForTransferRate() {
        return upperLimitForTransferRate;
    }

    public void setUpperLimitForTransferRate(Integer upperLimitForTransferRate) {
        this.upperLimitForTransferRate = upperLimitForTransferRate;
    }
}
