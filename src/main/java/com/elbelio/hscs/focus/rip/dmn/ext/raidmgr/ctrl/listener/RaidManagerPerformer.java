/*
 * Base type for the work triggered by one storage event. It keeps the controller, environment and
 * storage entity handed over by the factory, and each subclass does its work in perform.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.listener;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.RaidManagerController;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

abstract class RaidManagerPerformer {

	protected RaidManagerController rmController;
	protected RaidManagerEnv env;
	protected StorageEntity storage;

	public RaidManagerPerformer(RaidManagerController rmController, RaidManagerEnv env, StorageEntity storage) {
		this.rmController = rmController;
		this.env = env;
		this.storage = storage;
	}
	
	public abstract void perform() throws RipException;

}
