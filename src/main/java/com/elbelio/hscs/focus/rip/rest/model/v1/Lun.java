/*
 * Holds the fields for a logical unit mapping as a JAXB root element. Validation and conversion
 * are declared by annotations rather than code: the class annotation names an XML validation
 * resource, and field annotations add range bounds, patterns and converter classes from the
 * imported framework packages. The accessors only store and return values. Wrapper types leave a
 * field null until it is supplied.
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

/**
 * LUN Model
 */
@XmlRootElement
@ValidateCondition(xml = "validation-lun-get-post.xml")
public class Lun extends BodyRootModelBase {

    public static final String LUN_NAME = "lun";

    private String lunId;

    /**
     * Accepts values such as CL1-A: one of four case spellings of cl, one letter or digit, a
     * hyphen, then one letter. The pattern has no ^ or $ anchors, so whether extra characters are
     * accepted depends on how the validator applies it.
     */
    @ValidateConditionString(value = "portId", regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String portId;

    /**
     * Declares the ToInt converter and bounds of 0 to 254. The lun and ldevId fields below follow
     * the same pattern with their own bounds.
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "hostGroupNumber", min = 0, max = 254)
    private Integer hostGroupNumber;

    private String hostMode;

    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "lun", min = 0, max = 4095)
    private Integer lun;

    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "ldevId", min = 0, max = 65279)
    private Integer ldevId;

    private Boolean isCommandDevice;

    private LuHostReserve luHostReserve;

    /**
     * Uses the array form of the converter and, unlike the single integer fields, declares no
     * range check.
     */
    @MapCvt(value = ToIntArray.class, type = 1)
    private Integer[] hostModeOptions;

    private Boolean isAluaEnabled;

    private String asymmetricAccessState;

    /**
     * Reuses the portId pattern and validation key for an array of port identifiers.
     */
    @ValidateConditionString(value = "portId", regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String[] portIds;

    private String deviceGroupName;

    public String getLunId() {
        return lunId;
    }

    public void setLunId(String lunId) {
        this.lunId = lunId;
    }

    public String getPortId() { return portId; }

    public void setPortId(String portId) { this.portId = portId; }

    public Integer getHostGroupNumber() {
        return hostGroupNumber;
    }

    public void setHostGroupNumber(Integer hostGroupNumber) {
        this.hostGroupNumber = hostGroupNumber;
    }

    public Integer getLdevId() { return ldevId; }

    public void setLdevId(Integer ldevId) { this.ldevId = ldevId; }

    /**
     * The getIs prefix is needed because the field is a Boolean wrapper. JavaBeans introspection
     * accepts an is-prefixed getter only for a primitive boolean, so this name yields the property
     * isCommandDevice.
     */
    public Boolean getIsCommandDevice() { return isCommandDevice; }

    public void setIsCommandDevice(Boolean isCommandDevice) { this.isCommandDevice = isCommandDevice; }

    public LuHostReserve getLuHostReserve() { return luHostReserve; }

    public void setLuHostReserve(LuHostReserve luHostReserve) { this.luHostReserve = luHostReserve; }

    /**
     * Returns and stores the array itself, not a copy, so a caller's later edits show through in
     * the model.
     */
    public Integer[] getHostModeOptions() { return hostModeOptions; }

    public void setHostModeOptions(Integer[] hostModeOptions) { this.hostModeOptions = hostModeOptions; }

    public String getHostMode() { return hostMode; }

    public void setHostMode(String hostMode) { this.hostMode = hostMode; }

    public Integer getLun() { return lun; }

    public void setLun(Integer lun) { this.lun = lun; }
    
    public Boolean getIsAluaEnabled() {
        return isAluaEnabled;
    }
    
    public void setIsAluaEnabled(Boolean isAluaEnabled) {
        this.isAluaEnabled = isAluaEnabled;
    }
    
    public String getAsymmetricAccessState() {
        return asymmetricAccessState;
    }
    
    public void setAsymmetricAccessState(String asymmetricAccessState) {
        this.asymmetricAccessState = asymmetricAccessState;
    }

    public String[] getPortIds() {
        return portIds;
    }

    public void setPortIds(String[] portIds) {
        this.portIds = portIds;
    }

    public String getDeviceGroupName() {
        return deviceGroupName;
    }

    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }
}
