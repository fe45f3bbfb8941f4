package com.elbelio.hscs.focus.rip.rest.handler.clpr.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceClprClass;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.logic.ClprTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.util.ClprUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Clpr;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ClprObjectIdModel;

import java.util.List;

/**
 * Validator for CLPR.
 */
public class ClprValidatorUtil {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ClprValidatorUtil.class);

	/**
	 * Verification at the time of the Put send.
	 * @param info Validation info
	 * @throws RipException RipException
	 */
	protected static void validatePut(ValidationInfo info) throws RipException {
		final String METHOD_NAME = "validatePut";
		logger.beginMethod(METHOD_NAME);

		// Both casts assume the request was routed to a CLPR object ID and a CLPR body; anything
		// else throws ClassCastException.
		ClprObjectIdModel clprId = (ClprObjectIdModel) info.getRestQuery().getObjectIdModel();

		Clpr clpr = (Clpr) info.getRestQuery().getBodyRootModel();
		// Upper limit validation cacheMemoryCapacity
		validateCacheMemoryCapacityMax(info);

		// Modify Parameter Specification Confirmation
		validateModifyParamaters(clpr, info.getRestQuery().getContext());

		// Read after the empty-body check, so at least one of the four modifiable fields is set.
		Long cacheCapacity = clpr.getCacheMemoryCapacity();
		Long residentCacheSize = clpr.getResidentCacheSize();
		Integer numberOfResidentExtents = clpr.getNumberOfResidentExtents();

		// Check if the resident cache is used for the storage that does not support resident cache
		validateUnsupportedAttribute(info, residentCacheSize, numberOfResidentExtents);

		// CLPR0 does not accept capacity or resident cache attributes
		if (clprId.getClprId().equals(0)) {
			// Only the first set field is named in the message, checked in order capacity,
			// resident size, extents.
			if (cacheCapacity != null || residentCacheSize != null || numberOfResidentExtents != null) {

				String msgParam = null;
				if(cacheCapacity != null) {
					msgParam = "cacheMemoryCapacity";

				} else if(residentCacheSize != null) {
					msgParam = "residentCacheSize";

				} else if(numberOfResidentExtents != null) {
					msgParam = "numberOfResidentExtents";
				}

				LogMsg clprMsg = RipMessage.get().REST_UNSUPPORTED_ATTRIBUTE(msgParam);

				LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(clprMsg, info.getRestQuery().getContext()));

				// Unlike the other failures, this one is also written to the method log before
				// throwing.
				logger.put(METHOD_NAME, msg);
				throw new RestException(400, msg);
			}
		}

	}

	/**
	 * Verification at the time of the Post.
	 * @param info Validation info
	 * @throws RipException RipException
	 */
	protected static void validatePost(ValidationInfo info) throws RipException {
		final String METHOD_NAME = "validatePost";

		// Unlike PUT, POST does not require any modifiable field; only the capacity limit and
		// resident-cache support are checked.
		logger.beginMethod(METHOD_NAME);

		// Upper limit validation cacheMemoryCapacity
		validateCacheMemoryCapacityMax(info);

		Clpr clpr = (Clpr) info.getRestQuery().getBodyRootModel();

		Long residentCacheSize = clpr.getResidentCacheSize();
		Integer numberOfResidentExtents = clpr.getNumberOfResidentExtents();

		// Check if the resident cache is used for the storage that does not support resident cache
		validateUnsupportedAttribute(info, residentCacheSize, numberOfResidentExtents);
	}

	/**
	 * Produces an error if the storage that does not support resident cache used the parameters below.
	 * Otherwise nothing to do.
	 * @param info Validation info
	 * @param residentCacheSize reserved cache size
	 * @param numberOfResidentExtents the number of reserved cache extents
	 * @throws RestException RestException
	 */
	private static void validateUnsupportedAttribute(ValidationInfo info, Long residentCacheSize, Integer numberOfResidentExtents)
			throws RestException {

		final String METHOD_NAME = "validateUnsupportedAttribute";
		// The finally block logs method end whether or not validation throws.
		try{

			// Sending either resident-cache field to a series without resident cache is rejected;
			// if both are sent, only residentCacheSize is named.
			if (!(ClprUtil.isSupportResidentCache(info.getRestQuery().getStorage().getModel().getSeries())) &&
					(residentCacheSize != null || numberOfResidentExtents != null)) {

				String msgParam = null;

				if (residentCacheSize != null) {
					msgParam = "residentCacheSize";
				} else if (numberOfResidentExtents != null) {
					msgParam = "numberOfResidentExtents";
				}

				LogMsg clprMsg = RipMessage.get().REST_UNSUPPORTED_ATTRIBUTE(msgParam);

				LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(clprMsg, info.getRestQuery().getContext()));

				throw new RestException(400, msg);
			}

		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * CLPR verify the Duplicate names.
	 * @param clprList CLPR class list
	 * @param template CLPR template
	 * @param isClprIdCheckNeed CLPR ID check
	 * @throws RestException RestException
	 */
	public static void validateClprName(List<RmiInterfaceClprClass> clprList, ClprTemplate template, boolean isClprIdCheckNeed)
			throws RestException {
		String newClprName = template.getVarClprName();

		// A null new name skips the check, so a request that leaves the name unchanged never
		// conflicts.
		if (newClprName != null) {
			for (RmiInterfaceClprClass rmiInterfaceClprClass : clprList) {
				if (newClprName.equals(rmiInterfaceClprClass.getClprName())) {
					// With ID checking on, a match against the CLPR's own number is accepted and
					// ends the scan, so renaming to the current name is allowed.
					if (isClprIdCheckNeed &&
							(template.getClprId().shortValue() == rmiInterfaceClprClass.getClprNumber())) {
						return;
					}
					LogMsg clprMsg = RipMessage.get().REST_CLPR_NAME_IS_ALREADY_USED(newClprName);
					throw new RestException(409, clprMsg);
				}
			}
		}

		return;
	}

	/**
	 * CLPR verify the Duplicate names.
	 * @param inputClpr CLPR template
	 * @param clprs CLPR list
	 * @param isClprIdCheckNeed CLPR ID check
	 * @throws RestException RestException
	 */
	public static void validateClprName(ClprTemplate inputClpr, List<Clpr> clprs, boolean isClprIdCheckNeed)
			throws RestException {
		// Unlike the RMI overload, this one has no null guard on the new name; a null name throws
		// NullPointerException.
		for (Clpr clpr : clprs) {
			// Match CLPR name
			if (inputClpr.getVarClprName().equals(clpr.getClprName())) {
				if (isClprIdCheckNeed &&
						(inputClpr.getClprId().equals(clpr.getClprId()))) {
					return;
				}
				LogMsg clprMsg = RipMessage.get().REST_CLPR_NAME_IS_ALREADY_USED(inputClpr.getVarClprName());
				throw new RestException(409, clprMsg);
			}
		}
	}

	/**
	 * Check the CLPR.
	 * @param targetClpr Target CLPR class
	 * @throws RestException RestException
	 */
	public static void validateTargetCLPR(RmiInterfaceClprClass targetClpr)
			throws RestException {

		// A missing CLPR gives 404 before any resource check.
		if (targetClpr == null) {
			LogMsg msg = RipMessage.get().REST_CLPR_DOES_NOT_EXIST();

			throw new RestException( 404, msg);
		}

		// Ignore CLPR0
		if (targetClpr.getClprNumber() != 0) {
			List<RmiInterfaceParityGroupIndex> pgIndexList = targetClpr.getPgIndexList();
			if ((pgIndexList != null) && (!pgIndexList.isEmpty())) {
				LogMsg msg = RipMessage.get().REST_CLPR_HAS_ASSOCIATED_RESOURCES(targetClpr.getClprNumber());
				throw new RestException(400, msg);
			}
		}
	}

	/**
	 * Modify Parameter Specification Confirmation.
	 * @param clpr CLPR
	 * @param context Query context
	 * @throws RestException RestException
	 */
	public static void validateModifyParamaters(Clpr clpr, QueryContext context) throws RestException {
		// A body with no modifiable field is rejected; the name alone is enough to pass.
		if (clpr.getClprName() == null && clpr.getCacheMemoryCapacity() == null &&
				clpr.getResidentCacheSize() == null && clpr.getNumberOfResidentExtents() == null) {

			// Output FW layer message
			LogMsg modifyClpr = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
			// Output REST layer message
			LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(modifyClpr, context));
			throw new RestException(400, msg);
		}
	}

	/**
	 * Upper limit validation cacheMemoryCapacity.
	 * @param info Validation info
	 * @throws RestException RestException
	 */
	private static void validateCacheMemoryCapacityMax(ValidationInfo info) throws RestException {

		// MAX value in multi node config.
		final long cacheMemoryCapacityMaxForMultiNode = 5449728;

		// MAX value in single node config.
		final long cacheMemoryCapacityMax = 2070528;

		Clpr clpr = (Clpr) info.getRestQuery().getBodyRootModel();

		// No capacity in the request means nothing to limit.
		Long requestCapacity = clpr.getCacheMemoryCapacity();
		if (requestCapacity == null) {
			return;
		}

		long capacityMax;
		// The limit depends on node layout: 5449728 for multi-node storage, 2070528 otherwise.
		if (ArchitectureAnalyzer.getInstance().hasMultiNodes(info.getRestQuery().getStorage())) {
			capacityMax = cacheMemoryCapacityMaxForMultiNode;
		} else {
			capacityMax = cacheMemoryCapacityMax;
		}

		// The maximum itself is allowed; only values strictly above it fail.
		if (requestCapacity > capacityMax) {
			// Output FW layer message
			LogMsg detailMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("cacheMemoryCapacity", requestCapacity, capacityMax);
			// Output REST layer message
			LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(detailMsg, info.getRestQuery().getContext()));
			throw new RestException(400, msg);
		}
	}

}
