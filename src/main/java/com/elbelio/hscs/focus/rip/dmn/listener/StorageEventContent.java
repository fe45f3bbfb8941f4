/*
 * Carries one storage event: its type, whose enum name is passed to the base event content, and
 * the storage entity it concerns, both stored as given.
 */
package com.elbelio.hscs.focus.rip.dmn.listener;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.listener.EventContent;

public class StorageEventContent extends EventContent {
	
	protected EventType eventType;
	
	protected StorageEntity storage;
	
	public StorageEventContent(EventType eventType, StorageEntity storage) {
		super(eventType.name());
		
		this.eventType = eventType;
		this.storage = storage;
	}
	
	public EventType getEventType() {
		return eventType;
	}
	
	public StorageEntity getStorage() {
		return storage;
	}
}
