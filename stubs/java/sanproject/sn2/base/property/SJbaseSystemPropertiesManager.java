/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.sn2.base.property;

import java.io.IOException;
import java.io.UncheckedIOException;

import sanproject.sn2.com.utility.SJcEnvUty;

/**
 * Starts the settings of a program: reads the settings files that the system properties
 * SN_EnvFile and SN_EnvFileV name (see {@link SJcEnvUty}). The system properties must be set
 * before {@link #initialize(int)} is called.
 */
public class SJbaseSystemPropertiesManager {

	/**
	 * Reads the settings files; calling it again reads them anew.
	 *
	 * @param mode kind of start (0 = normal start); the stand-in reads the same files for every kind
	 * @throws UncheckedIOException when a settings file exists but cannot be read
	 */
	public void initialize(int mode) {
		try {
			SJcEnvUty.load();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
