/*
 * Storage event payload that carries one GumInfo snapshot from before a change and one from after
 * it, together with the event type and storage entity handed to StorageEventContent.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.listener;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.listener.EventType;
import com.elbelio.hscs.focus.rip.dmn.listener.StorageEventContent;
import com.elbelio.hscs.focus.rip.dmn.usr.GumInfo;

public class GumEvent extends StorageEventContent {
    /**
     * The constructor stores both snapshots as given, without null checks, and they cannot be
     * reassigned afterwards.
     */
    private final GumInfo oldGumInfo;
    private final GumInfo newGumInfo;

    public GumEvent(EventType eventType, StorageEntity storage, GumInfo oldGumInfo, GumInfo newGumInfo) {
        super(eventType, storage);
        this.oldGumInfo = oldGumInfo;
        this.newGumInfo = newGumInfo;
    }

    public GumInfo getOldGumInfo() {
        return this.oldGumInfo;
    }
    
    public GumInfo getNewGumInfo() {
        return this.newGumInfo;
    }
}
