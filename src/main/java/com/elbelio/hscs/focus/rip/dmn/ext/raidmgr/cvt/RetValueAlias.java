/*
 * Mutable bean holding one value-renaming rule for vertical command output. For each line starting
 * with categname, RaidComUtil replaces the first match of outValue, read as a regular expression,
 * with inValue.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

/**
 * RetValueAlias<br>
 *
 */
public class RetValueAlias {

    private String inActName;
    private String inObjName;
    private String inCmdForm;
    private String categname;
    private String outValue;
    private String inValue;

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

    public String getCategname() {
        return this.categname;
    }

    public void setCategname(String categname) {
        this.categname = categname;
    }

    public String getOutValue() {
        return this.outValue;
    }

    public void setOutValue(String outValue) {
        this.outValue = outValue;
    }

    public String getInValue() {
        return this.inValue;
    }

    public void setInValue(String inValue) {
        this.inValue = inValue;
    }

    @Override
    public String toString() {
        return StringUtil.toString(this);
    }
}
