package com.elbelio.hscs.focus.rip.fw.msg;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsgDef;
import com.elbelio.hscs.focus.core.fw.cmn.base.MsgBundle;

/**
 * Log message definitions and factory methods that build LogMsg objects from the message bundle.
 */
public class RipMessage {
    // Initialized inline so that it is set before the LogMsgDef field initializers below run.
    private MsgBundle m_msgBundle = new MsgBundle("com.elbelio.hscs.focus.rip.fw.msg.RipMessageResource", getClass()
            .getClassLoader());
    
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
        return new LogMsg( LMD_OPR_CMN_PARAM_OUT_OF_RANGE, new Object[]{message0, new Integer(message1), new Integer(message2)} );
    }
    
    LogMsgDef   LMD_OPR_CMN_FILE_EDITING__FAILED = new LogMsgDef(m_msgBundle, "OPR_CMN_FILE_EDITING__FAILED", "KART50064", "E", "", 40000, "");
    public LogMsg OPR_CMN_FILE_EDITING__FAILED(String message) {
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
    
    LogMsgDef   LMD_SEARCH_REFRESH_GET_RM_ERROR = new LogMsgDef(m_msgBundle, "SEARCH_REFRESH_GET_RM_ERROR", "KART60000", "E", "", 40000, "");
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
    public LogMsg SEARCH_DB_NEED_REFRESH_BY_UPGRADING() {
        return new LogMsg( LMD_SEARCH_DB_NEED_REFRESH_BY_UPGRADING, null );
    }
    
    LogMsgDef   LMD_PROXY_TIMEOUT_ERROR = new LogMsgDef(m_msgBundle, "PROXY_TIMEOUT_ERROR", "KART62000", "E", "", 40000, "");
    public LogMsg PROXY_TIMEOUT_ERROR() {
        return new LogMsg( LMD_PROXY_TIMEOUT_ERROR, null );
    }
    
    LogMsgDef   LMD_PROXY_UNEXPECTED_EOF_ERROR = new LogMsgDef(m_msgBundle, "PROXY_UNEXPECTED_EOF_ERROR", "KART62001", "E", "", 40000, "");
    public LogMsg PROXY_UNEXPECTED_EOF_ERROR() {
        return new LogMsg( LMD_PROXY_UNEXPECTED_EOF_ERROR, null );
    }
    
    LogMsgDef   LMD_TRACE_START_FUNCTION = new LogMsgDef(m_msgBundle, "TRACE_START_FUNCTION", "KART80000", "I", "", 20000, "");
    public LogMsg TRACE_START_FUNCTION(String message0, String message1) {
        return new LogMsg( LMD_TRACE_START_FUNCTION, new Object[]{message0, message1} );
    }
    
    LogMsgDef   LMD_TRACE_END_FUNCTION = new LogMsgDef(m_msgBundle, "TRACE_END_FUNCTION", "KART80001", "I", "", 20000, "");
    public LogMsg TRACE_END_FUNCTION(String message) {
        return new LogMsg( LMD_TRACE_END_FUNCTION, new Object[]{message} );
    }
}
