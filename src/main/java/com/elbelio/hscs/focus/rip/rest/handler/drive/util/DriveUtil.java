/*
 * Static helpers for drive REST handlers. getFilterList turns the non-null fields of a
 * DriveQueryModel into attribute filters. parseDetailInfoTypeQuery checks the comma-separated
 * detailInfoType parameter against the types the target storage supports. getDriveLogicInstance
 * supplies the GetDriveLogic used for drive lookups. None of the methods keeps state between
 * calls.
 */
package com.elbelio.hscs.focus.rip.rest.handler.drive.util;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.enums.FilterTypes;
import com.elbelio.hscs.focus.rip.rest.handler.drive.logic.GetDriveLogic;
import com.elbelio.hscs.focus.rip.rest.query.v1.DriveQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;
import com.elbelio.hscs.focus.rip.rest.utils.FilterAttributeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;

public final class DriveUtil {

    /**
     * Private, so the class is used only through its static methods.
     */
    private DriveUtil() {
    }

    /**
     * This method returns the instance of GetDriveLogic 
     */
    public static GetDriveLogic getDriveLogicInstance() {
        // Returns a new object on each call; nothing is cached or shared.
        return new GetDriveLogic();
    }

    /**
     * This method will be used to create filter attribute list
     * @param driveQueryModel contains drive query details
     */
    public static ArrayList<FilterAttributeUtil> getFilterList(DriveQueryModel driveQueryModel) {

        // One filter is added per non-null field, in fixed order: type, speed, capacity, parity
        // group, usage type. If all of them are null, the list is empty. The model itself must not
        // be null, since it is dereferenced without a check.
        ArrayList<FilterAttributeUtil> filterList = new ArrayList<>();
        if (driveQueryModel.getDriveTypeName() != null) {
            FilterAttributeUtil driveTypeFilter = new FilterAttributeUtil();
            driveTypeFilter.setAttributeName("driveTypeName");
            driveTypeFilter.setAttributeValue(driveQueryModel.getDriveTypeName());
            driveTypeFilter.setFilterType(FilterTypes.STRING);
            filterList.add(driveTypeFilter);
        }
        if (driveQueryModel.getDriveSpeed() != null) {
            FilterAttributeUtil driveSpeedFilter = new FilterAttributeUtil();
            driveSpeedFilter.setAttributeName("driveSpeed");
            // Speed and capacity are stored as their toString text but tagged INTEGER, while the
            // other three fields are tagged STRING.
            driveSpeedFilter.setAttributeValue(driveQueryModel.getDriveSpeed().toString());
            driveSpeedFilter.setFilterType(FilterTypes.INTEGER);
            filterList.add(driveSpeedFilter);
        }
        if (driveQueryModel.getTotalCapacity() != null) {
            FilterAttributeUtil driveCapacityFilter = new FilterAttributeUtil();
            driveCapacityFilter.setAttributeName("totalCapacity");
            driveCapacityFilter.setAttributeValue(driveQueryModel.getTotalCapacity().toString());
            driveCapacityFilter.setFilterType(FilterTypes.INTEGER);
            filterList.add(driveCapacityFilter);
        }

        if (driveQueryModel.getParityGroupId() != null) {
            FilterAttributeUtil parityGroupIdFilter = new FilterAttributeUtil();
            parityGroupIdFilter.setAttributeName("parityGroupId");
            parityGroupIdFilter.setAttributeValue(driveQueryModel.getParityGroupId());
            parityGroupIdFilter.setFilterType(FilterTypes.STRING);
            filterList.add(parityGroupIdFilter);
        }

        if (driveQueryModel.getUsageType() != null) {
            FilterAttributeUtil usageTypeFilter = new FilterAttributeUtil();
            usageTypeFilter.setAttributeName("usageType");
            usageTypeFilter.setAttributeValue(driveQueryModel.getUsageType());
            usageTypeFilter.setFilterType(FilterTypes.STRING);
            filterList.add(usageTypeFilter);
        }

        return filterList;
    }

    /**
     * composes and returns the detailInfoType query object of the given Drive resource
     * @param context the query context used to render error messages
     * @param storageEntity the target storage
     * @param driveQueryModel the drive query holding detailInfoType
     */
    public static List<String> parseDetailInfoTypeQuery(QueryContext context, StorageEntity storageEntity,
            DriveQueryModel driveQueryModel) throws RestException {

        List<String> detailInfoTypeQuery = new ArrayList<>();
        // A null model, or a null or empty detailInfoType, returns an empty list, and
        // storageEntity is then never touched.
        if (driveQueryModel != null && StringUtils.isNotEmpty(driveQueryModel.getDetailInfoType())) {

            // Items are split on commas with no trimming, so " usageType" keeps its leading space
            // and later matches nothing.
            List<String> inputList = Arrays
                    .asList(driveQueryModel.getDetailInfoType().split(","));

            // check duplicate elements
            Set<String> set = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            set.addAll(inputList);
            // The set compares case-insensitively, so "usageType,USAGETYPE" leaves one entry
            // against two inputs and is rejected with 400.
            if (set.size() != inputList.size()) {
                LogMsg inputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(
                        "detailInfoType", driveQueryModel.getDetailInfoType());
                LogMsg msg = RipMessage.get()
                        .REST_REQ_QUERY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(inputMsg, context));
                throw new RestException(400, msg);
            }

            // Keys compare case-insensitively and each value is the canonical spelling, so a
            // request for "USAGETYPE" yields "usageType".
            Map<String, String> allowedDetailInfoMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

            // Add usageType and usedEnduranceIndicator only if supported for that arch
            if (ArchitectureAnalyzer.getInstance().compareReleaseDate(
                    storageEntity.getModel().getSeries(), StorageSeries.R800) >= 0) {
                // usageType is allowed when compareReleaseDate places the storage series at or
                // after R800, and usedEnduranceIndicator when it is at or after HM850. The two
                // checks are independent.
                allowedDetailInfoMap.put("usageType", "usageType");
            }

            if (ArchitectureAnalyzer.getInstance().compareReleaseDate(
                    storageEntity.getModel().getSeries(), StorageSeries.HM850) >= 0) {
                allowedDetailInfoMap.put("usedEnduranceIndicator",
                        "usedEnduranceIndicator");
            }

            // class is allowed only when ClassAndPairQueryUtil reports the storage supports that
            // parameter.
            if (ClassAndPairQueryUtil.isSupportedQueryParameter(storageEntity)) {
                allowedDetailInfoMap.put("class", "class");
            }

            //  compare the requested types with allowedDetailInfoMap
            for (String detailInfoType : inputList) {
                // Types not in the map, whether unknown or unsupported on this storage, are
                // dropped silently rather than rejected. The output keeps the request order, e.g.
                // "class,usageType" on a storage allowing both yields [class, usageType].
                String detailInfoValue = allowedDetailInfoMap.get(detailInfoType);
                if (detailInfoValue != null) {
                    detailInfoTypeQuery.add(detailInfoValue);
                }
            }
        }
        return detailInfoTypeQuery;
    }

}
