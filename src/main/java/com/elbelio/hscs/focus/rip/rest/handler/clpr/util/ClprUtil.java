package com.elbelio.hscs.focus.rip.rest.handler.clpr.util;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.common.StorageErrorUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.base.RaidManagerErrorCode;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.ClprPermissionUtils;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.logic.ClprMsgIdSelector;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.logic.RaidManagerClprLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.Clpr;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.List;

/**
 * Util for CLPR.
 */
public class ClprUtil {
	/**
	 * Check to be available CLPR.
	 * @param clprId CLPR ID(0-0x1F)
	 * @param channel Channel
	 * @param vendorType Vendor type
	 * @return true : CLPR exists false : CLPR does not exist
	 * @throws RipException RipException
	 */
	public static boolean checkClprAvailable(Integer clprId, IChannel channel, VendorType vendorType) throws RipException {
		// A new logic object is built per call, so no state carries over between checks.
		RaidManagerClprLogic raidManagerClprLogic = new RaidManagerClprLogic();
		Clpr clpr = raidManagerClprLogic.executeGetClpr(clprId, true, channel, vendorType);

		// A null result from the lookup is the only signal of absence; any RaidManager failure
		// propagates as an exception rather than returning false.
		if (clpr == null) {
			return false;
		}

		return true;
	}

	/**
	 * Check the storage permissions.
	 * @param query RestQuery
	 * @param roleIds Role ID list
	 * @throws RestException If the user does not have the required roles
	 */
	public static void checkStoragePermissions(RestQuery query, final Integer[] roleIds) throws RestException {
		// Both authentication and storage come from the query; storage and its model must be
		// non-null or the series checks below throw.
		Authentication auth = query.getAuthentication();
		StorageEntity storage = query.getStorage();

		// Check if the operation is target
		// Storage of the HM700 and R700 series skips the role check.
		if (!StorageSeries.HM700.equals(storage.getModel().getSeries())
				&& !StorageSeries.R700.equals(storage.getModel().getSeries())
				&& !ClprPermissionUtils.hasUserMangementPermissionRoles(auth, roleIds, true)) {

			// Reached only when the storage is outside HM700 and R700 and the user lacks the
			// listed roles.
			LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
			throw new RestException(403, msg);
		}
	}

	/**
	 * Confirm whether a storage series supports resident cache.
	 * @param storageSeries Storage series
	 * @return true / false ( true: support the resident cache, false : do not support the resident cache)
	 */
	public static boolean isSupportResidentCache(StorageSeries storageSeries) {
		// A null series throws NullPointerException here, since switching on a null enum is not
		// allowed.
		switch(storageSeries) {
		case R800: case R700: case HM700:
			return true;

		default:
			return false;
		}
	}

	/**
	 * Return the maximum number of CLPR.
	 * @param storageModel Storage model
	 * @return Maximum number of CLPR
	 */
	public static int getMaxClprNumber(StorageModel storageModel) {
		// A null model throws NullPointerException before any case is tested.
		switch(storageModel) {
		case HM850XS:
			return 2;

		case HM850S0:
			return 6;

		case HM850S1:
			return 22;
		case HM850S2:
			return 32;
		case HM850M:
			return 32;
		case HM850H:
			return 32;

		case HM900HN:
		case HM900MN:
		case HM900SN:
			return 32;

		default:
			// Models not listed fail the assertion; the zero below is returned only if that
			// assertion does not throw.
			Assert.fail();
			break;
		}

		return 0;
	}

	/**
	 * Get CLPR corresponding to CLPR ID.
	 * @param clprId CLPR ID(0-0x1F)
	 * @param clprs CLPR list
	 * @return CLPR/null
	 * @throws RipException RipException
	 */
	public static Clpr getTargetClpr(Integer clprId, List<Clpr> clprs) throws RipException {
		// Returns the first match by ID, so with duplicate IDs later entries are never seen; an
		// entry with a null ID throws here.
		for(Clpr clpr : clprs) {
			if (clpr.getClprId().equals(clprId)) {
				return clpr;
			}
		}

		// can't find the CLPR
		return null;
	}

	/**
	 * Analyze the error of Raid Manager command.
	 * @param cause RaidManagerException
	 * @param isCollectionGet True: Get action isCollection, false: not Get action isCollection
	 * @param isPreparation True: processing of life cycle of request preparation, false: other
	 * @param vendorType Vendor type
	 * @param clpr0Name "CLPR (CLPR0)"
	 * @param clprName "CLPR"
	 * @param clprId CLPR ID (CLPR ID) (0 to 0x1F)
	 * @return Exception
	 */
	public static RipException executeErrorHandling(RaidManagerException cause, boolean isCollectionGet, boolean isPreparation, VendorType vendorType, String clpr0Name, String clprName, int clprId) {
		// Analyzing the error of Raid Manager command
		ClprMsgIdSelector clprMsgIdSelector = new ClprMsgIdSelector(cause);
		// Without both SSB parts the message selector has nothing to analyse, so the original
		// exception is returned unchanged.
		SsbCode ssbCode = cause.getSsbCode();
		if (ssbCode == null || ((ssbCode.getSsb1() == null) || (ssbCode.getSsb2() == null)) ) {
			// If error is not occurs Raid Manager command
			return cause;
		}

		clprMsgIdSelector.errCodeAnalizer(vendorType, clpr0Name, clprName, clprId);
		LogMsg msg = clprMsgIdSelector.getMsg();
		// When no CLPR-specific message matches, the raw cause is kept instead of wrapping it in a
		// REST error.
		if (msg == null) {
			return cause;
		}

		// If error occurred in Raid Manager command
		return new RestException(getStatusCode(clprMsgIdSelector.getErrorCode(), clprMsgIdSelector.getSsb1(), clprMsgIdSelector.getSsb2(), isCollectionGet, isPreparation), msg, cause);
	}

	/**
	 * Return the HTTP status code (including errCode to SsbCode analysis).
	 * @param errCode Error code
	 * @param ssb1 SSB1 error code
	 * @param ssb2 SSB2 error code
	 * @param isCollectionGet True: Get action isCollection, false: not Get action isCollection
	 * @param isPreparation True: processing of life cycle of request preparation, false: other
	 * @return HTTP status code
	 */
	private static int getStatusCode(String errCode, String ssb1, String ssb2, boolean isCollectionGet, boolean isPreparation) {
		// The invalid-argument code takes priority over every other mapping, including the SSB
		// check below.
		if ("EX_INVARG".equals(errCode)) {
			return 412;
		}
		// Return the HTTP status code corresponding to SSB2 = 7001
		if (StorageErrorUtils.matchesRaidManagerErrorCode(RaidManagerErrorCode.CODE_2E13_7001, ssb1, ssb2)) {
			return 400;
		}
		// Collection GETs use their own status mapping, and isPreparation is ignored on that path.
		if (isCollectionGet) {
			return StatusCodeAnalyser.getHttpStatusCodeForCollection(errCode);
		}
		return StatusCodeAnalyser.getHttpStatusCode(errCode, isPreparation);
	}
}
