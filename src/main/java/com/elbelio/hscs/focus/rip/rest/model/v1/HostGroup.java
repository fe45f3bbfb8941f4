/*
 * Describes a host group on a port as a REST body model, validated against the file named for get,
 * create and put. Port, group number, name, iSCSI name, quick-create flag and resource group carry
 * annotated rules, while hostGroupId, authenticationMode, iscsiTargetDirection, hostMode and
 * isDefined are plain values. isInputFailed is an extra Boolean that starts as null, so unset can
 * be told apart from false. Accessors store and return references without copying.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToIntArray;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-HostGroup-get-create-put.xml")
public class HostGroup extends BodyRootModelBase{
    private String hostGroupId;

    /**
     * Same port rule as the HBA models: "CL2-C" fits, "CL2C" does not.
     */
    @ValidateConditionString(value = "portId", regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String portId;
    
    /**
     * Group numbers run from 0 to 254 under the int condition, with ToInt named as converter.
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "hostGroupNumber", min = 0, max = 254)
    private Integer hostGroupNumber;
    
    @ValidateConditionString(value = "hostGroupName", defaultCheck = true)
    private String hostGroupName;
    
    /**
     * Accepts "iqn." plus 1 to 219 lowercase letters, digits, dots, colons or hyphens, or "eui."
     * plus exactly 16 hex digits.
     */
    @ValidateConditionString(value = "iscsiName", 
                             regexp = "iqn(\\.[.a-z0-9:-]{1,219})|eui(\\.[0-9a-fA-F]{16})", 
                             defaultCheck = true)
    private String iscsiName;
    private String authenticationMode;
    private String iscsiTargetDirection;
    private String hostMode;
    
    /**
     * ToIntArray is named as converter, so the options are held as an Integer array rather than a
     * single value; no range condition applies to the elements here.
     */
    @MapCvt(value = ToIntArray.class, type = 1)
    private Integer[] hostModeOptions;
    
    /**
     * The flag stays a String; the pattern spells true and false letter by letter in either case,
     * so "True" and "FALSE" both fit.
     */
    @ValidateConditionString(value = "isQuickCreating",
                             regexp = "^[tT][rR][uU][eE]|[fF][aA][lL][sS][eE]$")
    private String isQuickCreating;
    
    /**
     * Resource group ids are bounded from 0 to 1023, with ToInt named as converter.
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "resourceGroupId", min = 0, max = 1023)
    private Integer resourceGroupId;
    /**
     * Boxed, so it stays null until set, a third state beside true and false.
     */
    private Boolean isDefined;
    

    
    
    public String getHostMode() {
        return this.hostMode;
    }
    
    public void setHostMode(String hostMode) {
        this.hostMode = hostMode;
    }
  
    /**
     * Set explicitly to null rather than false, so a model whose input state was never recorded
     * reads back as null.
     */
    private Boolean isInputFailed = null;
    
    public Boolean getIsInputFailed() {
        return isInputFailed;
    }

    public void setIsInputFailed(Boolean isInputFailed) {
        this.isInputFailed = isInputFailed;
    }
    
    public String getHostGroupId() {
        return hostGroupId;
    }
    /**
     * @param hostGroupId セットする hostGroupId。
     */
    public void setHostGroupId(String hostGroupId) {
        this.hostGroupId = hostGroupId;
    }
    /**
     * @return portId を戻します。
     */
    public String getPortId() {
        return portId;
    }
    /**
     * @param portId セットする portId。
     */
    public void setPortId(String portId) {
        this.portId = portId;
    }
    /**
     * @return hostGroupNumber を戻します。
     */
    public Integer getHostGroupNumber() {
        return hostGroupNumber;
    }
    /**
     * @param hostGroupNumber セットする hostGroupNumber。
     */
    public void setHostGroupNumber(Integer hostGroupNumber) {
        this.hostGroupNumber = hostGroupNumber;
    }
    /**
     * @return hostGroupName を戻します。
     */
    public String getHostGroupName() {
        return hostGroupName;
    }
    /**
     * @param hostGroupName セットする hostGroupName。
     */
    public void setHostGroupName(String hostGroupName) {
        this.hostGroupName = hostGroupName;
    }
    /**
     * @return iscsiName を戻します。
     */
    public String getIscsiName() {
        return iscsiName;
    }
    /**
     * @param iscsiName セットする iscsiName。
     */
    public void setIscsiName(String iscsiName) {
        this.iscsiName = iscsiName;
    }
    /**
     * @return authenticationMode を戻します。
     */
    public String getAuthenticationMode() {
        return authenticationMode;
    }
    /**
     * @param authenticationMode セットする authenticationMode。
     */
    public void setAuthenticationMode(String authenticationMode) {
        this.authenticationMode = authenticationMode;
    }
    /**
     * @return iscsiTargetDirection を戻します。
     */
    public String getIscsiTargetDirection() {
        return iscsiTargetDirection;
    }
    /**
     * @param iscsiTargetDirection セットする iscsiTargetDirection。
     */
    public void setIscsiTargetDirection(String iscsiTargetDirection) {
        this.iscsiTargetDirection = iscsiTargetDirection;
    }

    /**
     * @return hostModeOptions を戻します。
     */
    public Integer[] getHostModeOptions() {
        // Returns the stored array itself, so changing its elements changes this model's options.
        return hostModeOptions;
    }
    /**
     * @param hostModeOptions セットする hostModeOptions。
     */
    public void setHostModeOptions(Integer[] hostModeOptions) {
        // Keeps the caller's array reference, so later edits the caller makes to that array show
        // through here.
        this.hostModeOptions = hostModeOptions;
    }
    /**
     * @return isQuickCreating を戻します。
     */
    public String getIsQuickCreating() {
        return isQuickCreating;
    }
    /**
     * @param isQuickCreating セットする isQuickCreating。
     */
    public void setIsQuickCreating(String isQuickCreating) {
        this.isQuickCreating = isQuickCreating;
    }
    /**
     * @return resourceGroupId を戻します。
     */
    public Integer getResourceGroupId() {
        return resourceGroupId;
    }
    /**
     * @param resourceGroupId セットする resourceGroupId。
     */
    public void setResourceGroupId(Integer resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }

    /**
     * @return isDefined を戻します。
     */
    public Boolean getIsDefined() {
        return isDefined;
    }

    /**
     * @param isDefined セットする isDefined。
     */
    public void setIsDefined(Boolean isDefined) {
        this.isDefined = isDefined;
    }
}
