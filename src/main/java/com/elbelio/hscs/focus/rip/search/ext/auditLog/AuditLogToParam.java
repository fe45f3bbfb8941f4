package com.elbelio.hscs.focus.rip.search.ext.auditLog;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.ObjectResource;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.ChangeNotificationMessage;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.CnEvent;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.ResourceIdContainer;
import com.elbelio.hscs.focus.rip.dmn.upper.function.classlistener.UpperPackageClassListenerParam;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.search.enums.AuditLogObjectType;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Conversion tool from ChangeNotificationMessage into a list of
 * UpperPackageClassListenerParam.<br />
 *
 */
public class AuditLogToParam {

	
	/** Logger */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(AuditLogToParam.class);
	
	
	/**
	 * Returns a list of UpperPackageClassListenerParam converted from
	 * ChangeNotificationMessage.<br />
	 * Returns an empty array if there is no UpperPackageClassListenerParam to
	 * return.<br />
	 * 
	 * @param storage
	 * @param notificationMessage
	 * @return array of UpperPackageClassListenerParam
	 * @throws RipException
	 */
	public static UpperPackageClassListenerParam[] auditLogToParam(
			StorageEntity storage,
			ChangeNotificationMessage notificationMessage)
			throws RipException 
	{
		ArrayList<UpperPackageClassListenerParam> paramList = new ArrayList<UpperPackageClassListenerParam>();
		
		// The event is read again for each resource, so every param produced from one message
		// shares the same CnEvent.
		for (ResourceIdContainer affectedResourceInfo : notificationMessage.getEvent()
				.getAffectedResources()) {
			UpperPackageClassListenerParam param = createParam(storage,
					notificationMessage.getEvent(), affectedResourceInfo);
			// A null param means this resource could not be mapped or its lookup failed. It is
			// skipped so the remaining resources are still converted.
			if (null != param) {
				paramList.add(param);
			}
		}

		// The result array is never null; when there are no affected resources, or every one of
		// them is skipped, the array has length zero.
		return paramList.toArray(new UpperPackageClassListenerParam[paramList
				.size()]);
	}
	
	/**
	 * Create a UpperPackageClassListenerParam object based on the attributes of an AffectedResource object.<br />
	 * In addition, the corresponding resource ID will be registered in the pool monitoring data holder.<br />
	 *
	 * @param storage
	 * @param cnEvent
	 * @param affectedResourceInfo
	 * @return created UpperPackageClassListenerParam object, or null if it cannot be created
	 * @throws RestException
	 */
	private static UpperPackageClassListenerParam createParam(
			StorageEntity storage,
			CnEvent cnEvent,
			ResourceIdContainer affectedResourceInfo) throws RestException
	{
		// Constants
		final String METHOD_NAME = "createParam";
		
		// Variables
		UpperPackageClassListenerParam param = null;
		
		try {
			// The main resource type of the event decides the type for every affected resource. A
			// type that maps to null has no view to update, so the resource is only traced.
			AuditLogObjectType objectResourceType = AuditLogToObject.auditLogToResourceType(cnEvent.getMainResourceType());
			if (null == objectResourceType) {
				LogMsg msg = RipMessage.get()
						.TRACE_MAINTENANCE_TRACE(
								"Failed to update a database of Views Function. (" + affectedResourceInfo.toString() + ")");
				logger.put(METHOD_NAME, msg);
				return null;
			}
			
			// Each affected resource is converted separately. A null result leaves this resource
			// out without failing the whole message.
			ObjectResource objectResource = AuditLogToObject.auditLogToObjectResource(affectedResourceInfo);
			if (null == objectResource) {
				LogMsg msg = RipMessage.get()
						.TRACE_MAINTENANCE_TRACE(
								"Failed to update a database of Views Function. (" + affectedResourceInfo.toString() + ")");
				logger.put(METHOD_NAME, msg);
				return null;
			}
			
			// Get target object type
			TargetObjectTypeUpdater targetObjectTypeUpdater = new TargetObjectTypeUpdater();
			// Special objects can replace the view name of the main type with the resource's own
			// type. The registration below must use the same value that goes into the param.
			String targetObjectType = targetObjectTypeUpdater.updateTargetObjectType(objectResourceType, objectResource);
			
			// Create param
			param = new UpperPackageClassListenerParam();
			param.setStorage(storage);
			param.setTagertObjectType(targetObjectType);
			// The param always holds exactly one resource, even though the setter accepts a list.
			param.setObjectResourceList(Arrays.asList(objectResource));
			
			// Registration happens only after the param is fully built. A RestException thrown
			// here is caught below, and the param already built is then dropped.
			RegistrationMonitor.registerMonitoringParam(cnEvent, storage.getDevId(), targetObjectType, objectResource);
		
		} catch(RestException ex) {
			LogMsg msg = RipMessage.get()
					.TRACE_MAINTENANCE_DEBUG(
							"Failed to update a database of Views Function. (" + affectedResourceInfo.toString() + ")");
			logger.put(METHOD_NAME, msg);
			String stackTrace = ExceptionUtils.getStackTrace(ex);
			logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
			return null;
		}

		return param;
	}
}
