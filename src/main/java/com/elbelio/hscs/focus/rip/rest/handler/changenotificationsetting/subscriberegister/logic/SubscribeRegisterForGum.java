package com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.SubscriberReceiveEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CtlType;
import com.elbelio.hscs.focus.rip.dmn.ext.constant.RestChangeNotificationConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestChangeNotificationSetting;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.logic.base.SubscribeRegisterBase;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.util.SubscribeRegisterDbUtils;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.util.SubscribeRestConnectionUtils;
import com.elbelio.hscs.focus.rip.rest.model.v1.ChangeNotificationSetting;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * SubscribeRegisterForGum.java is the process used internally by SubscribeRegisterFactory.
 * It is used for SVP-less storage device types.
 * It will inherit SubscribeRegisterBase object.
 * Retrieves the setting information of the PublisherID in Gum1 and Gum2,
 * and registers the Publisher in Gum1 and Gum2.
 * 
 *
 */
public class SubscribeRegisterForGum extends SubscribeRegisterBase {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(SubscribeRegisterForGum.class);

	/**
	 * Subscribe Server&#39;s IP address(REST access destination)
	 */
	private String targetIpAddress = null;

	/**
	 * Standby-side CTL Subscribe Server&#39;s IP address
	 */
	private String standbyIpAddress = null;

	/**
	 * Subscribe Server CTL (CTL1, CTL2)
	 */
	private String targetCtl = null;

	/**
	 * Standby-side CTL (CTL1, CTL2)
	 */
	private String standbyCtl = null;

	/**
	 * Constructor. Instances are generated only in SubscribeRegisterFactory.
	 * 
	 * @param rip RipManagerContext
	 * @param auth Authentication
	 */
	public SubscribeRegisterForGum(RipManagerContext rip, Authentication auth) {
		super(rip, auth);
		// Any target CTL other than CTL1 (case ignored), including an unknown name, is treated as
		// CTL2, so Gum2 becomes the target and Gum1 the standby.
		if (auth.getStorage().getTargetCtl().equalsIgnoreCase(CtlType.CTL1.getDisplayName())) {
			this.targetIpAddress = auth.getStorage().getGum1Ip();
			this.standbyIpAddress = auth.getStorage().getGum2Ip();
			this.targetCtl = CtlType.CTL1.getDisplayName();
			this.standbyCtl = CtlType.CTL2.getDisplayName();
		} else {
			this.targetIpAddress = auth.getStorage().getGum2Ip();
			this.standbyIpAddress = auth.getStorage().getGum1Ip();
			this.targetCtl = CtlType.CTL2.getDisplayName();
			this.standbyCtl = CtlType.CTL1.getDisplayName();
		}

		final String METHOD_NAME = "SubscribeRegisterForGum";
		// Both IP addresses and CTL names are logged once per instance, which shows which Gum was
		// chosen as target for this request.
		LogMsg log = RipMessage.get().TRACE_MAINTENANCE_INFO("targetIpAddress:" + this.targetIpAddress + " standbyIpAddress:" + this.standbyIpAddress
																	+ " targetCtl:" + this.targetCtl + " standbyCtl:" + this.standbyCtl);
		logger.put(METHOD_NAME,log);
	}

	/**
	 * Method to get PublisherID information registered in REST_CHANGE_NOTIFICATION_SETTING.
	 * 
	 * @param pfRestPort PF REST Port number
	 * @return Setting information of RestChangeNotificationSetting List of PublisherID response
	 * @throws RipException RIP Exception
	 */
	@Override
	protected List<ChangeNotificationSetting> getPublisherRestConnection(Integer pfRestPort) throws RipException {
		final String METHOD_NAME = "getPublisherRestConnection";
		logger.beginMethod(METHOD_NAME);
		List<ChangeNotificationSetting> resultList = new ArrayList<ChangeNotificationSetting>();
		try {
			List<ChangeNotificationSetting> responseList =
				SubscribeRestConnectionUtils.getRestChangeNotificationSetting(auth, targetIpAddress, pfRestPort);
			// Each setting is tagged with the CTL it was read from, so callers can tell Gum1 and
			// Gum2 entries apart in the merged list.
			for (ChangeNotificationSetting changeNotification: responseList) {
				changeNotification.setCtl(targetCtl);
			}
			resultList.addAll(responseList);
			// Target entries come first and standby entries after; a target failure propagates,
			// but a standby failure only yields fewer entries.
			responseList = getStandbyRestServer(pfRestPort);
			resultList.addAll(responseList);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
		return resultList;
	}

	/**
	 * Get the REST API of the Standby side
	 * 
	 * @param pfRestPort PF REST Port number
	 * @return List of RestChangeNotificationSetting
	 */
	private List<ChangeNotificationSetting> getStandbyRestServer(Integer pfRestPort) {
		final String METHOD_NAME = "getStandbyRestServer";
		List<ChangeNotificationSetting> responseList = new ArrayList<ChangeNotificationSetting>();
		// A RipException from the standby Gum is logged and swallowed, and an empty list is
		// returned, so an unreachable standby never fails the read.
		try {
			responseList = SubscribeRestConnectionUtils.getRestChangeNotificationSetting(auth, standbyIpAddress, pfRestPort);
			for (ChangeNotificationSetting changeNotification: responseList) {
				changeNotification.setCtl(standbyCtl);
			}
		} catch (RipException ex) {
			final String stackTrace = ExceptionUtils.getStackTrace(ex);
			logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
		}
		return responseList;
	}

	/**
	 * Registers information in the Subscribe Server.
	 * 
	 * @param pfRestPort PF REST Port number
	 * @return SubscriberReceiveEntity List of SubscribeReceive table registered in DB
	 * @throws RipException RIP Exception
	 */
	@Override
	protected List<SubscriberReceiveEntity> addPublisherRestConnection(Integer pfRestPort) throws RipException {
		final String METHOD_NAME = "addPublisherRestConnection";
		logger.beginMethod(METHOD_NAME);
		List<SubscriberReceiveEntity> resultList = new ArrayList<SubscriberReceiveEntity>();
		try {
			// Registration on the target side
			final RestChangeNotificationSetting response =
				SubscribeRestConnectionUtils.postRestChangeNotificationSetting(rip, auth, targetIpAddress, pfRestPort);
			// Each entity records the CTL it was registered on; removeAllPublisherForGum later
			// uses that CTL to send the delete to the matching Gum.
			final SubscriberReceiveEntity targetSubscriberReceive =
				SubscribeRegisterDbUtils.createSubscriberReceiveEntity(
					auth.getStorage().getUk(), response.getReceiverId(), pfRestPort, targetCtl);
			resultList.add(targetSubscriberReceive);

			// Control module registration of Standby address
			final RestChangeNotificationSetting standbyResponse =
				SubscribeRestConnectionUtils.postRestChangeNotificationSetting(rip, auth, standbyIpAddress, pfRestPort);
			final SubscriberReceiveEntity standbySubscriberReceive =
				SubscribeRegisterDbUtils.createSubscriberReceiveEntity(
					auth.getStorage().getUk(), standbyResponse.getReceiverId(), pfRestPort, standbyCtl);
			resultList.add(standbySubscriberReceive);
		} catch (RipException ex) {
			// Partial failure processing is performed.
			if (resultList.size() == 0) {	// It is execution result of list of SubscriberReceive of addPublisherRestConnection.
				// Nothing was registered in the Subscribe Server, so there is nothing to roll back.
				throw ex;
			} else if (resultList.size() == 1) {
				// Only one registration in Subscribe Server, so it is removed again.
				rollbackAddPublisherRestConnection(pfRestPort, resultList);
				throw ex;
			} else {
				// Both registrations succeeded, so an exception here is unexpected.
				Assert.fail(ex);
			}
		} finally {
			logger.endMethod(METHOD_NAME);
		}
		return resultList;
	}

	/**
	 * Since partial failure process.
	 * Only one registration in Subscribe Server, so it is removed from the Subscribe Server.
	 * Failures are only logged.
	 * @param pfRestPort PF REST Port number
	 * @param subscriberReceiveList List of SubscribeReceive object
	 */
	@Override
	protected void rollbackAddPublisherRestConnection(Integer pfRestPort, List<SubscriberReceiveEntity> subscriberReceiveList) {
		final String METHOD_NAME = "rollbackAddPublisherRestConnection";
		logger.beginMethod(METHOD_NAME);
		try {
			// Logic to remove the place where it was successfully registered
			removeAllPublisherForGum(pfRestPort, subscriberReceiveList);
		} catch (RipException ex) {
			// Rollback errors are only logged, so the caller's original exception is still the one
			// that is rethrown.
			final String stackTrace = ExceptionUtils.getStackTrace(ex);
			final LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
			logger.put(METHOD_NAME, traceMsg);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Delete the information registered in the Subscribe Server.
	 * 
	 * @param pfRestPort PF REST Port number
	 * @param publisherId PublisherID
	 * @throws RipException RIP Exception
	 */
	@Override
	protected void removePublisherRestConnection(Integer pfRestPort, String publisherId)
			throws RipException {
		final String METHOD_NAME = "removePublisherRestConnection";
		logger.beginMethod(METHOD_NAME);
		try {
			// A null publisherId means remove every registration stored in the DB for this
			// storage's UK, not just one.
			if (publisherId != null) {
				removePublisherForGum(pfRestPort, publisherId);
			} else {
				List<SubscriberReceiveEntity> subscriberReceiveList =
						SubscribeRegisterDbUtils.getSubscriberReceiveEntity(rip.getDbCtrl(),
						auth.getStorage().getUk());
				removeAllPublisherForGum(pfRestPort, subscriberReceiveList);
			}
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Removes a REST_CHANGE_NOTIFICATION_SETTING (GUM 1 or GUM 2).
	 * 
	 * @param pfRestPort PF REST Port number
	 * @param publisherId PublisherID
	 * @throws RipException RIP Exception
	 */
	private void removePublisherForGum(final Integer pfRestPort, final String publisherId) throws RipException {
		// Tries the target side first; if the PublisherID does not exist there, deletes it on the standby side.
		try {
			// Only a not-exist error moves the delete to the standby Gum; any other
			// RestCipherProxyException is rethrown, and a standby failure propagates as well.
			SubscribeRestConnectionUtils.deleteRestChangeNotificationSetting(auth, targetIpAddress, pfRestPort, publisherId);	
		} catch (RestCipherProxyException exception) {
			if (SubscribeRestConnectionUtils.isNotExistError(exception)) {
				SubscribeRestConnectionUtils.deleteRestChangeNotificationSetting(auth, standbyIpAddress, pfRestPort, publisherId);	
			} else {
				throw exception;
			}
		}
	}

	/**
	 * Removes the REST_CHANGE_NOTIFICATION_SETTING entries in the given list from the target and standby sides.
	 * Errors with message ID KART_40166 on the standby side are only logged.
	 * 
	 * @param pfRestPort PF REST Port number
	 * @param subscriberReceiveList List of the SubscribeReceive Management Table
	 * @throws RipException RIP Exception
	 */
	private void removeAllPublisherForGum(Integer pfRestPort, List<SubscriberReceiveEntity> subscriberReceiveList) throws RipException {
		final String METHOD_NAME = "removeAllPublisherForGum";
		List<SubscriberReceiveEntity> targetCtlList = new ArrayList<SubscriberReceiveEntity>();
		List<SubscriberReceiveEntity> standbyCtlList = new ArrayList<SubscriberReceiveEntity>();
		for (SubscriberReceiveEntity subscriberReceive: subscriberReceiveList) {
			// Entities whose CTL is null or does not match the target CTL, case ignored, all go to
			// the standby list.
			if (targetCtl.equalsIgnoreCase(subscriberReceive.getCtl())) {
				targetCtlList.add(subscriberReceive);
			} else {
				standbyCtlList.add(subscriberReceive);
			}
		}

		// Removing PublisherID of active side
		SubscribeRestConnectionUtils.removeAllPublisher(auth, targetIpAddress, pfRestPort, targetCtlList);

		// Removes PublisherID of standby side.
		try {
			SubscribeRestConnectionUtils.removeAllPublisher(auth, standbyIpAddress, pfRestPort, standbyCtlList);
		} catch(RipException ex) {
			final String messageId = ex.getMsg().getMsgDef().getMessageID();
			// Only message IDs that start with KART_40166 are tolerated on the standby side; every
			// other standby error is rethrown.
			if (messageId.startsWith(RestChangeNotificationConstants.KART_40166)) {
				final String stackTrace = ExceptionUtils.getStackTrace(ex);
				logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
			} else {
				throw ex;
			}
		}
	}
}
