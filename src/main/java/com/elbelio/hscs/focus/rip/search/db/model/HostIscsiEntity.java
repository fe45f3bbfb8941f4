/*
 * Holds one row that pairs a HostGroupEntity with an IscsiEntity by storing their uk values. It
 * also keeps the storage device ID, the host iSCSI ID and the nickname given to that pairing. The
 * accessors only read and write fields, and the setters apply no checks, so the caller must keep
 * the references consistent.
 */
package com.elbelio.hscs.focus.rip.search.db.model;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbIndex;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;

/**
 * Middle database row for host iSCSI information.
 *
 */
public class HostIscsiEntity extends DatabaseEntity {

    /**
     * Key of this row; getUk and setUk override the DatabaseEntity accessors, so code holding a
     * DatabaseEntity reaches this field.
     */
    @DbUnique
    private long uk;

    /**
     * Reference to {@link HostGroupEntity}.
     */
    @DbIndex
    private long hostGroupUk = -1;

    /**
     * Reference to {@link IscsiEntity}.
     */
    @DbIndex
    private long iscsiUk = -1;

    @DbIndex
    private String storageDeviceId;

    /**
     * Nickname of the host iSCSI.
     */
    private String iscsiNickname;

    /**
     * Host iSCSI ID.
     */
    @DbIndex
    private String hostIscsiId;

    @Override
    public long getUk() {
        return uk;
    }

    @Override
    public void setUk(long uk) {
        this.uk = uk;
    }

    /**
     * Returns -1, not the long default 0, until setHostGroupUk is called; getIscsiUk behaves the
     * same way.
     */
    public long getHostGroupUk() {
        return hostGroupUk;
    }

    public void setHostGroupUk(long hostGroupUk) {
        this.hostGroupUk = hostGroupUk;
    }

    public long getIscsiUk() {
        return iscsiUk;
    }

    public void setIscsiUk(long iscsiUk) {
        this.iscsiUk = iscsiUk;
    }

    public String getIscsiNickname() {
        return iscsiNickname;
    }

    public void setIscsiNickname(String iscsiNickname) {
        this.iscsiNickname = iscsiNickname;
    }

    public String getHostIscsiId() {
        return hostIscsiId;
    }

    public void setHostIscsiId(String hostIscsiId) {
        this.hostIscsiId = hostIscsiId;
    }

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }
}
