/*
 * Persistent record of one job: the request that started it (user, URL, method, resource type,
 * body), its storage key, its created, updated and completed times, a JobState, the resources it
 * affected, a set of error fields and three boolean flags. Column widths come from @DbVarCharType,
 * and several are sized by the public length constants. Apart from toString and clone, every
 * method is a plain accessor. toString builds a single bracketed line with the request body
 * masked, and clone relies on the superclass copy.
 */
package com.elbelio.hscs.focus.rip.dmn.db.model;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerUtil;
import com.elbelio.hscs.focus.rip.dmn.job.ErrorSolutionType;
import com.elbelio.hscs.focus.rip.dmn.job.JobState;
import com.elbelio.hscs.focus.rip.fw.base.MaskPasswordUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbDefaultValue;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbVarCharType;

public class JobEntity extends DatabaseEntity {
	
	public static final int REQ_URL_MAX_LENGTH = 2048;
	public static final int REQ_BODY_MAX_LENGTH = 1024;
	public static final int ERROR_MAX_LENGTH = 2048;

	@DbUnique
	private long uk;
	/**
	 * storageUk is a long separate from uk, and no annotation marks it unique.
	 */
	private long storageUk;
	@DbVarCharType(value = 256)
	private String userId;
	@DbVarCharType(value = REQ_URL_MAX_LENGTH)
	private String requestUrl;
	@DbVarCharType(value = 10)
	private String requestMethod;
	@DbVarCharType(value = 128)
	private String requestResourceType;
	@DbVarCharType(value = REQ_BODY_MAX_LENGTH)
	private String requestBody;
	/**
	 * created, updated and completed are plain longs starting at 0; nothing here orders them or
	 * sets completed when state changes.
	 */
	private long created;
	private long updated;
	private long completed;
	/**
	 * state is a JobState declared with a 32-character varchar width, as is errorSolutionType.
	 */
	@DbVarCharType(value = 32)
	private JobState state;
	@DbVarCharType(value = 128)
	private String affectedResourceType;
	/**
	 * affectedResourceIds is an array declared with one 1024-character width. The setter stores
	 * the array reference and the getter returns it, so later changes to the array are seen
	 * through the entity.
	 */
	@DbVarCharType(value = 1024)
	private String[] affectedResourceIds;
	@DbVarCharType(value = 32)
	private String errorMessageId;
	@DbVarCharType(value = ERROR_MAX_LENGTH)
	private String errorMessage;
	@DbVarCharType(value = ERROR_MAX_LENGTH)
	private String errorCause;
	@DbVarCharType(value = ERROR_MAX_LENGTH)
	private String errorSolution;
	@DbVarCharType(value = 32)
	@DbDefaultValue("SEE_ERROR_DETAIL")
	private ErrorSolutionType errorSolutionType = ErrorSolutionType.SEE_ERROR_DETAIL;
	@DbVarCharType(value = 32)
	private String errorSSB1;
	@DbVarCharType(value = 32)
	private String errorSSB2;
	@DbVarCharType(value = 32)
	private String errorCode;
	@DbVarCharType(value = 128)
	private String detailCode;
	private boolean isUsedCommandStatus;
	private boolean isExcludedByStorageUnit;
	@DbDefaultValue("false")
	private boolean isUsedCommandStatusPerRequest;

	/**
	 * @return the uk
	 */
	public long getUk() {
		return uk;
	}

	/**
	 * @param uk
	 *            the uk to set
	 */
	public void setUk(long uk) {
		this.uk = uk;
	}
	
	public long getStorageUk() {
		return storageUk;
	}

	public void setStorageUk(long storageUk) {
		this.storageUk = storageUk;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userName) {
		this.userId = userName;
	}

	/**
	 * @return the requestUrl
	 */
	public String getRequestUrl() {
		return requestUrl;
	}

	/**
	 * @param requestUrl
	 *            the requestUrl to set
	 */
	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public String getRequestMethod() {
		return requestMethod;
	}

	public void setRequestMethod(String requestMethod) {
		this.requestMethod = requestMethod;
	}

	public String getRequestResourceType() {
		return requestResourceType;
	}

	public void setRequestResourceType(String requestResourceType) {
		this.requestResourceType = requestResourceType;
	}

	public String getRequestBody() {
		return requestBody;
	}

	public void setRequestBody(String requestBody) {
		this.requestBody = requestBody;
	}

	/**
	 * @return the created
	 */
	public long getCreated() {
		return created;
	}

	/**
	 * @param created
	 *            the created to set
	 */
	public void setCreated(long created) {
		this.created = created;
	}

	/**
	 * @return the update
	 */
	public long getUpdated() {
		return updated;
	}

	/**
	 * @param update
	 *            the update to set
	 */
	public void setUpdated(long update) {
		this.updated = update;
	}

	public long getCompleted() {
		return completed;
	}

	public void setCompleted(long completed) {
		this.completed = completed;
	}

	/**
	 * @return the state
	 */
	public JobState getState() {
		return state;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(JobState state) {
		this.state = state;
	}

	/**
	 * @return the affectedResourceType
	 */
	public String getAffectedResourceType() {
		return affectedResourceType;
	}

	/**
	 * @param affectedResourceType
	 *            the affectedResourceType to set
	 */
	public void setAffectedResourceType(String affectedResourceType) {
		this.affectedResourceType = affectedResourceType;
	}

	/**
	 * @return the affectedResourceIds
	 */
	public String[] getAffectedResourceIds() {
		return affectedResourceIds;
	}

	/**
	 * @param affectedResourceIds
	 *            the affectedResourceIds to set
	 */
	public void setAffectedResourceIds(String[] affectedResourceIds) {
		this.affectedResourceIds = affectedResourceIds;
	}

	public String getErrorSolution() {
		return errorSolution;
	}

	public void setErrorSolution(String errorSolution) {
		this.errorSolution = errorSolution;
	}

	public ErrorSolutionType getErrorSolutionType() {
		return errorSolutionType;
	}

	public void setErrorSolutionType(ErrorSolutionType errorSolutionType) {
		this.errorSolutionType = errorSolutionType;
	}

	/**
	 * @return the cause
	 */
	public String getErrorCause() {
		return errorCause;
	}

	/**
	 * @param cause
	 *            the cause to set
	 */
	public void setErrorCause(String cause) {
		this.errorCause = cause;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @param errorMessage
	 *            the errorMessage to set
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * @return the errorMessageId
	 */
	public String getErrorMessageId() {
		return errorMessageId;
	}

	/**
	 * @param errorMessageId
	 *            the errorMessageId to set
	 */
	public void setErrorMessageId(String errorMessageId) {
		this.errorMessageId = errorMessageId;
	}

	public String getErrorSSB1() {
		return errorSSB1;
	}

	public void setErrorSSB1(String errorSSB1) {
		this.errorSSB1 = errorSSB1;
	}

	public String getErrorSSB2() {
		return errorSSB2;
	}

	public void setErrorSSB2(String errorSSB2) {
		this.errorSSB2 = errorSSB2;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getDetailCode() {
		return detailCode;
	}

	public void setDetailCode(String detailCode) {
		this.detailCode = detailCode;
	}

	/**
	 * The boolean accessors are named getIsX rather than isX, matching field names that already
	 * begin with is.
	 */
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
	
	@Override
	public String toString() {
		// Each field is appended with a comma after it and a closing bracket after the last, and
		// null values print as null. For example, a new entity with uk 5 starts
		// JobEntity[uk=5,storageUk=0,userId=null and ends isUsedCommandStatusPerRequest=false].
		StringBuilder sb = new StringBuilder();
		sb.append("JobEntity").append("[");
		sb.append("uk=" + uk).append(",");
		sb.append("storageUk=" + storageUk).append(",");
		sb.append("userId=" + userId).append(",");
		sb.append("requestUrl=" + requestUrl).append(",");
		sb.append("requestMethod=" + requestMethod).append(",");
		// The null check keeps maskPassword from being called with null. A null body prints as
		// null, and any other body is printed only after MaskPasswordUtil.maskPassword has
		// processed it.
		sb.append("requestBody=" + (null != requestBody ? MaskPasswordUtil.maskPassword(requestBody) : null)).append(",");
		sb.append("created=" + created).append(",");
		sb.append("updated=" + updated).append(",");
		sb.append("completed=" + completed).append(",");
		sb.append("state=" + state).append(",");
		sb.append("affectedResourceType=" + affectedResourceType).append(",");
		// The array is formatted by CommonLoggerUtil.arrayToString, since plain concatenation of
		// an array prints only its type and identity hash.
		sb.append("affectedResourceIds=" + CommonLoggerUtil.arrayToString(affectedResourceIds)).append(",");
		sb.append("errorMessageId=" + errorMessageId).append(",");
		sb.append("errorMessage=" + errorMessage).append(",");
		sb.append("errorCause=" + errorCause).append(",");
		sb.append("errorSolution=" + errorSolution).append(",");
		sb.append("errorSolutionType=" + errorSolutionType).append(",");
		sb.append("errorSSB1=" + errorSSB1).append(",");
		sb.append("errorSSB2=" + errorSSB2).append(",");
		sb.append("errorCode=" + errorCode).append(",");
		sb.append("isUsedCommandStatus=" + isUsedCommandStatus).append(",");
		sb.append("isExcludedByStorageUnit=" + isExcludedByStorageUnit).append(",");
		sb.append("isUsedCommandStatusPerRequest=" + isUsedCommandStatusPerRequest).append("]");

		return sb.toString();
	}

	@Override
	public JobEntity clone() {
		// The cast succeeds only if the superclass clone returns an instance of this object's
		// runtime class. Because no checked exception is caught here, the superclass clone must
		// not declare CloneNotSupportedException.
		return (JobEntity)super.clone();
	}
}
