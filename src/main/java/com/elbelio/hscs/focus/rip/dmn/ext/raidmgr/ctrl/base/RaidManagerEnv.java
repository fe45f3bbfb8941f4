/*
 * Holds the settings for a RAID manager component as one mutable object. These cover directories,
 * text encodings, instance-ID and port ranges, per-controller instance and channel counts, timing
 * and retry values, cache and feature switches, and paths and cipher text for secured connections.
 * Nearly every field has a plain getter and setter that store and return the value with no checks,
 * so whoever fills the object decides the values and whether they agree with each other. The auth
 * file retry count is the one exception: it carries a property annotation with a default and
 * bounds, and it has only a getter.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.base.environment.EnvironmentBase;
import com.elbelio.hscs.focus.rip.fw.base.environment.EnvironmentPropertyInt;

import java.io.File;
import java.util.Date;

/**
 * These PMD suppressions cover the short field names, the large number of accessors and the
 * repeated literals. They silence static analysis only and change no behaviour.
 */
@SuppressWarnings({ "PMD.ShortVariable", "PMD.TooManyMethods", "PMD.AvoidDuplicateLiterals" })
public class RaidManagerEnv extends EnvironmentBase {

    // Directory and charset name for the executables. Both stay null until set, and the setters
    // check neither that the directory exists nor that the encoding names a valid charset.
    private File exeDir;
    private String exeEncoding;

    // Configuration and log directories, plus the charset name used for configuration text. Like
    // every reference field here, they read as null until a setter is called.
    private File confDir;
    private File logDir;
    private String confEncoding;

    private File dicDir;

    private File varDir;

    // Bounds of a range of instance IDs. Each end is stored independently, so nothing stops begin
    // from exceeding end or either end from being negative. Code that walks the range must check
    // this itself.
    private int horcmInstIdBegin;
    private int horcmInstIdEnd;

    // Capacity counts per controller for instances, locks and unlocks. Every int field defaults to
    // 0 until set, so a reader that loops up to one of these, or divides by it, gets zero if the
    // object was never filled.
    private int instancePerInternalDkc;

    private int lockPerInstanceForDkc;
    private int unlockPerInstanceForDkc;
    private int instanceForVdkc;
    private int instanceForLocalCopy;
    private int channelWaitTime;

    // The cache switches are stored as "disable" flags. They default to false, so the caches count
    // as enabled unless a setter sets the flag to true.
    private boolean isDisableLocalCopyCache;
    private boolean isDisableVdckCache;

    private boolean isDebugMode;

    // Like the other counts, this value is stored without a minimum, so 0 or a negative number is
    // kept as given.
    private int channelPerDkc;

    private int execMaxTime;

    private int copyPairInstancePerDkc;

    // This switch defaults to false until setRaidComEnabled(true) is called.
    private boolean isRaidComEnabled;

    private int rmAutomaticUnlock;

    private int vendor;

    // Lower and upper bounds for port numbering. As with the instance ID range, the two ends are
    // set separately and their order is never checked.
    private int numberingPortLower;
    private int numberingPortUpper;

    // Initiator port bounds follow the same rule: each end is stored separately, and lower is not
    // checked against upper.
    private int numInitiatorPortLower;
    private int numInitiatorPortUpper;

    // The last refresh time and the refresh period. The Date is stored by reference as given, so a
    // caller that later changes that Date object also changes what getRefreshingTime returns.
    private Date refreshingTime;
    private int refreshingPeriod;

    // The OpenSSL directory, the certificate base directory and the cipher suite text are all kept
    // exactly as supplied. An empty or null value is not rejected here.
    private File openSSLDir;
    private File certificateFileBaseDir;
    private String raidManagerCipherSuite;

    private String version;

    // Limits on pair counts. Neither field gets a lower or upper bound from this class.
    private int maxPairCountPerInstance;

    private int maxPairCountForPairResyncWithCTG;

    private int remoteInstanceJobWaitTime;

    // Restart retry settings come in count-and-interval pairs, with a long interval and an int
    // count. A count of 0 or a negative interval is stored unchanged.
    private int rmRestartMaxRetryCount;
    private long rmRestartRetryInterval;

    private int restartForChangingTargetMaxRetryCount;
    private long restartForChangingTargetRetryInterval;

    private int remoteSessionKeepInterval;

    private int retryCount;

    // The general retry count and period are separate fields from horccAuthFileRetryCount. Setting
    // one does not affect the other.
    private int retryPeriodMillisec;

    private int threadNumberForStartGeneralInstanceWithDTLS;

    // This string is kept verbatim and stays null until set.
    private String horcmLockPassMod;

    public File getExeDir() {
        return exeDir;
    }

    public void setExeDir(File exeDir) {
        this.exeDir = exeDir;
    }

    public String getExeEncoding() {
        return exeEncoding;
    }

    public void setExeEncoding(String exeEncoding) {
        this.exeEncoding = exeEncoding;
    }

    public File getConfDir() {
        return confDir;
    }

    public void setConfDir(File confDir) {
        this.confDir = confDir;
    }

    public File getLogDir() {
        return logDir;
    }

    public void setLogDir(File logDir) {
        this.logDir = logDir;
    }

    public String getConfEncoding() {
        return confEncoding;
    }

    public void setConfEncoding(String confEncoding) {
        this.confEncoding = confEncoding;
    }

    public File getDicDir() {
        return dicDir;
    }

    public void setDicDir(File dicDir) {
        this.dicDir = dicDir;
    }

    public File getVarDir() {
        return varDir;
    }

    public void setVarDir(File varDir) {
        this.varDir = varDir;
    }

    public int getHorcmInstIdBegin() {
        return horcmInstIdBegin;
    }

    public void setHorcmInstIdBegin(int horcmInstIdBegin) {
        this.horcmInstIdBegin = horcmInstIdBegin;
    }

    public int getHorcmInstIdEnd() {
        return horcmInstIdEnd;
    }

    public void setHorcmInstIdEnd(int horcmInstIdEnd) {
        this.horcmInstIdEnd = horcmInstIdEnd;
    }

    public int getInstancePerInternalDkc() {
        return instancePerInternalDkc;
    }

    public void setInstancePerInternalDkc(int instancePerInternalDkc) {
        this.instancePerInternalDkc = instancePerInternalDkc;
    }

    public int getLockPerInstanceForDkc() {
        return lockPerInstanceForDkc;
    }

    public void setLockPerInstanceForDkc(int lockPerInstanceForDkc) {
        this.lockPerInstanceForDkc = lockPerInstanceForDkc;
    }

    public int getUnlockPerInstanceForDkc() {
        return unlockPerInstanceForDkc;
    }

    public void setUnlockPerInstanceForDkc(int unlockPerInstanceForDkc) {
        this.unlockPerInstanceForDkc = unlockPerInstanceForDkc;
    }

    public int getInstanceForVdkc() {
        return instanceForVdkc;
    }

    public void setInstanceForVdkc(int instanceForVdkc) {
        this.instanceForVdkc = instanceForVdkc;
    }

    public int getInstanceForLocalCopy() {
        return instanceForLocalCopy;
    }

    public void setInstanceForLocalCopy(int instanceForLocalCopy) {
        this.instanceForLocalCopy = instanceForLocalCopy;
    }

    public boolean isDisableLocalCopyCache() {
        return isDisableLocalCopyCache;
    }

    public void setDisableLocalCopyCache(boolean isDisableLocalCopyCache) {
        this.isDisableLocalCopyCache = isDisableLocalCopyCache;
    }

    public boolean isDisableVdckCache() {
        return isDisableVdckCache;
    }

    public void setDisableVdckCache(boolean isDisableVdckCache) {
        this.isDisableVdckCache = isDisableVdckCache;
    }

    public boolean isDebugMode() {
        return isDebugMode;
    }

    public void setDebugMode(boolean isDebugMode) {
        this.isDebugMode = isDebugMode;
    }

    public int getChannelPerDkc() {
        return channelPerDkc;
    }

    public void setChannelPerDkc(int channelPerDkc) {
        this.channelPerDkc = channelPerDkc;
    }

    public int getCopyPairInstancePerDkc() {
        return copyPairInstancePerDkc;
    }

    public void setCopyPairInstancePerDkc(int copyPairInstancePerDkc) {
        this.copyPairInstancePerDkc = copyPairInstancePerDkc;
    }

    public int getChannelWaitTime() {
        return channelWaitTime;
    }

    public void setChannelWaitTime(int channelWaitTime) {
        this.channelWaitTime = channelWaitTime;
    }

    public int getExecMaxTime() {
        return execMaxTime;
    }

    public void setExecMaxTime(int execMaxTime) {
        this.execMaxTime = execMaxTime;
    }

    public boolean isRaidComEnabled() {
        return isRaidComEnabled;
    }

    public void setRaidComEnabled(boolean isRaidComEnabled) {
        this.isRaidComEnabled = isRaidComEnabled;
    }

    public int getRmAutomaticUnlock() {
        return rmAutomaticUnlock;
    }

    public void setRmAutomaticUnlock(int rmAutomaticUnlock) {
        this.rmAutomaticUnlock = rmAutomaticUnlock;
    }

    public int getVendor() {
        return vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }

    public int getNumberingPortLower() {
        return numberingPortLower;
    }

    public void setNumberingPortLower(int numberingPortLower) {
        this.numberingPortLower = numberingPortLower;
    }

    public int getNumberingPortUpper() {
        return numberingPortUpper;
    }

    public void setNumberingPortUpper(int numberingPortUpper) {
        this.numberingPortUpper = numberingPortUpper;
    }

    public int getNumInitiatorPortLower() {
        return numInitiatorPortLower;
    }

    public void setNumInitiatorPortLower(int numInitiatorPortLower) {
        this.numInitiatorPortLower = numInitiatorPortLower;
    }

    public int getNumInitiatorPortUpper() {
        return numInitiatorPortUpper;
    }

    public void setNumInitiatorPortUpper(int numInitiatorPortUpper) {
        this.numInitiatorPortUpper = numInitiatorPortUpper;
    }

    // The text comes entirely from StringUtil.toString applied to this instance, so what it shows
    // depends on that helper rather than on a format defined here.
    @Override
    public String toString() {
        return StringUtil.toString(this);
    }

    public Date getRefreshingTime() {
        return refreshingTime;
    }

    public void setRefreshingTime(Date refreshingTime) {
        this.refreshingTime = refreshingTime;
    }

    public int getRefreshingPeriod() {
        return refreshingPeriod;
    }

    public void setRefreshingPeriod(int refreshingPeriod) {
        this.refreshingPeriod = refreshingPeriod;
    }

    public File getOpenSSLDir() {
        return openSSLDir;
    }

    public void setOpenSSLDir(File openSSLDir) {
        this.openSSLDir = openSSLDir;
    }

    public File getCertificateFileBaseDir() {
        return certificateFileBaseDir;
    }

    public void setCertificateFileBaseDir(File certificateFileBaseDir) {
        this.certificateFileBaseDir = certificateFileBaseDir;
    }

    public String getRaidManagerCipherSuite() {
        return raidManagerCipherSuite;
    }

    public void setRaidManagerCipherSuite(String raidManagerCipherSuite) {
        this.raidManagerCipherSuite = raidManagerCipherSuite;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getMaxPairCountPerInstance() {
        return maxPairCountPerInstance;
    }

    public void setMaxPairCountPerInstance(int maxPairCountPerInstance) {
        this.maxPairCountPerInstance = maxPairCountPerInstance;
    }

    public int getRemoteInstanceJobWaitTime() {
        return remoteInstanceJobWaitTime;
    }

    public void setRemoteInstanceJobWaitTime(int remoteInstanceJobWaitTime) {
        this.remoteInstanceJobWaitTime = remoteInstanceJobWaitTime;
    }

    public int getMaxPairCountForPairResyncWithCTG() {
        return maxPairCountForPairResyncWithCTG;
    }

    public void setMaxPairCountForPairResyncWithCTG(int maxPairCountForPairResyncWithCTG) {
        this.maxPairCountForPairResyncWithCTG = maxPairCountForPairResyncWithCTG;
    }

    public int getRemoteSessionKeepInterval() {
        return remoteSessionKeepInterval;
    }

    public void setRemoteSessionKeepInterval(int remoteSessionKeepInterval) {
        this.remoteSessionKeepInterval = remoteSessionKeepInterval;
    }

    public int getRmRestartMaxRetryCount() {
        return rmRestartMaxRetryCount;
    }

    public void setRmRestartMaxRetryCount(int rmRestartMaxRetryCount) {
        this.rmRestartMaxRetryCount = rmRestartMaxRetryCount;
    }

    public long getRmRestartRetryInterval() {
        return rmRestartRetryInterval;
    }

    public void setRmRestartRetryInterval(long rmRestartRetryInterval) {
        this.rmRestartRetryInterval = rmRestartRetryInterval;
    }

    public int getRestartForChangingTargetMaxRetryCount() {
        return restartForChangingTargetMaxRetryCount;
    }

    public void setRestartForChangingTargetMaxRetryCount(int restartForChangingTargetMaxRetryCount) {
        this.restartForChangingTargetMaxRetryCount = restartForChangingTargetMaxRetryCount;
    }

    public long getRestartForChangingTargetRetryInterval() {
        return restartForChangingTargetRetryInterval;
    }

    public void setRestartForChangingTargetRetryInterval(long restartForChangingTargetRetryInterval) {
        this.restartForChangingTargetRetryInterval = restartForChangingTargetRetryInterval;
    }

    public String getHorcmLockPassMod() {
        return horcmLockPassMod;
    }

    public void setHorcmLockPassMod(String horcmLockPassMod) {
        this.horcmLockPassMod = horcmLockPassMod;
    }

    // Unlike the other fields, this one is declared through an annotation that gives its property
    // key, a default of 2 and a range of 0 to 10. No setter exists and nothing in this class
    // applies the default. If nothing outside assigns the field, it holds the Java default 0, not
    // 2.
    @EnvironmentPropertyInt(property = "raidManager.authFileAccess.retryCount", def = 2, min = 0, max = 10)
    private int horccAuthFileRetryCount;

    // Returns the field as held. No clamping to the annotated range of 0 to 10 happens here.
    public int getHorccAuthFileRetryCount() {
        return horccAuthFileRetryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    // The period is an int, and it is returned exactly as stored by setRetryPeriodMillisec, with
    // no conversion.
    public int getRetryPeriodMillisec() {
        return retryPeriodMillisec;
    }

    public void setRetryPeriodMillisec(int retryPeriodMillisec) {
        this.retryPeriodMillisec = retryPeriodMillisec;
    }

    public int getThreadNumberForStartGeneralInstanceWithDTLS() {
        return threadNumberForStartGeneralInstanceWithDTLS;
    }

    // The parameter name differs from the field name, but the value is stored directly without
    // validation, so a thread count of 0 or less is accepted.
    public void setThreadNumberForStartGeneralInstanceWithDTLS(int threadNumber) {
        this.threadNumberForStartGeneralInstanceWithDTLS = threadNumber;
    }
}
