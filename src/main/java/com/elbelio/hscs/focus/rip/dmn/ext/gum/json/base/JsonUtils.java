/*
 * Helpers for the JSON interface: they check HTTP responses and storage error codes, map failures
 * to typed invocation exceptions, read DKCMAIN and GUM versions from firmware details, and convert
 * between Boolean and "1"/"0" strings. The checkResponse and checkDownloadResponse methods run the
 * status check first and the error-code check second, and every failure ends up in one of the
 * createException overloads. Those overloads pick a retryable, authentication or
 * synchronization-failure subclass, so callers can branch on the exception type. The only shared
 * state is a static logger and a static Jackson ObjectMapper.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.common.StorageErrorInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.common.StorageErrorUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.logic.JsonClientLogicFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.IJsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonFirmware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonFirmwareDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.Tuple;
import com.elbelio.hscs.focus.rip.fw.http.HttpCommunicationException;
import com.elbelio.hscs.focus.rip.fw.http.HttpInitializationException;
import com.elbelio.hscs.focus.rip.fw.http.HttpRequestDataSetupException;
import com.elbelio.hscs.focus.rip.fw.http.HttpResponseAnalysisException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpResponse;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.MapType;
import org.codehaus.jackson.map.type.TypeFactory;

@SuppressWarnings("rawtypes")
public class JsonUtils {
	private static final ICommonLogger logger = CommonLoggerFactory.getLogger(JsonUtils.class);


	/**
	 * Public keys of the map returned by getDkcAndGumVersion: one for the DKC version and one for
	 * each of the two controller GUM versions.
	 */
	public static final String DKCMC_VRSKEY = "DKCMAIN";

	public static final String C1GUM_VRSKEY = "C1GUM";

	public static final String C2GUM_VRSKEY = "C2GUM";

	/**
	 * Detail types matched against JsonFirmwareDetail.getType() when scanning firmware details.
	 */
	private static final String DKC_MICRO_VERSION_TYPE = "DKCMAIN";

	private static final String FIRMWARE_MICRO_VERSION_TYPE = "GUM";


    /**
     * A single mapper shared by all callers through getMapRepresentation.
     */
    private static final ObjectMapper mapper = new ObjectMapper();

    public static LinkedHashMap<String, String> getMapRepresentation(JsonNode jn) throws IOException, JsonProcessingException {
        // LinkedHashMap keeps the JSON field order, and String values make Jackson coerce each
        // field to text.
        MapType mapType = TypeFactory.defaultInstance().constructMapType(LinkedHashMap.class, String.class, String.class);
        return mapper.readValue(jn, mapType);
    }

	public static void checkResponse(JsonHttpResponse<JsonBody, ModelBase> response,IJsonInterface jsonInterface)
			throws JsonInvocationRetryableException, JsonInvocationException {
		checkStatusCode(response);

		JsonBody<?> body = response.getNormalModeledBody();
		String errorCode = body.getHeader().getReturnCode();
		checkErrorCode(errorCode, body, jsonInterface);
	}

	/**
	 * For this overload the whole response body is the return code, so a body that does not parse
	 * as an error code fails with the generic internal error.
	 */
	public static void checkResponse(RipHttpResponse response,IJsonInterface jsonInterface)
			throws JsonInvocationRetryableException, JsonInvocationException {
		checkStatusCode(response);

		String errorCode = response.getBody();
		checkErrorCode(errorCode, null, jsonInterface);

	}

	/**
	 * A download passes with a null body and a non-null byte stream; a non-null body is taken to
	 * be an error code and passes only if it parses to 200000.
	 */
	public static void checkDownloadResponse(RipHttpResponse response) throws JsonInvocationRetryableException, JsonInvocationException{
		checkStatusCode(response);
		if(response.getBody() != null){
			checkErrorCode(response.getBody(),null, null);
		}
		else if(response.getStreamByteArray() == null){
			throw createException();
		}
		return;
	}


	/**
	 * Any status other than 200 fails, including other 2xx codes; createException(int) chooses the
	 * exception type from the code.
	 */
	private static void checkStatusCode(RipHttpResponse response) throws JsonInvocationException {
		if (200 != response.getStatusCode()) {
			throw createException(response.getStatusCode());
		}
	}

	/**
	 * A code that StorageErrorUtils cannot parse fails with the generic internal error. Otherwise
	 * only 200000 is success, plus 200100 for DeleteUserGroup. The body is passed on so the
	 * exception can carry the response.
	 */
	private static void checkErrorCode(String errorCode,JsonBody<?> body,IJsonInterface jsonInterface)throws JsonInvocationRetryableException, JsonInvocationException {
		StorageErrorInfo errorInfo = StorageErrorUtils.parseErrorCode(errorCode);
		if (errorInfo == null) {
			throw createException();
		}
		// DeleteUserGroup also accepts error number 200100 as success
		if(jsonInterface!= null && JsonInterface.DeleteUserGroup == jsonInterface && 200100 == errorInfo.getErrorNumber()){
			return;
		}
		 else if (200000 != errorInfo.getErrorNumber()) {
			throw createException(errorInfo , body);
		}
	}

	/**
	 * Reads the current version of the first GUM detail and checks it against supportMicroVersion.
	 * It fails with an unexpected-error RipException when no GUM detail exists.
	 */
	public static boolean isSupportedGumVersion(JsonFirmware firmware, String supportMicroVersion) throws RipException {
		final String METHOD_NAME = "isSupportedGumVersion";

		String gumVersion = null;

		for (JsonFirmwareDetail detail : firmware.getDetails()) {
			if (FIRMWARE_MICRO_VERSION_TYPE.equals(detail.getType())) {
				gumVersion = detail.getCurrent();
				break;
			}
		}
		if (gumVersion == null) {
			LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("gumVersion=null");
			logger.put(METHOD_NAME, logMsg);

			throw new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
		}

		LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_TRACE("GUM Version:" + gumVersion);
		logger.putTrace(METHOD_NAME, msg);

		String ctl1VersionStr = null;

		// For a value like "x:v1 y:v2", ctl[0] is "x:v1" and ctl1[1] is "v1"; when StorageUtil
		// rejects v1 with a RipException, the second controller's "v2" is checked instead.
		if (gumVersion.contains(":")) {
			String[] ctl = gumVersion.split(" ", 0);
			String[] ctl1 = ctl[0].split(":", -1);
			ctl1VersionStr = ctl1[1];

			try {
				return StorageUtil.isSupportedMicroVersion(ctl1VersionStr, supportMicroVersion);
			} catch (RipException e) {
				String[] ctl2 = ctl[1].split(":", -1);
				String ctl2VersionStr = ctl2[1];
				return StorageUtil.isSupportedMicroVersion(ctl2VersionStr, supportMicroVersion);
			}
		}
		else{
			ctl1VersionStr = gumVersion;
			return StorageUtil.isSupportedMicroVersion(ctl1VersionStr, supportMicroVersion);
		}
	}

	/**
	 * HTTP exception subtypes are mapped to retryable or non-retryable invocation exceptions. A
	 * retryable exception wraps the JsonInvocationException, which wraps the original, so the
	 * original HTTP exception is its cause's cause.
	 */
	public static JsonInvocationException translateException(Exception ex) {
		if(ex instanceof HttpInitializationException){
			return translateException((RipHttpException)ex);
		}else if(ex instanceof HttpRequestDataSetupException){
			// The class comparison is exact, so an IOException subclass as cause leaves the setup
			// failure non-retryable.
			if(ex.getCause() != null && ex.getCause().getClass() == IOException.class){
				return new JsonInvocationRetryableException(translateException((RipHttpException)ex));
			}else{
				return translateException((RipHttpException)ex);

			}
		}else if(ex instanceof HttpCommunicationException){
			return new JsonInvocationRetryableException(translateException((RipHttpException)ex));
		}else if(ex instanceof HttpResponseAnalysisException){
			return new JsonInvocationRetryableException(translateException((RipHttpException)ex));
		}else{
			LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
			return new JsonInvocationException(msg,ex);

		}
	}

	private static JsonInvocationException translateException(RipHttpException ex) {
		LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
		return new JsonInvocationException(msg,ex);
	}

	public static JsonInvocationException createException() {
		LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
		return new JsonInvocationException(msg);
	}

	/**
	 * The synchronization check runs first, so a code listed as both a synchronization failure and
	 * retryable yields JsonSynchronaizationFailureException.
	 */
	public static JsonInvocationException createException(StorageErrorInfo storageErrorInfo, JsonBody<?> body) {

		String errorCode = StorageErrorUtils.getErrorCode(storageErrorInfo);
		LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_ERROR_WITH_ERRORCODE(errorCode);

		JsonInvocationException e = null;

		if (body != null) {
			e = new JsonInvocationException(storageErrorInfo, msg, body);
		}
		else {
			e = new JsonInvocationException(storageErrorInfo, msg);
		}
		if(isSynchronizationFailed(errorCode)) {
			return new JsonSynchronaizationFailureException(e);
		} else if(shouldRetry(errorCode)) {
			return new JsonInvocationRetryableException(e);
		}
		else {
			return e;
		}
	}

	/**
	 * An IllegalArgumentException from the code-set lookup counts as no match.
	 */
	private static boolean isSynchronizationFailed(String errorCode) {
		try {
			if( JsonConstants.SYNCHRONIZATION_FAILURE_RETURN_CODES.contains(errorCode)) {
				return true;
			}
		} catch (IllegalArgumentException iae) {
		}
		return false;
	}

	private static boolean shouldRetry(String errorCode) {
		try {
			return JsonConstants.RETRYABLE_RETURN_CODES.contains(errorCode);
		}catch (IllegalArgumentException iae) {
		}
		return false;
	}

	/**
	 * 401 always gives JsonAuthenticationException. Codes below 400 (for example 302) report an
	 * unsupported status value, and 400 or above report an internal error.
	 */
	public static JsonInvocationException createException(int statusCode) {
		LogMsg msg = null;
		if (401 == statusCode) {
			msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
			return new JsonAuthenticationException(statusCode, msg);
		}
		if (statusCode < 400) {
			msg = RipMessage.get().DMN_RECEIVE_UNSUPPORTED_INFO("statusCode", String.valueOf(statusCode));
		} else if (400 <= statusCode) {
			msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
		}
		return new JsonInvocationException(statusCode, msg);

	}

	/**
	 * Encodes true as "1" and false as "0".
	 */
	public static String generateJsonBooleanString(Boolean isEnabled) {
		if(isEnabled)
			return "1";

		return "0";
	}

	/**
	 * Only "1" decodes to TRUE; null, "0" and any other text decode to FALSE.
	 */
	public static Boolean generateBooleanValue(String jsonBoolean) {
		if("1".equalsIgnoreCase(jsonBoolean)){
			return Boolean.TRUE;
		}else{
			return Boolean.FALSE;
		}
	}

	/**
	 * Both conditions must hold: the product type is PLATFORM_REST_GUM and the analyzer allows
	 * SVP-less operation for this storage.
	 */
	public static boolean isGumAuthEnvironment(StorageEntity strg){
		ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();

		if(analyzer.isSpecifiedProductType(ProductType.PLATFORM_REST_GUM) && analyzer.allowsSvpLess(strg)){
			return true;
        }

		return false;
	}

	public static String getJsonAccessIp(StorageEntity strg) throws JsonInvocationException {
		return JsonClientLogicFactory.getInstance(strg, false).getJsonAccessIpAddress(strg);
	}

	/**
	 * Builds a map with the DKCMAIN key and both GUM keys. A GUM value of "?" or empty is stored
	 * as null, but the key still counts toward the size check.
	 */
	public static Map<String, String> getDkcAndGumVersion(JsonFirmware firmware) throws JsonInvocationException {
	  final String METHOD_NAME = "getDkcAndGumVersion";

		Map<String, String> versionInfo = new HashMap<String, String>();

		for (JsonFirmwareDetail detail : firmware.getDetails()) {
			if (DKC_MICRO_VERSION_TYPE.equals(detail.getType())) {
				versionInfo.put(DKCMC_VRSKEY, detail.getCurrent());
			}
			else if (FIRMWARE_MICRO_VERSION_TYPE.equals(detail.getType())) {
				Tuple<String, String> gumVers = divideGumVersion(detail.getCurrent());

				versionInfo.put(C1GUM_VRSKEY, (isApplicableGumVersion(gumVers.getFirst())) ? gumVers.getFirst() : null);

				versionInfo.put(C2GUM_VRSKEY, (isApplicableGumVersion(gumVers.getSecond())) ? gumVers.getSecond() : null);

			}
		}

        // A null value still counts as an entry. A missing DKCMAIN or GUM detail leaves fewer than
        // three keys and raises an unexpected error. Repeated detail types overwrite earlier
        // values.
        if(versionInfo.size() != 3) {
			LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Can not collect version infomation.");
			logger.put(METHOD_NAME, logMsg);

			throw new JsonInvocationException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
        }

		return versionInfo;
	}



	/**
	 * " a:1 b:2 " gives ("1","2"), and "a: b:2" gives ("","2"). A string that does not match the
	 * two-controller form, such as "1.0", is returned as both parts.
	 */
	private static Tuple<String, String> divideGumVersion(String gumVersion) {

		// Splits "<ctl>:<version> <ctl>:<version>" into the two controller versions
		Pattern p = Pattern.compile("^\\s*[^:\\s]+:([^:\\s]*)\\s+[^:\\s]+:([^:\\s]*)\\s*$");
		Matcher m = p.matcher(gumVersion);

	    if(m.matches()) {
	        return new Tuple<String, String>(m.group(1), m.group(2));
	    }
	    else {
	    	return new Tuple<String, String>(gumVersion, gumVersion);
	    }
	}


	/**
	 * Rejects an empty string and "?" as not usable.
	 */
	private static boolean isApplicableGumVersion(String gumVersion){

		if ((gumVersion.isEmpty()) || (gumVersion.equals("?"))) {
			return false;
		}
		return true;

	}
}
