/*
 * Holds one CLI.EXTERNAL_ISCSI_NAME_PARTIAL_LIST entry as a plain bean. The five private fields
 * are tied by @CliMapKey to the keys PORT, IP_ADDR, IQN, WWN(pseudo) and ISCSI_VP_ID. Only the
 * ISCSI_VP_ID field also names a converter, ToInt, through @MapCvt. The class has no logic of its
 * own: the annotations carry the mapping, and the getters and setters only read and write the
 * fields. The class is final, so no subclass can add to this field-to-key mapping.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;

/**
 * <code>CLI.EXTERNAL_ISCSI_NAME_PARTIAL_LIST</code>に対応するJavaBeanのモデルクラスです.
 */
public final class CliExternalIscsiNamePartial extends ModelBase implements ICliModel {
    /** ポート表示 */
    @CliMapKey("PORT")
    private String  portId;

    /** IPアドレス */
    @CliMapKey("IP_ADDR")
    private String  ipAddress;

    /** iSCSI名 */
    @CliMapKey("IQN")
    private String  iscsiName;

    /** ISCSI論理ポート名 */
    @CliMapKey("WWN(pseudo)")
    private String  wwnPseudo;

    /** iSCSI仮想ポートID */
    @CliMapKey("ISCSI_VP_ID")
    @MapCvt(ToInt.class)
    private Integer virtualPortId;

    public String getPortId() {
        return portId;
    }
    
    public void setPortId(String portId) {
        this.portId = portId;
    }
    
    public String getIpAddress() {
        return ipAddress;
    }
    
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
    
    public String getIscsiName() {
        return iscsiName;
    }
    
    public void setIscsiName(String iscsiName) {
        this.iscsiName = iscsiName;
    }
    
    public String getWwnPseudo() {
        return wwnPseudo;
    }
    
    public void setWwnPseudo(String wwnPseudo) {
        this.wwnPseudo = wwnPseudo;
    }
    
    /**
     * The value is an Integer rather than an int, so a field that was never assigned reads as null
     * and can be told apart from a virtual port id of 0.
     */
    public Integer getVirtualPortId() {
        return virtualPortId;
    }
    
    public void setVirtualPortId(Integer virtualPortId) {
        this.virtualPortId = virtualPortId;
    }

}
