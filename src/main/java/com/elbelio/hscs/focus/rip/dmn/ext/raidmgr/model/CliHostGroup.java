/*
 * Holds one CLI.HOST_GROUP_MAPPING_LIST entry as a bean with nine fields tied by @CliMapKey to
 * PORT, GID, RGID, GROUP_NAME, IQN, AMD, D, HMD and HMO_BITs. GID and RGID name ToInt through
 * @MapCvt, and the other seven fields are Strings. GROUP_NAME and HMO_BITs set whiteSpace = 1. The
 * accessors carry no logic, so only the annotations decide which keys become numbers and which
 * stay as text.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;

/**
 * <code>CLI.HOST_GROUP_MAPPING_LIST</code>に対応するJavaBeanのモデルクラスです.
 */
public class CliHostGroup extends ModelBase implements ICliModel {
    
    /** ポートID */
    @CliMapKey("PORT")
    private String portId;

    /** ホストグループ番号 */
    @CliMapKey("GID")
    @MapCvt(ToInt.class)
    private Integer hostGroupNumber;

    /** リソースグループ番号 */
    @CliMapKey("RGID")
    @MapCvt(ToInt.class)
    private Integer resourceGroupId;
    
    /** グループ名 */
    @CliMapKey(value = "GROUP_NAME" , whiteSpace = 1)
    private String hostGroupName;

    /** iSCSIネーム */
    @CliMapKey("IQN")
    private String iSCSIName;

    /** 認証モード */
    @CliMapKey("AMD")
    private String authenticationMode;

    /** iSCSIターゲットディレクション */
    @CliMapKey("D")
    private String iSCSITargetDirection;

    /** Host Group Mode */
    @CliMapKey("HMD")
    private String hmd;

    /** Host Group Mode Options */
    @CliMapKey(value = "HMO_BITs" , whiteSpace = 1)
    private String hostModeOptionBits;

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public Integer getHostGroupNumber() {
        return hostGroupNumber;
    }

    public void setHostGroupNumber(Integer hostGroupNumber) {
        this.hostGroupNumber = hostGroupNumber;
    }
    
    /**
     * This Integer comes from RGID and is separate from the host group number taken from GID; both
     * are null until assigned.
     */
    public Integer getResourceGroupId() {
        return resourceGroupId;
    }
    
    public void setResourceGroupId(Integer resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }

    public String getHostGroupName() {
        return hostGroupName;
    }

    public void setHostGroupName(String hostGroupName) {
        this.hostGroupName = hostGroupName;
    }

    /**
     * The lowercase i after get keeps the JavaBeans property name equal to the field name
     * iSCSIName, because java.beans.Introspector leaves a name whose first letter is already
     * lowercase unchanged.
     */
    public String getiSCSIName() {
        return iSCSIName;
    }

    public void setiSCSIName(String iSCSIName) {
        this.iSCSIName = iSCSIName;
    }

    public String getAuthenticationMode() {
        return authenticationMode;
    }

    public void setAuthenticationMode(String authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

    /**
     * This is text from the single-letter key D, returned without conversion.
     */
    public String getiSCSITargetDirection() {
        return iSCSITargetDirection;
    }

    public void setiSCSITargetDirection(String iSCSITargetDirection) {
        this.iSCSITargetDirection = iSCSITargetDirection;
    }

    public String getHmd() {
        return hmd;
    }

    public void setHmd(String hmd) {
        this.hmd = hmd;
    }

    /**
     * The option bits are kept as one String from HMO_BITs, and nothing in this class splits or
     * parses them.
     */
    public String getHostModeOptionBits() {
        return hostModeOptionBits;
    }

    public void setHostModeOptionBits(String hostModeOptionBits) {
        this.hostModeOptionBits = hostModeOptionBits;
    }
}
