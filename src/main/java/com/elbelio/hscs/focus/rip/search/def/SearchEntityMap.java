/*
 * Pairs each searchable database entity type with the REST body model class that represents it and
 * with the field-definition class describing it. Each constant passes two values to the shared
 * constructor: the entity type, taken from its field-definition class's static getType(), and the
 * model class. Each constant's body then overrides getEntityFieldDefClass to return that same
 * field-definition class. Callers pick a constant and read the three classes through its getters.
 * The enum holds no mutable state.
 */
package com.elbelio.hscs.focus.rip.search.def;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityMap;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.search.db.def.ExternalParityGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.HostGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.HostIscsiEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.HostWwnEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.IscsiEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.LdevEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.LunEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.ParityGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.PoolEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.PoolTierEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.PortEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.RefreshStatusEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.WwnEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchExternalParityGroup;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchHostGroup;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchHostIscsi;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchHostWwn;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchIscsi;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchLdev;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchLun;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchParityGroup;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchPool;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchPoolTier;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchPort;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchRefreshStatus;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchWwn;

/**
 * Entity mapping definition about search.
 */
public enum SearchEntityMap implements IEntityMap {

    /**
     * The field-definition class appears twice per constant, in the getType() call and in
     * getEntityFieldDefClass, so a new or changed constant must name the same class in both places
     * or the entity and field definitions will disagree.
     */
    Ldev(LdevEntityFieldDef.getType(), SearchLdev.class) {
        public Class<? extends IEntityFieldDef> getEntityFieldDefClass() { return LdevEntityFieldDef.class; }
    },

    Lun(LunEntityFieldDef.getType(), SearchLun.class) {
        public Class<? extends IEntityFieldDef> getEntityFieldDefClass() { return LunEntityFieldDef.class; }
    },

    Port(PortEntityFieldDef.getType(), SearchPort.class) {
        public Class<? extends IEntityFieldDef> getEntityFieldDefClass() { return PortEntityFieldDef.class; }
    },

    HostGroup(HostGroupEntityFieldDef.getType(), SearchHostGroup.class) {
        public Class<? extends IEntityFieldDef> getEntityFieldDefClass() { return HostGroupEntityFieldDef.class; }
    },

    HostWwn(HostWwnEntityFieldDef.getType(), SearchHostWwn.class) {
        public Class<? extends IEntityFieldDef> getEntityFieldDefClass() { return HostWwnEntityFieldDef.class; }
    },

    HostIscsi(HostIscsiEntityFieldDef.getType(), SearchHostIscsi.class) {
        public Class<? extends IEntityFieldDef> getEntityFieldDefClass() { return HostIscsiEntityFieldDef.class; }
    },

    /**
     * RefreshStatus maps to SearchRefreshStatus, the model also used by the refresh-statuses view
     * and the Views domain in SearchResourceDef.
     */
    RefreshStatus(RefreshStatusEntityFieldDef.getType(), SearchRefreshStatus.class) {
        public Class<? extends IEntityFieldDef> getEntityFieldDefClass() { return RefreshStatusEntityFieldDef.class; }
    },

    Iscsi(IscsiEntityFieldDef.getType(), SearchIscsi.class) {
        public Class<? extends IEntityFieldDef> getEntityFieldDefClass() { return IscsiEntityFieldDef.class; }
    },

    Wwn(WwnEntityFieldDef.getType(), SearchWwn.class) {
        public Class<? extends IEntityFieldDef> getEntityFieldDefClass() { return WwnEntityFieldDef.class; }
    },

    Pool(PoolEntityFieldDef.getType(), SearchPool.class) {
        public Class<? extends IEntityFieldDef> getEntityFieldDefClass() { return PoolEntityFieldDef.class; }
    },

    PoolTier(PoolTierEntityFieldDef.getType(), SearchPoolTier.class) {
        public Class<? extends IEntityFieldDef> getEntityFieldDefClass() { return PoolTierEntityFieldDef.class; }
    },

    ParityGroup(ParityGroupEntityFieldDef.getType(), SearchParityGroup.class) {
        public Class<? extends IEntityFieldDef> getEntityFieldDefClass() { return ParityGroupEntityFieldDef.class; }
    },

    ExternalParityGroup(ExternalParityGroupEntityFieldDef.getType(), SearchExternalParityGroup.class) {
        public Class<? extends IEntityFieldDef> getEntityFieldDefClass() { return ExternalParityGroupEntityFieldDef.class; }
    }
    /**
     * The lone semicolon ends the constant list, and the fields and methods after it are shared by
     * all constants.
     */
    ;

    /**
     * Set only in the constructor, with no setter, so each constant's mapping is fixed for the
     * life of the class.
     */
    private Class<? extends DatabaseEntity> entityType;
    private Class<? extends BodyRootModelBase> modelType;

    /**
     * Enum constructors run once per constant while the enum class initializes, so a getType()
     * call that throws here makes the whole enum fail to load, not just one constant.
     */
    private SearchEntityMap(Class<? extends DatabaseEntity> entityType, Class<? extends BodyRootModelBase> modelType) {
        this.entityType = entityType;
        this.modelType = modelType;
    }

    /**
     * Returns the class the constant's field-definition getType() returned; for Pool that is
     * PoolEntityFieldDef.getType().
     */
    @Override
    public Class<? extends DatabaseEntity> getEntityType() {
        return this.entityType;
    }

    /**
     * Returns the model class given in the constant, for example SearchPool for Pool; the bound
     * guarantees every model extends BodyRootModelBase.
     */
    @Override
    public Class<? extends BodyRootModelBase> getModelType() {
        return this.modelType;
    }

}
