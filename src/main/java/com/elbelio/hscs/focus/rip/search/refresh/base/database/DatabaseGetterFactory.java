/*
 * Chooses the concrete BaseDatabaseGetter for an entity class, which BaseRefreshEntityAdjuster
 * uses to read the rows already stored in the main database. Classes are compared with equals on
 * the Class object, so a subclass of a listed entity type does not match and falls through to the
 * exception. Most getters receive both the storage entity and the main-database reader, which
 * restricts their reads to that storage. The WwnEntity and IscsiEntity getters receive only the
 * reader, so the storage argument is ignored for those two tables. RefreshStatusEntity is handled
 * here as well, though AdjusterFactory has no adjuster for it.
 */
package com.elbelio.hscs.focus.rip.search.refresh.base.database;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.db.model.ExternalParityGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LdevPoolIntermediateEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;
import com.elbelio.hscs.focus.rip.search.db.model.ParityGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.ParityGroupLdevIntermediateEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PoolTierEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;
import com.elbelio.hscs.focus.rip.search.db.model.RefreshStatusEntity;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;
import com.elbelio.hscs.focus.rip.search.db.object.refreshstatus.RefreshStatusGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.externalparitygroup.database.ExternalParityGroupGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.database.HostGroupGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.database.HostIscsiGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.database.IscsiGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.database.LdevGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.database.ParityGroupLdevGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.database.LunGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.paritygroup.database.ParityGroupGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.database.LdevPoolGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.database.PoolGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.database.PoolTierGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.port.database.PortGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.database.HostWwnGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.database.WwnGetterForDatabase;

public class DatabaseGetterFactory {
    /**
     * Throws whatever Assert.unsupported() returns, so the class is used only through its static
     * method.
     */
    private DatabaseGetterFactory() {
        throw Assert.unsupported();
    }

    /**
     * Builds a new getter on each call. A null table throws NullPointerException at the first
     * equals call, and a null storage entity is passed through to the getter as is.
     */
    public static BaseDatabaseGetter createInstance(StorageEntity storageEntity,
            IMultiStageMainDatabaseReader mainDatabaseReader, Class<?> table) {
        if (table.equals(ParityGroupEntity.class)) {
            return new ParityGroupGetterForDatabase(storageEntity, mainDatabaseReader);
        } else if (table.equals(ExternalParityGroupEntity.class)) {
            return new ExternalParityGroupGetterForDatabase(storageEntity, mainDatabaseReader);
        } else if (table.equals(LdevEntity.class)) {
            return new LdevGetterForDatabase(storageEntity, mainDatabaseReader);
        } else if (table.equals(ParityGroupLdevIntermediateEntity.class)) {
            return new ParityGroupLdevGetterForDatabase(storageEntity, mainDatabaseReader);
        } else if (table.equals(PoolEntity.class)) {
            return new PoolGetterForDatabase(storageEntity, mainDatabaseReader);
        } else if (table.equals(PoolTierEntity.class)) {
            return new PoolTierGetterForDatabase(storageEntity, mainDatabaseReader);
        } else if (table.equals(LdevPoolIntermediateEntity.class)) {
            return new LdevPoolGetterForDatabase(storageEntity, mainDatabaseReader);
        } else if (table.equals(PortEntity.class)) {
            return new PortGetterForDatabase(storageEntity, mainDatabaseReader);
        } else if (table.equals(HostGroupEntity.class)) {
            return new HostGroupGetterForDatabase(storageEntity, mainDatabaseReader);
        } else if (table.equals(LunEntity.class)) {
            return new LunGetterForDatabase(storageEntity, mainDatabaseReader);
        } else if (table.equals(WwnEntity.class)) {
            // Only the reader is passed here, so the storage entity given to this method plays no
            // part for this table.
            return new WwnGetterForDatabase(mainDatabaseReader);
        } else if (table.equals(HostWwnEntity.class)) {
            return new HostWwnGetterForDatabase(storageEntity, mainDatabaseReader);
        } else if (table.equals(IscsiEntity.class)) {
            // As with WwnEntity, this getter is built without the storage entity.
            return new IscsiGetterForDatabase(mainDatabaseReader);
        } else if (table.equals(HostIscsiEntity.class)) {
            return new HostIscsiGetterForDatabase(storageEntity, mainDatabaseReader);
        } else if (table.equals(RefreshStatusEntity.class)) {
            return new RefreshStatusGetterForDatabase(storageEntity, mainDatabaseReader);
        } else {
            // Any entity class not listed above throws rather than returning null.
            throw Assert.unsupported();
        }
    }
}
