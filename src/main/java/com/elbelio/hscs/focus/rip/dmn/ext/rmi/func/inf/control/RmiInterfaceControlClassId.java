/*
 * Enum of class ids for control interfaces. It declares no constants, so values() returns an empty
 * array.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;

public enum RmiInterfaceControlClassId implements IRmiInterfaceClassId {

    ;

    private int  inputIFClassId;
    private int  inputDataClassId;
    private boolean needsCloneMaker;

    /**
     * Sets only the input interface id; the data id gets -1 and needsCloneMaker is false.
     */
    private RmiInterfaceControlClassId(int inputIFClassId) {
        this(inputIFClassId, -1, false);
    }

    /**
     * Sets the input data id and the clone flag, while the interface id gets -1.
     */
    private RmiInterfaceControlClassId(int inputDataClassId, boolean needsCloneMaker) {
        this(-1, inputDataClassId, needsCloneMaker);
    }

    private RmiInterfaceControlClassId(int inputIFClassId, int inputDataClassId, boolean needsCloneMaker) {
        this.inputIFClassId     = inputIFClassId;
        this.inputDataClassId   = inputDataClassId;
        this.needsCloneMaker    = needsCloneMaker;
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
