/*
 * Holds one CLI.HBA_WWN_LIST entry as a bean with the same layout as CliHbaIscsi, but keyed by
 * HWWN instead of IQN. @CliMapKey ties the fields to PORT, GID, GROUP_NAME, HWWN and NICK_NAME.
 * GID names ToInt through @MapCvt, and GROUP_NAME and NICK_NAME carry whiteSpace = 1. The getters
 * and setters only read and write the fields.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;

/**
 * <code>CLI.HBA_WWN_LIST</code>に対応するJavaBeanのモデルクラスです.
 */
public class CliHbaWwn extends ModelBase implements ICliModel {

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
    
    /** HOST WWN */
    @CliMapKey("HWWN")
    private String hostWwn;
    
    /** HOST WWN ニックネーム */
    @CliMapKey(value = "NICK_NAME", whiteSpace = 1)
    private String wwnNickname;
    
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

    public String getHostGroupName() {
        return hostGroupName;
    }

    public void setHostGroupName(String hostGroupName) {
        this.hostGroupName = hostGroupName;
    }

    /**
     * The HWWN text is kept exactly as given, with no format or length check here.
     */
    public String getHostWwn() {
        return hostWwn;
    }

    public void setHostWwn(String hostWwn) {
        this.hostWwn = hostWwn;
    }

    /**
     * The property is named wwnNickname, but it maps to NICK_NAME, the same key the iSCSI list
     * uses for its nickname.
     */
    public String getWwnNickname() {
        return wwnNickname;
    }

    public void setWwnNickname(String wwnNickname) {
        this.wwnNickname = wwnNickname;
    }
}
