/*
 * Holds the audit syslog settings: transport type, location identifier and the detail-output flag
 * go to the superclass, while this class keeps a primary and a secondary server plus timeout,
 * retry interval and retry count. The five-argument constructor passes to the eight-argument one
 * with null for the last three values, the eight-argument one stores every argument as given, and
 * the no-argument one fills defaults. All fields are final and there are no setters, so values are
 * fixed at construction and read only through the getters.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

/**
 * getAuditSyslogSetting <br>
 */
public final class RmiInterfaceGetAuditSyslogSetting extends RmiInterfaceAbstractAuditSyslogSetting {

    private final RmiInterfaceGetAuditSyslogServer primaryServer;

    private final RmiInterfaceGetAuditSyslogServer secondaryServer;

    private final Short timeout;

    private final Short retryInterval;

    private final Short retryCount;

    /**
     * コンストラクタ.
     * 
     * @param transportType
     *            転送プロトコル
     * @param primaryServer
     *            プライマリサーバ
     * @param secondaryServer
     *            セカンダリサーバ
     * @param location
     *            SYSLOG Identifier
     * @param detailOutput
     *            詳細出力の有効／無効フラグ
     */

    public RmiInterfaceGetAuditSyslogSetting(
            short transportType,
            RmiInterfaceGetAuditSyslogServer primaryServer,
            RmiInterfaceGetAuditSyslogServer secondaryServer,
            String location,
            boolean detailOutput) {
        // Passing null rather than 0 leaves timeout, retry interval and retry count unset, so
        // their getters return null for objects built this way.
        this(transportType, primaryServer, secondaryServer, location, null, null, null,
                detailOutput);
    }

    /**
     * コンストラクタ.
     * 
     * @param transportType
     *            転送プロトコル
     * @param primaryServer
     *            プライマリサーバ
     * @param secondaryServer
     *            セカンダリサーバ
     * @param location
     *            SYSLOG Identifier
     * @param timeout
     *            タイムアウト
     * @param retryInterval
     *            リトライ間隔
     * @param retryCount
     *            リトライ回数
     * @param detailOutput
     *            詳細出力の有効／無効フラグ
     */

    public RmiInterfaceGetAuditSyslogSetting(
            short transportType,
            RmiInterfaceGetAuditSyslogServer primaryServer,
            RmiInterfaceGetAuditSyslogServer secondaryServer,
            String location,
            Short timeout,
            Short retryInterval,
            Short retryCount,
            boolean detailOutput) {
        // Transport type, location and the detail flag are kept by the superclass; no argument is
        // checked for null before it is stored.
        super(transportType, location, detailOutput);
        this.primaryServer = primaryServer;
        this.secondaryServer = secondaryServer;
        this.timeout = timeout;
        this.retryInterval = retryInterval;
        this.retryCount = retryCount;
    }

    /**
     * コンストラクタ. 
     */

    public RmiInterfaceGetAuditSyslogSetting() {
        // Unlike the five-argument form, this gives 0 rather than null for timeout, retry interval
        // and retry count, while both servers stay null.
        super((short) 0, "", false);
        this.primaryServer = null;
        this.secondaryServer = null;
        this.timeout = (short) 0;
        this.retryInterval = (short) 0;
        this.retryCount = (short) 0;
    }

    public RmiInterfaceGetAuditSyslogServer getPrimaryServer() {
        return primaryServer;
    }

    public RmiInterfaceGetAuditSyslogServer getSecondaryServer() {
        return secondaryServer;
    }

    /**
     * May be null, as may the other two Short getters; unboxing a null Short into a short throws
     * NullPointerException.
     */
    public Short getTimeout() {
        return timeout;
    }

    public Short getRetryInterval() {
        return retryInterval;
    }

    public Short getRetryCount() {
        return retryCount;
    }

}
