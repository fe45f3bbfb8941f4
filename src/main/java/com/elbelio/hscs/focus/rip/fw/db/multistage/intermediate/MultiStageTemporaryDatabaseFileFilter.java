/*
 * Accepts files whose names start with the main database name, ignoring case, except the main file
 * itself; for Main it keeps Main but accepts main.Temporary.
 */
package com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate;

import java.io.File;
import java.io.FileFilter;

class MultiStageTemporaryDatabaseFileFilter implements FileFilter {

	private String mainDbName;

	MultiStageTemporaryDatabaseFileFilter(String mainDbName) {
		this.mainDbName = mainDbName;
	}

	@Override
	public boolean accept(File pathname) {
		if (pathname.getName().toLowerCase().startsWith(this.mainDbName.toLowerCase())) {
			// メインのDBファイル自体は対象外
			if (pathname.getName().equalsIgnoreCase(this.mainDbName)) {
				return false;
			}
			return true;
		} else {
			return false;
		}
	}

}
