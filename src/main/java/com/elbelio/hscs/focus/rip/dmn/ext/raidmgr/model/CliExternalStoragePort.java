/*
 * Holds one CLI.EXTERNAL_STORAGE_PORT_LIST entry as a bean with six fields tied by @CliMapKey to
 * PORT, WWN, PM, USED, Serial# and VENDOR_ID. The PM and USED values are typed as the enums
 * ExternalStoragePortPM and ExternalStoragePortUsed. Their @MapCvt annotations name ToEnum with
 * type = 1 and the enum as genericType, while the other four fields stay as Strings. All fields
 * start as null, and the accessors only read and write them.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.enums.ExternalStoragePortPM;
import com.elbelio.hscs.focus.rip.dmn.enums.ExternalStoragePortUsed;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToEnum;

/**
 * <code>CLI.EXTERNAL_STORAGE_PORT_LIST</code>に対応するJavaBeanのモデルクラスです.
 */
public class CliExternalStoragePort extends ModelBase implements ICliModel {
    
    /** ポートID */
    @CliMapKey("PORT")
    private String portId                       = null;
    
    /** 外部ストレージWWN */
    @CliMapKey("WWN")
    private String externalWwn                  = null;
    
    /** パスモード */
    @CliMapKey("PM")
    @MapCvt(value = ToEnum.class, type = 1, genericType = ExternalStoragePortPM.class)
    private ExternalStoragePortPM externalPathMode   = null;
    
    /** 使用フラグ */
    @CliMapKey("USED")
    @MapCvt(value = ToEnum.class, type = 1, genericType = ExternalStoragePortUsed.class)
    private ExternalStoragePortUsed externalIsUsed        = null;
    
    /** シリアル番号 */
    @CliMapKey("Serial#")
    private String externalSerialNumber         = null;

    /** 外部ストレージ情報 */
    @CliMapKey("VENDOR_ID")
    private String externalStorageInfo          = null;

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
     * Returns the ExternalStoragePortPM constant stored for the PM key, or null when none was
     * stored, so a caller switching on it needs a null check first.
     */
    public ExternalStoragePortPM getExternalPathMode() {
        return externalPathMode;
    }

    public void setExternalPathMode(ExternalStoragePortPM externalPathMode) {
        this.externalPathMode = externalPathMode;
    }

    /**
     * This follows the same pattern as the path mode: it returns the ExternalStoragePortUsed value
     * from the USED key, or null when none was stored.
     */
    public ExternalStoragePortUsed getExternalIsUsed() {
        return externalIsUsed;
    }

    public void setExternalIsUsed(ExternalStoragePortUsed externalIsUsed) {
        this.externalIsUsed = externalIsUsed;
    }

    public String getExternalSerialNumber() {
        return externalSerialNumber;
    }

    public void setExternalSerialNumber(String externalSerialNumber) {
        this.externalSerialNumber = externalSerialNumber;
    }

    /**
     * Its annotation fills this field from the VENDOR_ID key, not from a product key.
     */
    public String getExternalStorageInfo() {
        return externalStorageInfo;
    }

    public void setExternalStorageInfo(String externalStorageInfo) {
        this.externalStorageInfo = externalStorageInfo;
    }
}
