/*
 * Stores an audit syslog setting made of a transport type, a location and a detail-output flag.
 * All three are fixed by the protected constructor and only read afterwards. Because the class is
 * abstract and package-private, only subclasses in this package can create it.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiSupportVersionModel;

abstract class RmiInterfaceAbstractAuditSyslogSetting extends RmiSupportVersionModel {

    protected RmiInterfaceAbstractAuditSyslogSetting(short transportType,
                                                     String address,
                                                     boolean bDetailOutput) {
        super();

        this.transportType = transportType;
        // The address argument is kept as location without a null check.
        this.location = address;
        this.detailOutput = bDetailOutput;
    }


    public short getTransportType() {
        return this.transportType;
    }

    public String getLocation() {
        return this.location;
    }

    public boolean getDetailOutput() {
        return this.detailOutput;
    }

    private final short transportType;
    private final String location;
    private final boolean detailOutput;
}
