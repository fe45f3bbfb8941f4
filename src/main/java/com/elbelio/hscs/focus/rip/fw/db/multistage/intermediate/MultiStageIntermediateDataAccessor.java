/*
 * Base for intermediate data accessors, holding the extension name, the entity classes, the closed
 * flag and the notifier. Callers run init and then setup. close sends the close notification only
 * once and then marks the accessor closed. declareReuse clears the flag so the factory can hand
 * out a cached, closed instance again.
 */
package com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageIntermediateDataFacadeNotifier;
import com.elbelio.hscs.focus.rip.fw.rest.base.MessageUtil;

import java.util.List;

abstract class MultiStageIntermediateDataAccessor implements IMultiStageIntermediateDataAccessor {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(MultiStageIntermediateDataAccessor.class);

	protected static final LogMsg START_MSG = MessageUtil.START_TRACE_MSG;
	protected static final LogMsg END_MSG = MessageUtil.END_TRACE_MSG;

	protected List<Class<?>> entities;

	protected String extentionName;

	/**
	 * Checked by init, setup and the getters; once the accessor is closed they go to Assert.fail
	 * until declareReuse resets the flag.
	 */
	protected boolean isClosed = false;

	private IMultiStageIntermediateDataFacadeNotifier intermediateDataFacadeNotifier;

	protected MultiStageIntermediateDataAccessor(String extentionName) {
		this.extentionName = extentionName;
	}

	void declareReuse() {
		this.isClosed = false;
	}

	@Override
	public void init(List<Class<?>> entities) throws RipException {
		final String METHOD_NAME = "init";
		logger.beginMethod(METHOD_NAME);

		if (isClosed) {
			Assert.fail();
		}
		this.entities = entities;

		logger.put(METHOD_NAME, END_MSG);
	}

	@Override
	public void setup(IMultiStageIntermediateDataFacadeNotifier intermediateDataFacadeNotifier) {
		if (isClosed) {
			Assert.fail();
		}
		this.intermediateDataFacadeNotifier = intermediateDataFacadeNotifier;
	}

	public String getExtentionName() {
		if (isClosed) {
			Assert.fail();
		}
		return extentionName;
	}

	@Override
	public List<Class<?>> getEntities() {
		if (isClosed) {
			Assert.fail();
		}
		return entities;
	}

	@Override
	public void close() throws RipException {
		final String METHOD_NAME = "close";
		logger.put(METHOD_NAME, START_MSG);

		if (isClosed) {
			logger.put(METHOD_NAME, END_MSG);
			return;
		}
		this.intermediateDataFacadeNotifier.notifyAccessorClosed(this.extentionName);
		isClosed = true;

		logger.put(METHOD_NAME, END_MSG);
	}
}
