/*
 * Holds a set of vendor and region flags plus an OEM type code. getVendorType folds two of the
 * flags into one VendorType value.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * RmiInterfaceCheckRet.java
 * <p>
 * com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceCheckRetのデータモデルクラス。
 * </p>
 */
public class RmiInterfaceCheckRet extends RmiDataModel {

    /**
     * Starts at 0 and is kept apart from the flags; getVendorType does not read it.
     */
    private int oemType;
    /**
     * All four flags start false. No setter clears the others, so several vendor or region flags
     * can be true at the same time.
     */
    private boolean isHitachi;
    private boolean isHP;
    private boolean isDomestic;
    private boolean isOverseas;

    public boolean isHitachi() {
        return isHitachi;
    }

    /**
     * Setter names end in Flag, while the matching getters use the is-prefixed form.
     */
    public void setHitachiFlag(boolean isHitachi) {
        this.isHitachi = isHitachi;
    }

    public boolean isHP() {
        return isHP;
    }

    public void setHPFlag(boolean isHP) {
        this.isHP = isHP;
    }

    public boolean isDomestic() {
        return isDomestic;
    }

    public void setDomesticFlag(boolean isDomestic) {
        this.isDomestic = isDomestic;
    }

    public boolean isOverseas() {
        return isOverseas;
    }

    public void setOverseasFlag(boolean isOverseas) {
        this.isOverseas = isOverseas;
    }

    /**
     * Chooses the vendor from the first flag, then the region from isOverseas only; isHP and
     * isDomestic have no effect. For example, first flag false and isOverseas true gives
     * HP_OVERSEA. All flags false gives HP_JP.
     */
    public VendorType getVendorType() {
        if (this.isHitachi) {
            if (this.isOverseas) {
                return VendorType.HITACHI_OVERSEA;
            } else {
                return VendorType.HITACHI_JP;
            }
        } else {
            if (this.isOverseas) {
                return VendorType.HP_OVERSEA;
            } else {
                return VendorType.HP_JP;
            }
        }
    }

    public int getOemType() {
        return oemType;
    }

    public void setOemType(int oemType) {
        this.oemType = oemType;
    }

}
