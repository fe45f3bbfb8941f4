package com.elbelio.hscs.focus.rip.dmn.utils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.LineIterator;

/**
 * 
 * A abstract class for file loader.<br>
 * 
 *
 */
public abstract class AbstractFileLoader {

	protected final String filePath;
	protected final String encode;

	/**
	 * 
	 * Instantiates a new file loader.
	 *
	 * @param filePath
	 *            the file path
	 * @param encode
	 *            the encode
	 */
	protected AbstractFileLoader(String filePath, String encode) {
		this.filePath = filePath;
		this.encode = encode;
	}

	/**
	 * 
	 * Load the target file.
	 *
	 * @throws IOException
	 *             the IO exception when the target file load failed
	 */
	public void load() throws IOException {
		File file = new File(this.filePath);
		// The iterator is never closed here, so the file handle stays open until the iterator
		// reaches the end or is collected.
		LineIterator lines = FileUtils.lineIterator(file, this.encode);
		while (lines.hasNext()) {
			String line = lines.nextLine();
			// Lines beginning with "#" are comments and never reach analizeLine; blank lines and
			// lines with leading spaces before "#" are still passed on.
			if (line.startsWith("#")) {
				continue;
			}
			this.analizeLine(line);
		}

	}

	/**
	 * 
	 * Analyze a line.
	 *
	 * @param line
	 *            the line
	 */
	protected abstract void analizeLine(String line);

}
