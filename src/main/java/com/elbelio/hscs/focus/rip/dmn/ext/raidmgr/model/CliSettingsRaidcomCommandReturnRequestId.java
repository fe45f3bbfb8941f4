package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * The request ID a raidcom settings command returns when it runs asynchronously ("REQID : n").
 */
public class CliSettingsRaidcomCommandReturnRequestId extends ModelBase implements ICliModel {

    /**
     * Kept as text, as the command status commands take it.
     */
    @CliMapKey("REQID")
    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(final String requestId) {
        // Stored as the text read from the REQID column, with no conversion to a number.
        this.requestId = requestId;
    }
}
