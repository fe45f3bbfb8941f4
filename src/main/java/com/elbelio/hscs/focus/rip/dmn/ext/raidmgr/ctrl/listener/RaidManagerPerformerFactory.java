/*
 * Chooses the performer for a storage event from its type alone. Only CHANGING_MASTER_CTL has one,
 * built with the event's storage entity; every other type yields null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.listener;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.RaidManagerController;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.listener.EventType;
import com.elbelio.hscs.focus.rip.dmn.listener.StorageEventContent;

public class RaidManagerPerformerFactory {
	private RaidManagerPerformerFactory() { }

	public static RaidManagerPerformer createInstance(
			RaidManagerController rmController, RaidManagerEnv env, StorageEventContent eventContent) {
		RaidManagerPerformer performer = null;
		EventType eventType = eventContent.getEventType();
		// A null event type makes this switch throw NullPointerException.
		switch (eventType) {
		case CHANGING_MASTER_CTL:
			performer = new RaidManagerPerformerForChangingMasterCtl(
					rmController, env, eventContent.getStorage());
			break;
		default:
			return null;
		}
		return performer;
	}
}
