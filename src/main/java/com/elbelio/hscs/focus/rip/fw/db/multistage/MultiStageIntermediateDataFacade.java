/*
 * Hands out accessors for intermediate data and deletes the temporary database files they leave
 * behind. init creates the notifier that openAccessor passes to each accessor, so init must run
 * before the first openAccessor. Accessors using the DB caching method are registered by extension
 * name. When one of them closes, it calls back through the notifier, and
 * receiveAccessorClosedNotification removes it. close closes whatever is still registered, and
 * cleanUp deletes the files that the DB file filter matches for a main database name.
 */
package com.elbelio.hscs.focus.rip.fw.db.multistage;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseEnv;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.IMultiStageIntermediateDataAccessor;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.MultiStageIntermediateDataAccessorFactory;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.MultiStageIntermediateDataCachingMethod;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.MultiStageIntermediateDataConfiguration;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.MultiStageIntermediateFileFilterFactory;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.MessageUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.exception.ExceptionUtils;

class MultiStageIntermediateDataFacade {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(MultiStageIntermediateDataFacade.class);

	private static final LogMsg START_MSG = MessageUtil.START_TRACE_MSG;
	private static final LogMsg END_MSG = MessageUtil.END_TRACE_MSG;

	/**
	 * Holds only DB-method accessors, keyed by extension name. Memory accessors are never stored,
	 * so getAccessor returns null for them and close does not reach them.
	 */
	private Map<String, IMultiStageIntermediateDataAccessor> intermediateDataAccessors =
			new ConcurrentHashMap<String, IMultiStageIntermediateDataAccessor>();

	private IMultiStageIntermediateDataFacadeNotifier intermediateDataFacadeNotifier;

	private DatabaseEnv dbEnv;

	MultiStageIntermediateDataFacade(DatabaseEnv dbEnv) {
		this.dbEnv = dbEnv;
	}

	void init() {
		final String METHOD_NAME = "init";
		logger.beginMethod(METHOD_NAME);

		this.intermediateDataFacadeNotifier = new MultiStageIntermediateDataFacadeNotifier(this);

		logger.endMethod(METHOD_NAME);
	}

	void cleanUp(String mainDbName) {
		final String METHOD_NAME = "cleanUp";
		logger.beginMethod(METHOD_NAME);

		deleteTemporaryFile(mainDbName);

		logger.endMethod(METHOD_NAME);
	}

	private void deleteTemporaryFile(String mainDbName) {
		final String METHOD_NAME = "deleteTemporaryFile";

		// The DB filter selects files whose names begin with mainDbName but are not exactly it;
		// for Main it picks Main.Temporary and keeps Main.
		FileFilter fileFilter =
				MultiStageIntermediateFileFilterFactory.createInstance(MultiStageIntermediateDataCachingMethod.DB,
						mainDbName);
		if (null == fileFilter) {
			throw Assert.fail();
		}
		File dbDir = this.dbEnv.getDir();
		File[] dbFiles = dbDir.listFiles(fileFilter);
		// File.listFiles returns null when the directory does not exist or cannot be read, and
		// that is treated as nothing to delete.
		if (null == dbFiles) {
			return;
		}

		for (File dbFile : dbFiles) {
			// A failed deletion is logged and the loop moves on, so one file that cannot be
			// deleted does not stop the rest from being removed.
			try {
				Files.delete(dbFile.toPath());
			} catch (IOException ioe) {
				String stackTrace = ExceptionUtils.getStackTrace(ioe);
				LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
				logger.put(METHOD_NAME, traceMsg);
				LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Cannot delete file:" + dbFile.getName());
				logger.put(METHOD_NAME, logMsg);
			}
		}
	}

	synchronized IMultiStageIntermediateDataAccessor openAccessor(String extentionName,
			List<Class<?>> entities, MultiStageIntermediateDataConfiguration conf) throws RipException {
		final String METHOD_NAME = "openAccessor";
		logger.put(METHOD_NAME, START_MSG);

		IMultiStageIntermediateDataAccessor accessor = null;

		// 共有しない方式の場合に重複チェック
		if (!canAccessorMultiUsable(conf)) {
			accessor = intermediateDataAccessors.get(extentionName);
			if (accessor != null) {
				Assert.fail();
			}
		}

		// Writes this facade's environment into the caller's configuration when none is set,
		// because the factory's DB check needs a non-null environment.
		if (null == conf.getDbEnv()) {
			conf.setDbEnv(this.dbEnv);
		}

		// For the DB method the factory may return a cached instance for the same extension name,
		// and init and setup then run on it again.
		accessor = MultiStageIntermediateDataAccessorFactory.getInstance(conf);
		accessor.init(entities);
		accessor.setup(this.intermediateDataFacadeNotifier);

		// 共有しない方式の場合に保持
		if (!canAccessorMultiUsable(conf)) {
			intermediateDataAccessors.put(extentionName, accessor);
		}

		logger.put(METHOD_NAME, END_MSG);
		return accessor;
	}

	/**
	 * Only the DB method answers false, which makes its accessors exclusive per extension name. A
	 * null caching method makes the switch throw NullPointerException.
	 */
	private boolean canAccessorMultiUsable(MultiStageIntermediateDataConfiguration conf) {
		MultiStageIntermediateDataCachingMethod cachingMethod = conf.getCachingMethod();
		switch (cachingMethod) {
		case DB:
			return false;

		default:
			return true;
		}
	}

	void receiveAccessorClosedNotification(String extentionName) {
		deleteAccessor(extentionName);
	}

	IMultiStageIntermediateDataAccessor getAccessor(String extentionName) {
		return intermediateDataAccessors.get(extentionName);
	}

	void deleteAccessor(String extentionName) {
		intermediateDataAccessors.remove(extentionName);
	}

	public void close() throws Exception {
		final String METHOD_NAME = "close";
		logger.put(METHOD_NAME, START_MSG);

		// Each accessor's close notifies back and removes itself from this map during the loop.
		// The weakly consistent iterator of ConcurrentHashMap allows that without throwing
		// ConcurrentModificationException.
		for (IMultiStageIntermediateDataAccessor accessor : intermediateDataAccessors.values()) {
			accessor.close();
		}

		logger.put(METHOD_NAME, END_MSG);
	}

}
