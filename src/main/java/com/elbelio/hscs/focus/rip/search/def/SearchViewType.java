/*
 * Enumerates search view resources, each with an actual name and an alias. The one-argument
 * constructor copies the actual name into the alias, so only LunPaths, HostWwnPaths and
 * HostIscsiPaths have an alias that differs from their actual name.
 */
package com.elbelio.hscs.focus.rip.search.def;

public enum SearchViewType {
    Ldevs("ldevs"),
    HostGroups("host-groups"),
    Ports("ports"),
    Pools("pools"),
    ParityGroups("parity-groups"),
    ExternalParityGroups("external-parity-groups"),
    ParityGroupsLdevs("parity-groups-ldevs"),
    ParityGroupsLdevsPools("parity-groups-ldevs-pools"),

    /**
     * The actual name lists the joined resources in order, here host groups, LDEVs and LUNs, while
     * the alias is a short form.
     */
    LunPaths("host-groups-ldevs-luns", "lun-paths"),
    HostGroupsHostWwns("host-groups-host-wwns-wwns"),
    HostGroupsHostIscsis("host-groups-host-iscsis-iscsis"),

    HostWwnPaths("host-groups-host-wwns-ldevs-luns-ports-wwns", "host-wwn-paths"),
    HostIscsiPaths("host-groups-host-iscsis-iscsis-ldevs-luns-ports", "host-iscsi-paths"),

    RefreshStatuses("refresh-statuses");

    private String actualName;
    private String alias;

    private SearchViewType(String actualName) {
        this(actualName, actualName);
    }

    private SearchViewType(String actualName, String alias) {
        this.actualName = actualName;
        this.alias = alias;
    }

    public String getActualName() {
        return this.actualName;
    }

    public String getAlias() {
        return this.alias;
    }
}
