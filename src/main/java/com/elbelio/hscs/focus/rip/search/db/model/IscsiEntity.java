/*
 * Holds one iSCSI name row, which HostIscsiEntity rows point to through iscsiUk.
 */
package com.elbelio.hscs.focus.rip.search.db.model;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbIndex;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;

/**
 * Middle database row for iSCSI information.
 *
 */
public class IscsiEntity extends DatabaseEntity {

    /**
     * Key of this row; unlike the link fields of HostIscsiEntity it has no -1 default, so it reads
     * 0 until setUk is called.
     */
    @DbUnique
    private long uk;

    /**
     * iSCSI name of the host iSCSI.
     */
    @DbIndex
    private String iscsiName;

    @Override
    public long getUk() {
        return uk;
    }

    @Override
    public void setUk(long uk) {
        this.uk = uk;
    }

    public String getIscsiName() {
        return iscsiName;
    }

    public void setIscsiName(String iscsiName) {
        this.iscsiName = iscsiName;
    }

}
