/*
 * Singleton that starts and stops the publishing side. init points CnLoggerFactory at
 * Publisher.log and prepares the connection manager, Publisher and data accessor. It then opens
 * all connections, registers a monitor thread for each related storage and starts a daemon status
 * sender thread; failures in these last three steps are logged rather than thrown. close relies on
 * the logger that init sets, and it stops the sender thread, unregisters all monitor threads and
 * deletes all connections.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.top;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.base.NotificationLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.publish.PublishingConnectionManager;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.build.Publisher;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.build.PublisherDataAccessor;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.build.PublisherStatusSenderThread;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

public final class PublisherController {

	private ICnLogger logger;

	private PublisherController() {
	}

	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	private static PublisherController instance = new PublisherController();

	private PublisherStatusSenderThread statusSenderThread = null;

	public static PublisherController getInstance() {
		return instance;
	}

	public void init(RipManagerContext ripContext) {
		final String METHOD_NAME = "init";

		String logFileName = "Publisher.log";
		// Called before getLogger so that this class's logger writes to Publisher.log;
		// SubscriberController makes the same call with Subscriber.log.
		CnLoggerFactory.init(new NotificationLoggerFactory(logFileName));
		this.logger = CnLoggerFactory.getLogger(getClass());

		LogMsg msg = RipMessage.get().TRACE_INIT("Publisher");
		logger.put(METHOD_NAME, msg);

		PublishingConnectionManager.getInstance().init(ripContext);
		Publisher.getInstance();
		// Both register steps below use PublisherDataAccessor, so its init must come first.
		PublisherDataAccessor.getInstance().init(ripContext.getEnv());

		registerPublisher(ripContext);

		registerStatusSenderThread();

		msg = RipMessage.get().TRACE_INIT_COMPLETED("Publisher");
		logger.put(METHOD_NAME, msg);
	}

	public void close() {
		final String METHOD_NAME = "close";

		PublisherDataAccessor accessor = PublisherDataAccessor.getInstance();
		// the sender thread is null when it could not be started
		if (statusSenderThread != null) {
			statusSenderThread.stopProcess(accessor.getMqTcpConnectionTimeout());
		}
		accessor.unregisterMonitorThreadAll();
		// Only a RipException from deleting connections is caught and logged; the monitor threads
		// are already unregistered by then.
		try {
			PublishingConnectionManager.getInstance().deleteAllConnection();
		} catch (RipException e) {
			LogMsg msg = RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e));
			logger.put(METHOD_NAME, msg);
		}
	}

	private void registerPublisher(RipManagerContext ripContext) {
		final String METHOD_NAME = "registerPublisher";
		this.logger.beginMethod(METHOD_NAME);

		try {
			// The inner catch logs a connection failure and still lets the related storages be
			// looked up and registered.
			try {
				PublishingConnectionManager.getInstance().createAllConnection();
			} catch (RipException e) {
				this.logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e)));
			}

			List<StorageInfo> storageInfos = PublishingConnectionManager.getInstance().getRelatedStorages();
			if (storageInfos == null || storageInfos.isEmpty()) {
				return;
			}

			PublisherDataAccessor accesser = PublisherDataAccessor.getInstance();
			for (StorageInfo storageInfo : storageInfos) {
				// Each storage has its own try, so one failed registration is logged and the loop
				// goes on to the next storage.
				try {
					accesser.registerMonitorThreadWithStartMessage(storageInfo.getSerialNumber(), storageInfo.getStorageDeviceId(), storageInfo.getModel());
				} catch (RipException e) {
					LogMsg msg = RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e));
					this.logger.put(METHOD_NAME, msg);
				}
			}
		} catch (RipException e) {
			// Catches a RipException thrown outside the inner tries, such as from
			// getRelatedStorages.
			LogMsg msg = RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e));
			this.logger.put(METHOD_NAME, msg);
		} finally {
			this.logger.endMethod(METHOD_NAME);
		}

	}

	private void registerStatusSenderThread() {
		final String METHOD_NAME = "registerStatusSenderThread";
		this.logger.beginMethod(METHOD_NAME);

		// Any Exception while reading the interval or while creating or starting the thread is
		// caught and logged, and the field is reset to null.
		try {
			statusSenderThread = new PublisherStatusSenderThread(PublisherDataAccessor.getInstance().getEnv().getStatusSendInterval());
			statusSenderThread.setDaemon(true);
			statusSenderThread.start();
		} catch (Exception e) {
			statusSenderThread = null;
			LogMsg msg = RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e));
			this.logger.put(METHOD_NAME, msg);
		} finally {
			this.logger.endMethod(METHOD_NAME);
		}
	}

}
