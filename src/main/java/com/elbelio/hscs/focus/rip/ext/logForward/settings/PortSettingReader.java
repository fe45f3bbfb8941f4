package com.elbelio.hscs.focus.rip.ext.logForward.settings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 
 * Class for get forward port number
 *
 */
public class PortSettingReader {

	/**
	 * 
	 * Get port number that receive Syslog data.
	 * 
	 * @return port number that receive Syslog data. If the process failed, return -1.
	 * 
	 */
	public static int getPortNum() {
		// The lookup script sits in portmanager under the parent of SN_DataPath.
		String commandPath = PropertyReader.getMappPortNoCommandPath().toString();
		int port = -1;
		ProcessBuilder processBuilder = new ProcessBuilder(commandPath, "MAPPWebServerHttps");
		processBuilder.redirectErrorStream(true);

		Process process = null;
		try {
			process = processBuilder.start();
		} catch (IOException e) {
			return -1;
		}

		InputStream inputStream = process.getInputStream();
		try (BufferedReader bufferdReader = new BufferedReader(new InputStreamReader(inputStream, "ASCII"))) {
			for (String line = bufferdReader.readLine(); line != null; line = bufferdReader.readLine()) {
				// Accepts either a run of digits or -1; the first such line is the result and
				// other lines are printed.
				if (line.matches("([0-9]+|-1)")) { //正規表現
					port = Integer.parseInt(line);
					break;
				}
				System.out.println(line);
			}
		} catch (Exception e) {
			return -1;
		}

		return port;
	}
}
