/*
 * Receives storage event notifications and hands each one to a performer chosen from the event's
 * type, ignoring events that have no performer. One instance lives in a static field.
 * createInstance must run once, with the controller and environment that every performer is given,
 * before getInstance returns anything but null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.listener;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.RaidManagerController;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.listener.StorageEventContent;
import com.elbelio.hscs.focus.rip.dmn.listener.StorageEventListener;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

/**
 * 
 * このクラスはDMNからの通知を受け取るリスナークラス実装です。
 *
 */
public class RaidManagerListener extends StorageEventListener {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RaidManagerListener.class);
	
	private static RaidManagerListener instance;
	private RaidManagerController rmController;
	private RaidManagerEnv env;
	
	public static void createInstance(RaidManagerController rmController, RaidManagerEnv env) {
		// A second call goes to Assert.fail instead of replacing the instance that already holds
		// its controller.
		if (instance != null) {
			Assert.fail();
		}
		instance = new RaidManagerListener(rmController, env);
	}

	public static RaidManagerListener getInstance() {
		return instance;
	}
	
	private RaidManagerListener(RaidManagerController rmController, RaidManagerEnv env) {
		this.rmController = rmController;
		this.env = env;
	}
	@Override
	public void perform(StorageEventContent eventContent) throws RipException {
		String METHOD_NAME = "perform";
		logger.beginMethod(METHOD_NAME);

		// The factory returns null for unhandled event types, so such events do nothing between
		// the begin and end log calls.
		RaidManagerPerformer performer = RaidManagerPerformerFactory.createInstance(rmController, env, eventContent);
		if (performer != null) {
			performer.perform();
		}
		
		logger.endMethod(METHOD_NAME);
	}
}
