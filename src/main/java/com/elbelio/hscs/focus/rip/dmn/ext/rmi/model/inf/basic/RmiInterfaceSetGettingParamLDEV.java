/*
 * Holds independent boolean flags that select which kinds of logical volume information to fetch;
 * each starts false. No method ties the ALL flag to the others: setBAll does not set any
 * individual flag, and the individual getters do not consult isBAll. Any code that wants "fetch
 * all" behaviour therefore has to test isBAll itself, alongside the specific flags.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * <p>{@link RmiDataModel}<br>
 * </p>
 * <p>{@link RmiInterfaceSetGettingParamLDEV}<br>
 * </p>
 * <p>論理ボリューム情報取得設定<br>
 * </p>
 */
public class RmiInterfaceSetGettingParamLDEV extends RmiDataModel {

    //VVOLかどうか情報
    private boolean isBVDEVindex;

    //基本情報
    private boolean isBBasic;

    //LDEVサイズ
    private boolean isBSize;

    //LUパス情報
    private boolean isBLUPath;

    //プール情報
    private boolean isBPool;

    //Guard情報
    private boolean isBLDEVGuard;

    //外部ボリューム情報
    private boolean isBExternal;

    //ALL
    private boolean isBAll;

    public boolean isBVDEVindex() {
        return this.isBVDEVindex;
    }

    /**
     * Each setter changes only its own flag, so several flags can be true together and none clears
     * another.
     */
    public void setBVDEVindex(boolean isBVDEVindex) {
        this.isBVDEVindex = isBVDEVindex;
    }

    public boolean isBBasic() {
        return this.isBBasic;
    }

    public void setBBasic(boolean isBBasic) {
        this.isBBasic = isBBasic;
    }

    public boolean isBSize() {
        return this.isBSize;
    }

    public void setBSize(boolean isBSize) {
        this.isBSize = isBSize;
    }

    public boolean isBLUPath() {
        return this.isBLUPath;
    }

    public void setBLUPath(boolean isBLUPath) {
        this.isBLUPath = isBLUPath;
    }

    public boolean isBPool() {
        return this.isBPool;
    }

    public void setBPool(boolean isBPool) {
        this.isBPool = isBPool;
    }

    public boolean isBLDEVGuard() {
        return this.isBLDEVGuard;
    }

    public void setBLDEVGuard(boolean isBLDEVGuard) {
        this.isBLDEVGuard = isBLDEVGuard;
    }

    public boolean isBExternal() {
        return this.isBExternal;
    }

    public void setBExternal(boolean isBExternal) {
        this.isBExternal = isBExternal;
    }

    /**
     * Returns only the ALL flag; after setBAll(true), isBSize() still reports false unless
     * setBSize(true) was also called.
     */
    public boolean isBAll() {
        return this.isBAll;
    }

    public void setBAll(boolean isBAll) {
        this.isBAll = isBAll;
    }
}
