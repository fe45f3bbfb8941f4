/*
 * Describes a device group as a body model: its name, a copy pair name, a single LDEV id or a
 * start and end LDEV id range, and a serial number. It names a validation file and is an XML root
 * element, and its accessors only read or write fields.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-deviceGroup.xml")
public class DeviceGroup extends BodyRootModelBase {

    /**
     * The explicit null initializers give the same value a reference field gets by default.
     */
    private String deviceGroupName = null;
    private String copyPairName = null;
    private Integer ldevId;
    private Integer startLdevId;
    private Integer endLdevId;
    /**
     * Unlike the Integer ids, serialNum is a primitive int, so it reads 0 when never set and can
     * never be null.
     */
    private int serialNum;

    public String getDeviceGroupName() {
        return deviceGroupName;
    }

    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }

    public String getCopyPairName() {
        return copyPairName;
    }

    public void setCopyPairName(String copyPairName) {
        this.copyPairName = copyPairName;
    }

    public Integer getLdevId() {
        return ldevId;
    }

    public void setLdevId(Integer ldevId) {
        this.ldevId = ldevId;
    }

    public Integer getStartLdevId() {
        return startLdevId;
    }

    public void setStartLdevId(Integer startLdevId) {
        this.startLdevId = startLdevId;
    }

    public Integer getEndLdevId() {
        return endLdevId;
    }

    public void setEndLdevId(Integer endLdevId) {
        this.endLdevId = endLdevId;
    }

    public int getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(int serialNum) {
        this.serialNum = serialNum;
    }
}
