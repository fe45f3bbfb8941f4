/*
 * Base storage listener whose perform does nothing, so subclasses override it only when they react
 * to events.
 */
package com.elbelio.hscs.focus.rip.dmn.listener;

import com.elbelio.hscs.focus.rip.dmn.base.IStorageEventListener;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

public abstract class StorageEventListener implements IStorageEventListener {
	
	@Override
	public void perform(StorageEventContent eventContent) throws RipException {
		
	}

}
