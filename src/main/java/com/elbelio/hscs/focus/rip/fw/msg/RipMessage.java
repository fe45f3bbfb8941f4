/*
 * Builds the log and error messages of the REST service from one shared catalog. Each entry pairs
 * a LogMsgDef with a public factory method. The LogMsgDef binds a bundle key and a KART code to
 * the shared MsgBundle. The factory wraps that definition, plus the caller's values, in a new
 * LogMsg. The single instance is built while the class initialises, and get() hands it out to
 * callers. Factories that take no values pass null. The others pack their parameters into an
 * Object array in parameter order, boxing any int, long or boolean on the way. Nothing is written
 * to a log here; callers decide what to do with each LogMsg they receive.
 */
package com.elbelio.hscs.focus.rip.fw.msg;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsgDef;
import com.elbelio.hscs.focus.core.fw.cmn.base.MsgBundle;

/**
 * Holds one definition field and one factory method per message. The fields are package-private
 * and are never reassigned anywhere in this class, so after construction the instance only reads
 * them. No constructor is declared, so Java supplies a public no-argument one. Calling new
 * RipMessage() outside get() builds a second MsgBundle and a second full set of definitions
 * instead of sharing the first one. The factories do not care which instance they run on, but each
 * extra instance repeats all of that allocation.
 */
public class RipMessage {

	/**
	 * Filled during class initialisation, which the JVM runs once under its class-init lock. Any
	 * thread that reaches get() therefore sees a fully constructed instance without extra
	 * synchronisation. It is the only static field, so nothing static has to be ready before this
	 * constructor call runs the instance field initialisers below.
	 */
	private static RipMessage cs_instance = new RipMessage();

	/**
	 * Returns the same object on every call. No lazy null check is needed: outside the class
	 * initialiser itself, a static method can only run once initialisation has finished, and by
	 * then cs_instance is already set.
	 */
	public static RipMessage get() {
		return cs_instance;
	}

	/**
	 * Must stay above every LogMsgDef field, because instance initialisers run top to bottom. A
	 * definition moved above this line fails to compile if it names m_msgBundle directly. If it
	 * goes through this.m_msgBundle instead, it compiles but receives null. The first argument is
	 * a fully qualified base name. this.getClass().getClassLoader() resolves to the loader of
	 * RipMessage itself, and would only differ if a subclass were instantiated.
	 */
	private MsgBundle m_msgBundle = new MsgBundle(
			"com.elbelio.hscs.focus.rip.fw.msg.RipMessageResource",
			this.getClass().getClassLoader());

	//
	// Common
	//
	LogMsgDef LMD_COMMON_UNEXPECTED_ERROR = new LogMsgDef(m_msgBundle,
			"COMMON_UNEXPECTED_ERROR", "KART00000", "E", "", 40000, "");
	/**
	 * Each call allocates a fresh LogMsg around the one definition created when the instance was
	 * built, so two calls give two distinct LogMsg objects that share one LogMsgDef. Passing null
	 * rather than an empty Object array is the convention every value-free factory in this class
	 * follows. A new value-free entry should do the same, so that all such messages reach LogMsg
	 * in the same form.
	 */
	public LogMsg COMMON_UNEXPECTED_ERROR() {
		return new LogMsg(LMD_COMMON_UNEXPECTED_ERROR, null);
	}

	LogMsgDef LMD_COMMON_SERVER_BUSY_ERROR = new LogMsgDef(m_msgBundle,
			"COMMON_SERVER_BUSY_ERROR", "KART00002", "E", "", 40000, "");
	/**
	 * The single String becomes element 0 of a one-element array, for example "pool" gives
	 * {"pool"}. The method does no checking of its own, so a null info is stored as a null element
	 * rather than being rejected here.
	 */
	public LogMsg COMMON_SERVER_BUSY_ERROR(String info) {
		return new LogMsg(LMD_COMMON_SERVER_BUSY_ERROR, new Object[] { info });
	}

	LogMsgDef LMD_COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO = new LogMsgDef(m_msgBundle,
			"COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO", "KART00003", "E", "", 40000, "");
	/**
	 * Companion of the factory above for callers that have no detail text. It has its own key and
	 * code (KART00003 instead of KART00002) rather than passing null into the other factory. The
	 * two situations therefore stay apart by code as well as by text.
	 */
	public LogMsg COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO() {
		return new LogMsg(LMD_COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO,
				null);
	}

	LogMsgDef LMD_COMMON_DB_UNEXPECTED_ERROR = new LogMsgDef(m_msgBundle,
			"COMMON_DB_UNEXPECTED_ERROR", "KART00004", "E", "", 40000, "");
	/**
	 * Same one-element shape as the other DB entries, KART00004 to KART00006 and KART00008. Only
	 * the key and the code tell an unexpected, a non-retryable and a retryable DB failure apart.
	 * Choose the factory by the outcome the caller has decided on, because the argument alone does
	 * not carry that difference.
	 */
	public LogMsg COMMON_DB_UNEXPECTED_ERROR(String maintenanceInformation) {
		return new LogMsg(LMD_COMMON_DB_UNEXPECTED_ERROR,
				new Object[] { maintenanceInformation });
	}
	
	LogMsgDef LMD_COMMON_DB_NOT_RETRY_ERROR = new LogMsgDef(m_msgBundle,
			"COMMON_DB_NOT_RETRY_ERROR", "KART00005", "E", "", 40000, "");
	public LogMsg COMMON_DB_NOT_RETRY_ERROR(String maintenanceInformation) {
		return new LogMsg(LMD_COMMON_DB_NOT_RETRY_ERROR,
				new Object[] { maintenanceInformation });
	}
	
	LogMsgDef LMD_COMMON_DB_RETRY_ERROR = new LogMsgDef(m_msgBundle,
			"COMMON_DB_RETRY_ERROR", "KART00006", "E", "", 40000, "");
	/**
	 * Shares its exact signature with COMMON_DB_NOT_RETRY_ERROR two entries up, so the compiler
	 * cannot catch a call to the wrong one of the pair. Only the name written at the call site
	 * decides between KART00005 and KART00006.
	 */
	public LogMsg COMMON_DB_RETRY_ERROR(String maintenanceInformation) {
		return new LogMsg(LMD_COMMON_DB_RETRY_ERROR,
				new Object[] { maintenanceInformation });
	}

	LogMsgDef LMD_COMMON_STORAGE_BUSY_ERROR = new LogMsgDef(m_msgBundle,
			"COMMON_STORAGE_BUSY_ERROR", "KART00007", "E", "", 40000, "");
	/**
	 * Takes no values, so the message carries only its key and the code KART00007. Any detail
	 * about which storage was busy has to travel through some other message.
	 */
	public LogMsg COMMON_STORAGE_BUSY_ERROR() {
		return new LogMsg(LMD_COMMON_STORAGE_BUSY_ERROR, null);
	}

	LogMsgDef LMD_COMMON_DB_UNEXPECTED_ERROR_FOR_PHOENIX = new LogMsgDef(m_msgBundle,
			"COMMON_DB_UNEXPECTED_ERROR_FOR_PHOENIX", "KART00008", "E", "", 40000, "");
	/**
	 * Variant of COMMON_DB_UNEXPECTED_ERROR with its own code, KART00008, and the same single
	 * maintenanceInformation element. Callers choose between the two by which case they are in,
	 * since the arguments are identical.
	 */
	public LogMsg COMMON_DB_UNEXPECTED_ERROR_FOR_PHOENIX(String maintenanceInformation) {
		return new LogMsg(LMD_COMMON_DB_UNEXPECTED_ERROR_FOR_PHOENIX,
				new Object[]{maintenanceInformation });
	}
	
	LogMsgDef LMD_COMMON_CREATE_RM_INSTANCE_FAIL_ON_GUM = new LogMsgDef(m_msgBundle,
			"COMMON_CREATE_RM_INSTANCE_FAIL_ON_GUM", "KART00009", "E", "", 40000, "");
	/**
	 * KART00009 closes the Common block. That block uses codes 00000 and 00002 to 00009, all of
	 * kind E with 40000.
	 */
	public LogMsg COMMON_CREATE_RM_INSTANCE_FAIL_ON_GUM() {
		return new LogMsg(LMD_COMMON_CREATE_RM_INSTANCE_FAIL_ON_GUM, null);
	}

	//
	// Instant - Common
	//

	LogMsgDef LMD_INST_REST_COMMON_CMD_SRVTASK_REGIST_SUCCESS = new LogMsgDef(m_msgBundle,
			"INST_REST_COMMON_CMD_SRVTASK_REGIST_SUCCESS", "KART07500", "I", "", 20000, "");
	public LogMsg INST_REST_COMMON_CMD_SRVTASK_REGIST_SUCCESS() {
		return new LogMsg(LMD_INST_REST_COMMON_CMD_SRVTASK_REGIST_SUCCESS, null);
	}
	
	LogMsgDef LMD_INST_COMMON_CMD_SRVTASK_DEL_SUCCESS = new LogMsgDef(m_msgBundle,
			"INST_COMMON_CMD_SRVTASK_DEL_SUCCESS", "KART07501", "I", "", 20000, "");
	/**
	 * Its key has no REST_ segment, unlike the registration-success entry just above it. Keys are
	 * matched as written, so keep the key and the method name spelled as they are here when
	 * touching either one.
	 */
	public LogMsg INST_COMMON_CMD_SRVTASK_DEL_SUCCESS() {
		return new LogMsg(LMD_INST_COMMON_CMD_SRVTASK_DEL_SUCCESS, null);
	}

	//
	// Instant - Win
	//
	LogMsgDef LMD_INST_REST_WIN_CMD_SRVTASK_REGIST_FAILED = new LogMsgDef(m_msgBundle,
			"INST_REST_WIN_CMD_SRVTASK_REGIST_FAILED", "KART08000", "E", "", 40000, "");
	/**
	 * The Win and Linux failures are separate entries with separate codes even though neither
	 * takes a value. A caller on either platform has to call the factory for its own platform to
	 * get the right code.
	 */
	public LogMsg INST_REST_WIN_CMD_SRVTASK_REGIST_FAILED() {
		return new LogMsg(LMD_INST_REST_WIN_CMD_SRVTASK_REGIST_FAILED, null);
	}

	LogMsgDef LMD_INST_REST_WIN_CMD_SRVTASK_DEL_FAILED = new LogMsgDef(m_msgBundle,
			"INST_REST_WIN_CMD_SRVTASK_DEL_FAILED", "KART08001", "E", "", 40000, "");
	/**
	 * Returns the Win deletion failure, KART08001. Its Linux counterpart is KART09001, so the last
	 * three digits line up across the two platform blocks.
	 */
	public LogMsg INST_REST_WIN_CMD_SRVTASK_DEL_FAILED() {
		return new LogMsg(LMD_INST_REST_WIN_CMD_SRVTASK_DEL_FAILED, null);
	}


	//
	// Instant - Linux
	//
	LogMsgDef LMD_INST_REST_LIN_CMD_SRVTASK_REGIST_FAILED = new LogMsgDef(m_msgBundle,
			"INST_REST_LIN_CMD_SRVTASK_REGIST_FAILED", "KART09000", "E", "", 40000, "");
	/**
	 * Linux registration failure, KART09000, with no values attached. It mirrors KART08000 in the
	 * Win block.
	 */
	public LogMsg INST_REST_LIN_CMD_SRVTASK_REGIST_FAILED() {
		return new LogMsg(LMD_INST_REST_LIN_CMD_SRVTASK_REGIST_FAILED, null);
	}

	LogMsgDef LMD_INST_REST_LIN_CMD_SRVTASK_DEL_FAILED = new LogMsgDef(m_msgBundle,
			"INST_REST_LIN_CMD_SRVTASK_DEL_FAILED", "KART09001", "E", "", 40000, "");
	public LogMsg INST_REST_LIN_CMD_SRVTASK_DEL_FAILED() {
		return new LogMsg(LMD_INST_REST_LIN_CMD_SRVTASK_DEL_FAILED, null);
	}

	LogMsgDef LMD_INST_REST_LIN_CMD_SRVTASK_DEL_ILLEGAL_ARG = new LogMsgDef(m_msgBundle,
			"INST_REST_LIN_CMD_SRVTASK_DEL_ILLEGAL_ARG", "KART09002", "E", "", 40000, "");
	/**
	 * The Linux block has one entry more than the Win block: this illegal-argument case at
	 * KART09002. The Win block stops at 08001, so there is no Win-side counterpart to call.
	 */
	public LogMsg INST_REST_LIN_CMD_SRVTASK_DEL_ILLEGAL_ARG() {
		return new LogMsg(LMD_INST_REST_LIN_CMD_SRVTASK_DEL_ILLEGAL_ARG, null);
	}


	// TOP
	LogMsgDef LMD_TOP_INIT_FAILED = new LogMsgDef(m_msgBundle,
			"TOP_INIT_FAILED", "KART10000", "E", "", 40000, "");
	/**
	 * Sole entry of the TOP section, KART10000, taking no values. Any detail about why
	 * initialisation failed is not part of this message.
	 */
	public LogMsg TOP_INIT_FAILED() {
		return new LogMsg(LMD_TOP_INIT_FAILED, null);
	}

	//
	// FRAMEWORK (KART20xxx)
	//

	// REST Validator Error

	LogMsgDef LMD_FW_REST_VALIDATOR_INVALID_CHARACTER= new LogMsgDef(
			m_msgBundle, "FW_REST_VALIDATOR_INVALID_CHARACTER", "KART20001",
			"E", "", 40000, "");
	/**
	 * Both arguments are Strings, so a numeric request value reaches the message exactly as the
	 * caller formatted it. Element 0 is the parameter name and element 1 is the rejected value,
	 * for example {"name", "a*b"}.
	 */
	public LogMsg FW_REST_VALIDATOR_INVALID_CHARACTER(String paramName,
			String value) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_INVALID_CHARACTER,
				new Object[] { paramName, value });
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_INVALID_MINNUM = new LogMsgDef(
			m_msgBundle, "FW_REST_VALIDATOR_INVALID_MINNUM", "KART20002", "E",
			"", 40000, "");
	/**
	 * Worked case: FW_REST_VALIDATOR_INVALID_MINNUM("count", "0", 1) builds {"count", "0", Integer
	 * 1}. The limit is boxed with new Integer, which always creates a new object. The offending
	 * value, by contrast, stays as text.
	 */
	public LogMsg FW_REST_VALIDATOR_INVALID_MINNUM(String paramName,
			String value, int minNumber) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_INVALID_MINNUM, new Object[] {
				paramName, value, new Integer(minNumber) });
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_INVALID_MAXNUM = new LogMsgDef(
			m_msgBundle, "FW_REST_VALIDATOR_INVALID_MAXNUM", "KART20003", "E",
			"", 40000, "");
	/**
	 * Mirror of the MINNUM factory: the value stays a String and maxNumber is boxed. For example
	 * ("count", "9", 8) gives {"count", "9", Integer 8}.
	 */
	public LogMsg FW_REST_VALIDATOR_INVALID_MAXNUM(String paramName,
			String value, int maxNumber) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_INVALID_MAXNUM, new Object[] {
				paramName, value, new Integer(maxNumber) });
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_INVALID_MINVALUE = new LogMsgDef(
			m_msgBundle, "FW_REST_VALIDATOR_INVALID_MINVALUE", "KART20004", "E",
			"", 40000, "");
	/**
	 * Unlike the MINNUM/MAXNUM pair, this pair takes the value itself as a long and boxes both
	 * numbers. For example ("size", 5L, 10L) gives {"size", Long 5, Long 10}. Pick the pair whose
	 * argument types match what the validator already holds, so no conversion is needed at the
	 * call site.
	 */
	public LogMsg FW_REST_VALIDATOR_INVALID_MINVALUE(String paramName,
			long value, long minValue) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_INVALID_MINVALUE, new Object[] {
				paramName, new Long(value), new Long(minValue) });
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_INVALID_MAXVALUE = new LogMsgDef(
			m_msgBundle, "FW_REST_VALIDATOR_INVALID_MAXVALUE", "KART20005", "E",
			"", 40000, "");
	/**
	 * Same shape as MINVALUE, with the upper bound in element 2. For example ("size", 20L, 10L)
	 * gives {"size", Long 20, Long 10}, value before bound.
	 */
	public LogMsg FW_REST_VALIDATOR_INVALID_MAXVALUE(String paramName,
			long value, long maxValue) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_INVALID_MAXVALUE, new Object[] {
				paramName, new Long(value), new Long(maxValue) });
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED = new LogMsgDef(
			m_msgBundle, "FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED",
			"KART20008", "E", "", 40000, "");
	/**
	 * Names no parameter at all. When the parameter name is known, the REST handler entry
	 * REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED (KART40065) carries it as element 0 instead.
	 */
	public LogMsg FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED() {
		return new LogMsg(
				LMD_FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED, null);
	}

	LogMsgDef LMD_FW_NOT_FOUND = new LogMsgDef(m_msgBundle, "FW_NOT_FOUND",
			"KART20009", "E", "", 40000, "");
	/**
	 * The url argument is stored unchanged as element 0. Any trimming, decoding or masking of the
	 * URL has to be done by the caller before this call.
	 */
	public LogMsg FW_NOT_FOUND(String url) {
		return new LogMsg(LMD_FW_NOT_FOUND, new Object[] { url });
	}

	LogMsgDef LMD_FW_NOT_ACCEPTABLE = new LogMsgDef(m_msgBundle,
			"FW_NOT_ACCEPTABLE", "KART20010", "E", "", 40000, "");
	/**
	 * FW_NOT_ACCEPTABLE, FW_UNSUPPORTED_MEDIA_TYPE and FW_METHOD_NOT_ALLOWED all take no values.
	 * They differ only by key and by code (20010, 20011, 20014).
	 */
	public LogMsg FW_NOT_ACCEPTABLE() {
		return new LogMsg(LMD_FW_NOT_ACCEPTABLE, null);
	}

	LogMsgDef LMD_FW_UNSUPPORTED_MEDIA_TYPE = new LogMsgDef(m_msgBundle,
			"FW_UNSUPPORTED_MEDIA_TYPE", "KART20011", "E", "", 40000, "");
	public LogMsg FW_UNSUPPORTED_MEDIA_TYPE() {
		return new LogMsg(LMD_FW_UNSUPPORTED_MEDIA_TYPE, null);
	}

	LogMsgDef LMD_FW_METHOD_NOT_ALLOWED = new LogMsgDef(m_msgBundle,
			"FW_METHOD_NOT_ALLOWED", "KART20014", "E", "", 40000, "");
	public LogMsg FW_METHOD_NOT_ALLOWED() {
		return new LogMsg(LMD_FW_METHOD_NOT_ALLOWED, null);
	}

	LogMsgDef LMD_FW_CANNOT_ANALYZE_STORAGE_RESPONSE = new LogMsgDef(m_msgBundle,
			"FW_CANNOT_ANALYZE_STORAGE_RESPONSE", "KART20015", "E", "", 40000, "");
	/**
	 * Takes no values, so the text of the storage response that could not be analysed is not
	 * attached to this message. A caller that wants that text recorded needs a separate message
	 * for it.
	 */
	public LogMsg FW_CANNOT_ANALYZE_STORAGE_RESPONSE() {
		return new LogMsg(LMD_FW_CANNOT_ANALYZE_STORAGE_RESPONSE, null);
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_INVALID_COMBINATION = new LogMsgDef(m_msgBundle,
			"FW_REST_VALIDATOR_INVALID_COMBINATION", "KART20016", "E", "", 40000, "");
	/**
	 * Has no value slot. The variant right below, KART20017, carries the parameter name as a
	 * single element.
	 */
	public LogMsg FW_REST_VALIDATOR_INVALID_COMBINATION() {
		return new LogMsg(LMD_FW_REST_VALIDATOR_INVALID_COMBINATION, null);
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_INVALID_VALUES_COMBINATION = new LogMsgDef(m_msgBundle,
			"FW_REST_VALIDATOR_INVALID_VALUES_COMBINATION", "KART20017", "E", "", 40000, "");
	/**
	 * One String, for example "mode" gives {"mode"}. It is the only FW validator combination entry
	 * that names a parameter.
	 */
	public LogMsg FW_REST_VALIDATOR_INVALID_VALUES_COMBINATION(String parameter) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_INVALID_VALUES_COMBINATION,
				new Object[] { parameter });
	}
	LogMsgDef LMD_FW_DB_MIGRATION_NEW_DB_EXISTING = new LogMsgDef(m_msgBundle,
			"FW_DB_MIGRATION_NEW_DB_EXISTING", "KART20018", "E", "", 40000, "");
	/**
	 * KART20018 sits among the validator entries although its key is about DB migration. It takes
	 * no values.
	 */
	public LogMsg FW_DB_MIGRATION_NEW_DB_EXISTING() {
		return new LogMsg(LMD_FW_DB_MIGRATION_NEW_DB_EXISTING, null);
	}
	LogMsgDef LMD_FW_REST_VALIDATOR_UNSPECIFIABLE_PARAMETERS = new LogMsgDef(m_msgBundle,
			"FW_REST_VALIDATOR_UNSPECIFIABLE_PARAMETERS", "KART20019", "E", "", 40000, "");
	/**
	 * Element 0 is the parameter that may not be given. The key and method name share the spelling
	 * UNSPECIFIABLE exactly.
	 */
	public LogMsg FW_REST_VALIDATOR_UNSPECIFIABLE_PARAMETERS(String parameter) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_UNSPECIFIABLE_PARAMETERS,
				new Object[] { parameter });
	}

	// HTTP COMPONENT
	LogMsgDef LMD_FW_HTTP_INITIALIZATION_FAILED = new LogMsgDef(
			m_msgBundle, "FW_HTTP_INITIALIZATION_FAILED",
			"KART20020", "E", "", 40000, "");
	/**
	 * The HTTP component entries from KART20020 to 20028 are all kind E with 40000. Only the
	 * status-code, file-size and request-data-size entries among them carry values.
	 */
	public LogMsg FW_HTTP_INITIALIZATION_FAILED() {
		return new LogMsg(LMD_FW_HTTP_INITIALIZATION_FAILED,null);
	}

	LogMsgDef LMD_FW_HTTP_REQUEST_DATA_SETUP_FAILED = new LogMsgDef(
			m_msgBundle, "FW_HTTP_REQUEST_DATA_SETUP_FAILED",
			"KART20021", "E", "", 40000, "");
	public LogMsg FW_HTTP_REQUEST_DATA_SETUP_FAILED() {
		return new LogMsg(LMD_FW_HTTP_REQUEST_DATA_SETUP_FAILED,null);
	}

	LogMsgDef LMD_FW_COMMUNICATION_FAILED = new LogMsgDef(
			m_msgBundle, "FW_COMMUNICATION_FAILED",
			"KART20022", "E", "", 40000, "");
	/**
	 * Carries no detail. The file-upload variant of the communication failure, KART20026, is a
	 * separate entry with its own code.
	 */
	public LogMsg FW_COMMUNICATION_FAILED() {
		return new LogMsg(LMD_FW_COMMUNICATION_FAILED,null);
	}

	LogMsgDef LMD_FW_HTTP_PROCESSING_FAILED = new LogMsgDef(
			m_msgBundle, "FW_HTTP_PROCESSING_FAILED",
			"KART20023", "E", "", 40000, "");
	public LogMsg FW_HTTP_PROCESSING_FAILED() {
		return new LogMsg(LMD_FW_HTTP_PROCESSING_FAILED,null);
	}

	LogMsgDef LMD_FW_HTTP_PROCESSING_FAILED_WITH_STATUSCODE = new LogMsgDef(
			m_msgBundle, "FW_HTTP_PROCESSING_FAILED_WITH_STATUSCODE",
			"KART20024", "E", "", 40000, "");
	/**
	 * statusCode is boxed so it can sit in the Object array; for example 503 becomes {Integer
	 * 503}. FW_HTTP_PROCESSING_FAILED, just above, is the same failure without a code, for callers
	 * that have none.
	 */
	public LogMsg FW_HTTP_PROCESSING_FAILED_WITH_STATUSCODE(int statusCode) {
		return new LogMsg(LMD_FW_HTTP_PROCESSING_FAILED_WITH_STATUSCODE,
				new Object[] { new Integer(statusCode) });
	}

	LogMsgDef LMD_FW_READING_UPLOAD_FILE_FAILED = new LogMsgDef(
			m_msgBundle, "FW_READING_UPLOAD_FILE_FAILED",
			"KART20025", "E", "", 40000, "");
	public LogMsg FW_READING_UPLOAD_FILE_FAILED() {
		return new LogMsg(LMD_FW_READING_UPLOAD_FILE_FAILED,null);
	}

	LogMsgDef LMD_FW_COMMUNICATIO_FAILED_FOR_FILE_UPLOAD = new LogMsgDef(
			m_msgBundle, "FW_COMMUNICATIO_FAILED_FOR_FILE_UPLOAD",
			"KART20026", "E", "", 40000, "");
	/**
	 * The definition carries the key string, not the method name. Because of that, the method name
	 * and the key can only be changed together by editing both; renaming one does not rename the
	 * other.
	 */
	public LogMsg FW_COMMUNICATIO_FAILED_FOR_FILE_UPLOAD() {
		return new LogMsg(LMD_FW_COMMUNICATIO_FAILED_FOR_FILE_UPLOAD,null);
	}

	LogMsgDef LMD_FW_EXCEEDS_MAX_UPLOAD_FILE_SIZE = new LogMsgDef(
			m_msgBundle, "FW_EXCEEDS_MAX_UPLOAD_FILE_SIZE",
			"KART20027", "E", "", 40000, "");
	/**
	 * maxValue is a String, so the caller picks the unit and the formatting, for example "100MB"
	 * is stored exactly as given. The request-data-size entry below has the same shape.
	 */
	public LogMsg FW_EXCEEDS_MAX_UPLOAD_FILE_SIZE(String maxValue) {
		return new LogMsg(LMD_FW_EXCEEDS_MAX_UPLOAD_FILE_SIZE,
				new Object[] { maxValue });
	}

	LogMsgDef LMD_FW_EXCEEDS_MAX_UPLOAD_REQUEST_DATA_SIZE = new LogMsgDef(
			m_msgBundle, "FW_EXCEEDS_MAX_UPLOAD_REQUEST_DATA_SIZE",
			"KART20028", "E", "", 40000, "");
	/**
	 * Same single-String shape as the upload-file limit above, under its own code KART20028. Pass
	 * the limit already formatted as it should read.
	 */
	public LogMsg FW_EXCEEDS_MAX_UPLOAD_REQUEST_DATA_SIZE(String maxValue) {
		return new LogMsg(LMD_FW_EXCEEDS_MAX_UPLOAD_REQUEST_DATA_SIZE,
				new Object[] { maxValue });
	}

	// REST Validator Error2

	LogMsgDef LMD_FW_REST_VALIDATOR_ARRAY_SAME_VALUE = new LogMsgDef(
			m_msgBundle, "FW_REST_VALIDATOR_ARRAY_SAME_VALUE", "KART20029",
			"E", "", 40000, "");
	/**
	 * First of a second validator run, KART20029 to 20032. These entries cover array parameters
	 * and one invalid-character case. This one carries only the parameter name.
	 */
	public LogMsg FW_REST_VALIDATOR_ARRAY_SAME_VALUE(String paramName) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_ARRAY_SAME_VALUE, new Object[] {
				paramName });
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_ARRAY_LESS_THAN_MIN_NUMBER = new LogMsgDef(
			m_msgBundle, "FW_REST_VALIDATOR_ARRAY_LESS_THAN_MIN_NUMBER", "KART20030",
			"E", "", 40000, "");
	/**
	 * Takes the count as a long, then the lower bound. For example ("ids", 0L, 1L) gives {"ids",
	 * Long 0, Long 1}.
	 */
	public LogMsg FW_REST_VALIDATOR_ARRAY_LESS_THAN_MIN_NUMBER(String paramName, long number, long minNumber) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_ARRAY_LESS_THAN_MIN_NUMBER,
				new Object[] { paramName, new Long(number), new Long(minNumber) });
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_ARRAY_GREATER_THAN_MAX_NUMBER = new LogMsgDef(
			m_msgBundle, "FW_REST_VALIDATOR_ARRAY_GREATER_THAN_MAX_NUMBER", "KART20031",
			"E", "", 40000, "");
	/**
	 * Mirror of the entry above with the upper bound in element 2. For example ("ids", 12L, 10L)
	 * gives {"ids", Long 12, Long 10}.
	 */
	public LogMsg FW_REST_VALIDATOR_ARRAY_GREATER_THAN_MAX_NUMBER(String paramName, long number, long maxNumber) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_ARRAY_GREATER_THAN_MAX_NUMBER,
				new Object[] { paramName, new Long(number), new Long(maxNumber) });
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_INVALID_CHARACTER_WITHOUT_SPECIFIED_VALUE = new LogMsgDef(
			m_msgBundle, "FW_REST_VALIDATOR_INVALID_CHARACTER_WITHOUT_SPECIFIED_VALUE", "KART20032",
			"E", "", 40000, "");
	/**
	 * Counterpart of FW_REST_VALIDATOR_INVALID_CHARACTER for callers that must not or cannot
	 * include the value. Only the parameter name is kept.
	 */
	public LogMsg FW_REST_VALIDATOR_INVALID_CHARACTER_WITHOUT_SPECIFIED_VALUE(String paramName) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_INVALID_CHARACTER_WITHOUT_SPECIFIED_VALUE,
				new Object[] { paramName });
	}


	// for DMN
	LogMsgDef LMD_DMN_GUM_JSON_API_SYNCHRONIZATION_FAILURE_ERROR =
			new LogMsgDef(m_msgBundle, "DMN_GUM_JSON_API_SYNCHRONIZATION_FAILURE_ERROR",
	      "KART30101", "E", "", 40000, "" );
	/**
	 * The DMN entries run KART30101 to 30106 here, then 30010 to 30015, 30002, 30016 to 30019 and
	 * onward, with 30089, 30087, 30085, 30083 and single-digit codes dropped in between. The next
	 * free code cannot be read off the last entry. Search the class for a code before reusing it.
	 */
	public LogMsg DMN_GUM_JSON_API_SYNCHRONIZATION_FAILURE_ERROR()
	{ return new LogMsg(LMD_DMN_GUM_JSON_API_SYNCHRONIZATION_FAILURE_ERROR, null); }

	LogMsgDef LMD_DMN_TIMEMOUT_OR_INTERNAL_ERROR =
			new LogMsgDef(m_msgBundle, "DMN_TIMEMOUT_OR_INTERNAL_ERROR",
	      "KART30102", "E", "", 40000, "" );
	/**
	 * No values. Key and method name share the spelling TIMEMOUT, and that key string is what the
	 * definition carries, so a corrected spelling in one place would no longer match the other.
	 */
	public LogMsg DMN_TIMEMOUT_OR_INTERNAL_ERROR()
	{ return new LogMsg(LMD_DMN_TIMEMOUT_OR_INTERNAL_ERROR, null); }

	LogMsgDef LMD_DMN_RMCLI_NECESSARY_INFO_NOT_SPECIFIED =
			new LogMsgDef(m_msgBundle, "DMN_RMCLI_NECESSARY_INFO_NOT_SPECIFIED",
	      "KART30103", "E", "", 40000, "" );
	public LogMsg DMN_RMCLI_NECESSARY_INFO_NOT_SPECIFIED()
	{ return new LogMsg(LMD_DMN_RMCLI_NECESSARY_INFO_NOT_SPECIFIED, null); }

	LogMsgDef LMD_DMN_RMCLI_STORAGE_INTERNAL_ERROR =
			new LogMsgDef(m_msgBundle, "DMN_RMCLI_STORAGE_INTERNAL_ERROR",
	      "KART30104", "E", "", 40000, "" );
	public LogMsg DMN_RMCLI_STORAGE_INTERNAL_ERROR()
	{ return new LogMsg(LMD_DMN_RMCLI_STORAGE_INTERNAL_ERROR, null); }

	LogMsgDef LMD_DMN_QOS_MONITOR_INFO_NOT_FOUND =
			new LogMsgDef(m_msgBundle, "DMN_QOS_MONITOR_INFO_NOT_FOUND",
	      "KART30105", "E", "", 40000, "" );
	public LogMsg DMN_QOS_MONITOR_INFO_NOT_FOUND()
	{ return new LogMsg(LMD_DMN_QOS_MONITOR_INFO_NOT_FOUND, null); }

	LogMsgDef LMD_DMN_GUM_NAME_RESOLUTION_FAILED =
			new LogMsgDef(m_msgBundle, "DMN_GUM_NAME_RESOLUTION_FAILED",
	      "KART30106", "E", "", 40000, "" );
	public LogMsg DMN_GUM_NAME_RESOLUTION_FAILED()
	{ return new LogMsg(LMD_DMN_GUM_NAME_RESOLUTION_FAILED, null); }

	LogMsgDef LMD_DMN_CANNOT_CHANGE_INSTANCE = new LogMsgDef(m_msgBundle,
			"DMN_CANNOT_CHANGE_INSTANCE", "KART30010", "E", "",
			40000, "");

	/**
	 * cciName is element 0. The same cciName parameter appears in several DMN and REST factories;
	 * in the two-argument ones it always comes after the message.
	 */
	public LogMsg DMN_CANNOT_CHANGE_INSTANCE(String cciName)
	{
		return new LogMsg(LMD_DMN_CANNOT_CHANGE_INSTANCE, new Object[] { cciName });
	}

	LogMsgDef LMD_DMN_CANNOT_CHANGE_INSTANCE_TO_PROXY = new LogMsgDef(m_msgBundle,
			"DMN_CANNOT_CHANGE_INSTANCE_TO_PROXY", "KART30011", "E", "",
			40000, "");

	/**
	 * Same shape as DMN_CANNOT_CHANGE_INSTANCE with a different key and code (30011 instead of
	 * 30010). The caller chooses between them by which change was attempted.
	 */
	public LogMsg DMN_CANNOT_CHANGE_INSTANCE_TO_PROXY(String cciName)
	{
		return new LogMsg(LMD_DMN_CANNOT_CHANGE_INSTANCE_TO_PROXY, new Object[] { cciName });
	}

	LogMsgDef LMD_DMN_CANNOT_CONNECT_RMI_SERVER = new LogMsgDef(m_msgBundle,
			"DMN_CANNOT_CONNECT_RMI_SERVER", "KART30012", "E", "",
			40000, "");

	/**
	 * Carries no server address or port. Any such detail has to be logged separately by the
	 * caller.
	 */
	public LogMsg DMN_CANNOT_CONNECT_RMI_SERVER()
	{
		return new LogMsg(LMD_DMN_CANNOT_CONNECT_RMI_SERVER, null);
	}

	LogMsgDef LMD_DMN_CANNOT_STOP_INSTANCE = new LogMsgDef(m_msgBundle,
			"DMN_CANNOT_STOP_INSTANCE", "KART30013", "E", "",
			40000, "");

	public LogMsg DMN_CANNOT_STOP_INSTANCE()
	{
		return new LogMsg(LMD_DMN_CANNOT_STOP_INSTANCE, null);
	}

	LogMsgDef LMD_DMN_DANGLING_JOB_INITIALIZING = new LogMsgDef(m_msgBundle,
			"DMN_DANGLING_JOB_INITIALIZING", "KART30014", "E", "",
			40000, "");

	/**
	 * The two dangling-job entries, 30014 and 30015, take no values. They are told apart only by
	 * code.
	 */
	public LogMsg DMN_DANGLING_JOB_INITIALIZING()
	{
		return new LogMsg(LMD_DMN_DANGLING_JOB_INITIALIZING, null);
	}

	LogMsgDef LMD_DMN_DANGLING_JOB_UNKNOWN = new LogMsgDef(m_msgBundle,
			"DMN_DANGLING_JOB_UNKNOWN", "KART30015", "E", "",
			40000, "");

	public LogMsg DMN_DANGLING_JOB_UNKNOWN()
	{
		return new LogMsg(LMD_DMN_DANGLING_JOB_UNKNOWN, null);
	}

	LogMsgDef LMD_DMN_DIFFERENT_STORAGE = new LogMsgDef(m_msgBundle,
			"DMN_DIFFERENT_STORAGE", "KART30002", "E", "",
			40000, "");

	/**
	 * Element 0 is the cciName. There is no slot for a storage identifier, despite the
	 * DIFFERENT_STORAGE key.
	 */
	public LogMsg DMN_DIFFERENT_STORAGE(String cciName)
	{
		return new LogMsg(LMD_DMN_DIFFERENT_STORAGE, new Object[] { cciName });
	}

	LogMsgDef LMD_DMN_EXT_RETRYABLE_STORAGE_ERROR = new LogMsgDef(m_msgBundle,
			"DMN_EXT_RETRYABLE_STORAGE_ERROR", "KART30016", "E", "",
			40000, "");

	public LogMsg DMN_EXT_RETRYABLE_STORAGE_ERROR(String message)
	{
		// Both retryable storage entries take one String. This one expects free message text; the
		// _WITH_ERRORCODE entry below expects an error code instead.
		return new LogMsg(LMD_DMN_EXT_RETRYABLE_STORAGE_ERROR, new Object[] { message });
	}

	LogMsgDef LMD_DMN_EXT_RETRYABLE_STORAGE_ERROR_WITH_ERRORCODE = new LogMsgDef(m_msgBundle,
			"DMN_EXT_RETRYABLE_STORAGE_ERROR_WITH_ERRORCODE", "KART30017", "E", "",
			40000, "");

	public LogMsg DMN_EXT_RETRYABLE_STORAGE_ERROR_WITH_ERRORCODE(String errorCode)
	{
		// Same single-String shape as the entry above, so the compiler cannot tell the two apart.
		// Only the method chosen decides between KART30016 and KART30017.
		return new LogMsg(LMD_DMN_EXT_RETRYABLE_STORAGE_ERROR_WITH_ERRORCODE, new Object[] { errorCode });
	}

	LogMsgDef LMD_DMN_EXT_RMI_CANNOT_EXECUTE_PROCESS = new LogMsgDef(m_msgBundle,
			"DMN_EXT_RMI_CANNOT_EXECUTE_PROCESS", "KART30018", "E", "",
			40000, "");

	public LogMsg DMN_EXT_RMI_CANNOT_EXECUTE_PROCESS()
	{
		return new LogMsg(LMD_DMN_EXT_RMI_CANNOT_EXECUTE_PROCESS, null);
	}

	LogMsgDef LMD_DMN_EXT_RMI_CONFLICT_OF_PROCESS_IS_OCCURRED = new LogMsgDef(m_msgBundle,
			"DMN_EXT_RMI_CONFLICT_OF_PROCESS_IS_OCCURRED", "KART30089", "E", "",
			40000, "");

	/**
	 * KART30089 is placed between 30018 and 30019 in the file. Code order and file order differ in
	 * this block.
	 */
	public LogMsg DMN_EXT_RMI_CONFLICT_OF_PROCESS_IS_OCCURRED()
	{
		return new LogMsg(LMD_DMN_EXT_RMI_CONFLICT_OF_PROCESS_IS_OCCURRED, null);
	}

	LogMsgDef LMD_DMN_EXT_RMI_ERROR = new LogMsgDef(m_msgBundle,
			"DMN_EXT_RMI_ERROR", "KART30019", "E", "",
			40000, "");

	public LogMsg DMN_EXT_RMI_ERROR(String message)
	{
		// Single message element. DMN_EXT_RM_ERROR below adds the cciName after it.
		return new LogMsg(LMD_DMN_EXT_RMI_ERROR, new Object[] { message });
	}

	LogMsgDef LMD_DMN_EXT_RMI_PROCESS_CANNOT_BE_PERFORMED = new LogMsgDef(m_msgBundle,
			"DMN_EXT_RMI_PROCESS_CANNOT_BE_PERFORMED", "KART30087", "E", "",
			40000, "");

	public LogMsg DMN_EXT_RMI_PROCESS_CANNOT_BE_PERFORMED()
	{
		return new LogMsg(LMD_DMN_EXT_RMI_PROCESS_CANNOT_BE_PERFORMED, null);
	}

	LogMsgDef LMD_DMN_EXT_RM_ERROR = new LogMsgDef(m_msgBundle,
			"DMN_EXT_RM_ERROR", "KART30020", "E", "",
			40000, "");

	public LogMsg DMN_EXT_RM_ERROR(String message, String cciName)
	{
		// Two Strings, message first and cciName second. For example ("busy", "inst0") gives
		// {"busy", "inst0"}. Swapping the arguments compiles fine but puts each value in the
		// other's place, so keep that order.
		return new LogMsg(LMD_DMN_EXT_RM_ERROR, new Object[] { message, cciName });
	}

	LogMsgDef LMD_DMN_EXT_RM_ERROR_NOMSG = new LogMsgDef(m_msgBundle,
			"DMN_EXT_RM_ERROR_NOMSG", "KART30021", "E", "",
			40000, "");

	public LogMsg DMN_EXT_RM_ERROR_NOMSG()
	{
		// For RM errors that have no message text. It has its own code, 30021, instead of reusing
		// 30020 with a null message.
		return new LogMsg(LMD_DMN_EXT_RM_ERROR_NOMSG, null);
	}

	LogMsgDef LMD_DMN_EXT_RM_INSTALLATION_INVALID = new LogMsgDef(m_msgBundle,
			"DMN_EXT_RM_INSTALLATION_INVALID", "KART30022", "E", "",
			40000, "");

	public LogMsg DMN_EXT_RM_INSTALLATION_INVALID(String cciName)
	{
		return new LogMsg(LMD_DMN_EXT_RM_INSTALLATION_INVALID, new Object[] { cciName });
	}

	LogMsgDef LMD_DMN_EXT_RM_PAIR_ERROR = new LogMsgDef(m_msgBundle,
			"DMN_EXT_RM_PAIR_ERROR", "KART30023", "E", "",
			40000, "");

	public LogMsg DMN_EXT_RM_PAIR_ERROR(String message, String cciName)
	{
		// Same two-String order as DMN_EXT_RM_ERROR, message then cciName, but under code 30023.
		// The same swap risk applies, since both arguments are Strings.
		return new LogMsg(LMD_DMN_EXT_RM_PAIR_ERROR, new Object[] { message, cciName });
	}

	LogMsgDef LMD_DMN_EXT_STORAGE_ERROR_WITH_ERRORCODE = new LogMsgDef(m_msgBundle,
			"DMN_EXT_STORAGE_ERROR_WITH_ERRORCODE", "KART30024", "E", "",
			40000, "");

	public LogMsg DMN_EXT_STORAGE_ERROR_WITH_ERRORCODE(String errorCode)
	{
		return new LogMsg(LMD_DMN_EXT_STORAGE_ERROR_WITH_ERRORCODE, new Object[] { errorCode });
	}

	LogMsgDef LMD_DMN_EXT_STORAGE_INTERNAL_ERROR = new LogMsgDef(m_msgBundle,
			"DMN_EXT_STORAGE_INTERNAL_ERROR", "KART30025", "E", "",
			40000, "");

	public LogMsg DMN_EXT_STORAGE_INTERNAL_ERROR()
	{
		return new LogMsg(LMD_DMN_EXT_STORAGE_INTERNAL_ERROR, null);
	}

	LogMsgDef LMD_DMN_EXT_STORAGE_LOCK_FAILED = new LogMsgDef(m_msgBundle,
			"DMN_EXT_STORAGE_LOCK_FAILED", "KART30026", "E", "",
			40000, "");

	public LogMsg DMN_EXT_STORAGE_LOCK_FAILED()
	{
		return new LogMsg(LMD_DMN_EXT_STORAGE_LOCK_FAILED, null);
	}

	LogMsgDef LMD_DMN_EXT_STORAGE_UNLOCK_FAILED = new LogMsgDef(m_msgBundle,
			"DMN_EXT_STORAGE_UNLOCK_FAILED", "KART30027", "E", "",
			40000, "");

	public LogMsg DMN_EXT_STORAGE_UNLOCK_FAILED(String message)
	{
		// Unlike DMN_EXT_STORAGE_LOCK_FAILED just above, which has no value, the unlock failure
		// carries one message String.
		return new LogMsg(LMD_DMN_EXT_STORAGE_UNLOCK_FAILED, new Object[] { message });
	}

	LogMsgDef LMD_DMN_FIREWALL_RULE_ADD_FAILED = new LogMsgDef(m_msgBundle,
			"DMN_FIREWALL_RULE_ADD_FAILED", "KART30028", "E", "",
			40000, "");

	public LogMsg DMN_FIREWALL_RULE_ADD_FAILED(int portLower, int portUpper)
	{
		// Worked case: (1024, 2048) yields {Integer 1024, Integer 2048}, lower bound first.
		// Integer.valueOf is used here, whereas older entries use new Integer; either way the
		// array holds boxed Integers. The values are copied as given, with no ordering check
		// between the two ports.
		return new LogMsg(LMD_DMN_FIREWALL_RULE_ADD_FAILED, new Object[] { Integer.valueOf(portLower), Integer.valueOf(portUpper) });
	}

	LogMsgDef LMD_DMN_FIREWALL_RULE_ADD_FAILED_FOR_PHOENIX = new LogMsgDef(m_msgBundle,
			"DMN_FIREWALL_RULE_ADD_FAILED_FOR_PHOENIX", "KART30029", "E", "",
			40000, "");

	public LogMsg DMN_FIREWALL_RULE_ADD_FAILED_FOR_PHOENIX(int portLower, int portUpper)
	{
		// Same two ports in the same lower-then-upper order as the previous entry, under code
		// 30029 instead of 30028.
		return new LogMsg(LMD_DMN_FIREWALL_RULE_ADD_FAILED_FOR_PHOENIX, new Object[] { Integer.valueOf(portLower), Integer.valueOf(portUpper) });
	}

	LogMsgDef LMD_DMN_INITIALIZING_PERMISSION_STORE_PROCESS = new LogMsgDef(m_msgBundle,
			"DMN_INITIALIZING_PERMISSION_STORE_PROCESS", "KART30030", "E", "",
			40000, "");

	public LogMsg DMN_INITIALIZING_PERMISSION_STORE_PROCESS()
	{
		return new LogMsg(LMD_DMN_INITIALIZING_PERMISSION_STORE_PROCESS, null);
	}

	LogMsgDef LMD_DMN_RECEIVE_UNSUPPORTED_INFO = new LogMsgDef(m_msgBundle,
			"DMN_RECEIVE_UNSUPPORTED_INFO", "KART30007", "E", "",
			40000, "");

	public LogMsg DMN_RECEIVE_UNSUPPORTED_INFO(String name, String value)
	{
		// Element 0 is the name and element 1 is the value, for example {"mode", "x"}. Both are
		// Strings, so a numeric value must be formatted by the caller.
		return new LogMsg(LMD_DMN_RECEIVE_UNSUPPORTED_INFO, new Object[] { name, value });
	}

	LogMsgDef LMD_DMN_RETRY_RM_ERROR = new LogMsgDef(m_msgBundle,
			"DMN_RETRY_RM_ERROR", "KART30031", "E", "",
			40000, "");

	public LogMsg DMN_RETRY_RM_ERROR(String message, String cciName)
	{
		// Same message-then-cciName order as DMN_EXT_RM_ERROR, under its own code 30031.
		return new LogMsg(LMD_DMN_RETRY_RM_ERROR, new Object[] { message, cciName });
	}

	LogMsgDef LMD_DMN_RMCLI_EX_CHGOBJ = new LogMsgDef(m_msgBundle,
			"DMN_RMCLI_EX_CHGOBJ", "KART30032", "E", "",
			40000, "");

	public LogMsg DMN_RMCLI_EX_CHGOBJ()
	{
		// The DMN_RMCLI_EX_* entries, KART30032 to 30042, take no values. The suffix after EX_ is
		// the only difference between them. A caller mapping an outcome to one of them has to
		// choose the factory explicitly, since there is no shared method that takes the suffix.
		return new LogMsg(LMD_DMN_RMCLI_EX_CHGOBJ, null);
	}

	LogMsgDef LMD_DMN_RMCLI_EX_COMERR = new LogMsgDef(m_msgBundle,
			"DMN_RMCLI_EX_COMERR", "KART30033", "E", "",
			40000, "");

	public LogMsg DMN_RMCLI_EX_COMERR()
	{
		return new LogMsg(LMD_DMN_RMCLI_EX_COMERR, null);
	}

	LogMsgDef LMD_DMN_RMCLI_EX_EACCES = new LogMsgDef(m_msgBundle,
			"DMN_RMCLI_EX_EACCES", "KART30034", "E", "",
			40000, "");

	public LogMsg DMN_RMCLI_EX_EACCES()
	{
		// EACCES, EGPERM, ENAUTH, ENOMEM and EPPERM follow each other as 30034 to 30038. Their
		// keys are used exactly as spelled.
		return new LogMsg(LMD_DMN_RMCLI_EX_EACCES, null);
	}

	LogMsgDef LMD_DMN_RMCLI_EX_EGPERM = new LogMsgDef(m_msgBundle,
			"DMN_RMCLI_EX_EGPERM", "KART30035", "E", "",
			40000, "");

	public LogMsg DMN_RMCLI_EX_EGPERM()
	{
		return new LogMsg(LMD_DMN_RMCLI_EX_EGPERM, null);
	}

	LogMsgDef LMD_DMN_RMCLI_EX_ENAUTH = new LogMsgDef(m_msgBundle,
			"DMN_RMCLI_EX_ENAUTH", "KART30036", "E", "",
			40000, "");

	public LogMsg DMN_RMCLI_EX_ENAUTH()
	{
		return new LogMsg(LMD_DMN_RMCLI_EX_ENAUTH, null);
	}

	LogMsgDef LMD_DMN_RMCLI_EX_ENOMEM = new LogMsgDef(m_msgBundle,
			"DMN_RMCLI_EX_ENOMEM", "KART30037", "E", "",
			40000, "");

	public LogMsg DMN_RMCLI_EX_ENOMEM()
	{
		return new LogMsg(LMD_DMN_RMCLI_EX_ENOMEM, null);
	}

	LogMsgDef LMD_DMN_RMCLI_EX_EPPERM = new LogMsgDef(m_msgBundle,
			"DMN_RMCLI_EX_EPPERM", "KART30038", "E", "",
			40000, "");

	public LogMsg DMN_RMCLI_EX_EPPERM()
	{
		return new LogMsg(LMD_DMN_RMCLI_EX_EPPERM, null);
	}

	LogMsgDef LMD_DMN_RMCLI_EX_ESTMON = new LogMsgDef(m_msgBundle,
			"DMN_RMCLI_EX_ESTMON", "KART30039", "E", "",
			40000, "");

	public LogMsg DMN_RMCLI_EX_ESTMON()
	{
		return new LogMsg(LMD_DMN_RMCLI_EX_ESTMON, null);
	}

	LogMsgDef LMD_DMN_RMCLI_EX_EWSLTO = new LogMsgDef(m_msgBundle,
			"DMN_RMCLI_EX_EWSLTO", "KART30040", "E", "",
			40000, "");

	public LogMsg DMN_RMCLI_EX_EWSLTO()
	{
		// EWSLTO and EWSTOT are 30040 and 30041. The REST_PAIR_EX block further down has keys with
		// the same suffixes under 40406 and 40407, so check the prefix when choosing between the
		// two families.
		return new LogMsg(LMD_DMN_RMCLI_EX_EWSLTO, null);
	}

	LogMsgDef LMD_DMN_RMCLI_EX_EWSTOT = new LogMsgDef(m_msgBundle,
			"DMN_RMCLI_EX_EWSTOT", "KART30041", "E", "",
			40000, "");

	public LogMsg DMN_RMCLI_EX_EWSTOT()
	{
		return new LogMsg(LMD_DMN_RMCLI_EX_EWSTOT, null);
	}

	LogMsgDef LMD_DMN_RMCLI_EX_INVARG = new LogMsgDef(m_msgBundle,
			"DMN_RMCLI_EX_INVARG", "KART30042", "E", "",
			40000, "");

	public LogMsg DMN_RMCLI_EX_INVARG()
	{
		// Last of the RMCLI_EX run, 30042. Like the rest of that run, it carries no detail.
		return new LogMsg(LMD_DMN_RMCLI_EX_INVARG, null);
	}

	LogMsgDef LMD_DMN_RMI_AUTHENTICATION_FAILED = new LogMsgDef(m_msgBundle,
			"DMN_RMI_AUTHENTICATION_FAILED", "KART30085", "E", "",
			40000, "");

	public LogMsg DMN_RMI_AUTHENTICATION_FAILED()
	{
		// Codes in the 3008x range are spread through this block out of order: 30085 here, then
		// 30008 and 30083 below. The file position says nothing about the numeric position.
		return new LogMsg(LMD_DMN_RMI_AUTHENTICATION_FAILED, null);
	}

	LogMsgDef LMD_DMN_RMI_SAME_USER_ERROR = new LogMsgDef(m_msgBundle,
			"DMN_RMI_SAME_USER_ERROR", "KART30008", "E", "",
			40000, "");

	public LogMsg DMN_RMI_SAME_USER_ERROR()
	{
		return new LogMsg(LMD_DMN_RMI_SAME_USER_ERROR, null);
	}

	LogMsgDef LMD_DMN_RMI_SERVER_STORAGE_NOT_FOUND = new LogMsgDef(m_msgBundle,
			"DMN_RMI_SERVER_STORAGE_NOT_FOUND", "KART30083", "E", "",
			40000, "");

	public LogMsg DMN_RMI_SERVER_STORAGE_NOT_FOUND()
	{
		return new LogMsg(LMD_DMN_RMI_SERVER_STORAGE_NOT_FOUND, null);
	}

	LogMsgDef LMD_DMN_RMI_SERVER_UP_WAIT_TIMEOUT = new LogMsgDef(m_msgBundle,
			"DMN_RMI_SERVER_UP_WAIT_TIMEOUT", "KART30043", "E", "",
			40000, "");

	public LogMsg DMN_RMI_SERVER_UP_WAIT_TIMEOUT(String stackTrace)
	{
		// The whole stack trace travels as one String element. Callers must convert it to text
		// themselves before calling.
		return new LogMsg(LMD_DMN_RMI_SERVER_UP_WAIT_TIMEOUT, new Object[] { stackTrace });
	}

	LogMsgDef LMD_DMN_RMI_VERSION_ERROR = new LogMsgDef(m_msgBundle,
			"DMN_RMI_VERSION_ERROR", "KART30004", "E", "",
			40000, "");

	public LogMsg DMN_RMI_VERSION_ERROR()
	{
		return new LogMsg(LMD_DMN_RMI_VERSION_ERROR, null);
	}

	LogMsgDef LMD_DMN_STORAGE_ID_NOT_FOUND = new LogMsgDef(m_msgBundle,
			"DMN_STORAGE_ID_NOT_FOUND", "KART30005", "E", "",
			40000, "");

	public LogMsg DMN_STORAGE_ID_NOT_FOUND()
	{
		return new LogMsg(LMD_DMN_STORAGE_ID_NOT_FOUND, null);
	}

	LogMsgDef LMD_DMN_STORAGE_NOT_SUPPORT_FUNCTION = new LogMsgDef(m_msgBundle,
			"DMN_STORAGE_NOT_SUPPORT_FUNCTION", "KART30003", "E", "",
			40000, "");

	public LogMsg DMN_STORAGE_NOT_SUPPORT_FUNCTION(String storageDeviceId)
	{
		// Element 0 is the storage device id as a String. An empty or null id is passed through
		// unchanged.
		return new LogMsg(LMD_DMN_STORAGE_NOT_SUPPORT_FUNCTION, new Object[] { storageDeviceId });
	}

	LogMsgDef LMD_DMN_USR_NOAUTHORIZATION = new LogMsgDef(m_msgBundle,
			"DMN_USR_NOAUTHORIZATION", "KART30044", "E", "",
			40000, "");

	public LogMsg DMN_USR_NOAUTHORIZATION()
	{
		return new LogMsg(LMD_DMN_USR_NOAUTHORIZATION, null);
	}

	LogMsgDef LMD_NUMBER_OF_PORT_IS_NOT_ENOUGH = new LogMsgDef(m_msgBundle,
			"NUMBER_OF_PORT_IS_NOT_ENOUGH", "KART30045", "E", "",
			40000, "");

	public LogMsg NUMBER_OF_PORT_IS_NOT_ENOUGH()
	{
		// Lacks the DMN_ prefix but carries a 30xxx code, KART30045. Search for it by the key
		// string, not by prefix.
		return new LogMsg(LMD_NUMBER_OF_PORT_IS_NOT_ENOUGH, null);
	}

	// for REST
	LogMsgDef LMD_REST_LOGIN_FAILED =
		new LogMsgDef(m_msgBundle, "REST_LOGIN_FAILED",
	      "KART40002", "E", "", 40000, "" );
	/**
	 * The REST block starts at KART40002; its early entries put the factory body on the same line
	 * as the signature. Behaviour is the same as the multi-line style used elsewhere: one
	 * definition, one new LogMsg.
	 */
	public LogMsg REST_LOGIN_FAILED()
	{ return new LogMsg(LMD_REST_LOGIN_FAILED, null); }
	
	LogMsgDef LMD_REST_STORAGE_ID_NOT_SPECIFIED =
		new LogMsgDef(m_msgBundle, "REST_STORAGE_ID_NOT_SPECIFIED",
	      "KART40003", "E", "", 40000, "" );
	public LogMsg REST_STORAGE_ID_NOT_SPECIFIED()
	{ return new LogMsg(LMD_REST_STORAGE_ID_NOT_SPECIFIED, null); }
	
	LogMsgDef LMD_REST_COPY_TARGET_ISNOT_EXIST_ALREADY =
		new LogMsgDef(m_msgBundle, "REST_COPY_TARGET_ISNOT_EXIST_ALREADY",
	      "KART40005", "E", "", 40000, "" );
	public LogMsg REST_COPY_TARGET_ISNOT_EXIST_ALREADY(String objectName)
	{ return new LogMsg(LMD_REST_COPY_TARGET_ISNOT_EXIST_ALREADY, new Object[]{objectName}); }
	
	LogMsgDef LMD_REST_COPY_DEVICE_GROUP_ALREADY_EXIST =
		new LogMsgDef(m_msgBundle, "REST_COPY_DEVICE_GROUP_ALREADY_EXIST",
	      "KART40006", "E", "", 40000, "" );
	public LogMsg REST_COPY_DEVICE_GROUP_ALREADY_EXIST(String deviceGroupName)
	{ return new LogMsg(LMD_REST_COPY_DEVICE_GROUP_ALREADY_EXIST, new Object[]{deviceGroupName}); }
	
	LogMsgDef LMD_REST_COPY_ADD_DEVICE_GROUP_IS_NOT_EXIST =
		new LogMsgDef(m_msgBundle, "REST_COPY_ADD_DEVICE_GROUP_IS_NOT_EXIST",
	      "KART40007", "E", "", 40000, "" );
	public LogMsg REST_COPY_ADD_DEVICE_GROUP_IS_NOT_EXIST(String deviceGroupName)
	{ return new LogMsg(LMD_REST_COPY_ADD_DEVICE_GROUP_IS_NOT_EXIST, new Object[]{deviceGroupName}); }

	LogMsgDef LMD_REST_COPY_SNAPSHOT_STATUS_DOES_NOT_PAIR =
		new LogMsgDef(m_msgBundle, "REST_COPY_SNAPSHOT_STATUS_DOES_NOT_PAIR",
	      "KART40008", "E", "", 40000, "" );
	/**
	 * The function String is element 0, and REST_COPY_FAILED_SPLIT_SNAPSHOT below takes the same
	 * shape. The two differ only by code, 40008 and 40009.
	 */
	public LogMsg REST_COPY_SNAPSHOT_STATUS_DOES_NOT_PAIR(String function)
	{ return new LogMsg(LMD_REST_COPY_SNAPSHOT_STATUS_DOES_NOT_PAIR, new Object[]{function}); }
	
	LogMsgDef LMD_REST_COPY_FAILED_SPLIT_SNAPSHOT =
		new LogMsgDef(m_msgBundle, "REST_COPY_FAILED_SPLIT_SNAPSHOT",
	      "KART40009", "E", "", 40000, "" );
	public LogMsg REST_COPY_FAILED_SPLIT_SNAPSHOT(String function)
	{ return new LogMsg(LMD_REST_COPY_FAILED_SPLIT_SNAPSHOT, new Object[]{function}); }
	
	LogMsgDef LMD_REST_COPY_CANNOT_OPERATED =
		new LogMsgDef(m_msgBundle, "REST_COPY_CANNOT_OPERATED",
	      "KART40010", "E", "", 40000, "" );
	public LogMsg REST_COPY_CANNOT_OPERATED(String objectId)
	{ return new LogMsg(LMD_REST_COPY_CANNOT_OPERATED, new Object[]{objectId}); }
	
	LogMsgDef LMD_REST_EXCEED_REQUEST_BODY_MAX_SIZE =
		new LogMsgDef(m_msgBundle, "REST_EXCEED_REQUEST_BODY_MAX_SIZE",
	      "KART40011", "E", "", 40000, "" );
	public LogMsg REST_EXCEED_REQUEST_BODY_MAX_SIZE(int sizeInByte)
	{ return new LogMsg(LMD_REST_EXCEED_REQUEST_BODY_MAX_SIZE, new Object[]{new Integer(sizeInByte)}); }

	LogMsgDef LMD_REST_INVALID_HEADER_PARAMETER =
		new LogMsgDef(m_msgBundle, "REST_INVALID_HEADER_PARAMETER",
	      "KART40012", "E", "", 40000, "" );
	public LogMsg REST_INVALID_HEADER_PARAMETER(String headerName, String headerValue)
	{ return new LogMsg(LMD_REST_INVALID_HEADER_PARAMETER, new Object[]{headerName, headerValue}); }

	LogMsgDef LMD_REST_INVALID_TYPE =
		new LogMsgDef(m_msgBundle, "REST_INVALID_TYPE",
	      "KART40013", "E", "", 40000, "" );
	public LogMsg REST_INVALID_TYPE(String paramName, String advice, String expectType)
	{ return new LogMsg(LMD_REST_INVALID_TYPE, new Object[]{paramName, advice, expectType}); }

	LogMsgDef LMD_REST_REQ_OBJECT_ID_INVALID =
		new LogMsgDef(m_msgBundle, "REST_REQ_OBJECT_ID_INVALID",
	      "KART40014", "E", "", 40000, "" );
	public LogMsg REST_REQ_OBJECT_ID_INVALID(String objectId)
	{ return new LogMsg(LMD_REST_REQ_OBJECT_ID_INVALID, new Object[]{objectId}); }

    LogMsgDef LMD_REST_COPY_SNAPSHOT_CANNOT_ASSIGN =
        new LogMsgDef(m_msgBundle, "REST_COPY_SNAPSHOT_CANNOT_ASSIGN",
              "KART40015", "E", "", 40000, "" );
    public LogMsg REST_COPY_SNAPSHOT_CANNOT_ASSIGN(String virtualObjectName)
    { return new LogMsg(LMD_REST_COPY_SNAPSHOT_CANNOT_ASSIGN, new Object[]{virtualObjectName}); }

    LogMsgDef LMD_REST_COPY_SNAPSHOT_CANNOT_UNASSIGN =
        new LogMsgDef(m_msgBundle, "REST_COPY_SNAPSHOT_CANNOT_UNASSIGN",
              "KART40016", "E", "", 40000, "" );
    public LogMsg REST_COPY_SNAPSHOT_CANNOT_UNASSIGN(String virtualObjectName)
    { return new LogMsg(LMD_REST_COPY_SNAPSHOT_CANNOT_UNASSIGN, new Object[]{virtualObjectName}); }

    LogMsgDef LMD_REST_PROV_POOL_PRECONDITION_FAILED =
        new LogMsgDef(m_msgBundle, "REST_PROV_POOL_PRECONDITION_FAILED",
            "KART40017", "E", "", 40000, "" );
    public LogMsg REST_PROV_POOL_PRECONDITION_FAILED(String poolId)
    { return new LogMsg(LMD_REST_PROV_POOL_PRECONDITION_FAILED, new Object[]{poolId}); }

    LogMsgDef LMD_REST_HANDLER_JOB_INVALID_FORMAT =
        new LogMsgDef(m_msgBundle, "REST_HANDLER_JOB_INVALID_FORMAT",
              "KART40018", "E", "", 40000, "" );
    public LogMsg REST_HANDLER_JOB_INVALID_FORMAT(String paramName, String paramValue, String errMsg )
    { return new LogMsg(LMD_REST_HANDLER_JOB_INVALID_FORMAT, new Object[]{ paramName, paramValue, errMsg }); }

    LogMsgDef LMD_REST_HANDLER_INVALID_VALUE =
        new LogMsgDef(m_msgBundle, "REST_HANDLER_INVALID_VALUE",
              "KART40019", "E", "", 40000, "" );
    public LogMsg REST_HANDLER_INVALID_VALUE(String paramName,String secondParam )
    { return new LogMsg(LMD_REST_HANDLER_INVALID_VALUE, new Object[]{paramName,secondParam}); }

    LogMsgDef LMD_REST_HANDLER_JOB_INVALID_VALUE_COMBINATION =
        new LogMsgDef(m_msgBundle, "REST_HANDLER_JOB_INVALID_VALUE_COMBINATION",
              "KART40020", "E", "", 40000, "" );
    public LogMsg REST_HANDLER_JOB_INVALID_VALUE_COMBINATION(String paramName1, String paramValue1,String paramName2, String paramValue2 )
    { return new LogMsg(LMD_REST_HANDLER_JOB_INVALID_VALUE_COMBINATION, new Object[]{paramName1,paramValue1,paramName2,paramValue2}); }

    LogMsgDef LMD_REST_PROV_HOSTGROUP_CONFLICT =
        new LogMsgDef(m_msgBundle, "REST_PROV_HOSTGROUP_CONFLICT",
              "KART40021", "E", "", 40000, "" );
    public LogMsg REST_PROV_HOSTGROUP_CONFLICT(int hostGroupNumber)
    { return new LogMsg(LMD_REST_PROV_HOSTGROUP_CONFLICT, new Object[]{new Integer(hostGroupNumber)}); }

    LogMsgDef LMD_REST_POOL_POOLID_CONFLICT =
        new LogMsgDef(m_msgBundle, "REST_POOL_POOLID_CONFLICT",
              "KART40022", "E", "", 40000, "" );
    public LogMsg REST_POOL_POOLID_CONFLICT(int poolid)
    { return new LogMsg(LMD_REST_POOL_POOLID_CONFLICT, new Object[]{new Integer(poolid)}); }

    LogMsgDef LMD_REST_OBJECT_NOT_EXIST =
        new LogMsgDef(m_msgBundle, "REST_OBJECT_NOT_EXIST",
              "KART40023", "E", "", 40000, "" );
    public LogMsg REST_OBJECT_NOT_EXIST(String physicalID)
    { return new LogMsg(LMD_REST_OBJECT_NOT_EXIST, new Object[]{physicalID}); }

    LogMsgDef LMD_REST_COPY_COPY_GROUP_ALREADY_EXIST =
        new LogMsgDef(m_msgBundle, "REST_COPY_COPY_GROUP_ALREADY_EXIST",
              "KART40024", "E", "", 40000, "" );
    public LogMsg REST_COPY_COPY_GROUP_ALREADY_EXIST(String copyGroupName)
    { return new LogMsg(LMD_REST_COPY_COPY_GROUP_ALREADY_EXIST, new Object[]{copyGroupName}); }

    LogMsgDef LMD_REST_COPY_ADD_COPY_GROUP_IS_NOT_EXIST =
        new LogMsgDef(m_msgBundle, "REST_COPY_ADD_COPY_GROUP_IS_NOT_EXIST",
              "KART40025", "E", "", 40000, "" );
    public LogMsg REST_COPY_ADD_COPY_GROUP_IS_NOT_EXIST(String copyGroupName)
    { return new LogMsg(LMD_REST_COPY_ADD_COPY_GROUP_IS_NOT_EXIST, new Object[]{copyGroupName}); }

    LogMsgDef LMD_REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE =
        new LogMsgDef(m_msgBundle, "REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE",
              "KART40026", "E", "", 40000, "" );
    public LogMsg REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE(String paramName)
    { return new LogMsg(LMD_REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE, new Object[]{paramName}); }

    LogMsgDef LMD_REST_HANDLER_INVALID_MINVALUE =
        new LogMsgDef(m_msgBundle, "REST_HANDLER_INVALID_MINVALUE",
              "KART40027", "E", "", 40000, "" );
    public LogMsg REST_HANDLER_INVALID_MINVALUE(String paramName,long minvalue)
    { return new LogMsg(LMD_REST_HANDLER_INVALID_MINVALUE, new Object[]{paramName,new Long(minvalue)}); }

    LogMsgDef LMD_REST_HANDLER_INVALID_MAXVALUE =
        new LogMsgDef(m_msgBundle, "REST_HANDLER_INVALID_MAXVALUE",
              "KART40028", "E", "", 40000, "" );
    public LogMsg REST_HANDLER_INVALID_MAXVALUE(String paramName,long maxvalue)
    { return new LogMsg(LMD_REST_HANDLER_INVALID_MAXVALUE, new Object[]{paramName,new Long(maxvalue)}); }

    LogMsgDef LMD_REST_HANDLER_INVALID_MAXNUMBER =
        new LogMsgDef(m_msgBundle, "REST_HANDLER_INVALID_MAXNUMBER",
              "KART40029", "E", "", 40000, "" );
    public LogMsg REST_HANDLER_INVALID_MAXNUMBER(String paramName,int maxvalue)
    { return new LogMsg(LMD_REST_HANDLER_INVALID_MAXNUMBER, new Object[]{paramName,new Integer(maxvalue)}); }

    LogMsgDef LMD_REST_HANDLER_INVALID_MAXRANGE =
        new LogMsgDef(m_msgBundle, "REST_HANDLER_INVALID_MAXRANGE",
              "KART40030", "E", "", 40000, "" );
    public LogMsg REST_HANDLER_INVALID_MAXRANGE(String paramName1,String paramName2,int maxvalue)
    { return new LogMsg(LMD_REST_HANDLER_INVALID_MAXRANGE, new Object[]{paramName1,paramName2,new Integer(maxvalue)}); }

    LogMsgDef LMD_REST_HANDLER_RANGE_INVALID =
        new LogMsgDef(m_msgBundle, "REST_HANDLER_RANGE_INVALID",
              "KART40031", "E", "", 40000, "" );
    public LogMsg REST_HANDLER_RANGE_INVALID(String paramName1,String paramName2)
    { return new LogMsg(LMD_REST_HANDLER_RANGE_INVALID, new Object[]{paramName1,paramName2}); }

    LogMsgDef LMD_REST_HANDLER_CHARNUM_INVALID =
        new LogMsgDef(m_msgBundle, "REST_HANDLER_CHARNUM_INVALID",
              "KART40032", "E", "", 40000, "" );
    public LogMsg REST_HANDLER_CHARNUM_INVALID(String paramName1,int chanum)
    { return new LogMsg(LMD_REST_HANDLER_CHARNUM_INVALID, new Object[]{paramName1,new Integer(chanum)}); }

    LogMsgDef LMD_REST_COPY_INVALID_STATUS_LDEV =
        new LogMsgDef(m_msgBundle, "REST_COPY_INVALID_STATUS_LDEV",
              "KART40033", "E", "", 40000, "" );
    public LogMsg REST_COPY_INVALID_STATUS_LDEV(int ldevid,String status)
    { return new LogMsg(LMD_REST_COPY_INVALID_STATUS_LDEV, new Object[]{new Integer(ldevid),status}); }

    LogMsgDef LMD_REST_COPY_VALUE_ALREADY_USED =
        new LogMsgDef(m_msgBundle, "REST_COPY_VALUE_ALREADY_USED",
              "KART40034", "E", "", 40000, "" );
    public LogMsg REST_COPY_VALUE_ALREADY_USED(String paramName,String value)
    { return new LogMsg(LMD_REST_COPY_VALUE_ALREADY_USED, new Object[]{paramName,value}); }

    LogMsgDef LMD_REST_REQ_QUERY_INVALID =
        new LogMsgDef(m_msgBundle, "REST_REQ_QUERY_INVALID",
              "KART40035", "E", "", 40000, "" );
    public LogMsg REST_REQ_QUERY_INVALID()
    { return new LogMsg(LMD_REST_REQ_QUERY_INVALID, null); }

    LogMsgDef LMD_REST_REQ_HEADER_INVALID =
        new LogMsgDef(m_msgBundle, "REST_REQ_HEADER_INVALID",
              "KART40036", "E", "", 40000, "" );
    public LogMsg REST_REQ_HEADER_INVALID()
    { return new LogMsg(LMD_REST_REQ_HEADER_INVALID, null); }

    LogMsgDef LMD_REST_REQ_BODY_INVALID =
        new LogMsgDef(m_msgBundle, "REST_REQ_BODY_INVALID",
              "KART40037", "E", "", 40000, "" );
    public LogMsg REST_REQ_BODY_INVALID()
    { return new LogMsg(LMD_REST_REQ_BODY_INVALID, null); }

    LogMsgDef LMD_REST_UNSUPPORTED_ATTRIBUTE =
        new LogMsgDef(m_msgBundle, "REST_UNSUPPORTED_ATTRIBUTE",
              "KART40038", "E", "", 40000, "" );
    public LogMsg REST_UNSUPPORTED_ATTRIBUTE(String paramName)
    { return new LogMsg(LMD_REST_UNSUPPORTED_ATTRIBUTE, new Object[]{paramName}); }

    LogMsgDef LMD_REST_SERVLET_ERROR =
        new LogMsgDef(m_msgBundle, "REST_SERVLET_ERROR",
              "KART40039", "E", "", 40000, "" );
    public LogMsg REST_SERVLET_ERROR(String info)
    { return new LogMsg(LMD_REST_SERVLET_ERROR, new Object[]{info} ); }

    LogMsgDef LMD_REST_COPY_COPY_GROUP_CANNOT_OPERATED =
        new LogMsgDef(m_msgBundle, "REST_COPY_COPY_GROUP_CANNOT_OPERATED",
            "KART40040", "E", "", 40000, "" );
    public LogMsg REST_COPY_COPY_GROUP_CANNOT_OPERATED(String copyGroupName)
    { return new LogMsg(LMD_REST_COPY_COPY_GROUP_CANNOT_OPERATED, new Object[]{copyGroupName}); }

    LogMsgDef LMD_REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED =
        new LogMsgDef(m_msgBundle, "REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED",
            "KART40041", "E", "", 40000, "" );
    public LogMsg REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED(String objectId)
    { return new LogMsg(LMD_REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED, new Object[]{objectId}); }

    LogMsgDef LMD_REST_BASE_HANDLER_QUEUE_EXCEEDED =
        new LogMsgDef(m_msgBundle, "REST_BASE_HANDLER_QUEUE_EXCEEDED",
            "KART40042", "E", "", 40000, "" );
    public LogMsg REST_BASE_HANDLER_QUEUE_EXCEEDED()
    { return new LogMsg(LMD_REST_BASE_HANDLER_QUEUE_EXCEEDED, null); }

    LogMsgDef LMD_REST_REQ_OBJECT_ID_INVALID_WITH_DETAIL =
            new LogMsgDef(m_msgBundle, "REST_REQ_OBJECT_ID_INVALID_WITH_DETAIL",
                "KART40043", "E", "", 40000, "" );
    public LogMsg REST_REQ_OBJECT_ID_INVALID_WITH_DETAIL(String objectId, String detailMessage)
    { return new LogMsg(LMD_REST_REQ_OBJECT_ID_INVALID_WITH_DETAIL, new Object[]{objectId, detailMessage}); }

	LogMsgDef LMD_REST_REQ_QUERY_INVALID_WITH_DETAIL = new LogMsgDef(m_msgBundle, "REST_REQ_QUERY_INVALID_WITH_DETAIL", "KART40044", "E", "", 40000, "");
	/**
	 * One-line field style from here: same seven LogMsgDef arguments as elsewhere, just written on
	 * a single line.
	 */
	public LogMsg REST_REQ_QUERY_INVALID_WITH_DETAIL(String detailMessage) {
		return new LogMsg(LMD_REST_REQ_QUERY_INVALID_WITH_DETAIL, new Object[] {
				detailMessage });
	}

	LogMsgDef LMD_REST_REQ_HEADER_INVALID_WITH_DETAIL = new LogMsgDef(m_msgBundle, "REST_REQ_HEADER_INVALID_WITH_DETAIL", "KART40045", "E", "", 40000, "");
	public LogMsg REST_REQ_HEADER_INVALID_WITH_DETAIL(String detailMessage) {
		return new LogMsg(LMD_REST_REQ_HEADER_INVALID_WITH_DETAIL, new Object[] {
				detailMessage });
	}

	LogMsgDef LMD_REST_REQ_BODY_INVALID_WITH_DETAIL = new LogMsgDef(m_msgBundle, "REST_REQ_BODY_INVALID_WITH_DETAIL", "KART40046", "E", "", 40000, "");
	public LogMsg REST_REQ_BODY_INVALID_WITH_DETAIL(String detailMessage) {
		return new LogMsg(LMD_REST_REQ_BODY_INVALID_WITH_DETAIL, new Object[] {
				detailMessage });
	}

	LogMsgDef LMD_REST_INVALID_SESSION = new LogMsgDef(m_msgBundle, "REST_INVALID_SESSION", "KART40047", "E", "", 40000, "");
	/**
	 * The session entries 40047 to 40049 take no values, so no session id is attached to them.
	 */
	public LogMsg REST_INVALID_SESSION() {
		return new LogMsg(LMD_REST_INVALID_SESSION, null);
	}

	LogMsgDef LMD_REST_SESSION_IS_NECESSARY = new LogMsgDef(m_msgBundle, "REST_SESSION_IS_NECESSARY", "KART40048", "E", "", 40000, "");
	public LogMsg REST_SESSION_IS_NECESSARY() {
		return new LogMsg(LMD_REST_SESSION_IS_NECESSARY, null);
	}

	LogMsgDef LMD_REST_SESSION_EXCEEDED = new LogMsgDef(m_msgBundle, "REST_SESSION_EXCEEDED", "KART40049", "E", "", 40000, "");
	public LogMsg REST_SESSION_EXCEEDED() {
		return new LogMsg(LMD_REST_SESSION_EXCEEDED, null);
	}

	LogMsgDef LMD_REST_LOCK_REJECTED = new LogMsgDef(m_msgBundle, "REST_LOCK_REJECTED", "KART40050", "E", "", 40000, "");
	/**
	 * The lock entries 40050 to 40052 take no values either.
	 */
	public LogMsg REST_LOCK_REJECTED() {
		return new LogMsg(LMD_REST_LOCK_REJECTED, null);
	}

	LogMsgDef LMD_REST_UNLOCK_REJECTED = new LogMsgDef(m_msgBundle, "REST_UNLOCK_REJECTED", "KART40051", "E", "", 40000, "");
	public LogMsg REST_UNLOCK_REJECTED() {
		return new LogMsg(LMD_REST_UNLOCK_REJECTED, null);
	}

	LogMsgDef LMD_REST_REJECTED_BY_LOCKING = new LogMsgDef(m_msgBundle, "REST_REJECTED_BY_LOCKING", "KART40052", "E", "", 40000, "");
	public LogMsg REST_REJECTED_BY_LOCKING() {
		return new LogMsg(LMD_REST_REJECTED_BY_LOCKING, null);
	}

	LogMsgDef LMD_REST_POOL_POOLNAME_CONFLICT = new LogMsgDef(m_msgBundle, "REST_POOL_POOLNAME_CONFLICT", "KART40053", "E", "", 40000, "");
	public LogMsg REST_POOL_POOLNAME_CONFLICT(String poolName) {
		return new LogMsg(LMD_REST_POOL_POOLNAME_CONFLICT, new Object[] {
				poolName });
	}

	LogMsgDef LMD_REST_JOURNAL_JOURNALID_CONFLICT = new LogMsgDef(m_msgBundle, "REST_JOURNAL_JOURNALID_CONFLICT", "KART40054", "E", "", 40000, "");
	public LogMsg REST_JOURNAL_JOURNALID_CONFLICT(int journalID) {
		// Boxes the int journal id, so 3 gives {Integer 3}.
		return new LogMsg(LMD_REST_JOURNAL_JOURNALID_CONFLICT, new Object[] {
				new Integer(journalID) });
	}

	LogMsgDef LMD_REST_REJECTED_API_WITHOUT_ROLE = new LogMsgDef(m_msgBundle, "REST_REJECTED_API_WITHOUT_ROLE", "KART40056", "E", "", 40000, "");
	/**
	 * Code 40056. No value identifies which role was missing.
	 */
	public LogMsg REST_REJECTED_API_WITHOUT_ROLE() {
		return new LogMsg(LMD_REST_REJECTED_API_WITHOUT_ROLE, null);
	}

	LogMsgDef LMD_REST_HOSTMODE_SET_FAILED = new LogMsgDef(m_msgBundle, "REST_HOSTMODE_SET_FAILED", "KART40057", "E", "", 40000, "");
	public LogMsg REST_HOSTMODE_SET_FAILED(String port, String hostGroupName, String storageMessage, String cciName) {
		// Four Strings in the order port, host group name, storage message, cciName.
		// REST_HOSTMODE_HOSTMODEOPTION_SET_FAILED at 40060 takes the same four in the same order.
		return new LogMsg(LMD_REST_HOSTMODE_SET_FAILED, new Object[] {
				port, hostGroupName, storageMessage, cciName });
	}

	LogMsgDef LMD_REST_REMOTE_AUTHORIZATION_INVALID = new LogMsgDef(m_msgBundle, "REST_REMOTE_AUTHORIZATION_INVALID", "KART40058", "E", "", 40000, "");
	public LogMsg REST_REMOTE_AUTHORIZATION_INVALID(String remoteAuthInfo) {
		// remoteAuthInfo goes into the message as given. Any masking has to happen at the caller.
		return new LogMsg(LMD_REST_REMOTE_AUTHORIZATION_INVALID, new Object[] {
				remoteAuthInfo });
	}

	LogMsgDef LMD_REST_REMOTE_AUTHORIZATION_NOT_SPECIFIED = new LogMsgDef(m_msgBundle, "REST_REMOTE_AUTHORIZATION_NOT_SPECIFIED", "KART40059", "E", "", 40000, "");
	public LogMsg REST_REMOTE_AUTHORIZATION_NOT_SPECIFIED() {
		return new LogMsg(LMD_REST_REMOTE_AUTHORIZATION_NOT_SPECIFIED, null);
	}

	LogMsgDef LMD_REST_HOSTMODE_HOSTMODEOPTION_SET_FAILED = new LogMsgDef(m_msgBundle, "REST_HOSTMODE_HOSTMODEOPTION_SET_FAILED", "KART40060", "E", "", 40000, "");
	public LogMsg REST_HOSTMODE_HOSTMODEOPTION_SET_FAILED(String port, String hostGroupName, String storageMessage, String cciName) {
		// Same four-String order as REST_HOSTMODE_SET_FAILED, under code 40060.
		return new LogMsg(LMD_REST_HOSTMODE_HOSTMODEOPTION_SET_FAILED, new Object[] {
				port, hostGroupName, storageMessage, cciName });
	}

	LogMsgDef LMD_REST_CREATE_SVP_CLIENT_FAILED = new LogMsgDef(m_msgBundle, "REST_CREATE_SVP_CLIENT_FAILED", "KART40061", "E", "", 40000, "");
	public LogMsg REST_CREATE_SVP_CLIENT_FAILED() {
		return new LogMsg(LMD_REST_CREATE_SVP_CLIENT_FAILED, null);
	}

	LogMsgDef LMD_REST_NOT_FIND_USER_ROLE = new LogMsgDef(m_msgBundle, "REST_NOT_FIND_USER_ROLE", "KART40062", "E", "", 40000, "");
	public LogMsg REST_NOT_FIND_USER_ROLE() {
		return new LogMsg(LMD_REST_NOT_FIND_USER_ROLE, null);
	}

	LogMsgDef LMD_REST_HANDLER_INDICATE_SAME_ARRAY_ATTRIBUTE = new LogMsgDef(m_msgBundle, "REST_HANDLER_INDICATE_SAME_ARRAY_ATTRIBUTE", "KART40063", "E", "", 40000, "");
	public LogMsg REST_HANDLER_INDICATE_SAME_ARRAY_ATTRIBUTE(String array) {
		// A single array parameter, named by the caller.
		return new LogMsg(LMD_REST_HANDLER_INDICATE_SAME_ARRAY_ATTRIBUTE, new Object[] {
				array });
	}

	LogMsgDef LMD_REST_HANDLER_INVALID_OBJECT_NUMBER = new LogMsgDef(m_msgBundle, "REST_HANDLER_INVALID_OBJECT_NUMBER", "KART40064", "E", "", 40000, "");
	public LogMsg REST_HANDLER_INVALID_OBJECT_NUMBER(String paramName, long number, long maxNumber) {
		// Two longs: the current count and the maximum. ("ids", 12L, 10L) gives {"ids", Long 12,
		// Long 10}.
		return new LogMsg(LMD_REST_HANDLER_INVALID_OBJECT_NUMBER, new Object[] {
				paramName, new Long(number), new Long(maxNumber) });
	}

	LogMsgDef LMD_REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED = new LogMsgDef(m_msgBundle, "REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED", "KART40065", "E", "", 40000, "");
	public LogMsg REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED(String paramName) {
		// Names the missing parameter. REST_VALIDATOR_PLURAL_REQ_PARAM_NOT_SPECIFIED (40486) is
		// the two-name form.
		return new LogMsg(LMD_REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED, new Object[] {
				paramName });
	}

	LogMsgDef LMD_REST_RESTRICTED_IPADDRESS = new LogMsgDef(m_msgBundle, "REST_RESTRICTED_IPADDRESS", "KART40066", "E", "", 40000, "");
	public LogMsg REST_RESTRICTED_IPADDRESS(String ipaddress) {
		// The caller's address String is stored as element 0 unchanged.
		return new LogMsg(LMD_REST_RESTRICTED_IPADDRESS, new Object[] { ipaddress });
	}

	LogMsgDef LMD_REST_INVALID_FORMAT_IPADDRESS = new LogMsgDef(m_msgBundle, "REST_INVALID_FORMAT_IPADDRESS", "KART40067", "E", "", 40000, "");
	public LogMsg REST_INVALID_FORMAT_IPADDRESS(String attribute, String value) {
		// Attribute name, then the rejected value.
		return new LogMsg(LMD_REST_INVALID_FORMAT_IPADDRESS, new Object[] {
				attribute, value });
	}

	LogMsgDef LMD_REST_PATHGROUPID_CONFLICT = new LogMsgDef(m_msgBundle, "REST_PATHGROUPID_CONFLICT", "KART40068", "E", "", 40000, "");
	public LogMsg REST_PATHGROUPID_CONFLICT(int pathGroupID) {
		// Boxes the path group id. For example 7 becomes {Integer 7}.
		return new LogMsg(LMD_REST_PATHGROUPID_CONFLICT, new Object[] { new Integer(
				pathGroupID) });
	}

	LogMsgDef LMD_REST_STORAGE_ID_NOT_FOUND = new LogMsgDef(m_msgBundle, "REST_STORAGE_ID_NOT_FOUND", "KART40069", "E", "", 40000, "");
	public LogMsg REST_STORAGE_ID_NOT_FOUND(String devId) {
		// The three storage-id entries 40069 to 40071 each take one devId String.
		return new LogMsg(LMD_REST_STORAGE_ID_NOT_FOUND, new Object[] { devId });
	}

	LogMsgDef LMD_REST_STORAGE_ID_INVALID = new LogMsgDef(m_msgBundle, "REST_STORAGE_ID_INVALID", "KART40070", "E", "", 40000, "");
	public LogMsg REST_STORAGE_ID_INVALID(String devId) {
		return new LogMsg(LMD_REST_STORAGE_ID_INVALID, new Object[] { devId });
	}

	LogMsgDef LMD_REST_STORAGE_ALREADY_EXIST = new LogMsgDef(m_msgBundle, "REST_STORAGE_ALREADY_EXIST", "KART40071", "E", "", 40000, "");
	public LogMsg REST_STORAGE_ALREADY_EXIST(String devId) {
		return new LogMsg(LMD_REST_STORAGE_ALREADY_EXIST, new Object[] { devId });
	}

	LogMsgDef LMD_REST_COPY_COPY_GROUP_ALREADY_EXIST_WITH_DEVICE_ID = new LogMsgDef(m_msgBundle, "REST_COPY_COPY_GROUP_ALREADY_EXIST_WITH_DEVICE_ID", "KART40075", "E", "", 40000, "");
	/**
	 * The _WITH_DEVICE_ID entries from 40075 to 40081 repeat older entries with storageDeviceId
	 * appended last. The elements the older forms already had keep their positions.
	 */
	public LogMsg REST_COPY_COPY_GROUP_ALREADY_EXIST_WITH_DEVICE_ID(String copyGroupName, String storageDeviceId) {
		return new LogMsg(LMD_REST_COPY_COPY_GROUP_ALREADY_EXIST_WITH_DEVICE_ID, new Object[] {
				copyGroupName, storageDeviceId });
	}

	LogMsgDef LMD_REST_COPY_ADD_COPY_GROUP_IS_NOT_EXIST_WITH_DEVICE_ID = new LogMsgDef(m_msgBundle, "REST_COPY_ADD_COPY_GROUP_IS_NOT_EXIST_WITH_DEVICE_ID", "KART40076", "E", "", 40000, "");
	public LogMsg REST_COPY_ADD_COPY_GROUP_IS_NOT_EXIST_WITH_DEVICE_ID(String copyGroupName, String storageDeviceId) {
		return new LogMsg(LMD_REST_COPY_ADD_COPY_GROUP_IS_NOT_EXIST_WITH_DEVICE_ID, new Object[] {
				copyGroupName, storageDeviceId });
	}

	LogMsgDef LMD_REST_COPY_TARGET_ISNOT_EXIST_ALREADY_WITH_DEVICE_ID = new LogMsgDef(m_msgBundle, "REST_COPY_TARGET_ISNOT_EXIST_ALREADY_WITH_DEVICE_ID", "KART40077", "E", "", 40000, "");
	public LogMsg REST_COPY_TARGET_ISNOT_EXIST_ALREADY_WITH_DEVICE_ID(String objectName, String storageDeviceId) {
		return new LogMsg(LMD_REST_COPY_TARGET_ISNOT_EXIST_ALREADY_WITH_DEVICE_ID, new Object[] {
				objectName, storageDeviceId });
	}

	LogMsgDef LMD_REST_COPY_COPY_GROUP_CANNOT_OPERATED_WITH_DEVICE_ID = new LogMsgDef(m_msgBundle, "REST_COPY_COPY_GROUP_CANNOT_OPERATED_WITH_DEVICE_ID", "KART40078", "E", "", 40000, "");
	public LogMsg REST_COPY_COPY_GROUP_CANNOT_OPERATED_WITH_DEVICE_ID(String copyGroupName, String storageDeviceId) {
		return new LogMsg(LMD_REST_COPY_COPY_GROUP_CANNOT_OPERATED_WITH_DEVICE_ID, new Object[] {
				copyGroupName, storageDeviceId });
	}

	LogMsgDef LMD_REST_COPY_DEVICE_GROUP_ALREADY_EXIST_WITH_DEVICE_ID = new LogMsgDef(m_msgBundle, "REST_COPY_DEVICE_GROUP_ALREADY_EXIST_WITH_DEVICE_ID", "KART40079", "E", "", 40000, "");
	public LogMsg REST_COPY_DEVICE_GROUP_ALREADY_EXIST_WITH_DEVICE_ID(String deviceGroupName, String storageDeviceId) {
		return new LogMsg(LMD_REST_COPY_DEVICE_GROUP_ALREADY_EXIST_WITH_DEVICE_ID, new Object[] {
				deviceGroupName, storageDeviceId });
	}

	LogMsgDef LMD_REST_COPY_ADD_DEVICE_GROUP_IS_NOT_EXIST_WITH_DEVICE_ID = new LogMsgDef(m_msgBundle, "REST_COPY_ADD_DEVICE_GROUP_IS_NOT_EXIST_WITH_DEVICE_ID", "KART40080", "E", "", 40000, "");
	public LogMsg REST_COPY_ADD_DEVICE_GROUP_IS_NOT_EXIST_WITH_DEVICE_ID(String deviceGroupName, String storageDeviceId) {
		return new LogMsg(LMD_REST_COPY_ADD_DEVICE_GROUP_IS_NOT_EXIST_WITH_DEVICE_ID, new Object[] {
				deviceGroupName, storageDeviceId });
	}

	LogMsgDef LMD_REST_COPY_VALUE_ALREADY_USED_WITH_DEVICE_ID = new LogMsgDef(m_msgBundle, "REST_COPY_VALUE_ALREADY_USED_WITH_DEVICE_ID", "KART40081", "E", "", 40000, "");
	public LogMsg REST_COPY_VALUE_ALREADY_USED_WITH_DEVICE_ID(String ObjectName, String value, String storageDeviceId) {
		// Three Strings: object name, value, device id. The parameter name starts with a capital
		// letter (ObjectName), which does not affect behaviour.
		return new LogMsg(LMD_REST_COPY_VALUE_ALREADY_USED_WITH_DEVICE_ID, new Object[] {
				ObjectName, value, storageDeviceId });
	}

	LogMsgDef LMD_REST_COPY_COPY_GROUP_CANNOT_CREATED = new LogMsgDef(m_msgBundle, "REST_COPY_COPY_GROUP_CANNOT_CREATED", "KART40082", "E", "", 40000, "");
	/**
	 * Code 40082, no values. REST_COPY_COPY_GROUP_CANNOT_DELETED below is 40083.
	 */
	public LogMsg REST_COPY_COPY_GROUP_CANNOT_CREATED() {
		return new LogMsg(LMD_REST_COPY_COPY_GROUP_CANNOT_CREATED, null);
	}

	LogMsgDef LMD_REST_COPY_COPY_GROUP_CANNOT_DELETED = new LogMsgDef(m_msgBundle, "REST_COPY_COPY_GROUP_CANNOT_DELETED", "KART40083", "E", "", 40000, "");
	public LogMsg REST_COPY_COPY_GROUP_CANNOT_DELETED() {
		return new LogMsg(LMD_REST_COPY_COPY_GROUP_CANNOT_DELETED, null);
	}

	LogMsgDef LMD_REST_COPY_REMOTE_PAIR_INSTANCE_COMMUNICATE_ERROR = new LogMsgDef(m_msgBundle, "REST_COPY_REMOTE_PAIR_INSTANCE_COMMUNICATE_ERROR", "KART40084", "E", "", 40000, "");
	public LogMsg REST_COPY_REMOTE_PAIR_INSTANCE_COMMUNICATE_ERROR() {
		return new LogMsg(LMD_REST_COPY_REMOTE_PAIR_INSTANCE_COMMUNICATE_ERROR, null);
	}

	LogMsgDef LMD_REST_COPY_FAILED_ADD_COPYGROUP = new LogMsgDef(m_msgBundle, "REST_COPY_FAILED_ADD_COPYGROUP", "KART40085", "E", "", 40000, "");
	/**
	 * No values. Note that REST_COPY_ADD_COPY_GROUP_IS_NOT_EXIST (40025) is a separate entry that
	 * takes a group name.
	 */
	public LogMsg REST_COPY_FAILED_ADD_COPYGROUP() {
		return new LogMsg(LMD_REST_COPY_FAILED_ADD_COPYGROUP, null);
	}

	LogMsgDef LMD_REST_COPY_CANNOT_OPERATED_SMPL = new LogMsgDef(m_msgBundle, "REST_COPY_CANNOT_OPERATED_SMPL", "KART40086", "E", "", 40000, "");
	public LogMsg REST_COPY_CANNOT_OPERATED_SMPL(String objectId) {
		// The SMPL, TYPE and PS variants, 40086 to 40088, each take one objectId. They differ only
		// by code.
		return new LogMsg(LMD_REST_COPY_CANNOT_OPERATED_SMPL, new Object[] { objectId });
	}

	LogMsgDef LMD_REST_COPY_CANNOT_OPERATED_TYPE = new LogMsgDef(m_msgBundle, "REST_COPY_CANNOT_OPERATED_TYPE", "KART40087", "E", "", 40000, "");
	public LogMsg REST_COPY_CANNOT_OPERATED_TYPE(String objectId) {
		return new LogMsg(LMD_REST_COPY_CANNOT_OPERATED_TYPE, new Object[] { objectId });
	}

	LogMsgDef LMD_REST_COPY_CANNOT_OPERATED_PS = new LogMsgDef(m_msgBundle, "REST_COPY_CANNOT_OPERATED_PS", "KART40088", "E", "", 40000, "");
	public LogMsg REST_COPY_CANNOT_OPERATED_PS(String objectId) {
		return new LogMsg(LMD_REST_COPY_CANNOT_OPERATED_PS, new Object[] { objectId });
	}

	LogMsgDef LMD_REST_COPY_REMOTE_TARGET_OBJECT_IS_INVALID = new LogMsgDef(m_msgBundle, "REST_COPY_REMOTE_TARGET_OBJECT_IS_INVALID", "KART40089", "E", "", 40000, "");
	public LogMsg REST_COPY_REMOTE_TARGET_OBJECT_IS_INVALID(String objectId) {
		// One objectId, stored as element 0.
		return new LogMsg(LMD_REST_COPY_REMOTE_TARGET_OBJECT_IS_INVALID, new Object[] { objectId });
	}

	LogMsgDef LMD_REST_COPY_INVALID_PARAM_FOR_TARGET_TYPE = new LogMsgDef(m_msgBundle, "REST_COPY_INVALID_PARAM_FOR_TARGET_TYPE", "KART40090", "E", "", 40000, "");
	public LogMsg REST_COPY_INVALID_PARAM_FOR_TARGET_TYPE(String objectId, String attribute) {
		// Object id first, then the attribute that does not fit the target type.
		return new LogMsg(LMD_REST_COPY_INVALID_PARAM_FOR_TARGET_TYPE, new Object[] {
				objectId, attribute });
	}

	LogMsgDef LMD_REST_FAILED_TO_CREATE_STORAGE_IN_REMOTE_SVP = new LogMsgDef(m_msgBundle, "REST_FAILED_TO_CREATE_STORAGE_IN_REMOTE_SVP", "KART40091", "E", "", 40000, "");
	public LogMsg REST_FAILED_TO_CREATE_STORAGE_IN_REMOTE_SVP(String remoteMessage) {
		// remoteMessage is the text returned by the remote side, passed as given.
		return new LogMsg(LMD_REST_FAILED_TO_CREATE_STORAGE_IN_REMOTE_SVP, new Object[] {
				remoteMessage });
	}

	LogMsgDef LMD_REST_FAILED_TO_DELETE_STORAGE_IN_REMOTE_SVP = new LogMsgDef(m_msgBundle, "REST_FAILED_TO_DELETE_STORAGE_IN_REMOTE_SVP", "KART40092", "E", "", 40000, "");

	/**
	 * remoteMessage:Object of remote message
	 */
	public LogMsg REST_FAILED_TO_DELETE_STORAGE_IN_REMOTE_SVP(String remoteMessage)
	{
		// Same single remoteMessage element as the create entry above, but under 40092.
		return new LogMsg(LMD_REST_FAILED_TO_DELETE_STORAGE_IN_REMOTE_SVP,
				new Object[] { remoteMessage });
	}

	LogMsgDef LMD_REST_LDEV_UNDEFINED_NOT_FOUND = new LogMsgDef(m_msgBundle,
			"REST_LDEV_UNDEFINED_NOT_FOUND", "KART40093", "E", "",
			40000, "");

	public LogMsg REST_LDEV_UNDEFINED_NOT_FOUND()
	{
		// The LDEV entries 40093 and 40094 take no values.
		return new LogMsg(LMD_REST_LDEV_UNDEFINED_NOT_FOUND, null);
	}

	LogMsgDef LMD_REST_LDEV_CANNOT_BE_EXTENDED = new LogMsgDef(m_msgBundle,
			"REST_LDEV_CANNOT_BE_EXTENDED", "KART40094", "E", "",
			40000, "");

	public LogMsg REST_LDEV_CANNOT_BE_EXTENDED()
	{
		return new LogMsg(LMD_REST_LDEV_CANNOT_BE_EXTENDED, null);
	}

	LogMsgDef LMD_REST_COPY_CANNOT_OPERATED_ATTRIBUTE = new LogMsgDef(m_msgBundle,
			"REST_COPY_CANNOT_OPERATED_ATTRIBUTE", "KART40095", "E", "",
			40000, "");

	/**
	 * requestAttribute:1 volumeAttributeLocal:2 volumeAttributeRemote:3
	 */
	public LogMsg REST_COPY_CANNOT_OPERATED_ATTRIBUTE(String requestAttribute,
			String volumeAttributeLocal, String volumeAttributeRemote)
	{
		// Three Strings: requested attribute, local volume attribute, remote volume attribute,
		// kept in that order.
		return new LogMsg(LMD_REST_COPY_CANNOT_OPERATED_ATTRIBUTE,
				new Object[] { requestAttribute, volumeAttributeLocal, volumeAttributeRemote });
	}

	LogMsgDef LMD_REST_COPY_CANNOT_OPERATED_PSANDFENCE = new LogMsgDef(m_msgBundle,
			"REST_COPY_CANNOT_OPERATED_PSANDFENCE", "KART40096", "E", "",
			40000, "");

	/**
	 * objectId:1
	 */
	public LogMsg REST_COPY_CANNOT_OPERATED_PSANDFENCE(String objectId)
	{
		// Single objectId, under code 40096.
		return new LogMsg(LMD_REST_COPY_CANNOT_OPERATED_PSANDFENCE, new Object[] { objectId });
	}

	LogMsgDef LMD_REST_REMOTE_SVP_PROCESS_FAILED = new LogMsgDef(m_msgBundle,
			"REST_REMOTE_SVP_PROCESS_FAILED", "KART40097", "E", "",
			40000, "");

	/**
	 * messageId:1 message:2 cause:3 solution:4
	 */
	public LogMsg REST_REMOTE_SVP_PROCESS_FAILED(String messageId, String message, String cause,
			String solution)
	{
		// Four Strings from the remote side, in the order message id, message, cause, solution.
		// REST_SVP_PROCESS_FAILED (40125) adds a fifth element.
		return new LogMsg(LMD_REST_REMOTE_SVP_PROCESS_FAILED,
				new Object[] { messageId, message, cause, solution });
	}

	LogMsgDef LMD_REST_REMOTE_SVP_CONNECTION_FAILED = new LogMsgDef(m_msgBundle,
			"REST_REMOTE_SVP_CONNECTION_FAILED", "KART40098", "E", "",
			40000, "");

	public LogMsg REST_REMOTE_SVP_CONNECTION_FAILED()
	{
		// 40098 and 40099 both take no values. Only the code separates the two connection
		// failures.
		return new LogMsg(LMD_REST_REMOTE_SVP_CONNECTION_FAILED, null);
	}

	LogMsgDef LMD_REST_REMOTE_SVP_CONNECTION_FAILED_NO_MESSAGE = new LogMsgDef(m_msgBundle,
			"REST_REMOTE_SVP_CONNECTION_FAILED_NO_MESSAGE", "KART40099", "E", "",
			40000, "");

	public LogMsg REST_REMOTE_SVP_CONNECTION_FAILED_NO_MESSAGE()
	{
		return new LogMsg(LMD_REST_REMOTE_SVP_CONNECTION_FAILED_NO_MESSAGE, null);
	}

	LogMsgDef LMD_REST_STORAGE_ALREADY_EXIST_IN_STORAGE_DEVICE_LIST = new LogMsgDef(m_msgBundle,
			"REST_STORAGE_ALREADY_EXIST_IN_STORAGE_DEVICE_LIST", "KART40100", "E", "",
			40000, "");

	/**
	 * devId:Object of device
	 */
	public LogMsg REST_STORAGE_ALREADY_EXIST_IN_STORAGE_DEVICE_LIST(String devId)
	{
		// One devId String.
		return new LogMsg(LMD_REST_STORAGE_ALREADY_EXIST_IN_STORAGE_DEVICE_LIST,
				new Object[] { devId });
	}

	LogMsgDef LMD_REST_STORAGE_MULTI_DKC_DATA_INVALID = new LogMsgDef(m_msgBundle,
			"REST_STORAGE_MULTI_DKC_DATA_INVALID", "KART40101", "E", "",
			40000, "");

	public LogMsg REST_STORAGE_MULTI_DKC_DATA_INVALID()
	{
		// No values, code 40101.
		return new LogMsg(LMD_REST_STORAGE_MULTI_DKC_DATA_INVALID, null);
	}

	LogMsgDef LMD_REST_CONVERSION_TO_TIERING_POOL_FAILED = new LogMsgDef(m_msgBundle,
			"REST_CONVERSION_TO_TIERING_POOL_FAILED", "KART40102", "E", "",
			40000, "");

	/**
	 * poolid:Object of pool id
	 */
	public LogMsg REST_CONVERSION_TO_TIERING_POOL_FAILED(int poolid)
	{
		// poolid is boxed; 12 gives {Integer 12}.
		return new LogMsg(LMD_REST_CONVERSION_TO_TIERING_POOL_FAILED,
				new Object[] { new Integer(poolid) });
	}

	LogMsgDef LMD_REST_PARAM_FOR_POOLTYPE_INVALID = new LogMsgDef(m_msgBundle,
			"REST_PARAM_FOR_POOLTYPE_INVALID", "KART40103", "E", "",
			40000, "");

	/**
	 * poolType:Pool type
	 */
	public LogMsg REST_PARAM_FOR_POOLTYPE_INVALID(String poolType)
	{
		// The pool type is passed as a String.
		return new LogMsg(LMD_REST_PARAM_FOR_POOLTYPE_INVALID, new Object[] { poolType });
	}

	LogMsgDef LMD_REST_POOLTYPE_FOR_POOL_INVALID = new LogMsgDef(m_msgBundle,
			"REST_POOLTYPE_FOR_POOL_INVALID", "KART40104", "E", "",
			40000, "");

	/**
	 * poolid:Object of pool id
	 */
	public LogMsg REST_POOLTYPE_FOR_POOL_INVALID(int poolid)
	{
		// Like 40102, this takes an int pool id and boxes it.
		return new LogMsg(LMD_REST_POOLTYPE_FOR_POOL_INVALID, new Object[] { new Integer(poolid) });
	}

	LogMsgDef LMD_REST_CANNOT_COMMUNICATION_STORAGE = new LogMsgDef(m_msgBundle,
			"REST_CANNOT_COMMUNICATION_STORAGE", "KART40105", "E", "",
			40000, "");

	/**
	 * ipaddress:IP address port:Port model:Model
	 */
	public LogMsg REST_CANNOT_COMMUNICATION_STORAGE(String ipaddress, int port, String model)
	{
		// Mixed element types: the address String, the boxed port, then the model String. For
		// example port 443 becomes Integer 443 in element 1. The WITHOUT_MODEL form at 40280 drops
		// the third element.
		return new LogMsg(LMD_REST_CANNOT_COMMUNICATION_STORAGE, new Object[] { ipaddress, new Integer(port), model });
	}

	LogMsgDef LMD_REST_SERIAL_NUMBER_NOT_FOUND = new LogMsgDef(m_msgBundle,
			"REST_SERIAL_NUMBER_NOT_FOUND", "KART40106", "E", "",
			40000, "");

	/**
	 * model:Model serialNumber:Serial Number 
	 */
	public LogMsg REST_SERIAL_NUMBER_NOT_FOUND(String model, int serialNumber)
	{
		// Model first, then the boxed serial number.
		return new LogMsg(LMD_REST_SERIAL_NUMBER_NOT_FOUND, new Object[] { model, new Integer(
				serialNumber) });
	}

	LogMsgDef LMD_REST_ADD_STORAGE_FAILED_REMOVING_STORAGE = new LogMsgDef(m_msgBundle,
			"REST_ADD_STORAGE_FAILED_REMOVING_STORAGE", "KART40107", "E", "",
			40000, "");

	/**
	 * devId:Object of device
	 */
	public LogMsg REST_ADD_STORAGE_FAILED_REMOVING_STORAGE(String devId)
	{
		// One devId String, code 40107.
		return new LogMsg(
				LMD_REST_ADD_STORAGE_FAILED_REMOVING_STORAGE, new Object[] { devId });
	}

	LogMsgDef LMD_REST_ADD_STORAGE_FAILED_MAXIMUM_STORAGE = new LogMsgDef(m_msgBundle,
			"REST_ADD_STORAGE_FAILED_MAXIMUM_STORAGE", "KART40108", "E", "",
			40000, "");

	/**
	 * serialNumber:Serial Number
	 */
	public LogMsg REST_ADD_STORAGE_FAILED_MAXIMUM_STORAGE(int serialNumber)
	{
		// The serial number is boxed as an Integer.
		return new LogMsg(LMD_REST_ADD_STORAGE_FAILED_MAXIMUM_STORAGE,
				new Object[] { new Integer(serialNumber) });
	}

	LogMsgDef LMD_REST_REMOVE_STORAGE_FAILED_JOB_EXEC = new LogMsgDef(m_msgBundle,
			"REST_REMOVE_STORAGE_FAILED_JOB_EXEC", "KART40109", "E", "",
			40000, "");

	/**
	 * devId:Object of device
	 */
	public LogMsg REST_REMOVE_STORAGE_FAILED_JOB_EXEC(String devId)
	{
		// One devId String, code 40109.
		return new LogMsg(LMD_REST_REMOVE_STORAGE_FAILED_JOB_EXEC, new Object[] { devId });
	}

	LogMsgDef LMD_REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE = new LogMsgDef(m_msgBundle,
			"REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE", "KART40110", "E", "",
			40000, "");

	/**
	 * URL:URL HTTPmethod:HTTP Method storageDeviceID:Object of storage device id
	 */
	public LogMsg REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(String URL, String HTTPmethod,
			String storageDeviceID)
	{
		// Three Strings in the order URL, HTTP method, storage device id.
		return new LogMsg(LMD_REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE, new Object[] { URL,
				HTTPmethod, storageDeviceID });
	}

	LogMsgDef LMD_REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE = new LogMsgDef(m_msgBundle,
			"REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE", "KART40111", "E", "",
			40000, "");

	/**
	 * parameterName:parameterName storageDeviceID:Object of storage device id
	 */
	public LogMsg REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE(String parameterName,
			String storageDeviceID)
	{
		// 40111 and 40113 have the same two-String signature. Only the method name chosen selects
		// the code.
		return new LogMsg(LMD_REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE, new Object[] {
				parameterName, storageDeviceID });
	}

	LogMsgDef LMD_REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE = new LogMsgDef(m_msgBundle,
			"REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE", "KART40112", "E", "",
			40000, "");

	/**
	 * parameterName:parameterName specifiedValue:specifiedValue storageDeviceID:Object of storage device id
	 */
	public LogMsg REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE(String parameterName,
					String specifiedValue, String storageDeviceID)
	{
		// Three Strings: parameter name, value, device id.
		return new LogMsg(LMD_REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE, new Object[] {
			parameterName, specifiedValue, storageDeviceID });
	}

	LogMsgDef LMD_REST_UNSUPPORTED_PARAMETER_COMBINATION_FOR_THE_SPECIFIED_STORAGE = new LogMsgDef(m_msgBundle,
			"REST_UNSUPPORTED_PARAMETER_COMBINATION_FOR_THE_SPECIFIED_STORAGE", "KART40113", "E", "",
			40000, "");

	/**
	 * parameterName:parameterName storageDeviceID:Object of storage device id
	 */
	public LogMsg REST_UNSUPPORTED_PARAMETER_COMBINATION_FOR_THE_SPECIFIED_STORAGE(String parameterName,
			String storageDeviceID)
	{
		return new LogMsg(LMD_REST_UNSUPPORTED_PARAMETER_COMBINATION_FOR_THE_SPECIFIED_STORAGE, new Object[] {
				parameterName, storageDeviceID });
	}

	LogMsgDef LMD_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED_STORAGE = new LogMsgDef(m_msgBundle,
			"REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED_STORAGE", "KART40114", "E", "",
			40000, "");

	/**
	 * parameterName:parameterName storageDeviceID:Object of storage device id
	 */
	public LogMsg REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED_STORAGE(String parameterName,
					String storageDeviceID)
	{
		// Parameter name, then device id.
		return new LogMsg(LMD_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED_STORAGE, new Object[] {
			parameterName, storageDeviceID });
	}

	LogMsgDef LMD_REST_UNSUPPORTED_OBJECT = new LogMsgDef(m_msgBundle,
			"REST_UNSUPPORTED_OBJECT", "KART40115", "E", "",
			40000, "");

	/**
	 * objectId:objectId reason:reason
	 */
	public LogMsg REST_UNSUPPORTED_OBJECT(String objectId, String reason)
	{
		// Object id, then the reason text.
		return new LogMsg(LMD_REST_UNSUPPORTED_OBJECT, new Object[] { objectId, reason });
	}

	LogMsgDef LMD_REST_REMOVE_STORAGE_FAILED_ENVIRONMENT_ERROR = new LogMsgDef(m_msgBundle,
			"REST_REMOVE_STORAGE_FAILED_ENVIRONMENT_ERROR", "KART40116", "E", "",
			40000, "");

	public LogMsg REST_REMOVE_STORAGE_FAILED_ENVIRONMENT_ERROR(String attribute)
	{
		// One attribute String.
		return new LogMsg(LMD_REST_REMOVE_STORAGE_FAILED_ENVIRONMENT_ERROR, new Object[] { attribute });
	}

	LogMsgDef LMD_REST_AUTHENTICATION_LENGTH_ERROR = new LogMsgDef(m_msgBundle,
			"REST_AUTHENTICATION_LENGTH_ERROR", "KART40117", "E", "",
			40000, "");

	public LogMsg REST_AUTHENTICATION_LENGTH_ERROR()
	{
		// 40117 and 40118 take no values.
		return new LogMsg(LMD_REST_AUTHENTICATION_LENGTH_ERROR, null);
	}

	LogMsgDef LMD_REST_AUTHENTICATION_INVALID_CHARACTER = new LogMsgDef(m_msgBundle,
			"REST_AUTHENTICATION_INVALID_CHARACTER", "KART40118", "E", "",
			40000, "");

	public LogMsg REST_AUTHENTICATION_INVALID_CHARACTER()
	{
		return new LogMsg(LMD_REST_AUTHENTICATION_INVALID_CHARACTER, null);
	}

	LogMsgDef LMD_REST_CANNOT_GET_RESOURCE_GROUP_BY_ANALYZE_ERROR = new LogMsgDef(m_msgBundle,
			"REST_CANNOT_GET_RESOURCE_GROUP_BY_ANALYZE_ERROR", "KART40119", "E", "",
			40000, "");

	public LogMsg REST_CANNOT_GET_RESOURCE_GROUP_BY_ANALYZE_ERROR()
	{
		// 40119 and 40120 take no values.
		return new LogMsg(LMD_REST_CANNOT_GET_RESOURCE_GROUP_BY_ANALYZE_ERROR, null);
	}

	LogMsgDef LMD_REST_CANNOT_GET_UNDEFINED_LDEV = new LogMsgDef(m_msgBundle,
			"REST_CANNOT_GET_UNDEFINED_LDEV", "KART40120", "E", "",
			40000, "");

	public LogMsg REST_CANNOT_GET_UNDEFINED_LDEV()
	{
		return new LogMsg(LMD_REST_CANNOT_GET_UNDEFINED_LDEV, null);
	}

	LogMsgDef LMD_REST_CANNOT_OPERATE_DEFAULT_OBJECT = new LogMsgDef(m_msgBundle,
			"REST_CANNOT_OPERATE_DEFAULT_OBJECT", "KART40121", "E", "",
			40000, "");

	/**
	 * objectId:objectId
	 */
	public LogMsg REST_CANNOT_OPERATE_DEFAULT_OBJECT(String objectId)
	{
		// One objectId String.
		return new LogMsg(LMD_REST_CANNOT_OPERATE_DEFAULT_OBJECT, new Object[] { objectId });
	}

	LogMsgDef LMD_REST_CANNOT_OPERATE_LOCKED_RESOUCE = new LogMsgDef(m_msgBundle,
			"REST_CANNOT_OPERATE_LOCKED_RESOUCE", "KART40122", "E", "",
			40000, "");

	public LogMsg REST_CANNOT_OPERATE_LOCKED_RESOUCE()
	{
		// The key spelling RESOUCE is kept exactly, since the key string is what the definition
		// carries.
		return new LogMsg(LMD_REST_CANNOT_OPERATE_LOCKED_RESOUCE, null);
	}

	LogMsgDef LMD_REST_SAME_USER_JOBS_ARE_IN_A_QUEUE = new LogMsgDef(m_msgBundle,
			"REST_SAME_USER_JOBS_ARE_IN_A_QUEUE", "KART40123", "E", "",
			40000, "");

	public LogMsg REST_SAME_USER_JOBS_ARE_IN_A_QUEUE()
	{
		// No values, code 40123.
		return new LogMsg(LMD_REST_SAME_USER_JOBS_ARE_IN_A_QUEUE, null);
	}

	LogMsgDef LMD_REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE_WITHOUT_DEVICEID = new LogMsgDef(m_msgBundle,
			"REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE_WITHOUT_DEVICEID", "KART40124", "E", "",
			40000, "");

	/**
	 * parameterName:parameterName
	 */
	public LogMsg REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE_WITHOUT_DEVICEID(String parameterName)
	{
		// One parameterName. Its counterpart at 40111 also carries the storage device id.
		return new LogMsg(LMD_REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE_WITHOUT_DEVICEID,
		          new Object[] { parameterName });
	}

	LogMsgDef LMD_REST_SVP_PROCESS_FAILED = new LogMsgDef(m_msgBundle,
			"REST_SVP_PROCESS_FAILED", "KART40125", "E", "",
			40000, "");

	/**
	 * messageId:messageId message:message cause:cause solution:solution storageDeviceID:storageDeviceID
	 */
	public LogMsg REST_SVP_PROCESS_FAILED(String messageId, String message, String cause,
			String solution, String storageDeviceID)
	{
		// Five Strings. This is the local counterpart of REST_REMOTE_SVP_PROCESS_FAILED, with
		// storageDeviceID appended as element 4.
		return new LogMsg(LMD_REST_SVP_PROCESS_FAILED,
				new Object[] { messageId, message, cause, solution, storageDeviceID });
	}

	LogMsgDef LMD_REST_SVP_CONNECTION_FAILED = new LogMsgDef(m_msgBundle,
			"REST_SVP_CONNECTION_FAILED", "KART40126", "E", "",
			40000, "");

	/**
	 * storageDeviceID:Object of storage device id
	 */
	public LogMsg REST_SVP_CONNECTION_FAILED(String storageDeviceID)
	{
		// One device id String. The NO_MESSAGE form below takes nothing.
		return new LogMsg(LMD_REST_SVP_CONNECTION_FAILED, new Object[] { storageDeviceID });
	}

	LogMsgDef LMD_REST_SVP_CONNECTION_FAILED_NO_MESSAGE = new LogMsgDef(m_msgBundle,
			"REST_SVP_CONNECTION_FAILED_NO_MESSAGE", "KART40127", "E", "",
			40000, "");

	public LogMsg REST_SVP_CONNECTION_FAILED_NO_MESSAGE()
	{
		return new LogMsg(LMD_REST_SVP_CONNECTION_FAILED_NO_MESSAGE, null);
	}

	LogMsgDef LMD_REST_SVP_CONNECTION_ENCRYPTION_FAILED = new LogMsgDef(m_msgBundle,
			"REST_SVP_CONNECTION_ENCRYPTION_FAILED", "KART40128", "E", "",
			40000, "");

	public LogMsg REST_SVP_CONNECTION_ENCRYPTION_FAILED()
	{
		// The entries 40128 and 40129 take no values.
		return new LogMsg(LMD_REST_SVP_CONNECTION_ENCRYPTION_FAILED, null);
	}

	LogMsgDef LMD_REST_SVP_MODIFY_PROXYMODE_FAILED = new LogMsgDef(m_msgBundle,
			"REST_SVP_MODIFY_PROXYMODE_FAILED", "KART40129", "E", "",
			40000, "");

	public LogMsg REST_SVP_MODIFY_PROXYMODE_FAILED()
	{
		return new LogMsg(LMD_REST_SVP_MODIFY_PROXYMODE_FAILED, null);
	}

	LogMsgDef LMD_REST_SPECIFIED_RESOURCE_GROUP_ID_CANNOT_BE_REMOVED = new LogMsgDef(m_msgBundle,
			"REST_SPECIFIED_RESOURCE_GROUP_ID_CANNOT_BE_REMOVED", "KART40130", "E", "",
			40000, "");

	public LogMsg REST_SPECIFIED_RESOURCE_GROUP_ID_CANNOT_BE_REMOVED()
	{
		// 40130 and 40131 take no values.
		return new LogMsg(LMD_REST_SPECIFIED_RESOURCE_GROUP_ID_CANNOT_BE_REMOVED, null);
	}

	LogMsgDef LMD_REST_SPECIFIED_RESOURCE_GROUP_ID_CANNOT_BE_ADDED = new LogMsgDef(m_msgBundle,
			"REST_SPECIFIED_RESOURCE_GROUP_ID_CANNOT_BE_ADDED", "KART40131", "E", "",
			40000, "");

	public LogMsg REST_SPECIFIED_RESOURCE_GROUP_ID_CANNOT_BE_ADDED()
	{
		return new LogMsg(LMD_REST_SPECIFIED_RESOURCE_GROUP_ID_CANNOT_BE_ADDED, null);
	}

	LogMsgDef LMD_REST_REQ_QUERY_INVALID_WITH_NAME_AND_DETAIL = new LogMsgDef(m_msgBundle,
			"REST_REQ_QUERY_INVALID_WITH_NAME_AND_DETAIL", "KART40132", "E", "",
			40000, "");

	/**
	 * parameter:Parameter of the REST API information:Information about detail of this problem
	 */
	public LogMsg REST_REQ_QUERY_INVALID_WITH_NAME_AND_DETAIL(String parameter, String information)
	{
		// Parameter, then detail information.
		return new LogMsg(LMD_REST_REQ_QUERY_INVALID_WITH_NAME_AND_DETAIL, new Object[] {parameter, information});
	}

	LogMsgDef LMD_REST_REQ_QUERY_INVALID_WITH_NAME = new LogMsgDef(m_msgBundle,
			"REST_REQ_QUERY_INVALID_WITH_NAME", "KART40133", "E", "",
			40000, "");

	public LogMsg REST_REQ_QUERY_INVALID_WITH_NAME(String parameter)
	{
		// One parameter String.
		return new LogMsg(LMD_REST_REQ_QUERY_INVALID_WITH_NAME, new Object[] { parameter });
	}

	/**
	 * REST_CANNOT_CHANGE_SDL_SECRET
	 * SDLの情報を変更することが出来ません。
	 * @param errorCode
	 * @param message
	 * @param solution
	 */
	LogMsgDef LMD_REST_CANNOT_CHANGE_SDL_SECRET = new LogMsgDef(
		m_msgBundle,
		"REST_CANNOT_CHANGE_SDL_SECRET",
		"KART40271",
		"E",
		"",
		40000,
		"");
	/**
	 * Jumps to KART40271. errorCode, message and solution go in that order.
	 */
	public LogMsg REST_CANNOT_CHANGE_SDL_SECRET(
		String errorCode,
		String message,
		String solution)
	{
		return new LogMsg(LMD_REST_CANNOT_CHANGE_SDL_SECRET,
			new Object[]{
				errorCode,
				message,
				solution
				}
			);
	}

	/**
	 * REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_COMMUNICATION_ERROR
	 * REST通信エラーにより、SDLの情報を変更することが出来ません。
	 */
	LogMsgDef LMD_REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_COMMUNICATION_ERROR = new LogMsgDef(
		m_msgBundle,
		"REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_COMMUNICATION_ERROR",
		"KART40272",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_COMMUNICATION_ERROR()
	{
		// No values. The next entries through 40277 are value-free as well.
		return new LogMsg(LMD_REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_COMMUNICATION_ERROR, null);
	}

	/**
	 * REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_PF_REST_OLD
	 * Primary Factorが使用しているPFRestより、古いバージョンが使用されているので、SDLの情報変更をすることが出来ません。
	 */
	LogMsgDef LMD_REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_PF_REST_OLD = new LogMsgDef(
		m_msgBundle,
		"REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_PF_REST_OLD",
		"KART40273",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_PF_REST_OLD()
	{
		return new LogMsg(LMD_REST_CANNOT_CHANGE_SDL_SECRET_BECAUSE_PF_REST_OLD, null);
	}

	/**
	 * REST_CANNOT_SET_MAPP_WEB_SERVER_PORT
	 * MaPPのWebServerPortが取得できず、SDLを設定することが出来ません。
	 */
	LogMsgDef LMD_REST_CANNOT_SET_MAPP_WEB_SERVER_PORT = new LogMsgDef(
		m_msgBundle,
		"REST_CANNOT_SET_MAPP_WEB_SERVER_PORT",
		"KART40274",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_CANNOT_SET_MAPP_WEB_SERVER_PORT()
	{
		return new LogMsg(LMD_REST_CANNOT_SET_MAPP_WEB_SERVER_PORT, null);
	}

	/**
	 * REST_CANNOT_SEND_PING_FOR_NOT_ISCSI_PORT
	 * iSCSIPortではないため、ICMP送信することが出来ません。
	 */
	LogMsgDef LMD_REST_CANNOT_SEND_PING_FOR_NOT_ISCSI_PORT = new LogMsgDef(
		m_msgBundle,
		"REST_CANNOT_SEND_PING_FOR_NOT_ISCSI_PORT",
		"KART40275",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_CANNOT_SEND_PING_FOR_NOT_ISCSI_PORT()
	{
		return new LogMsg(LMD_REST_CANNOT_SEND_PING_FOR_NOT_ISCSI_PORT, null);
	}

	/**
	 * REST_RESULT_NOT_MATCH_IN_2_COMMAND
	 * 本コマンドを2回連続で実行した際に、結果が異なりました。
	 */
	LogMsgDef LMD_REST_RESULT_NOT_MATCH_IN_2_COMMAND = new LogMsgDef(
		m_msgBundle,
		"REST_RESULT_NOT_MATCH_IN_2_COMMAND",
		"KART40276",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_RESULT_NOT_MATCH_IN_2_COMMAND()
	{
		return new LogMsg(LMD_REST_RESULT_NOT_MATCH_IN_2_COMMAND, null);
	}

	/**
	 * REST_VSM_EXIST
	 * 指定された VssId または LDEKey 配下のLDEVが存在するため削除できません。
	 */
	LogMsgDef LMD_REST_VSM_EXIST = new LogMsgDef(
		m_msgBundle,
		"REST_VSM_EXIST",
		"KART40277",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_VSM_EXIST()
	{
		return new LogMsg(LMD_REST_VSM_EXIST, null);
	}

	/**
	 * REST_VSM_DELETE_PARTICAL_FAILD
	 * @param resourceGroup
	 * @param message
	 */
	LogMsgDef LMD_REST_VSM_DELETE_PARTICAL_FAILD = new LogMsgDef(
		m_msgBundle,
		"REST_VSM_DELETE_PARTICAL_FAILD",
		"KART40278",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_VSM_DELETE_PARTICAL_FAILD(
		int resourceGroup,
		String message)
	{
		// The int resource group is boxed first and the message text follows. For example (3,
		// "busy") gives {Integer 3, "busy"}.
		return new LogMsg(LMD_REST_VSM_DELETE_PARTICAL_FAILD,
			new Object[] {
				new Integer(resourceGroup),
				message
			}
			);
	}

	/**
	 * REST_ADD_STORAGE_INVALID_IP_VERSION
	 * パラメータ"{0}" の値が"{1}"でしたが、{2}を使うAPIであるため、パラメータ"{0}"が不正です
	 */
	LogMsgDef LMD_REST_ADD_STORAGE_INVALID_IP_VERSION = new LogMsgDef(
		m_msgBundle,
		"REST_ADD_STORAGE_INVALID_IP_VERSION",
		"KART40279",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ADD_STORAGE_INVALID_IP_VERSION(
		String parameterName,
		String value,
		String restIpVersion)
	{
		// Three Strings: parameter name, value, IP version.
		return new LogMsg(LMD_REST_ADD_STORAGE_INVALID_IP_VERSION,
			new Object[] {
				parameterName,
				value,
				restIpVersion
			}
			);
	}

	/**
	 * REST_CANNOT_COMMUNICATION_STORAGE_WITHOUT_MODEL
	 * IpAddress:{0} Port:{1} のストレージは登録に失敗しました。<br />
	 * これは、リモートコマンド時のモデル情報の取得に失敗したためです。
	 */
	LogMsgDef LMD_REST_CANNOT_COMMUNICATION_STORAGE_WITHOUT_MODEL = new LogMsgDef(
		m_msgBundle,
		"REST_CANNOT_COMMUNICATION_STORAGE_WITHOUT_MODEL",
		"KART40280",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_CANNOT_COMMUNICATION_STORAGE_WITHOUT_MODEL(
		String ipAddress,
		int port)
	{
		// Address String, then the boxed port.
		return new LogMsg(LMD_REST_CANNOT_COMMUNICATION_STORAGE_WITHOUT_MODEL,
			new Object[] {
				ipAddress,
				new Integer(port)
			}
			);
	}

	/**
	 * REST_STORAGE_INFORMATION_FROM_SVP_NOT_MATCH
	 * 入力情報と取得情報が一致しませんでした。
	 */
	LogMsgDef LMD_REST_STORAGE_INFORMATION_FROM_SVP_NOT_MATCH = new LogMsgDef(
		m_msgBundle,
		"REST_STORAGE_INFORMATION_FROM_SVP_NOT_MATCH",
		"KART40281",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_STORAGE_INFORMATION_FROM_SVP_NOT_MATCH(
		String dkc,
		String address)
	{
		// dkc, then address.
		return new LogMsg(LMD_REST_STORAGE_INFORMATION_FROM_SVP_NOT_MATCH,
			new Object[] {
				dkc,
				address
			}
			);
	}

	/**
	 * REST_MP_BLADE_ID_IS_WORNG
	 * MpBladeId に誤りがあります。(MpBladeId=[{0}])
	 */
	LogMsgDef LMD_REST_MP_BLADE_ID_IS_WORNG = new LogMsgDef(
		m_msgBundle,
		"REST_MP_BLADE_ID_IS_WORNG",
		"KART40282",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_MP_BLADE_ID_IS_WORNG(
		int mpBladeId)
	{
		// The three MpBlade entries 40282 to 40284 each box one int id.
		return new LogMsg(LMD_REST_MP_BLADE_ID_IS_WORNG,
			new Object[] {
				new Integer(mpBladeId)
			}
			);
	}

	/**
	 * REST_MP_BLADE_IS_BLOCKED
	 * 閉塞中のためMpBladeの情報を取得することが出来ません。(MpBladeId=[{0}])
	 */
	LogMsgDef LMD_REST_MP_BLADE_IS_BLOCKED = new LogMsgDef(
		m_msgBundle,
		"REST_MP_BLADE_IS_BLOCKED",
		"KART40283",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_MP_BLADE_IS_BLOCKED(
		int mpBladeId)
	{
		return new LogMsg(LMD_REST_MP_BLADE_IS_BLOCKED,
			new Object[] {
				new Integer(mpBladeId)
			}
			);
	}

	/**
	 * REST_MP_BLADE_NOT_EXIST
	 * MpBladeが存在しないためMpBladeの情報を取得することが出来ません。(MpBladeId=[{0}])
	 */
	LogMsgDef LMD_REST_MP_BLADE_NOT_EXIST = new LogMsgDef(
		m_msgBundle,
		"REST_MP_BLADE_NOT_EXIST",
		"KART40284",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_MP_BLADE_NOT_EXIST(
		int mpBladeId)
	{
		return new LogMsg(LMD_REST_MP_BLADE_NOT_EXIST,
			new Object[] {
				new Integer(mpBladeId)
			}
			);
	}

	/**
	 * REST_JOURNAL_ID_IS_WORNG
	 * JournalId に誤りがあります。(JournalId=[{0}])
	 */
	LogMsgDef LMD_REST_JOURNAL_ID_IS_WORNG = new LogMsgDef(
		m_msgBundle,
		"REST_JOURNAL_ID_IS_WORNG",
		"KART40285",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_JOURNAL_ID_IS_WORNG(
		int journalId)
	{
		// Boxes the journal id.
		return new LogMsg(LMD_REST_JOURNAL_ID_IS_WORNG,
			new Object[] {
				new Integer(journalId)
			}
			);
	}

	/**
	 * REST_COMMUNICATION_ERROR_WITH_SVP
	 * SVPとの間で通信エラーが発生したため操作を完了することが出来ませんでした。
	 */
	LogMsgDef LMD_REST_COMMUNICATION_ERROR_WITH_SVP = new LogMsgDef(
		m_msgBundle,
		"REST_COMMUNICATION_ERROR_WITH_SVP",
		"KART40286",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_COMMUNICATION_ERROR_WITH_SVP()
	{
		// No values, code 40286.
		return new LogMsg(LMD_REST_COMMUNICATION_ERROR_WITH_SVP, null);
	}

	/**
	 * REST_EXCEEDS_STORAGE_MAX_ISCSI_TARGETS
	 * ストレージ当たりの最大登録数を超えているため、iSNSサーバへの登録に失敗しました。
	 */
	LogMsgDef LMD_REST_EXCEEDS_STORAGE_MAX_ISCSI_TARGETS = new LogMsgDef(
		m_msgBundle,
		"REST_EXCEEDS_STORAGE_MAX_ISCSI_TARGETS",
		"KART40287",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_EXCEEDS_STORAGE_MAX_ISCSI_TARGETS()
	{
		// The entries 40287 to 40294 take no values, except 40289 just below.
		return new LogMsg(LMD_REST_EXCEEDS_STORAGE_MAX_ISCSI_TARGETS, null);
	}

	/**
	 * REST_EXCEEDS_PORT_MAX_ISCSI_TARGETS
	 * ポート当たりの最大登録数を超えているため、iSNSサーバへの登録に失敗しました。
	 */
	LogMsgDef LMD_REST_EXCEEDS_PORT_MAX_ISCSI_TARGETS = new LogMsgDef(
		m_msgBundle,
		"REST_EXCEEDS_PORT_MAX_ISCSI_TARGETS",
		"KART40288",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_EXCEEDS_PORT_MAX_ISCSI_TARGETS()
	{
		return new LogMsg(LMD_REST_EXCEEDS_PORT_MAX_ISCSI_TARGETS, null);
	}

	/**
	 * REST_EXTERNAL_ISCSI_DISCOVER_ERROR
	 * iSNSサーバ(IP={0}, Port={1})への登録リクエストに失敗しました。
	 */
	LogMsgDef LMD_REST_EXTERNAL_ISCSI_DISCOVER_ERROR = new LogMsgDef(
		m_msgBundle,
		"REST_EXTERNAL_ISCSI_DISCOVER_ERROR",
		"KART40289",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_EXTERNAL_ISCSI_DISCOVER_ERROR(
		String ipAddress,
		String port)
	{
		// Both arguments are Strings here, port included. REST_CANNOT_COMMUNICATION_STORAGE takes
		// port as an int instead.
		return new LogMsg(LMD_REST_EXTERNAL_ISCSI_DISCOVER_ERROR,
			new Object[] {
				ipAddress,
				port
			}
			);
	}

	/**
	 * REST_ISCSI_TARGET_NOT_REGISTERED
	 * レコードが存在しないためiSNSサーバへの登録に失敗しました。
	 */
	LogMsgDef LMD_REST_ISCSI_TARGET_NOT_REGISTERED = new LogMsgDef(
		m_msgBundle,
		"REST_ISCSI_TARGET_NOT_REGISTERED",
		"KART40290",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ISCSI_TARGET_NOT_REGISTERED()
	{
		return new LogMsg(LMD_REST_ISCSI_TARGET_NOT_REGISTERED, null);
	}

	/**
	 * REST_ISCSI_VIRTUAL_POR_MODE_DISABLE
	 * Virtual portmodeが無効のため、iSNSサーバへの登録に失敗しました。
	 */
	LogMsgDef LMD_REST_ISCSI_VIRTUAL_POR_MODE_DISABLE = new LogMsgDef(
		m_msgBundle,
		"REST_ISCSI_VIRTUAL_POR_MODE_DISABLE",
		"KART40291",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ISCSI_VIRTUAL_POR_MODE_DISABLE()
	{
		return new LogMsg(LMD_REST_ISCSI_VIRTUAL_POR_MODE_DISABLE, null);
	}

	/**
	 * REST_ISCSI_VIRTUAL_POR_NUMBER_UNDEFINED
	 * Virtual port数が未定義のため、iSNSサーバへの登録に失敗しました。
	 */
	LogMsgDef LMD_REST_ISCSI_VIRTUAL_POR_NUMBER_UNDEFINED = new LogMsgDef(
		m_msgBundle,
		"REST_ISCSI_VIRTUAL_POR_NUMBER_UNDEFINED",
		"KART40292",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ISCSI_VIRTUAL_POR_NUMBER_UNDEFINED()
	{
		return new LogMsg(LMD_REST_ISCSI_VIRTUAL_POR_NUMBER_UNDEFINED, null);
	}

	/**
	 * REST_NOT_ISCSI_PORT
	 * iSCSI Port ではないため、iSNSサーバへの登録に失敗しました。
	 */
	LogMsgDef LMD_REST_NOT_ISCSI_PORT = new LogMsgDef(
		m_msgBundle,
		"REST_NOT_ISCSI_PORT",
		"KART40293",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_NOT_ISCSI_PORT()
	{
		return new LogMsg(LMD_REST_NOT_ISCSI_PORT, null);
	}

	/**
	 * REST_FAIL_GET_EX_STORAGE_RMCLI_EX_CMDIOE
	 * コマンドの実行に失敗しました。
	 */
	LogMsgDef LMD_REST_FAIL_GET_EX_STORAGE_RMCLI_EX_CMDIOE = new LogMsgDef(
		m_msgBundle,
		"REST_FAIL_GET_EX_STORAGE_RMCLI_EX_CMDIOE",
		"KART40294",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_FAIL_GET_EX_STORAGE_RMCLI_EX_CMDIOE()
	{
		return new LogMsg(LMD_REST_FAIL_GET_EX_STORAGE_RMCLI_EX_CMDIOE, null);
	}

	/**
	 * REST_ISCSI_TARGET_ALREADY_REGISTERED
	 * 指定したIPAddressのiSNSServer内に既に同じiSCSI名のiSCSITargetが登録されています。<br/>
	 * IPAddress={0},iSCSIName={1}
	 */
	LogMsgDef LMD_REST_ISCSI_TARGET_ALREADY_REGISTERED = new LogMsgDef(
		m_msgBundle,
		"REST_ISCSI_TARGET_ALREADY_REGISTERED",
		"KART40295",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ISCSI_TARGET_ALREADY_REGISTERED(
		String iSNSServerIpAddress,
		String iSCSIName)
	{
		// Server address, then iSCSI name.
		return new LogMsg(LMD_REST_ISCSI_TARGET_ALREADY_REGISTERED,
			new Object[] {
				iSNSServerIpAddress,
				iSCSIName
			}
			);
	}
	
	/**
	 * REST_ACTION_AND_UNLOCK_FAILED
	 * 指定されたVssIdの{0}が、他の処理によってロックされています。
	 */
	LogMsgDef LMD_REST_ACTION_AND_UNLOCK_FAILED = new LogMsgDef(
		m_msgBundle,
		"REST_ACTION_AND_UNLOCK_FAILED",
		"KART40296",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ACTION_AND_UNLOCK_FAILED(
		String productName)
	{
		// One productName String.
		return new LogMsg(LMD_REST_ACTION_AND_UNLOCK_FAILED,
			new Object[] {
				productName
				}
			);
	}

	/**
	 * REST_ENC_INVALID_PASSWORD_TO_RESTORE
	 * 指定されたセキュリティキーとパスワードでは鍵情報を復元できません。
	 */
	LogMsgDef LMD_REST_ENC_INVALID_PASSWORD_TO_RESTORE = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_INVALID_PASSWORD_TO_RESTORE",
		"KART40297",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_INVALID_PASSWORD_TO_RESTORE()
	{
		// The ENC entries through 40307 take no values.
		return new LogMsg(LMD_REST_ENC_INVALID_PASSWORD_TO_RESTORE, null);
	}

	/**
	 * REST_ENC_INTERNAL_LOGICAL_ERROR
	 * 関連コンポーネントとの通信に失敗しました。処理を継続できません。
	 */
	LogMsgDef LMD_REST_ENC_INTERNAL_LOGICAL_ERROR = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_INTERNAL_LOGICAL_ERROR",
		"KART40298",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_INTERNAL_LOGICAL_ERROR()
	{
		return new LogMsg(LMD_REST_ENC_INTERNAL_LOGICAL_ERROR, null);
	}

	/**
	 * REST_ENC_MALFORMED_PASSWORD
	 * セキュリティキーファイルのフォーマットが不正です。
	 */
	LogMsgDef LMD_REST_ENC_MALFORMED_PASSWORD = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_MALFORMED_PASSWORD",
		"KART40299",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_MALFORMED_PASSWORD()
	{
		return new LogMsg(LMD_REST_ENC_MALFORMED_PASSWORD, null);
	}

	/**
	 * REST_ENC_EXCEED_KEY_COUNT_LIMIT
	 * 指定されたセキュリティキーを登録又は更新すると、ストレージ当たりの鍵件数の上限を超えるため実行できません。
	 */
	LogMsgDef LMD_REST_ENC_EXCEED_KEY_COUNT_LIMIT = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_EXCEED_KEY_COUNT_LIMIT",
		"KART40300",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_EXCEED_KEY_COUNT_LIMIT()
	{
		return new LogMsg(LMD_REST_ENC_EXCEED_KEY_COUNT_LIMIT, null);
	}

	/**
	 * REST_ENC_FREE_KEY_SHORTAGE
	 * 指定されたセキュリティキー数の鍵を登録できるだけの空き鍵がありません。
	 */
	LogMsgDef LMD_REST_ENC_FREE_KEY_SHORTAGE = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_FREE_KEY_SHORTAGE",
		"KART40301",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_FREE_KEY_SHORTAGE()
	{
		return new LogMsg(LMD_REST_ENC_FREE_KEY_SHORTAGE, null);
	}

	/**
	 * REST_ENC_BACKUP_FILE_FOR_ANOTHER_STORAGE
	 * 指定されたセキュリティキーファイルは別のストレージのものです。
	 */
	LogMsgDef LMD_REST_ENC_BACKUP_FILE_FOR_ANOTHER_STORAGE = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_BACKUP_FILE_FOR_ANOTHER_STORAGE",
		"KART40302",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_BACKUP_FILE_FOR_ANOTHER_STORAGE()
	{
		return new LogMsg(LMD_REST_ENC_BACKUP_FILE_FOR_ANOTHER_STORAGE, null);
	}

	/**
	 * REST_ENC_BACKUP_FILE_EXPIRED
	 * 指定されたセキュリティキーファイルは有効期限切れです。
	 */
	LogMsgDef LMD_REST_ENC_BACKUP_FILE_EXPIRED = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_BACKUP_FILE_EXPIRED",
		"KART40303",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_BACKUP_FILE_EXPIRED()
	{
		return new LogMsg(LMD_REST_ENC_BACKUP_FILE_EXPIRED, null);
	}

	/**
	 * REST_ENC_SETTING_NOT_INITIAL_STATE
	 * 暗号化設定の初期化に失敗しました。
	 */
	LogMsgDef LMD_REST_ENC_SETTING_NOT_INITIAL_STATE = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_SETTING_NOT_INITIAL_STATE",
		"KART40304",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_SETTING_NOT_INITIAL_STATE()
	{
		return new LogMsg(LMD_REST_ENC_SETTING_NOT_INITIAL_STATE, null);
	}

	/**
	 * REST_ENC_SETTINGS_UNCONFIGURED
	 * 暗号化設定が未設定です。
	 */
	LogMsgDef LMD_REST_ENC_SETTINGS_UNCONFIGURED = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_SETTINGS_UNCONFIGURED",
		"KART40305",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_SETTINGS_UNCONFIGURED()
	{
		return new LogMsg(LMD_REST_ENC_SETTINGS_UNCONFIGURED, null);
	}

	/**
	 * REST_ENC_SETTINGS_SAME_POLICY
	 * 本操作は既に同じポリシーで設定されている場合、再度実行することはできません。
	 */
	LogMsgDef LMD_REST_ENC_SETTINGS_SAME_POLICY = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_SETTINGS_SAME_POLICY",
		"KART40306",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_SETTINGS_SAME_POLICY()
	{
		return new LogMsg(LMD_REST_ENC_SETTINGS_SAME_POLICY, null);
	}

	/**
	 * REST_ENC_PARAMETER_ERROR
	 * 関連コンポーネント内でパラメータチェックエラーが発生しました。処理を継続できません。
	 */
	LogMsgDef LMD_REST_ENC_PARAMETER_ERROR = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_PARAMETER_ERROR",
		"KART40307",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_PARAMETER_ERROR()
	{
		return new LogMsg(LMD_REST_ENC_PARAMETER_ERROR, null);
	}

	/**
	 * REST_RECEIVED_INVALID_PARAMETER
	 * 既知のものでない或いは許可されていないパラメータを検出しました。(パラメータ名: {0})
	 */
	LogMsgDef LMD_REST_RECEIVED_INVALID_PARAMETER = new LogMsgDef(
		m_msgBundle,
		"REST_RECEIVED_INVALID_PARAMETER",
		"KART40308",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_RECEIVED_INVALID_PARAMETER(
		String kartParameter)
	{
		// One parameter name String.
		return new LogMsg(LMD_REST_RECEIVED_INVALID_PARAMETER,
			new Object[] {
				kartParameter
				}
			);
	}

	/**
	 * REST_PAIR_GAD_UR_INVALID_CTG_ID
	 * 登録先 MaxConsistencyGroups の最大値を超えています。(GAD PairLabel={0}, UR PairLabel={1}, MaxConsistencyGroups={2})
	 */
	LogMsgDef LMD_REST_PAIR_GAD_UR_INVALID_CTG_ID = new LogMsgDef(
		m_msgBundle,
		"REST_PAIR_GAD_UR_INVALID_CTG_ID",
		"KART40310",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_PAIR_GAD_UR_INVALID_CTG_ID(
		String pairLabel,
		String targetPairLabel,
		int maxConsistencyGroups)
	{
		// Two labels and then the boxed group limit. For example ("g1", "u1", 4) gives {"g1",
		// "u1", Integer 4}.
		return new LogMsg(LMD_REST_PAIR_GAD_UR_INVALID_CTG_ID,
			new Object[] {
				pairLabel,
				targetPairLabel,
				new Integer(maxConsistencyGroups)
				}
			);
	}

	/**
	 * REST_HANDLER_VALIDATOR_INVALID_MINNUM
	 * 配列パラメータ (ParameterName={0}) のプロパティ [MinNumber] の値が不正です。
	 */
	LogMsgDef LMD_REST_HANDLER_VALIDATOR_INVALID_MINNUM = new LogMsgDef(
		m_msgBundle,
		"REST_HANDLER_VALIDATOR_INVALID_MINNUM",
		"KART40311",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_HANDLER_VALIDATOR_INVALID_MINNUM(
		String parameterName,
		int minNumber)
	{
		// Name, then the boxed minimum.
		return new LogMsg(LMD_REST_HANDLER_VALIDATOR_INVALID_MINNUM,
			new Object[] {
				parameterName,
				new Integer(minNumber)
				}
			);
	}

	/**
	 * REST_HANDLER_VALIDATOR_INVALID_MAXNUM
	 * 配列パラメータ (ParameterName={0}) のプロパティ [MaxNumber] の値が不正です。
	 */
	LogMsgDef LMD_REST_HANDLER_VALIDATOR_INVALID_MAXNUM = new LogMsgDef(
		m_msgBundle,
		"REST_HANDLER_VALIDATOR_INVALID_MAXNUM",
		"KART40312",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_HANDLER_VALIDATOR_INVALID_MAXNUM(
		String parameterName,
		int maxNumber)
	{
		// Name, then the boxed maximum.
		return new LogMsg(LMD_REST_HANDLER_VALIDATOR_INVALID_MAXNUM,
			new Object[] {
				parameterName,
				new Integer(maxNumber)
				}
			);
	}

	/**
	 * REST_INVALID_LICENSE
	 * 指定したストレージに登録されたライセンス情報では本機能を実行できません。
	 */
	LogMsgDef LMD_REST_INVALID_LICENSE = new LogMsgDef(
		m_msgBundle,
		"REST_INVALID_LICENSE",
		"KART40313",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_INVALID_LICENSE()
	{
		// The entries 40313 to 40318 take no values.
		return new LogMsg(LMD_REST_INVALID_LICENSE, null);
	}

	/**
	 * REST_ENC_DKB_NOT_ENCRYPTED
	 * 対象ストレージは暗号化に対応していないため、暗号化の設定操作を実行できません。
	 */
	LogMsgDef LMD_REST_ENC_DKB_NOT_ENCRYPTED = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_DKB_NOT_ENCRYPTED",
		"KART40314",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_DKB_NOT_ENCRYPTED()
	{
		return new LogMsg(LMD_REST_ENC_DKB_NOT_ENCRYPTED, null);
	}

	/**
	 * REST_ENC_VOLUMES_ON_ENCRYPTION_PG_ONLINE
	 * 暗号化設定の無効化に失敗しました。
	 */
	LogMsgDef LMD_REST_ENC_VOLUMES_ON_ENCRYPTION_PG_ONLINE = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_VOLUMES_ON_ENCRYPTION_PG_ONLINE",
		"KART40315",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_VOLUMES_ON_ENCRYPTION_PG_ONLINE()
	{
		return new LogMsg(LMD_REST_ENC_VOLUMES_ON_ENCRYPTION_PG_ONLINE, null);
	}

	/**
	 * REST_ENC_SETTING_INCOMPLETE
	 * 暗号化機能のセットアップが完了していません。
	 */
	LogMsgDef LMD_REST_ENC_SETTING_INCOMPLETE = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_SETTING_INCOMPLETE",
		"KART40316",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_SETTING_INCOMPLETE()
	{
		return new LogMsg(LMD_REST_ENC_SETTING_INCOMPLETE, null);
	}

	/**
	 * REST_ENC_CFM_BLOCKED
	 * コンポーネントの故障を検出しました。処理を継続できません。
	 */
	LogMsgDef LMD_REST_ENC_CFM_BLOCKED = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_CFM_BLOCKED",
		"KART40317",
		"E",
		"",
		40000,
		"");
	public LogMsg REST_ENC_CFM_BLOCKED()
	{
		return new LogMsg(LMD_REST_ENC_CFM_BLOCKED, null);
	}

	/**
	 * REST_ENC_NOT_DELETABLE_KEY
	 * 指定されたセキュリティキーを削除できません。
	 */
	LogMsgDef LMD_REST_ENC_NOT_DELETABLE_KEY = new LogMsgDef(
		m_msgBundle,
		"REST_ENC_NOT_DELETABLE_KEY",
		"KART40318",
		"E",
		"",
		40000,
		"");

	public LogMsg REST_ENC_NOT_DELETABLE_KEY()
	{
		return new LogMsg(LMD_REST_ENC_NOT_DELETABLE_KEY, null);
	}

	/**
	 * Carries the PLATFORM_ prefix inside the 40xxx block, code 40319.
	 */
	LogMsgDef LMD_PLATFORM_REST_RESTARTING_TEMPORARILY_ERROR = new LogMsgDef(m_msgBundle,
			"PLATFORM_REST_RESTARTING_TEMPORARILY_ERROR", "KART40319", "E", "",
			40000, "");

	public LogMsg PLATFORM_REST_RESTARTING_TEMPORARILY_ERROR()
	{
		return new LogMsg(LMD_PLATFORM_REST_RESTARTING_TEMPORARILY_ERROR, null);
	}

	LogMsgDef LMD_REST_ADD_EX_PATH_ALREADY_EXIST = new LogMsgDef(m_msgBundle,
			"REST_ADD_EX_PATH_ALREADY_EXIST", "KART40320", "E", "",
			40000, "");

	public LogMsg REST_ADD_EX_PATH_ALREADY_EXIST()
	{
		// The external-path entries 40320 and 40321 take no values.
		return new LogMsg(LMD_REST_ADD_EX_PATH_ALREADY_EXIST, null);
	}

	LogMsgDef LMD_REST_ADD_EX_PATH_NOT_CONNECT_EX_LUN = new LogMsgDef(m_msgBundle,
			"REST_ADD_EX_PATH_NOT_CONNECT_EX_LUN", "KART40321", "E", "",
			40000, "");

	public LogMsg REST_ADD_EX_PATH_NOT_CONNECT_EX_LUN()
	{
		return new LogMsg(LMD_REST_ADD_EX_PATH_NOT_CONNECT_EX_LUN, null);
	}

	LogMsgDef LMD_REST_ALERT_EMAIL_DISABLED = new LogMsgDef(m_msgBundle,
			"REST_ALERT_EMAIL_DISABLED", "KART40322", "E", "",
			40000, "");

	public LogMsg REST_ALERT_EMAIL_DISABLED()
	{
		// Alert e-mail entries 40322 to 40328. Only 40324 carries values.
		return new LogMsg(LMD_REST_ALERT_EMAIL_DISABLED, null);
	}

	LogMsgDef LMD_REST_ALERT_EMAIL_EXCEEDS_MAXIMUM_RECIPIENT_ADDRESS = new LogMsgDef(m_msgBundle,
			"REST_ALERT_EMAIL_EXCEEDS_MAXIMUM_RECIPIENT_ADDRESS", "KART40323", "E", "",
			40000, "");

	public LogMsg REST_ALERT_EMAIL_EXCEEDS_MAXIMUM_RECIPIENT_ADDRESS()
	{
		return new LogMsg(LMD_REST_ALERT_EMAIL_EXCEEDS_MAXIMUM_RECIPIENT_ADDRESS, null);
	}

	LogMsgDef LMD_REST_ALERT_EMAIL_MODIFY_REQUIRED_PARAMETER_EMPTY = new LogMsgDef(m_msgBundle,
			"REST_ALERT_EMAIL_MODIFY_REQUIRED_PARAMETER_EMPTY", "KART40324", "E", "",
			40000, "");

	public LogMsg REST_ALERT_EMAIL_MODIFY_REQUIRED_PARAMETER_EMPTY(String paramName, String relatedParamName)
	{
		// Parameter name, then the related parameter name.
		return new LogMsg(LMD_REST_ALERT_EMAIL_MODIFY_REQUIRED_PARAMETER_EMPTY, new Object[] { paramName, relatedParamName });
	}

	LogMsgDef LMD_REST_ALERT_EMAIL_RECIPIENT_ADDRESS_ALREADY_EXIST = new LogMsgDef(m_msgBundle,
			"REST_ALERT_EMAIL_RECIPIENT_ADDRESS_ALREADY_EXIST", "KART40325", "E", "",
			40000, "");

	public LogMsg REST_ALERT_EMAIL_RECIPIENT_ADDRESS_ALREADY_EXIST()
	{
		return new LogMsg(LMD_REST_ALERT_EMAIL_RECIPIENT_ADDRESS_ALREADY_EXIST, null);
	}

	LogMsgDef LMD_REST_ALERT_EMAIL_REMOVE_RECIPIENT_ADDRESS_LAST_ONE = new LogMsgDef(m_msgBundle,
			"REST_ALERT_EMAIL_REMOVE_RECIPIENT_ADDRESS_LAST_ONE", "KART40326", "E", "",
			40000, "");

	public LogMsg REST_ALERT_EMAIL_REMOVE_RECIPIENT_ADDRESS_LAST_ONE()
	{
		return new LogMsg(LMD_REST_ALERT_EMAIL_REMOVE_RECIPIENT_ADDRESS_LAST_ONE, null);
	}

	LogMsgDef LMD_REST_ALERT_EMAIL_REMOVE_RECIPIENT_ADDRESS_NOT_FOUND = new LogMsgDef(m_msgBundle,
			"REST_ALERT_EMAIL_REMOVE_RECIPIENT_ADDRESS_NOT_FOUND", "KART40327", "E", "",
			40000, "");

	public LogMsg REST_ALERT_EMAIL_REMOVE_RECIPIENT_ADDRESS_NOT_FOUND()
	{
		return new LogMsg(LMD_REST_ALERT_EMAIL_REMOVE_RECIPIENT_ADDRESS_NOT_FOUND, null);
	}

	LogMsgDef LMD_REST_ALERT_EMAIL_STORAGE_BUSY_OR_MAILSERVER_CONNECT_FAILED = new LogMsgDef(m_msgBundle,
			"REST_ALERT_EMAIL_STORAGE_BUSY_OR_MAILSERVER_CONNECT_FAILED", "KART40328", "E", "",
			40000, "");

	public LogMsg REST_ALERT_EMAIL_STORAGE_BUSY_OR_MAILSERVER_CONNECT_FAILED()
	{
		return new LogMsg(LMD_REST_ALERT_EMAIL_STORAGE_BUSY_OR_MAILSERVER_CONNECT_FAILED, null);
	}

	LogMsgDef LMD_REST_API_NECESSARY_LINK_SVP = new LogMsgDef(m_msgBundle,
			"REST_API_NECESSARY_LINK_SVP", "KART40329", "E", "",
			40000, "");

	public LogMsg REST_API_NECESSARY_LINK_SVP()
	{
		return new LogMsg(LMD_REST_API_NECESSARY_LINK_SVP, null);
	}

	LogMsgDef LMD_REST_CANNOT_ADD_TO_RESOURCE_GROUP = new LogMsgDef(m_msgBundle,
			"REST_CANNOT_ADD_TO_RESOURCE_GROUP", "KART40330", "E", "",
			40000, "");

	public LogMsg REST_CANNOT_ADD_TO_RESOURCE_GROUP(String resourceName)
	{
		// One resource name String.
		return new LogMsg(LMD_REST_CANNOT_ADD_TO_RESOURCE_GROUP, new Object[] { resourceName });
	}

	LogMsgDef LMD_REST_CANNOT_DELETE_GARBAGE_AS_INCORRECT_STATUS = new LogMsgDef(m_msgBundle,
			"REST_CANNOT_DELETE_GARBAGE_AS_INCORRECT_STATUS", "KART40331", "E", "",
			40000, "");

	public LogMsg REST_CANNOT_DELETE_GARBAGE_AS_INCORRECT_STATUS()
	{
		// 40331 to 40336 take no values.
		return new LogMsg(LMD_REST_CANNOT_DELETE_GARBAGE_AS_INCORRECT_STATUS, null);
	}

	LogMsgDef LMD_REST_CANNOT_DELETE_GARBAGE_AS_NOT_TI_ROOT_VOLUME = new LogMsgDef(m_msgBundle,
			"REST_CANNOT_DELETE_GARBAGE_AS_NOT_TI_ROOT_VOLUME", "KART40332", "E", "",
			40000, "");

	public LogMsg REST_CANNOT_DELETE_GARBAGE_AS_NOT_TI_ROOT_VOLUME()
	{
		return new LogMsg(LMD_REST_CANNOT_DELETE_GARBAGE_AS_NOT_TI_ROOT_VOLUME, null);
	}

	LogMsgDef LMD_REST_CANNOT_DELETE_GARBAGE_AS_PAIR_INITIALIZATION = new LogMsgDef(m_msgBundle,
			"REST_CANNOT_DELETE_GARBAGE_AS_PAIR_INITIALIZATION", "KART40333", "E", "",
			40000, "");

	public LogMsg REST_CANNOT_DELETE_GARBAGE_AS_PAIR_INITIALIZATION()
	{
		return new LogMsg(LMD_REST_CANNOT_DELETE_GARBAGE_AS_PAIR_INITIALIZATION, null);
	}

	LogMsgDef LMD_REST_CANNOT_EXTAUTH_SETTING_AS_COMMUNICATION_ERROR = new LogMsgDef(m_msgBundle,
			"REST_CANNOT_EXTAUTH_SETTING_AS_COMMUNICATION_ERROR", "KART40334", "E", "",
			40000, "");

	public LogMsg REST_CANNOT_EXTAUTH_SETTING_AS_COMMUNICATION_ERROR()
	{
		return new LogMsg(LMD_REST_CANNOT_EXTAUTH_SETTING_AS_COMMUNICATION_ERROR, null);
	}

	LogMsgDef LMD_REST_CANNOT_EXTAUTH_SETTING_AS_PF_REST_OLD = new LogMsgDef(m_msgBundle,
			"REST_CANNOT_EXTAUTH_SETTING_AS_PF_REST_OLD", "KART40335", "E", "",
			40000, "");

	public LogMsg REST_CANNOT_EXTAUTH_SETTING_AS_PF_REST_OLD()
	{
		return new LogMsg(LMD_REST_CANNOT_EXTAUTH_SETTING_AS_PF_REST_OLD, null);
	}

	LogMsgDef LMD_REST_CLPR0_CANNOT_BE_DELETED = new LogMsgDef(m_msgBundle,
			"REST_CLPR0_CANNOT_BE_DELETED", "KART40336", "E", "",
			40000, "");

	public LogMsg REST_CLPR0_CANNOT_BE_DELETED()
	{
		return new LogMsg(LMD_REST_CLPR0_CANNOT_BE_DELETED, null);
	}

	LogMsgDef LMD_REST_CLPR_CACHE_RESIDENCY_SIZE_IS_INVALID = new LogMsgDef(m_msgBundle,
			"REST_CLPR_CACHE_RESIDENCY_SIZE_IS_INVALID", "KART40337", "E", "",
			40000, "");

	public LogMsg REST_CLPR_CACHE_RESIDENCY_SIZE_IS_INVALID(String clprName)
	{
		// The CLPR entries mostly take the clprName String.
		return new LogMsg(LMD_REST_CLPR_CACHE_RESIDENCY_SIZE_IS_INVALID, new Object[] { clprName });
	}

	LogMsgDef LMD_REST_CLPR_CACHE_SIZE_IS_INVALID = new LogMsgDef(m_msgBundle,
			"REST_CLPR_CACHE_SIZE_IS_INVALID", "KART40338", "E", "",
			40000, "");

	public LogMsg REST_CLPR_CACHE_SIZE_IS_INVALID(String clprName)
	{
		return new LogMsg(LMD_REST_CLPR_CACHE_SIZE_IS_INVALID, new Object[] { clprName });
	}

	LogMsgDef LMD_REST_CLPR_DOES_NOT_EXIST = new LogMsgDef(m_msgBundle,
			"REST_CLPR_DOES_NOT_EXIST", "KART40339", "E", "",
			40000, "");

	public LogMsg REST_CLPR_DOES_NOT_EXIST()
	{
		return new LogMsg(LMD_REST_CLPR_DOES_NOT_EXIST, null);
	}

	LogMsgDef LMD_REST_CLPR_HAS_ASSOCIATED_RESOURCES = new LogMsgDef(m_msgBundle,
			"REST_CLPR_HAS_ASSOCIATED_RESOURCES", "KART40340", "E", "",
			40000, "");

	public LogMsg REST_CLPR_HAS_ASSOCIATED_RESOURCES(int clprId)
	{
		// Boxes the clprId with Integer.valueOf.
		return new LogMsg(LMD_REST_CLPR_HAS_ASSOCIATED_RESOURCES, new Object[] { Integer.valueOf(clprId) });
	}

	LogMsgDef LMD_REST_CLPR_ID_EXCEEDS_MAXIMUM_LIMIT = new LogMsgDef(m_msgBundle,
			"REST_CLPR_ID_EXCEEDS_MAXIMUM_LIMIT", "KART40341", "E", "",
			40000, "");

	public LogMsg REST_CLPR_ID_EXCEEDS_MAXIMUM_LIMIT(String clprName)
	{
		return new LogMsg(LMD_REST_CLPR_ID_EXCEEDS_MAXIMUM_LIMIT, new Object[] { clprName });
	}

	LogMsgDef LMD_REST_CLPR_MAX_CACHE_RESIDENCY_SIZE_EXCEEDED = new LogMsgDef(m_msgBundle,
			"REST_CLPR_MAX_CACHE_RESIDENCY_SIZE_EXCEEDED", "KART40342", "E", "",
			40000, "");

	public LogMsg REST_CLPR_MAX_CACHE_RESIDENCY_SIZE_EXCEEDED(String clprName)
	{
		return new LogMsg(LMD_REST_CLPR_MAX_CACHE_RESIDENCY_SIZE_EXCEEDED, new Object[] { clprName });
	}

	LogMsgDef LMD_REST_CLPR_NAME_IS_ALREADY_USED = new LogMsgDef(m_msgBundle,
			"REST_CLPR_NAME_IS_ALREADY_USED", "KART40343", "E", "",
			40000, "");

	public LogMsg REST_CLPR_NAME_IS_ALREADY_USED(String clprName)
	{
		return new LogMsg(LMD_REST_CLPR_NAME_IS_ALREADY_USED, new Object[] { clprName });
	}

	LogMsgDef LMD_REST_CLPR_NAME_IS_INVALID = new LogMsgDef(m_msgBundle,
			"REST_CLPR_NAME_IS_INVALID", "KART40344", "E", "",
			40000, "");

	public LogMsg REST_CLPR_NAME_IS_INVALID(String clprName)
	{
		return new LogMsg(LMD_REST_CLPR_NAME_IS_INVALID, new Object[] { clprName });
	}

	LogMsgDef LMD_REST_CLPR_NOT_EXIST = new LogMsgDef(m_msgBundle,
			"REST_CLPR_NOT_EXIST", "KART40345", "E", "",
			40000, "");

	public LogMsg REST_CLPR_NOT_EXIST()
	{
		return new LogMsg(LMD_REST_CLPR_NOT_EXIST, null);
	}

	LogMsgDef LMD_REST_CLPR_NUMBER_OF_CACHE_RESIDENCY_AREA_EXCEEDED = new LogMsgDef(m_msgBundle,
			"REST_CLPR_NUMBER_OF_CACHE_RESIDENCY_AREA_EXCEEDED", "KART40346", "E", "",
			40000, "");

	public LogMsg REST_CLPR_NUMBER_OF_CACHE_RESIDENCY_AREA_EXCEEDED(String clprName)
	{
		return new LogMsg(LMD_REST_CLPR_NUMBER_OF_CACHE_RESIDENCY_AREA_EXCEEDED, new Object[] { clprName });
	}

	LogMsgDef LMD_REST_COPY_FAILED_CLONE_SNAPSHOT = new LogMsgDef(m_msgBundle,
			"REST_COPY_FAILED_CLONE_SNAPSHOT", "KART40347", "E", "",
			40000, "");

	public LogMsg REST_COPY_FAILED_CLONE_SNAPSHOT()
	{
		return new LogMsg(LMD_REST_COPY_FAILED_CLONE_SNAPSHOT, null);
	}

	LogMsgDef LMD_REST_COPY_FAILED_FORCE_SPLIT = new LogMsgDef(m_msgBundle,
			"REST_COPY_FAILED_FORCE_SPLIT", "KART40348", "E", "",
			40000, "");

	public LogMsg REST_COPY_FAILED_FORCE_SPLIT(String instanceId)
	{
		// One instanceId String.
		return new LogMsg(LMD_REST_COPY_FAILED_FORCE_SPLIT, new Object[] { instanceId });
	}

	LogMsgDef LMD_REST_COPY_GROUP_MAX_NUMBER_EXCEEDED_FOR_RESYNC = new LogMsgDef(m_msgBundle,
			"REST_COPY_GROUP_MAX_NUMBER_EXCEEDED_FOR_RESYNC", "KART40349", "E", "",
			40000, "");

	public LogMsg REST_COPY_GROUP_MAX_NUMBER_EXCEEDED_FOR_RESYNC(int maxPairCount)
	{
		// Boxes the maximum pair count.
		return new LogMsg(LMD_REST_COPY_GROUP_MAX_NUMBER_EXCEEDED_FOR_RESYNC, new Object[] { Integer.valueOf(maxPairCount) });
	}

	LogMsgDef LMD_REST_COPY_PAIR_INSTANCE_OPEN_FAILED = new LogMsgDef(m_msgBundle,
			"REST_COPY_PAIR_INSTANCE_OPEN_FAILED", "KART40350", "E", "",
			40000, "");

	public LogMsg REST_COPY_PAIR_INSTANCE_OPEN_FAILED(String paramName, String value)
	{
		return new LogMsg(LMD_REST_COPY_PAIR_INSTANCE_OPEN_FAILED, new Object[] { paramName, value });
	}

	LogMsgDef LMD_REST_COPY_PAIR_MAX_NUMBER_EXCEEDED = new LogMsgDef(m_msgBundle,
			"REST_COPY_PAIR_MAX_NUMBER_EXCEEDED", "KART40351", "E", "",
			40000, "");

	public LogMsg REST_COPY_PAIR_MAX_NUMBER_EXCEEDED(String copyGroupName, int maxPairCount, String cciName)
	{
		// Group name, boxed count, then cciName.
		return new LogMsg(LMD_REST_COPY_PAIR_MAX_NUMBER_EXCEEDED, new Object[] { copyGroupName, Integer.valueOf(maxPairCount), cciName });
	}

	LogMsgDef LMD_REST_COPY_PAIR_MAX_NUMBER_EXCEEDED_FOR_RESYNC = new LogMsgDef(m_msgBundle,
			"REST_COPY_PAIR_MAX_NUMBER_EXCEEDED_FOR_RESYNC", "KART40352", "E", "",
			40000, "");

	public LogMsg REST_COPY_PAIR_MAX_NUMBER_EXCEEDED_FOR_RESYNC(int maxPairCount)
	{
		// Boxes the maximum pair count.
		return new LogMsg(LMD_REST_COPY_PAIR_MAX_NUMBER_EXCEEDED_FOR_RESYNC, new Object[] { Integer.valueOf(maxPairCount) });
	}

	LogMsgDef LMD_REST_COPY_SNAPSHOT_CLONE_DOES_NOT_OPERATE = new LogMsgDef(m_msgBundle,
			"REST_COPY_SNAPSHOT_CLONE_DOES_NOT_OPERATE", "KART40353", "E", "",
			40000, "");

	public LogMsg REST_COPY_SNAPSHOT_CLONE_DOES_NOT_OPERATE()
	{
		return new LogMsg(LMD_REST_COPY_SNAPSHOT_CLONE_DOES_NOT_OPERATE, null);
	}

	LogMsgDef LMD_REST_CPR_CACHE_SIZE_IS_TOO_LESS = new LogMsgDef(m_msgBundle,
			"REST_CPR_CACHE_SIZE_IS_TOO_LESS", "KART40354", "E", "",
			40000, "");

	public LogMsg REST_CPR_CACHE_SIZE_IS_TOO_LESS(String clprName)
	{
		// The key is spelled CPR, not CLPR, and the spelling is kept as it stands.
		return new LogMsg(LMD_REST_CPR_CACHE_SIZE_IS_TOO_LESS, new Object[] { clprName });
	}

	LogMsgDef LMD_REST_DELETE_EX_PARITY_GROUP_NOT_DESTAGE = new LogMsgDef(m_msgBundle,
			"REST_DELETE_EX_PARITY_GROUP_NOT_DESTAGE", "KART40355", "E", "",
			40000, "");

	public LogMsg REST_DELETE_EX_PARITY_GROUP_NOT_DESTAGE()
	{
		// The parity-group entries 40355 to 40358 take no values.
		return new LogMsg(LMD_REST_DELETE_EX_PARITY_GROUP_NOT_DESTAGE, null);
	}

	LogMsgDef LMD_REST_DELETE_EX_PARITY_GROUP_SHREDDING_ERROR = new LogMsgDef(m_msgBundle,
			"REST_DELETE_EX_PARITY_GROUP_SHREDDING_ERROR", "KART40356", "E", "",
			40000, "");

	public LogMsg REST_DELETE_EX_PARITY_GROUP_SHREDDING_ERROR()
	{
		return new LogMsg(LMD_REST_DELETE_EX_PARITY_GROUP_SHREDDING_ERROR, null);
	}

	LogMsgDef LMD_REST_DISCONNECT_EX_PARITY_GROUP_DESTAGE_FAILED = new LogMsgDef(m_msgBundle,
			"REST_DISCONNECT_EX_PARITY_GROUP_DESTAGE_FAILED", "KART40357", "E", "",
			40000, "");

	public LogMsg REST_DISCONNECT_EX_PARITY_GROUP_DESTAGE_FAILED()
	{
		return new LogMsg(LMD_REST_DISCONNECT_EX_PARITY_GROUP_DESTAGE_FAILED, null);
	}

	LogMsgDef LMD_REST_DISCONNECT_EX_PARITY_GROUP_INVALID_STATUS = new LogMsgDef(m_msgBundle,
			"REST_DISCONNECT_EX_PARITY_GROUP_INVALID_STATUS", "KART40358", "E", "",
			40000, "");

	public LogMsg REST_DISCONNECT_EX_PARITY_GROUP_INVALID_STATUS()
	{
		return new LogMsg(LMD_REST_DISCONNECT_EX_PARITY_GROUP_INVALID_STATUS, null);
	}

	LogMsgDef LMD_REST_ENC_CANNOT_SET_UNSUPPORTED_POLICY = new LogMsgDef(m_msgBundle,
			"REST_ENC_CANNOT_SET_UNSUPPORTED_POLICY", "KART40359", "E", "",
			40000, "");

	public LogMsg REST_ENC_CANNOT_SET_UNSUPPORTED_POLICY()
	{
		return new LogMsg(LMD_REST_ENC_CANNOT_SET_UNSUPPORTED_POLICY, null);
	}

	LogMsgDef LMD_REST_ENC_INVALID_PASSWORD_LENGTH = new LogMsgDef(m_msgBundle,
			"REST_ENC_INVALID_PASSWORD_LENGTH", "KART40360", "E", "",
			40000, "");

	public LogMsg REST_ENC_INVALID_PASSWORD_LENGTH()
	{
		return new LogMsg(LMD_REST_ENC_INVALID_PASSWORD_LENGTH, null);
	}

	LogMsgDef LMD_REST_ENC_SETTING_IN_PROGRESS = new LogMsgDef(m_msgBundle,
			"REST_ENC_SETTING_IN_PROGRESS", "KART40361", "E", "",
			40000, "");

	public LogMsg REST_ENC_SETTING_IN_PROGRESS()
	{
		return new LogMsg(LMD_REST_ENC_SETTING_IN_PROGRESS, null);
	}

	LogMsgDef LMD_REST_ENC_SETTING_MODIFY_ERROR_OCCURRED = new LogMsgDef(m_msgBundle,
			"REST_ENC_SETTING_MODIFY_ERROR_OCCURRED", "KART40362", "E", "",
			40000, "");

	public LogMsg REST_ENC_SETTING_MODIFY_ERROR_OCCURRED()
	{
		return new LogMsg(LMD_REST_ENC_SETTING_MODIFY_ERROR_OCCURRED, null);
	}

	LogMsgDef LMD_REST_ENC_UNSUPPORTED_CONFIG = new LogMsgDef(m_msgBundle,
			"REST_ENC_UNSUPPORTED_CONFIG", "KART40363", "E", "",
			40000, "");

	public LogMsg REST_ENC_UNSUPPORTED_CONFIG(String toolName)
	{
		// One toolName String.
		return new LogMsg(LMD_REST_ENC_UNSUPPORTED_CONFIG, new Object[] { toolName });
	}

	LogMsgDef LMD_REST_ENC_UNSUPPORTED_FIRMWARE = new LogMsgDef(m_msgBundle,
			"REST_ENC_UNSUPPORTED_FIRMWARE", "KART40364", "E", "",
			40000, "");

	public LogMsg REST_ENC_UNSUPPORTED_FIRMWARE()
	{
		return new LogMsg(LMD_REST_ENC_UNSUPPORTED_FIRMWARE, null);
	}

	LogMsgDef LMD_REST_EXCEED_MAXIMUM_DESTINATION_NUMBER = new LogMsgDef(m_msgBundle,
			"REST_EXCEED_MAXIMUM_DESTINATION_NUMBER", "KART40365", "E", "",
			40000, "");

	public LogMsg REST_EXCEED_MAXIMUM_DESTINATION_NUMBER(int maxNumber)
	{
		// Boxes maxNumber with Integer.valueOf.
		return new LogMsg(LMD_REST_EXCEED_MAXIMUM_DESTINATION_NUMBER, new Object[] { Integer.valueOf(maxNumber) });
	}

	LogMsgDef LMD_REST_EXTAUTH_SETTING_DISABLED = new LogMsgDef(m_msgBundle,
			"REST_EXTAUTH_SETTING_DISABLED", "KART40366", "E", "",
			40000, "");

	public LogMsg REST_EXTAUTH_SETTING_DISABLED()
	{
		return new LogMsg(LMD_REST_EXTAUTH_SETTING_DISABLED, null);
	}

	LogMsgDef LMD_REST_EXTAUTH_SETTING_UNSUPPORTED = new LogMsgDef(m_msgBundle,
			"REST_EXTAUTH_SETTING_UNSUPPORTED", "KART40367", "E", "",
			40000, "");

	public LogMsg REST_EXTAUTH_SETTING_UNSUPPORTED()
	{
		return new LogMsg(LMD_REST_EXTAUTH_SETTING_UNSUPPORTED, null);
	}

	LogMsgDef LMD_REST_EXTERNAL_PARITY_GROUP_ID_ALREADY_EXIST = new LogMsgDef(m_msgBundle,
			"REST_EXTERNAL_PARITY_GROUP_ID_ALREADY_EXIST", "KART40368", "E", "",
			40000, "");

	public LogMsg REST_EXTERNAL_PARITY_GROUP_ID_ALREADY_EXIST()
	{
		return new LogMsg(LMD_REST_EXTERNAL_PARITY_GROUP_ID_ALREADY_EXIST, null);
	}

	LogMsgDef LMD_REST_EXTERNAL_PARITY_GROUP_ID_ALREADY_MAPPED = new LogMsgDef(m_msgBundle,
			"REST_EXTERNAL_PARITY_GROUP_ID_ALREADY_MAPPED", "KART40369", "E", "",
			40000, "");

	public LogMsg REST_EXTERNAL_PARITY_GROUP_ID_ALREADY_MAPPED()
	{
		return new LogMsg(LMD_REST_EXTERNAL_PARITY_GROUP_ID_ALREADY_MAPPED, null);
	}

	LogMsgDef LMD_REST_EXTERNAL_PATH_GROUP_ID_ALREADY_EXIST = new LogMsgDef(m_msgBundle,
			"REST_EXTERNAL_PATH_GROUP_ID_ALREADY_EXIST", "KART40370", "E", "",
			40000, "");

	public LogMsg REST_EXTERNAL_PATH_GROUP_ID_ALREADY_EXIST()
	{
		return new LogMsg(LMD_REST_EXTERNAL_PATH_GROUP_ID_ALREADY_EXIST, null);
	}

	LogMsgDef LMD_REST_EX_PARITY_GROUP_INVALID_PORT_ATTRIBUTE = new LogMsgDef(m_msgBundle,
			"REST_EX_PARITY_GROUP_INVALID_PORT_ATTRIBUTE", "KART40371", "E", "",
			40000, "");

	public LogMsg REST_EX_PARITY_GROUP_INVALID_PORT_ATTRIBUTE()
	{
		return new LogMsg(LMD_REST_EX_PARITY_GROUP_INVALID_PORT_ATTRIBUTE, null);
	}

	LogMsgDef LMD_REST_EX_PATH_IN_EX_PATH_GROUP_EXCEEDS_MAXIMUM_NUMBER = new LogMsgDef(m_msgBundle,
			"REST_EX_PATH_IN_EX_PATH_GROUP_EXCEEDS_MAXIMUM_NUMBER", "KART40372", "E", "",
			40000, "");

	public LogMsg REST_EX_PATH_IN_EX_PATH_GROUP_EXCEEDS_MAXIMUM_NUMBER()
	{
		return new LogMsg(LMD_REST_EX_PATH_IN_EX_PATH_GROUP_EXCEEDS_MAXIMUM_NUMBER, null);
	}

	LogMsgDef LMD_REST_FAILED_ADD_STORAGE_REVISE_PROPERTIES = new LogMsgDef(m_msgBundle,
			"REST_FAILED_ADD_STORAGE_REVISE_PROPERTIES", "KART40373", "E", "",
			40000, "");

	public LogMsg REST_FAILED_ADD_STORAGE_REVISE_PROPERTIES(int serialNumber, String propertyName)
	{
		// Boxed serial number first, then the property name.
		return new LogMsg(LMD_REST_FAILED_ADD_STORAGE_REVISE_PROPERTIES, new Object[] { Integer.valueOf(serialNumber), propertyName });
	}

	LogMsgDef LMD_REST_FCGS_GET_GATHER_STATUS_INVALID_STATUS = new LogMsgDef(m_msgBundle,
			"REST_FCGS_GET_GATHER_STATUS_INVALID_STATUS", "KART40374", "E", "",
			40000, "");

	public LogMsg REST_FCGS_GET_GATHER_STATUS_INVALID_STATUS(String fcInfoTypeId)
	{
		// One fcInfoTypeId String.
		return new LogMsg(LMD_REST_FCGS_GET_GATHER_STATUS_INVALID_STATUS, new Object[] { fcInfoTypeId });
	}

	LogMsgDef LMD_REST_FCGS_GET_INFORMATION_INVALID_STATUS = new LogMsgDef(m_msgBundle,
			"REST_FCGS_GET_INFORMATION_INVALID_STATUS", "KART40375", "E", "",
			40000, "");

	public LogMsg REST_FCGS_GET_INFORMATION_INVALID_STATUS(String fcInfoTypeId)
	{
		return new LogMsg(LMD_REST_FCGS_GET_INFORMATION_INVALID_STATUS, new Object[] { fcInfoTypeId });
	}

	LogMsgDef LMD_REST_FCGS_OTHERS_INFOTYPE_EXECUTED = new LogMsgDef(m_msgBundle,
			"REST_FCGS_OTHERS_INFOTYPE_EXECUTED", "KART40376", "E", "",
			40000, "");

	public LogMsg REST_FCGS_OTHERS_INFOTYPE_EXECUTED()
	{
		return new LogMsg(LMD_REST_FCGS_OTHERS_INFOTYPE_EXECUTED, null);
	}

	LogMsgDef LMD_REST_GET_PERMISSIONINFO_FAILED = new LogMsgDef(m_msgBundle,
			"REST_GET_PERMISSIONINFO_FAILED", "KART40377", "E", "",
			40000, "");

	public LogMsg REST_GET_PERMISSIONINFO_FAILED()
	{
		return new LogMsg(LMD_REST_GET_PERMISSIONINFO_FAILED, null);
	}

	LogMsgDef LMD_REST_GROUP_CANNOT_OPERATED = new LogMsgDef(m_msgBundle,
			"REST_GROUP_CANNOT_OPERATED", "KART40378", "E", "",
			40000, "");

	public LogMsg REST_GROUP_CANNOT_OPERATED(String objectId)
	{
		// One objectId String.
		return new LogMsg(LMD_REST_GROUP_CANNOT_OPERATED, new Object[] { objectId });
	}

	LogMsgDef LMD_REST_GROUP_VOLUME_MIGRATION_CANCELED = new LogMsgDef(m_msgBundle,
			"REST_GROUP_VOLUME_MIGRATION_CANCELED", "KART40379", "E", "",
			40000, "");

	public LogMsg REST_GROUP_VOLUME_MIGRATION_CANCELED()
	{
		// The migration entries 40379 to 40382 take no values.
		return new LogMsg(LMD_REST_GROUP_VOLUME_MIGRATION_CANCELED, null);
	}

	LogMsgDef LMD_REST_GROUP_VOLUME_MIGRATION_FAILED = new LogMsgDef(m_msgBundle,
			"REST_GROUP_VOLUME_MIGRATION_FAILED", "KART40380", "E", "",
			40000, "");

	public LogMsg REST_GROUP_VOLUME_MIGRATION_FAILED()
	{
		return new LogMsg(LMD_REST_GROUP_VOLUME_MIGRATION_FAILED, null);
	}

	LogMsgDef LMD_REST_GROUP_VOLUME_MIGRATION_INVALID_PAIR_STATUS = new LogMsgDef(m_msgBundle,
			"REST_GROUP_VOLUME_MIGRATION_INVALID_PAIR_STATUS", "KART40381", "E", "",
			40000, "");

	public LogMsg REST_GROUP_VOLUME_MIGRATION_INVALID_PAIR_STATUS()
	{
		return new LogMsg(LMD_REST_GROUP_VOLUME_MIGRATION_INVALID_PAIR_STATUS, null);
	}

	LogMsgDef LMD_REST_GROUP_VOLUME_MIGRATION_UNMATCH_VOLUME_SIZE = new LogMsgDef(m_msgBundle,
			"REST_GROUP_VOLUME_MIGRATION_UNMATCH_VOLUME_SIZE", "KART40382", "E", "",
			40000, "");

	public LogMsg REST_GROUP_VOLUME_MIGRATION_UNMATCH_VOLUME_SIZE()
	{
		return new LogMsg(LMD_REST_GROUP_VOLUME_MIGRATION_UNMATCH_VOLUME_SIZE, null);
	}

	LogMsgDef LMD_REST_INCONSISTENT_CACHE = new LogMsgDef(m_msgBundle,
			"REST_INCONSISTENT_CACHE", "KART40383", "E", "",
			40000, "");

	public LogMsg REST_INCONSISTENT_CACHE()
	{
		return new LogMsg(LMD_REST_INCONSISTENT_CACHE, null);
	}

	LogMsgDef LMD_REST_INITIAL_SETUP_DATE_TIME_INTERVAL_ERROR = new LogMsgDef(m_msgBundle,
			"REST_INITIAL_SETUP_DATE_TIME_INTERVAL_ERROR", "KART40384", "E", "",
			40000, "");

	public LogMsg REST_INITIAL_SETUP_DATE_TIME_INTERVAL_ERROR()
	{
		return new LogMsg(LMD_REST_INITIAL_SETUP_DATE_TIME_INTERVAL_ERROR, null);
	}

	LogMsgDef LMD_REST_INITIAL_SETUP_SETTING_AND_UNLOCK_FAILED = new LogMsgDef(m_msgBundle,
			"REST_INITIAL_SETUP_SETTING_AND_UNLOCK_FAILED", "KART40385", "E", "",
			40000, "");

	public LogMsg REST_INITIAL_SETUP_SETTING_AND_UNLOCK_FAILED(String productName)
	{
		// productName, code 40385.
		return new LogMsg(LMD_REST_INITIAL_SETUP_SETTING_AND_UNLOCK_FAILED, new Object[] { productName });
	}

	LogMsgDef LMD_REST_INITIAL_SETUP_SETTING_SUCCEEDED_UNLOCK_FAILED = new LogMsgDef(m_msgBundle,
			"REST_INITIAL_SETUP_SETTING_SUCCEEDED_UNLOCK_FAILED", "KART40386", "E", "",
			40000, "");

	public LogMsg REST_INITIAL_SETUP_SETTING_SUCCEEDED_UNLOCK_FAILED(String productName)
	{
		// productName, code 40386.
		return new LogMsg(LMD_REST_INITIAL_SETUP_SETTING_SUCCEEDED_UNLOCK_FAILED, new Object[] { productName });
	}

	LogMsgDef LMD_REST_INVALID_PASSWORD = new LogMsgDef(m_msgBundle,
			"REST_INVALID_PASSWORD", "KART40387", "E", "",
			40000, "");

	public LogMsg REST_INVALID_PASSWORD()
	{
		return new LogMsg(LMD_REST_INVALID_PASSWORD, null);
	}

	LogMsgDef LMD_REST_LOCAL_STORAGE_REGISTERED_AS_REMOTE_STORAGE = new LogMsgDef(m_msgBundle,
			"REST_LOCAL_STORAGE_REGISTERED_AS_REMOTE_STORAGE", "KART40388", "E", "",
			40000, "");

	public LogMsg REST_LOCAL_STORAGE_REGISTERED_AS_REMOTE_STORAGE(String storageDeviceId)
	{
		// One storageDeviceId String.
		return new LogMsg(LMD_REST_LOCAL_STORAGE_REGISTERED_AS_REMOTE_STORAGE, new Object[] { storageDeviceId });
	}

	LogMsgDef LMD_REST_LUN_NOT_EXIST = new LogMsgDef(m_msgBundle,
			"REST_LUN_NOT_EXIST", "KART40389", "E", "",
			40000, "");

	public LogMsg REST_LUN_NOT_EXIST()
	{
		return new LogMsg(LMD_REST_LUN_NOT_EXIST, null);
	}

	LogMsgDef LMD_REST_MICRO_VERSION_ERROR = new LogMsgDef(m_msgBundle,
			"REST_MICRO_VERSION_ERROR", "KART40390", "E", "",
			40000, "");

	public LogMsg REST_MICRO_VERSION_ERROR()
	{
		return new LogMsg(LMD_REST_MICRO_VERSION_ERROR, null);
	}

	LogMsgDef LMD_REST_MICRO_VERSION_ERROR_OR_UNSUPPORTED = new LogMsgDef(m_msgBundle,
			"REST_MICRO_VERSION_ERROR_OR_UNSUPPORTED", "KART40391", "E", "",
			40000, "");

	public LogMsg REST_MICRO_VERSION_ERROR_OR_UNSUPPORTED()
	{
		return new LogMsg(LMD_REST_MICRO_VERSION_ERROR_OR_UNSUPPORTED, null);
	}

	LogMsgDef LMD_REST_NC_DKC_PROCESS_ERROR = new LogMsgDef(m_msgBundle,
			"REST_NC_DKC_PROCESS_ERROR", "KART40392", "E", "",
			40000, "");

	public LogMsg REST_NC_DKC_PROCESS_ERROR()
	{
		return new LogMsg(LMD_REST_NC_DKC_PROCESS_ERROR, null);
	}

	LogMsgDef LMD_REST_NECESSARY_INFORMATION_NOT_GET = new LogMsgDef(m_msgBundle,
			"REST_NECESSARY_INFORMATION_NOT_GET", "KART40393", "E", "",
			40000, "");

	public LogMsg REST_NECESSARY_INFORMATION_NOT_GET()
	{
		return new LogMsg(LMD_REST_NECESSARY_INFORMATION_NOT_GET, null);
	}

	LogMsgDef LMD_REST_NON_ROOT_CHANGE_INSTANCE_UNSUPPORTED = new LogMsgDef(m_msgBundle,
			"REST_NON_ROOT_CHANGE_INSTANCE_UNSUPPORTED", "KART40394", "E", "",
			40000, "");

	public LogMsg REST_NON_ROOT_CHANGE_INSTANCE_UNSUPPORTED()
	{
		return new LogMsg(LMD_REST_NON_ROOT_CHANGE_INSTANCE_UNSUPPORTED, null);
	}

	LogMsgDef LMD_REST_NON_ROOT_STORAGE_OPERATION_UNSUPPORTED = new LogMsgDef(m_msgBundle,
			"REST_NON_ROOT_STORAGE_OPERATION_UNSUPPORTED", "KART40395", "E", "",
			40000, "");

	public LogMsg REST_NON_ROOT_STORAGE_OPERATION_UNSUPPORTED(String paramName, String value)
	{
		// Parameter name, then value.
		return new LogMsg(LMD_REST_NON_ROOT_STORAGE_OPERATION_UNSUPPORTED, new Object[] { paramName, value });
	}

	LogMsgDef LMD_REST_NON_ROOT_STORAGE_VERSION_ERROR = new LogMsgDef(m_msgBundle,
			"REST_NON_ROOT_STORAGE_VERSION_ERROR", "KART40396", "E", "",
			40000, "");

	public LogMsg REST_NON_ROOT_STORAGE_VERSION_ERROR()
	{
		return new LogMsg(LMD_REST_NON_ROOT_STORAGE_VERSION_ERROR, null);
	}

	LogMsgDef LMD_REST_OPERATION_EXECUTING = new LogMsgDef(m_msgBundle,
			"REST_OPERATION_EXECUTING", "KART40397", "E", "",
			40000, "");

	public LogMsg REST_OPERATION_EXECUTING(String operationName)
	{
		// operationName, code 40397.
		return new LogMsg(LMD_REST_OPERATION_EXECUTING, new Object[] { operationName });
	}

	LogMsgDef LMD_REST_PAIR_CANNOT_BE_OPERATED = new LogMsgDef(m_msgBundle,
			"REST_PAIR_CANNOT_BE_OPERATED", "KART40398", "E", "",
			40000, "");

	public LogMsg REST_PAIR_CANNOT_BE_OPERATED()
	{
		return new LogMsg(LMD_REST_PAIR_CANNOT_BE_OPERATED, null);
	}

	LogMsgDef LMD_REST_PAIR_CREATE_FAILD_WITH_LEAVE_RESOURCES = new LogMsgDef(m_msgBundle,
			"REST_PAIR_CREATE_FAILD_WITH_LEAVE_RESOURCES", "KART40399", "E", "",
			40000, "");

	public LogMsg REST_PAIR_CREATE_FAILD_WITH_LEAVE_RESOURCES(String resources)
	{
		// resources, code 40399.
		return new LogMsg(LMD_REST_PAIR_CREATE_FAILD_WITH_LEAVE_RESOURCES, new Object[] { resources });
	}

	LogMsgDef LMD_REST_PAIR_EX_ENOCTG = new LogMsgDef(m_msgBundle,
			"REST_PAIR_EX_ENOCTG", "KART40400", "E", "",
			40000, "");

	public LogMsg REST_PAIR_EX_ENOCTG()
	{
		// The REST_PAIR_EX entries 40400 to 40411 take no values.
		return new LogMsg(LMD_REST_PAIR_EX_ENOCTG, null);
	}

	LogMsgDef LMD_REST_PAIR_EX_ENOPOL = new LogMsgDef(m_msgBundle,
			"REST_PAIR_EX_ENOPOL", "KART40401", "E", "",
			40000, "");

	public LogMsg REST_PAIR_EX_ENOPOL()
	{
		return new LogMsg(LMD_REST_PAIR_EX_ENOPOL, null);
	}

	LogMsgDef LMD_REST_PAIR_EX_ENQSIZ = new LogMsgDef(m_msgBundle,
			"REST_PAIR_EX_ENQSIZ", "KART40402", "E", "",
			40000, "");

	public LogMsg REST_PAIR_EX_ENQSIZ()
	{
		return new LogMsg(LMD_REST_PAIR_EX_ENQSIZ, null);
	}

	LogMsgDef LMD_REST_PAIR_EX_ENQVOL = new LogMsgDef(m_msgBundle,
			"REST_PAIR_EX_ENQVOL", "KART40403", "E", "",
			40000, "");

	public LogMsg REST_PAIR_EX_ENQVOL()
	{
		return new LogMsg(LMD_REST_PAIR_EX_ENQVOL, null);
	}

	LogMsgDef LMD_REST_PAIR_EX_ENXCTG = new LogMsgDef(m_msgBundle,
			"REST_PAIR_EX_ENXCTG", "KART40404", "E", "",
			40000, "");

	public LogMsg REST_PAIR_EX_ENXCTG()
	{
		return new LogMsg(LMD_REST_PAIR_EX_ENXCTG, null);
	}

	LogMsgDef LMD_REST_PAIR_EX_EVOLCE = new LogMsgDef(m_msgBundle,
			"REST_PAIR_EX_EVOLCE", "KART40405", "E", "",
			40000, "");

	public LogMsg REST_PAIR_EX_EVOLCE()
	{
		return new LogMsg(LMD_REST_PAIR_EX_EVOLCE, null);
	}

	LogMsgDef LMD_REST_PAIR_EX_EWSLTO = new LogMsgDef(m_msgBundle,
			"REST_PAIR_EX_EWSLTO", "KART40406", "E", "",
			40000, "");

	public LogMsg REST_PAIR_EX_EWSLTO()
	{
		return new LogMsg(LMD_REST_PAIR_EX_EWSLTO, null);
	}

	LogMsgDef LMD_REST_PAIR_EX_EWSTOT = new LogMsgDef(m_msgBundle,
			"REST_PAIR_EX_EWSTOT", "KART40407", "E", "",
			40000, "");

	public LogMsg REST_PAIR_EX_EWSTOT()
	{
		return new LogMsg(LMD_REST_PAIR_EX_EWSTOT, null);
	}

	LogMsgDef LMD_REST_PAIR_EX_EWSUSE = new LogMsgDef(m_msgBundle,
			"REST_PAIR_EX_EWSUSE", "KART40408", "E", "",
			40000, "");

	public LogMsg REST_PAIR_EX_EWSUSE()
	{
		return new LogMsg(LMD_REST_PAIR_EX_EWSUSE, null);
	}

	LogMsgDef LMD_REST_PAIR_EX_INCSTG = new LogMsgDef(m_msgBundle,
			"REST_PAIR_EX_INCSTG", "KART40409", "E", "",
			40000, "");

	public LogMsg REST_PAIR_EX_INCSTG()
	{
		return new LogMsg(LMD_REST_PAIR_EX_INCSTG, null);
	}

	LogMsgDef LMD_REST_PAIR_EX_INVSTP = new LogMsgDef(m_msgBundle,
			"REST_PAIR_EX_INVSTP", "KART40410", "E", "",
			40000, "");

	public LogMsg REST_PAIR_EX_INVSTP()
	{
		return new LogMsg(LMD_REST_PAIR_EX_INVSTP, null);
	}

	LogMsgDef LMD_REST_PAIR_EX_INVVOL = new LogMsgDef(m_msgBundle,
			"REST_PAIR_EX_INVVOL", "KART40411", "E", "",
			40000, "");

	public LogMsg REST_PAIR_EX_INVVOL()
	{
		return new LogMsg(LMD_REST_PAIR_EX_INVVOL, null);
	}

	LogMsgDef LMD_REST_PAIR_MODIFY_PARTICALY_FAILED = new LogMsgDef(m_msgBundle,
			"REST_PAIR_MODIFY_PARTICALY_FAILED", "KART40412", "E", "",
			40000, "");

	public LogMsg REST_PAIR_MODIFY_PARTICALY_FAILED()
	{
		return new LogMsg(LMD_REST_PAIR_MODIFY_PARTICALY_FAILED, null);
	}

	LogMsgDef LMD_REST_PAIR_VOLUME_MIGRATION_CANCELED = new LogMsgDef(m_msgBundle,
			"REST_PAIR_VOLUME_MIGRATION_CANCELED", "KART40413", "E", "",
			40000, "");

	public LogMsg REST_PAIR_VOLUME_MIGRATION_CANCELED()
	{
		return new LogMsg(LMD_REST_PAIR_VOLUME_MIGRATION_CANCELED, null);
	}

	LogMsgDef LMD_REST_PAIR_VOLUME_MIGRATION_FAILED = new LogMsgDef(m_msgBundle,
			"REST_PAIR_VOLUME_MIGRATION_FAILED", "KART40414", "E", "",
			40000, "");

	public LogMsg REST_PAIR_VOLUME_MIGRATION_FAILED()
	{
		return new LogMsg(LMD_REST_PAIR_VOLUME_MIGRATION_FAILED, null);
	}

	LogMsgDef LMD_REST_PAIR_VOLUME_MIGRATION_INVALID_PAIR_STATUS = new LogMsgDef(m_msgBundle,
			"REST_PAIR_VOLUME_MIGRATION_INVALID_PAIR_STATUS", "KART40415", "E", "",
			40000, "");

	public LogMsg REST_PAIR_VOLUME_MIGRATION_INVALID_PAIR_STATUS()
	{
		return new LogMsg(LMD_REST_PAIR_VOLUME_MIGRATION_INVALID_PAIR_STATUS, null);
	}

	LogMsgDef LMD_REST_PAIR_VOLUME_MIGRATION_UNMATCH_VOLUME_SIZE = new LogMsgDef(m_msgBundle,
			"REST_PAIR_VOLUME_MIGRATION_UNMATCH_VOLUME_SIZE", "KART40416", "E", "",
			40000, "");

	public LogMsg REST_PAIR_VOLUME_MIGRATION_UNMATCH_VOLUME_SIZE()
	{
		return new LogMsg(LMD_REST_PAIR_VOLUME_MIGRATION_UNMATCH_VOLUME_SIZE, null);
	}

	LogMsgDef LMD_REST_PAIR_WAS_DELETED_DURING_OPERATION = new LogMsgDef(m_msgBundle,
			"REST_PAIR_WAS_DELETED_DURING_OPERATION", "KART40417", "E", "",
			40000, "");

	public LogMsg REST_PAIR_WAS_DELETED_DURING_OPERATION()
	{
		return new LogMsg(LMD_REST_PAIR_WAS_DELETED_DURING_OPERATION, null);
	}

	LogMsgDef LMD_REST_PG_BOTH_ATTRIBUTES_CANNOT_BE_SPECIFIED = new LogMsgDef(m_msgBundle,
			"REST_PG_BOTH_ATTRIBUTES_CANNOT_BE_SPECIFIED", "KART40418", "E", "",
			40000, "");

	public LogMsg REST_PG_BOTH_ATTRIBUTES_CANNOT_BE_SPECIFIED(String attributeName1, String attributeName2)
	{
		// Two attribute names.
		return new LogMsg(LMD_REST_PG_BOTH_ATTRIBUTES_CANNOT_BE_SPECIFIED, new Object[] { attributeName1, attributeName2 });
	}

	LogMsgDef LMD_REST_PG_CONCATENATED_NUMBER_IS_INVALID = new LogMsgDef(m_msgBundle,
			"REST_PG_CONCATENATED_NUMBER_IS_INVALID", "KART40419", "E", "",
			40000, "");

	public LogMsg REST_PG_CONCATENATED_NUMBER_IS_INVALID()
	{
		return new LogMsg(LMD_REST_PG_CONCATENATED_NUMBER_IS_INVALID, null);
	}

	LogMsgDef LMD_REST_PG_DRIVE_NUMBER_IS_INVALID = new LogMsgDef(m_msgBundle,
			"REST_PG_DRIVE_NUMBER_IS_INVALID", "KART40420", "E", "",
			40000, "");

	public LogMsg REST_PG_DRIVE_NUMBER_IS_INVALID(String raidType)
	{
		// One raidType String.
		return new LogMsg(LMD_REST_PG_DRIVE_NUMBER_IS_INVALID, new Object[] { raidType });
	}

	LogMsgDef LMD_REST_PG_IS_ALREADY_USED = new LogMsgDef(m_msgBundle,
			"REST_PG_IS_ALREADY_USED", "KART40421", "E", "",
			40000, "");

	public LogMsg REST_PG_IS_ALREADY_USED(String parityGroupId)
	{
		// One parityGroupId String.
		return new LogMsg(LMD_REST_PG_IS_ALREADY_USED, new Object[] { parityGroupId });
	}

	LogMsgDef LMD_REST_PG_RAIDTYPE_DOES_NOT_SUPPORT_CONCATENATED_PG = new LogMsgDef(m_msgBundle,
			"REST_PG_RAIDTYPE_DOES_NOT_SUPPORT_CONCATENATED_PG", "KART40422", "E", "",
			40000, "");

	public LogMsg REST_PG_RAIDTYPE_DOES_NOT_SUPPORT_CONCATENATED_PG(String raidType)
	{
		return new LogMsg(LMD_REST_PG_RAIDTYPE_DOES_NOT_SUPPORT_CONCATENATED_PG, new Object[] { raidType });
	}

	LogMsgDef LMD_REST_PUBLISHER_CONNECTION_FAILED = new LogMsgDef(m_msgBundle,
			"REST_PUBLISHER_CONNECTION_FAILED", "KART40423", "E", "",
			40000, "");

	public LogMsg REST_PUBLISHER_CONNECTION_FAILED()
	{
		// Publisher entries 40423 to 40431 take no values.
		return new LogMsg(LMD_REST_PUBLISHER_CONNECTION_FAILED, null);
	}

	LogMsgDef LMD_REST_PUBLISHER_CONNECTION_FAILED_OR_RMI_VERSION_ERROR = new LogMsgDef(m_msgBundle,
			"REST_PUBLISHER_CONNECTION_FAILED_OR_RMI_VERSION_ERROR", "KART40424", "E", "",
			40000, "");

	public LogMsg REST_PUBLISHER_CONNECTION_FAILED_OR_RMI_VERSION_ERROR()
	{
		return new LogMsg(LMD_REST_PUBLISHER_CONNECTION_FAILED_OR_RMI_VERSION_ERROR, null);
	}

	LogMsgDef LMD_REST_PUBLISHER_CONNECTION_FROM_STORAGE_FAILED = new LogMsgDef(m_msgBundle,
			"REST_PUBLISHER_CONNECTION_FROM_STORAGE_FAILED", "KART40425", "E", "",
			40000, "");

	public LogMsg REST_PUBLISHER_CONNECTION_FROM_STORAGE_FAILED()
	{
		return new LogMsg(LMD_REST_PUBLISHER_CONNECTION_FROM_STORAGE_FAILED, null);
	}

	LogMsgDef LMD_REST_PUBLISHER_NOTICE_ALREADY_REGISTRY = new LogMsgDef(m_msgBundle,
			"REST_PUBLISHER_NOTICE_ALREADY_REGISTRY", "KART40426", "E", "",
			40000, "");

	public LogMsg REST_PUBLISHER_NOTICE_ALREADY_REGISTRY()
	{
		return new LogMsg(LMD_REST_PUBLISHER_NOTICE_ALREADY_REGISTRY, null);
	}

	LogMsgDef LMD_REST_PUBLISHER_NOTICE_IS_NOT_EXIST = new LogMsgDef(m_msgBundle,
			"REST_PUBLISHER_NOTICE_IS_NOT_EXIST", "KART40427", "E", "",
			40000, "");

	public LogMsg REST_PUBLISHER_NOTICE_IS_NOT_EXIST()
	{
		return new LogMsg(LMD_REST_PUBLISHER_NOTICE_IS_NOT_EXIST, null);
	}

	LogMsgDef LMD_REST_PUBLISHER_PROCESS_FAILED = new LogMsgDef(m_msgBundle,
			"REST_PUBLISHER_PROCESS_FAILED", "KART40428", "E", "",
			40000, "");

	public LogMsg REST_PUBLISHER_PROCESS_FAILED()
	{
		return new LogMsg(LMD_REST_PUBLISHER_PROCESS_FAILED, null);
	}

	LogMsgDef LMD_REST_PUBLISHER_RMI_VERSION_ERROR = new LogMsgDef(m_msgBundle,
			"REST_PUBLISHER_RMI_VERSION_ERROR", "KART40429", "E", "",
			40000, "");

	public LogMsg REST_PUBLISHER_RMI_VERSION_ERROR()
	{
		return new LogMsg(LMD_REST_PUBLISHER_RMI_VERSION_ERROR, null);
	}

	LogMsgDef LMD_REST_PUBLISHER_STORAGE_DELETION_FAILED = new LogMsgDef(m_msgBundle,
			"REST_PUBLISHER_STORAGE_DELETION_FAILED", "KART40430", "E", "",
			40000, "");

	public LogMsg REST_PUBLISHER_STORAGE_DELETION_FAILED()
	{
		return new LogMsg(LMD_REST_PUBLISHER_STORAGE_DELETION_FAILED, null);
	}

	LogMsgDef LMD_REST_PUBLISHER_STORAGE_DELETION_FAILED_BUT_NOTICE_DELETED = new LogMsgDef(m_msgBundle,
			"REST_PUBLISHER_STORAGE_DELETION_FAILED_BUT_NOTICE_DELETED", "KART40431", "E", "",
			40000, "");

	public LogMsg REST_PUBLISHER_STORAGE_DELETION_FAILED_BUT_NOTICE_DELETED()
	{
		return new LogMsg(LMD_REST_PUBLISHER_STORAGE_DELETION_FAILED_BUT_NOTICE_DELETED, null);
	}

	LogMsgDef LMD_REST_QUERY_NECESSARY_LINK_SVP = new LogMsgDef(m_msgBundle,
			"REST_QUERY_NECESSARY_LINK_SVP", "KART40432", "E", "",
			40000, "");

	public LogMsg REST_QUERY_NECESSARY_LINK_SVP(String queryName, String queryValue)
	{
		// Query name, then query value.
		return new LogMsg(LMD_REST_QUERY_NECESSARY_LINK_SVP, new Object[] { queryName, queryValue });
	}

	LogMsgDef LMD_REST_REMOTE_STORAGE_ALREADY_EXIST = new LogMsgDef(m_msgBundle,
			"REST_REMOTE_STORAGE_ALREADY_EXIST", "KART40433", "E", "",
			40000, "");

	public LogMsg REST_REMOTE_STORAGE_ALREADY_EXIST(String storageDeviceId)
	{
		// storageDeviceId, code 40433.
		return new LogMsg(LMD_REST_REMOTE_STORAGE_ALREADY_EXIST, new Object[] { storageDeviceId });
	}

	LogMsgDef LMD_REST_REMOTE_STORAGE_NOT_FOUND = new LogMsgDef(m_msgBundle,
			"REST_REMOTE_STORAGE_NOT_FOUND", "KART40434", "E", "",
			40000, "");

	public LogMsg REST_REMOTE_STORAGE_NOT_FOUND(String storageDeviceId)
	{
		return new LogMsg(LMD_REST_REMOTE_STORAGE_NOT_FOUND, new Object[] { storageDeviceId });
	}

	LogMsgDef LMD_REST_REMOTE_STORAGE_REGISTERED = new LogMsgDef(m_msgBundle,
			"REST_REMOTE_STORAGE_REGISTERED", "KART40435", "E", "",
			40000, "");

	public LogMsg REST_REMOTE_STORAGE_REGISTERED(String storageDeviceId)
	{
		return new LogMsg(LMD_REST_REMOTE_STORAGE_REGISTERED, new Object[] { storageDeviceId });
	}

	LogMsgDef LMD_REST_REMOTE_STORAGE_UNSUPPORTED = new LogMsgDef(m_msgBundle,
			"REST_REMOTE_STORAGE_UNSUPPORTED", "KART40436", "E", "",
			40000, "");

	public LogMsg REST_REMOTE_STORAGE_UNSUPPORTED(String paramName, String value)
	{
		// Parameter name, then value.
		return new LogMsg(LMD_REST_REMOTE_STORAGE_UNSUPPORTED, new Object[] { paramName, value });
	}

	LogMsgDef LMD_REST_REMOVE_EX_PATH_LAST_ONE = new LogMsgDef(m_msgBundle,
			"REST_REMOVE_EX_PATH_LAST_ONE", "KART40437", "E", "",
			40000, "");

	public LogMsg REST_REMOVE_EX_PATH_LAST_ONE()
	{
		return new LogMsg(LMD_REST_REMOVE_EX_PATH_LAST_ONE, null);
	}

	LogMsgDef LMD_REST_REMOVE_EX_PATH_NOT_EXIST = new LogMsgDef(m_msgBundle,
			"REST_REMOVE_EX_PATH_NOT_EXIST", "KART40438", "E", "",
			40000, "");

	public LogMsg REST_REMOVE_EX_PATH_NOT_EXIST()
	{
		return new LogMsg(LMD_REST_REMOVE_EX_PATH_NOT_EXIST, null);
	}

	LogMsgDef LMD_REST_RMCLI_TIMEOUT_INFO = new LogMsgDef(m_msgBundle,
			"REST_RMCLI_TIMEOUT_INFO", "KART40439", "E", "",
			40000, "");

	public LogMsg REST_RMCLI_TIMEOUT_INFO(String operationName)
	{
		// operationName, code 40439.
		return new LogMsg(LMD_REST_RMCLI_TIMEOUT_INFO, new Object[] { operationName });
	}

	LogMsgDef LMD_REST_RMI_COMMUNICATION_ERROR = new LogMsgDef(m_msgBundle,
			"REST_RMI_COMMUNICATION_ERROR", "KART40440", "E", "",
			40000, "");

	public LogMsg REST_RMI_COMMUNICATION_ERROR()
	{
		// RMI entries 40440 to 40449. Some take a resource name.
		return new LogMsg(LMD_REST_RMI_COMMUNICATION_ERROR, null);
	}

	LogMsgDef LMD_REST_RMI_DKC_PROCESS_ERROR = new LogMsgDef(m_msgBundle,
			"REST_RMI_DKC_PROCESS_ERROR", "KART40441", "E", "",
			40000, "");

	public LogMsg REST_RMI_DKC_PROCESS_ERROR()
	{
		return new LogMsg(LMD_REST_RMI_DKC_PROCESS_ERROR, null);
	}

	LogMsgDef LMD_REST_RMI_FAILED_ADD_LDEV_OUT_OF_RANGE = new LogMsgDef(m_msgBundle,
			"REST_RMI_FAILED_ADD_LDEV_OUT_OF_RANGE", "KART40442", "E", "",
			40000, "");

	public LogMsg REST_RMI_FAILED_ADD_LDEV_OUT_OF_RANGE()
	{
		return new LogMsg(LMD_REST_RMI_FAILED_ADD_LDEV_OUT_OF_RANGE, null);
	}

	LogMsgDef LMD_REST_RMI_FAILED_ADD_RESOURCE_ALREADY_USED = new LogMsgDef(m_msgBundle,
			"REST_RMI_FAILED_ADD_RESOURCE_ALREADY_USED", "KART40443", "E", "",
			40000, "");

	public LogMsg REST_RMI_FAILED_ADD_RESOURCE_ALREADY_USED(String resourceName)
	{
		// One resource name String.
		return new LogMsg(LMD_REST_RMI_FAILED_ADD_RESOURCE_ALREADY_USED, new Object[] { resourceName });
	}

	LogMsgDef LMD_REST_RMI_FAILED_LOCK = new LogMsgDef(m_msgBundle,
			"REST_RMI_FAILED_LOCK", "KART40444", "E", "",
			40000, "");

	public LogMsg REST_RMI_FAILED_LOCK()
	{
		return new LogMsg(LMD_REST_RMI_FAILED_LOCK, null);
	}

	LogMsgDef LMD_REST_RMI_FAILED_OPERATE_RG_INCORRECT_NO_NAME = new LogMsgDef(m_msgBundle,
			"REST_RMI_FAILED_OPERATE_RG_INCORRECT_NO_NAME", "KART40445", "E", "",
			40000, "");

	public LogMsg REST_RMI_FAILED_OPERATE_RG_INCORRECT_NO_NAME()
	{
		return new LogMsg(LMD_REST_RMI_FAILED_OPERATE_RG_INCORRECT_NO_NAME, null);
	}

	LogMsgDef LMD_REST_RMI_FAILED_OPERATE_RG_NOT_EXIST = new LogMsgDef(m_msgBundle,
			"REST_RMI_FAILED_OPERATE_RG_NOT_EXIST", "KART40446", "E", "",
			40000, "");

	public LogMsg REST_RMI_FAILED_OPERATE_RG_NOT_EXIST()
	{
		return new LogMsg(LMD_REST_RMI_FAILED_OPERATE_RG_NOT_EXIST, null);
	}

	LogMsgDef LMD_REST_RMI_FAILED_REMOVE_NON_EXISTING_RESOURCE = new LogMsgDef(m_msgBundle,
			"REST_RMI_FAILED_REMOVE_NON_EXISTING_RESOURCE", "KART40447", "E", "",
			40000, "");

	public LogMsg REST_RMI_FAILED_REMOVE_NON_EXISTING_RESOURCE(String resourceName)
	{
		return new LogMsg(LMD_REST_RMI_FAILED_REMOVE_NON_EXISTING_RESOURCE, new Object[] { resourceName });
	}

	LogMsgDef LMD_REST_RMI_STORAGE_DEVICE_ID_INCORRECT = new LogMsgDef(m_msgBundle,
			"REST_RMI_STORAGE_DEVICE_ID_INCORRECT", "KART40448", "E", "",
			40000, "");

	public LogMsg REST_RMI_STORAGE_DEVICE_ID_INCORRECT()
	{
		return new LogMsg(LMD_REST_RMI_STORAGE_DEVICE_ID_INCORRECT, null);
	}

	LogMsgDef LMD_REST_RMI_SVP_PROCESS_ERROR = new LogMsgDef(m_msgBundle,
			"REST_RMI_SVP_PROCESS_ERROR", "KART40449", "E", "",
			40000, "");

	public LogMsg REST_RMI_SVP_PROCESS_ERROR()
	{
		return new LogMsg(LMD_REST_RMI_SVP_PROCESS_ERROR, null);
	}

	LogMsgDef LMD_REST_RM_VERSION_OLD = new LogMsgDef(m_msgBundle,
			"REST_RM_VERSION_OLD", "KART40450", "E", "",
			40000, "");

	public LogMsg REST_RM_VERSION_OLD(String cciName)
	{
		// One cciName String.
		return new LogMsg(LMD_REST_RM_VERSION_OLD, new Object[] { cciName });
	}

	LogMsgDef LMD_REST_RM_VERSION_OLD_OR_UNSUPPORTED = new LogMsgDef(m_msgBundle,
			"REST_RM_VERSION_OLD_OR_UNSUPPORTED", "KART40451", "E", "",
			40000, "");

	public LogMsg REST_RM_VERSION_OLD_OR_UNSUPPORTED(String cciName)
	{
		return new LogMsg(LMD_REST_RM_VERSION_OLD_OR_UNSUPPORTED, new Object[] { cciName });
	}

	LogMsgDef LMD_REST_RSG_CREATED_RESOURCE_GROUP_LOCK_ERROR_OCCURRED = new LogMsgDef(m_msgBundle,
			"REST_RSG_CREATED_RESOURCE_GROUP_LOCK_ERROR_OCCURRED", "KART40452", "E", "",
			40000, "");

	public LogMsg REST_RSG_CREATED_RESOURCE_GROUP_LOCK_ERROR_OCCURRED(String message)
	{
		// One message String.
		return new LogMsg(LMD_REST_RSG_CREATED_RESOURCE_GROUP_LOCK_ERROR_OCCURRED, new Object[] { message });
	}

	LogMsgDef LMD_REST_RSG_INVALID_MIGRATE_LDEV_HG_STATUS = new LogMsgDef(m_msgBundle,
			"REST_RSG_INVALID_MIGRATE_LDEV_HG_STATUS", "KART40453", "E", "",
			40000, "");

	public LogMsg REST_RSG_INVALID_MIGRATE_LDEV_HG_STATUS()
	{
		return new LogMsg(LMD_REST_RSG_INVALID_MIGRATE_LDEV_HG_STATUS, null);
	}

	LogMsgDef LMD_REST_RSG_VLDEVID_SPECIFIED = new LogMsgDef(m_msgBundle,
			"REST_RSG_VLDEVID_SPECIFIED", "KART40454", "E", "",
			40000, "");

	public LogMsg REST_RSG_VLDEVID_SPECIFIED()
	{
		return new LogMsg(LMD_REST_RSG_VLDEVID_SPECIFIED, null);
	}

	LogMsgDef LMD_REST_SERVER_RESTARTING = new LogMsgDef(m_msgBundle,
			"REST_SERVER_RESTARTING", "KART40455", "E", "",
			40000, "");

	public LogMsg REST_SERVER_RESTARTING(long countDownInMin, int jobCount)
	{
		// Worked case: (5L, 2) gives {Long 5, Integer 2}. The minutes come first, then the job
		// count.
		return new LogMsg(LMD_REST_SERVER_RESTARTING, new Object[] { Long.valueOf(countDownInMin), Integer.valueOf(jobCount) });
	}

	LogMsgDef LMD_REST_SET_TO_DE_DUPLICATION_POOL_FAILED = new LogMsgDef(m_msgBundle,
			"REST_SET_TO_DE_DUPLICATION_POOL_FAILED", "KART40456", "E", "",
			40000, "");

	public LogMsg REST_SET_TO_DE_DUPLICATION_POOL_FAILED(int poolId)
	{
		// Boxes poolId.
		return new LogMsg(LMD_REST_SET_TO_DE_DUPLICATION_POOL_FAILED, new Object[] { Integer.valueOf(poolId) });
	}

	LogMsgDef LMD_REST_SNMP_DISABLED = new LogMsgDef(m_msgBundle,
			"REST_SNMP_DISABLED", "KART40457", "E", "",
			40000, "");

	public LogMsg REST_SNMP_DISABLED()
	{
		return new LogMsg(LMD_REST_SNMP_DISABLED, null);
	}

	LogMsgDef LMD_REST_SPECIFIED_USER_CANNOT_BE_CREATED = new LogMsgDef(m_msgBundle,
			"REST_SPECIFIED_USER_CANNOT_BE_CREATED", "KART40458", "E", "",
			40000, "");

	public LogMsg REST_SPECIFIED_USER_CANNOT_BE_CREATED()
	{
		return new LogMsg(LMD_REST_SPECIFIED_USER_CANNOT_BE_CREATED, null);
	}

	LogMsgDef LMD_REST_SPECIFIED_USER_EXCEEDS_MAXIMUM_NUMBER_OF_USER_GROUP = new LogMsgDef(m_msgBundle,
			"REST_SPECIFIED_USER_EXCEEDS_MAXIMUM_NUMBER_OF_USER_GROUP", "KART40459", "E", "",
			40000, "");

	public LogMsg REST_SPECIFIED_USER_EXCEEDS_MAXIMUM_NUMBER_OF_USER_GROUP()
	{
		return new LogMsg(LMD_REST_SPECIFIED_USER_EXCEEDS_MAXIMUM_NUMBER_OF_USER_GROUP, null);
	}

	LogMsgDef LMD_REST_SPECIFIED_USER_GROUP_CANNOT_BE_ADDED = new LogMsgDef(m_msgBundle,
			"REST_SPECIFIED_USER_GROUP_CANNOT_BE_ADDED", "KART40460", "E", "",
			40000, "");

	public LogMsg REST_SPECIFIED_USER_GROUP_CANNOT_BE_ADDED()
	{
		return new LogMsg(LMD_REST_SPECIFIED_USER_GROUP_CANNOT_BE_ADDED, null);
	}

	LogMsgDef LMD_REST_SPECIFIED_USER_GROUP_CANNOT_BE_REMOVED = new LogMsgDef(m_msgBundle,
			"REST_SPECIFIED_USER_GROUP_CANNOT_BE_REMOVED", "KART40461", "E", "",
			40000, "");

	public LogMsg REST_SPECIFIED_USER_GROUP_CANNOT_BE_REMOVED()
	{
		return new LogMsg(LMD_REST_SPECIFIED_USER_GROUP_CANNOT_BE_REMOVED, null);
	}

	LogMsgDef LMD_REST_SPECIFIED_USER_NAME_ALREADY_EXIST = new LogMsgDef(m_msgBundle,
			"REST_SPECIFIED_USER_NAME_ALREADY_EXIST", "KART40462", "E", "",
			40000, "");

	public LogMsg REST_SPECIFIED_USER_NAME_ALREADY_EXIST()
	{
		return new LogMsg(LMD_REST_SPECIFIED_USER_NAME_ALREADY_EXIST, null);
	}

	LogMsgDef LMD_REST_SPM_LDEV_WWN_ISCSI_OBJECT_ALREADY_EXIST = new LogMsgDef(m_msgBundle,
			"REST_SPM_LDEV_WWN_ISCSI_OBJECT_ALREADY_EXIST", "KART40463", "E", "",
			40000, "");

	public LogMsg REST_SPM_LDEV_WWN_ISCSI_OBJECT_ALREADY_EXIST(String functionName)
	{
		// One functionName String.
		return new LogMsg(LMD_REST_SPM_LDEV_WWN_ISCSI_OBJECT_ALREADY_EXIST, new Object[] { functionName });
	}

	LogMsgDef LMD_REST_SPM_LDEV_WWN_ISCSI_OBJECT_IS_NOT_EXIST = new LogMsgDef(m_msgBundle,
			"REST_SPM_LDEV_WWN_ISCSI_OBJECT_IS_NOT_EXIST", "KART40464", "E", "",
			40000, "");

	public LogMsg REST_SPM_LDEV_WWN_ISCSI_OBJECT_IS_NOT_EXIST(String functionName)
	{
		return new LogMsg(LMD_REST_SPM_LDEV_WWN_ISCSI_OBJECT_IS_NOT_EXIST, new Object[] { functionName });
	}

	LogMsgDef LMD_REST_STORAGE_CACHE_REFRESH_TIMEOUT = new LogMsgDef(m_msgBundle,
			"REST_STORAGE_CACHE_REFRESH_TIMEOUT", "KART40465", "E", "",
			40000, "");

	public LogMsg REST_STORAGE_CACHE_REFRESH_TIMEOUT()
	{
		return new LogMsg(LMD_REST_STORAGE_CACHE_REFRESH_TIMEOUT, null);
	}

	LogMsgDef LMD_REST_STORAGE_LOCK_FAILED = new LogMsgDef(m_msgBundle,
			"REST_STORAGE_LOCK_FAILED", "KART40466", "E", "",
			40000, "");

	public LogMsg REST_STORAGE_LOCK_FAILED()
	{
		return new LogMsg(LMD_REST_STORAGE_LOCK_FAILED, null);
	}

	LogMsgDef LMD_REST_SVP_MODIFY_CIPHERMODE_FAILED = new LogMsgDef(m_msgBundle,
			"REST_SVP_MODIFY_CIPHERMODE_FAILED", "KART40467", "E", "",
			40000, "");

	public LogMsg REST_SVP_MODIFY_CIPHERMODE_FAILED()
	{
		return new LogMsg(LMD_REST_SVP_MODIFY_CIPHERMODE_FAILED, null);
	}

	LogMsgDef LMD_REST_SYSTEM_OPTION_MODE_UNSUPPORTED_NUMBER = new LogMsgDef(m_msgBundle,
			"REST_SYSTEM_OPTION_MODE_UNSUPPORTED_NUMBER", "KART40468", "E", "",
			40000, "");

	public LogMsg REST_SYSTEM_OPTION_MODE_UNSUPPORTED_NUMBER()
	{
		return new LogMsg(LMD_REST_SYSTEM_OPTION_MODE_UNSUPPORTED_NUMBER, null);
	}

	LogMsgDef LMD_REST_TAKEOVER_EX_VOLCUR = new LogMsgDef(m_msgBundle,
			"REST_TAKEOVER_EX_VOLCUR", "KART40469", "E", "",
			40000, "");

	public LogMsg REST_TAKEOVER_EX_VOLCUR()
	{
		return new LogMsg(LMD_REST_TAKEOVER_EX_VOLCUR, null);
	}

	LogMsgDef LMD_REST_TAKEOVER_UNMATCH_CTG = new LogMsgDef(m_msgBundle,
			"REST_TAKEOVER_UNMATCH_CTG", "KART40470", "E", "",
			40000, "");

	public LogMsg REST_TAKEOVER_UNMATCH_CTG()
	{
		return new LogMsg(LMD_REST_TAKEOVER_UNMATCH_CTG, null);
	}

	LogMsgDef LMD_REST_TARGET_CTL_CONNECTION_FAILED = new LogMsgDef(m_msgBundle,
			"REST_TARGET_CTL_CONNECTION_FAILED", "KART40471", "E", "",
			40000, "");

	public LogMsg REST_TARGET_CTL_CONNECTION_FAILED(String targetCtl, String storageDeviceId)
	{
		// Target CTL, then storage device id.
		return new LogMsg(LMD_REST_TARGET_CTL_CONNECTION_FAILED, new Object[] { targetCtl, storageDeviceId });
	}

	LogMsgDef LMD_REST_UNSUPPORTED_STORAGES_PROXYMODE_FAILED = new LogMsgDef(m_msgBundle,
			"REST_UNSUPPORTED_STORAGES_PROXYMODE_FAILED", "KART40472", "E", "",
			40000, "");

	public LogMsg REST_UNSUPPORTED_STORAGES_PROXYMODE_FAILED()
	{
		return new LogMsg(LMD_REST_UNSUPPORTED_STORAGES_PROXYMODE_FAILED, null);
	}

	LogMsgDef LMD_REST_UNSUPPORTED_STORAGE_COMMUNICATION_ROUTE_REDUNDANT = new LogMsgDef(m_msgBundle,
			"REST_UNSUPPORTED_STORAGE_COMMUNICATION_ROUTE_REDUNDANT", "KART40473", "E", "",
			40000, "");

	public LogMsg REST_UNSUPPORTED_STORAGE_COMMUNICATION_ROUTE_REDUNDANT()
	{
		return new LogMsg(LMD_REST_UNSUPPORTED_STORAGE_COMMUNICATION_ROUTE_REDUNDANT, null);
	}

	LogMsgDef LMD_REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE_WITHOUT_DEVICEID = new LogMsgDef(m_msgBundle,
			"REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE_WITHOUT_DEVICEID", "KART40474", "E", "",
			40000, "");

	public LogMsg REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE_WITHOUT_DEVICEID(String paramName, String unsupportedValue)
	{
		// Parameter name, then the unsupported value.
		return new LogMsg(LMD_REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE_WITHOUT_DEVICEID, new Object[] { paramName, unsupportedValue });
	}

	LogMsgDef LMD_REST_USERGROUP_ALREADY_REGISTERED = new LogMsgDef(m_msgBundle,
			"REST_USERGROUP_ALREADY_REGISTERED", "KART40475", "E", "",
			40000, "");

	public LogMsg REST_USERGROUP_ALREADY_REGISTERED()
	{
		return new LogMsg(LMD_REST_USERGROUP_ALREADY_REGISTERED, null);
	}

	LogMsgDef LMD_REST_USER_ALREADY_ADDED = new LogMsgDef(m_msgBundle,
			"REST_USER_ALREADY_ADDED", "KART40476", "E", "",
			40000, "");

	public LogMsg REST_USER_ALREADY_ADDED()
	{
		return new LogMsg(LMD_REST_USER_ALREADY_ADDED, null);
	}

	LogMsgDef LMD_REST_USER_ALREADY_REMOVED = new LogMsgDef(m_msgBundle,
			"REST_USER_ALREADY_REMOVED", "KART40477", "E", "",
			40000, "");

	public LogMsg REST_USER_ALREADY_REMOVED()
	{
		return new LogMsg(LMD_REST_USER_ALREADY_REMOVED, null);
	}

	LogMsgDef LMD_REST_USER_DELETE_BUILT_IN_ACCOUNT_ERROR = new LogMsgDef(m_msgBundle,
			"REST_USER_DELETE_BUILT_IN_ACCOUNT_ERROR", "KART40478", "E", "",
			40000, "");

	public LogMsg REST_USER_DELETE_BUILT_IN_ACCOUNT_ERROR()
	{
		return new LogMsg(LMD_REST_USER_DELETE_BUILT_IN_ACCOUNT_ERROR, null);
	}

	LogMsgDef LMD_REST_USER_EXCEEDS_MAXIMUM_NUMBER = new LogMsgDef(m_msgBundle,
			"REST_USER_EXCEEDS_MAXIMUM_NUMBER", "KART40479", "E", "",
			40000, "");

	public LogMsg REST_USER_EXCEEDS_MAXIMUM_NUMBER()
	{
		return new LogMsg(LMD_REST_USER_EXCEEDS_MAXIMUM_NUMBER, null);
	}

	LogMsgDef LMD_REST_USER_GROUP_DELETE_BUILT_IN_ACCOUNT_ERROR = new LogMsgDef(m_msgBundle,
			"REST_USER_GROUP_DELETE_BUILT_IN_ACCOUNT_ERROR", "KART40480", "E", "",
			40000, "");

	public LogMsg REST_USER_GROUP_DELETE_BUILT_IN_ACCOUNT_ERROR()
	{
		return new LogMsg(LMD_REST_USER_GROUP_DELETE_BUILT_IN_ACCOUNT_ERROR, null);
	}

	LogMsgDef LMD_REST_USER_GROUP_DELETE_ONLY_ONE_USER = new LogMsgDef(m_msgBundle,
			"REST_USER_GROUP_DELETE_ONLY_ONE_USER", "KART40481", "E", "",
			40000, "");

	public LogMsg REST_USER_GROUP_DELETE_ONLY_ONE_USER()
	{
		return new LogMsg(LMD_REST_USER_GROUP_DELETE_ONLY_ONE_USER, null);
	}

	LogMsgDef LMD_REST_USER_GROUP_EXCEEDS_MAXIMUM_NUMBER = new LogMsgDef(m_msgBundle,
			"REST_USER_GROUP_EXCEEDS_MAXIMUM_NUMBER", "KART40482", "E", "",
			40000, "");

	public LogMsg REST_USER_GROUP_EXCEEDS_MAXIMUM_NUMBER()
	{
		return new LogMsg(LMD_REST_USER_GROUP_EXCEEDS_MAXIMUM_NUMBER, null);
	}

	LogMsgDef LMD_REST_USER_GROUP_MODIFY_BUILT_IN_ACCOUNT_ERROR = new LogMsgDef(m_msgBundle,
			"REST_USER_GROUP_MODIFY_BUILT_IN_ACCOUNT_ERROR", "KART40483", "E", "",
			40000, "");

	public LogMsg REST_USER_GROUP_MODIFY_BUILT_IN_ACCOUNT_ERROR()
	{
		return new LogMsg(LMD_REST_USER_GROUP_MODIFY_BUILT_IN_ACCOUNT_ERROR, null);
	}

	LogMsgDef LMD_REST_VALIDATOR_INVALID_COMBINATION_WITH_CONDITION = new LogMsgDef(m_msgBundle,
			"REST_VALIDATOR_INVALID_COMBINATION_WITH_CONDITION", "KART40484", "E", "",
			40000, "");

	public LogMsg REST_VALIDATOR_INVALID_COMBINATION_WITH_CONDITION(String conditionParamName, String conditionValue, String paramName)
	{
		// Three Strings: the condition name, the condition value, then the parameter name.
		return new LogMsg(LMD_REST_VALIDATOR_INVALID_COMBINATION_WITH_CONDITION, new Object[] { conditionParamName, conditionValue, paramName });
	}

	LogMsgDef LMD_REST_VALIDATOR_INVALID_PARAM_FOR_IP_ADDRESS = new LogMsgDef(m_msgBundle,
			"REST_VALIDATOR_INVALID_PARAM_FOR_IP_ADDRESS", "KART40485", "E", "",
			40000, "");

	public LogMsg REST_VALIDATOR_INVALID_PARAM_FOR_IP_ADDRESS(String paramName, String value)
	{
		return new LogMsg(LMD_REST_VALIDATOR_INVALID_PARAM_FOR_IP_ADDRESS, new Object[] { paramName, value });
	}

	LogMsgDef LMD_REST_VALIDATOR_PLURAL_REQ_PARAM_NOT_SPECIFIED = new LogMsgDef(m_msgBundle,
			"REST_VALIDATOR_PLURAL_REQ_PARAM_NOT_SPECIFIED", "KART40486", "E", "",
			40000, "");

	public LogMsg REST_VALIDATOR_PLURAL_REQ_PARAM_NOT_SPECIFIED(String paramName1, String paramName2)
	{
		// Two parameter names.
		return new LogMsg(LMD_REST_VALIDATOR_PLURAL_REQ_PARAM_NOT_SPECIFIED, new Object[] { paramName1, paramName2 });
	}

	LogMsgDef LMD_REST_VALIDATOR_REQ_PARAM_WITH_CONDITION_NOT_SPECIFIED = new LogMsgDef(m_msgBundle,
			"REST_VALIDATOR_REQ_PARAM_WITH_CONDITION_NOT_SPECIFIED", "KART40487", "E", "",
			40000, "");

	public LogMsg REST_VALIDATOR_REQ_PARAM_WITH_CONDITION_NOT_SPECIFIED(String conditionParamName, String paramName)
	{
		// The condition parameter first, then the parameter.
		return new LogMsg(LMD_REST_VALIDATOR_REQ_PARAM_WITH_CONDITION_NOT_SPECIFIED, new Object[] { conditionParamName, paramName });
	}

	LogMsgDef LMD_REST_VIRTUAL_STORAGE_NOT_EXIST = new LogMsgDef(m_msgBundle,
			"REST_VIRTUAL_STORAGE_NOT_EXIST", "KART40488", "E", "",
			40000, "");

	public LogMsg REST_VIRTUAL_STORAGE_NOT_EXIST()
	{
		return new LogMsg(LMD_REST_VIRTUAL_STORAGE_NOT_EXIST, null);
	}

	LogMsgDef LMD_REST_WWN_ISCSI_NOT_CONNECTED = new LogMsgDef(m_msgBundle,
			"REST_WWN_ISCSI_NOT_CONNECTED", "KART40489", "E", "",
			40000, "");

	public LogMsg REST_WWN_ISCSI_NOT_CONNECTED()
	{
		return new LogMsg(LMD_REST_WWN_ISCSI_NOT_CONNECTED, null);
	}
    
    /**
     * KART50051 starts a block written in a different style. The LogMsgDef arguments are the same
     * seven.
     */
    LogMsgDef   LMD_REST_CANNOT_BE_USED_CIPHER_SUITES = new LogMsgDef(m_msgBundle, "REST_CANNOT_BE_USED_CIPHER_SUITES", "KART50051", "E", "", 40000, "");
    public LogMsg REST_CANNOT_BE_USED_CIPHER_SUITES() {
        return new LogMsg( LMD_REST_CANNOT_BE_USED_CIPHER_SUITES, null );
    }
    
    LogMsgDef   LMD_REST_ANSWER_TO_REFRESH_CERTIFICATE = new LogMsgDef(m_msgBundle, "REST_ANSWER_TO_REFRESH_CERTIFICATE", "KART50052", "I", "", 20000, "");
    public LogMsg REST_ANSWER_TO_REFRESH_CERTIFICATE() {
        return new LogMsg( LMD_REST_ANSWER_TO_REFRESH_CERTIFICATE, null );
    }
    
    LogMsgDef   LMD_OPR_CLU_START_FAILED = new LogMsgDef(m_msgBundle, "OPR_CLU_START_FAILED", "KART50053", "E", "", 40000, "");
    public LogMsg OPR_CLU_START_FAILED(String message0, String message1) {
        // Two Strings in the order given.
        return new LogMsg( LMD_OPR_CLU_START_FAILED, new Object[]{message0, message1} );
    }
    
    LogMsgDef   LMD_OPR_CMN_CMD_NOT_FOUND = new LogMsgDef(m_msgBundle, "OPR_CMN_CMD_NOT_FOUND", "KART50054", "E", "", 40000, "");
    public LogMsg OPR_CMN_CMD_NOT_FOUND(String message) {
        return new LogMsg( LMD_OPR_CMN_CMD_NOT_FOUND, new Object[]{message} );
    }
    
    LogMsgDef   LMD_OPR_CMN_JDK_NOT_FOUND = new LogMsgDef(m_msgBundle, "OPR_CMN_JDK_NOT_FOUND", "KART50055", "E", "", 40000, "");
    public LogMsg OPR_CMN_JDK_NOT_FOUND(String message) {
        return new LogMsg( LMD_OPR_CMN_JDK_NOT_FOUND, new Object[]{message} );
    }
    
    LogMsgDef   LMD_OPR_NTFY_MAKE_TMP_FILE_FAILED_ADD_USR = new LogMsgDef(m_msgBundle, "OPR_NTFY_MAKE_TMP_FILE_FAILED_ADD_USR", "KART50056", "E", "", 40000, "");
    public LogMsg OPR_NTFY_MAKE_TMP_FILE_FAILED_ADD_USR() {
        return new LogMsg( LMD_OPR_NTFY_MAKE_TMP_FILE_FAILED_ADD_USR, null );
    }
    
    LogMsgDef   LMD_OPR_CMN_PARAM_CONTAINS_INVALID_STR = new LogMsgDef(m_msgBundle, "OPR_CMN_PARAM_CONTAINS_INVALID_STR", "KART50057", "E", "", 40000, "");
    public LogMsg OPR_CMN_PARAM_CONTAINS_INVALID_STR(String message0, String message1, String message2) {
        return new LogMsg( LMD_OPR_CMN_PARAM_CONTAINS_INVALID_STR, new Object[]{message0, message1, message2} );
    }
    
    LogMsgDef   LMD_OPR_NTFY_DEL_USR_FAILED = new LogMsgDef(m_msgBundle, "OPR_NTFY_DEL_USR_FAILED", "KART50058", "E", "", 40000, "");
    public LogMsg OPR_NTFY_DEL_USR_FAILED(String message) {
        return new LogMsg( LMD_OPR_NTFY_DEL_USR_FAILED, new Object[]{message} );
    }
    
    LogMsgDef   LMD_OPR_NTFY_EXEC_RMQ_CMD_FAILED = new LogMsgDef(m_msgBundle, "OPR_NTFY_EXEC_RMQ_CMD_FAILED", "KART50059", "E", "", 40000, "");
    public LogMsg OPR_NTFY_EXEC_RMQ_CMD_FAILED(String message) {
        return new LogMsg( LMD_OPR_NTFY_EXEC_RMQ_CMD_FAILED, new Object[]{message} );
    }
    
    LogMsgDef   LMD_OPR_CMN_SERVER_START_FAIL = new LogMsgDef(m_msgBundle, "OPR_CMN_SERVER_START_FAIL", "KART50060", "E", "", 40000, "");
    public LogMsg OPR_CMN_SERVER_START_FAIL(String message) {
        return new LogMsg( LMD_OPR_CMN_SERVER_START_FAIL, new Object[]{message} );
    }
    
    LogMsgDef   LMD_OPR_NTFY_MAKE_TMP_FILE_FAILED_CHG_PASS = new LogMsgDef(m_msgBundle, "OPR_NTFY_MAKE_TMP_FILE_FAILED_CHG_PASS", "KART50061", "E", "", 40000, "");
    public LogMsg OPR_NTFY_MAKE_TMP_FILE_FAILED_CHG_PASS() {
        return new LogMsg( LMD_OPR_NTFY_MAKE_TMP_FILE_FAILED_CHG_PASS, null );
    }
    
    LogMsgDef   LMD_OPR_CMN_SERVER_STOP_FAIL = new LogMsgDef(m_msgBundle, "OPR_CMN_SERVER_STOP_FAIL", "KART50062", "E", "", 40000, "");
    public LogMsg OPR_CMN_SERVER_STOP_FAIL(String message) {
        return new LogMsg( LMD_OPR_CMN_SERVER_STOP_FAIL, new Object[]{message} );
    }
    
    LogMsgDef   LMD_OPR_CMN_PARAM_OUT_OF_RANGE = new LogMsgDef(m_msgBundle, "OPR_CMN_PARAM_OUT_OF_RANGE", "KART50063", "E", "", 40000, "");
    public LogMsg OPR_CMN_PARAM_OUT_OF_RANGE(String message0, int message1, int message2) {
        // Worked case: ("port", 1, 65535) gives {"port", Integer 1, Integer 65535}. The two ints
        // are boxed in argument order.
        return new LogMsg( LMD_OPR_CMN_PARAM_OUT_OF_RANGE, new Object[]{message0, new Integer(message1), new Integer(message2)} );
    }
    
    LogMsgDef   LMD_OPR_CMN_FILE_EDITING__FAILED = new LogMsgDef(m_msgBundle, "OPR_CMN_FILE_EDITING__FAILED", "KART50064", "E", "", 40000, "");
    public LogMsg OPR_CMN_FILE_EDITING__FAILED(String message) {
        // The key is spelled with a double underscore.
        return new LogMsg( LMD_OPR_CMN_FILE_EDITING__FAILED, new Object[]{message} );
    }
    
    LogMsgDef   LMD_OPR_CMN_FILE_LOADING_FAILED = new LogMsgDef(m_msgBundle, "OPR_CMN_FILE_LOADING_FAILED", "KART50065", "E", "", 40000, "");
    public LogMsg OPR_CMN_FILE_LOADING_FAILED(String message) {
        return new LogMsg( LMD_OPR_CMN_FILE_LOADING_FAILED, new Object[]{message} );
    }
    
    LogMsgDef   LMD_OPR_CMN_OPRATION_FAILED = new LogMsgDef(m_msgBundle, "OPR_CMN_OPRATION_FAILED", "KART50066", "E", "", 40000, "");
    public LogMsg OPR_CMN_OPRATION_FAILED(String message) {
        return new LogMsg( LMD_OPR_CMN_OPRATION_FAILED, new Object[]{message} );
    }
    
    LogMsgDef   LMD_OPR_CMN_OPRATION_FAILED_NO_COMPONENT = new LogMsgDef(m_msgBundle, "OPR_CMN_OPRATION_FAILED_NO_COMPONENT", "KART50067", "E", "", 40000, "");
    public LogMsg OPR_CMN_OPRATION_FAILED_NO_COMPONENT(String message) {
        return new LogMsg( LMD_OPR_CMN_OPRATION_FAILED_NO_COMPONENT, new Object[]{message} );
    }
    
    LogMsgDef   LMD_OPR_CMN_INPUT_USER_INVALID = new LogMsgDef(m_msgBundle, "OPR_CMN_INPUT_USER_INVALID", "KART50068", "E", "", 40000, "");
    public LogMsg OPR_CMN_INPUT_USER_INVALID() {
        return new LogMsg( LMD_OPR_CMN_INPUT_USER_INVALID, null );
    }
    
    LogMsgDef   LMD_OPR_CMN_FILE_DELETING_FAILED = new LogMsgDef(m_msgBundle, "OPR_CMN_FILE_DELETING_FAILED", "KART50069", "E", "", 40000, "");
    public LogMsg OPR_CMN_FILE_DELETING_FAILED(String message) {
        return new LogMsg( LMD_OPR_CMN_FILE_DELETING_FAILED, new Object[]{message} );
    }
    
    LogMsgDef   LMD_OPR_ERROR_DIFFERENT_USER = new LogMsgDef(m_msgBundle, "OPR_ERROR_DIFFERENT_USER", "KART50070", "E", "", 40000, "");
    public LogMsg OPR_ERROR_DIFFERENT_USER(String message0, String message1) {
        return new LogMsg( LMD_OPR_ERROR_DIFFERENT_USER, new Object[]{message0, message1} );
    }
    
    LogMsgDef   LMD_OPR_ERROR_UNAUTHORIZED_OPTION = new LogMsgDef(m_msgBundle, "OPR_ERROR_UNAUTHORIZED_OPTION", "KART50071", "E", "", 40000, "");
    public LogMsg OPR_ERROR_UNAUTHORIZED_OPTION(String message0, String message1) {
        return new LogMsg( LMD_OPR_ERROR_UNAUTHORIZED_OPTION, new Object[]{message0, message1} );
    }
    
    LogMsgDef   LMD_OPR_ERROR_UNAUTHORIZED_DIRECTORY = new LogMsgDef(m_msgBundle, "OPR_ERROR_UNAUTHORIZED_DIRECTORY", "KART50072", "E", "", 40000, "");
    public LogMsg OPR_ERROR_UNAUTHORIZED_DIRECTORY() {
        return new LogMsg( LMD_OPR_ERROR_UNAUTHORIZED_DIRECTORY, null );
    }
    
    LogMsgDef   LMD_OPR_ERROR_UNAUTHORIZED_DIRECTORY_PATH = new LogMsgDef(m_msgBundle, "OPR_ERROR_UNAUTHORIZED_DIRECTORY_PATH", "KART50073", "E", "", 40000, "");
    public LogMsg OPR_ERROR_UNAUTHORIZED_DIRECTORY_PATH() {
        return new LogMsg( LMD_OPR_ERROR_UNAUTHORIZED_DIRECTORY_PATH, null );
    }
    
    LogMsgDef   LMD_OPR_ERROR_UNAUTHORIZED_FILE = new LogMsgDef(m_msgBundle, "OPR_ERROR_UNAUTHORIZED_FILE", "KART50074", "E", "", 40000, "");
    public LogMsg OPR_ERROR_UNAUTHORIZED_FILE() {
        return new LogMsg( LMD_OPR_ERROR_UNAUTHORIZED_FILE, null );
    }
    
    LogMsgDef   LMD_OPR_ERROR_PARAM_INVALID = new LogMsgDef(m_msgBundle, "OPR_ERROR_PARAM_INVALID", "KART50075", "E", "", 40000, "");
    public LogMsg OPR_ERROR_PARAM_INVALID() {
        return new LogMsg( LMD_OPR_ERROR_PARAM_INVALID, null );
    }
    
    LogMsgDef   LMD_OPR_ERROR_UNSUPPORTED_PROPERTYNAME = new LogMsgDef(m_msgBundle, "OPR_ERROR_UNSUPPORTED_PROPERTYNAME", "KART50076", "E", "", 40000, "");
    public LogMsg OPR_ERROR_UNSUPPORTED_PROPERTYNAME() {
        return new LogMsg( LMD_OPR_ERROR_UNSUPPORTED_PROPERTYNAME, null );
    }
    
    LogMsgDef   LMD_OPR_ERROR_PROPERTYVALUE_INVALID = new LogMsgDef(m_msgBundle, "OPR_ERROR_PROPERTYVALUE_INVALID", "KART50077", "E", "", 40000, "");
    public LogMsg OPR_ERROR_PROPERTYVALUE_INVALID() {
        return new LogMsg( LMD_OPR_ERROR_PROPERTYVALUE_INVALID, null );
    }
    
    LogMsgDef   LMD_OPR_ERROR_FILE_FAILED = new LogMsgDef(m_msgBundle, "OPR_ERROR_FILE_FAILED", "KART50078", "E", "", 40000, "");
    public LogMsg OPR_ERROR_FILE_FAILED() {
        return new LogMsg( LMD_OPR_ERROR_FILE_FAILED, null );
    }
    
    LogMsgDef   LMD_OPR_ERROR_RESTART_FAILED = new LogMsgDef(m_msgBundle, "OPR_ERROR_RESTART_FAILED", "KART50079", "E", "", 40000, "");
    public LogMsg OPR_ERROR_RESTART_FAILED() {
        return new LogMsg( LMD_OPR_ERROR_RESTART_FAILED, null );
    }
    
    LogMsgDef   LMD_OPR_SET_PROPERTY_COMPLETED = new LogMsgDef(m_msgBundle, "OPR_SET_PROPERTY_COMPLETED", "KART50080", "I", "", 20000, "");
    public LogMsg OPR_SET_PROPERTY_COMPLETED() {
        return new LogMsg( LMD_OPR_SET_PROPERTY_COMPLETED, null );
    }
    
    LogMsgDef   LMD_OPR_CMN_SERVER_START_FAIL_SPACE_CHAR = new LogMsgDef(m_msgBundle, "OPR_CMN_SERVER_START_FAIL_SPACE_CHAR", "KART50081", "E", "", 40000, "");
    public LogMsg OPR_CMN_SERVER_START_FAIL_SPACE_CHAR(String message) {
        return new LogMsg( LMD_OPR_CMN_SERVER_START_FAIL_SPACE_CHAR, new Object[]{message} );
    }
    
    LogMsgDef   LMD_OPR_CMN_SERVER_STOP_FAIL_SPACE_CHAR = new LogMsgDef(m_msgBundle, "OPR_CMN_SERVER_STOP_FAIL_SPACE_CHAR", "KART50082", "E", "", 40000, "");
    public LogMsg OPR_CMN_SERVER_STOP_FAIL_SPACE_CHAR(String message) {
        return new LogMsg( LMD_OPR_CMN_SERVER_STOP_FAIL_SPACE_CHAR, new Object[]{message} );
    }

	LogMsgDef LMD_OPR_START_FAILED_RM_NOT_FOUND = new LogMsgDef(m_msgBundle,
			"OPR_START_FAILED_RM_NOT_FOUND", "KART50083", "E", "",
			40000, "");

	public LogMsg OPR_START_FAILED_RM_NOT_FOUND(String cciName)
	{
		// One cciName String.
		return new LogMsg(LMD_OPR_START_FAILED_RM_NOT_FOUND, new Object[] { cciName });
	}
    
    LogMsgDef   LMD_SEARCH_REFRESH_GET_RM_ERROR = new LogMsgDef(m_msgBundle, "SEARCH_REFRESH_GET_RM_ERROR", "KART60000", "E", "", 40000, "");
    /**
     * The SEARCH block uses 60xxx codes.
     */
    public LogMsg SEARCH_REFRESH_GET_RM_ERROR(String message0, String message1) {
        return new LogMsg( LMD_SEARCH_REFRESH_GET_RM_ERROR, new Object[]{message0, message1} );
    }
    
    LogMsgDef   LMD_SEARCH_REFRESH_GET_RMI_ERROR = new LogMsgDef(m_msgBundle, "SEARCH_REFRESH_GET_RMI_ERROR", "KART60001", "E", "", 40000, "");
    public LogMsg SEARCH_REFRESH_GET_RMI_ERROR(String message) {
        return new LogMsg( LMD_SEARCH_REFRESH_GET_RMI_ERROR, new Object[]{message} );
    }
    
    LogMsgDef   LMD_SEARCH_UPDATER_RM_ERROR = new LogMsgDef(m_msgBundle, "SEARCH_UPDATER_RM_ERROR", "KART60002", "E", "", 40000, "");
    public LogMsg SEARCH_UPDATER_RM_ERROR(String message0, String message1) {
        return new LogMsg( LMD_SEARCH_UPDATER_RM_ERROR, new Object[]{message0, message1} );
    }
    
    LogMsgDef   LMD_SEARCH_REFRESH_CONFLICT_OCCURRED = new LogMsgDef(m_msgBundle, "SEARCH_REFRESH_CONFLICT_OCCURRED", "KART60003", "E", "", 40000, "");
    public LogMsg SEARCH_REFRESH_CONFLICT_OCCURRED() {
        return new LogMsg( LMD_SEARCH_REFRESH_CONFLICT_OCCURRED, null );
    }
    
    LogMsgDef   LMD_SEARCH_GET_HANDLER_STORAGE_ID_SPECIFIED_ERROR = new LogMsgDef(m_msgBundle, "SEARCH_GET_HANDLER_STORAGE_ID_SPECIFIED_ERROR", "KART60004", "E", "", 40000, "");
    public LogMsg SEARCH_GET_HANDLER_STORAGE_ID_SPECIFIED_ERROR() {
        return new LogMsg( LMD_SEARCH_GET_HANDLER_STORAGE_ID_SPECIFIED_ERROR, null );
    }
    
    LogMsgDef   LMD_SEARCH_R700_FORBIDDEN = new LogMsgDef(m_msgBundle, "SEARCH_R700_FORBIDDEN", "KART60005", "E", "", 40000, "");
    public LogMsg SEARCH_R700_FORBIDDEN(String message) {
        return new LogMsg( LMD_SEARCH_R700_FORBIDDEN, new Object[]{message} );
    }
    
    LogMsgDef   LMD_SEARCH_QUERY_ATTRIBUTE_NOT_EXIST = new LogMsgDef(m_msgBundle, "SEARCH_QUERY_ATTRIBUTE_NOT_EXIST", "KART60006", "E", "", 40000, "");
    public LogMsg SEARCH_QUERY_ATTRIBUTE_NOT_EXIST() {
        return new LogMsg( LMD_SEARCH_QUERY_ATTRIBUTE_NOT_EXIST, null );
    }
    
    LogMsgDef   LMD_SEARCH_REFRESH_COMMON_ERROR = new LogMsgDef(m_msgBundle, "SEARCH_REFRESH_COMMON_ERROR", "KART60007", "E", "", 40000, "");
    public LogMsg SEARCH_REFRESH_COMMON_ERROR() {
        return new LogMsg( LMD_SEARCH_REFRESH_COMMON_ERROR, null );
    }
    
    LogMsgDef   LMD_SEARCH_UPDATER_COMMON_ERROR = new LogMsgDef(m_msgBundle, "SEARCH_UPDATER_COMMON_ERROR", "KART60008", "E", "", 40000, "");
    public LogMsg SEARCH_UPDATER_COMMON_ERROR() {
        return new LogMsg( LMD_SEARCH_UPDATER_COMMON_ERROR, null );
    }
    
    LogMsgDef   LMD_SEARCH_SAME_USER_OPERATION_ERROR = new LogMsgDef(m_msgBundle, "SEARCH_SAME_USER_OPERATION_ERROR", "KART60009", "E", "", 40000, "");
    public LogMsg SEARCH_SAME_USER_OPERATION_ERROR() {
        return new LogMsg( LMD_SEARCH_SAME_USER_OPERATION_ERROR, null );
    }
    
    LogMsgDef   LMD_SEARCH_STORAGE_DATA_CONVERT_ERROR = new LogMsgDef(m_msgBundle, "SEARCH_STORAGE_DATA_CONVERT_ERROR", "KART60010", "E", "", 40000, "");
    public LogMsg SEARCH_STORAGE_DATA_CONVERT_ERROR() {
        return new LogMsg( LMD_SEARCH_STORAGE_DATA_CONVERT_ERROR, null );
    }
    
    LogMsgDef   LMD_SEARCH_COMMON_DB_UNEXPECTED_ERROR = new LogMsgDef(m_msgBundle, "SEARCH_COMMON_DB_UNEXPECTED_ERROR", "KART60011", "E", "", 40000, "");
    public LogMsg SEARCH_COMMON_DB_UNEXPECTED_ERROR(String message) {
        return new LogMsg( LMD_SEARCH_COMMON_DB_UNEXPECTED_ERROR, new Object[]{message} );
    }
    
    LogMsgDef   LMD_SEARCH_DB_NEED_REFRESH_BY_UPGRADING = new LogMsgDef(m_msgBundle, "SEARCH_DB_NEED_REFRESH_BY_UPGRADING", "KART60012", "W", "", 30000, "");
    /**
     * Kind W with 30000.
     */
    public LogMsg SEARCH_DB_NEED_REFRESH_BY_UPGRADING() {
        return new LogMsg( LMD_SEARCH_DB_NEED_REFRESH_BY_UPGRADING, null );
    }
    
    LogMsgDef   LMD_PROXY_TIMEOUT_ERROR = new LogMsgDef(m_msgBundle, "PROXY_TIMEOUT_ERROR", "KART62000", "E", "", 40000, "");
    /**
     * The PROXY entries use 62000 and 62001.
     */
    public LogMsg PROXY_TIMEOUT_ERROR() {
        return new LogMsg( LMD_PROXY_TIMEOUT_ERROR, null );
    }
    
    LogMsgDef   LMD_PROXY_UNEXPECTED_EOF_ERROR = new LogMsgDef(m_msgBundle, "PROXY_UNEXPECTED_EOF_ERROR", "KART62001", "E", "", 40000, "");
    public LogMsg PROXY_UNEXPECTED_EOF_ERROR() {
        return new LogMsg( LMD_PROXY_UNEXPECTED_EOF_ERROR, null );
    }
    
    LogMsgDef   LMD_TRACE_START_FUNCTION = new LogMsgDef(m_msgBundle, "TRACE_START_FUNCTION", "KART80000", "I", "", 20000, "");
    /**
     * The TRACE block uses 80xxx codes.
     */
    public LogMsg TRACE_START_FUNCTION(String message0, String message1) {
        return new LogMsg( LMD_TRACE_START_FUNCTION, new Object[]{message0, message1} );
    }
    
    LogMsgDef   LMD_TRACE_END_FUNCTION = new LogMsgDef(m_msgBundle, "TRACE_END_FUNCTION", "KART80001", "I", "", 20000, "");
    public LogMsg TRACE_END_FUNCTION(String message) {
        return new LogMsg( LMD_TRACE_END_FUNCTION, new Object[]{message} );
    }

	 LogMsgDef LMD_TRACE_DEBUG = new LogMsgDef(m_msgBundle, "TRACE_DEBUG", "KART80002", "D", "", 10000, "");

	public LogMsg TRACE_DEBUG(String debugInfo)
	{
		// Kind D with 10000.
		return new LogMsg(LMD_TRACE_DEBUG,new Object[]{ debugInfo });
	}

	 LogMsgDef LMD_TRACE_EXCEPTION = new LogMsgDef(m_msgBundle, "TRACE_EXCEPTION", "KART80003", "E", "", 40000, "");

	public LogMsg TRACE_EXCEPTION(String stackTrace)
	{
		// TRACE_EXCEPTION(null) does not compile, because the call is ambiguous between the String
		// and Object[] overloads.
		return new LogMsg(LMD_TRACE_EXCEPTION,new Object[]{ stackTrace });
	}

	public LogMsg TRACE_EXCEPTION(Object[] embeds)
	{
		// Passes the caller's array reference. The caller chooses how many elements it has and in
		// what order.
		return new LogMsg(LMD_TRACE_EXCEPTION,embeds);
	}

	 LogMsgDef LMD_TRACE_DMN_JOB_CTRL_TASK_REGISTERED = new LogMsgDef(m_msgBundle, "TRACE_DMN_JOB_CTRL_TASK_REGISTERED", "KART80004", "I", "", 25000, "");

	public LogMsg TRACE_DMN_JOB_CTRL_TASK_REGISTERED(String taskInfo)
	{
		return new LogMsg(LMD_TRACE_DMN_JOB_CTRL_TASK_REGISTERED,new Object[]{ taskInfo });
	}

	 LogMsgDef LMD_TRACE_REST_BASE_HANDLER_TASK_START = new LogMsgDef(m_msgBundle, "TRACE_REST_BASE_HANDLER_TASK_START", "KART80005", "I", "", 25000, "");

	public LogMsg TRACE_REST_BASE_HANDLER_TASK_START(String taskInfo)
	{
		return new LogMsg(LMD_TRACE_REST_BASE_HANDLER_TASK_START,new Object[]{ taskInfo });
	}

	 LogMsgDef LMD_TRACE_REST_BASE_HANDLER_TASK_END = new LogMsgDef(m_msgBundle, "TRACE_REST_BASE_HANDLER_TASK_END", "KART80006", "I", "", 20000, "");

	public LogMsg TRACE_REST_BASE_HANDLER_TASK_END(String resType, String retInfo)
	{
		// resType, then retInfo.
		return new LogMsg(LMD_TRACE_REST_BASE_HANDLER_TASK_END,new Object[]{ resType,retInfo });
	}

	 LogMsgDef LMD_TRACE_INIT = new LogMsgDef(m_msgBundle, "TRACE_INIT", "KART80007", "I", "", 20000, "");

	public LogMsg TRACE_INIT(String target)
	{
		return new LogMsg(LMD_TRACE_INIT,new Object[]{ target });
	}

	 LogMsgDef LMD_TRACE_INIT_COMPLETED = new LogMsgDef(m_msgBundle, "TRACE_INIT_COMPLETED", "KART80008", "I", "", 20000, "");

	public LogMsg TRACE_INIT_COMPLETED(String target)
	{
		return new LogMsg(LMD_TRACE_INIT_COMPLETED,new Object[]{ target });
	}

	 LogMsgDef LMD_TRACE_DMN_EXT_RMI_OP_COMPLETED = new LogMsgDef(m_msgBundle, "TRACE_DMN_EXT_RMI_OP_COMPLETED", "KART80009", "I", "", 20000, "");

	public LogMsg TRACE_DMN_EXT_RMI_OP_COMPLETED(String operation)
	{
		return new LogMsg(LMD_TRACE_DMN_EXT_RMI_OP_COMPLETED,new Object[]{ operation });
	}

	 LogMsgDef LMD_TRACE_DMN_EXT_RMI_OP_SET_FAILED = new LogMsgDef(m_msgBundle, "TRACE_DMN_EXT_RMI_OP_SET_FAILED", "KART80010", "E", "", 40000, "");

	public LogMsg TRACE_DMN_EXT_RMI_OP_SET_FAILED(String operation, int ret)
	{
		// The operation String, then the boxed return code.
		return new LogMsg(LMD_TRACE_DMN_EXT_RMI_OP_SET_FAILED,new Object[]{ operation, new Integer(ret) });
	}

	 LogMsgDef LMD_TRACE_DMN_EXT_RMI_OP_TIMED_OUT = new LogMsgDef(m_msgBundle, "TRACE_DMN_EXT_RMI_OP_TIMED_OUT", "KART80011", "E", "", 40000, "");

	public LogMsg TRACE_DMN_EXT_RMI_OP_TIMED_OUT(String operation)
	{
		return new LogMsg(LMD_TRACE_DMN_EXT_RMI_OP_TIMED_OUT,new Object[]{ operation });
	}

	 LogMsgDef LMD_TRACE_DMN_EXT_RMI_STORAGE_LOCK_SUCCEEDED = new LogMsgDef(m_msgBundle, "TRACE_DMN_EXT_RMI_STORAGE_LOCK_SUCCEEDED", "KART80012", "I", "", 20000, "");

	public LogMsg TRACE_DMN_EXT_RMI_STORAGE_LOCK_SUCCEEDED()
	{
		return new LogMsg(LMD_TRACE_DMN_EXT_RMI_STORAGE_LOCK_SUCCEEDED,null);
	}

	 LogMsgDef LMD_TRACE_DMN_EXT_RMI_STORAGE_LOCK_RETRY = new LogMsgDef(m_msgBundle, "TRACE_DMN_EXT_RMI_STORAGE_LOCK_RETRY", "KART80013", "W", "", 30000, "");

	public LogMsg TRACE_DMN_EXT_RMI_STORAGE_LOCK_RETRY(int remainCount, int maxCount)
	{
		// Worked case: (2, 5) gives {Integer 2, Integer 5}, remaining count before maximum count.
		return new LogMsg(LMD_TRACE_DMN_EXT_RMI_STORAGE_LOCK_RETRY,new Object[]{ new Integer(remainCount), new Integer(maxCount) });
	}

	 LogMsgDef LMD_TRACE_DMN_USR_AUTH_PATTERN_ERROR = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_AUTH_PATTERN_ERROR", "KART80014", "E", "", 40000, "");

	public LogMsg TRACE_DMN_USR_AUTH_PATTERN_ERROR()
	{
		return new LogMsg(LMD_TRACE_DMN_USR_AUTH_PATTERN_ERROR,null);
	}

	 LogMsgDef LMD_TRACE_DMN_USR_GET_BASIC_ERROR = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_GET_BASIC_ERROR", "KART80015", "E", "", 40000, "");

	public LogMsg TRACE_DMN_USR_GET_BASIC_ERROR()
	{
		return new LogMsg(LMD_TRACE_DMN_USR_GET_BASIC_ERROR,null);
	}

	 LogMsgDef LMD_TRACE_DMN_USR_LOGIN_EXCEPTION = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_LOGIN_EXCEPTION", "KART80016", "E", "", 40000, "");

	public LogMsg TRACE_DMN_USR_LOGIN_EXCEPTION(String errorMessage)
	{
		return new LogMsg(LMD_TRACE_DMN_USR_LOGIN_EXCEPTION,new Object[]{ errorMessage });
	}

	 LogMsgDef LMD_TRACE_DMN_USR_NOT_LOGIN_INFORMATION = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_NOT_LOGIN_INFORMATION", "KART80017", "E", "", 40000, "");

	public LogMsg TRACE_DMN_USR_NOT_LOGIN_INFORMATION()
	{
		return new LogMsg(LMD_TRACE_DMN_USR_NOT_LOGIN_INFORMATION,null);
	}

	 LogMsgDef LMD_TRACE_INTERRUPTED_THREAD = new LogMsgDef(m_msgBundle, "TRACE_INTERRUPTED_THREAD", "KART80018", "I", "", 20000, "");

	public LogMsg TRACE_INTERRUPTED_THREAD(String thread)
	{
		return new LogMsg(LMD_TRACE_INTERRUPTED_THREAD,new Object[]{ thread });
	}

	 LogMsgDef LMD_TRACE_DMN_USR_RM_LOGIN_FAILED = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_RM_LOGIN_FAILED", "KART80020", "E", "", 40000, "");

	public LogMsg TRACE_DMN_USR_RM_LOGIN_FAILED()
	{
		return new LogMsg(LMD_TRACE_DMN_USR_RM_LOGIN_FAILED,null);
	}

	 LogMsgDef LMD_TRACE_DMN_USR_CHECK_LOGIN_TIME = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_CHECK_LOGIN_TIME", "KART80021", "I", "", 20000, "");

	public LogMsg TRACE_DMN_USR_CHECK_LOGIN_TIME(long newTime, long oldTime, long reLoginTime)
	{
		// Three longs, each boxed, in the order new, old, relogin time.
		return new LogMsg(LMD_TRACE_DMN_USR_CHECK_LOGIN_TIME,new Object[]{ new Long(newTime), new Long(oldTime), new Long(reLoginTime) });
	}

	 LogMsgDef LMD_TRACE_DMN_USR_LOGIN_START = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_LOGIN_START", "KART80022", "I", "", 20000, "");

	public LogMsg TRACE_DMN_USR_LOGIN_START(String storageDev, String userID)
	{
		return new LogMsg(LMD_TRACE_DMN_USR_LOGIN_START,new Object[]{ storageDev, userID });
	}

	 LogMsgDef LMD_TRACE_DMN_USR_LOGIN_END = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_LOGIN_END", "KART80023", "I", "", 20000, "");

	public LogMsg TRACE_DMN_USR_LOGIN_END(String storageDev, String userID)
	{
		return new LogMsg(LMD_TRACE_DMN_USR_LOGIN_END,new Object[]{ storageDev, userID });
	}

	 LogMsgDef LMD_TRACE_DMN_USR_LOGIN_NECESSARY = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_LOGIN_NECESSARY", "KART80024", "I", "", 20000, "");

	public LogMsg TRACE_DMN_USR_LOGIN_NECESSARY()
	{
		return new LogMsg(LMD_TRACE_DMN_USR_LOGIN_NECESSARY,null);
	}

	 LogMsgDef LMD_TRACE_DMN_USR_LOGIN_UNNECESSARY = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_LOGIN_UNNECESSARY", "KART80025", "I", "", 20000, "");

	public LogMsg TRACE_DMN_USR_LOGIN_UNNECESSARY()
	{
		return new LogMsg(LMD_TRACE_DMN_USR_LOGIN_UNNECESSARY,null);
	}

	 LogMsgDef LMD_TRACE_DMN_USR_CREATE_LOGOUT_THREAD = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_CREATE_LOGOUT_THREAD", "KART80026", "I", "", 20000, "");

	public LogMsg TRACE_DMN_USR_CREATE_LOGOUT_THREAD(String threadName, String filePath, boolean logoutMode)
	{
		// Boxes logoutMode with new Boolean.
		return new LogMsg(LMD_TRACE_DMN_USR_CREATE_LOGOUT_THREAD,new Object[]{ threadName, filePath, new Boolean(logoutMode) });
	}

	 LogMsgDef LMD_TRACE_DMN_USR_LOGOUT_START = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_LOGOUT_START", "KART80027", "D", "", 10000, "");

	public LogMsg TRACE_DMN_USR_LOGOUT_START(String fileName)
	{
		return new LogMsg(LMD_TRACE_DMN_USR_LOGOUT_START,new Object[]{ fileName });
	}

	 LogMsgDef LMD_TRACE_DMN_USR_LOGOUT_END = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_LOGOUT_END", "KART80028", "D", "", 10000, "");

	public LogMsg TRACE_DMN_USR_LOGOUT_END(String fileName)
	{
		return new LogMsg(LMD_TRACE_DMN_USR_LOGOUT_END,new Object[]{ fileName });
	}

	 LogMsgDef LMD_TRACE_DMN_USR_LOGOUT_UNNECESSARY = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_LOGOUT_UNNECESSARY", "KART80029", "D", "", 10000, "");

	public LogMsg TRACE_DMN_USR_LOGOUT_UNNECESSARY()
	{
		return new LogMsg(LMD_TRACE_DMN_USR_LOGOUT_UNNECESSARY,null);
	}

	 LogMsgDef LMD_TRACE_DMN_USR_LOGOUT_INFO = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_LOGOUT_INFO", "KART80030", "D", "", 10000, "");

	public LogMsg TRACE_DMN_USR_LOGOUT_INFO(long fileTime, long systemTime, long logoutTime)
	{
		// Three boxed longs: file time, system time, logout time.
		return new LogMsg(LMD_TRACE_DMN_USR_LOGOUT_INFO,new Object[]{ new Long(fileTime), new Long(systemTime), new Long(logoutTime) });
	}

	 LogMsgDef LMD_TRACE_DMN_USR_LOGOUT_FAILED = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_LOGOUT_FAILED", "KART80031", "E", "", 40000, "");

	public LogMsg TRACE_DMN_USR_LOGOUT_FAILED()
	{
		return new LogMsg(LMD_TRACE_DMN_USR_LOGOUT_FAILED,null);
	}

	 LogMsgDef LMD_TRACE_DMN_USR_LOGOUT_EXCEPTION = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_LOGOUT_EXCEPTION", "KART80032", "E", "", 40000, "");

	public LogMsg TRACE_DMN_USR_LOGOUT_EXCEPTION(String errorMessage)
	{
		return new LogMsg(LMD_TRACE_DMN_USR_LOGOUT_EXCEPTION,new Object[]{ errorMessage });
	}

	 LogMsgDef LMD_TRACE_DMN_USR_AUTH_NOT_FOUND_STORAGE = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_AUTH_NOT_FOUND_STORAGE", "KART80033", "D", "", 10000, "");

	public LogMsg TRACE_DMN_USR_AUTH_NOT_FOUND_STORAGE()
	{
		return new LogMsg(LMD_TRACE_DMN_USR_AUTH_NOT_FOUND_STORAGE,null);
	}

	 LogMsgDef LMD_TRACE_DMN_USR_AUTH_NOT_FOUND_USER = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_AUTH_NOT_FOUND_USER", "KART80034", "D", "", 10000, "");

	public LogMsg TRACE_DMN_USR_AUTH_NOT_FOUND_USER()
	{
		return new LogMsg(LMD_TRACE_DMN_USR_AUTH_NOT_FOUND_USER,null);
	}

	 LogMsgDef LMD_TRACE_DMN_USR_AUTH_INFO = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_AUTH_INFO", "KART80035", "D", "", 10000, "");

	public LogMsg TRACE_DMN_USR_AUTH_INFO(long userUK, String userID, long storageUK, String storageDevID)
	{
		// Mixed long and String elements, four in total, in parameter order.
		return new LogMsg(LMD_TRACE_DMN_USR_AUTH_INFO,new Object[]{ new Long(userUK), userID, new Long(storageUK), storageDevID });
	}

	 LogMsgDef LMD_TRACE_DMN_USR_STOP_LOGOUT_THREAD = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_STOP_LOGOUT_THREAD", "KART80036", "I", "", 20000, "");

	public LogMsg TRACE_DMN_USR_STOP_LOGOUT_THREAD()
	{
		return new LogMsg(LMD_TRACE_DMN_USR_STOP_LOGOUT_THREAD,null);
	}

	 LogMsgDef LMD_TRACE_DMN_USR_STARTED_LOGOUT_THREAD = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_STARTED_LOGOUT_THREAD", "KART80037", "I", "", 20000, "");

	public LogMsg TRACE_DMN_USR_STARTED_LOGOUT_THREAD(long sleepTime, boolean allLogout)
	{
		// The sleep time, then the boxed flag.
		return new LogMsg(LMD_TRACE_DMN_USR_STARTED_LOGOUT_THREAD,new Object[]{ new Long(sleepTime), new Boolean(allLogout) });
	}

	 LogMsgDef LMD_TRACE_DMN_USR_STOPPED_LOGOUT_THREAD = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_STOPPED_LOGOUT_THREAD", "KART80038", "I", "", 20000, "");

	public LogMsg TRACE_DMN_USR_STOPPED_LOGOUT_THREAD()
	{
		return new LogMsg(LMD_TRACE_DMN_USR_STOPPED_LOGOUT_THREAD,null);
	}

	 LogMsgDef LMD_TRACE_DMN_USR_LOGOUT_DELETE_FILE = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_LOGOUT_DELETE_FILE", "KART80040", "I", "", 20000, "");

	public LogMsg TRACE_DMN_USR_LOGOUT_DELETE_FILE(String deleteFile)
	{
		return new LogMsg(LMD_TRACE_DMN_USR_LOGOUT_DELETE_FILE,new Object[]{ deleteFile });
	}

	 LogMsgDef LMD_TRACE_DMN_USR_AUTH_NULL_ERROR = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_AUTH_NULL_ERROR", "KART80041", "E", "", 40000, "");

	public LogMsg TRACE_DMN_USR_AUTH_NULL_ERROR()
	{
		return new LogMsg(LMD_TRACE_DMN_USR_AUTH_NULL_ERROR,null);
	}

	 LogMsgDef LMD_TRACE_MAINTENANCE_ERROR = new LogMsgDef(m_msgBundle, "TRACE_MAINTENANCE_ERROR", "KART80047", "E", "", 40000, "");

	public LogMsg TRACE_MAINTENANCE_ERROR(String maintenance)
	{
		return new LogMsg(LMD_TRACE_MAINTENANCE_ERROR,new Object[]{ maintenance });
	}

	public LogMsg TRACE_MAINTENANCE_ERROR(Object[] embeds)
	{
		// Array overload, same as the TRACE_EXCEPTION one.
		return new LogMsg(LMD_TRACE_MAINTENANCE_ERROR,embeds);
	}

	 LogMsgDef LMD_TRACE_MAINTENANCE_WARN = new LogMsgDef(m_msgBundle, "TRACE_MAINTENANCE_WARN", "KART80048", "W", "", 30000, "");

	public LogMsg TRACE_MAINTENANCE_WARN(String maintenance)
	{
		return new LogMsg(LMD_TRACE_MAINTENANCE_WARN,new Object[]{ maintenance });
	}

	 LogMsgDef LMD_TRACE_MAINTENANCE_INFO = new LogMsgDef(m_msgBundle, "TRACE_MAINTENANCE_INFO", "KART80049", "I", "", 20000, "");

	public LogMsg TRACE_MAINTENANCE_INFO(String maintenance)
	{
		return new LogMsg(LMD_TRACE_MAINTENANCE_INFO,new Object[]{ maintenance });
	}

	 LogMsgDef LMD_TRACE_MAINTENANCE_DEBUG = new LogMsgDef(m_msgBundle, "TRACE_MAINTENANCE_DEBUG", "KART80050", "D", "", 10000, "");

	public LogMsg TRACE_MAINTENANCE_DEBUG(String maintenance)
	{
		return new LogMsg(LMD_TRACE_MAINTENANCE_DEBUG,new Object[]{ maintenance });
	}

	 LogMsgDef LMD_TRACE_MAINTENANCE_TRACE = new LogMsgDef(m_msgBundle, "TRACE_MAINTENANCE_TRACE", "KART80051", "T", "", 5000, "");

	public LogMsg TRACE_MAINTENANCE_TRACE(String maintenance)
	{
		// Kind T with 5000.
		return new LogMsg(LMD_TRACE_MAINTENANCE_TRACE,new Object[]{ maintenance });
	}

	 LogMsgDef LMD_TRACE_DMN_JOB_STARTED_THREADEXECUTOR = new LogMsgDef(m_msgBundle, "TRACE_DMN_JOB_STARTED_THREADEXECUTOR", "KART80052", "I", "", 20000, "");

	public LogMsg TRACE_DMN_JOB_STARTED_THREADEXECUTOR()
	{
		return new LogMsg(LMD_TRACE_DMN_JOB_STARTED_THREADEXECUTOR,null);
	}

	 LogMsgDef LMD_TRACE_DMN_JOB_STOP_THREADEXECUTOR = new LogMsgDef(m_msgBundle, "TRACE_DMN_JOB_STOP_THREADEXECUTOR", "KART80053", "I", "", 20000, "");

	public LogMsg TRACE_DMN_JOB_STOP_THREADEXECUTOR()
	{
		return new LogMsg(LMD_TRACE_DMN_JOB_STOP_THREADEXECUTOR,null);
	}

	 LogMsgDef LMD_TRACE_DMN_JOB_EXCEPTION = new LogMsgDef(m_msgBundle, "TRACE_DMN_JOB_EXCEPTION", "KART80056", "E", "", 40000, "");

	public LogMsg TRACE_DMN_JOB_EXCEPTION(String stackTrace)
	{
		return new LogMsg(LMD_TRACE_DMN_JOB_EXCEPTION,new Object[]{ stackTrace });
	}

	 LogMsgDef LMD_TRACE_REST_BASE_HANDLER_TASK_END_INFORMATION = new LogMsgDef(m_msgBundle, "TRACE_REST_BASE_HANDLER_TASK_END_INFORMATION", "KART80057", "I", "", 25000, "");

	public LogMsg TRACE_REST_BASE_HANDLER_TASK_END_INFORMATION(String taskInformation, String retInfo)
	{
		return new LogMsg(LMD_TRACE_REST_BASE_HANDLER_TASK_END_INFORMATION,new Object[]{ taskInformation, retInfo });
	}

	 LogMsgDef LMD_TRACE_DMN_EXT_RMI_STORAGE_UNLOCK_SUCCEEDED = new LogMsgDef(m_msgBundle, "TRACE_DMN_EXT_RMI_STORAGE_UNLOCK_SUCCEEDED", "KART80058", "I", "", 20000, "");

	public LogMsg TRACE_DMN_EXT_RMI_STORAGE_UNLOCK_SUCCEEDED()
	{
		return new LogMsg(LMD_TRACE_DMN_EXT_RMI_STORAGE_UNLOCK_SUCCEEDED,null);
	}

	 LogMsgDef LMD_TRACE_DMN_EXT_RM_CHANNEL_BUSY = new LogMsgDef(m_msgBundle, "TRACE_DMN_EXT_RM_CHANNEL_BUSY", "KART80059", "W", "", 30000, "");

	public LogMsg TRACE_DMN_EXT_RM_CHANNEL_BUSY()
	{
		return new LogMsg(LMD_TRACE_DMN_EXT_RM_CHANNEL_BUSY,null);
	}

	 LogMsgDef LMD_TRACE_DMN_EXT_RM_FILE_READ_FAILED = new LogMsgDef(m_msgBundle, "TRACE_DMN_EXT_RM_FILE_READ_FAILED", "KART80060", "E", "", 40000, "");

	public LogMsg TRACE_DMN_EXT_RM_FILE_READ_FAILED(String fileName)
	{
		return new LogMsg(LMD_TRACE_DMN_EXT_RM_FILE_READ_FAILED,new Object[]{ fileName });
	}

	 LogMsgDef LMD_TRACE_DMN_EXT_RM_FILE_WRITE_FAILED = new LogMsgDef(m_msgBundle, "TRACE_DMN_EXT_RM_FILE_WRITE_FAILED", "KART80061", "E", "", 40000, "");

	public LogMsg TRACE_DMN_EXT_RM_FILE_WRITE_FAILED(String fileName)
	{
		return new LogMsg(LMD_TRACE_DMN_EXT_RM_FILE_WRITE_FAILED,new Object[]{ fileName });
	}

	 LogMsgDef LMD_TRACE_DMN_EXT_RM_INSTANCE_RESTART_FAILED = new LogMsgDef(m_msgBundle, "TRACE_DMN_EXT_RM_INSTANCE_RESTART_FAILED", "KART80062", "E", "", 40000, "");

	public LogMsg TRACE_DMN_EXT_RM_INSTANCE_RESTART_FAILED()
	{
		return new LogMsg(LMD_TRACE_DMN_EXT_RM_INSTANCE_RESTART_FAILED,null);
	}

	 LogMsgDef LMD_TRACE_DMN_EXT_RM_INSTANCE_START_FAILED = new LogMsgDef(m_msgBundle, "TRACE_DMN_EXT_RM_INSTANCE_START_FAILED", "KART80063", "E", "", 40000, "");

	public LogMsg TRACE_DMN_EXT_RM_INSTANCE_START_FAILED()
	{
		return new LogMsg(LMD_TRACE_DMN_EXT_RM_INSTANCE_START_FAILED,null);
	}

	 LogMsgDef LMD_TRACE_DMN_EXT_RM_INSTANCE_STOP_FAILED = new LogMsgDef(m_msgBundle, "TRACE_DMN_EXT_RM_INSTANCE_STOP_FAILED", "KART80064", "E", "", 40000, "");

	public LogMsg TRACE_DMN_EXT_RM_INSTANCE_STOP_FAILED()
	{
		return new LogMsg(LMD_TRACE_DMN_EXT_RM_INSTANCE_STOP_FAILED,null);
	}

	 LogMsgDef LMD_TRACE_DMN_EXT_RM_TEMPFILE_READ_FAILED = new LogMsgDef(m_msgBundle, "TRACE_DMN_EXT_RM_TEMPFILE_READ_FAILED", "KART80065", "E", "", 40000, "");

	public LogMsg TRACE_DMN_EXT_RM_TEMPFILE_READ_FAILED(String fileName)
	{
		return new LogMsg(LMD_TRACE_DMN_EXT_RM_TEMPFILE_READ_FAILED,new Object[]{ fileName });
	}

	 LogMsgDef LMD_TRACE_DMN_FIREWALL_RULE_DELETE_FAILED = new LogMsgDef(m_msgBundle, "TRACE_DMN_FIREWALL_RULE_DELETE_FAILED", "KART80066", "E", "", 40000, "");

	public LogMsg TRACE_DMN_FIREWALL_RULE_DELETE_FAILED(String ruleName)
	{
		return new LogMsg(LMD_TRACE_DMN_FIREWALL_RULE_DELETE_FAILED,new Object[]{ ruleName });
	}

	 LogMsgDef LMD_TRACE_DMN_FIREWALL_RULE_DELETE_FAILED_FOR_PHOENIX = new LogMsgDef(m_msgBundle, "TRACE_DMN_FIREWALL_RULE_DELETE_FAILED_FOR_PHOENIX", "KART80067", "E", "", 40000, "");

	public LogMsg TRACE_DMN_FIREWALL_RULE_DELETE_FAILED_FOR_PHOENIX(String ruleName)
	{
		return new LogMsg(LMD_TRACE_DMN_FIREWALL_RULE_DELETE_FAILED_FOR_PHOENIX,new Object[]{ ruleName });
	}

	 LogMsgDef LMD_TRACE_DMN_FIREWALL_RULE_OPEN_FAILED = new LogMsgDef(m_msgBundle, "TRACE_DMN_FIREWALL_RULE_OPEN_FAILED", "KART80068", "E", "", 40000, "");

	public LogMsg TRACE_DMN_FIREWALL_RULE_OPEN_FAILED(String ruleName)
	{
		return new LogMsg(LMD_TRACE_DMN_FIREWALL_RULE_OPEN_FAILED,new Object[]{ ruleName });
	}

	 LogMsgDef LMD_TRACE_DMN_LOCAL_USER_AUTH_FAILED = new LogMsgDef(m_msgBundle, "TRACE_DMN_LOCAL_USER_AUTH_FAILED", "KART80069", "E", "", 40000, "");

	public LogMsg TRACE_DMN_LOCAL_USER_AUTH_FAILED(String userId)
	{
		return new LogMsg(LMD_TRACE_DMN_LOCAL_USER_AUTH_FAILED,new Object[]{ userId });
	}

	 LogMsgDef LMD_TRACE_DMN_LOCAL_USER_AUTH_SUCCEED = new LogMsgDef(m_msgBundle, "TRACE_DMN_LOCAL_USER_AUTH_SUCCEED", "KART80070", "I", "", 20000, "");

	public LogMsg TRACE_DMN_LOCAL_USER_AUTH_SUCCEED(String userId)
	{
		return new LogMsg(LMD_TRACE_DMN_LOCAL_USER_AUTH_SUCCEED,new Object[]{ userId });
	}

	 LogMsgDef LMD_TRACE_DMN_RMI_SERVER_UP_WAIT = new LogMsgDef(m_msgBundle, "TRACE_DMN_RMI_SERVER_UP_WAIT", "KART80071", "I", "", 20000, "");

	public LogMsg TRACE_DMN_RMI_SERVER_UP_WAIT(String message)
	{
		return new LogMsg(LMD_TRACE_DMN_RMI_SERVER_UP_WAIT,new Object[]{ message });
	}

	 LogMsgDef LMD_TRACE_DMN_RMI_USER_AUTH_FAILED = new LogMsgDef(m_msgBundle, "TRACE_DMN_RMI_USER_AUTH_FAILED", "KART80072", "E", "", 40000, "");

	public LogMsg TRACE_DMN_RMI_USER_AUTH_FAILED(String userId)
	{
		return new LogMsg(LMD_TRACE_DMN_RMI_USER_AUTH_FAILED,new Object[]{ userId });
	}

	 LogMsgDef LMD_TRACE_DMN_RMI_USER_AUTH_SUCCEED = new LogMsgDef(m_msgBundle, "TRACE_DMN_RMI_USER_AUTH_SUCCEED", "KART80073", "I", "", 20000, "");

	public LogMsg TRACE_DMN_RMI_USER_AUTH_SUCCEED(String userId)
	{
		return new LogMsg(LMD_TRACE_DMN_RMI_USER_AUTH_SUCCEED,new Object[]{ userId });
	}

	 LogMsgDef LMD_TRACE_DMN_USER_AUTH_FAILED = new LogMsgDef(m_msgBundle, "TRACE_DMN_USER_AUTH_FAILED", "KART80074", "E", "", 40000, "");

	public LogMsg TRACE_DMN_USER_AUTH_FAILED(String userId)
	{
		return new LogMsg(LMD_TRACE_DMN_USER_AUTH_FAILED,new Object[]{ userId });
	}

	 LogMsgDef LMD_TRACE_DMN_USR_PROCESS_EXECUTING = new LogMsgDef(m_msgBundle, "TRACE_DMN_USR_PROCESS_EXECUTING", "KART80075", "I", "", 20000, "");

	public LogMsg TRACE_DMN_USR_PROCESS_EXECUTING(String processInfo)
	{
		return new LogMsg(LMD_TRACE_DMN_USR_PROCESS_EXECUTING,new Object[]{ processInfo });
	}

	 LogMsgDef LMD_TRACE_END_DB_TRANSACTION = new LogMsgDef(m_msgBundle, "TRACE_END_DB_TRANSACTION", "KART80076", "I", "", 20000, "");

	public LogMsg TRACE_END_DB_TRANSACTION(String result)
	{
		return new LogMsg(LMD_TRACE_END_DB_TRANSACTION,new Object[]{ result });
	}

	 LogMsgDef LMD_TRACE_END_DEVICE_ACCESS = new LogMsgDef(m_msgBundle, "TRACE_END_DEVICE_ACCESS", "KART80077", "I", "", 20000, "");

	public LogMsg TRACE_END_DEVICE_ACCESS(String deviceType, String accessInfo)
	{
		return new LogMsg(LMD_TRACE_END_DEVICE_ACCESS,new Object[]{ deviceType, accessInfo });
	}

	 LogMsgDef LMD_TRACE_END_FUNCTION_WITH_PARAM = new LogMsgDef(m_msgBundle, "TRACE_END_FUNCTION_WITH_PARAM", "KART80078", "I", "", 20000, "");

	public LogMsg TRACE_END_FUNCTION_WITH_PARAM(String methodName, String arguments)
	{
		return new LogMsg(LMD_TRACE_END_FUNCTION_WITH_PARAM,new Object[]{ methodName, arguments });
	}

	 LogMsgDef LMD_TRACE_EXCEPTION_TRACE = new LogMsgDef(m_msgBundle, "TRACE_EXCEPTION_TRACE", "KART80079", "T", "", 5000, "");

	public LogMsg TRACE_EXCEPTION_TRACE(String stackTrace)
	{
		// Kind T with 5000.
		return new LogMsg(LMD_TRACE_EXCEPTION_TRACE,new Object[]{ stackTrace });
	}

	 LogMsgDef LMD_TRACE_FW_OUTPUT_CLI_RESULT = new LogMsgDef(m_msgBundle, "TRACE_FW_OUTPUT_CLI_RESULT", "KART80080", "I", "", 20000, "");

	public LogMsg TRACE_FW_OUTPUT_CLI_RESULT(String output)
	{
		return new LogMsg(LMD_TRACE_FW_OUTPUT_CLI_RESULT,new Object[]{ output });
	}

	 LogMsgDef LMD_TRACE_MAINTENANCE_NOTICE = new LogMsgDef(m_msgBundle, "TRACE_MAINTENANCE_NOTICE", "KART80081", "I", "", 25000, "");

	public LogMsg TRACE_MAINTENANCE_NOTICE(String info)
	{
		return new LogMsg(LMD_TRACE_MAINTENANCE_NOTICE,new Object[]{ info });
	}

	 LogMsgDef LMD_TRACE_REST_CONVERTER_UNSUPPORTED_FIELD_TYPE = new LogMsgDef(m_msgBundle, "TRACE_REST_CONVERTER_UNSUPPORTED_FIELD_TYPE", "KART80082", "E", "", 40000, "");

	public LogMsg TRACE_REST_CONVERTER_UNSUPPORTED_FIELD_TYPE(String typeName)
	{
		return new LogMsg(LMD_TRACE_REST_CONVERTER_UNSUPPORTED_FIELD_TYPE,new Object[]{ typeName });
	}

	 LogMsgDef LMD_TRACE_REST_LOCKED = new LogMsgDef(m_msgBundle, "TRACE_REST_LOCKED", "KART80083", "I", "", 20000, "");

	public LogMsg TRACE_REST_LOCKED(String userId, String storageDeviceId, int sessionId)
	{
		// User, device, then the boxed session id.
		return new LogMsg(LMD_TRACE_REST_LOCKED,new Object[]{ userId, storageDeviceId, Integer.valueOf(sessionId) });
	}

	 LogMsgDef LMD_TRACE_REST_MONITOR_POOL_START = new LogMsgDef(m_msgBundle, "TRACE_REST_MONITOR_POOL_START", "KART80084", "I", "", 20000, "");

	public LogMsg TRACE_REST_MONITOR_POOL_START()
	{
		return new LogMsg(LMD_TRACE_REST_MONITOR_POOL_START,null);
	}

	 LogMsgDef LMD_TRACE_REST_MONITOR_POOL_STOP = new LogMsgDef(m_msgBundle, "TRACE_REST_MONITOR_POOL_STOP", "KART80085", "I", "", 20000, "");

	public LogMsg TRACE_REST_MONITOR_POOL_STOP()
	{
		return new LogMsg(LMD_TRACE_REST_MONITOR_POOL_STOP,null);
	}

	 LogMsgDef LMD_TRACE_REST_SESSION_DISCARD_BY_CHANGE_PASSWORD = new LogMsgDef(m_msgBundle, "TRACE_REST_SESSION_DISCARD_BY_CHANGE_PASSWORD", "KART80086", "I", "", 20000, "");

	public LogMsg TRACE_REST_SESSION_DISCARD_BY_CHANGE_PASSWORD(String sessionIds)
	{
		return new LogMsg(LMD_TRACE_REST_SESSION_DISCARD_BY_CHANGE_PASSWORD,new Object[]{ sessionIds });
	}

	 LogMsgDef LMD_TRACE_REST_SESSION_TIMEOUT = new LogMsgDef(m_msgBundle, "TRACE_REST_SESSION_TIMEOUT", "KART80087", "I", "", 20000, "");

	public LogMsg TRACE_REST_SESSION_TIMEOUT(String sessionId)
	{
		return new LogMsg(LMD_TRACE_REST_SESSION_TIMEOUT,new Object[]{ sessionId });
	}

	 LogMsgDef LMD_TRACE_REST_UNLOCKED = new LogMsgDef(m_msgBundle, "TRACE_REST_UNLOCKED", "KART80088", "I", "", 20000, "");

	public LogMsg TRACE_REST_UNLOCKED(String userId, String storageDeviceId, int sessionId)
	{
		return new LogMsg(LMD_TRACE_REST_UNLOCKED,new Object[]{ userId, storageDeviceId, Integer.valueOf(sessionId) });
	}

	 LogMsgDef LMD_TRACE_REST_UNLOCKED_WITHOUT_SESSION = new LogMsgDef(m_msgBundle, "TRACE_REST_UNLOCKED_WITHOUT_SESSION", "KART80089", "I", "", 20000, "");

	public LogMsg TRACE_REST_UNLOCKED_WITHOUT_SESSION(String userId, String storageDeviceId)
	{
		return new LogMsg(LMD_TRACE_REST_UNLOCKED_WITHOUT_SESSION,new Object[]{ userId, storageDeviceId });
	}

	 LogMsgDef LMD_TRACE_REST_VALIDATOR_INVALID_FIELD_TYPE = new LogMsgDef(m_msgBundle, "TRACE_REST_VALIDATOR_INVALID_FIELD_TYPE", "KART80090", "E", "", 40000, "");

	public LogMsg TRACE_REST_VALIDATOR_INVALID_FIELD_TYPE(String actualType, String expectedType)
	{
		return new LogMsg(LMD_TRACE_REST_VALIDATOR_INVALID_FIELD_TYPE,new Object[]{ actualType, expectedType });
	}

	 LogMsgDef LMD_TRACE_RMI_LOWER_NODE_ERROR = new LogMsgDef(m_msgBundle, "TRACE_RMI_LOWER_NODE_ERROR", "KART80091", "E", "", 40000, "");

	public LogMsg TRACE_RMI_LOWER_NODE_ERROR(String errorInfo)
	{
		return new LogMsg(LMD_TRACE_RMI_LOWER_NODE_ERROR,new Object[]{ errorInfo });
	}

	 LogMsgDef LMD_TRACE_STACKTRACE_INFO = new LogMsgDef(m_msgBundle, "TRACE_STACKTRACE_INFO", "KART80092", "I", "", 20000, "");

	public LogMsg TRACE_STACKTRACE_INFO(String stackTrace)
	{
		return new LogMsg(LMD_TRACE_STACKTRACE_INFO,new Object[]{ stackTrace });
	}

	 LogMsgDef LMD_TRACE_START_DB_TRANSACTION = new LogMsgDef(m_msgBundle, "TRACE_START_DB_TRANSACTION", "KART80093", "I", "", 20000, "");

	public LogMsg TRACE_START_DB_TRANSACTION()
	{
		return new LogMsg(LMD_TRACE_START_DB_TRANSACTION,null);
	}

	 LogMsgDef LMD_TRACE_START_DEVICE_ACCESS = new LogMsgDef(m_msgBundle, "TRACE_START_DEVICE_ACCESS", "KART80094", "I", "", 20000, "");

	public LogMsg TRACE_START_DEVICE_ACCESS(String deviceType, String accessInfo)
	{
		return new LogMsg(LMD_TRACE_START_DEVICE_ACCESS,new Object[]{ deviceType, accessInfo });
	}

	 LogMsgDef LMD_TRACE_START_DEVICE_ACCESS_TRACE = new LogMsgDef(m_msgBundle, "TRACE_START_DEVICE_ACCESS_TRACE", "KART80095", "T", "", 5000, "");

	public LogMsg TRACE_START_DEVICE_ACCESS_TRACE(String deviceType, String accessInfo)
	{
		// Same arguments as TRACE_START_DEVICE_ACCESS but kind T.
		return new LogMsg(LMD_TRACE_START_DEVICE_ACCESS_TRACE,new Object[]{ deviceType, accessInfo });
	}

	 LogMsgDef LMD_TRACE_VERSION_INFORMATION = new LogMsgDef(m_msgBundle, "TRACE_VERSION_INFORMATION", "KART80096", "I", "", 20000, "");

	public LogMsg TRACE_VERSION_INFORMATION(String productName, String apiVersion)
	{
		// productName, then apiVersion.
		return new LogMsg(LMD_TRACE_VERSION_INFORMATION,new Object[]{ productName, apiVersion });
	}
}
