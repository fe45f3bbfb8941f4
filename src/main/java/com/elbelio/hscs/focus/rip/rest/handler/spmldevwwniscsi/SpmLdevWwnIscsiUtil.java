package com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.logic.GetSpmLdevWwnIscsiLogic;
import com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.logic.SpmLdevWwnIscsiTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.SpmLdevWwnIscsi;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SpmLdevWwnIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.StorageDeviceUtil;

import java.net.HttpURLConnection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Utility class for SpmLdevWwnIscsi Rest API.
 */
public class SpmLdevWwnIscsiUtil {

    // constants definition ***********************************************************************
    /**
     * SERVER_PRIORITY_MANAGER string.
     */
    public static final String SERVER_PRIORITY_MANAGER = "Server Priority Manager"; //$NON-NLS-1$

    /**
     * PERFORMANCE_CONTROL.
     */
    public static final String PERFORMANCE_CONTROL = "Performance Control"; //$NON-NLS-1$

    /**
     * HM800 MicroVersion of SPM API.
     */
    private static final String HM800_SUPPORT_MICRO_VERSION = "83-03-2"; //$NON-NLS-1$

    /**
     * R800 MicroVersion of SPM API.
     */
    private static final String R800_SUPPORT_MICRO_VERSION = "80-05"; //$NON-NLS-1$

    /**
     * Support DKC MicroVersion of SPM API.
     */
    private static final Map<StorageSeries, String> supportMicroVersionMap =
            new EnumMap<StorageSeries, String>(StorageSeries.class);

    static {
        // Series absent from this map are handled by StorageDeviceUtil.checkDkcMicroVersion. The
        // two entries give the minimum supported microcode for each listed series.
        supportMicroVersionMap.put(StorageSeries.HM800, HM800_SUPPORT_MICRO_VERSION);
        supportMicroVersionMap.put(StorageSeries.R800, R800_SUPPORT_MICRO_VERSION);
    }

    // method definition *****************************************************************************

    /**
     * Creates an encoded string of the model object identifier.
     * @param spmLdevWwnIscsi model.
     * @return a string of object identifier
     * @throws RestException Failed to create the object identifier.
     */
    public static String makeObjectId(SpmLdevWwnIscsi spmLdevWwnIscsi) throws RestException {
        SpmLdevWwnIscsiObjectIdModel spmldevwwniscsimodel = new SpmLdevWwnIscsiObjectIdModel();

        spmldevwwniscsimodel.setLdevId(spmLdevWwnIscsi.getLdevId());

        // A host WWN takes precedence; the iSCSI name is used only when the WWN is null. If both
        // are null, the ID is built with a null WWN or iSCSI name.
        if (spmLdevWwnIscsi.getHostWwn() != null) {
            spmldevwwniscsimodel.setWwnOrIscsiName(spmLdevWwnIscsi.getHostWwn());
        } else {
            spmldevwwniscsimodel.setWwnOrIscsiName(spmLdevWwnIscsi.getIscsiName());
        }

        return FwUtil.createObjectId(spmldevwwniscsimodel);
    }

    /**
     * check if the current storage is X700.
     * @param query a query model.
     * @throws RipException an exception occurs when fail to check.
     */
    public static void validateStorageModel(RestQuery query) throws RipException {
        // X700 storage is refused with 412 Precondition Failed. The message carries the request
        // path, the original HTTP method and the device ID.
        if (StorageModelUtil.checkIsX700Storage(query.getStorage().getModel())) {
            LogMsg msg =
                    RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(query.getRequestData()
                            .getContext().getUriInfo().getPath().toString(), query.getContext()
                            .getOriginalHttpMethod(), query.getStorage().getDevId());
            throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
        }
    }

    /**
     * Validate micro version which is supported by these APIs.
     * This API supports
     *  - 83-03-2+ of HM800
     *  - 80-05+ of R800
     * @param channel IChannel instance
     * @param storageEntity StorageEntity instance
     * @throws RipException occurs when getting the MicroVersion is failed
     */
    public static void validateMicroVersion(IChannel channel, StorageEntity storageEntity) throws RipException {
        StorageDeviceUtil.checkDkcMicroVersion(channel, supportMicroVersionMap, storageEntity);
    }

    /**
     * This function checks whether the specified SPM setting exists.
     * @param channel The Raid manager channel object
     * @param auth The authentication information
     * @param template template of SpmLdevWwnIscsi object.
     * @return true:if the specified SPM setting exists
     * @throws RipException Unexpected error occurs
     */
    public static boolean isExistSpmSetting(IChannel channel, Authentication auth, SpmLdevWwnIscsiTemplate template)
            throws RipException {
        Integer ldevId = template.getLdevId();
        // Same precedence as makeObjectId, so the check finds the object the ID names: the WWN
        // first, with the iSCSI name only as a fallback.
        String wwnOrIscsiName = template.getHostWwn();
        if (wwnOrIscsiName == null) {
            wwnOrIscsiName = template.getIscsiName();
        }
        // A fresh logic instance is created on each call, so this method does not share state with
        // the handler's own logic.
        GetSpmLdevWwnIscsiLogic logic = new GetSpmLdevWwnIscsiLogic();
        SpmLdevWwnIscsi spmLdev = logic.getSpmLdevWwnIscsi(channel, ldevId, wwnOrIscsiName, auth);
        return spmLdev != null;
    }

    /**
     * This API gets the base function name by VendorType.
     * @param vendorType Vendor type
     * @return Name of base function.
     */
    public static String getFunctionName(VendorType vendorType) {
        // Decided by VendorType.isHitachi(). The handler instead compares against the two Hitachi
        // vendor types directly, so the two can differ if isHitachi covers other types.
        if (vendorType.isHitachi()) {
            return SERVER_PRIORITY_MANAGER;
        } else {
            return PERFORMANCE_CONTROL;
        }
    }
}
