package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Gumオプション設定
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonGumOptions extends JsonDataModel {

    /**
     * Gum SAE プロビジョニングモード
     */
    @JsonProperty("SAEProvisioningEnable")
    private String saeProvisioningEnable;

    /**
     * Gum SAE サポートサイトURL
     */
    @JsonProperty("SAESupportSiteUrl")
    private String saeSupportSiteUrl;

    /**
     * 著作権表記表示フラグ
     */
    @JsonProperty("CopyrightEnable")
    private String copyrightEnable;

    /**
     * ロックパスモード 設定
     */
    @JsonProperty("LockPassModeEnable")
    private String lockPassModeEnable;

    /**
     * SAE Provisioning Enable
     * @param saeProvisioningEnable SAE Provisioning Enable
     */
    public void setSaeProvisioningEnable(String saeProvisioningEnable) {
        // The JSON names are set on the fields with a capital first letter, e.g.
        // "SAEProvisioningEnable", so a field rename must keep the @JsonProperty value as it is.
        this.saeProvisioningEnable = saeProvisioningEnable;
    }

    /**
     * SAE Provisioning Enable
     * @return saeProvisioningEnable SAE Provisioning Enable
     */
    public String getSaeProvisioningEnable() {
        return saeProvisioningEnable;
    }

    /**
     * SAE Support Site URL
     * @param saeSupportSiteUrl SAE Support Site URL
     */
    public void setSaeSupportSiteUrl(String saeSupportSiteUrl) {
        this.saeSupportSiteUrl = saeSupportSiteUrl;
    }

    /**
     * SAE Support Site URL
     * @return saeSupportSiteUrl SAE Support Site URL
     */
    public String getSaeSupportSiteUrl() {
        return saeSupportSiteUrl;
    }

    /**
     * Copyright Notice Enable
     * @param copyrightEnable Copyright Notice Enable
     */
    public void setCopyrightEnable(String copyrightEnable) {
        this.copyrightEnable = copyrightEnable;
    }

    /**
     * Copyright Notice Enable
     * @return copyrightEnable Copyright Notice Enable
     */
    public String getCopyrightEnable() {
        return copyrightEnable;
    }

    /**
     * ロックパスモード Enable
     * @param lockPassModeEnable ロックパスモード Enable
     */
    public void setLockPassModeEnable(String lockPassModeEnable) {
        // Stored as the raw string; no enable or disable values are checked.
        this.lockPassModeEnable = lockPassModeEnable;
    }

    /**
     * ロックパスモード Enable
     * @return lockPassModeEnable ロックパスモード Enable
     */
    public String getLockPassModeEnable() {
        return lockPassModeEnable;
    }


}
