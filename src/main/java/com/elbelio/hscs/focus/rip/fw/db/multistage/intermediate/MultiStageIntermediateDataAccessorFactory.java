/*
 * Creates intermediate data accessors from a configuration according to its caching method. DB
 * accessors are cached in a static map and reused for the same extension name. Memory accessors
 * are created anew on each call.
 */
package com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate;

import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.HashMap;
import java.util.Map;

public class MultiStageIntermediateDataAccessorFactory {

	/**
	 * Plain HashMap, touched only inside the synchronized getTemporaryDatabaseAccessor; no shown
	 * code removes entries.
	 */
	private static Map<String, MultiStageTemporaryDatabaseAccessor> temporaryDatabaseAccessors =
			new HashMap<String, MultiStageTemporaryDatabaseAccessor>();

	public static IMultiStageIntermediateDataAccessor getInstance(MultiStageIntermediateDataConfiguration conf) {
		MultiStageIntermediateDataCachingMethod cachingMethod = conf.getCachingMethod();

		// A null caching method makes this switch throw NullPointerException.
		switch (cachingMethod) {
		case DB:
			checkConfForDbMethod(conf);
			return getTemporaryDatabaseAccessor(conf);

		case MEMORY:
			checkConfForMemoryMethod(conf);
			return new MultiStageTemporaryMemoryAccessor(conf.getExtentionName());

		default:
			throw Assert.unsupported();
		}
	}

	private static synchronized MultiStageTemporaryDatabaseAccessor getTemporaryDatabaseAccessor(
			MultiStageIntermediateDataConfiguration conf) {
		String extentionName = conf.getExtentionName();
		MultiStageTemporaryDatabaseAccessor accessor = temporaryDatabaseAccessors.get(extentionName);
		
		if (accessor == null) {
			accessor = new MultiStageTemporaryDatabaseAccessor(conf.getDbEnv(), conf.getDbControllerCreator(),
					conf.getMainDbName(), extentionName);
			temporaryDatabaseAccessors.put(extentionName, accessor);
		} else {
			accessor.declareReuse();
		}
		
		return accessor;
	}

	private static void checkConfForDbMethod(MultiStageIntermediateDataConfiguration conf) {
		if (null == conf.getDbEnv() || null == conf.getDbControllerCreator()) {
			Assert.fail();
		}
	}

	private static void checkConfForMemoryMethod(MultiStageIntermediateDataConfiguration conf) {
		// nop
	}

	private MultiStageIntermediateDataAccessorFactory() {};

}
