package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * Parser of the audit syslog test log sending. The request carries no data: the input interface
 * is sent as created, and the apply returns no output.
 */
final class RmiInterfaceSetAuditSyslogSendTestLogParser extends RmiInterfaceParser<RmiDataModel> {

    public RmiInterfaceSetAuditSyslogSendTestLogParser(Class<? extends RmiDataModel> modelType) {
        // Any RmiDataModel type is accepted, since no model data is read. Only getOutputData is
        // overridden.
        super(modelType, new RmiDataModel[0]);
    }

    /**
     * An apply has no output interface, so there is no output data.
     */
    @Override
    public Object getOutputData(Object outputIFObj) {
        return null;
    }
}
