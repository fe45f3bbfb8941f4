/*
 * Response body of an edit-group call, read by Jackson into four EditUserGroupResult fields:
 * editGroupIdResult, editRoleResult, editRscBitMapResult and editAllRscFlgResult. Each field stays
 * null when the response omits it, and JSON properties not declared here are skipped.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.EditUserGroupResult;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Interface of RestResponse body of editGroup.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonEditUserGroupResponse extends JsonDataModel {
    /**
     * Jackson turns the JSON value into the EditUserGroupResult type, so that type alone decides
     * how each value maps.
     */
    private EditUserGroupResult editGroupIdResult;
    private EditUserGroupResult editRoleResult;
    private EditUserGroupResult editRscBitMapResult;
    private EditUserGroupResult editAllRscFlgResult;

    public EditUserGroupResult getEditGroupIdResult() {
        return editGroupIdResult;
    }

    public void setEditGroupIdResult(EditUserGroupResult editGroupIdResult) {
        this.editGroupIdResult = editGroupIdResult;
    }

    public EditUserGroupResult getEditRoleResult() {
        return editRoleResult;
    }

    public void setEditRoleResult(EditUserGroupResult editRoleResult) {
        this.editRoleResult = editRoleResult;
    }

    public EditUserGroupResult getEditAllRscFlgResult() {
        return editAllRscFlgResult;
    }

    public void setEditAllRscFlgResult(EditUserGroupResult editAllRscFlgResult) {
        this.editAllRscFlgResult = editAllRscFlgResult;
    }

    public EditUserGroupResult getEditRscBitMapResult() {
        return editRscBitMapResult;
    }

    public void setEditRscBitMapResult(EditUserGroupResult editRscBitMapResult) {
        this.editRscBitMapResult = editRscBitMapResult;
    }
}
