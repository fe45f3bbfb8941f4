/*
 * Validates local copy requests before they are handled: the object ID, the body of a create
 * request, the parameters of a split action, and the query strings of list requests. Every method
 * is static and keeps no state apart from the shared logger. Each failed check logs a message
 * under its method's name and throws a RestException, mostly with HTTP status 400, so the first
 * failing rule ends validation. The private assertIs helper carries the repeated "must equal this
 * value or the combination is invalid" rule used by the create and split checks.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.CopyMode;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.ModifyPairTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.SplitLocalPairTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LocalCopyGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LocalCopyPairObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.LocalCopyGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.LocalCopyPairQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;
import com.elbelio.hscs.focus.rip.rest.utils.QueryParameterUtil;

import java.util.Objects;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

public class LocalCopyValidatorUtil {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(LocalCopyValidatorUtil.class);

	private LocalCopyValidatorUtil() {
		// nothing
	}

	/**
	 * validate
	 * 
	 * @param info
	 *            information
	 * @throws RipException
	 *             RipException
	 */
	public static void validate(ValidationInfo info) throws RipException {
		final String METHOD_NAME = "validate";

		ObjectIdModelBase objectBase = info.getRestQuery().getObjectIdModel();

		if (objectBase != null) {

			String pvolDeviceGroupName = null;
			String svolDeviceGroupName = null;

			// Only group and pair object IDs carry both device group names. Any other model type
			// leaves both names null and passes.
			if (objectBase instanceof LocalCopyGroupObjectIdModel) {
				pvolDeviceGroupName = ((LocalCopyGroupObjectIdModel) objectBase).getPvolDeviceGroupName();
				svolDeviceGroupName = ((LocalCopyGroupObjectIdModel) objectBase).getSvolDeviceGroupName();
			} else if (objectBase instanceof LocalCopyPairObjectIdModel) {
				pvolDeviceGroupName = ((LocalCopyPairObjectIdModel) objectBase).getPvolDeviceGroupName();
				svolDeviceGroupName = ((LocalCopyPairObjectIdModel) objectBase).getSvolDeviceGroupName();
			}

			// Rejects an ID whose primary and secondary device group names are identical, for
			// example both "dgA". A missing name on either side skips the comparison, and the
			// error quotes the raw object ID from the request.
			if (pvolDeviceGroupName != null && svolDeviceGroupName != null) {
				if (pvolDeviceGroupName.equals(svolDeviceGroupName)) {
					LogMsg msg = RipMessage.get()
							.REST_REQ_OBJECT_ID_INVALID(info.getRestQuery().getObjectId());
					logger.put(METHOD_NAME, msg);
					throw new RestException(400, msg);
				}
			}

		}
	}

	/**
	 * Validate for creating LC pair
	 * 
	 * @param info
	 *            information
	 * @throws RipException
	 *             RipException
	 */
	public static void validatePOST(ValidationInfo info) throws RipException {
		final String METHOD_NAME = "validatePOST";

		LocalPair pair = (LocalPair) info.getRestQuery().getBodyRootModel();

		// The body is assumed to be a LocalPair. The integer code is used only to reject an
		// unrecognized replicationType string before any combination rule runs.
		Integer replicationType = PairConstUtil.getLocalReplicationTypeInteger(pair.getReplicationType());

		if (replicationType == null) {
			LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("replicationType",
					pair.getReplicationType());
			logger.put(METHOD_NAME, msg);
			throw new RestException(400, msg);
		}

		// In NotSynchronized mode every option below must be absent. Giving any of them, even as
		// false, fails through assertIs with an invalid-combination error.
		if (CopyMode.NotSynchronized.is(pair.getCopyMode())) {
			assertIs(null, pair.getPvolMuNumber());
			assertIs(null, pair.getCopyPace());
			assertIs(null, pair.getIsConsistencyGroup());
			assertIs(null, pair.getConsistencyGroupId());
			assertIs(null, pair.getQuickMode());
			assertIs(null, pair.getAutoSplit());

			StorageSeries storage = info.getRestQuery().getStorage().getModel().getSeries();
			ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
			// The data-reduction force-copy flag must also be absent on series released before
			// R800 or belonging to HM800. On other series it may be given.
			if ((analyzer.compareReleaseDate(storage, StorageSeries.R800) < 0)
					|| analyzer.containsSpecifiedStorageSeries(storage, StorageSeries.HM800)) {
				assertIs(null, pair.getIsDataReductionForceCopy());
			}
		} else {

			// Only the NotSnapshot copy mode is allowed here
			if (pair.getCopyMode() != null && !CopyMode.NotSnapshot.is(pair.getCopyMode())) {
				// Reached for any non-null mode other than NotSnapshot; a null copy mode passes
				// this check.
				LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
				logger.put(METHOD_NAME, msg);
				throw new RestException(400, msg);
			}

			// MU Number is required when IsNewGroup is true
			if (pair.getIsNewGroupCreation() && pair.getPvolMuNumber() == null) {
				// For example, isNewGroupCreation=true with no pvolMuNumber fails here, and
				// isNewGroupCreation=false with pvolMuNumber=0 fails at the next check. The MU
				// number must therefore be given exactly when a new group is created.
				LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
				logger.put(METHOD_NAME, msg);
				throw new RestException(400, msg);
			}

			// Error if IsNewGroup is false but MU Number is specified.
			if (!pair.getIsNewGroupCreation() && pair.getPvolMuNumber() != null) {
				LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
				logger.put(METHOD_NAME, msg);
				throw new RestException(400, msg);
			}

			// Error if consistency Group ID is specified but IsConsistencyGroup
			// is false.
			if (pair.getConsistencyGroupId() != null
					&& (pair.getIsConsistencyGroup() == null || !pair.getIsConsistencyGroup())) {
				// An absent isConsistencyGroup counts as false, so a consistencyGroupId given on
				// its own is rejected.
				LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
				logger.put(METHOD_NAME, msg);
				throw new RestException(400, msg);
			}

		}

		// validate device group names

		// AutoGenerated PVol Device Group name cannot be equal to SVol Device Group name
		if (pair.getPvolDeviceGroupName() != null && pair.getSvolDeviceGroupName() == null
				&& PairConstUtil.chkAndCreateDeviceGroupName(pair.getSvolDeviceGroupName(), pair.getCopyGroupName(),
						false).equals(pair.getPvolDeviceGroupName())) {
			// Applies only when the SVol name is omitted. The helper's result for the null SVol
			// name, the copy group name and flag false must differ from the given PVol name.
			LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
			logger.put(METHOD_NAME, msg);
			throw new RestException(400, msg);
		}

		// AutoGenerated SVol Device Group name cannot be equal to PVol Device
		// Group name
		if (pair.getSvolDeviceGroupName() != null && PairConstUtil
				.chkAndCreateDeviceGroupName(pair.getPvolDeviceGroupName(), pair.getCopyGroupName(), true)
				.equals(pair.getSvolDeviceGroupName())) {
			// The helper receives the PVol name, which may be null, the copy group name and flag
			// true. A result equal to the given SVol name is rejected.
			LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
			logger.put(METHOD_NAME, msg);
			throw new RestException(400, msg);
		}

		// AutoSplit cannot be true when consistency group is true
		if (pair.getIsConsistencyGroup() != null && pair.getIsConsistencyGroup() && pair.getAutoSplit() != null
				&& pair.getAutoSplit()) {
			LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
			logger.put(METHOD_NAME, msg);
			throw new RestException(400, msg);
		}

		// Not to be specfied AutoSplit=false and IsQuickMode=true
		if (pair.getQuickMode() != null && (pair.getQuickMode()) && (pair.getAutoSplit() == null || !pair.getAutoSplit())) {
			// quickMode=true needs autoSplit to be explicitly true. Together with the previous
			// rule, quickMode=true with isConsistencyGroup=true always fails, because autoSplit
			// can then be neither true, false nor absent.
			LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
			logger.put(METHOD_NAME, msg);
			throw new RestException(400, msg);
		}

		// Not allowed combination
		if (pair.getPvolLdevId().equals(pair.getSvolLdevId())) {
			// A pair whose primary and secondary LDEV IDs are equal, for example both 100, is
			// rejected. The PVol LDEV ID is assumed to be present here.
			LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
			logger.put(METHOD_NAME, msg);
			throw new RestException(400, msg);
		}

	}

	/**
	 * Compares with Objects.equals, so a null expected value means "must be absent". Log entries
	 * from here appear under the name "is".
	 */
	private static void assertIs(Object expected, Object actual) throws RestException {
		final String METHOD_NAME = "is";
		if (Objects.equals(expected, actual) == false) {
			LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
			logger.put(METHOD_NAME, msg);
			throw new RestException(400, msg);
		}
	}

	/**
	 * Validate method for PUT method of LC Template
	 * 
	 * @param info
	 *            information
	 * @throws RipException
	 *             RipException
	 */
	@SuppressWarnings("unchecked")
	public static void validatePUT(ValidationInfo info) throws RipException {
		final String METHOD_NAME = "validatePUT";
		// For a split action the parameters are cast to SplitLocalPairTemplate, so that action's
		// body must carry that type. Any other action name passes without checks.
		ModifyPairTemplate template = ((ActionTemplateBodyModel<ModifyPairTemplate>) info.getRestQuery()
				.getBodyRootModel()).getParameters();
		String actionName = info.getRestQuery().getRequestData().getActionName();
		if ("split".equalsIgnoreCase(actionName)) {
			SplitLocalPairTemplate splitTemplate = (SplitLocalPairTemplate) template;
			/**
			 * Validate Specification of force split and CopyPace argument
			 */
			if (BooleanUtils.isTrue(splitTemplate.getForceSplit())) {
				// With forceSplit true, copyPace must be absent, and forceSuspend and quickMode
				// may be omitted or false but not true.
				assertIs(null, splitTemplate.getCopyPace());

				if (splitTemplate.getForceSuspend() != null) {
					assertIs(Boolean.FALSE, splitTemplate.getForceSuspend());
				}
				if (splitTemplate.getQuickMode() != null) {
					assertIs(Boolean.FALSE, splitTemplate.getQuickMode());
				}
			}

			// This rule holds whatever forceSplit is: forceSuspend=true with any copyPace is
			// rejected, while copyPace with forceSuspend false or absent passes.
			if (splitTemplate.getForceSuspend() != null && splitTemplate.getForceSuspend()
					&& splitTemplate.getCopyPace() != null) {
				LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
				logger.put(METHOD_NAME, msg);
				throw new RestException(400, msg);
			}
		}
	}

	/**
	 * validate for get method for LC pair
	 * 
	 * @param info
	 *            information
	 * @throws RipException
	 *             RipException
	 */
	protected static void validateGETForLocalCopyPair(ValidationInfo info) throws RipException {
		final String METHOD_NAME = "validateGETForLocalCopyPair";

		// Checked only when there is no object ID. The query model is assumed to be a
		// LocalCopyPairQueryModel, and its localCloneCopyGroupId is then mandatory.
		if (info.getRestQuery().getObjectIdModel() == null) {
			LocalCopyPairQueryModel localCopyPairQueryModel = (LocalCopyPairQueryModel)info.getRestQuery().getRequestData().getQueryModel();
			String copyGroupObjectId = localCopyPairQueryModel.getLocalCloneCopyGroupId();
			if(copyGroupObjectId == null){
				LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
				logger.put(METHOD_NAME, msg);
				throw new RestException(400, msg);
			}
			
			// String.split drops trailing empty parts, so "a,b," yields two parts and fails here.
			// "a,,b" yields three parts, but the empty middle one fails the pattern below.
			String[] copyGroupObjectIdElements = copyGroupObjectId.split(",");
			if(copyGroupObjectIdElements.length != 3){
				LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("localCloneCopyGroupId", copyGroupObjectId);
				logger.put(METHOD_NAME, msg);
				throw new RestException(400, msg);
			}

			for (int i = 0; i < copyGroupObjectIdElements.length; i++) {
				// The first character may not be a hyphen, but later ones may, because ",-/" forms
				// a range covering , - . and /. So "-x" is rejected and "x-y" is accepted.
				if (!copyGroupObjectIdElements[i].matches("^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*")) {
					LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("localCloneCopyGroupId", copyGroupObjectId);
					logger.put(METHOD_NAME, msg);
					throw new RestException(400, msg);
				}
			}
		}
	}

	/**
	 * Validation for Get Method of Local Copy Group
	 * 
	 * @param info
	 *            information
	 * @throws RipException
	 *             RipException
	 */
	public static void validateGETForLocalCopyGroup(ValidationInfo info) throws RipException {
		final String METHOD_NAME = "validateGETForLocalCopyGroup";

		// StringUtils.isEmpty treats both null and "" as a missing object ID, so the query checks
		// run in either case.
		if (StringUtils.isEmpty(info.getRestQuery().getObjectId())) {

			QueryModelBase queryModel = info.getRestQuery().getRequestData().getQueryModel();

			LocalCopyGroupQueryModel localCopyGroupQueryModel = null;

			if (!(queryModel instanceof LocalCopyGroupQueryModel)) {
				throw Assert.fail();
			}

			localCopyGroupQueryModel = (LocalCopyGroupQueryModel) queryModel;
			String detailInfoType = localCopyGroupQueryModel.getDetailInfoType();

			// detailInfoType is optional. When present it must be "pair" in any letter case and
			// must not be duplicated. Those two failures wrap the invalid-character message,
			// rendered for the request context, inside a query-invalid message.
			if (detailInfoType != null) {
				if (!"pair".equalsIgnoreCase(detailInfoType)) {
					LogMsg inputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("detailInfoType",
							detailInfoType);
					LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
							ErrorUtil.getMessage(inputMsg, info.getRestQuery().getContext()));
					logger.put(METHOD_NAME, msg);
					throw new RestException(400, msg);
				}

				if (QueryParameterUtil.isDupulicatedQueryParameter(detailInfoType)) {
					LogMsg inputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("detailInfoType",
							detailInfoType);
					LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
							ErrorUtil.getMessage(inputMsg, info.getRestQuery().getContext()));
					logger.put(METHOD_NAME, msg);
					throw new RestException(400, msg);
				}

				// Only values recognized as pair query parameters go on to the storage support
				// check.
				if (ClassAndPairQueryUtil.hasPairQueryParameter(detailInfoType)) {
					ClassAndPairQueryUtil.checkSupportedStorage(info.getRestQuery(), "detailInfoType", detailInfoType);
				}
			}
		}
	}
}
