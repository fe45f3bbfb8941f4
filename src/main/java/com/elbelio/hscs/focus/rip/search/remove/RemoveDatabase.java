/*
 * Deletes one storage's refresh data from the search database in three passes that run in a fixed
 * order. Each pass opens a fresh in-memory accessor over every refresh table plus the refresh
 * status table, keyed by the storage's device ID. Each pass merges with a rule carrying a
 * different adjuster: RemoveDatabaseAdjuster deletes the storage's records,
 * RearrangeDatabaseAdjuster rearranges what remains, and VacuumDatabaseAdjuster runs with
 * unneeded-area recovery turned on. Each accessor is closed before the next is opened, so a later
 * pass works on the result of the earlier merge.
 */
package com.elbelio.hscs.focus.rip.search.remove;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.IMultiStageIntermediateDataAccessor;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.MultiStageIntermediateDataCachingMethod;
import com.elbelio.hscs.focus.rip.fw.db.multistage.merger.MultiStageDatabaseMergeRule;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.RefreshStatusEntity;
import com.elbelio.hscs.focus.rip.search.rearrange.RearrangeDatabaseAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * リフレッシュデータ削除処理クラス
 */
public class RemoveDatabase
{
	/** ロガー */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemoveDatabase.class);

	/**
	 * リフレッシュデータを削除する
	 * @param srip SRIPマネージャコンテキスト
	 * @param storageEntity ストレージエンティティ
	 * @throws RipException
	 */
	public static void removeDatabase(SearchRipManagerContext srip, StorageEntity storageEntity) throws RipException {
		final String METHOD_NAME = "removeDatabase";
		logger.beginMethod(METHOD_NAME);
		try {
			// The storage's device ID selects which database the accessors open, and the same
			// value is used for all three passes.
			String extentionName = storageEntity.getDevId();
			List<Class<?>> deleteEntityList = new ArrayList<Class<?>>();
			deleteEntityList.addAll(RefreshTable.getAllTableClass());
			// The refresh status table is added to the list so that the accessor can also delete
			// the storage's refresh status records.
			deleteEntityList.add(RefreshStatusEntity.class);

			// 情報を削除する
			try (IMultiStageIntermediateDataAccessor iMultiStageIntermediateDataAccessor = srip.getSearchDatabaseFacade().openAccessor(extentionName, deleteEntityList, MultiStageIntermediateDataCachingMethod.MEMORY)) {
				// DB更新ルール作成
				MultiStageDatabaseMergeRule multiStageDatabaseMergeRule = new MultiStageDatabaseMergeRule();
				// DB調整処理設定
				multiStageDatabaseMergeRule.setAdjuster(new RemoveDatabaseAdjuster(storageEntity));
				// DB更新(DB調整処理により指定ストレージ情報削除)
				srip.getSearchDatabaseFacade().merge(iMultiStageIntermediateDataAccessor, multiStageDatabaseMergeRule);
			}

			// 再編
			try (IMultiStageIntermediateDataAccessor iMultiStageIntermediateDataAccessor = srip.getSearchDatabaseFacade().openAccessor(extentionName, deleteEntityList, MultiStageIntermediateDataCachingMethod.MEMORY)) {

				// DB更新ルール作成
				MultiStageDatabaseMergeRule multiStageDatabaseMergeRule = new MultiStageDatabaseMergeRule();
				// DB調整処理設定
				multiStageDatabaseMergeRule.setAdjuster(new RearrangeDatabaseAdjuster(srip));
				// DB更新(DB調整処理により再編)
				srip.getSearchDatabaseFacade().merge(iMultiStageIntermediateDataAccessor, multiStageDatabaseMergeRule);
			}

			// 圧縮
			try (IMultiStageIntermediateDataAccessor iMultiStageIntermediateDataAccessor = srip.getSearchDatabaseFacade().openAccessor(extentionName, deleteEntityList, MultiStageIntermediateDataCachingMethod.MEMORY)) {

				// DB更新ルール作成
				MultiStageDatabaseMergeRule multiStageDatabaseMergeRule = new MultiStageDatabaseMergeRule();
				// DB調整処理設定
				multiStageDatabaseMergeRule.setAdjuster(new VacuumDatabaseAdjuster());
				// 不要領域の回収を指定
				multiStageDatabaseMergeRule.setShouldRecoveryUnnecessaryArea(true);
				// DB更新
				srip.getSearchDatabaseFacade().merge(iMultiStageIntermediateDataAccessor, multiStageDatabaseMergeRule);
			}
		} catch(DbException ex) {
			// 例外処理
			String stackTrace = ExceptionUtils.getStackTrace(ex);
			// A DbException is logged and rethrown, so the caller learns that deletion,
			// rearranging or compaction failed. RipException still propagates.
			logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
			// The original exception is rethrown unchanged after its stack trace is logged.
			throw ex;
		} finally {
			// The end of the method is logged in finally, whether the passes finish or throw.
			logger.endMethod(METHOD_NAME);
		}
	}
}
