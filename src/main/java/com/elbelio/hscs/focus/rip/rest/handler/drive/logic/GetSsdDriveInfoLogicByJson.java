/*
 * Adds SSD detail values read through a JSON interface to drives that were already built.
 * addDriveDetailInfo fetches the SSD detail list once and hands it to the inherited
 * addSsdDriveInfo. Both getSsdDriveInfoKey overrides return serial numbers, so a drive and an SSD
 * detail share a key exactly when their serial numbers are equal. addUsedEnduranceIndicatorToDrive
 * copies the endurance values into a drive.
 */
package com.elbelio.hscs.focus.rip.rest.handler.drive.logic;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSsdDriveInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSsdDriveInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.model.v1.Drive;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RestVersionUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Logic to get ssd drives info
 */
public class GetSsdDriveInfoLogicByJson extends AbstractGetDriveDetailInfoLogic<JsonSsdDriveInfoDetail> {

    @Override
    public void addDriveDetailInfo(List<Drive> drives, Authentication auth, boolean isEndurance, boolean isClass) throws RestException {
        // ssd drive info
        List<JsonSsdDriveInfoDetail> ssdInfoList = getSsdDriveInfoList(auth);

        // add ssd info
        addSsdDriveInfo(drives, ssdInfoList);
    }

    /**
     * Get ssd drive info
     *
     * @param auth
     * @return
     * @throws RestException
     */
    protected List<JsonSsdDriveInfoDetail> getSsdDriveInfoList(Authentication auth) throws RestException {
        // Unwraps the response body into its list of per-drive details.
        JsonSsdDriveInfo jsonSsdDriveInfo = getJsonSsdDriveInfo(auth);
        return jsonSsdDriveInfo.getInfo();
    }

    /**
     * Get ssd drive info
     *
     * @param auth
     * @return
     * @throws RestException
     */
    private static JsonSsdDriveInfo getJsonSsdDriveInfo(Authentication auth) throws RestException {
        // The client is closed by try-with-resources, and a JsonInvocationException is converted
        // using the storage's vendor type.
        try (JsonClient client = new JsonClient(auth)) {
            return getJsonSsdDriveInfo(client);
        } catch (JsonInvocationException exp) {
            throw RestExceptionUtil.changeJsonErrorToRestException(exp, false, auth.getStorage().getVendorType());
        }
    }

    /**
     * <h2>Execute SsdDriveInfo JsonInterface</h2>
     * 
     * @param client
     * @return JSON body
     * @throws JsonInvocationException
     */
    private static JsonSsdDriveInfo getJsonSsdDriveInfo(JsonClient client) throws JsonInvocationException, RestException {
        /* for HCS  */
        if (ArchitectureAnalyzer.getInstance().containsSpecifiedProductType(ProductType.HCS_REST, ProductType.PLATFORM_REST_MAPP)) {
            /* Check SsdDriveInfo can be executed */
            RestVersionUtil.checkJsonInterfaceExecutable(client, JsonInterface.SsdDriveInfo);
        }

        // On the HCS and platform product types, executability is checked first, and a failed
        // check surfaces as RestException before this call. The body is then cast to the SSD info
        // model.
        JsonBody<?> getJsonSsdDriveInfoResponse = client.execute(JsonInterface.SsdDriveInfo);
        return getJsonSsdDriveInfoResponse.getBodyWithCast(JsonSsdDriveInfo.class);
    }

    @Override
    protected String getSsdDriveInfoKey(JsonSsdDriveInfoDetail ssdDriveInfo) {
        // Uses the serial number as the key on the SSD detail side.
        return ssdDriveInfo.getSerialNumber();
    }

    @Override
    protected String getSsdDriveInfoKey(Drive drive) {
        // Uses the drive's serialNumber as the key. It is filled only when class details were
        // requested, so without it drives have no key to match on.
        return drive.getSerialNumber();
    }

    @Override
    protected void addUsedEnduranceIndicatorToDrive(Drive drive, JsonSsdDriveInfoDetail ssdDriveInfo) {
        // A null detail leaves the drive unchanged. Each value is set only when its string is
        // non-empty, and a non-numeric string makes Integer.valueOf throw NumberFormatException.
        if (ssdDriveInfo != null) {
            if (StringUtils.isNotEmpty(ssdDriveInfo.getUsedEnduranceIndicator())) {
                drive.setUsedEnduranceIndicator(Integer.valueOf(ssdDriveInfo.getUsedEnduranceIndicator()));
            }
            if (StringUtils.isNotEmpty(ssdDriveInfo.getUsedEnduranceIndicatorThreshold())) {
                drive.setUsedEnduranceIndicatorThreshold(Integer.valueOf(ssdDriveInfo.getUsedEnduranceIndicatorThreshold()));
            }
            if (StringUtils.isNotEmpty(ssdDriveInfo.getUsedEnduranceIndicatorWarningSIM())) {
                drive.setUsedEnduranceIndicatorWarningSIM(Integer.valueOf(ssdDriveInfo.getUsedEnduranceIndicatorWarningSIM()));
            }
        }
    }

}
