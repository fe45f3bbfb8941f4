/*
 * Persistent entity carrying a unique key plus two free-form string fields, with plain accessors
 * and no logic of its own.
 */
package com.elbelio.hscs.focus.rip.dmn.db.keeper.model;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;

public class TemporaryTableEntity extends DatabaseEntity {
    @DbUnique
    private long uk;
    private String temporaryCodeField;
    private String temporaryDataField;

    @Override
    public long getUk() {
        return uk;
    }

    @Override
    public void setUk(long uk) {
        this.uk = uk;
    }

    public String getTemporaryCodeField() {
        return temporaryCodeField;
    }

    public void setTemporaryCodeField(String temporaryCodeField) {
        this.temporaryCodeField = temporaryCodeField;
    }

    public String getTemporaryDataField() {
        return temporaryDataField;
    }

    public void setTemporaryDataField(String temporaryDataField) {
        this.temporaryDataField = temporaryDataField;
    }
}
