package com.elbelio.hscs.focus.rip.search.ext.auditLog;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.ObjectResource;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.CnEvent;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.search.updater.async.pool.PoolMonitoringDataHolder;
import com.elbelio.hscs.focus.rip.search.updater.async.pool.enums.PoolMonitoringAuditLogEnum;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Registers resources changed by audit log events to the monitoring data holders.<br />
 *
 */
public class RegistrationMonitor {
	
	/** Logger */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RegistrationMonitor.class);
	
	
	/**
	 * Constructor.
	 */
	private RegistrationMonitor() {
		// The private constructor means this class is used only through its static methods.
		super();
	}
	
	
	/**
	 * Register the target resource ID to the data holder for monitoring.<br />
	 *
	 * @param cnEvent Event data in the change notification message
	 * @param storageDeviceId Storage Device ID
	 * @param tagertObjectType View name
	 * @param objectResource Object resource.
	 */
	public static void registerMonitoringParam(
			CnEvent cnEvent,
			String storageDeviceId,
			String tagertObjectType,
			ObjectResource objectResource) 
	{		
		// Matching is exact and case sensitive, so only the lowercase "pools" view triggers
		// monitoring. Other views are ignored. A null view name makes the switch throw
		// NullPointerException.
		switch (tagertObjectType) {
			case "pools":
				registerPoolMonitoringDataHolder(cnEvent, storageDeviceId, objectResource);
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * Register the target resource ID to the data holder for pool monitoring.<br />
	 *
	 * @param cnEvent Event data in the change notification message
	 * @param storageDeviceId Storage Device ID
	 * @param objectResource Object resource.
	 */
	private static void registerPoolMonitoringDataHolder(
			CnEvent cnEvent,
			String storageDeviceId,
			ObjectResource objectResource) 
	{
		final String METHOD_NAME = "registerPoolMonitoringDataHolder";
		
		// Without a type and an id there is nothing to register, so the method returns quietly
		// with no log.
		if (null == objectResource.getResourceType() || null == objectResource.getObjectId()) {
			return;
		}
		
		try {
			// The view can be "pools" even when this resource is of another type, for example one
			// picked as a special object. Only real pool resources are registered.
			if (!objectResource.getResourceType().equalsIgnoreCase("pools")) {
				return;
			}
			
			PoolMonitoringAuditLogEnum poolMonitoringAuditLog = getMonitoringAuditLog(cnEvent.getFunctionName(), cnEvent.getEventName());
			// Only events listed in PoolMonitoringAuditLogEnum trigger monitoring. Any other pool
			// event is ignored.
			if (null != poolMonitoringAuditLog) {
				PoolObjectIdModel poolObjectIdModel = ResourceUtil.createObjectIdModel(PoolObjectIdModel.class, objectResource.getObjectId());	
				PoolMonitoringDataHolder.getInstance().add(
						storageDeviceId, 
						poolObjectIdModel,
						poolMonitoringAuditLog.getPoolCondition());
			}
		} catch (RestException e) {
			// A failure to register is only logged. It does not stop the param from being returned
			// to the caller.
			LogMsg msg = RipMessage.get().TRACE_EXCEPTION_TRACE(
					ExceptionUtils.getStackTrace(e));
			logger.put(METHOD_NAME, msg);
		}
	}
	
	/**
	 * Get a PoolMonitoringAuditLogEnum instance by the Function name and Event name in an event.<br />
	 *
	 * @param functionName Function name
	 * @param eventName Event name
	 * @return a PoolMonitoringAuditLogEnum instance
	 */
	private static PoolMonitoringAuditLogEnum getMonitoringAuditLog(String functionName, String eventName) {
		// A null name can never match an enum entry, so the method returns early instead of
		// calling equalsIgnoreCase with null.
		if (null == functionName || null == eventName) {
			return null;
		}
		for (PoolMonitoringAuditLogEnum poolMonitoringAuditLogEnum : PoolMonitoringAuditLogEnum.values()) {
			// Both names are compared ignoring case, and the first matching enum constant wins.
			// The order of the enum decides which one is used when entries overlap.
			if (poolMonitoringAuditLogEnum.getFunctionName().equalsIgnoreCase(functionName)
					&& poolMonitoringAuditLogEnum.getEventName().equalsIgnoreCase(eventName)) {
				return poolMonitoringAuditLogEnum;
			}
		}
		return null;
	}
}
