/*
 * Describes each cache-related remote call by its sequence type, its category and, for
 * factory-sequence calls, the class ids from RmiInterfaceCacheClassId. The caller and the parser
 * factory switch on these constants to pick an adapter method or a parser. The API pattern and
 * function type are the same for every constant, so only the three constructor fields differ
 * between entries.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.cache;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceSequenceType;

public enum RmiInterfaceCacheMeta implements IRmiInterfaceMeta {

    getCacheInfo(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
    getAllDCRInfo(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
    GetPRMClass(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
    PRMsetSendClass(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.SetApply2, RmiInterfaceCacheClassId.PRMsetSendClass),
    RJiPRMgetProgress(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get, RmiInterfaceCacheClassId.RJiPRMgetProgress);

    private RmiInterfaceSequenceType sequenceType;
    private RmiInterfaceCategory category;
    private RmiInterfaceCacheClassId classId;

    /**
     * The three Particular entries use this constructor and carry no class ids, so getClassId
     * returns null for them.
     */
    RmiInterfaceCacheMeta(RmiInterfaceSequenceType sequenceType, RmiInterfaceCategory category) {
        this(sequenceType, category, null);
    }

    RmiInterfaceCacheMeta(RmiInterfaceSequenceType sequenceType, RmiInterfaceCategory category, RmiInterfaceCacheClassId classId) {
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
        return RmiApiFunctionType.Cache;
    }

    @Override
    public RmiInterfaceSequenceType getSequenceType() {
        return this.sequenceType;
    }

    @Override
    public RmiInterfaceCategory getCategory() {
        return this.category;
    }

    /**
     * Returns null for getCacheInfo, getAllDCRInfo and GetPRMClass, because they were built
     * without a class id.
     */
    @Override
    public RmiInterfaceCacheClassId getClassId() {
        return this.classId;
    }

}
