/*
 * Holds the parameters of one request as plain mutable fields, each with a getter and setter and
 * no checks. getConcealedRequestBody is the one method with logic: it is the view of the body
 * meant for storage, and here it passes through getRequestBody.
 */
package com.elbelio.hscs.focus.rip.dmn.job.ctrl;

/**
 * <p>
 * Parameters of the request that issued an {@link IJob}; they are stored in the job record.
 * </p>
 */
public class JobRequest {

    /**
     * A primitive, so it reads 0 until set, while the String fields below stay null.
     */
    private long storageUk;
    private String userId;
    private String requestUrl;
    private String requestMethod;
    private String resourceType;
    private String requestBody;
    /**
     * All three flags default to false. Their getters keep the "Is" in the name, so bean tools see
     * properties such as isUsedCommandStatus.
     */
    private boolean isUsedCommandStatus;
    private boolean isExcludedByStorageUnit;
    private boolean isUsedCommandStatusPerRequest;

    public long getStorageUk() {
        return storageUk;
    }

    public void setStorageUk(long storageUk) {
        this.storageUk = storageUk;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    /**
     * @return the request body as it may be stored; this class conceals nothing, subclasses mask
     *         secret values
     */
    public String getConcealedRequestBody() {
        // Calls getRequestBody instead of reading the field, so a subclass that overrides
        // getRequestBody also changes what this returns.
        return getRequestBody();
    }

    public boolean getIsUsedCommandStatus() {
        return isUsedCommandStatus;
    }

    public void setIsUsedCommandStatus(boolean isUsedCommandStatus) {
        this.isUsedCommandStatus = isUsedCommandStatus;
    }

    public boolean getIsExcludedByStorageUnit() {
        return isExcludedByStorageUnit;
    }

    public void setIsExcludedByStorageUnit(boolean isExcludedByStorageUnit) {
        this.isExcludedByStorageUnit = isExcludedByStorageUnit;
    }

    public boolean getIsUsedCommandStatusPerRequest() {
        return isUsedCommandStatusPerRequest;
    }

    public void setIsUsedCommandStatusPerRequest(boolean isUsedCommandStatusPerRequest) {
        this.isUsedCommandStatusPerRequest = isUsedCommandStatusPerRequest;
    }

}
