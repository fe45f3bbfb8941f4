/*
 * Carries one array of role names; the setter keeps the caller's array reference and the getter
 * hands that same array back.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents array of roles.
 */
@XmlRootElement
public class Roles extends BodyRootModelBase {

    private String[] roleName;

    public String[] getRoleName() {
        return roleName;
    }

    public void setRoleName(String[] roleName) {
        this.roleName = roleName;
    }
}
