/*
 * Holds one Date exposed as the serverTime property through its getter and setter, whatever the
 * backing field is named.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import java.util.Date;

public class ServerTime extends BodyRootModelBase {

    private Date severTime;

    public Date getServerTime() {
        return severTime;
    }

    public void setServerTime(Date serverTime) {
        this.severTime = serverTime;
    }

}
