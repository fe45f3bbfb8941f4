/*
 * Mutable bean holding one index-renaming rule for command output. RaidComUtil matches a line's
 * start against tagIndex and chooses the layout by inCmdForm ("vertical" or "horizontal"). It then
 * replaces inIndex with outIndex, on the header line for horizontal rules and on every later line
 * starting with inIndex for vertical ones.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

/**
 * RetIndexAlias<br>
 *
 */
public class RetIndexAlias {

    private String inActName;
    private String inObjName;
    private String inCmdForm;
    private String tagIndex;
    private String outIndex;
    private String inIndex;

    public String getInActName() {
        return this.inActName;
    }

    public void setInActName(String inActName) {
        this.inActName = inActName;
    }

    public String getInObjName() {
        return this.inObjName;
    }

    public void setInObjName(String inObjName) {
        this.inObjName = inObjName;
    }

    public String getInCmdForm() {
        return this.inCmdForm;
    }

    public void setInCmdForm(String inCmdForm) {
        this.inCmdForm = inCmdForm;
    }

    public String getTagIndex() {
        return this.tagIndex;
    }

    public void setTagIndex(String tagIndex) {
        this.tagIndex = tagIndex;
    }

    public String getOutIndex() {
        return this.outIndex;
    }

    public void setOutIndex(String outIndex) {
        this.outIndex = outIndex;
    }

    public String getInIndex() {
        return this.inIndex;
    }

    public void setInIndex(String inIndex) {
        this.inIndex = inIndex;
    }

    @Override
    public String toString() {
        return StringUtil.toString(this);
    }
}
