/*
 * Helpers for remote storage devices: loading every device except the local one from the DB as
 * RemoteStorage models, picking one by serial number, and deriving serial number, series and model
 * from a device ID string. Device ID parsing takes the first six characters as a StorageModelType
 * key and slices the serial from fixed positions, so IDs must be at least 12 characters. Series
 * names map to a StorageModel used to edit serial numbers. Also checks the storage pair table and
 * reads the relational entity ID request header.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StoragePairEntity;
import com.elbelio.hscs.focus.rip.fw.base.EnumUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.model.RestHeader;
import com.elbelio.hscs.focus.rip.rest.enums.SeriesNameType;
import com.elbelio.hscs.focus.rip.rest.enums.StorageModelType;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteStorage;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationSwitchAccessUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class RemoteStorageInfoUtils {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemoteStorageInfoUtils.class);

    /**
     * DBより自ストレージ以外のリモートストレージ情報を取得する。 <br>
     * DB例外の場合はログを出力し、取得済みの情報を返す。
     * 
     * @param rip {@link RipManagerContext}
     * @param selfStorageDevId 自ストレージのデバイスID
     * @param substitutionId 代替ID
     * @return リモートストレージ情報のリスト
     * @throws RipException 例外
     */
    public static List<RemoteStorage> getRemoteStoragesFromDb(RipManagerContext rip, 
                                                              String selfStorageDevId,
                                                              Long substitutionId) throws RipException {
        final String METHOD_NAME = "getRemoteStoragesFromDb";
        List<RemoteStorage> storageDevices = new ArrayList<>();

        try {
            // A DbException during lookup or conversion is only logged; devices added before the
            // failure are still returned, and an empty list results when the query itself fails.
            List<StorageEntity> storageEntities = TemporaryInformationSwitchAccessUtils.findStorageExceptSelfDevId(rip, selfStorageDevId, substitutionId);

            for (StorageEntity se : storageEntities) {
                RemoteStorage storage = createDkcInfo(se);
                storageDevices.add(storage);
            }
        } catch (DbException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
        }

        return storageDevices;
    }

    private static RemoteStorage createDkcInfo(StorageEntity se) {
        RemoteStorage storage = new RemoteStorage();
        storage.setStorageDeviceId(se.getDevId());
        storage.setDkcType(se.getDkcType().toString());
        storage.setRestServerIp(se.getRestIp());
        storage.setRestServerPort(se.getRestPort());
        // The model name is composed from the stored model, vendor type and license IDs rather
        // than copied as is.
        storage.setModel(StorageModelUtil.getModelName(se.getModel(), se.getVendorType(), se.getLicensePPIds()));
        storage.setSerialNumber(se.getSerialNumber());
        storage.setCtl1Ip(se.getGum1Ip());
        storage.setCtl2Ip(se.getGum2Ip());
        return storage;

    }

    /**
     * Each stored serial is first edited for RAID Manager according to its model, then compared as
     * a string with serialNo; the single match is returned, and null when there is none.
     */
    public static RemoteStorage getStorage(String serialNo, List<RemoteStorage> storageList) throws RestException {
        RemoteStorage storageDevice = null;
        int count = 0;
        for (RemoteStorage storage : storageList) {
            if (serialNo.equals(String.valueOf(StorageModelUtil.editSerialNumberForRaidManager(StorageModelUtil.getStorageModel(storage.getModel()),
                    storage.getSerialNumber().intValue())))) {
                count++;
                storageDevice = storage;
            }
        }

        // シリアル番号重複不可
        if (count > 1) {
            // More than one match is treated like no match, so callers get null in both cases.
            return null;
        }

        return storageDevice;
    }

    public static String getSerialNoByDeviceId(String deviceId) {
        // The six-character prefix is the enum key; an ID shorter than 12 characters makes the
        // substrings below throw.
        String remoteStorageDeviceId = deviceId.substring(0, 6);
        StorageModelType modelType = EnumUtil.enumOf(StorageModelType.class, remoteStorageDeviceId);

        // enumに存在しない場合は7-12文字目を返す
        if (modelType == null) {
            // substring(6, 12) yields six characters: for an ID ending in "012345" the result is
            // "012345".
            return deviceId.substring(6, 12);
        }

        // 以下のストレージについては7-12文字目を返す
        switch (modelType) {
        case VSPE590_790:
        case VSPE990:
        case VSPG130:
        case VSPG150_350:
        case VSPG370_700_900:
        case VSPG100_200:
        case VSPG400_600:
        case VSPG800:
        case HUS_VM:
            return deviceId.substring(6, 12);
        default:
            break;
        }

        // 8-12文字目を返す
        return deviceId.substring(7, 12);
    }

    /** 
     * 該当するストレージ種別が無い場合nullを返す
     */
    public static String getStorageTypeId(String deviceId) {
        // Returns null both for a prefix outside the enum and for enum values not listed in the
        // switch.
        String remoteStorageDeviceId = deviceId.substring(0, 6);
        StorageModelType modelType = EnumUtil.enumOf(StorageModelType.class, remoteStorageDeviceId);

        if (modelType == null) {
            return null;
        }

        switch (modelType) {
        case VSPE590_790:
        case VSPE990:
        case VSPG130:
        case VSPG150_350:
        case VSPG370_700_900:
        case VSPG100_200:
        case VSPG400_600:
        case VSPG800:
            return SeriesNameType.HM800.getModel();
        case HUS_VM:
            return SeriesNameType.HM700.getModel();
        case VSP5000:
            return SeriesNameType.R900.getModel();
        case VSPG1000:
            return SeriesNameType.R800.getModel();
        case VSP:
            return SeriesNameType.R700.getModel();
        default:
            break;

        }

        return null;
    }

    public static StorageModel getStorageModel(String deviceId) {
        StorageModel result = null;
        StorageModel[] models = StorageModel.values();
        // The first four characters are parsed as an int, so leading zeros are ignored and
        // non-digits throw NumberFormatException; the loop does not stop early, so the last model
        // with a matching number wins.
        String modelNumber = deviceId.substring(0, 4);
        for (StorageModel model : models) {
            if (model.getModelNumber() == Integer.parseInt(modelNumber)) {
                result = model;
            }
        }
        return result;
    }

    /**
     * When the series is known, the serial must be numeric, since Integer.parseInt throws on other
     * text.
     */
    public static String getEditSerialNumberForRaidManager(String remoteStorageTypeId, String serialNumber) throws RipException {
        StorageModel remoteStorageModel = getStorageModelBySeries(remoteStorageTypeId);

        if (remoteStorageModel == null) {
            // シリーズが特定できない場合は入力値をそのまま返す
            return serialNumber;
        }

        return String.valueOf(StorageModelUtil.editSerialNumberForRaidManager(remoteStorageModel, Integer.parseInt(serialNumber)));
    }

    public static String getOutputSerialNumber(String seriesName, String serialNumber) {
        StorageModel remoteStorageModel = getStorageModelBySeries(seriesName);

        if (remoteStorageModel == null) {
            // シリーズが特定できない場合は入力値をそのまま返す
            return serialNumber;
        }

        // Same fallback as above: an unknown series returns the serial unchanged without parsing
        // it.
        return StorageModelUtil.outputSerialNumber(remoteStorageModel, Integer.parseInt(serialNumber));
    }

    /**
     * Only five series names are recognised, with HM800 mapping to HM800M; any other name,
     * including null, yields null because equals on the constant side never matches null.
     */
    public static StorageModel getStorageModelBySeries(String seriesName) {
        StorageModel result = null;

        if (SeriesNameType.HM800.getModel().equals(seriesName)) {
            result = StorageModel.HM800M;
        } else if (SeriesNameType.HM700.getModel().equals(seriesName)) {
            result = StorageModel.HM700;
        } else if (SeriesNameType.R900.getModel().equals(seriesName)) {
            result = StorageModel.R900;
        } else if (SeriesNameType.R800.getModel().equals(seriesName)) {
            result = StorageModel.R800;
        } else if (SeriesNameType.R700.getModel().equals(seriesName)) {
            result = StorageModel.R700;
        }

        return result;
    }

    public static void checkStoragePairEntity(RipManagerContext rip, StorageEntity entity) throws DbException, RestException {
        // Try-with-resources closes the accessor even when a RestException is thrown.
        try (EntityAccessor<StoragePairEntity> ea = rip.getDbCtrl().openAccessor(StoragePairEntity.class)) {
            String devId = entity.getDevId();

            // The self-side check runs first, so a device recorded on both sides gets the
            // already-registered message; both cases answer 412.
            if (ea.exists("where self_dev_id = ? ", devId)) {
                LogMsg errorMsg = RipMessage.get().REST_REMOTE_STORAGE_REGISTERED(devId);
                throw new RestException(412, errorMsg);
            }

            if (ea.exists("where partner_dev_id = ?", devId)) {
                LogMsg errorMsg = RipMessage.get().REST_LOCAL_STORAGE_REGISTERED_AS_REMOTE_STORAGE(devId);
                throw new RestException(412, errorMsg);
            }
        }
    }

    /**
     * リクエストヘッダーから関連エンティティIDを取得します。
     *
     * @param query {@link RestQuery}
     * @return 関連エンティティID。ヘッダーに無い場合は{@code null}
     * @throws RipException 例外
     */
    public static Long getRelationalEntityId(RestQuery query) throws RipException {
        final String METHOD_NAME = "getRelationalEntityId";
        logger.beginMethod(METHOD_NAME);

        // The header model is cast directly, so it must be a RestHeader.
        RestHeader header = (RestHeader) query.getHeaderModel();
        String relationalEntityIdString = header.getRelationnalEntityId();
        Long relationalEntityId = null;
        try {
            if (relationalEntityIdString != null) {
                relationalEntityId = Long.parseLong(relationalEntityIdString);
            }
        } catch (NumberFormatException e) {
            LogMsg errorMsg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RipException(errorMsg);
        } finally {
            // Runs on both success and failure, so the end of the method is always logged, with
            // "null" when no ID was parsed.
            if (relationalEntityId != null) {
                logger.endMethod(METHOD_NAME, relationalEntityId);
            } else {
                logger.endMethod(METHOD_NAME, "null");
            }
        }
        return relationalEntityId;
    }

}
