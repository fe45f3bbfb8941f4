package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * ドライブボックスのサマリー
 */
public class ComponentDriveBoxSummary {

    // 電源の状態
    private String powerSupplyStatus;
    
    // ファンの状態
    private String fanStatus;
    
    // 環境の状態
    private String environmentStatus;
    
    // 収容ドライブの状態
    private String driveStatus;

    /**
     * @return powerSupplyStatus
     */
    public String getPowerSupplyStatus() {
        return powerSupplyStatus;
    }

    /**
     * @param powerSupplyStatus セットする powerSupplyStatus
     */
    public void setPowerSupplyStatus(String powerSupplyStatus) {
        this.powerSupplyStatus = powerSupplyStatus;
    }

    /**
     * @return fanStatus
     */
    public String getFanStatus() {
        return fanStatus;
    }

    /**
     * @param fanStatus セットする fanStatus
     */
    public void setFanStatus(String fanStatus) {
        this.fanStatus = fanStatus;
    }

    /**
     * @return environmentStatus
     */
    public String getEnvironmentStatus() {
        return environmentStatus;
    }

    /**
     * @param environmentStatus セットする environmentStatus
     */
    public void setEnvironmentStatus(String environmentStatus) {
        this.environmentStatus = environmentStatus;
    }

    /**
     * @return driveStatus
     */
    public String getDriveStatus() {
        return driveStatus;
    }

    /**
     * @param driveStatus セットする driveStatus
     */
    public void setDriveStatus(String driveStatus) {
        this.driveStatus = driveStatus;
    }

}
