package com.elbelio.hscs.focus.rip.ext.logForward.settings;

import com.elbelio.hscs.focus.rip.dmn.ext.syslog.ParseUtil;
import com.elbelio.hscs.focus.rip.ext.logForward.LogForwardManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * 
 * Class for reading Property
 *
 */
public class PropertyReader {

	private static final String MAX_QUEUE_SIZE_PROPNAME = "max.queue.size";
	private static final String RETRY_COUNT_PROPNAME = "retry.count";
	private static final String TRANSMISSION_INTERVAL_MS_PROPNAME = "transmission.interval.ms";
	private static final String MAX_MESSAGES_PER_SEND_PROPNAME = "max.messages.per.send";

	private static int MAX_QUEUE_SIZE;
	private static int RETRY_COUNT;
	private static int TRANSMISSION_INTERVAL_MS;
	private static int MAX_MESSAGES_PER_SEND;

	/**
	 * 
	 * Get property and set the value
	 * 
	 * @param model Model of SAN
	 */
	public static void init(LogForwardManager.Model model) {
		Properties properties = new Properties();

		// Defaults are reset on each call, so a missing file or key leaves these values rather
		// than older ones.
		MAX_QUEUE_SIZE = 5000;
		RETRY_COUNT = 5;
		TRANSMISSION_INTERVAL_MS = 1000;
		MAX_MESSAGES_PER_SEND = 400;

		Path propFilePath = getPropFilePath(model);

		// No file is not an error; the defaults above stay in effect.
		if (propFilePath == null || !propFilePath.toFile().exists()) {return;}

		try {
			FileInputStream fileInputStream = new FileInputStream(propFilePath.toFile());
			properties.load(fileInputStream);
			fileInputStream.close();

			// Each value falls back to its current default when the key is absent or not a number.
			MAX_QUEUE_SIZE = ParseUtil.parseInt(properties.getProperty(MAX_QUEUE_SIZE_PROPNAME), MAX_QUEUE_SIZE);
			RETRY_COUNT = ParseUtil.parseInt(properties.getProperty(RETRY_COUNT_PROPNAME), RETRY_COUNT);
			TRANSMISSION_INTERVAL_MS = ParseUtil.parseInt(properties.getProperty(TRANSMISSION_INTERVAL_MS_PROPNAME), TRANSMISSION_INTERVAL_MS);
			MAX_MESSAGES_PER_SEND = ParseUtil.parseInt(properties.getProperty(MAX_MESSAGES_PER_SEND_PROPNAME), MAX_MESSAGES_PER_SEND);

			LogForwardManager.getLogger().info("PropertyReader", "init", "trace", "Property file found. Change the Property.");
		} catch (IOException e) {
			LogForwardManager.getLogger().info("PropertyReader", "init", "trace", "Property file not found", e);
		}
	}

	/**
	 * 
	 * Get path of Property file corresponding to the model 
	 * 
	 * @param model Model of SAN
	 * 
	 * @return Path of Property file
	 */
	private static Path getPropFilePath(LogForwardManager.Model model) {
		Path dataPath = PropertyReader.getDataPath();
		Path returnValue = null;
		switch (model) {
		case HM800:
			returnValue = dataPath.resolve("data/syslogForward/SyslogForward.properties");
			break;
		case RAID800:
		case RAID900:
			// RAID models keep their settings three levels above SN_DataPath, under restapi, not
			// under the data path itself.
			returnValue = dataPath.getParent().getParent().getParent().resolve("restapi/data/SyslogForward/SyslogForward.properties");
			break;
		default :
			break;
		}

		return returnValue;
	}

	/**
	 * Get SN_DataPath property.
	 * 
	 * @return value of SN Data Path
	 */
	public static Path getDataPath() {
		// Reads SN_DataPath on each call, so it follows the value initLogger sets.
		String sn_datapathStr = System.getProperty("SN_DataPath");
		return Paths.get(sn_datapathStr);
	}

	/**
	 * 
	 * Get path of "getMappPortNo.bat"
	 * 
	 * @return path of "getMappPortNo.bat"
	 */
	public static Path getMappPortNoCommandPath() {
		Path basePath = getDataPath();
		Path supervisorPath = basePath.getParent();
		return supervisorPath.resolve("portmanager/getMappPortNo.bat");
	}

	/**
	 * 
	 * Get max queue size.
	 * 
	 * @return max queue size.
	 */
	public static int getMaxQueueSize() {
		return MAX_QUEUE_SIZE;
	}

	/**
	 * 
	 * Get retry count 
	 * 
	 * @return retry count.
	 */
	public static int getRetryCount() {
		return RETRY_COUNT;
	}

	/**
	 * 
	 * Get transmission interval.
	 * 
	 * @return transmission interval.
	 */
	public static int getRetryWaitMs() {
		return TRANSMISSION_INTERVAL_MS;
	}

	/**
	 * 
	 * Get max messages per send.
	 * 
	 * @return max messages per send.
	 */
	public static int getMaxMessagesPerSend() {
		return MAX_MESSAGES_PER_SEND;
	}
}
