/*
 * Static checks behind the virtual storage validator. Every entry point first rejects storage
 * whose model StorageModelUtil reports as X700 with a 404. POST then also validates the body:
 * virtualModel must match the enum for the storage's vendor type, virtualSerialNumber must lie
 * between 1 and 99999999, and resourceGroupName must not be empty. Each failure is logged under
 * the calling method's name and raised as a RestException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.virtualStorage.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.enums.VirtualStorageModelEnum;
import com.elbelio.hscs.focus.rip.rest.model.v1.VirtualStorage;

/**
 * VirtualStorageValidatorUtil
 *
 */
public class VirtualStorageValidatorUtil {

	/** ロガー */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(VirtualStorageValidatorUtil.class);

	/** 最小値  */
	private static final int SERIAL_MIN = 1;

	/** 最大値 */
	private static final int SERIAL_MAX = 99999999;

	/**
	 * GET共通チェック
	 *
	 * @param info バリデーションに必要なデータ(Query Parameter など)
	 * @throws RipException 各REST APIで例外に詳細
	 */
	protected static void validateGET(ValidationInfo info) throws RipException {
		final String METHOD_NAME = "validateGET";
		// GET gets only the unsupported-storage check; no query parameters are examined.
		checkSupported(info, METHOD_NAME);
	}

	/**
	 * POST共通チェック
	 *
	 * @param info バリデーションに必要なデータ(Query Parameter など)
	 * @throws RipException 各REST APIで例外に詳細
	 */
	public static void validatePOST(ValidationInfo info) throws RipException {
		final String METHOD_NAME = "validatePOST";
		checkSupported(info, METHOD_NAME);

		// The body root model is cast to VirtualStorage, so a body parsed into any other type
		// fails here with ClassCastException.
		VirtualStorage virtualStorage = (VirtualStorage) info.getRestQuery().getBodyRootModel();

		//virtualModel
		if (VirtualStorageModelEnum.getEnumByDisplayName(virtualStorage.getVirtualModel(),
				 info.getRestQuery().getStorage().getVendorType()) == null) {
			// Reached when no VirtualStorageModelEnum entry has this display name for the
			// storage's vendor type, so a model name that is valid only for another vendor is also
			// rejected.
			LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("virtualModel", virtualStorage.getVirtualModel());
			logger.put(METHOD_NAME, msg);
			throw new RestException(400, msg);
		}

		//virtualSerialNumber
		int serial = Integer.parseInt(virtualStorage.getVirtualSerialNumber());
		// The serial is parsed by Integer.parseInt before any range check, so non-numeric or
		// out-of-int text throws NumberFormatException instead of a 400; "0" parses and fails this
		// minimum check, while "100000000" fails the maximum check below.
		if (serial < SERIAL_MIN) {
			LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MINVALUE("virtualSerialNumber", serial, (long) SERIAL_MIN);
			logger.put(METHOD_NAME, msg);
			throw new RestException(400, msg);
		}
		if (serial > SERIAL_MAX) {
			LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("virtualSerialNumber", serial, (long) SERIAL_MAX);
			logger.put(METHOD_NAME, msg);
			throw new RestException(400, msg);
		}

		//resourceGroupName
		if(virtualStorage.getResourceGroupName().length() == 0){
			// Only an empty name is rejected, and the value reported in the message comes from
			// getResourceGroupIds().
			LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("resourceGroupName", virtualStorage.getResourceGroupIds().toString());
			logger.put(METHOD_NAME, msg);
			throw new RestException(400, msg);
		}

	}

	/**
	 * DELETE共通チェック
	 *
	 * @param info バリデーションに必要なデータ(Query Parameter など)
	 * @throws RipException 各REST APIで例外に詳細
	 */
	public static void validateDELETE(ValidationInfo info) throws RipException {
		final String METHOD_NAME = "validateDELETE";
		// DELETE, like GET, gets only the unsupported-storage check.
		checkSupported(info, METHOD_NAME);
	}

	/**
	 * Shared by all three entry points; METHOD_NAME only labels the log entry with the caller's
	 * name.
	 */
	private static void checkSupported(ValidationInfo info,
			final String METHOD_NAME) throws RestException {
		if (StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
			// The 404 message carries the request URI path, the original HTTP method and the
			// storage device ID.
			LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(info.getRestQuery().getRequestData().getContext().getUriInfo().getPath(), info.getRestQuery().getContext().getOriginalHttpMethod(), info.getRestQuery().getStorage().getDevId());
			logger.put(METHOD_NAME, msg);
			throw new RestException(404, msg);
		}
	}
}
