package com.elbelio.hscs.focus.rip.fw.msg;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsgDef;
import com.elbelio.hscs.focus.core.fw.cmn.base.MsgBundle;

// Log message definitions and the factory methods that build their messages for the DMN and
// REST error cases.
public class RipMessage
{

    //--------------------------------------------------------------------------
    //-- Fields

	private MsgBundle m_msgBundle = new MsgBundle("com.elbelio.hscs.focus.rip.fw.msg.RipMessageResource",
		getClass().getClassLoader());

	// for DMN
	LogMsgDef LMD_DMN_GUM_JSON_API_SYNCHRONIZATION_FAILURE_ERROR =
			new LogMsgDef(m_msgBundle, "DMN_GUM_JSON_API_SYNCHRONIZATION_FAILURE_ERROR",
	      "KART30101", "E", "", 40000, "" );
	public LogMsg DMN_GUM_JSON_API_SYNCHRONIZATION_FAILURE_ERROR()
	{ return new LogMsg(LMD_DMN_GUM_JSON_API_SYNCHRONIZATION_FAILURE_ERROR, null); }

	LogMsgDef LMD_DMN_TIMEMOUT_OR_INTERNAL_ERROR =
			new LogMsgDef(m_msgBundle, "DMN_TIMEMOUT_OR_INTERNAL_ERROR",
	      "KART30102", "E", "", 40000, "" );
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

	// for REST
	LogMsgDef LMD_REST_LOGIN_FAILED =
		new LogMsgDef(m_msgBundle, "REST_LOGIN_FAILED",
	      "KART40002", "E", "", 40000, "" );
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

}
