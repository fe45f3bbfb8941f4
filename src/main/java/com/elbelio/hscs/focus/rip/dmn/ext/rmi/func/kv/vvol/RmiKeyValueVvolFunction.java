/*
 * Defines the key-value RMI functions of the VVOL type, currently a single constant. Each constant
 * passes four requirement flags through the constructor, and the interface getters return them
 * unchanged. Every constant reports the KeyValue pattern and the VVOL type, and its function id is
 * its own constant name.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.vvol;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiKeyValueFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;

public enum RmiKeyValueVvolFunction implements IRmiKeyValueFunction {

    /**
     * Arguments follow constructor order: it needs client, storage and account info, but no lock.
     */
    VVOLreadConglomerateLuId(true, true, true, false);

    private boolean needsClientInfo;
    private boolean needsStorageInfo;
    private boolean needsAccountInfo;
    private boolean needsLock;

    private RmiKeyValueVvolFunction(boolean needsClientInfo, boolean needsStorageInfo, boolean needsAccountInfo,
            boolean needsLock) {
        this.needsClientInfo = needsClientInfo;
        this.needsStorageInfo = needsStorageInfo;
        this.needsAccountInfo = needsAccountInfo;
        this.needsLock = needsLock;
    }

    @Override
    public RmiApiPattern getApiPattern() {
        return RmiApiPattern.KeyValue;
    }

    @Override
    public RmiApiFunctionType getFunctionType() {
        return RmiApiFunctionType.VVOL;
    }

    @Override
    public boolean needsClientInfo() {
        return this.needsClientInfo;
    }

    @Override
    public boolean needsStorageInfo() {
        return this.needsStorageInfo;
    }

    @Override
    public boolean needsAccountInfo() {
        return this.needsAccountInfo;
    }

    @Override
    public boolean needsLock() {
        return this.needsLock;
    }

    @Override
    public String getFunctionId() {
        // The id comes from name(), so renaming a constant changes the id that callers receive.
        return this.name();
    }
}
