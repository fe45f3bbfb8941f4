/*
 * Stores one wwn string under a long key. The key is exposed through the overridden getUk and
 * setUk, the string is marked DbIndex, and both accessor pairs read and write their fields
 * directly.
 */
package com.elbelio.hscs.focus.rip.search.db.model;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbIndex;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;

public class WwnEntity extends DatabaseEntity {
    @DbUnique
    private long uk;
    @DbIndex
    private String wwn;

    @Override
    public long getUk() {
        return uk;
    }

    @Override
    public void setUk(long uk) {
        this.uk = uk;
    }

    public String getWwn() {
        return wwn;
    }

    public void setWwn(String wwn) {
        this.wwn = wwn;
    }
}
