/*
 * Wraps a GeneralInstanceStarter as a BatchExecutor task, building the starter up front.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.general;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.BatchExecutor;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.InstanceParticularConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

class GeneralInstanceStarterTask implements BatchExecutor.ITask {

	private GeneralInstanceStarter instance;

	public GeneralInstanceStarterTask(RaidManagerContext context,
			InstanceParticularConf instanceConf, GeneralInstancePool instancePool,
			StorageEntity storage) {
		instance = new GeneralInstanceStarter(context, instanceConf, instancePool, storage);
	}

	/**
	 * The started instance is discarded here because the starter has already added it to the pool;
	 * any RipException propagates to the executor.
	 */
	@Override
	public void execute() throws RipException {
		this.instance.execute();

	}
}
