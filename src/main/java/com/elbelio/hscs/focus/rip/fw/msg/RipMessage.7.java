package com.elbelio.hscs.focus.rip.fw.msg;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsgDef;
import com.elbelio.hscs.focus.core.fw.cmn.base.MsgBundle;

/**
 * Builds trace and log messages. Each message definition is created
 * against a shared resource bundle, and a factory method wraps the
 * definition with the values to be logged.
 */
public class RipMessage
{
	private MsgBundle	m_msgBundle	= new MsgBundle("com.elbelio.hscs.focus.rip.fw.msg.RipMessageResource",this.getClass().getClassLoader());

	 LogMsgDef LMD_TRACE_DEBUG = new LogMsgDef(m_msgBundle, "TRACE_DEBUG", "KART80002", "D", "", 10000, "");

	public LogMsg TRACE_DEBUG(String debugInfo)
	{
		return new LogMsg(LMD_TRACE_DEBUG,new Object[]{ debugInfo });
	}

	 LogMsgDef LMD_TRACE_EXCEPTION = new LogMsgDef(m_msgBundle, "TRACE_EXCEPTION", "KART80003", "E", "", 40000, "");

	public LogMsg TRACE_EXCEPTION(String stackTrace)
	{
		return new LogMsg(LMD_TRACE_EXCEPTION,new Object[]{ stackTrace });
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

}
