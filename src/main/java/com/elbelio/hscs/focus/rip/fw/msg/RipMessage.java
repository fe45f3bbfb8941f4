package com.elbelio.hscs.focus.rip.fw.msg;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsgDef;
import com.elbelio.hscs.focus.core.fw.cmn.base.MsgBundle;

public class RipMessage {

	private static RipMessage cs_instance = new RipMessage();

	public static RipMessage get() {
		return cs_instance;
	}

	private MsgBundle m_msgBundle = new MsgBundle(
			"com.elbelio.hscs.focus.rip.fw.msg.RipMessageResource",
			this.getClass().getClassLoader());

	//
	// Common
	//
	LogMsgDef LMD_COMMON_UNEXPECTED_ERROR = new LogMsgDef(m_msgBundle,
			"COMMON_UNEXPECTED_ERROR", "KART00000", "E", "", 40000, "");
	public LogMsg COMMON_UNEXPECTED_ERROR() {
		return new LogMsg(LMD_COMMON_UNEXPECTED_ERROR, null);
	}

	LogMsgDef LMD_COMMON_SERVER_BUSY_ERROR = new LogMsgDef(m_msgBundle,
			"COMMON_SERVER_BUSY_ERROR", "KART00002", "E", "", 40000, "");
	public LogMsg COMMON_SERVER_BUSY_ERROR(String info) {
		return new LogMsg(LMD_COMMON_SERVER_BUSY_ERROR, new Object[] { info });
	}

	LogMsgDef LMD_COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO = new LogMsgDef(m_msgBundle,
			"COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO", "KART00003", "E", "", 40000, "");
	public LogMsg COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO() {
		return new LogMsg(LMD_COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO,
				null);
	}

	LogMsgDef LMD_COMMON_DB_UNEXPECTED_ERROR = new LogMsgDef(m_msgBundle,
			"COMMON_DB_UNEXPECTED_ERROR", "KART00004", "E", "", 40000, "");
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
	public LogMsg COMMON_DB_RETRY_ERROR(String maintenanceInformation) {
		return new LogMsg(LMD_COMMON_DB_RETRY_ERROR,
				new Object[] { maintenanceInformation });
	}

	LogMsgDef LMD_COMMON_STORAGE_BUSY_ERROR = new LogMsgDef(m_msgBundle,
			"COMMON_STORAGE_BUSY_ERROR", "KART00007", "E", "", 40000, "");
	public LogMsg COMMON_STORAGE_BUSY_ERROR() {
		return new LogMsg(LMD_COMMON_STORAGE_BUSY_ERROR, null);
	}

	LogMsgDef LMD_COMMON_DB_UNEXPECTED_ERROR_FOR_PHOENIX = new LogMsgDef(m_msgBundle,
			"COMMON_DB_UNEXPECTED_ERROR_FOR_PHOENIX", "KART00008", "E", "", 40000, "");
	public LogMsg COMMON_DB_UNEXPECTED_ERROR_FOR_PHOENIX(String maintenanceInformation) {
		return new LogMsg(LMD_COMMON_DB_UNEXPECTED_ERROR_FOR_PHOENIX,
				new Object[]{maintenanceInformation });
	}
	
	LogMsgDef LMD_COMMON_CREATE_RM_INSTANCE_FAIL_ON_GUM = new LogMsgDef(m_msgBundle,
			"COMMON_CREATE_RM_INSTANCE_FAIL_ON_GUM", "KART00009", "E", "", 40000, "");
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
	public LogMsg INST_COMMON_CMD_SRVTASK_DEL_SUCCESS() {
		return new LogMsg(LMD_INST_COMMON_CMD_SRVTASK_DEL_SUCCESS, null);
	}

	//
	// Instant - Win
	//
	LogMsgDef LMD_INST_REST_WIN_CMD_SRVTASK_REGIST_FAILED = new LogMsgDef(m_msgBundle,
			"INST_REST_WIN_CMD_SRVTASK_REGIST_FAILED", "KART08000", "E", "", 40000, "");
	public LogMsg INST_REST_WIN_CMD_SRVTASK_REGIST_FAILED() {
		return new LogMsg(LMD_INST_REST_WIN_CMD_SRVTASK_REGIST_FAILED, null);
	}

	LogMsgDef LMD_INST_REST_WIN_CMD_SRVTASK_DEL_FAILED = new LogMsgDef(m_msgBundle,
			"INST_REST_WIN_CMD_SRVTASK_DEL_FAILED", "KART08001", "E", "", 40000, "");
	public LogMsg INST_REST_WIN_CMD_SRVTASK_DEL_FAILED() {
		return new LogMsg(LMD_INST_REST_WIN_CMD_SRVTASK_DEL_FAILED, null);
	}


	//
	// Instant - Linux
	//
	LogMsgDef LMD_INST_REST_LIN_CMD_SRVTASK_REGIST_FAILED = new LogMsgDef(m_msgBundle,
			"INST_REST_LIN_CMD_SRVTASK_REGIST_FAILED", "KART09000", "E", "", 40000, "");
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
	public LogMsg INST_REST_LIN_CMD_SRVTASK_DEL_ILLEGAL_ARG() {
		return new LogMsg(LMD_INST_REST_LIN_CMD_SRVTASK_DEL_ILLEGAL_ARG, null);
	}


	// TOP
	LogMsgDef LMD_TOP_INIT_FAILED = new LogMsgDef(m_msgBundle,
			"TOP_INIT_FAILED", "KART10000", "E", "", 40000, "");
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
	public LogMsg FW_REST_VALIDATOR_INVALID_CHARACTER(String paramName,
			String value) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_INVALID_CHARACTER,
				new Object[] { paramName, value });
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_INVALID_MINNUM = new LogMsgDef(
			m_msgBundle, "FW_REST_VALIDATOR_INVALID_MINNUM", "KART20002", "E",
			"", 40000, "");
	public LogMsg FW_REST_VALIDATOR_INVALID_MINNUM(String paramName,
			String value, int minNumber) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_INVALID_MINNUM, new Object[] {
				paramName, value, new Integer(minNumber) });
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_INVALID_MAXNUM = new LogMsgDef(
			m_msgBundle, "FW_REST_VALIDATOR_INVALID_MAXNUM", "KART20003", "E",
			"", 40000, "");
	public LogMsg FW_REST_VALIDATOR_INVALID_MAXNUM(String paramName,
			String value, int maxNumber) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_INVALID_MAXNUM, new Object[] {
				paramName, value, new Integer(maxNumber) });
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_INVALID_MINVALUE = new LogMsgDef(
			m_msgBundle, "FW_REST_VALIDATOR_INVALID_MINVALUE", "KART20004", "E",
			"", 40000, "");
	public LogMsg FW_REST_VALIDATOR_INVALID_MINVALUE(String paramName,
			long value, long minValue) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_INVALID_MINVALUE, new Object[] {
				paramName, new Long(value), new Long(minValue) });
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_INVALID_MAXVALUE = new LogMsgDef(
			m_msgBundle, "FW_REST_VALIDATOR_INVALID_MAXVALUE", "KART20005", "E",
			"", 40000, "");
	public LogMsg FW_REST_VALIDATOR_INVALID_MAXVALUE(String paramName,
			long value, long maxValue) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_INVALID_MAXVALUE, new Object[] {
				paramName, new Long(value), new Long(maxValue) });
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED = new LogMsgDef(
			m_msgBundle, "FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED",
			"KART20008", "E", "", 40000, "");
	public LogMsg FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED() {
		return new LogMsg(
				LMD_FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED, null);
	}

	LogMsgDef LMD_FW_NOT_FOUND = new LogMsgDef(m_msgBundle, "FW_NOT_FOUND",
			"KART20009", "E", "", 40000, "");
	public LogMsg FW_NOT_FOUND(String url) {
		return new LogMsg(LMD_FW_NOT_FOUND, new Object[] { url });
	}

	LogMsgDef LMD_FW_NOT_ACCEPTABLE = new LogMsgDef(m_msgBundle,
			"FW_NOT_ACCEPTABLE", "KART20010", "E", "", 40000, "");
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
	public LogMsg FW_CANNOT_ANALYZE_STORAGE_RESPONSE() {
		return new LogMsg(LMD_FW_CANNOT_ANALYZE_STORAGE_RESPONSE, null);
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_INVALID_COMBINATION = new LogMsgDef(m_msgBundle,
			"FW_REST_VALIDATOR_INVALID_COMBINATION", "KART20016", "E", "", 40000, "");
	public LogMsg FW_REST_VALIDATOR_INVALID_COMBINATION() {
		return new LogMsg(LMD_FW_REST_VALIDATOR_INVALID_COMBINATION, null);
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_INVALID_VALUES_COMBINATION = new LogMsgDef(m_msgBundle,
			"FW_REST_VALIDATOR_INVALID_VALUES_COMBINATION", "KART20017", "E", "", 40000, "");
	public LogMsg FW_REST_VALIDATOR_INVALID_VALUES_COMBINATION(String parameter) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_INVALID_VALUES_COMBINATION,
				new Object[] { parameter });
	}
	LogMsgDef LMD_FW_DB_MIGRATION_NEW_DB_EXISTING = new LogMsgDef(m_msgBundle,
			"FW_DB_MIGRATION_NEW_DB_EXISTING", "KART20018", "E", "", 40000, "");
	public LogMsg FW_DB_MIGRATION_NEW_DB_EXISTING() {
		return new LogMsg(LMD_FW_DB_MIGRATION_NEW_DB_EXISTING, null);
	}
	LogMsgDef LMD_FW_REST_VALIDATOR_UNSPECIFIABLE_PARAMETERS = new LogMsgDef(m_msgBundle,
			"FW_REST_VALIDATOR_UNSPECIFIABLE_PARAMETERS", "KART20019", "E", "", 40000, "");
	public LogMsg FW_REST_VALIDATOR_UNSPECIFIABLE_PARAMETERS(String parameter) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_UNSPECIFIABLE_PARAMETERS,
				new Object[] { parameter });
	}

	// HTTP COMPONENT
	LogMsgDef LMD_FW_HTTP_INITIALIZATION_FAILED = new LogMsgDef(
			m_msgBundle, "FW_HTTP_INITIALIZATION_FAILED",
			"KART20020", "E", "", 40000, "");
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
	public LogMsg FW_COMMUNICATIO_FAILED_FOR_FILE_UPLOAD() {
		return new LogMsg(LMD_FW_COMMUNICATIO_FAILED_FOR_FILE_UPLOAD,null);
	}

	LogMsgDef LMD_FW_EXCEEDS_MAX_UPLOAD_FILE_SIZE = new LogMsgDef(
			m_msgBundle, "FW_EXCEEDS_MAX_UPLOAD_FILE_SIZE",
			"KART20027", "E", "", 40000, "");
	public LogMsg FW_EXCEEDS_MAX_UPLOAD_FILE_SIZE(String maxValue) {
		return new LogMsg(LMD_FW_EXCEEDS_MAX_UPLOAD_FILE_SIZE,
				new Object[] { maxValue });
	}

	LogMsgDef LMD_FW_EXCEEDS_MAX_UPLOAD_REQUEST_DATA_SIZE = new LogMsgDef(
			m_msgBundle, "FW_EXCEEDS_MAX_UPLOAD_REQUEST_DATA_SIZE",
			"KART20028", "E", "", 40000, "");
	public LogMsg FW_EXCEEDS_MAX_UPLOAD_REQUEST_DATA_SIZE(String maxValue) {
		return new LogMsg(LMD_FW_EXCEEDS_MAX_UPLOAD_REQUEST_DATA_SIZE,
				new Object[] { maxValue });
	}

	// REST Validator Error2

	LogMsgDef LMD_FW_REST_VALIDATOR_ARRAY_SAME_VALUE = new LogMsgDef(
			m_msgBundle, "FW_REST_VALIDATOR_ARRAY_SAME_VALUE", "KART20029",
			"E", "", 40000, "");
	public LogMsg FW_REST_VALIDATOR_ARRAY_SAME_VALUE(String paramName) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_ARRAY_SAME_VALUE, new Object[] {
				paramName });
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_ARRAY_LESS_THAN_MIN_NUMBER = new LogMsgDef(
			m_msgBundle, "FW_REST_VALIDATOR_ARRAY_LESS_THAN_MIN_NUMBER", "KART20030",
			"E", "", 40000, "");
	public LogMsg FW_REST_VALIDATOR_ARRAY_LESS_THAN_MIN_NUMBER(String paramName, long number, long minNumber) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_ARRAY_LESS_THAN_MIN_NUMBER,
				new Object[] { paramName, new Long(number), new Long(minNumber) });
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_ARRAY_GREATER_THAN_MAX_NUMBER = new LogMsgDef(
			m_msgBundle, "FW_REST_VALIDATOR_ARRAY_GREATER_THAN_MAX_NUMBER", "KART20031",
			"E", "", 40000, "");
	public LogMsg FW_REST_VALIDATOR_ARRAY_GREATER_THAN_MAX_NUMBER(String paramName, long number, long maxNumber) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_ARRAY_GREATER_THAN_MAX_NUMBER,
				new Object[] { paramName, new Long(number), new Long(maxNumber) });
	}

	LogMsgDef LMD_FW_REST_VALIDATOR_INVALID_CHARACTER_WITHOUT_SPECIFIED_VALUE = new LogMsgDef(
			m_msgBundle, "FW_REST_VALIDATOR_INVALID_CHARACTER_WITHOUT_SPECIFIED_VALUE", "KART20032",
			"E", "", 40000, "");
	public LogMsg FW_REST_VALIDATOR_INVALID_CHARACTER_WITHOUT_SPECIFIED_VALUE(String paramName) {
		return new LogMsg(LMD_FW_REST_VALIDATOR_INVALID_CHARACTER_WITHOUT_SPECIFIED_VALUE,
				new Object[] { paramName });
	}

}
