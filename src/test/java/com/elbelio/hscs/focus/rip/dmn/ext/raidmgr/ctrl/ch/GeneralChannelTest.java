package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import static org.junit.Assert.assertFalse;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

import org.junit.Test;

/** A channel in use while its storage's instances are stopped, as a communication mode change stops them. */
public class GeneralChannelTest {

	@Test
	public void aChannelClosesWhileTheStorageIsLocked() throws Exception {
		ChannelInfo info = new ChannelInfo();
		RaidManagerInstance instance = new RaidManagerInstance();
		GeneralChannel channel = new GeneralChannel(info, null, instance);
		// ChannelManager holds the storage's lock while it waits for the instances in use to be released
		synchronized (info) {
			Thread close = new Thread(() -> {
				try {
					channel.close();
				} catch (RipException e) {
					throw new IllegalStateException(e);
				}
			});
			close.start();
			close.join(5000);
			assertFalse("the closed channel's instance is still in use", instance.isUsed());
		}
	}
}
