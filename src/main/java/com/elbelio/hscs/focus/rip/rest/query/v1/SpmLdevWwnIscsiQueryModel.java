/*
 * Carries the optional filters of an spm query: an LDEV id, and a host WWN or iSCSI name. Each is
 * bound from the request key of the same name and defaults to null. The id is converted with ToInt
 * and range-checked, and the two strings are checked against regular expressions.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * The query model of spm you send to RIP.
 *
 */
public class SpmLdevWwnIscsiQueryModel extends QueryModelBase {
    @RestRequestMapKey("ldevId")
    @MapCvt(value=ToInt.class, type=1)
    @ValidateConditionInt(value = "ldevId", min = 0, max = 0xfeff)
    private Integer ldevId = null;

    /**
     * The pattern allows hex digits in either case and no separators, so a colon-separated WWN
     * cannot match it.
     */
    @RestRequestMapKey("hostWwn")
    @ValidateConditionString(value = "hostWwn", regexp = "[0-9a-fA-F]{16}")
    private String hostWwn = null;

    /**
     * There are two alternatives: iqn followed by a dot and 1 to 219 letters, digits, dots, colons
     * or hyphens; or eui followed by a dot and exactly 16 hex digits.
     */
    @RestRequestMapKey("iscsiName")
    @ValidateConditionString(value = "iscsiName", regexp = "iqn(\\.[.a-zA-Z0-9:-]{1,219})|eui(\\.[0-9a-fA-F]{16})")
    private String iscsiName = null;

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
}
