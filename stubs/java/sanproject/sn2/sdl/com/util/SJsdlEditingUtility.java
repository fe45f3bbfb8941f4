/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.sn2.sdl.com.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import sanproject.sn2.com.utility.SJcSecureUty;
import sanproject.sn2.sdl.com.SJsdlException;
import sanproject.sn2.sdl.com.data.SJsdlUnitData;

/**
 * Reads and edits the storage device list, the file {Cmn_DataPath}/sdl/StorageDeviceList.dat
 * (Cmn_DataPath is a system property). Each line describes one storage system as three
 * tab-separated columns: unit ID, user ID and the user's secret encrypted with
 * {@link SJcSecureUty}. Empty lines and lines starting with '#' are kept but carry no entry.
 * A missing file is an empty list.
 */
public class SJsdlEditingUtility {

	private static final String COLUMN_SEPARATOR = "\t";

	private SJsdlEditingUtility() {
	}

	/**
	 * @return the storage systems of the list, in file order
	 * @throws SJsdlException when the file cannot be read
	 */
	public static synchronized List<SJsdlUnitData> getSystemInfoList() throws SJsdlException {
		List<SJsdlUnitData> units = new ArrayList<SJsdlUnitData>();
		for (String line : readLines()) {
			String[] columns = columns(line);
			if (columns != null) {
				units.add(new SJsdlUnitData(columns[0], columns[1]));
			}
		}
		return units;
	}

	/**
	 * Replaces the secret of the entry with the given unit ID and user ID.
	 *
	 * @throws SJsdlException when the list has no such entry or the file cannot be read or written
	 */
	public static synchronized void editSystemUserInfo(String unitID, String userID, String secret)
			throws SJsdlException {
		List<String> lines = readLines();
		boolean edited = false;
		for (int i = 0; i < lines.size() && !edited; i++) {
			String[] columns = columns(lines.get(i));
			if (columns != null && columns[0].equals(unitID) && columns[1].equals(userID)) {
				lines.set(i, unitID + COLUMN_SEPARATOR + userID + COLUMN_SEPARATOR + SJcSecureUty.encryptStrToStr(secret));
				edited = true;
			}
		}
		if (!edited) {
			throw new SJsdlException("SDL0003", "The storage device list has no entry for unit " + unitID
					+ " and user " + userID + ".", "Register the storage system in the storage device list.", null);
		}
		File file = listFile();
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new SJsdlException("SDL0002", "The storage device list " + file + " cannot be written.",
					"Check the access rights of the file and the free space of the disk.", e);
		}
	}

	private static File listFile() {
		String dataPath = System.getProperty("Cmn_DataPath");
		return new File(new File(dataPath == null ? "." : dataPath, "sdl"), "StorageDeviceList.dat");
	}

	private static List<String> readLines() throws SJsdlException {
		File file = listFile();
		if (!file.exists()) {
			return new ArrayList<String>();
		}
		try {
			return new ArrayList<String>(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new SJsdlException("SDL0001", "The storage device list " + file + " cannot be read.",
					"Check the access rights of the file.", e);
		}
	}

	/** @return unit ID, user ID and secret of an entry line, or null for a line without entry */
	private static String[] columns(String line) {
		if (line.isEmpty() || line.startsWith("#")) {
			return null;
		}
		String[] columns = line.split(COLUMN_SEPARATOR, -1);
		return (columns.length >= 3) ? columns : null;
	}
}
