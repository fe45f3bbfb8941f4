/*
 * Holds the values of custom request headers for a REST call. Fields with @RestRequestMapKey name
 * the header they are mapped from, @MapCvt names the converter from header text to Long, Integer,
 * Boolean or an enum, and @ValidateConditionLong/Int give the allowed range. Every field is a
 * boxed type or a reference, so each one starts as null until it is set.
 */
package com.elbelio.hscs.focus.rip.rest.base.model;

import com.elbelio.hscs.focus.rip.dmn.enums.RequestMode;
import com.elbelio.hscs.focus.rip.dmn.job.JobState;
import com.elbelio.hscs.focus.rip.dmn.job.JobStatus;
import com.elbelio.hscs.focus.rip.dmn.job.JobWaitConfigurationChangeMode;
import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToBoolean;
import com.elbelio.hscs.focus.rip.fw.cvt.ToEnum;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToLong;
import com.elbelio.hscs.focus.rip.fw.rest.model.HeaderModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionLong;

/**
 * The header-mapped fields take their values through the annotations on them. The response job
 * status, job state and request mode carry no header key, so code fills them only through their
 * setters.
 */
public class RestHeader extends HeaderModelBase {

    // ///////////////////////// //
    // /// data Section /// //
    // ///////////////////////// //

    /** Response-Max-Wait */
    @RestRequestMapKey("Response-Max-Wait")
    @MapCvt(value = ToLong.class, type = 1)
    @ValidateConditionLong(value = "Response-Max-Wait", max = 1800L, min = 0L)
    private Long responseMaxWait;

    /** Response ジョブステータス */
    private JobStatus responseJobStatus;

    /** ジョブステータス */
    private JobState jobState;

    /** 構成情報更新可ジョブ動作時排他設定 */
    @RestRequestMapKey("Job-Mode-Wait-Configuration-Change")
    @MapCvt(value = ToEnum.class, type = 1, genericType = JobWaitConfigurationChangeMode.class)
    private JobWaitConfigurationChangeMode jobWaitConfigurationChangeMode;

    /** Remote-Authorization */
    @RestRequestMapKey("Remote-Authorization")
    private String remoteAuthorization;

    /** リクエスト情報 */
    @RestRequestMapKey("Request-Type")
    private String requestType;

    /** 関連エンティティID */
    @RestRequestMapKey("Relational-Entity-Id")
    private String relationnalEntityId;

    /** リクエストモード */
    private RequestMode requestMode;

    /** Api-Version */
    @RestRequestMapKey("Api-Version")
    private String apiVersion;

    /** Authorization-Target */
    @RestRequestMapKey("Authorization-Target")
    private String authorizationTarget;

    /** Parallel-Limit */
    @RestRequestMapKey("Parallel-Limit")
    private String parallelLimit;

    /** X-Lock-Wait-Time */
    @RestRequestMapKey("X-Lock-Wait-Time")
    @MapCvt(value = ToInt.class, type = -1)
    @ValidateConditionInt(value = "X-Lock-Wait-Time", max = 7200, min = 0)
    private Integer xLockWaitTime;

    /** Has-Permission-Info-Check-Enabled */
    @RestRequestMapKey("Has-Permission-Info-Check-Enabled")
    @MapCvt(value = ToBoolean.class, type = -1)
    private Boolean hasPermissionInfoCheckEnabled;

    /** X-Auto-Logout-Deterrent */
    @RestRequestMapKey("X-Auto-Logout-Deterrent")
    @MapCvt(value = ToBoolean.class, type = 0)
    private Boolean autoLogoutDeterrent;

    // ///////////////////////////// //
    // / Getter / Setter /// //
    // ///////////////////////////// //

    /** Response-Max-Wait */

    public Long getResponseMaxWait() {
        // Null until set, because the field is a boxed Long.
        return responseMaxWait;
    }

    /**
     * Stores the value without a range check, so the 0 to 1800 bound declared on the field applies
     * only where that annotation is evaluated.
     */
    public void setResponseMaxWait(Long responseMaxWait) {
        this.responseMaxWait = responseMaxWait;
    }

    /** Response ジョブステータス */
    public JobStatus getResponseJobStatus() {
        return responseJobStatus;
    }

    /**
     * Not tied to any header; the value is whatever code last passed in.
     */
    public void setResponseJobStatus(JobStatus responseJobStatus) {
        this.responseJobStatus = responseJobStatus;
    }

    /** ジョブステータス */
    public JobState getJobState() {
        return jobState;
    }

    /**
     * Like the response job status, this has no header key and is only set by code.
     */
    public void setJobState(JobState jobState) {
        this.jobState = jobState;
    }

    /** Job-Mode-Wait-Configuration-Change */
    public JobWaitConfigurationChangeMode getJobWaitConfigurationChangeMode() {
        return jobWaitConfigurationChangeMode;
    }

    /**
     * The value comes from the Job-Mode-Wait-Configuration-Change header, converted by ToEnum into
     * JobWaitConfigurationChangeMode as given by genericType; this setter stores it as is.
     */
    public void setJobWaitConfigurationChangeMode(JobWaitConfigurationChangeMode jobWaitConfigurationChangeMode) {
        this.jobWaitConfigurationChangeMode = jobWaitConfigurationChangeMode;
    }

    /** Remote-Authorization */
    public String getRemoteAuthorization() {
        return remoteAuthorization;
    }

    /**
     * Mapped from the Remote-Authorization header as raw text, with no converter or validation
     * annotation.
     */
    public void setRemoteAuthorization(String remoteAuthorization) {
        this.remoteAuthorization = remoteAuthorization;
    }

    /** リクエスト情報 */
    public String getRequestType() {
        return requestType;
    }

    /**
     * Mapped from the Request-Type header and kept as an unconverted string.
     */
    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    /** 関連エンティティID */
    public String getRelationnalEntityId() {
        return relationnalEntityId;
    }

    /**
     * Mapped from the Relational-Entity-Id header as a raw string.
     */
    public void setRelationnalEntityId(String relationnalEntityId) {
        this.relationnalEntityId = relationnalEntityId;
    }

    /** リクエストモード */
    public RequestMode getRequestMode() {
        return requestMode;
    }

    /**
     * Has no header key, so a request mode exists only after code sets it.
     */
    public void setRequestMode(RequestMode requestMode) {
        this.requestMode = requestMode;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    /**
     * Api-Version is kept as raw text; no format or range is declared for it.
     */
    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getAuthorizationTarget() {
        return authorizationTarget;
    }

    /**
     * Authorization-Target is kept as raw text with no converter.
     */
    public void setAuthorizationTarget(String authorizationTarget) {
        this.authorizationTarget = authorizationTarget;
    }

    public String getParallelLimit() {
        return parallelLimit;
    }

    /**
     * Parallel-Limit is kept as a String, not converted like X-Lock-Wait-Time, so users of the
     * value must parse it themselves.
     */
    public void setParallelLimit(String parallelLimit) {
        this.parallelLimit = parallelLimit;
    }

    public Integer getXLockWaitTime() {
        return xLockWaitTime;
    }

    /**
     * X-Lock-Wait-Time is converted by ToInt and declared valid from 0 to 7200; this setter
     * applies neither rule.
     */
    public void setXLockWaitTime(Integer xLockWaitTime) {
        this.xLockWaitTime = xLockWaitTime;
    }

    public Boolean getHasPermissionInfoCheckEnabled() {
        return hasPermissionInfoCheckEnabled;
    }

    /**
     * Has-Permission-Info-Check-Enabled is converted by ToBoolean; null means no value was set.
     */
    public void setHasPermissionInfoCheckEnabled(Boolean hasPermissionInfoCheckEnabled) {
        this.hasPermissionInfoCheckEnabled = hasPermissionInfoCheckEnabled;
    }

    public Boolean getAutoLogoutDeterrent() {
        return autoLogoutDeterrent;
    }

    public void setAutoLogoutDeterrent(Boolean autoLogoutDeterrent) {
        this.autoLogoutDeterrent = autoLogoutDeterrent;
    }

}
