/*
 * Fills version details of a LocalStorageDevice. getLocalStorage runs a local query on a RAID
 * manager channel, parses the grid output and copies the microcode version. setDetailedInfo uses
 * the JSON firmware interface for HM800, HM850 and HM900 series models; for other models it opens
 * a general channel and reads the detailed DKC microcode version from a local serial-number query,
 * turning the not-available placeholder into null. CLI failures that carry both SSB fields are
 * rethrown unchanged; other failures are mapped through an error-code selector to an HTTP status
 * and thrown as RestException unless that status is 200. getSvpIp chooses where the SVP address is
 * read from.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.SvpUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonFirmware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliRaidQry;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.selector.MsgIdSelector;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.Map;

/**
 * logic class for localstorage GET 
 *
 */
public class GetLocalStorageLogic {

    /**
     * Column-to-field mapping for CliRaidQry, built once per instance and shared by both CLI
     * queries.
     */
    private CliFieldMapping.CliJavaMapping<CliRaidQry> defs;

    public GetLocalStorageLogic() {
        defs = CliFieldMapping.createCliJavaMapping(CliRaidQry.class);
    }

    /**
     * get local storage info by raidcom command
     * 
     * @param session
     * @param localStorageDevice
     * @return
     * @throws RipException
     */
    public LocalStorageDevice getLocalStorage(IChannel session, LocalStorageDevice localStorageDevice)
        throws RipException {

        CliGridResultParser<CliRaidQry> stdout = new CliGridResultParser<>(defs);
        try {
            session.createRairQry().local().execute(stdout, 0);
            // Each row overwrites the previous value, so with several rows the last one wins; with
            // no rows the device keeps whatever version it had.
            for (CliRaidQry newStorage : stdout.getResources()) {
                localStorageDevice.setDkcMicroVersion(newStorage.getMicroVer());
            }

        } catch (RaidManagerException e) {
            //Create message ID
            LocalStorageMsgIdSelector localStorageMsgIdSelector = new LocalStorageMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            // The SSB code is rethrown as is only when it and both of its parts are present;
            // otherwise the error code is analysed here.
            if (e.getSsbCode() == null || ssbCode.getSsb1() == null || ssbCode.getSsb2() == null) {
                localStorageMsgIdSelector.errCodeAnalizer();
                LogMsg msg = localStorageMsgIdSelector.getMsg();
                int statusCode =
                    StatusCodeAnalyser.getHttpStatusCodeForCollection(localStorageMsgIdSelector.getErrorCode());
                // A status of 200 means the error is swallowed and the device is returned without
                // its version being set.
                if (statusCode != 200) {
                    throw new RestException(statusCode, msg, e);
                }
            } else {
                throw e;
            }
        }
        return localStorageDevice;
    }

    public void setDetailedInfo(RipManagerContext rip, Authentication auth, LocalStorageDevice localStorageDevice)
        throws RipException {
        // The JSON path reports whether it handled the model; a CLI channel is opened only when it
        // returns false.
        if (!setDetailedInfoByJson(auth, localStorageDevice)) {
            localStorageDevice.setDetailDkcMicroVersion(getDetailedDkcMicroVersion(rip, auth));
        }
    }

    public static boolean setDetailedInfoByJson(Authentication auth, LocalStorageDevice localStorageDevice)
        throws RipException {
        String model = localStorageDevice.getModel();
        StorageModel storageModel = StorageModelUtil.getStorageModel(model);
        switch (storageModel.getSeries()) {
        case HM800:
        case HM850:
        case HM900: {
            // DKCMAIN supplies the detailed DKC version, and C1GUM and C2GUM the versions of
            // controllers 1 and 2.
            Map<String, String> versionInfo = getDetailedInfoByJson(auth);
            localStorageDevice.setDetailDkcMicroVersion(versionInfo.get("DKCMAIN"));
            localStorageDevice.setCtl1MicroVersion(versionInfo.get("C1GUM"));
            localStorageDevice.setCtl2MicroVersion(versionInfo.get("C2GUM"));
            return true;
        }
        default:
            return false;
        }
    }

    private String getDetailedDkcMicroVersion(RipManagerContext rip, Authentication auth) throws RipException {
        // The channel is closed by try-with-resources whether the query returns or throws.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            String vrs = getDetailedDkcMicroVersionFromRaidMan(session);
            // A value that starts with the not-available placeholder becomes null, so the device
            // never stores the placeholder; a null value stays null.
            return (vrs != null && vrs.startsWith(LocalStorageConstants.DKC_MICRO_VERSION_NOT_AVAILABLE)) ? null : vrs;
        }
    }

    private String getDetailedDkcMicroVersionFromRaidMan(IChannel session) throws RipException {
        CliGridResultParser<CliRaidQry> stdout = new CliGridResultParser<>(defs);
        try {
            session.createRairQry().localSn().execute(stdout, 0);
            // No rows gives null; otherwise only the first row's version is used.
            if (stdout.getResources().isEmpty()) {
                return null;
            }
            return stdout.getResources().get(0).getMicroVersion();

        } catch (RaidManagerException e) {
            throwExceptionIfError(e);
        }
        // Reached only when throwExceptionIfError returned normally, that is, when the analysed
        // status was 200.
        return null;
    }

    /**
     * Runs the JSON FirmwareGet call, extracts the DKC and GUM versions from the firmware body,
     * and turns a JSON invocation failure into a RestException that depends on the storage's
     * vendor type.
     */
    @SuppressWarnings("resource")
    private static Map<String, String> getDetailedInfoByJson(Authentication auth) throws RestException {
        try (JsonClient client = new JsonClient(auth)) {

            JsonBody<?> getFirmwareResponse = client.execute(JsonInterface.FirmwareGet);
            JsonFirmware jsonFirmware = getFirmwareResponse.getBody(JsonFirmware.class);
            return JsonUtils.getDkcAndGumVersion(jsonFirmware);

        } catch (JsonInvocationException exp) {
            throw RestExceptionUtil.changeJsonErrorToRestException(exp, false, auth.getStorage().getVendorType());
        }
    }

    /**
     * Same classification as in getLocalStorage, but it uses the generic MsgIdSelector; it returns
     * normally when the status is 200.
     */
    private static void throwExceptionIfError(RaidManagerException e) throws RipException {
        SsbCode ssbCode = e.getSsbCode();

        // When SSB codes are present, throw exception as is.
        if (ssbCode != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
            throw e;
        }

        // make message corresponding to error code
        MsgIdSelector msgIdSelector = new MsgIdSelector(e);
        int statusCode = StatusCodeAnalyser.getHttpStatusCodeForCollection(msgIdSelector.getErrorCode());
        if (statusCode != 200) {
            throw new RestException(statusCode, msgIdSelector.getMsg(), e);
        }

    }

    /**
     * get SVP ip.
     * @param storage
     */
    public static String getSvpIp(StorageEntity storage) {
        // if product type is REST SVP and series is R900 or later,
        // SVP ip address is read from info2.dat
        final ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
        // Both conditions must hold; otherwise the SVP address stored on the entity is returned.
        if (analyzer.isSpecifiedProductType(ProductType.PLATFORM_REST_SVP)
            && analyzer.compareReleaseDate(storage.getModel().getSeries(), StorageSeries.R900) >= 0) {
            return SvpUtil.readIpAddressFromSvpInfo2Dat();
        } else {
            return storage.getSvpIp();
        }
    }
}
