package com.elbelio.hscs.focus.rip.rest.handler.usergroup.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.base.EnumUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.enums.RoleName;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic.AddRemoveResourceGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.UserGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.UserGroupObjectIdModel;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * This Util class defines methods
 * for UserGroupValidator.
 *
 */
public class UserGroupValidatorUtil {

    /**
     * One static logger is shared by all validation methods; begin and end calls name the method
     * that logs.
     */
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(UserGroupValidatorUtil.class);

    /**
     * Validates the POST request body.
     * <p>
     * Checks the storage, the role names, the user group name length
     * (not more than 64), that role names are given, that
     * hasAllResourceGroup and resourceGroupIds are not combined, and
     * the resource group id values.
     *
     * @param info ValidationInfo
     * @throws RipException if validation fails
     */
    protected static void validatePOST(ValidationInfo info)
            throws RipException {
        final String METHOD_NAME = "validatePOST";
        logger.beginMethod(METHOD_NAME);

        // The storage check runs before the body is read, so an unsupported storage always yields
        // 404 even when the body is also invalid.
        checkSupportedStorage(info);

        UserGroup userGroup = (UserGroup) info.getRestQuery()
                .getBodyRootModel();

        Boolean allResourceGroup = userGroup.getHasAllResourceGroup();
        String[] roleName = userGroup.getRoleNames();
        Integer[] resourceGroupId = userGroup.getResourceGroupIds();
        String userGroupName = userGroup.getUserGroupId();
        validateRoleName(roleName, info);

        // ----------------------------------------------
        // Required Check for user group name.
        // ----------------------------------------------
        requiredCheckForUserGroupName(info, userGroupName);

        // Role names are optional in validateRoleName, which skips null, but POST requires them,
        // so both null and an empty array are rejected here after any given names have passed the
        // enum and duplicate checks.
        if (ArrayUtils.isEmpty(roleName)) {
            LogMsg resMsg = RipMessage.get()
                    .FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(resMsg, info.getRestQuery()
                            .getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }
        // ----------------------------------------------
        // Params Check hasAllResourceGroup true,resourceGroupIds must not be given
        // ----------------------------------------------
        if (((allResourceGroup != null) && allResourceGroup)
                && (resourceGroupId != null)) {
            LogMsg resMsg = RipMessage.get()
                    .FW_REST_VALIDATOR_INVALID_VALUES_COMBINATION(
                            "hasAllResourceGroup");
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(resMsg, info.getRestQuery()
                            .getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }

        validateResourceGroupIdValues(resourceGroupId, info);

        requiredCheckForUserGroupName(info, userGroupName);

    }

    /**
     * Validates the PUT request body.
     * <p>
     * Checks the storage and the role names, and that exactly one of
     * userGroupId, hasAllResourceGroup or roleNames is given.
     *
     * @param info ValidationInfo
     * @throws RipException if validation fails
     */
    protected static void validatePut(ValidationInfo info)
            throws RipException {

        UserGroup userGroup = (UserGroup) info.getRestQuery()
                .getBodyRootModel();

        String[] roleName = userGroup.getRoleNames();

        // The storage check runs before the role names are validated, so an unsupported storage
        // yields 404 before any body error can be reported.
        checkSupportedStorage(info);
        validateRoleName(roleName, info);
        String userGroupName = userGroup.getUserGroupId();
        Boolean isallresourcegroup = userGroup.getHasAllResourceGroup();

        // An empty roleNames array counts as absent, the same as null, so a body of only
        // "roleNames": [] falls into this error.
        if ((userGroupName == null) && (isallresourcegroup == null)
                && ArrayUtils.isEmpty(roleName)) {
            LogMsg resMsg = RipMessage.get()
                    .FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(resMsg, info.getRestQuery()
                            .getContext()));
            throw new RestException(400, msg);
        }

        // the result is 1 only when exactly one of the three values is given;
        // two or three given values yield 0 and are rejected

        int valueNotToBeThere = ((userGroupName == null) ? 0 : 1)
                ^ ((ArrayUtils.isEmpty(roleName)) ? 0 : 1)
                ^ ((isallresourcegroup == null) ? 0 : 1) ^
                // cancels the case where all three values are given
                (((userGroupName == null)
                        || ((ArrayUtils.isEmpty(roleName)))
                        || ((isallresourcegroup == null))) ? 0 : 1);

        // The XOR above yields 0 both when two or three of userGroupId, roleNames and
        // hasAllResourceGroup are given, so any such mix is rejected here; the all-absent case was
        // rejected just before with a different message.
        if (valueNotToBeThere == 0) {
            LogMsg bodyInputMsg = RipMessage.get()
                    .FW_REST_VALIDATOR_INVALID_COMBINATION();
            LogMsg msg = RipMessage.get()
                    .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(
                            bodyInputMsg, info.getRestQuery().getContext()));
            throw new RestException(400, msg);
        }

    }

    /**
     * Validates the add resource group action.
     * <p>
     * Checks resource group Id's values and Checks user group name validation
     *
     * @param info ValidationInfo
     * @throws RipException if validation fails
     */
    protected static void validatePutAdd(ValidationInfo info)
            throws RipException {

        checkSupportedStorage(info);

        // The action body wraps its fields in a parameters object, which is cast to the add/remove
        // template; the same template type is used for both add and remove.
        AddRemoveResourceGroupTemplate addremovertemplate =
                (AddRemoveResourceGroupTemplate) ((ActionTemplateBodyModel) info
                        .getRestQuery().getBodyRootModel())
                                .getParameters();

        Integer[] resourceGroupIds = addremovertemplate.getResourceGroupIds();
        String userGroupName = addremovertemplate.getUserGroupId();

        // A missing resourceGroupIds is rejected as a required parameter; an empty array gets past
        // this point and is rejected by validateResourceGroupIdValues as an invalid value.
        if (resourceGroupIds == null) {
            LogMsg Msg = RipMessage.get()
                    .FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(Msg, info.getRestQuery().getContext()));
            throw new RestException(400, msg);
        }

        validateResourceGroupIdValues(resourceGroupIds, info);

        requiredCheckForUserGroupName(info, userGroupName);

    }
    
    /**
     * Validates the remove resource group action.
     * <p>
     * Checks empty and negative values in resourceGroupId and
     * Checks user group name validation
     *
     * @param info ValidationInfo
     * @throws RipException if validation fails
     */    
    protected static void validatePutDelete(ValidationInfo info)
            throws RipException {

        checkSupportedStorage(info);
        
        AddRemoveResourceGroupTemplate addremovertemplate =
                (AddRemoveResourceGroupTemplate) ((ActionTemplateBodyModel) info
                        .getRestQuery().getBodyRootModel())
                           .getParameters();

        Integer[] resourceGroupIds = addremovertemplate.getResourceGroupIds();
        String userGroupName = addremovertemplate.getUserGroupId();
        
        // A missing resourceGroupIds is rejected as a required parameter; an empty array gets past
        // this point and is rejected by validateResourceGroupIdValues as an invalid value.
        if (resourceGroupIds == null) {
            LogMsg Msg = RipMessage.get()
                    .FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(Msg, info.getRestQuery().getContext()));
            throw new RestException(400, msg);
        }

        validateResourceGroupIdValues(resourceGroupIds, info);

        requiredCheckForUserGroupName(info, userGroupName);

    }

    /**
     * Validates the DELETE request.
     * <p>
     * Checks user group name validation.
     *
     * @param info ValidationInfo
     * @throws RipException if validation fails
     */    
    protected static void validateDelete(ValidationInfo info)
            throws RipException {
        
        UserGroupObjectIdModel userGroupObjectIdModel = (UserGroupObjectIdModel) info
                .getRestQuery().getObjectIdModel();
        
        String userGroupName  = userGroupObjectIdModel.getUserGroupObjectId();
        // The name comes from the object id in the URI, not from a body. Only its length is
        // checked, and only after the storage check has passed.
        checkSupportedStorage(info);        
        requiredCheckForUserGroupName(info, userGroupName);

    }

    /**
     * Validates the GET request.
     * <p>
     * Rejects X700 storages.
     *
     * @param info ValidationInfo
     * @throws RipException if validation fails
     */    
    protected static void validateGet(ValidationInfo info) throws RipException {
        // GET rejects only X700 storages through StorageModelUtil, so an R800 storage is refused
        // by the other methods here but not by GET.
        checkIsNotX700Storage(info);
    }

    /**
     * Validates role names.
     * <p>
     * validate roleNames, validate enum roles in the input,
     * validate roleNames are not duplicate.
     *
     * @param roleName
     * @param info ValidationInfo
     * @throws RipException if validation fails
     */    
    
    private static void validateRoleName(String[] roleName,
            ValidationInfo info)
                    throws RipException {
        if (roleName != null) {

            boolean isRoleNameValid = true;

            for (String rolenameinfo : roleName) {
                // Each entry must match a RoleName constant; the first unknown name stops the
                // loop, and the error message lists all the given names joined by commas.
                if (EnumUtil.enumOf(RoleName.class, rolenameinfo) == null) {
                    isRoleNameValid = false;
                    break;
                }
            }
            if (!isRoleNameValid) {
                LogMsg hostGroupMsg = RipMessage.get()
                        .FW_REST_VALIDATOR_INVALID_CHARACTER("roleNames",
                                StringUtils.join(roleName, ","));
                LogMsg msg = RipMessage.get()
                        .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil
                                .getMessage(hostGroupMsg,
                                        info.getRestQuery().getContext()));
                throw new ValidationException(msg);
            }

            checkDuplicateRoleName(roleName);

            // Duplicate role names are reported with the same invalid-character message as unknown
            // names. For example, ["A", "A"] is rejected even when "A" is a valid role.
            if (checkDuplicateRoleName(roleName)) {
                LogMsg poolMsg = RipMessage.get()
                        .FW_REST_VALIDATOR_INVALID_CHARACTER("roleNames",
                                StringUtils.join(roleName, ","));
                LogMsg msg = RipMessage.get()
                        .REST_REQ_BODY_INVALID_WITH_DETAIL(
                                ErrorUtil.getMessage(
                                        poolMsg,
                                        info.getRestQuery()
                                        .getContext()));
                throw new ValidationException(msg);

            }

        }
    }
    /**
     * Rejects the request for R700, HM700 and R800 storages.
     *
     * @param info ValidationInfo
     * @throws RestException if the storage is not supported
     */    

    private static void checkSupportedStorage(ValidationInfo info)
            throws RestException {
        // Unsupported storage series are answered with 404 instead of 400, so the API looks absent
        // for these models and the body is never examined.
        if (checkIsX700R800Storage(
                info.getRestQuery().getStorage().getModel())) {
            LogMsg msg = RipMessage
                    .get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                            info.getRestQuery().getRequestData().getContext()
                                    .getUriInfo().getPath().toString(),
                            info.getRestQuery().getContext()
                            .getOriginalHttpMethod(),
                            info.getRestQuery().getStorage().getDevId());
            throw new RestException(404, msg);
        }
    }
    /**
     * Checks whether the given storage is R700, HM700 or R800.
     *
     * @param storageModel
     * @return true if the storage series is R700, HM700 or R800
     */    

    public static boolean checkIsX700R800Storage(
            StorageModel storageModel){         

            // The series is compared by reference, which is sufficient for enum constants. A model
            // whose series is null returns false and is treated as supported.
            if (StorageSeries.R700 == storageModel.getSeries()
                    || StorageSeries.HM700 == storageModel.getSeries()
                    || StorageSeries.R800 == storageModel
                    .getSeries()) {
                return true;
            }
        return false;
    }
    
    /**
     * Rejects the request if the storage is X700.
     *
     * @param info ValidationInfo
     * @throws RestException if the storage is X700
     */    
    

    private static void checkIsNotX700Storage(ValidationInfo info)
            throws RestException {
        if (StorageModelUtil.checkIsX700Storage(
                info.getRestQuery().getStorage().getModel())) {
            LogMsg msg = RipMessage
                    .get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                            info.getRestQuery().getRequestData().getContext()
                                    .getUriInfo().getPath().toString(),
                            info.getRestQuery().getContext()
                            .getOriginalHttpMethod(),
                            info.getRestQuery().getStorage().getDevId());
            throw new RestException(404, msg);
        }
    }

    /**
     * Validates resource group ids.
     * <p>
     * Rejects an empty array, duplicate ids, null ids and ids
     * outside 0 to 1023.
     *
     * @param resourceGroupIds
     * @param info ValidationInfo
     * @throws RipException if validation fails
     */    

    private static void validateResourceGroupIdValues(
            Integer[] resourceGroupIds, ValidationInfo info)
                    throws RipException {

        final String METHOD_NAME = "validateResourceGroupIdValues";
        logger.beginMethod(METHOD_NAME);

        // An empty array is an invalid value, while a null array is skipped by every check in this
        // method. Callers that require the ids reject null before calling here.
        if ((null != resourceGroupIds) && (resourceGroupIds.length == 0)) {
            LogMsg resMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(
                    "resourceGroupIds",
                    StringUtils.join(resourceGroupIds, ","));
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(resMsg,
                            info.getRestQuery().getContext()));
            // Every rejection here is logged under this method name before the 400 is thrown,
            // while the checks in validatePut do not log.
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);

        }

        if ((null != resourceGroupIds) && (resourceGroupIds.length != 0)) {
            // checks duplicate values in array.
            for (int i = 0; i < resourceGroupIds.length; i++) {
                // A null entry makes checkDuplicate return false, so an array holding a null
                // passes this loop and is reported by the null check below instead of as a
                // duplicate. For example, [3, 3] fails here, while [3, null, 3] fails below with
                // "null".
                if (resourceGroupIds[i] != null
                        && checkDuplicate(resourceGroupIds)) {
                    LogMsg poolMsg = RipMessage.get()
                            .REST_HANDLER_INVALID_VALUE("resourceGroupIds",
                                    StringUtils.join(resourceGroupIds, ","));
                    LogMsg msg = RipMessage.get()
                            .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil
                                    .getMessage(poolMsg,
                                            info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(400, msg);
                }
            }
        }

        // Allowed ids run from 0 to 1023 inclusive. For example, -1 fails the minimum check, 1024
        // fails the maximum check, and 0 and 1023 pass.
        if ((null != resourceGroupIds) && (resourceGroupIds.length != 0)) {
            for (int i = 0; i < resourceGroupIds.length; i++) {
                // if Null values occur in resource group IDs
                // throws an error
                if (resourceGroupIds[i] == null) {
                    LogMsg journalMsg = RipMessage.get()
                            .REST_HANDLER_INVALID_VALUE("resourceGroupIds",
                                    "null");
                    LogMsg msg = RipMessage.get()
                            .REST_REQ_BODY_INVALID_WITH_DETAIL(
                                    ErrorUtil.getMessage(journalMsg,
                                            info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(400, msg);
                } else if (resourceGroupIds[i].intValue() < 0) {
                    LogMsg journalMsg = RipMessage.get()
                            .FW_REST_VALIDATOR_INVALID_MINVALUE(
                                    "resourceGroupIds", resourceGroupIds[i].intValue(), 0L);
                    LogMsg msg = RipMessage.get()
                            .REST_REQ_BODY_INVALID_WITH_DETAIL(
                                    ErrorUtil.getMessage(journalMsg,
                                            info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(400, msg);
                } else if (resourceGroupIds[i].intValue() > 1023) {
                    LogMsg journalMsg = RipMessage.get()
                            .FW_REST_VALIDATOR_INVALID_MAXVALUE(
                                    "resourceGroupIds", resourceGroupIds[i].intValue(),
                                    1023L);
                    LogMsg msg = RipMessage.get()
                            .REST_REQ_BODY_INVALID_WITH_DETAIL(
                                    ErrorUtil.getMessage(journalMsg,
                                            info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(400, msg);
                }

            }
        }
        logger.endMethod(METHOD_NAME);
    }
    /**
     * Checks the user group name.
     * <p>
     * userGroup length should not cross 64 characters
     *
     * @param info ValidationInfo
     * @param userGroupName
     * @throws RestException if validation fails
     */    
    
    private static void requiredCheckForUserGroupName(ValidationInfo info,
            String userGroupName)
            throws RestException {
        // A null name is not checked here. Only a length over 64 is rejected, so a 64-character
        // name passes and a 65-character name fails. Length is counted in Java chars.
        if ((userGroupName != null) && (userGroupName.length() > 64)) {
            LogMsg hostGroupMsg = RipMessage.get()
                    .FW_REST_VALIDATOR_INVALID_MAXNUM("userGroupName",
                            userGroupName, 64);
            LogMsg msg = RipMessage.get()
                    .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil
                            .getMessage(hostGroupMsg,
                                    info.getRestQuery().getContext()));
            throw new RestException(400, msg);
        }

    }
    /**
     * Finds duplicate values in an array that contains no null.
     *
     * @param resourceGroupId Array
     * @return true if a value occurs more than once
     */    

    private static boolean checkDuplicate(Integer[] resourceGroupId) {
        Set<Integer> temp = new HashSet<Integer>();

        // Nulls are excluded first because the loop below unboxes each Integer to int, which would
        // throw NullPointerException on a null entry.
        if (!Arrays.asList(resourceGroupId).contains(null)) {
            for (int i : resourceGroupId) {
                if (temp.contains(i)) {
                    return true;
                }
                temp.add(i);
            }
        }

        return false;
    }

    private static boolean checkDuplicateRoleName(String[] roleName) {
        Set<String> temp = new HashSet<String>();
        // When any entry is null, no duplicate is reported and the method returns false.
        if (!Arrays.asList(roleName).contains(null)) {
            for (String role : roleName) {
                if (temp.contains(role)) {
                    return true;
                }
                temp.add(role);
            }
        }

        return false;
    }
}
