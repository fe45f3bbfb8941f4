package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The fields bind by their own names; roleBitMapPos and authBmp are Strings and are not converted
 * here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonRole extends JsonDataModel {

    /**
     * definition variable roleName
     */
    private String roleName;

    /**
     * definition variable roleBitMapPos
     */
    private String roleBitMapPos;

    /**
     * definition variable authBmp
     */
    private String authBmp;

    /**
     * @return the roleName
     */
    public String getRoleName() {
        return roleName;
    }

    /**
     * @param roleName the roleName to set
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * @return the roleBitMapPos
     */
    public String getRoleBitMapPos() {
        // Returned as the received text; any use as a bit position requires parsing it to a number
        // first.
        return roleBitMapPos;
    }

    /**
     * @param roleBitMapPos the roleBitMapPos to set
     */
    public void setRoleBitMapPos(String roleBitMapPos) {
        this.roleBitMapPos = roleBitMapPos;
    }

    /**
     * @return the authBmp
     */
    public String getAuthBmp() {
        return authBmp;
    }

    /**
     * @param authBmp the authBmp to set
     */
    public void setAuthBmp(String authBmp) {
        this.authBmp = authBmp;
    }
}
