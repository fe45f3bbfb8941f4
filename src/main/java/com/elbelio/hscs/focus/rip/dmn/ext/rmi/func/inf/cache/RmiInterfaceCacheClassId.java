/*
 * Holds the pair of integer class ids and the clone flag for each factory-style cache call, read
 * back through the IRmiInterfaceClassId getters; RmiInterfaceCacheMeta attaches these constants to
 * its matching entries.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.cache;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;

public enum RmiInterfaceCacheClassId implements IRmiInterfaceClassId {

    PRMsetSendClass(0x07080002, 0x07080003, false),
    RJiPRMgetProgress(0x07080001);

    private int inputIFClassId;
    private int inputDataClassId;
    private boolean needsCloneMaker;

    /**
     * Sets only the interface id; the data id becomes -1 and the clone flag false, so
     * RJiPRMgetProgress reports -1 as its data id.
     */
    RmiInterfaceCacheClassId(int inputIFClassId) {
        this(inputIFClassId, -1, false);
    }

    RmiInterfaceCacheClassId(int inputDataClassId, boolean needsCloneMaker) {
        this(-1, inputDataClassId, needsCloneMaker);
    }

    RmiInterfaceCacheClassId(int inputIFClassId, int inputDataClassId, boolean needsCloneMaker) {
        this.inputIFClassId = inputIFClassId;
        this.inputDataClassId = inputDataClassId;
        this.needsCloneMaker = needsCloneMaker;
    }

    @Override
    public int getInputIFClassId() {
        return this.inputIFClassId;
    }

    @Override
    public int getInputDataClassId() {
        return this.inputDataClassId;
    }

    @Override
    public boolean needsCloneMaker() {
        return this.needsCloneMaker;
    }
}
