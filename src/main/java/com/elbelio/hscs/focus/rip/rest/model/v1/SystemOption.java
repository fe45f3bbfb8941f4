/*
 * Carries DKC system option values in a request body, marked as an XML root element. Every field
 * uses a wrapper type, so null means a value was not set, matching the class comment's default of
 * unset. Getters and setters pass values through unchanged and check no ranges or formats.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * システムオプションモデル（DKC）<br>
 * DKCにおいてシステムオプションを操作する際に使用します。 <br>
 * デフォルト値は、未設定としています。
 */
@XmlRootElement
public class SystemOption extends BodyRootModelBase {
    
    /**
     * スペアディスクの回復モード
     */
    private String spareDiskRecoverMode;
    
    /**
     * コレクションコピーモード
     */
    private String diskCopyPace;
    
    /**
     * 訂正コレクションコピーの有効/無効
     */
    private Boolean isCorrectionCopyEnabled;
    
    /**
     * ドライブダイナミックスペアリングの有効/無効
     */
    private Boolean isDynamicSparingEnabled;
    
    /**
     * リンク障害閾値です
     */
    private Integer linkFailureThreshold;

    /**
     * Returns null when no recover mode was set, since the field has no initializer.
     */
    public String getSpareDiskRecoverMode() {
        return spareDiskRecoverMode;
    }

    public void setSpareDiskRecoverMode(String spareDiskRecoverMode) {
        this.spareDiskRecoverMode = spareDiskRecoverMode;
    }

    public String getDiskCopyPace() {
        return diskCopyPace;
    }

    public void setDiskCopyPace(String diskCopyPace) {
        this.diskCopyPace = diskCopyPace;
    }

    /**
     * Returns a Boolean wrapper, so unboxing an unset value in a condition throws
     * NullPointerException.
     */
    public Boolean getIsCorrectionCopyEnabled() {
        return isCorrectionCopyEnabled;
    }

    public void setIsCorrectionCopyEnabled(Boolean isCorrectionCopyEnabled) {
        this.isCorrectionCopyEnabled = isCorrectionCopyEnabled;
    }

    public Boolean getIsDynamicSparingEnabled() {
        return isDynamicSparingEnabled;
    }

    public void setIsDynamicSparingEnabled(Boolean isDynamicSparingEnabled) {
        this.isDynamicSparingEnabled = isDynamicSparingEnabled;
    }

    /**
     * Null means no threshold was supplied; no range is checked here or in the setter.
     */
    public Integer getLinkFailureThreshold() {
        return linkFailureThreshold;
    }

    public void setLinkFailureThreshold(Integer linkFailureThreshold) {
        this.linkFailureThreshold = linkFailureThreshold;
    }
}
