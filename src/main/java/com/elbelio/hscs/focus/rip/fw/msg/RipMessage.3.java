package com.elbelio.hscs.focus.rip.fw.msg;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsgDef;
import com.elbelio.hscs.focus.core.fw.cmn.base.MsgBundle;

/**
 * Defines REST-related log messages, each with its message definition and a
 * factory method that builds the log message with its parameters.
 */
public class RipMessage
{
	private MsgBundle m_msgBundle = new MsgBundle("com.elbelio.hscs.focus.rip.fw.msg.RipMessageResource", this.getClass().getClassLoader());

	LogMsgDef LMD_REST_REQ_QUERY_INVALID_WITH_DETAIL = new LogMsgDef(m_msgBundle, "REST_REQ_QUERY_INVALID_WITH_DETAIL", "KART40044", "E", "", 40000, "");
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
		return new LogMsg(LMD_REST_JOURNAL_JOURNALID_CONFLICT, new Object[] {
				new Integer(journalID) });
	}

	LogMsgDef LMD_REST_REJECTED_API_WITHOUT_ROLE = new LogMsgDef(m_msgBundle, "REST_REJECTED_API_WITHOUT_ROLE", "KART40056", "E", "", 40000, "");
	public LogMsg REST_REJECTED_API_WITHOUT_ROLE() {
		return new LogMsg(LMD_REST_REJECTED_API_WITHOUT_ROLE, null);
	}

	LogMsgDef LMD_REST_HOSTMODE_SET_FAILED = new LogMsgDef(m_msgBundle, "REST_HOSTMODE_SET_FAILED", "KART40057", "E", "", 40000, "");
	public LogMsg REST_HOSTMODE_SET_FAILED(String port, String hostGroupName, String storageMessage, String cciName) {
		return new LogMsg(LMD_REST_HOSTMODE_SET_FAILED, new Object[] {
				port, hostGroupName, storageMessage, cciName });
	}

	LogMsgDef LMD_REST_REMOTE_AUTHORIZATION_INVALID = new LogMsgDef(m_msgBundle, "REST_REMOTE_AUTHORIZATION_INVALID", "KART40058", "E", "", 40000, "");
	public LogMsg REST_REMOTE_AUTHORIZATION_INVALID(String remoteAuthInfo) {
		return new LogMsg(LMD_REST_REMOTE_AUTHORIZATION_INVALID, new Object[] {
				remoteAuthInfo });
	}

	LogMsgDef LMD_REST_REMOTE_AUTHORIZATION_NOT_SPECIFIED = new LogMsgDef(m_msgBundle, "REST_REMOTE_AUTHORIZATION_NOT_SPECIFIED", "KART40059", "E", "", 40000, "");
	public LogMsg REST_REMOTE_AUTHORIZATION_NOT_SPECIFIED() {
		return new LogMsg(LMD_REST_REMOTE_AUTHORIZATION_NOT_SPECIFIED, null);
	}

	LogMsgDef LMD_REST_HOSTMODE_HOSTMODEOPTION_SET_FAILED = new LogMsgDef(m_msgBundle, "REST_HOSTMODE_HOSTMODEOPTION_SET_FAILED", "KART40060", "E", "", 40000, "");
	public LogMsg REST_HOSTMODE_HOSTMODEOPTION_SET_FAILED(String port, String hostGroupName, String storageMessage, String cciName) {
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
		return new LogMsg(LMD_REST_HANDLER_INDICATE_SAME_ARRAY_ATTRIBUTE, new Object[] {
				array });
	}

	LogMsgDef LMD_REST_HANDLER_INVALID_OBJECT_NUMBER = new LogMsgDef(m_msgBundle, "REST_HANDLER_INVALID_OBJECT_NUMBER", "KART40064", "E", "", 40000, "");
	public LogMsg REST_HANDLER_INVALID_OBJECT_NUMBER(String paramName, long number, long maxNumber) {
		return new LogMsg(LMD_REST_HANDLER_INVALID_OBJECT_NUMBER, new Object[] {
				paramName, new Long(number), new Long(maxNumber) });
	}

	LogMsgDef LMD_REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED = new LogMsgDef(m_msgBundle, "REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED", "KART40065", "E", "", 40000, "");
	public LogMsg REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED(String paramName) {
		return new LogMsg(LMD_REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED, new Object[] {
				paramName });
	}

	LogMsgDef LMD_REST_RESTRICTED_IPADDRESS = new LogMsgDef(m_msgBundle, "REST_RESTRICTED_IPADDRESS", "KART40066", "E", "", 40000, "");
	public LogMsg REST_RESTRICTED_IPADDRESS(String ipaddress) {
		return new LogMsg(LMD_REST_RESTRICTED_IPADDRESS, new Object[] { ipaddress });
	}

	LogMsgDef LMD_REST_INVALID_FORMAT_IPADDRESS = new LogMsgDef(m_msgBundle, "REST_INVALID_FORMAT_IPADDRESS", "KART40067", "E", "", 40000, "");
	public LogMsg REST_INVALID_FORMAT_IPADDRESS(String attribute, String value) {
		return new LogMsg(LMD_REST_INVALID_FORMAT_IPADDRESS, new Object[] {
				attribute, value });
	}

	LogMsgDef LMD_REST_PATHGROUPID_CONFLICT = new LogMsgDef(m_msgBundle, "REST_PATHGROUPID_CONFLICT", "KART40068", "E", "", 40000, "");
	public LogMsg REST_PATHGROUPID_CONFLICT(int pathGroupID) {
		return new LogMsg(LMD_REST_PATHGROUPID_CONFLICT, new Object[] { new Integer(
				pathGroupID) });
	}

	LogMsgDef LMD_REST_STORAGE_ID_NOT_FOUND = new LogMsgDef(m_msgBundle, "REST_STORAGE_ID_NOT_FOUND", "KART40069", "E", "", 40000, "");
	public LogMsg REST_STORAGE_ID_NOT_FOUND(String devId) {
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
		return new LogMsg(LMD_REST_COPY_VALUE_ALREADY_USED_WITH_DEVICE_ID, new Object[] {
				ObjectName, value, storageDeviceId });
	}

	LogMsgDef LMD_REST_COPY_COPY_GROUP_CANNOT_CREATED = new LogMsgDef(m_msgBundle, "REST_COPY_COPY_GROUP_CANNOT_CREATED", "KART40082", "E", "", 40000, "");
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
	public LogMsg REST_COPY_FAILED_ADD_COPYGROUP() {
		return new LogMsg(LMD_REST_COPY_FAILED_ADD_COPYGROUP, null);
	}

	LogMsgDef LMD_REST_COPY_CANNOT_OPERATED_SMPL = new LogMsgDef(m_msgBundle, "REST_COPY_CANNOT_OPERATED_SMPL", "KART40086", "E", "", 40000, "");
	public LogMsg REST_COPY_CANNOT_OPERATED_SMPL(String objectId) {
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
		return new LogMsg(LMD_REST_COPY_REMOTE_TARGET_OBJECT_IS_INVALID, new Object[] { objectId });
	}

	LogMsgDef LMD_REST_COPY_INVALID_PARAM_FOR_TARGET_TYPE = new LogMsgDef(m_msgBundle, "REST_COPY_INVALID_PARAM_FOR_TARGET_TYPE", "KART40090", "E", "", 40000, "");
	public LogMsg REST_COPY_INVALID_PARAM_FOR_TARGET_TYPE(String objectId, String attribute) {
		return new LogMsg(LMD_REST_COPY_INVALID_PARAM_FOR_TARGET_TYPE, new Object[] {
				objectId, attribute });
	}

	LogMsgDef LMD_REST_FAILED_TO_CREATE_STORAGE_IN_REMOTE_SVP = new LogMsgDef(m_msgBundle, "REST_FAILED_TO_CREATE_STORAGE_IN_REMOTE_SVP", "KART40091", "E", "", 40000, "");
	public LogMsg REST_FAILED_TO_CREATE_STORAGE_IN_REMOTE_SVP(String remoteMessage) {
		return new LogMsg(LMD_REST_FAILED_TO_CREATE_STORAGE_IN_REMOTE_SVP, new Object[] {
				remoteMessage });
	}

	LogMsgDef LMD_REST_FAILED_TO_DELETE_STORAGE_IN_REMOTE_SVP = new LogMsgDef(m_msgBundle, "REST_FAILED_TO_DELETE_STORAGE_IN_REMOTE_SVP", "KART40092", "E", "", 40000, "");

}
