/*
 * Holds intermediate multi-stage data in memory, keeping one entity list per entity class in a map
 * instead of in storage. write stores the caller's list under its class and replaces any earlier
 * list for that class. read returns that same list. close empties the map before handing over to
 * the superclass close.
 */
package com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MultiStageTemporaryMemoryAccessor extends MultiStageIntermediateDataAccessor {
	// ------------------------------------------------------------------------
	// フィールド変数
	// ------------------------------------------------------------------------
	/** ロガー */
	private static ICommonLogger logger = CommonLoggerFactory
			.getLogger(MultiStageTemporaryMemoryAccessor.class);

	/** エンティティキャッシュ */
	private Map<Class<?>, List<?>> entityCache = new HashMap<Class<?>, List<?>>();

	// ------------------------------------------------------------------------
	// コンストラクタ
	// ------------------------------------------------------------------------
	/**
	 * コンストラクタ
	 * 
	 * @param extentionName
	 *            拡張名
	 */
	MultiStageTemporaryMemoryAccessor(String extentionName) {
		super(extentionName);
	}

	// ------------------------------------------------------------------------
	// パブリックメソッド
	// ------------------------------------------------------------------------
	@Override
	public <E> List<E> read(Class<E> entityType) {

		final String METHOD_NAME = "read";
		logger.put(METHOD_NAME, START_MSG);		

		// Returns null when nothing was written for this class; the cast is unchecked because the
		// map holds lists of any element type.
		List<E> result = (List<E>) entityCache.get(entityType);

		logger.put(METHOD_NAME, END_MSG);	
	
		return result;
	}

	@Override
	public <E extends DatabaseEntity> void write(Class<E> entityType,
			List<E> entities) {

		final String METHOD_NAME = "write";
		logger.put(METHOD_NAME, START_MSG);		

		entityCache.put(entityType, entities);

		logger.put(METHOD_NAME, END_MSG);	

	}

	@Override
	public void close() throws RipException {

		final String METHOD_NAME = "close";
		logger.put(METHOD_NAME, START_MSG);		

		entityCache.clear();
		super.close();

		logger.put(METHOD_NAME, END_MSG);	

	}

}
