/*
 * Orders VirtualStorage results by ascending virtual storage device ID, using the natural
 * compareTo of that ID.
 */
package com.elbelio.hscs.focus.rip.rest.handler.virtualStorage.model;

import com.elbelio.hscs.focus.rip.rest.model.v1.VirtualStorage;

import java.util.Comparator;

/**
 * VIRTUAL STORAGE 問合せ結果ソート用Comparatorクラス
 *
 */
public class VirtualStorageComparator implements Comparator<VirtualStorage> {
	@Override
	public int compare(VirtualStorage o1, VirtualStorage o2) {
    	// If o1's device ID is null, this call throws NullPointerException.
    	return o1.getVirtualStorageDeviceId().compareTo(o2.getVirtualStorageDeviceId());
	}
}
