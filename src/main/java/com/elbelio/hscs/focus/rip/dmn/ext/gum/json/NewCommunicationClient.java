package com.elbelio.hscs.focus.rip.dmn.ext.gum.json;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationRetryableException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClientBase;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClientFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonErrorCode;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.DkcFcgsHba;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.DkcFcgsSwitch;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.DkcFcgsSymbol;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.NCCommonModelConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.AbstractNCBinaryHandle;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_pulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCCodeForm;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCCollectionItem;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCDummyStructItem;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCForm;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCFormItem;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCNameForm;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCResponseBody;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.constants.ResourceGroupNCConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.errx_cfmon_list_datt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.hm900.rcft_eqrestHM900;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.hm900.rcft_eqrestHM900MNSN;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.hm900.rcft_phrestHM900;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.hm900.rcft_phrestHM900MNSN;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.isdt_hostlogint;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.qcst_pairdispt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900.rcft_eqrestR900;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900.rcft_lmcptR900;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900.rcft_phrestR900;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_cfrevt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_eqhdvt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_eqrest;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_fxhdv_dwnt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_hstgrsg_upt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_iscsi_initiator_upt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_iscsi_target_upt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_ldvrsg_upt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_lmcpt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_lunsect_dwnt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_phrest;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_prtrsg_upt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_rsginft;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_rsgrscrefdau;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_rsgrscrefhdt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_vdkcldevt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_vdvrsg_upt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_vid_vdkcboxmngt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcxt_cmd_tblt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.tpct_hostlogint;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.TrafficTicket;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>Implements JSON API invocation by using JSON communication client common modules.
 * </p>
 * 
 * <p>This class owns the instance of {@link JsonClientBase}, and delegates JSON invocation to it.<br>
 * Target module will be determined based on the storage type specified in the constructor.
 * </p>
 * 
 *
 */
public class NewCommunicationClient implements AutoCloseable {

	/**
	 * Constants
	 */
	// logger
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(NewCommunicationClient.class);

	// maximum retry count
	static final int MAX_RETRY_COUNT = 3;

	// retryable return codes
	private static final Set<JsonErrorCode> retryableCodes = new HashSet<JsonErrorCode>();
	static {
		// These are the only JSON API return codes that checkAndHandleException turns into
		// JsonInvocationRetryableException.
		retryableCodes.add(JsonErrorCode.CODE_30863_200008);
		retryableCodes.add(JsonErrorCode.CODE_30762_204030);
	}

	// Traffic control parameters
	protected static final int PERMIT = 2;
	protected static final NewCommunicationTrafficControler TRAFFIC_CONTROLER;
	static {
		// The controller is initialized with PERMIT before the instance is fetched. Every request
		// below holds one ticket, so at most PERMIT calls run at once across all instances of this
		// class.
		NewCommunicationTrafficControler.init(PERMIT);
		TRAFFIC_CONTROLER = NewCommunicationTrafficControler.getInstance();
	}
	
	// JSON communication client
	private final JsonClientBase jsonClient;

	
	// EQRE function constants
	private static final long EQRE_TID = 0x1FC00;

	// PHRE function constants
	private static final long PHRE_TID = 0x7C00;

	/**
	 * This maps a buffer class to its FCGS information kind, which is sent as the kind argument in
	 * getCollectedFcgsInfo. The values 1, 2 and 4 match the kinds listed on
	 * requestCollectFcgsInfo.
	 */
	private static final Map<Class<? extends NCStructItem>, Long> informationTableIdMap = new ConcurrentHashMap<>();

	static {
		// for FCGS
		addInformationTableId(DkcFcgsSwitch.class, 1L);
		addInformationTableId(DkcFcgsHba.class, 2L);
		addInformationTableId(DkcFcgsSymbol.class, 4L);
	}

	// map for all configuration tables with structure [target table class, [configuration table ID, table count]]
	private static final Map<Class<? extends NCStructItem>, long[]> CONFIGURATION_TABLE_MAP;
	static {
		// Each entry maps a table class to {base table ID, index count}. Several model-specific
		// classes share one ID, because the table ID depends only on the table, not the class
		// layout.
		Map<Class<? extends NCStructItem>, long[]> map = new HashMap<>();
		addConfigurationTableId(map, rcft_cfrevt.class, 0x11FC00, 0);	// configuration table revision
		addConfigurationTableId(map, rcft_fxhdv_dwnt.class, 0x138000, 0x20);	// fixed V-VOL down table
		addConfigurationTableId(map, rcft_eqhdvt.class, 0x490000, 0);	// equipped V-VOL
		addConfigurationTableId(map, rcft_eqrest.class, EQRE_TID, 0);	// extension configuration definition table (EQRE)
		addConfigurationTableId(map, rcft_eqrestR900.class, EQRE_TID, 0);	// extension configuration definition table (EQRE) {R900}
		addConfigurationTableId(map, rcft_eqrestHM900.class, EQRE_TID, 0);	// extension configuration definition table (EQRE) {HM900}
		addConfigurationTableId(map, rcft_eqrestHM900MNSN.class, EQRE_TID, 0);	// extension configuration definition table (EQRE) {HM900MNSN}
		addConfigurationTableId(map, rcft_phrest.class, PHRE_TID, 0);	// extension configuration definition table (PHRE)
		addConfigurationTableId(map, rcft_phrestR900.class, PHRE_TID, 0);	// extension configuration definition table (PHRE) {R900}
		addConfigurationTableId(map, rcft_phrestHM900.class, PHRE_TID, 0);	// extension configuration definition table (PHRE) {HM900}
		addConfigurationTableId(map, rcft_phrestHM900MNSN.class, PHRE_TID, 0);	// extension configuration definition table (PHRE) {HM900MNSN}
		addConfigurationTableId(map, rcft_lmcpt.class, 0x127C00, 0);	// LUN mapping limit boundary table
		addConfigurationTableId(map, rcft_lmcptR900.class, 0x127C00, 0);	// LUN mapping limit boundary table {R900}
		addConfigurationTableId(map, rcft_rsginft.class, 0xD0FFFF, 0);	// resource group control information table
		addConfigurationTableId(map, rcft_ldvrsg_upt.class, 0xD37C00, 4);	// volume resource group table
		addConfigurationTableId(map, rcft_vdvrsg_upt.class, 0xD3FC00, 4);	// V-VOL resource group table
		addConfigurationTableId(map, rcft_prtrsg_upt.class, 0xD47FFF, 0);	// port resource group table
		addConfigurationTableId(map, rcft_hstgrsg_upt.class, 0xD4FC00, 4);	// host group resource group table
		addConfigurationTableId(map, rcft_vid_vdkcboxmngt.class, 0xF9FFFF, 0);	// VID/Vdkc association table
		addConfigurationTableId(map, rcft_lunsect_dwnt.class, 0x307C00, 0x40);	// LUN security down table
		addConfigurationTableId(map, rcft_iscsi_initiator_upt.class, 0x797C00, 0x80);	// iSCSI initiator name <-> HG correspondence table
		addConfigurationTableId(map, rcft_iscsi_target_upt.class, 0x78FC00, 0x80);	// iSCSI target name <-> HG correspondence table
		CONFIGURATION_TABLE_MAP = Collections.unmodifiableMap(map);
	}

	/**
	 * Constructor
	 * @param auth {@link Authentication} instance to extract the target storage type
	 * @throws JsonInvocationException
	 * @throws RestException
	 */
	public NewCommunicationClient(Authentication auth) throws JsonInvocationException, RestException {
		// The storage attached to the authentication decides which client implementation is
		// created. This client is the one released in close().
		jsonClient = JsonClientFactory.createClientForNewCommunication(auth.getStorage());
	}

	/**
	 * Check if the length of collection is matching with specified value.
	 * @param target Target collection instance
	 * @param expectedLength Expected length of collection
	 */
	private void checkLength(NCCollectionItem<? extends NCFormItem> target, int expectedLength) {
		// Both checks fail through Assert, before any ticket is taken or any request is sent.
		Assert.check(target.getMembers() != null, "Collection cannot be null.");
		Assert.check(target.getMembers().length == expectedLength, "Length of collection does not match specifications.");
	}
	
	/**
	 * Generates {@link NCResponse} object from the given {@link JsonBody} object
	 * @param jsonBody {@link JsonBody} object of the response
	 * @return {@link NCResponse} object which contains Main processing return code and JSON API return code
	 * @throws JsonInvocationException If Main processing return code could not be extracted or couldn't be parsed
	 */
	private NCResponse generateResponse(JsonBody<?> jsonBody) throws JsonInvocationException {
		NCResponse response = new NCResponse();
		// set JSON API return code
		response.setJsonApiReturnCode(jsonBody.getHeader().getReturnCode());
		// Extract Main function return code and set it if it is available
		int dkcReturnCode  = extractMainFuncReturnCode(jsonBody.getBody());
		// A body that carries ErrorMessage but no parsable ulDKCResult is treated as a failed
		// call, not as a success.
		if (dkcReturnCode == -1) {
			throw JsonUtils.createException();
		}
		response.setDkcReturnCode(dkcReturnCode);
		return response;
	}
	
	/**
	 * Check if require retry by return code
	 * @param errorCode Return Code
	 * @return true if require retry
	 */
	private boolean shouldRetry(String errorCode) {
		try {
			// Codes that JsonErrorCode cannot resolve raise IllegalArgumentException. They are
			// treated as non-retryable rather than propagated.
			return retryableCodes.contains(JsonErrorCode.getByFullCode(errorCode));
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
	
	/**
	 * Check if required error handling is configured and perform it.<br>
	 * May throw another exception or return successful {@link NCResponse} instance.
	 * 
	 * @param e {@link JsonInvocationException}
	 * @return {@link NCResponse} containing Main function and JSON API return code.
	 * @throws JsonInvocationException If the error is not processing-able
	 * @throws JsonInvocationRetryableException If the error is retryable
	 */
	private NCResponse checkAndHandleException(JsonInvocationException e) throws JsonInvocationException, JsonInvocationRetryableException {
		// Without a body there is no return code to inspect, so the original exception propagates
		// unchanged.
		if (e.getJsonBody() == null) {
			throw e;
		}
		
		// Extract Return Code
		final String jsonCode = e.getJsonBody().getHeader().getReturnCode();
		// If the main function reported an error code, the failure is handed back as a normal
		// response so the caller can inspect the DKC code. Retry and rethrow apply when no DKC
		// code is present or it is 0, which would make the failure look successful.
		final int dkcCode = extractMainFuncReturnCode(e.getJsonBody().getBody());
		if (dkcCode != -1 && dkcCode != 0) {
			NCResponse response = new NCResponse();
			response.setJsonApiReturnCode(jsonCode);
			response.setDkcReturnCode(dkcCode);
			return response;
		}
		
		if (shouldRetry(jsonCode)) {
			// Process for retry
			throw new JsonInvocationRetryableException(e);
		}else {
			// not retryable
			throw e;
		}
	}
	
	/**
	 * Extract value of "ulDKCResult" from {@link JsonDataModel} of Response Body and translate it into numeric value.
	 * (value of used main function return code)
	 * @param body Body of JSON Data Model
	 * @return Extracted value. Returns -1 if not found.
	 *         And returns 0 when no main function error is reported.
	 */
	private int extractMainFuncReturnCode(JsonDataModel body) {
		Assert.check(body instanceof NCResponseBody);
		Map<String, String> ncResponse = ((NCResponseBody)body).getResponseBody();
		// In case ${ErrorMessage} exists, It means main function error occurs
		if(ncResponse.containsKey("ErrorMessage")) {
			// In case main function fails, extract return code from error message.
			String mainErrorMess = ncResponse.get("ErrorMessage");
			// This matches "ulDKCResult=" followed by hex digits anywhere in the error message.
			// Without a match, -1 signals that the code could not be extracted.
			Pattern errorKeyValPattern = Pattern.compile("\\bulDKCResult=\\b\\p{XDigit}+");
			Matcher matcher = errorKeyValPattern.matcher(mainErrorMess);
			if (matcher.find()) {
				String errorKeyVal = matcher.group();
				String errorVal = errorKeyVal.substring(errorKeyVal.indexOf("=") + 1, errorKeyVal.length());
				// hexadecimal value, truncated to int
				return (int)Long.parseLong(errorVal, 16);
			}else {
				return -1;
			}
		}
		// In case ${ErrorMessage} don't exist, It means main function responded without any problems.
		return 0;
	}
	
	/**
	 * Request collecting FCGS (switch) information to the storage.
	 * @param portps Port list. The collection must contain exactly 8 items.
	 * @param kindl Information kind<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<code>1</code>: Switch information<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<code>2</code>: HBA information<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<code>4</code>: Symbol information<br>
	 * @return Return code of main function and JSON API return code
	 * @throws JsonInvocationException
	 * @throws JsonInvocationRetryableException
	 */
	public NCResponse requestCollectFcgsInfo(NCCollectionItem<EXC_ulong> portps, EXC_ulong kindl) throws JsonInvocationException, JsonInvocationRetryableException {
		final String FUNCTION_NAME = "tpcc_xlsirreq";
		final String METHOD_NAME = "requestCollectSwitchInfo";
		logger.beginMethod(METHOD_NAME);
		// The port list must hold exactly 8 entries. Any other length fails before the request is
		// sent.
		checkLength(portps, 8);
		
		try (TrafficTicket ticket = TRAFFIC_CONTROLER.getTicket()) {
			NCForm requestForm = new NCNameForm(FUNCTION_NAME, portps, kindl);
			try {
				JsonBody<?> result = jsonClient.execute(JsonInterface.NewCommunicationGet, requestForm);
				return generateResponse(result);
			} catch (JsonInvocationException jie) {
				return checkAndHandleException(jie);
			}
		} catch (InterruptedException e) {
			return checkAndHandleException(JsonUtils.translateException(e));
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Check if switch info collection process was already finished.
	 * @param portps Port list. The collection must contain exactly 8 items.
	 * @param kindl Information kind<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<code>1</code>: Switch information<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<code>2</code>: HBA information<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<code>4</code>: Symbol information<br>
	 * @return Return code of main function and JSON API return code.
	 * @throws JsonInvocationException
	 * @throws JsonInvocationRetryableException
	 */
	public NCResponse checkCollectFcgsInfoProgress(NCCollectionItem<EXC_ulong> portps, EXC_ulong kindl) throws JsonInvocationException, JsonInvocationRetryableException {
		final String FUNCTION_NAME = "tpcc_xlsirchk";
		final String METHOD_NAME = "checkCollectSwitchInfoProgress";
		logger.beginMethod(METHOD_NAME);
		checkLength(portps, 8);
		
		try (TrafficTicket ticket = TRAFFIC_CONTROLER.getTicket()) {
			NCForm requestForm = new NCNameForm(FUNCTION_NAME, portps, kindl);
			try {
				JsonBody<?> result = jsonClient.execute(JsonInterface.NewCommunicationGet, requestForm);
				return generateResponse(result);
			} catch (JsonInvocationException jie) {
				return checkAndHandleException(jie);
			}
		} catch (InterruptedException e) {
			return checkAndHandleException(JsonUtils.translateException(e));
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Associate specified information class with Information ID.
	 * @param clazz Class
	 * @param id Information ID
	 */
	private static void addInformationTableId(Class<? extends NCStructItem> clazz, Long id) {
		informationTableIdMap.put(clazz, id);
	}

	/**
	 * Obtain collected switch information data.
	 * @param addp Buffer to store the information. A blank instance for target table. Field values are ignored. {@link AbstractNCBinaryHandle}.
	 * @param portps Port list. The collection must contain exactly 8 items.
	 * @return Return code of main function and JSON API return code.
	 * @throws JsonInvocationException
	 * @throws JsonInvocationRetryableException
	 */
	public <T extends AbstractNCBinaryHandle> NCResponse getCollectedFcgsInfo(T addp, NCCollectionItem<EXC_ulong> portps) throws JsonInvocationException, JsonInvocationRetryableException {
		final String FUNCTION_NAME = "tpcc_xlsirget";
		final String METHOD_NAME = "getCollectedSwitchInfo";
		logger.beginMethod(METHOD_NAME);
		checkLength(portps, 8);
		
		// look up the information ID for the type of the buffer
		Long kind = null;
		try {
			// The exact runtime class is used as the key, so a subclass of a registered class is
			// rejected.
			kind = informationTableIdMap.get(addp.getClass());
		} catch (Exception e) {}
		
		if (kind == null) {
			// Assertion fails
			Assert.fail("Invalid instance type:" + addp.getClass().getName());
		}

		try (TrafficTicket ticket = TRAFFIC_CONTROLER.getTicket()) {
			NCForm requestForm = new NCNameForm(FUNCTION_NAME, addp, portps, new EXC_ulong(kind));
			try {
				JsonBody<?> result = jsonClient.execute(JsonInterface.NewCommunicationGet, requestForm);
				NCResponseBody rawResponse = result.getBody(NCResponseBody.class);
				// The buffer is populated before generateResponse checks the DKC code. It may
				// therefore hold data even when the returned response reports a main-function
				// error.
				addp.populateResponse(rawResponse.getResponseBody().get("lpParam1"));
				return generateResponse(result);
			} catch (JsonInvocationException jie) {
				return checkAndHandleException(jie);
			}
		} catch (InterruptedException e) {
			return checkAndHandleException(JsonUtils.translateException(e));
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
	
	/**
	 * Obtain performance monitor data.
	 * @param trs_buffp Data buffer. Each item in the collection is binary handled.
	 * @return Return code of main function and JSON API return code.
	 * @throws JsonInvocationException
	 * @throws JsonInvocationRetryableException
	 */
	public NCResponse getPerformanceMonitorData(errx_cfmon_list_datt trs_buffp) throws JsonInvocationException, JsonInvocationRetryableException {
		// Function Code
		final Long FUNCTION_CODE = 0x80000185L;
		final String METHOD_NAME = "getPerformanceMonitorData";
		logger.beginMethod(METHOD_NAME);
		
		// send request instructions
		try (TrafficTicket ticket = TRAFFIC_CONTROLER.getTicket()) {
			NCForm requestForm = new NCCodeForm(FUNCTION_CODE, trs_buffp);
			try {
				JsonBody<?> result = jsonClient.execute(JsonInterface.NewCommunicationFuncCodeGet, requestForm);
				NCResponseBody rawResponse = result.getBody(NCResponseBody.class);
				trs_buffp.populateResponse(rawResponse.getResponseBody().get("lpParam"));
				return generateResponse(result);
			} catch (JsonInvocationException jie) {
				return checkAndHandleException(jie);
			}
		} catch (InterruptedException e) {
			return checkAndHandleException(JsonUtils.translateException(e));
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
	
	/**
	 * Obtain GAD Pair information.
	 * @param pairdispp Buffer for obtained information. A blank instance to obtain and set the retrieved information. {@link qcst_pairdispt}.
	 * @return Return code of main function and JSON API return code.
	 * @throws JsonInvocationException
	 * @throws JsonInvocationRetryableException
	 */
	public NCResponse getGadPairList(qcst_pairdispt pairdispp) throws JsonInvocationException, JsonInvocationRetryableException {
		final String METHOD_NAME = "getGadPairList";
		logger.beginMethod(METHOD_NAME);
		
		final String FUNCTION_NAME = "qcsc_pdsp_sn";
		
		try (TrafficTicket ticket = TRAFFIC_CONTROLER.getTicket()) {
			NCForm requestForm = new NCNameForm(FUNCTION_NAME, pairdispp);
			try {
				JsonBody<?> result = jsonClient.execute(JsonInterface.NewCommunicationGet, requestForm);
				NCResponseBody rawResponse = result.getBody(NCResponseBody.class);
				pairdispp.populateResponse(rawResponse.getResponseBody().get("lpParam1"));
				return generateResponse(result);
			} catch (JsonInvocationException jie) {
				return checkAndHandleException(jie);
			}
		} catch (InterruptedException e) {
			return checkAndHandleException(JsonUtils.translateException(e));
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
    
	/**
	 * Obtain differential data size.
	 * @param diffcntl Differential data byte size. {@link EXC_pulong}.
	 * @param ppdiffcntl Unreflected pool differential data byte size. {@link EXC_pulong}.
	 * @param vdevdiffcntl Differential data byte size for V-VOL. {@link EXC_pulong}.
	 * @return Return code of main function and JSON API return code.
	 * @throws JsonInvocationException
	 * @throws JsonInvocationRetryableException
	 */
	public NCResponse getDiffCount(EXC_pulong diffcntl, EXC_pulong ppdiffcntl, EXC_pulong vdevdiffcntl) throws JsonInvocationException, JsonInvocationRetryableException {
		final String METHOD_NAME = "getDiffCount";
		final String FUNCTION_NAME = "rcfr_gtdifcnt";
		logger.beginMethod(METHOD_NAME);
		
		try (TrafficTicket ticket = TRAFFIC_CONTROLER.getTicket()) {
			NCForm requestForm = new NCNameForm(FUNCTION_NAME, diffcntl, ppdiffcntl, vdevdiffcntl);
			try {
				JsonBody<?> result = jsonClient.execute(JsonInterface.NewCommunicationGet, requestForm);
				NCResponseBody rawResponse = result.getBody(NCResponseBody.class);
				diffcntl.populateResponse(rawResponse.getResponseBody().get("lpParam1"));
				ppdiffcntl.populateResponse(rawResponse.getResponseBody().get("lpParam2"));
				vdevdiffcntl.populateResponse(rawResponse.getResponseBody().get("lpParam3"));
				return generateResponse(result);
			} catch (JsonInvocationException jie) {
				return checkAndHandleException(jie);
			}
		} catch (InterruptedException e) {
			return checkAndHandleException(JsonUtils.translateException(e));
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Obtain the Vdkc / LDEV conversion setting table.
	 * @param vdkcLdev Vdkc/LDEV conversion setting table.
	 * @return Return code of main function and JSON API return code.
	 * @throws JsonInvocationException
	 */
	public NCResponse getVdkcLdev(rcft_vdkcldevt vdkcLdev) throws JsonInvocationException {
		final String METHOD_NAME = "getVdkcLdev";
		final String FUNCTION_NAME = "rcfr_vdkcldv";
		logger.beginMethod(METHOD_NAME);
		
		try (TrafficTicket ticket = TRAFFIC_CONTROLER.getTicket()) {
			NCForm requestForm = new NCNameForm(FUNCTION_NAME, vdkcLdev);
			try {
				JsonBody<?> result = jsonClient.execute(JsonInterface.NewCommunicationGet, requestForm);
				NCResponseBody rawResponse = result.getBody(NCResponseBody.class);
				vdkcLdev.populateResponse(rawResponse.getResponseBody().get("lpParam1"));
				return generateResponse(result);
			} catch (JsonInvocationException jie) {
				return checkAndHandleException(jie);
			}
		} catch (InterruptedException e) {
			return checkAndHandleException(JsonUtils.translateException(e));
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Obtain host WWN which had request login in collected switch information.
	 * @param hostloginp Target information. Each item in the collection is binary handled. {@link tpct_hostlogint}.
	 * @return Return code of main function and JSON API return code.
	 * @throws JsonInvocationException
	 */
	public NCResponse getLoginWwnList(tpct_hostlogint hostloginp) throws JsonInvocationException {
		final String METHOD_NAME = "getLoginWwnList";
		final String FUNCTION_NAME = "tpcc_hostlogin";
		logger.beginMethod(METHOD_NAME);
		
		try (TrafficTicket ticket = TRAFFIC_CONTROLER.getTicket()) {
			NCForm requestForm = new NCNameForm(FUNCTION_NAME, hostloginp);
			try {
				JsonBody<?> result = jsonClient.execute(JsonInterface.NewCommunicationGet, requestForm);
				NCResponseBody rawResponse = result.getBody(NCResponseBody.class);
				hostloginp.populateResponse(rawResponse.getResponseBody().get("lpParam1"));
				return generateResponse(result);
			} catch (JsonInvocationException jie) {
				return checkAndHandleException(jie);
			}
		} catch (InterruptedException e) {
			return checkAndHandleException(JsonUtils.translateException(e));
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Obtain iname (iSCSI Name) which had request login.
	 * @param hostloginp Target information. Each item in the collection is binary handled. {@link isdt_hostlogint}.
	 * @return Return code of main function and JSON API return code.
	 * @throws JsonInvocationException
	 */
	public NCResponse getLoginIscsiNameList(isdt_hostlogint hostloginp) throws JsonInvocationException {
		final String METHOD_NAME = "getLoginIscsiNameList";
		final String FUNCTION_NAME = "isdc_mt_hstlgin";
		logger.beginMethod(METHOD_NAME);
		
		try (TrafficTicket ticket = TRAFFIC_CONTROLER.getTicket()) {
			NCForm requestForm = new NCNameForm(FUNCTION_NAME, hostloginp);
			try {
				JsonBody<?> result = jsonClient.execute(JsonInterface.NewCommunicationGet, requestForm);
				NCResponseBody rawResponse = result.getBody(NCResponseBody.class);
				hostloginp.populateResponse(rawResponse.getResponseBody().get("lpParam1"));
				return generateResponse(result);
			} catch (JsonInvocationException jie) {
				return checkAndHandleException(jie);
			}
		} catch (InterruptedException e) {
			return checkAndHandleException(JsonUtils.translateException(e));
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
	
	private enum ResourceGroupInfoTable {
		RCF_RSGRSCRF_LDVVDV("0060"),
		RCF_RSGRSCRF_PRTHG("0018"),
		RCF_RSGRSCRF_FBGR("0004");
		private String tableId;
		ResourceGroupInfoTable(String tableId) {
			this.tableId = tableId;
		}
		String getTableId() {
			return tableId;
		}
	}

	/**
	 * Obtain resource information in storage
	 * @param dau Buffer for resource group information.<br>
	 * Filled with the information of each resource group table. {@link rcft_rsgrscrefdau}
	 * @param model StorageModel
	 * @return Return code of main function and JSON API return code.
	 * @throws JsonInvocationException
	 * @throws JsonInvocationRetryableException
	 * @throws InvocationTargetException 
	 * @throws RestException 
	 */
	public NCResponse getResourceGroupInfo(rcft_rsgrscrefdau dau, StorageModel model) throws JsonInvocationException, JsonInvocationRetryableException, InvocationTargetException, RestException {
		final String FUNCTION_NAME = "rcfr_rsgrscref";
		final String METHOD_NAME = "getResourceGroupInfo";
		logger.beginMethod(METHOD_NAME);
		
		try (TrafficTicket ticket = TRAFFIC_CONTROLER.getTicket()) {
			ResourceGroupNCConstants constants = ResourceGroupNCConstants.getConstants(model);
			// The second parameter is a zero-filled placeholder sized to the model's union. It
			// only reserves request space, and the real data is read from lpParam2 into the
			// matching field of dau.
			NCDummyStructItem dummy = new NCDummyStructItem(constants.getUnionSize());
			dummy.initialize();
			
			try {
				rcft_rsgrscrefhdt rsgrscrefhd = new rcft_rsgrscrefhdt(NCCommonModelConstants.getConstants(model));
				rsgrscrefhd.initialize();
				
				NCResponse ret = null;
				// All three resource group tables are fetched in enum order through one reused
				// header. Each iteration overwrites reftbls, and the loop stops at the first
				// nonzero DKC code, leaving later fields of dau untouched.
				for (ResourceGroupInfoTable table : ResourceGroupInfoTable.values()) {
					rsgrscrefhd.reftbls = EXC_ushort.createInstance(table.getTableId());
					NCForm requestForm = new NCNameForm(FUNCTION_NAME, rsgrscrefhd, dummy);
					JsonBody<?> result = jsonClient.execute(JsonInterface.NewCommunicationGet, requestForm);
					NCResponseBody rawResponse = result.getBody(NCResponseBody.class);
					ret = generateResponse(result);
					// The header and target struct are filled only after a zero DKC code, so on
					// failure dau holds only the tables read earlier.
					if (ret.getDkcReturnCode() != 0) {
						// NG
						return ret;
					}
					rsgrscrefhd.populateResponse(rawResponse.getResponseBody().get("lpParam1"));
					NCStructItem targetStruct = null;
					switch (table) {
					case RCF_RSGRSCRF_LDVVDV:
						targetStruct = dau.ldevvdevr;
						break;
					case RCF_RSGRSCRF_PRTHG:
						targetStruct = dau.ptrhsgr;
						break;
					case RCF_RSGRSCRF_FBGR:
						targetStruct = dau.vdvfbgrr;
						break;
					default:
						break;
					}
					
					if (targetStruct == null) {
						throw Assert.fail();
					}
					targetStruct.populateResponse(rawResponse.getResponseBody().get("lpParam2"));
				}
				
				// All succeeded
				return ret;
			} catch (JsonInvocationException jie) {
				return checkAndHandleException(jie);
			}
		} catch (InterruptedException e) {
			return checkAndHandleException(JsonUtils.translateException(e));
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	
	/**
	 * Read configuration table. (For acquiring "tableId" values, see {@link #CONFIGURATION_TABLE_MAP})<br>
	 * Multiple executions of rcfm_cnfrw operation is performed to ensure whether the delivered data is latest.
	 * 
	 * @param targetTable Target table to complete the delivering.
	 * @return Result of System Configure Change Exec function
	 * @throws JsonInvocationException
	 * @throws JsonInvocationRetryableException
	 */
	public <T extends AbstractNCBinaryHandle> NCResponse readConfigurationTable(T targetTable) throws JsonInvocationException, JsonInvocationRetryableException {
		// This uses index 0, which is valid for both single-instance and indexed tables.
		return readConfigurationTable(targetTable, 0L);
	}

	/**
	 * Read configuration table. (For acquiring "tableId" values, see {@link #CONFIGURATION_TABLE_MAP})<br>
	 * Multiple executions of rcfm_cnfrw operation is performed to ensure whether the delivered data is latest.
	 * 
	 * @param targetTable Target table to complete the delivering.
	 * @param index 0-origin index to access the table.
	 * @return Result of System Configure Change Exec function
	 * @throws JsonInvocationException
	 * @throws JsonInvocationRetryableException
	 */
	public <T extends AbstractNCBinaryHandle> NCResponse readConfigurationTable(T targetTable, Long index) throws JsonInvocationException, JsonInvocationRetryableException {
		final String METHOD_NAME = "readConfigurationTable";
		logger.beginMethod(METHOD_NAME, targetTable.getClass(), index);
		
		try {
			Long tableId = getTableId(targetTable.getClass(), index);
			@SuppressWarnings("unchecked")
			T targetTmp = (T) targetTable.getClass().getConstructor().newInstance();

			AbstractNCBinaryHandle[] tableArray = { targetTable, targetTmp };
			int tableIndex = 0;
			NCResponse result = null;
			boolean fRetryOver = true;
			long beforeVersion = readConfTableVersion();
			// The loop alternates between two buffers: it reads into one, re-reads the revision
			// counter, and stops once the counter is unchanged across a read. With MAX_RETRY_COUNT
			// = 3 there are at most three reads, and each read is bracketed by counter reads.
			for (int cnt = 0; cnt < MAX_RETRY_COUNT; cnt++) {
				result = readConfTable(tableArray[tableIndex], tableId);
				long afterVersion = readConfTableVersion();
				if (beforeVersion == afterVersion) {
					fRetryOver = false;
					// A stable read that landed in the scratch buffer (tableIndex 1) is copied
					// back, so the caller's instance always holds the result. This covers the
					// second of three attempts.
					if (tableIndex == 1) {
						targetTable.fromBinaryString(targetTmp.toBinaryString());
					}
					break;
				} else  {
					// The counter moved, but if the last two reads produced identical bytes the
					// data is treated as consistent anyway. On the first pass targetTmp is still
					// freshly constructed and not initialized, so this comparison relies on that
					// state.
					if (targetTable.toBinaryString().equals(targetTmp.toBinaryString())) {
						fRetryOver = false;
						break;
					}
				}
				beforeVersion = afterVersion;
				// The next read goes into the other buffer, so the previous result stays available
				// to compare against. That buffer is reinitialized first, so no stale fields carry
				// over into the comparison.
				tableIndex = 1 - tableIndex;
				tableArray[tableIndex].initialize();
			}

			// All attempts saw the counter change and no two consecutive reads matched. This is
			// reported as a retryable conflict so the caller can try again later.
			if (fRetryOver) {
				//DMN_EXT_RMI_CONFLICT_OF_PROCESS_IS_OCCURRED - Conflict of process occurred.
				throw new JsonInvocationRetryableException(new JsonInvocationException(RipMessage.get().DMN_EXT_RMI_CONFLICT_OF_PROCESS_IS_OCCURRED()));
			}

			return result;
		} catch (JsonInvocationException e) {
			throw e;
		} catch (Exception e) {
			throw new JsonInvocationException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), e);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Read partial configuration table. (For acquiring "tableId" values, see {@link #CONFIGURATION_TABLE_MAP})<br>
	 * Multiple executions of rcfm_cnfrw operation is performed to ensure whether the delivered data is latest.
	 * 
	 * @param targetTable Target table to complete the delivering. Partial array table is acceptable.
	 * @param index 0-origin index to access the table.
	 * @param fieldName Name of field to be acquired.
	 * @return Result of System Configure Change Exec function
	 * @throws JsonInvocationException
	 * @throws JsonInvocationRetryableException
	 */
	public <T extends AbstractNCBinaryHandle> NCResponse readPartialConfigurationTable(T targetTable, Long index, String fieldName) throws JsonInvocationException, JsonInvocationRetryableException {
		final String METHOD_NAME = "readPartialConfigurationTable";
		logger.beginMethod(METHOD_NAME, targetTable.getClass(), index, fieldName);
		
		try {
			Long tableId = getTableId(targetTable.getClass(), index);
			Field field = getTableField(targetTable.getClass(), fieldName);
			@SuppressWarnings("unchecked")
			T targetTmp = (T) targetTable.getClass().getConstructor().newInstance();

			AbstractNCBinaryHandle[] tableArray = { targetTable, targetTmp };
			int tableIndex = 0;
			NCResponse result = null;
			boolean fRetryOver = true;
			long beforeVersion = readConfTableVersion();
			for (int cnt = 0; cnt < MAX_RETRY_COUNT; cnt++) {
				result = readConfTable(tableArray[tableIndex], tableId);
				long afterVersion = readConfTableVersion();
				if (beforeVersion == afterVersion) {
					fRetryOver = false;
					if (tableIndex == 1) {
						targetTable.fromBinaryString(targetTmp.toBinaryString());
					}
					break;
				}

				// Only the named field is compared, so changes elsewhere in the table do not force
				// another read. The field must hold an AbstractNCBinaryHandle, or the cast throws
				// and is wrapped as an unexpected error.
				AbstractNCBinaryHandle src = (AbstractNCBinaryHandle) field.get(targetTable);
				AbstractNCBinaryHandle dst = (AbstractNCBinaryHandle) field.get(targetTmp);
				// dst can be null while targetTmp has never been filled, since it is only
				// constructed on the first pass. In that case the loop continues instead of
				// comparing.
				if(dst != null && src.toBinaryString().equals(dst.toBinaryString())) {
					fRetryOver = false;
					break;
				}
				beforeVersion = afterVersion;
				tableIndex = 1 - tableIndex;
				tableArray[tableIndex].initialize();
			}

			if (fRetryOver) {
				//DMN_EXT_RMI_CONFLICT_OF_PROCESS_IS_OCCURRED - Conflict of process occurred.
				throw new JsonInvocationRetryableException(new JsonInvocationException(RipMessage.get().DMN_EXT_RMI_CONFLICT_OF_PROCESS_IS_OCCURRED()));
			}

			return result;
		} catch (JsonInvocationException e) {
			throw e;
		} catch (Exception e) {
			throw new JsonInvocationException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), e);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Read configuration table. (For acquiring "tableId" values, see {@link #CONFIGURATION_TABLE_MAP})<br>
	 * Executes once without checking configuration table versions.
	 * @param targetTable Target table to complete the delivering.
	 * @param index 0-origin index to access the table.
	 * @return Result of System Configure Change Exec function
	 * @throws JsonInvocationException
	 */
	public <T extends AbstractNCBinaryHandle> NCResponse readConfigurationTableNoCheck(T targetTable, Long index) throws JsonInvocationException {
		final String METHOD_NAME = "readConfigurationTableNoCheck";
		logger.beginMethod(METHOD_NAME, targetTable.getClass(), index);
		
		try {
			Long tableId = getTableId(targetTable.getClass(), index);
			return readConfTable(targetTable, tableId);
		} catch (JsonInvocationException e) {
			throw e;
		} catch (Exception e) {
			throw new JsonInvocationException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), e);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Obtain configure revision table information. (Same as calling {@link #readConfTable(AbstractNCBinaryHandle, Long)} with tableId = 0x11FC00)
	 * @param versionInfo Buffer for the revision table
	 * @return Result of System Configure Change Exec function
	 * @throws JsonInvocationException
	 * @throws JsonInvocationRetryableException
	 */
	public NCResponse readConfigurationTableVersion(rcft_cfrevt versionInfo) throws JsonInvocationException, JsonInvocationRetryableException {
		final String METHOD_NAME = "readConfigurationTableVersion";
		logger.beginMethod(METHOD_NAME);

		try {
			Long tableId = getTableId(rcft_cfrevt.class, 0L);
			return readConfTable(versionInfo, tableId);
		} catch (JsonInvocationException e) {
			throw e;
		} catch (Exception e) {
			throw new JsonInvocationException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), e);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Obtain the update count of the configure revision table.
	 * @return upcntl value of {@link rcft_cfrevt} on success.
	 * @throws JsonInvocationException wrapper exception of non-caught exceptions
	 */
	private long readConfTableVersion() throws JsonInvocationException {
		final String METHOD_NAME = "readConfTableVersion";
		logger.beginMethod(METHOD_NAME);

		long result = 0;
		try {

			rcft_cfrevt versionInfo = new rcft_cfrevt();
			versionInfo.initialize();

			// The DKC return code of this read is not checked, so a failed read yields whatever
			// upcntl holds after initialize().
			readConfigurationTableVersion(versionInfo);
			// upcntl is the update counter that readConfigurationTable compares before and after
			// each read to detect concurrent configuration changes.
			result = versionInfo.upcntl.getValue();

			return result;
		} catch (JsonInvocationException e) {
			throw e;
		} catch (Exception e) {
			throw new JsonInvocationException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), e);
		} finally {
			logger.endMethod(METHOD_NAME, result);
		}
	}

	/**
	 * Read configuration using System Configuration Change function (rcfm_cnfrw)<br>
	 * Actual operation is performed by {@link JsonClientBase}.
	 * @param targetTable Target configuration table
	 * @param tableId Target table id
	 * @return Result of System Configure Change Exec function
	 * @throws JsonInvocationException
	 * @throws JsonInvocationRetryableException
	 */
	private <T extends AbstractNCBinaryHandle> NCResponse readConfTable(T targetTable, Long tableId) throws JsonInvocationException, JsonInvocationRetryableException {
		// constant parameters of rcfm_cnfrw
		final String METHOD_NAME = "readConfTable";
		final String FUNCTION_NAME = "rcfm_cnfrw";
		final long rwFlag = 0x80000000L;
		final long lockFlag = 0x0L;
		final long tableCount = 1L;

		logger.beginMethod(METHOD_NAME, targetTable.getClass(), tableId);

		try (TrafficTicket ticket = TRAFFIC_CONTROLER.getTicket()) {
			// The arguments are the read flag, no lock, a single table and the table ID, in that
			// order. The table data returns in lpParam5, the fifth argument.
			NCForm requestForm = new NCNameForm(FUNCTION_NAME, new EXC_ulong(rwFlag), new EXC_ulong(lockFlag), new EXC_ulong(tableCount), new EXC_pulong(tableId), targetTable);
			try {
				JsonBody<?> result = jsonClient.execute(JsonInterface.NewCommunicationGet, requestForm);
				NCResponseBody rawResponse = result.getBody(NCResponseBody.class);
				targetTable.populateResponse(rawResponse.getResponseBody().get("lpParam5"));
				return generateResponse(result);
			} catch (JsonInvocationException jie) {
				return checkAndHandleException(jie);
			}
		} catch (InterruptedException e) {
			return checkAndHandleException(JsonUtils.translateException(e));
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Add a entry into the given configuration table map
	 * @param map Target map
	 * @param clazz
	 * @param id Target table id
	 * @param cnt Maximum table index plus one
	 */
	private static void addConfigurationTableId(Map<Class<? extends NCStructItem>, long[]> map, Class<? extends NCStructItem> clazz, long id, long cnt) {
		map.put(clazz, new long[] {
			id,
			cnt,
		});
	}

	/**
	 * Calculate target table id from {@link #CONFIGURATION_TABLE_MAP} and {@code index}
	 * @param clazz
	 * @param index
	 * @return calculated configuration table id
	 */
	private long getTableId(Class<?> clazz, long index) {
		long[] value = CONFIGURATION_TABLE_MAP.get(clazz);
		if (value == null) {
			// Assertion fails
			throw Assert.fail("Invalid instance type:" + clazz.getName());
		}
		long tableId = value[0];
		long tableCnt = value[1];
		// A count of 0 marks a single-instance table, and the index is then ignored entirely. A
		// nonzero count bounds the index to 0..count-1.
		if (tableCnt != 0) {
			if (index < 0 || tableCnt <= index) {
				throw Assert.fail("Invalid index:" + index + " (0.." + (tableCnt - 1) + ")");
			}
			// For indexed tables the index is ORed into the low bits of the base ID. For example,
			// rcft_ldvrsg_upt has base 0xD37C00 and count 4, so index 3 gives 0xD37C03. This only
			// works because the low bits of each indexed base ID are zero across the allowed index
			// range.
			tableId |= index;
		}
		return tableId;
	}

	/**
	 * Obtain target field of specified table.
	 * @param clazz Target class
	 * @param fieldName Field name
	 * @return Field object
	 * @throws AssertionError Fails if {@code clazz} does not have field {@code fieldName}
	 */
	private Field getTableField(Class<?> clazz, String fieldName) {
		try {
			return clazz.getField(fieldName);
		} catch (NoSuchFieldException | SecurityException e) {
			throw Assert.fail("Invalid field name:" + fieldName + " in " + clazz.getName());
		}
	}

	/**
	 * Close {@link NewCommunicationClient} object
	 * @throws JsonInvocationException
	 * @see java.lang.AutoCloseable#close()
	 */
	@Override
	public void close() throws JsonInvocationException {
		// jsonClient is assigned in the constructor, so this guard only skips the call when the
		// factory returned null.
		if (this.jsonClient != null) {
			this.jsonClient.close();
		}
	}

	/**
	 * readConfigurationTable check dkc return code.
	 * @param ncResponse
	 * @throws JsonInvocationException
	 */
	private static void checkDkcReturnCodeReadConfigurationTable(NCResponse ncResponse) throws JsonInvocationException {
		if (null == ncResponse) {
			Assert.fail();
		} else if (0 != ncResponse.getDkcReturnCode()) {
			// DKC code 14654 is reported as an unexpected error. Every other nonzero code is
			// reported as a DKC process error.
			if (14654 == ncResponse.getDkcReturnCode()) {
				//COMMON_UNEXPECTED_ERROR
				throw new JsonInvocationException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
			} else {
				//REST_NC_DKC_PROCESS_ERROR
				throw new JsonInvocationException(RipMessage.get().REST_NC_DKC_PROCESS_ERROR());
			}
		}
	}

	public static <T extends AbstractNCBinaryHandle> void executeReadConfigurationTable(NewCommunicationClient client, T targetTable) throws JsonInvocationException, InvocationTargetException, JsonInvocationRetryableException {
		// The buffer is initialized before reading, so fields left unfilled by the storage do not
		// keep earlier contents.
		targetTable.initialize();
		checkDkcReturnCodeReadConfigurationTable(client.readConfigurationTable(targetTable));
	}

	public static <T extends AbstractNCBinaryHandle> void executeReadPartialConfigurationTable(NewCommunicationClient client, T targetTable, String fieldName) throws JsonInvocationException, InvocationTargetException, JsonInvocationRetryableException {
		targetTable.initialize();
		// Partial reads through this helper always use index 0.
		checkDkcReturnCodeReadConfigurationTable(client.readPartialConfigurationTable(targetTable, 0L, fieldName));
	}

	/**
	 * Obtain total capacity including external storage.
	 * @param chnparmp System logical volume capacity.
	 * @return Return code of main function and JSON API return code.
	 * @throws JsonInvocationException
	 * @throws JsonInvocationRetryableException
	 */
	public NCResponse getTotalCapacity(rcxt_cmd_tblt chnparmp) throws JsonInvocationException, JsonInvocationRetryableException {
		// Function Code
		final Long FUNCTION_CODE = 0x800000A3L;
		final String METHOD_NAME = "getTotalCapacity";
		logger.beginMethod(METHOD_NAME);

		// send request instructions
		try (TrafficTicket ticket = TRAFFIC_CONTROLER.getTicket()) {
			NCForm requestForm = new NCCodeForm(FUNCTION_CODE, chnparmp);
			try {
				JsonBody<?> result = jsonClient.execute(JsonInterface.NewCommunicationFuncCodeGet, requestForm);
				NCResponseBody rawResponse = result.getBody(NCResponseBody.class);
				chnparmp.populateResponse(rawResponse.getResponseBody().get("lpParam"));
				return generateResponse(result);
			} catch (JsonInvocationException jie) {
				return checkAndHandleException(jie);
			}
		} catch (InterruptedException e) {
			return checkAndHandleException(JsonUtils.translateException(e));
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
}
