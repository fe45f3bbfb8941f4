/*
 * Forwards syslog records from a SAN device to a local HTTP log receiver. init maps numeric model
 * and format codes, sets up the shared static logger and the property values, picks the receiver
 * port and creates the queue; addSyslogQueue and flush act only after init has succeeded. Each
 * record is decoded as ASCII, parsed into SyslogData and queued as JSON. flush then starts a
 * LogSender thread if none is running, and that thread drains the queue. finish stops intake and
 * clears the queue.
 */
package com.elbelio.hscs.focus.rip.ext.logForward;

import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.SyslogData;
import com.elbelio.hscs.focus.rip.ext.logForward.settings.PortSettingReader;
import com.elbelio.hscs.focus.rip.ext.logForward.settings.PropertyReader;
import com.elbelio.hscs.focus.rip.ext.logForward.syslog.LogParser;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;

import sanproject.sn2.base.property.SJbaseSystemPropertiesManager;
import sanproject.sn2.com.utility.Logger.inf.SJcLoggerInterface;
import sanproject.sn2.com.utility.SJcLogUty;

/**
 * 
 * Manager class of com.elbelio.hscs.focus.rip.ext.logForward class.
 * Use singleton pattern.
 *
 */
public class LogForwardManager {

	/**
	 * Format of syslog
	 */
	public enum Format {
		RFC3164,
		RFC5424,
	}

	/**
	 * Hardware model of SAN device
	 */
	public enum Model {
		HM800,
		RAID800,
		RAID900,
	}

	/** 
	 * Instance of log manager
	 */
	private static LogForwardManager instance = new LogForwardManager();

	/**
	 * Logger of RIP
	 */
	private static SJcLoggerInterface logger;

	/**
	 * Transfer queue of syslog
	 */
	private LogQueue queue;

	/**
	 * Thread of transfer syslog
	 */
	private Thread th;

	/**
	 * Hardware model specified at manager initialization
	 */
	private Model model;

	/**
	 * Format specified at manager initialization
	 */
	private Format format;

	/**
	 * URL of destination Log Receiver
	 */
	private String url = "/ConfigurationManager/base-services/message-queue";

	/**
	 * Port No of destination Log Receiver
	 */
	private int port = 443;

	/**
	 * Flag of initialization
	 */
	private boolean initialized = false;

	/**
	 * Flag of secure connection
	 */
	private boolean isSecure = true;

	/**
	 * 
	 * Constructor of LogForwardManager
	 */
	private LogForwardManager() {
	}

	/**
	 * 
	 * Get singleton instance of LogForwardManager
	 * 
	 * @return instance of LogForwardManager
	 */
	public static LogForwardManager getInstance() {
		return instance;
	}

	/**
	 * 
	 * Get syslog logger of RIP.
	 * 
	 * @return syslog logger of RIP.
	 */
	public static SJcLoggerInterface getLogger() {
		return logger;
	}

	/**
	 * 
	 * Initialize LogForwarder.
	 * 
	 * @param model - Model of SAN device (0 : HM800, 1 : RAID800, 2 : RAID900).
	 * @param format - Format of syslog (0 : RFC5424, 1 : RFC3164)
	 */
	public void init(int model, int format) {

		// Codes outside 0 to 2 return before the logger is set, so initialized stays false and
		// later calls do nothing.
		if (model == 0) {
			this.model = Model.HM800;
		} else if (model == 1) {
			this.model = Model.RAID800;
		} else if (model == 2) {
			this.model = Model.RAID900;
		} else {
			return;
		}

		// This must run before PropertyReader.init, which logs through getLogger() and locates its
		// file from the SN_DataPath that this step may set. For RAID900 it also sets url, port and
		// isSecure.
		initLogger(this.model);
		PropertyReader.init(this.model);

		// The format codes run in the opposite order to the Format enum (0 is RFC5424), so the
		// enum ordinal cannot be used here.
		if (format == 0) {
			this.format = Format.RFC5424;
		} else if (format == 1) {
			this.format = Format.RFC3164;
		} else {
			// The logger is already set at this point, so the failure can be logged, but
			// initialized stays false.
			logger.error(
					"LogForwardManager",
					"init",
					"end",
					String.format(
							"initialization failed. undefined argument (format = %d).",
							format));
			return;
		}

		logger.info("LogForwardManager", "init", "start", "initialization started");

		switch (this.model) {
		case HM800:
			// Only HM800 asks for a port. A result of -1 keeps the default of 443, while RAID900
			// has already set 9080 in initLogger.
			int portNum = PortSettingReader.getPortNum();
			if (portNum == -1) {
				logger.warn("LogForwardManager", "init", "trace", "port get failed. forward to default port(443)");
			} else {
				port = portNum;
				logger.info("LogForwardManager", "init", "trace", String.format("forward to %d", port));
			}
			break;
		default:
			break;
		}

		// LogQueue reads its maximum size from PropertyReader when it is built, so it must be
		// created after PropertyReader.init.
		queue = new LogQueue();
		if (queue != null) {
			logger.info(
				"LogForwardManager",
				"init",
				"trace",
				String.format("initialized. (model = %s , format = %s", this.model.toString(), this.format, this.toString()));
			logger.info("LogForwardManager", "init", "end", "initialization succeed");
			initialized = true;
		} else {
			logger.error("LogForwardManager", "init", "end", "initialization failed");
		}
	}

	/**
	 * Settings of Logger
	 */
	private void initLogger(Model model) {
		switch (model) {
		case HM800:
			// The base, environment-file and common paths are all derived from the SN_DataPath
			// already in the system properties.
			String snDataPath = System.getProperty("SN_DataPath");
			System.setProperty("SN_DataPath", snDataPath);
			System.setProperty("SN_BasePath", snDataPath);
			System.setProperty("SN_EnvFile", snDataPath + File.separator
					+ "data" + File.separator + "properties" + File.separator
					+ "Startup.properties");
			System.setProperty("SN_EnvFileV", snDataPath + File.separator
					+ "data" + File.separator + "properties" + File.separator
					+ "StartupV.properties");
			System.setProperty("Cmn_BasePath", snDataPath);
			System.setProperty("Cmn_DataPath", snDataPath);

			// Log directory
			System.setProperty("SN_LogPath", "SyslogForward");

			// The system properties above are set before this manager initializes, and only then
			// is SerialNumber read.
			SJbaseSystemPropertiesManager mgr = new SJbaseSystemPropertiesManager();
			mgr.initialize(0);

			// When SerialNumber is absent, the log file becomes Forwarder-0.log.
			String serialNumber = System.getProperty("SerialNumber", "0");

			logger = SJcLogUty.getLogger("Forwarder-" + serialNumber + ".log");

			break;
		case RAID800:
			logger = SJcLogUty.getLogger("Forwarder.log");
			break;
		case RAID900:
			// RAID900 uses a fixed data path, a different URL and a plain connection on 9080.
			// These values overwrite the field defaults.
			System.setProperty("SN_DataPath", "C:\\DKC200\\san\\SN2\\SN2Files\\");
			logger = SJcLogUty.getLogger("Forwarder.log");
			url = "/restapi/base-services/message-queue";
			port = 9080;
			isSecure = false;
			break;
		default:
			break;
		}

	}

	/**
	 * 
	 * Finalize LogForwarder's manager.
	 * 
	 */
	public void finish() {
		// Clearing the flag first makes addSyslogQueue and flush ignore later calls. A running
		// sender leaves its loop once the cleared queue reports size 0.
		initialized = false;
		queue.dispose();
		logger.info("LogForwardManager", "init", "trace",
				"LogForwardanager finalized.");
	}

	/**
	 * 
	 * Add syslog to transfer queue.
	 * 
	 * @param binaryData
	 */
	public void addSyslogQueue(byte[] binaryData) {
		// Data that arrives before init has succeeded is dropped without logging.
		if (!initialized) {
			return;
		}

		String strData = null;

		logger.debug(
				"LogForwardManager",
				"addSyslogQueue",
				"trace",
				"convert start. input binary data = " + binaryData.toString());

		try {
			// The catch only covers a charset name that is not supported, and no bytes are
			// rejected here.
			strData = new String(binaryData, "US-ASCII");
		} catch (UnsupportedEncodingException e) {
			return;
		}

		LogParser logParser = new LogParser(model, format);
		SyslogData syslogData = logParser.parse(strData);
		// A record the parser cannot handle is skipped rather than queued.
		if (syslogData == null) {
			LogForwardManager
					.getLogger()
					.info("LogForwardManager", "addSyslogQueue", "trace",
							"syslogData is null.");
			return;
		}

		try {
			// When the queue is full, enqueue drops the oldest entry to make room.
			queue.enqueue(syslogData.toJsonString());
		} catch (JsonGenerationException e) {
			logger.info("LogForwardManager", "addSyslogQueue", "trace",
					"convert failed", e);
			return;
		} catch (JsonMappingException e) {
			logger.info("LogForwardManager", "addSyslogQueue", "trace",
					"convert failed", e);
			return;
		} catch (IOException e) {
			logger.info("LogForwardManager", "addSyslogQueue", "trace",
					"convert failed", e);
			return;
		}

		// Every queued record triggers flush, so sending begins without a separate call.
		flush();
	}

	/**
	 * Start transferring syslog
	 */
	public synchronized void flush() {
		// flush is synchronized so that two callers cannot both find no live thread and start two
		// senders.
		if (!initialized) {
			return;
		}
		// A live sender keeps taking batches while the queue is not empty, so records queued now
		// are picked up by it.
		if (th != null && th.isAlive()) {
			logger.debug("LogForwardManager", "flush", "end",
					"Sender thread already exist");
			return;
		}
		// The sender gets the current port, security flag and URL, so later changes to these
		// fields do not affect a thread that is already running.
		th = new Thread(new LogSender(queue, port, isSecure, url));
		th.start();
		logger.info("LogForwardManager", "flush", "start",
				"New sender thread started");
	}
}
