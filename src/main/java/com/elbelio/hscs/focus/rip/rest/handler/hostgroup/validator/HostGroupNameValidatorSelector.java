/*
 * Picks one of two shared name validators by host-group type: up to 64 characters for host groups
 * and up to 32 for iSCSI targets. The validators' fields are set only in their constructor, so
 * callers can share the single static instances.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hostgroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.Assert;

public class HostGroupNameValidatorSelector {

    public static final String HOSTGROUP_TYPE_WWN = "HOST GROUP";
    public static final String HOSTGROUP_TYPE_ISCSI = "iSCSI TARGET";

    /**
     * The first character comes from the class without a hyphen and up to 63 more may follow, so
     * names are 1 to 64 characters long. For example "-abc" fails and "a-bc" passes.
     */
    private static HostGroupNameValidator hostGroupNameValidator = new HostGroupNameValidator(64, "^[\\w.:@_\\\\][\\w-.:@_\\\\]{0,63}$");
    private static HostGroupNameValidator iscsiTagetNameValidator = new HostGroupNameValidator(32, "^[\\w.:@_\\\\][\\w-.:@_\\\\]{0,31}$");

    /**
     * Host Groupの名前の正規表現のValidatorを取得する。
     *
     * @param hostGroupType Host Groupのタイプ。WWNあるいはiSCSI Targetを指定すること
     * @return HostGroupNameValidatorを戻す
     */
    public static HostGroupNameValidator getHostGroupNameValidator(String hostGroupType) {
        if (HOSTGROUP_TYPE_WWN.equals(hostGroupType)) {
            return hostGroupNameValidator;
        } else if (HOSTGROUP_TYPE_ISCSI.equals(hostGroupType)) {
            return iscsiTagetNameValidator;
        } else {
            // hostGroupType should be WWN or iSCSI.
            Assert.fail();
            // Reached only if Assert.fail returns normally.
            return null;
        }
    }

}
