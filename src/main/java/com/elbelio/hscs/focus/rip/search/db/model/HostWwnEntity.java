/*
 * Holds one row that pairs a HostGroupEntity with a WwnEntity by storing their uk values. It also
 * keeps the storage device ID, the host WWN ID and the nickname given to that pairing. The
 * accessors only read and write fields, and the setters apply no checks, so the caller must keep
 * the references consistent.
 */
package com.elbelio.hscs.focus.rip.search.db.model;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbIndex;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;

/**
 * Middle database row for host WWN information.
 *
 */

public class HostWwnEntity extends DatabaseEntity {

    /**
     * Key of this row, reached through the getUk and setUk overrides of DatabaseEntity.
     */
    @DbUnique
    private long uk;

    /**
     * Reference to {@link HostGroupEntity}.
     */
    @DbIndex
    private long hostGroupUk = -1;

    /**
     * Reference to {@link WwnEntity}.
     */
    @DbIndex
    private long wwnUk = -1;

    @DbIndex
    private String storageDeviceId;

    /**
     * Nickname of the host WWN.
     */
    private String wwnNickname;

    /**
     * Host WWN ID.
     */
    @DbIndex
    private String hostWwnId;

    @Override
    public long getUk() {
        return uk;
    }

    @Override
    public void setUk(long uk) {
        this.uk = uk;
    }

    public long getHostGroupUk() {
        return hostGroupUk;
    }

    public void setHostGroupUk(long hostGroupUk) {
        this.hostGroupUk = hostGroupUk;
    }

    /**
     * Like hostGroupUk, this returns -1 until setWwnUk is called, so an unlinked reference is
     * never read as 0.
     */
    public long getWwnUk() {
        return wwnUk;
    }

    public void setWwnUk(long wwnUk) {
        this.wwnUk = wwnUk;
    }

    public String getWwnNickname() {
        return wwnNickname;
    }

    public void setWwnNickname(String wwnNickname) {
        this.wwnNickname = wwnNickname;
    }

    public String getHostWwnId() {
        return hostWwnId;
    }

    public void setHostWwnId(String hostWwnId) {
        this.hostWwnId = hostWwnId;
    }

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }
}
