/*
 * Carries the request body for modifying a resource group. LDEV IDs come either as a list or as a
 * start and end pair, alongside parity group, external parity group, port and host group IDs and a
 * flag for running while resources are locked. The annotated fields are converted from the request
 * map by the named converters, and the start and end LDEV IDs are range-checked. Fields marked
 * @ActionTemplateIgnore are left out of the action template and are filled through their setters.
 * Each accessor reads or writes its field directly, with no copying or checks.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToBoolean;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToIntArray;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.model.LdevForResouceGroupLogic;

import java.util.List;

/** modify instance template */
public class ResourceGroupModifyTemplate extends TemplateBodyModelBase {
    /** LDEV ID */
    @MapCvt(value = ToIntArray.class, type = 1)
    private Integer[] ldevIds;
    /** 開始LDEV ID */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "startLdevId", min = 0, max = 65278)
    private Integer startLdevId;
    /** 終了LDEV ID */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "endLdevId", min = 1, max = 65279)
    private Integer endLdevId;
    /** パリティグループID */
    private String[] parityGroupIds;
    /** 外部パリティグループID */
    private String[] externalParityGroupIds;
    /** ポートID */
    private String[] portIds;
    /** ホストグループID */
    private String[] hostGroupIds;
    /** リソースロック待機フラグ */
    @MapCvt(value = ToBoolean.class, type = 1)
    private Boolean canRunIfResourceLocked = null;

    /** リソースグループ名 */
    @ActionTemplateIgnore
    private String resourceGroupName;
    /** VSMフラグ */
    @ActionTemplateIgnore
    private boolean isVSM = false;
    /** LDEV */
    @ActionTemplateIgnore
    private List<LdevForResouceGroupLogic> ldevList;
    /** ロック待ち時間 */
    @ActionTemplateIgnore
    private int waitTime;

    /**
     * @return ldevIds
     */
    public Integer[] getLdevIds() {
        // Returns the stored array itself, so a caller's changes to it show up in the template; it
        // is null until set.
        return ldevIds;
    }

    /**
     * @param ldevIds
     *            セットする ldevIds
     */
    public void setLdevIds(Integer[] ldevIds) {
        this.ldevIds = ldevIds;
    }

    /**
     * @return startLdevId
     */
    public Integer getStartLdevId() {
        // The validator allows 0 to 65278 here and 1 to 65279 for the end ID, so the end bound is
        // one above the start bound. The two values are not compared with each other in this
        // class.
        return startLdevId;
    }

    /**
     * @param startLdevId
     *            セットする startLdevId
     */
    public void setStartLdevId(Integer startLdevId) {
        this.startLdevId = startLdevId;
    }

    /**
     * @return endLdevId
     */
    public Integer getEndLdevId() {
        // Integer rather than int, so an unset end ID stays null instead of becoming 0, which is a
        // valid start ID.
        return endLdevId;
    }

    /**
     * @param endLdevId
     *            セットする endLdevId
     */
    public void setEndLdevId(Integer endLdevId) {
        this.endLdevId = endLdevId;
    }

    /**
     * @return parityGroupIds
     */
    public String[] getParityGroupIds() {
        // Unlike the LDEV fields, the four string ID arrays have no converter or validator
        // annotation.
        return parityGroupIds;
    }

    /**
     * @param parityGroupIds
     *            セットする parityGroupIds
     */
    public void setParityGroupIds(String[] parityGroupIds) {
        this.parityGroupIds = parityGroupIds;
    }

    /**
     * @return externalParityGroupIds
     */
    public String[] getExternalParityGroupIds() {
        return externalParityGroupIds;
    }

    /**
     * @param externalParityGroupIds
     *            セットする externalParityGroupIds
     */
    public void setExternalParityGroupIds(String[] externalParityGroupIds) {
        this.externalParityGroupIds = externalParityGroupIds;
    }

    /**
     * @return portIds
     */
    public String[] getPortIds() {
        return portIds;
    }

    /**
     * @param portIds
     *            セットする portIds
     */
    public void setPortIds(String[] portIds) {
        this.portIds = portIds;
    }

    /**
     * @return hostGroupIds
     */
    public String[] getHostGroupIds() {
        return hostGroupIds;
    }

    /**
     * @param hostGroupIds
     *            セットする hostGroupIds
     */
    public void setHostGroupIds(String[] hostGroupIds) {
        this.hostGroupIds = hostGroupIds;
    }

    /**
     * @return resourceGroupName
     */
    public String getResourceGroupName() {
        return resourceGroupName;
    }

    /**
     * @param resourceGroupName
     *            セットする resourceGroupName
     */
    public void setResourceGroupName(String resourceGroupName) {
        // The field starts null and is marked @ActionTemplateIgnore, so the name has to be
        // supplied through this setter.
        this.resourceGroupName = resourceGroupName;
    }

    /**
     * @return isVSM
     */
    public boolean getIsVSM() {
        // This is a primitive boolean, so it reads false unless setIsVSM(true) was called.
        return isVSM;
    }

    /**
     * @param isVSM
     *            セットする isVSM
     */
    public void setIsVSM(boolean isVSM) {
        this.isVSM = isVSM;
    }

    /**
     * @return ldevList
     */
    public List<LdevForResouceGroupLogic> getLdevList() {
        // The list reference is kept as given, so later changes to that list show through this
        // getter.
        return ldevList;
    }

    /**
     * @param ldevList
     *            セットする ldevList
     */
    public void setLdevList(List<LdevForResouceGroupLogic> ldevList) {
        this.ldevList = ldevList;
    }

    /**
     * Resource Lock wait flag.
     * @return canRunIfResourceLocked
     */
    public Boolean getCanRunIfResourceLocked() {
        // Returns null, not false, when the flag was never set, because the field is a Boolean
        // initialised to null; callers must handle all three states.
        return canRunIfResourceLocked;
    }

    /**
     * Resource Lock wait flag.
     * @param canRunIfResourceLocked
     *            セットする canRunIfResourceLocked
     */
    public void setCanRunIfResourceLocked(Boolean canRunIfResourceLocked) {
        this.canRunIfResourceLocked = canRunIfResourceLocked;
    }

    /**
     * @return waitTime
     */
    public int getWaitTime() {
        // This is a primitive int, so it is 0 until setWaitTime is called; no unit is applied
        // here.
        return waitTime;
    }

    /**
     * @param waitTime
     *            セットする waitTime
     */
    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }
}
