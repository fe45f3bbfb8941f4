package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base;

/**
 * HORCM_LDEV コンフィグ.
 * <p>
 * HORCMコンフィグの HORCM_LDEV の1行 (デバイスグループ、デバイス名、シリアル番号、LDEV番号、MU番号) を表す。
 */
public class HorcmLdevConf {

    /** デバイスグループ名。 */
    private String devGroup;

    /** デバイス名。 */
    private String devName;

    /** シリアル番号。 */
    private String serial;

    /** LDEV番号。 */
    private String ldevNumber;

    /** MU番号。null の場合は指定なし。 */
    private Integer muNumber;

    /**
     * デバイスグループ名を取得する。
     * @return デバイスグループ名。
     */
    public String getDevGroup() {
        return devGroup;
    }

    /**
     * デバイスグループ名を設定する。
     * @param devGroup デバイスグループ名。
     */
    public void setDevGroup(String devGroup) {
        this.devGroup = devGroup;
    }

    /**
     * デバイス名を取得する。
     * @return デバイス名。
     */
    public String getDevName() {
        return devName;
    }

    /**
     * デバイス名を設定する。
     * @param devName デバイス名。
     */
    public void setDevName(String devName) {
        this.devName = devName;
    }

    /**
     * シリアル番号を取得する。
     * @return シリアル番号。
     */
    public String getSerial() {
        return serial;
    }

    /**
     * シリアル番号を設定する。
     * @param serial シリアル番号。
     */
    public void setSerial(String serial) {
        // Held as text. LocalPairInstanceStarter fills it with Integer.toString of the serial
        // number edited for the storage model.
        this.serial = serial;
    }

    /**
     * LDEV番号を取得する。
     * @return LDEV番号。
     */
    public String getLdevNumber() {
        return ldevNumber;
    }

    /**
     * LDEV番号を設定する。
     * @param ldevNumber LDEV番号。
     */
    public void setLdevNumber(String ldevNumber) {
        // Also text. The starter fills it by calling toString on the pair info's LDEV number.
        this.ldevNumber = ldevNumber;
    }

    /**
     * MU番号を取得する。
     * @return MU番号。
     */
    public Integer getMuNumber() {
        return muNumber;
    }

    /**
     * MU番号を設定する。
     * @param muNumber MU番号。
     */
    public void setMuNumber(Integer muNumber) {
        // Integer rather than int, so that null can mean no MU number. Callers that unbox it must
        // check for null first.
        this.muNumber = muNumber;
    }
}
