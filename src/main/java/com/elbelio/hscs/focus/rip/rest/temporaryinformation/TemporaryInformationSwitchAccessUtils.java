/*
 * Looks up storages and storage pairs either in the database or, when a substitution id is given,
 * in the lists TemporaryInformationController holds under that id. A null substitutionId means the
 * database. Otherwise only the stored lists are read. For storage lookups in that mode, the
 * device-id arguments are not applied: the first stored storage or the whole stored list comes
 * back.
 */
package com.elbelio.hscs.focus.rip.rest.temporaryinformation;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StoragePairEntity;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;

import java.util.ArrayList;
import java.util.List;

public class TemporaryInformationSwitchAccessUtils {

    public static StorageEntity findStorageByDevId(RipManagerContext rip, String devId,
                                                   Long substitutionId) throws DbException {
        // No substitution id: the lookup is delegated to RestUtil.
        if (substitutionId == null) {
            return RestUtil.findStorageByDevId(rip, devId);
        }
        List<StorageEntity> listStorage =
                TemporaryInformationController.getInstance().getList(substitutionId, StorageEntity.class);
        if (listStorage == null || listStorage.isEmpty()) {
            return null;
        } else {
            // Returns the first stored storage whatever devId was given.
            return listStorage.get(0);
        }
    }

    public static StorageEntity findFirstFromStorageDevId(RipManagerContext rip,
                                                          String storageDeviceId,
                                                          Long substitutionId) throws DbException {
        StorageEntity storage = null;
        if (substitutionId == null) {
            // try-with-resources closes the accessor even when findFirst throws. The device id is
            // bound as a query parameter.
            try (EntityAccessor<StorageEntity> ea = rip.getDbCtrl().openAccessor(StorageEntity.class)) {
                storage = ea.findFirst("where dev_id=?", storageDeviceId);
            }
        } else {
            List<StorageEntity> storageList =
                    TemporaryInformationController.getInstance().getList(substitutionId, StorageEntity.class);
            if (storageList == null || storageList.isEmpty()) {
                storage = null;
            } else {
                storage = storageList.get(0);
            }
        }
        return storage;
    }

    /**
     * With a substitution id, every stored storage is returned, including one whose id equals
     * selfStorageDevId.
     */
    public static List<StorageEntity> findStorageExceptSelfDevId(RipManagerContext rip,
                                                          String selfStorageDevId,
                                                          Long substitutionId) throws DbException {
        return TemporaryInformationSwitchAccessUtils.find(
                rip,
                StorageEntity.class,
                substitutionId,
                "where dev_id <> ?",
                selfStorageDevId);
    }

    /**
     * A null param or value is reported through Assert.fail before any lookup. param and value are
     * used only for the database query.
     */
    private static <T extends DatabaseEntity> List<T> find(RipManagerContext rip, Class<T> entityClass,
                                           Long substitutionId,
                                           String param, String value) throws DbException {
        if (param == null || value == null) {
            Assert.fail();
        }
        List<T> result = null;
        if (substitutionId == null) {
            try (EntityAccessor<T> ea = rip.getDbCtrl().openAccessor(entityClass)) {
                result = ea.find(param, value);
            }
        } else {
            result = TemporaryInformationController.getInstance().getList(substitutionId, entityClass);
        }
        // The caller always receives a list: an empty one when the database or the stored entry
        // has nothing.
        if (result == null) {
            result = new ArrayList<T>();
        }

        return result;
    }


    /**
     * Null device ids are reported through Assert.fail. With a substitution id, a pair matches
     * only when both its self and partner ids match.
     */
    public static boolean isPairExists(RipManagerContext rip, String localStorageDeviceId,
                                       String remoteStorageDeviceId, Long substitutionId) throws DbException {
        if (localStorageDeviceId == null || remoteStorageDeviceId == null) {
            Assert.fail();
        }
        if (substitutionId == null) {
            try (EntityAccessor<StoragePairEntity> eaPair =
                         rip.getDbCtrl().openAccessor(StoragePairEntity.class)) {
                Object[] params = new Object[] { localStorageDeviceId, remoteStorageDeviceId };
                // The two ids fill the placeholders in order: self first, then partner.
                return eaPair.exists("where self_dev_id = ? and partner_dev_id = ?", params);
            }
        } else {
            List<StoragePairEntity> listPair =
                    TemporaryInformationController.getInstance().getList(substitutionId, StoragePairEntity.class);
            if (listPair != null && !listPair.isEmpty()) {
                for (StoragePairEntity pair : listPair) {
                    // The in-memory comparison ignores case. A pair whose self or partner id is
                    // null never matches, because equalsIgnoreCase returns false for null.
                    if (localStorageDeviceId.equalsIgnoreCase(pair.getSelfDevId())
                            && remoteStorageDeviceId.equalsIgnoreCase(pair.getPartnerDevId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
