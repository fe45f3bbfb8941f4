/*
 * Lists the universal replicator RMI interfaces with the class id of each one's input interface
 * object, the class id of its input data object and a clone-maker flag. Callers read these values
 * back through the IRmiInterfaceClassId getters, with -1 marking an id that the interface does not
 * use.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;

public enum RmiInterfaceUniversalReplicatorClassId implements IRmiInterfaceClassId {
    
    RJiHURgetPairsInfo			( 0x7050501,  0x60100B2, true),
    
    RJiHURgetJNLGrps			( 0x7050500 ),
    
    RJiHURchangeMirrorOption	( 0x60100B8,  0x60100B9, false),
    
    getHurPairsInfo				(             0x60100B2, true),
    ;
    
    private int  		inputIFClassId;
    private int  		inputDataClassId;
    private boolean     needsCloneMaker;
    
    
    /**
     * Input-interface id only: the data id becomes -1 and the clone-maker flag false, as for
     * RJiHURgetJNLGrps.
     */
    private RmiInterfaceUniversalReplicatorClassId(int inClassId) {
        this(inClassId, -1, false);
    }
    
    /**
     * Data id only: the interface id becomes -1, as for getHurPairsInfo.
     */
    private RmiInterfaceUniversalReplicatorClassId(int inputDataClassId, boolean needsCloneMaker) {
        this(-1, inputDataClassId, needsCloneMaker);
    }
    
    private RmiInterfaceUniversalReplicatorClassId(int inputIFClassId, int inputDataClassId, boolean needsCloneMaker) {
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
        return needsCloneMaker;
    }
}
