package com.elbelio.hscs.focus.rip.fw.msg;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsgDef;
import com.elbelio.hscs.focus.core.fw.cmn.base.MsgBundle;

// Factory methods that build REST-related log messages, each paired with its message definition.
public class RipMessage
{
	private MsgBundle m_msgBundle = new MsgBundle(
			"com.elbelio.hscs.focus.rip.fw.msg.RipMessageResource",
			this.getClass().getClassLoader());

	LogMsgDef LMD_REST_FAILED_TO_DELETE_STORAGE_IN_REMOTE_SVP = new LogMsgDef(m_msgBundle,
			"REST_FAILED_TO_DELETE_STORAGE_IN_REMOTE_SVP", "KART40092", "E", "",
			40000, "");

	/**
	 * remoteMessage:Object of remote message
	 */
	public LogMsg REST_FAILED_TO_DELETE_STORAGE_IN_REMOTE_SVP(String remoteMessage)
	{
		return new LogMsg(LMD_REST_FAILED_TO_DELETE_STORAGE_IN_REMOTE_SVP,
				new Object[] { remoteMessage });
	}

	LogMsgDef LMD_REST_LDEV_UNDEFINED_NOT_FOUND = new LogMsgDef(m_msgBundle,
			"REST_LDEV_UNDEFINED_NOT_FOUND", "KART40093", "E", "",
			40000, "");

	public LogMsg REST_LDEV_UNDEFINED_NOT_FOUND()
	{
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
		return new LogMsg(LMD_REST_REMOTE_SVP_PROCESS_FAILED,
				new Object[] { messageId, message, cause, solution });
	}

	LogMsgDef LMD_REST_REMOTE_SVP_CONNECTION_FAILED = new LogMsgDef(m_msgBundle,
			"REST_REMOTE_SVP_CONNECTION_FAILED", "KART40098", "E", "",
			40000, "");

	public LogMsg REST_REMOTE_SVP_CONNECTION_FAILED()
	{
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
		return new LogMsg(LMD_REST_STORAGE_ALREADY_EXIST_IN_STORAGE_DEVICE_LIST,
				new Object[] { devId });
	}

	LogMsgDef LMD_REST_STORAGE_MULTI_DKC_DATA_INVALID = new LogMsgDef(m_msgBundle,
			"REST_STORAGE_MULTI_DKC_DATA_INVALID", "KART40101", "E", "",
			40000, "");

	public LogMsg REST_STORAGE_MULTI_DKC_DATA_INVALID()
	{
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
		return new LogMsg(LMD_REST_UNSUPPORTED_OBJECT, new Object[] { objectId, reason });
	}

	LogMsgDef LMD_REST_REMOVE_STORAGE_FAILED_ENVIRONMENT_ERROR = new LogMsgDef(m_msgBundle,
			"REST_REMOVE_STORAGE_FAILED_ENVIRONMENT_ERROR", "KART40116", "E", "",
			40000, "");

	public LogMsg REST_REMOVE_STORAGE_FAILED_ENVIRONMENT_ERROR(String attribute)
	{
		return new LogMsg(LMD_REST_REMOVE_STORAGE_FAILED_ENVIRONMENT_ERROR, new Object[] { attribute });
	}

	LogMsgDef LMD_REST_AUTHENTICATION_LENGTH_ERROR = new LogMsgDef(m_msgBundle,
			"REST_AUTHENTICATION_LENGTH_ERROR", "KART40117", "E", "",
			40000, "");

	public LogMsg REST_AUTHENTICATION_LENGTH_ERROR()
	{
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
		return new LogMsg(LMD_REST_CANNOT_OPERATE_DEFAULT_OBJECT, new Object[] { objectId });
	}

	LogMsgDef LMD_REST_CANNOT_OPERATE_LOCKED_RESOUCE = new LogMsgDef(m_msgBundle,
			"REST_CANNOT_OPERATE_LOCKED_RESOUCE", "KART40122", "E", "",
			40000, "");

	public LogMsg REST_CANNOT_OPERATE_LOCKED_RESOUCE()
	{
		return new LogMsg(LMD_REST_CANNOT_OPERATE_LOCKED_RESOUCE, null);
	}

	LogMsgDef LMD_REST_SAME_USER_JOBS_ARE_IN_A_QUEUE = new LogMsgDef(m_msgBundle,
			"REST_SAME_USER_JOBS_ARE_IN_A_QUEUE", "KART40123", "E", "",
			40000, "");

	public LogMsg REST_SAME_USER_JOBS_ARE_IN_A_QUEUE()
	{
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
		return new LogMsg(LMD_REST_REQ_QUERY_INVALID_WITH_NAME_AND_DETAIL, new Object[] {parameter, information});
	}

	LogMsgDef LMD_REST_REQ_QUERY_INVALID_WITH_NAME = new LogMsgDef(m_msgBundle,
			"REST_REQ_QUERY_INVALID_WITH_NAME", "KART40133", "E", "",
			40000, "");
}
