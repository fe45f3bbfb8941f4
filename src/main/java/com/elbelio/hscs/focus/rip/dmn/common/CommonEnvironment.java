/*
 * Mutable bag of shared settings: deploy path, several directories, two debug flags, product type,
 * REST address and port, system environment, storage scale mode and version environment. Access is
 * only through plain getters and setters with no checks or synchronization. Each field keeps its
 * Java default (null, false or 0) until its setter runs, so the object must be filled in before
 * readers rely on it. CommonEnvironmentHolder stores one instance of it for lookup elsewhere.
 */
package com.elbelio.hscs.focus.rip.dmn.common;

import com.elbelio.hscs.focus.rip.dmn.base.model.ProductType;
import com.elbelio.hscs.focus.rip.dmn.enums.StorageScaleMode;
import com.elbelio.hscs.focus.rip.dmn.version.VersionEnv;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.base.SystemEnvironment;

import java.io.File;

/**
 * holds common environment.
 * 
 */
public class CommonEnvironment {

    private String deployPath;
    private File tmpDir;
    private File dataDir;
    private File restDataDir;
    /**
     * Independent of debugModeForAutomation; each flag is set on its own, and both start false.
     */
    private boolean debugMode;
    private File supervisorDir;
    private File restSbinDir;
    /**
     * Null until setProductType runs; the MApp and SVP flags and the index come from whichever
     * constant is stored.
     */
    private ProductType productType;
    private String restIp;
    /**
     * Stays 0 until set; the setter takes any int, with no range check.
     */
    private int restPort;
    private boolean debugModeForAutomation;
    private SystemEnvironment systemEnv;
    /**
     * StorageScaleMode.getStorageScaleModeByName returns null for an unknown name, and the setter
     * stores such a null unchanged.
     */
    private StorageScaleMode storageScaleMode;
    private VersionEnv versionEnv;

    public String getDeployPath() {
        return deployPath;
    }

    public void setDeployPath(String deployPath) {
        this.deployPath = deployPath;
    }

    public File getTmpDir() {
        return tmpDir;
    }

    public void setTmpDir(File tmpDir) {
        this.tmpDir = tmpDir;
    }

    public File getDataDir() {
        return dataDir;
    }

    public void setDataDir(File dataDir) {
        this.dataDir = dataDir;
    }

    public File getRestDataDir() {
        return restDataDir;
    }

    public void setRestDataDir(File restDataDir) {
        this.restDataDir = restDataDir;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public File getSupervisorDir() {
        return supervisorDir;
    }

    public void setSupervisorDir(File supervisorDir) {
        this.supervisorDir = supervisorDir;
    }

    public File getRestSbinDir() {
        return restSbinDir;
    }

    public void setRestSbinDir(File restSbinDir) {
        this.restSbinDir = restSbinDir;
    }

    public String getRestIp() {
        return restIp;
    }

    public void setRestIp(String restIp) {
        this.restIp = restIp;
    }

    public int getRestPort() {
        return restPort;
    }

    public void setRestPort(int restPort) {
        this.restPort = restPort;
    }

    public boolean isDebugModeForAutomation() {
        return debugModeForAutomation;
    }

    public void setDebugModeForAutomation(boolean debugModeForAutomation) {
        this.debugModeForAutomation = debugModeForAutomation;
    }

    @Override
    public String toString() {
        // Hands formatting of the whole object to StringUtil.toString rather than building the
        // text here.
        return StringUtil.toString(this);
    }

    public SystemEnvironment getSystemEnv() {
        return systemEnv;
    }

    public void setSystemEnv(SystemEnvironment systemEnv) {
    	this.systemEnv = systemEnv;
    }

    public StorageScaleMode getStorageScaleMode() {
        return storageScaleMode;
    }

    public void setStorageScaleMode(StorageScaleMode storageScaleMode) {
        this.storageScaleMode = storageScaleMode;
    }

    public VersionEnv getVersionEnv() {
    	return versionEnv;
    }

    public void setVersionEnv(VersionEnv versionEnv) {
    	this.versionEnv = versionEnv;
    }
}
