/*
 * Describes each universal replicator RMI interface for the dispatch layer by its sequence type,
 * category and class-id entry. The API pattern (Interface) and the function type
 * (UniversalReplicator) are the same for every constant. Four constants use the Factory sequence.
 * getHurPairsInfo is the only Particular one, and it is the one constant that
 * RmiInterfaceUniversalReplicatorCaller routes to its adapter. The class ids come from the
 * matching RmiInterfaceUniversalReplicatorClassId constant, so that enum supplies the ids and the
 * clone-maker flag for each entry here.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceSequenceType;

public enum RmiInterfaceUniversalReplicatorMeta implements IRmiInterfaceMeta {
    
    RJiHURgetPairsInfo			( RmiInterfaceSequenceType.Factory,  RmiInterfaceCategory.Get, 	  RmiInterfaceUniversalReplicatorClassId.RJiHURgetPairsInfo ),
    /**
     * Points at the RJiHURgetPairsInfo class ids, so both constants build the same input objects
     * and differ only in name.
     */
    RJiHURgetPairsInfoForR700	( RmiInterfaceSequenceType.Factory,  RmiInterfaceCategory.Get, 	  RmiInterfaceUniversalReplicatorClassId.RJiHURgetPairsInfo ),
    RJiHURgetJNLGrps			( RmiInterfaceSequenceType.Factory,  RmiInterfaceCategory.Get, 	  RmiInterfaceUniversalReplicatorClassId.RJiHURgetJNLGrps ),
    /**
     * SetApply2 category. Its class-id entry has the clone-maker flag set to false.
     */
    RJiHURchangeMirrorOption	( RmiInterfaceSequenceType.Factory,  RmiInterfaceCategory.SetApply2,  RmiInterfaceUniversalReplicatorClassId.RJiHURchangeMirrorOption ),
    
    getHurPairsInfo				( RmiInterfaceSequenceType.Particular,  RmiInterfaceCategory.Get,      RmiInterfaceUniversalReplicatorClassId.getHurPairsInfo ),
    ;
    
    private RmiInterfaceSequenceType 	     sequenceType;
    private RmiInterfaceCategory			 category;
    private RmiInterfaceUniversalReplicatorClassId   classId;
    
    
    private RmiInterfaceUniversalReplicatorMeta(RmiInterfaceSequenceType sequenceType, RmiInterfaceCategory category) {
        this(sequenceType, category, null);
    }
    
    private RmiInterfaceUniversalReplicatorMeta(RmiInterfaceSequenceType sequenceType, RmiInterfaceCategory category, RmiInterfaceUniversalReplicatorClassId classId) {
        this.sequenceType = sequenceType;
        this.category = category;
        this.classId = classId;
    }
    
    @Override
    public RmiApiPattern getApiPattern() {
        return RmiApiPattern.Interface;
    }

    @Override
    public RmiApiFunctionType getFunctionType() {
        return RmiApiFunctionType.UniversalReplicator;
    }

    @Override
    public RmiInterfaceSequenceType getSequenceType() {
        return this.sequenceType;
    }

    @Override
    public RmiInterfaceCategory getCategory() {
        return this.category;
    }

    @Override
    public RmiInterfaceUniversalReplicatorClassId getClassId() {
        return this.classId;
    }
}
