package com.elbelio.hscs.focus.rip.dmn.ext.salam.base;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

/**
* Class for management of Salamander API environment.<br>
*/
public class SalamanderApiEnv {
    
    // Salamander Rest Api Version
    private String salamVersion;
    
    // Salamnader REST Api server IP
    private String salamServerIp;
    
    // Salamander REST Api server listen port
    private int salamServerPort;
    
    // Salamander context path
    private String salamContextPath;
    
    // Whether connection is secure
    private boolean isSalamSecure;

    // Connection timeout
    private int connectionTimeout;
    
    /**
     * Get Salamander API vetsion.
     * @return salamanderVersionInstance.
     */
    public String getSalamanderVersion() {
        // Null until set; no default version is assigned.
        return salamVersion;
    }
    
    /**
     * Set Salamander API version.
     * @param salamanderVersion salamander vrsion.
     */
    public void setSalamanderVersion(String salamanderVersion) {
        this.salamVersion = salamanderVersion;
    }
    
    /**
     * Get Salamander server IP.
     * @return Salamander Server IP 
     */
    public String getSalamanderServerIp() {
        // Null until set; the value is returned as stored, with no format check.
        return salamServerIp;
    }
    
    /**
     * Set Salamander server IP.
     * @param salamServerIp Salamander server ip.
     */
    public void setSalamanderServerIp(String salamServerIp) {
        this.salamServerIp = salamServerIp;
    }
    
    /**
     * Get Salamander Server Port.
     * @return salamServerPort
     */
    public int getSalamanderServerPort() {
        // Zero until set, since an int field defaults to 0; no port range is enforced here.
        return salamServerPort;
    }
    
    /**
     * Set Salamander Server Port.
     * @param salamServerPort Salamander Server Port.
     */
    public void setSalamanderServerPort(int salamServerPort) {
        // Any int is stored as given, including zero or negative values.
        this.salamServerPort = salamServerPort;
    }
    
    /**
     * Get Salamander Context Path.
     * @return salamContextPath Salamander Context Path
     */
    public String getSalamContextPath() {
        // Null until set; the path is stored without adding or removing slashes.
        return salamContextPath;
    }
    
    /**
     * Set Salamander Context Path.
     * @param salamContextPath Salamander Context Path.
     */
    public void setSalamContextPath(String salamContextPath) {
        this.salamContextPath = salamContextPath;
    }
    
    /**
     * Get whether the connection is secure.
     * @return whether the connection is secure.
     */
    public boolean isSalamSecure() {
        // False until set, so the connection is treated as not secure by default.
        return isSalamSecure;
    }
    
    /**
     * Set whether the connection is secure.
     * @param isSalamSecure whether the connection is secure.
     */
    public void setSalamSecure(boolean isSalamSecure) {
        this.isSalamSecure = isSalamSecure;
    }

    /**
     * Builds the text from the object's fields through StringUtil, so new fields may show up in
     * log output.
     */
    @Override
    public String toString() {
        return StringUtil.toString(this);
    }

    /**
     * Get connection timeout.
     * @return connection timeout
     */
    public int getConnectionTimeout() {
        // Zero until set; this differs from SalamanderConnection, whose timeout starts at -1.
        return connectionTimeout;
    }

    /**
     * Set connection timeout.
     * @param connectionTimeout connection timeout.
     */
    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

}
