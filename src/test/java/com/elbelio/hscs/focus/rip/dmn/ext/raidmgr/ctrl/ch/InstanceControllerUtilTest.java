package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import static org.junit.Assert.fail;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;

import org.junit.Test;

/**
 * The horcm.conf of the lock life extension instance: its command device addresses come from the
 * multi-port rotation alone.
 */
public class InstanceControllerUtilTest {

	@Test
	public void multiplePortConfigurationFailsWithoutRotation() throws Exception {
		StorageEntity storage = new StorageEntity();
		storage.setModel(StorageModel.R800);
		try {
			InstanceControllerUtil.getHorcmConfMultiplePort(storage);
			fail("a configuration without command device addresses was built");
		} catch (ProcessInvocationException expected) {
			// the storage's series has no multi-port rotation
		}
	}
}
