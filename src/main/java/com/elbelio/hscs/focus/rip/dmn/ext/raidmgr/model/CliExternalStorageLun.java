/*
 * Holds one CLI.EXTERNAL_STORAGE_LUN_LIST entry as a bean whose five fields are tied by @CliMapKey
 * to PORT, WWN, LUN, VOL_Cap(BLK) and PRODUCT_ID. LUN names ToInt and VOL_Cap(BLK) names ToLong
 * through @MapCvt; the other keys stay as text. The accessors do no checking, so any value that
 * reaches a setter, including null, is kept as it is.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToLong;

/**
 * <code>CLI.EXTERNAL_STORAGE_LUN_LIST</code>に対応するJavaBeanのモデルクラスです.
 */
public class CliExternalStorageLun extends ModelBase implements ICliModel {
    
    /** ポートID */
    @CliMapKey("PORT")
    private String portId               = null;

    /** 外部ストレージWWN */
    @CliMapKey("WWN")
    private String externalWwn          = null;

    /** 外部ストレージLUN */
    @CliMapKey("LUN")
    @MapCvt(value = ToInt.class)
    private Integer externalLun         = null;

    /** ボリュームサイズ（ブロック単位） */
    @CliMapKey("VOL_Cap(BLK)")
    @MapCvt(ToLong.class)
    private Long externalVolumeCapacity;

    /** 外部ストレージ情報 */
    @CliMapKey("PRODUCT_ID")
    private String externalVolumeInfo   = null;

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public String getExternalWwn() {
        return externalWwn;
    }

    public void setExternalWwn(String externalWwn) {
        this.externalWwn = externalWwn;
    }

    /**
     * This Integer LUN comes from the LUN key. A null means the field was never set, which a
     * caller must tell apart from LUN 0.
     */
    public Integer getExternalLun() {
        return externalLun;
    }

    public void setExternalLun(Integer externalLun) {
        this.externalLun = externalLun;
    }

    /**
     * This is a capacity in blocks, as the VOL_Cap(BLK) key says. It is a Long so that large block
     * counts fit, and it is null until assigned.
     */
    public Long getExternalVolumeCapacity() {
        return externalVolumeCapacity;
    }

    public void setExternalVolumeCapacity(Long externalVolumeCapacity) {
        this.externalVolumeCapacity = externalVolumeCapacity;
    }

    /**
     * Despite its broader name, this field is filled from the PRODUCT_ID key.
     */
    public String getExternalVolumeInfo() {
        return externalVolumeInfo;
    }

    public void setExternalVolumeInfo(String externalVolumeInfo) {
        this.externalVolumeInfo = externalVolumeInfo;
    }
}
