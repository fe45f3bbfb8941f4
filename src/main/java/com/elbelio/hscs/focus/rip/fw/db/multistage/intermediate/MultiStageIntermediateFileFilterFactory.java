/*
 * Chooses the file filter used to find temporary database files for a caching method.
 */
package com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate;

import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.io.FileFilter;

public class MultiStageIntermediateFileFilterFactory {

	public static FileFilter createInstance(MultiStageIntermediateDataCachingMethod cachingMethod, String mainDbName) {
		switch (cachingMethod) {
		case DB:
			return new MultiStageTemporaryDatabaseFileFilter(mainDbName);

		case MEMORY:
			// Memory caching leaves no files. The facade treats a null filter as a failure.
			return null;

		default:
			throw Assert.unsupported();
		}
	}

	private MultiStageIntermediateFileFilterFactory() {}

}
