/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.sn2.com.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The program's settings. They are read from the properties file named by the system property
 * SN_EnvFile; the file named by SN_EnvFileV, when it exists, overrides single entries of it. The
 * files are read when SJbaseSystemPropertiesManager is initialised, or on the first query.
 */
public class SJcEnvUty {

	/** System property naming the settings file. */
	private static final String ENV_FILE = "SN_EnvFile";
	/** System property naming the file whose entries override those of the settings file. */
	private static final String ENV_FILE_V = "SN_EnvFileV";
	/** Base directory of the common files. */
	private static final String CMN_BASE_PATH = "Cmn_BasePath";

	private static Properties properties;

	private SJcEnvUty() {
	}

	/**
	 * (Re)reads the settings from the files the system properties SN_EnvFile and SN_EnvFileV name.
	 * A file that is not named or does not exist contributes nothing.
	 *
	 * @throws IOException when a named, existing file cannot be read
	 */
	public static synchronized void load() throws IOException {
		Properties loaded = new Properties();
		read(System.getProperty(ENV_FILE), loaded);
		read(System.getProperty(ENV_FILE_V), loaded);
		properties = loaded;
	}

	private static void read(String fileName, Properties into) throws IOException {
		if (fileName == null) {
			return;
		}
		File file = new File(fileName);
		if (!file.isFile()) {
			return;
		}
		try (InputStream in = new FileInputStream(file)) {
			into.load(in);
		}
	}

	private static synchronized Properties properties() {
		if (properties == null) {
			try {
				load();
			} catch (IOException e) {
				throw new IllegalStateException("cannot read the settings file: " + e.getMessage(), e);
			}
		}
		return properties;
	}

	/**
	 * @param key setting name
	 * @return its value, or null when it is not set
	 */
	public static String getProperty(String key) {
		return properties().getProperty(key);
	}

	/**
	 * @param key setting name
	 * @param defaultValue value answered when the setting is not set
	 */
	public static String getProperty(String key, String defaultValue) {
		return properties().getProperty(key, defaultValue);
	}

	/**
	 * Base directory of the common files, ending with a file separator so that relative paths can
	 * be appended: the system property Cmn_BasePath, or the setting of that name when the system
	 * property is not set; null when neither is.
	 */
	public static String getCmnBasePath() {
		String path = System.getProperty(CMN_BASE_PATH);
		if (path == null) {
			path = getProperty(CMN_BASE_PATH);
		}
		if (path == null) {
			return null;
		}
		return (path.endsWith("/") || path.endsWith(File.separator)) ? path : path + File.separator;
	}
}
