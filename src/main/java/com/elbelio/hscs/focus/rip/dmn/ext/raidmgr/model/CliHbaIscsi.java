/*
 * Holds one CLI.HBA_ISCSI_NAME_LIST entry as a bean with fields tied by @CliMapKey to PORT, GID,
 * GROUP_NAME, IQN and NICK_NAME. GID names ToInt through @MapCvt, and the GROUP_NAME and NICK_NAME
 * annotations also set whiteSpace = 1. The accessors add no logic, so the annotations alone decide
 * how each value is taken in.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;

/**
 * <code>CLI.HBA_ISCSI_NAME_LIST</code>に対応するJavaBeanのモデルクラスです.
 */
public class CliHbaIscsi extends ModelBase implements ICliModel {

    /** ポートID */
    @CliMapKey("PORT")
    private String portId;

    /** グループ番号 */
    @CliMapKey("GID")
    @MapCvt(ToInt.class)
    private Integer hostGroupNumber;

    /** グループ名 */
    @CliMapKey(value = "GROUP_NAME", whiteSpace = 1)
    private String hostGroupName;
    
    /** ISCSIネーム */
    @CliMapKey("IQN")
    private String iscsiName;
    
    /** ISCSIネーム ニックネーム */
    @CliMapKey(value = "NICK_NAME", whiteSpace = 1)
    private String iscsiNickname;

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    /**
     * This Integer group number comes from GID. It is null until set, and passing null to the
     * setter clears it again.
     */
    public Integer getHostGroupNumber() {
        return hostGroupNumber;
    }

    public void setHostGroupNumber(Integer hostGroupNumber) {
        this.hostGroupNumber = hostGroupNumber;
    }

    public String getHostGroupName() {
        return hostGroupName;
    }

    public void setHostGroupName(String hostGroupName) {
        this.hostGroupName = hostGroupName;
    }

    public String getIscsiName() {
        return iscsiName;
    }

    public void setIscsiName(String iscsiName) {
        this.iscsiName = iscsiName;
    }

    /**
     * The nickname comes from NICK_NAME, one of the two keys in this class flagged with whiteSpace
     * = 1.
     */
    public String getIscsiNickname() {
        return iscsiNickname;
    }

    public void setIscsiNickname(String iscsiNickname) {
        this.iscsiNickname = iscsiNickname;
    }
}
