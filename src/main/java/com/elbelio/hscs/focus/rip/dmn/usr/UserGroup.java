package com.elbelio.hscs.focus.rip.dmn.usr;

/**
 * Built-in user groups of the storage whose permissions are checked. The constants carry the
 * group names as the storage reports them.
 */
public enum UserGroup {

    AdministratorUserGroup("AdministratorUserGroup"),
    AuditLogAdministratorViewAndModifyUserGroup("AuditLogAdministratorViewAndModifyUserGroup"),
    AuditLogAdministratorViewOnlyUserGroup("AuditLogAdministratorViewOnlyUserGroup");

    private final String groupName;

    private UserGroup(String groupName) {
        // Each name equals its constant's name. Match reported names with getGroupName rather than
        // name(), so a constant can be renamed without changing matching.
        this.groupName = groupName;
    }

    /**
     * @return the group name as the storage reports it
     */
    public String getGroupName() {
        return groupName;
    }
}
