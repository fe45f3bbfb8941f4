/*
 * Checks LUN REST requests and throws a RestException with status 400 and a detailed message at
 * the first rule that fails. GET checks apply only to list queries, where there is no object ID
 * and a query model is present, and they depend on whether the storage supports the Salamander
 * proxy. POST checks read the body in a fixed order: LUN range, port count, port fields, volume
 * selection, and then combinations with a device group name.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.client.handler.SalamanderHttpClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LunObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.LunQueryModel;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class LunValidatorUtil {
    /**
     * Marks method entry in validateGET and logs each POST rejection before it is thrown.
     */
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(LunValidatorUtil.class);

    protected static void validateGET(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateGET";
        logger.beginMethod(METHOD_NAME);

        LunObjectIdModel objectIdModel = (LunObjectIdModel) info.getRestQuery().getObjectIdModel();
        LunQueryModel queryModel = (LunQueryModel) info.getRestQuery().getQueryModel();

        // A request with an object ID, meaning a single LUN, or one with no query model passes GET
        // validation unchecked.
        if (objectIdModel == null && queryModel != null) {
            String portId = queryModel.getPortId();
            Integer hostgroupnumber = queryModel.getHostGroupNumber();
            // Proxy-capable storages need portId plus either a single hostGroupNumber or a
            // non-empty host group number list.
            if (SalamanderHttpClient.isSupportSalamanderProxy(info.getRestQuery().getStorage().getModel())) {
                // Example: portId "CL1-A" with no hostGroupNumber and an empty list is rejected as
                // missing parameters.
                if (portId == null
                        || (hostgroupnumber == null
                                && ArrayUtils.isEmpty(queryModel.getHostGroupNumberList()))) {
                    LogMsg lunErrorMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                    LogMsg msg = RipMessage
                            .get()
                            .REST_REQ_QUERY_INVALID_WITH_DETAIL(
                                    ErrorUtil.getMessage(lunErrorMsg, info.getRestQuery().getContext()));

                    throw new RestException(400, msg);

                } else if (hostgroupnumber != null && queryModel.getHostGroupNumberList() != null) {
                    LogMsg lunErrorMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                    LogMsg msg = RipMessage
                            .get()
                            .REST_REQ_QUERY_INVALID_WITH_DETAIL(
                                    ErrorUtil.getMessage(lunErrorMsg, info.getRestQuery().getContext()));

                    throw new RestException(400, msg);

                }
            } else {
                // Other storages need portId and a single hostGroupNumber, and the list form is
                // not considered here.
                if (portId == null || hostgroupnumber == null) {
                    LogMsg lunErrorMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                    LogMsg msg = RipMessage
                            .get()
                            .REST_REQ_QUERY_INVALID_WITH_DETAIL(
                                    ErrorUtil.getMessage(lunErrorMsg, info.getRestQuery().getContext()));

                    throw new RestException(400, msg);

                }
            }
        }
    }

    protected static void validatePOST(ValidationInfo info) throws RipException {

        final String METHOD_NAME = "validatePOST";
        // RestQueryよりボディーを取得する
        Lun lunBodyModel = (Lun) info.getRestQuery().getBodyRootModel();

        // POSTの実行条件において、引数の組み合わせが同時使用不可の場合に例外をスロー

        String portId = lunBodyModel.getPortId();
        // portId and portIds are two ways to give ports, and the checks below allow at most one of
        // them.
        String[] portIds = lunBodyModel.getPortIds();
        Integer ldevId = lunBodyModel.getLdevId();
        String deviceGroupName = lunBodyModel.getDeviceGroupName();
        Integer lun = lunBodyModel.getLun();
        LogMsg msg;

        // The range check runs only when a LUN number is present in the body.
        if (lun != null) {

            // Upper LUN limit for storages without the extended LUN range.
            long previousLunMaxValue = 2047L;

            //R800を基準にする
            boolean isSupportIncreaseLun = (ArchitectureAnalyzer.getInstance().compareReleaseDate(info.getRestQuery().getStorage().getModel().getSeries(), StorageSeries.R800) > 0) && (ArchitectureAnalyzer.getInstance().isRaidSeries(info.getRestQuery().getStorage()));

            // The extended range needs both a series released later than R800 and a RAID series
            // storage. Example: lun 2048 without it fails with a max-value message naming 2047,
            // while 2047 passes.
            if (!isSupportIncreaseLun && lun > previousLunMaxValue) {
                LogMsg detailMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("lun", lun.intValue(), previousLunMaxValue);
                msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(detailMsg,
                        info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(400, msg);
            }

        }

        // Up to 6 port IDs are allowed; 7 or more gives 400 with the actual count and the limit.
        if (portIds != null && portIds.length > 6) {
            LogMsg invalidNumMsg = RipMessage.get().REST_HANDLER_INVALID_OBJECT_NUMBER("portIds",
                    lunBodyModel.getPortIds().length, 6L);
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(invalidNumMsg,
                    info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }

        // portId and portIds together are rejected, and the message shows the array in
        // Arrays.toString form, such as "[CL1-A, CL2-A]".
        if (portId != null && portIds != null) {
            LogMsg parallelExcecutionMessage = RipMessage.get().REST_HANDLER_JOB_INVALID_VALUE_COMBINATION(
                    "portId", portId, "portIds", Arrays.toString(portIds));
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(parallelExcecutionMessage,
                    info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }

        // An empty portIds array with no portId counts as missing ports. When both are absent,
        // this rule does not fire.
        if (portId == null && portIds != null && portIds.length == 0) {
            LogMsg logMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(logMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }

        // Exactly one of ldevId and deviceGroupName must be given: this rule rejects neither, and
        // the next rejects both.
        if (ldevId == null && deviceGroupName == null) {
            LogMsg innerMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }

        if (ldevId != null && deviceGroupName != null) {
            LogMsg innerMsg = RipMessage.get().REST_HANDLER_JOB_INVALID_VALUE_COMBINATION(
                    "ldevId", ldevId.toString(), "deviceGroupName", deviceGroupName);
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }

        // A device group name cannot be combined with lun, and the next rule also rejects it with
        // portIds, while a single portId is still allowed.
        if (lun != null && deviceGroupName != null) {
            LogMsg innerMsg = RipMessage.get().REST_HANDLER_JOB_INVALID_VALUE_COMBINATION(
                    "lun", lun.toString(), "deviceGroupName", deviceGroupName);
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }

        if (portIds != null && deviceGroupName != null) {
            LogMsg innerMsg = RipMessage.get().REST_HANDLER_JOB_INVALID_VALUE_COMBINATION(
                    "portIds", Arrays.toString(portIds), "deviceGroupName", deviceGroupName);
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }
    }

}
