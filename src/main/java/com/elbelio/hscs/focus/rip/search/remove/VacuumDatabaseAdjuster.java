/*
 * Adjuster whose adjust only logs entry and exit. Compaction comes from the merge rule that
 * RemoveDatabase builds with unneeded-area recovery turned on, not from any work done here.
 */
package com.elbelio.hscs.focus.rip.search.remove;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.merger.MultiStageDatabaseAdjuster;

/**
 * DB圧縮クラス
 */
public class VacuumDatabaseAdjuster extends MultiStageDatabaseAdjuster
{
	/** ロガー */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(VacuumDatabaseAdjuster.class);

	/**
	 * コンストラクタ
	 */
	public VacuumDatabaseAdjuster() {
		// No state to set up, since the adjuster makes no change of its own.
		super();
	}

	/**
	 * main処理
	 *
	 * @throws RipException
	 */
	@Override
	public void adjust() throws RipException {
		final String METHOD_NAME = "adjust";
		logger.beginMethod(METHOD_NAME);
		try {
			// NOP
		} finally {
			// Entry and exit are still logged, so this pass appears in the trace like the others.
			logger.endMethod(METHOD_NAME);
		}
	}
}
