/*
 * Describes the control interface functions, each constant fixing a sequence type and a category.
 * Every constant reports the Interface API pattern and the Control function type. All six
 * constants use the two-argument constructor, so getClassId returns null for each. All six are
 * Particular, and all but RefreshUx are in the Get category.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceSequenceType;

public enum RmiInterfaceControlMeta implements IRmiInterfaceMeta {

    GetStorageType(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
    GetDkcLockList(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
    SupportsServerVersion(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
    RefreshUx(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.SystemControl),
    GetDataChangeTable(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
    GetServerTime(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
    ;

    private RmiInterfaceSequenceType sequenceType;
    private RmiInterfaceCategory category;

    private RmiInterfaceControlClassId classId;

    /**
     * Delegates to the full constructor with a null class id.
     */
    private RmiInterfaceControlMeta(RmiInterfaceSequenceType sequenceType, RmiInterfaceCategory category) {
        this(sequenceType, category, null);
    }

    private RmiInterfaceControlMeta(RmiInterfaceSequenceType sequenceType, RmiInterfaceCategory category, RmiInterfaceControlClassId classId) {
        this.sequenceType = sequenceType;
        this.category = category;
        this.classId = classId;
    }

    @Override
    public RmiApiPattern getApiPattern() {
        // Fixed for every constant rather than stored per constant, as is the function type below.
        return RmiApiPattern.Interface;
    }

    @Override
    public RmiApiFunctionType getFunctionType() {
        return RmiApiFunctionType.Control;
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
    public RmiInterfaceControlClassId getClassId() {
        // Null for every constant declared here, since none passes a class id.
        return this.classId;
    }
}
