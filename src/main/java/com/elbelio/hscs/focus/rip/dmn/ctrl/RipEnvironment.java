/*
 * Holds the per-storage settings that RipManager reads when it builds and starts its controllers:
 * the storage series, a serial number and one environment object for each subsystem. It has only
 * getters and setters, so a reference that is never set stays null. Values RipManager reads must
 * be set before the manager is constructed or initialized.
 */
package com.elbelio.hscs.focus.rip.dmn.ctrl;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderApiEnv;
import com.elbelio.hscs.focus.rip.dmn.external.base.ExternalEnv;
import com.elbelio.hscs.focus.rip.dmn.job.JobEnv;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.MqEnv;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.publish.PublisherEnv;
import com.elbelio.hscs.focus.rip.dmn.usr.UserEnv;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseEnv;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestEnv;
import com.elbelio.hscs.focus.rip.fw.rest.base.VersionEnv;

public class RipEnvironment {
    /**
     * RipManager.initDb calls equals on this value to decide whether migration runs in R900 mode,
     * so it must be non-null before init.
     */
    private StorageSeries storageSeries;
    /**
     * Stays 0 until setSerialNumber is called.
     */
    private int serialNumber;
    /**
     * RipManager builds its DatabaseController from this and creates the database directory from
     * its getDir value.
     */
    private DatabaseEnv dbEnv;
    /**
     * Passed to the RaidManagerController constructor; the controller is built even when non-root
     * mode later skips its init.
     */
    private RaidManagerEnv raidManagerEnv;
    private RmiApiEnv rmiApiEnv;
    /**
     * Consumed by the JobController that RipManager creates, which also receives that manager's
     * DatabaseController.
     */
    private JobEnv jobEnv;
    private UserEnv userEnv;
    private VersionEnv versionEnv;
    private RestEnv restEnv;
    private ExternalEnv externalEnv;
    private MqEnv mqEnv;
    private PublisherEnv publisherEnv;
    /**
     * Handed to SalamanderClient.init in the last setup step of RipManager.init, just before the
     * context is created.
     */
    private SalamanderApiEnv salamEnv;

    public StorageSeries getStorageSeries() {
        return this.storageSeries;
    }

    public void setStorageSeries(StorageSeries storageSeries) {
        this.storageSeries = storageSeries;
    }

    public int getSerialNumber() {
        return this.serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public DatabaseEnv getDbEnv() {
        return this.dbEnv;
    }

    public void setDbEnv(DatabaseEnv dbEnv) {
        this.dbEnv = dbEnv;
    }

    public RaidManagerEnv getRaidManagerEnv() {
        return this.raidManagerEnv;
    }

    public void setRaidManagerEnv(RaidManagerEnv raidManagerEnv) {
        this.raidManagerEnv = raidManagerEnv;
    }

    public RmiApiEnv getRmiApiEnv() {
        return this.rmiApiEnv;
    }

    public void setRmiApiEnv(RmiApiEnv rmiApiEnv) {
        this.rmiApiEnv = rmiApiEnv;
    }

    public JobEnv getJobEnv() {
        return this.jobEnv;
    }

    public void setJobEnv(JobEnv jobEnv) {
        this.jobEnv = jobEnv;
    }

    public UserEnv getUserEnv() {
        return this.userEnv;
    }

    public void setUserEnv(UserEnv userEnv) {
        this.userEnv = userEnv;
    }

    public VersionEnv getVersionEnv() {
        return this.versionEnv;
    }

    public void setVersionEnv(VersionEnv versionEnv) {
        this.versionEnv = versionEnv;
    }

    public RestEnv getRestEnv() {
        return this.restEnv;
    }

    public void setRestEnv(RestEnv restEnv) {
        this.restEnv = restEnv;
    }

    public ExternalEnv getExternalEnv() {
        return externalEnv;
    }

    public void setExternalEnv(ExternalEnv externalEnv) {
        this.externalEnv = externalEnv;
    }

    public MqEnv getMqEnv() {
        return mqEnv;
    }

    public void setMqEnv(MqEnv mqEnv) {
        this.mqEnv = mqEnv;
    }

    public PublisherEnv getPublisherEnv() {
        return publisherEnv;
    }

    public void setPublisherEnv(PublisherEnv publisherEnv) {
        this.publisherEnv = publisherEnv;
    }

    public SalamanderApiEnv getSalamEnv() {
        return salamEnv;
    }

    public void setSalamEnv(SalamanderApiEnv salamEnv) {
        this.salamEnv = salamEnv;
    }

    @Override
    public String toString() {
        // RipManager.init writes this string to the trace log as its first message.
        return StringUtil.toString(this);
    }
}
