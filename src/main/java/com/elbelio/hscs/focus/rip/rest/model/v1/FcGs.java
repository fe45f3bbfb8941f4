package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import java.util.List;

/**
 * Response body model grouping the switch, HBA and symbolic entries reported for one port. Every
 * field starts as null and nothing here fills it in.
 */
public class FcGs extends BodyRootModelBase{
    private String                      portNumber;
    private String                      fcInfoTypeId;
    
    /**
     * The list getters hand back the stored reference itself, so a caller that changes the
     * returned list changes this model.
     */
    private List<SwitchInfo>            switchInfo;
    private List<HbaInfo>               hbaInfo;
    /**
     * Callers must check each list for null before they walk it, because an unset list is null
     * rather than empty.
     */
    private List<SymbolicInfo>          symbolicInfo;
  
    /**
     * @return portNumber を戻します。
     */
    public String getPortNumber() {
        return portNumber;
    }
    /**
     * @param portNumber セットする portNumber。
     */
    public void setPortNumber(String portNumber) {
        this.portNumber = portNumber;
    }
    /**
     * @return fcInfoTypeId を戻します。
     */
    public String getFcInfoTypeId() {
        return fcInfoTypeId;
    }
    /**
     * @param fcInfoTypeId セットする fcInfoTypeId。
     */
    public void setFcInfoTypeId(String fcInfoTypeId) {
        this.fcInfoTypeId = fcInfoTypeId;
    }
    /**
     * @return switchInfo を戻します。
     */
    public List<SwitchInfo> getSwitchInfo() {
        return switchInfo;
    }
    /**
     * @param switchInfo セットする switchInfo。
     */
    public void setSwitchInfo(List<SwitchInfo> switchInfo) {
        this.switchInfo = switchInfo;
    }
    /**
     * @return hbaInfo を戻します。
     */
    public List<HbaInfo> getHbaInfo() {
        return hbaInfo;
    }
    /**
     * @param hbaInfo セットする hbaInfo。
     */
    public void setHbaInfo(List<HbaInfo> hbaInfo) {
        this.hbaInfo = hbaInfo;
    }
    /**
     * @return symbolicInfo を戻します。
     */
    public List<SymbolicInfo> getSymbolicInfo() {
        return symbolicInfo;
    }
    /**
     * @param symbolicInfo セットする symbolicInfo。
     */
    public void setSymbolicInfo(List<SymbolicInfo> symbolicInfo) {
        this.symbolicInfo = symbolicInfo;
    }
}
