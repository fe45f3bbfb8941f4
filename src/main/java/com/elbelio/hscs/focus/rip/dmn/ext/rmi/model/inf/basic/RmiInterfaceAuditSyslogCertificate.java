/*
 * Holds immutable syslog certificate settings: a client certificate path with its password and a
 * root certificate path, each paired with its own boolean flag. The constructor rejects null
 * strings, so no getter returns null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import java.util.Objects;

public final class RmiInterfaceAuditSyslogCertificate {

    public RmiInterfaceAuditSyslogCertificate(boolean bClientCertFile,
                                              String clientCertFile,
                                              String password,
                                              boolean bRootCertFile,
                                              String rootCertFile) {
        super();

        this.bClientCertFile = bClientCertFile;
        // Objects.requireNonNull throws NullPointerException before the object exists, so a null
        // for any of the three strings fails construction.
        this.clientCertFile = Objects.requireNonNull(clientCertFile);
        this.password = Objects.requireNonNull(password);
        // Nothing links a flag to its string, so a flag may be false while the path is non-empty;
        // callers must read the flag separately.
        this.bRootCertFile = bRootCertFile;
        this.rootCertFile = Objects.requireNonNull(rootCertFile);
    }


    public boolean isSetClientCertFile() {
        return this.bClientCertFile;
    }

    public String getClientCertFile() {
        return this.clientCertFile;
    }

    public String getPassword() {
        return this.password;
    }

    public boolean isSetRootCertFile() {
        return this.bRootCertFile;
    }

    public String getRootCertFile() {
        return this.rootCertFile;
    }

    private final boolean bClientCertFile;
    private final String clientCertFile;
    private final String password;
    private final boolean bRootCertFile;
    private final String rootCertFile;
}
