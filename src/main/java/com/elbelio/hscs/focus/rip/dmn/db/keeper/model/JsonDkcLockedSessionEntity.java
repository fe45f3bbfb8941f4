/*
 * Persistent entity holding a unique key and one string. JsonDkcLockedSession wraps it and keeps
 * an encoded token in communicationString, and both accessor pairs only read and write their
 * fields.
 */
package com.elbelio.hscs.focus.rip.dmn.db.keeper.model;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;

public class JsonDkcLockedSessionEntity extends DatabaseEntity {
	@DbUnique
	private long                              uk;
    private String communicationString;

	public long getUk() {
		return uk;
	}
	public void setUk(long uk) {
		this.uk = uk;
	}

	public String getCommunicationString() {
        return communicationString;
    }
    public void setCommunicationString(String communicationString) {
        this.communicationString = communicationString;
    }
}
