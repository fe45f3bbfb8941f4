package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * All eleven fields are Strings, so numeric-looking values such as permitted, used or expiredDays
 * stay as text; any arithmetic on them needs parsing and checks for null or non-numeric input.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonLicenseInfo extends JsonDataModel {

    /**
     * definition variable productName
     */
    private String productName;

    /**
     * definition variable status
     */
    private String status;

    /**
     * definition variable keyType
     */
    private String keyType;

    /**
     * definition variable permitted
     */
    private String permitted;

    /**
     * definition variable productId
     */
    private String productId;

    /**
     * definition variable used
     */
    private String used;

    /**
     * definition variable chargeType
     */
    private String chargeType;

    /**
     * definition variable expiredDays
     */
    private String expiredDays;

    /**
     * definition variable trialPeriod
     */
    private String trialPeriod;

    /**
     * definition variable preInstallFlg
     */
    private String preInstallFlg;

    /**
     * definition variable installFlg
     */
    private String installFlg;

    /**
     * @return the productName
     */
    public String getProductName() {
        // Each getter returns null when its key was missing from the input; none supplies a
        // default.
        return productName;
    }

    /**
     * @param productName the productName to set
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return the keyType
     */
    public String getKeyType() {
        return keyType;
    }

    /**
     * @param keyType the keyType to set
     */
    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    /**
     * @return the permitted
     */
    public String getPermitted() {
        return permitted;
    }

    /**
     * @param permitted the permitted to set
     */
    public void setPermitted(String permitted) {
        this.permitted = permitted;
    }

    /**
     * @return the productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     * @param productId the productId to set
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * @return the used
     */
    public String getUsed() {
        return used;
    }

    /**
     * @param used the used to set
     */
    public void setUsed(String used) {
        this.used = used;
    }

    /**
     * @return the chargeType
     */
    public String getChargeType() {
        return chargeType;
    }

    /**
     * @param chargeType the chargeType to set
     */
    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    /**
     * @return the expiredDays
     */
    public String getExpiredDays() {
        // Kept as text exactly as received; an empty or absent value is passed through unchanged.
        return expiredDays;
    }

    /**
     * @param expiredDays the expiredDays to set
     */
    public void setExpiredDays(String expiredDays) {
        this.expiredDays = expiredDays;
    }

    /**
     * @return the trialPeriod
     */
    public String getTrialPeriod() {
        return trialPeriod;
    }

    /**
     * @param trialPeriod the trialPeriod to set
     */
    public void setTrialPeriod(String trialPeriod) {
        this.trialPeriod = trialPeriod;
    }

    /**
     * @return the preInstallFlg
     */
    public String getPreInstallFlg() {
        // The flag fields are Strings, so their values are compared as text, not as booleans.
        return this.preInstallFlg;
    }

    /**
     * @param preInstallFlg the preInstallFlg to set
     */
    public void setPreInstallFlg(String preInstallFlg) {
        this.preInstallFlg = preInstallFlg;
    }

    /**
     * @return the installFlg
     */
    public String getInstallFlg() {
        return this.installFlg;
    }

    /**
     * @param installFlg the installFlg to set
     */
    public void setInstallFlg(String installFlg) {
        this.installFlg = installFlg;
    }
}
