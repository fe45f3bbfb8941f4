/*
 * Holds String keys for Salamander client options: LDEV option and id list, port id, host group
 * numbers and display name, basic LUN information, start volume id and count. The class is a
 * constant holder only.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.salam.client.def;

import com.elbelio.hscs.focus.rip.fw.base.Assert;

public class SalamanderClientOptionDef {
    public static final String SALAMANDER_LDEV_OPTION_LABEL     = "ldevOption";
    public static final String SALAMANDER_DEFINED               = "defined";
    public static final String SALAMANDER_LDEV_ID_LIST_LABEL    = "ldevIdList";
    public static final String SALAMANDER_PORT_ID_LABEL         = "portId";
    public static final String SALAMANDER_HOSTGROUP_LIST_LABEL  = "hostGroupNumberList";

    public static final String SALAMANDER_DISPLAY_HOST_GROUP_NAME = "displayHostGroupName";

    public static final String SALAMANDER_IS_BASIC_LUN_INFORMATION = "isBasicLunInformation";
    public static final String SALAMANDER_START_VOLUME_ID = "startVolumeId";
    public static final String SALAMANDER_COUNT = "count";

    /**
     * Any attempt to create an instance fails through Assert.fail, so the keys are reached only
     * statically.
     */
    private SalamanderClientOptionDef() {
        Assert.fail();
    }
}
