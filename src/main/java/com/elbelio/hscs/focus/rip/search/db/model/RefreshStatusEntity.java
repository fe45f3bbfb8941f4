/*
 * Records the refresh state of one storage device: a status enum, start and success times for full
 * and partial updates, and the parts of the last error. getUk and setUk override the
 * DatabaseEntity key accessors. Every other accessor stores or returns its field unchanged, so the
 * class only holds data and makes no state transitions itself.
 */
package com.elbelio.hscs.focus.rip.search.db.model;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbIndex;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;
import com.elbelio.hscs.focus.rip.search.enums.RefreshStatusesStatus;

public class RefreshStatusEntity extends DatabaseEntity {
    /**
     * Public limit of 2048 for error text. This class never compares a string against it, and
     * setErrorMessage and the other setters store values unchanged.
     */
    public static final int ERROR_MAX_LENGTH = 2048;

    @DbUnique
    private long uk;
    @DbIndex
    private String storageDeviceId;

    /**
     * Status is a RefreshStatusesStatus enum, so only its constants or null can be stored. The
     * time fields are primitive longs, so an unset time reads as 0.
     */
    private RefreshStatusesStatus status;
    private long lastSucceededTime;
    private long lastStartedTime;
    /**
     * The error fields are independent strings. setStatus only replaces the status, so earlier
     * error text stays until a caller overwrites it.
     */
    private String errorMessageId;
    private String errorMessage;
    private String errorCause;
    private String errorSolution;
    /**
     * The rm and rmi code and data fields are kept as raw strings with no parsing.
     */
    private String rmErrorCode;
    private String rmErrorSSB1;
    private String rmErrorSSB2;
    private String rmiErrorCode;
    private String rmiErrorData;
    private String detailCode;
    /**
     * Partial update times are kept apart from lastStartedTime and lastSucceededTime. Nothing here
     * orders them, so a started time later than a succeeded time is stored as given.
     */
    private long partialUpdateSucceededTime;
    private long partialUpdateStartedTime;

    @Override
    public long getUk() {
        return uk;
    }

    @Override
    public void setUk(long uk) {
        this.uk = uk;
    }

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }

    public RefreshStatusesStatus getStatus() {
        return status;
    }

    public void setStatus(RefreshStatusesStatus status) {
        this.status = status;
    }

    public long getLastSucceededTime() {
        return lastSucceededTime;
    }

    public void setLastSucceededTime(long lastSucceededTime) {
        this.lastSucceededTime = lastSucceededTime;
    }

    public long getLastStartedTime() {
        return lastStartedTime;
    }

    public void setLastStartedTime(long lastStartedTime) {
        this.lastStartedTime = lastStartedTime;
    }

    public String getErrorMessageId() {
        return errorMessageId;
    }

    public void setErrorMessageId(String errorMessageId) {
        this.errorMessageId = errorMessageId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorCause() {
        return errorCause;
    }

    public void setErrorCause(String errorCause) {
        this.errorCause = errorCause;
    }

    public String getErrorSolution() {
        return errorSolution;
    }

    public void setErrorSolution(String errorSolution) {
        this.errorSolution = errorSolution;
    }

    public String getRmErrorCode() {
        return rmErrorCode;
    }

    public void setRmErrorCode(String rmErrorCode) {
        this.rmErrorCode = rmErrorCode;
    }

    public String getRmErrorSSB1() {
        return rmErrorSSB1;
    }

    public void setRmErrorSSB1(String rmErrorSSB1) {
        this.rmErrorSSB1 = rmErrorSSB1;
    }

    public String getRmErrorSSB2() {
        return rmErrorSSB2;
    }

    public void setRmErrorSSB2(String rmErrorSSB2) {
        this.rmErrorSSB2 = rmErrorSSB2;
    }

    public String getRmiErrorCode() {
        return rmiErrorCode;
    }

    public void setRmiErrorCode(String rmiErrorCode) {
        this.rmiErrorCode = rmiErrorCode;
    }

    public String getRmiErrorData() {
        return rmiErrorData;
    }

    public void setRmiErrorData(String rmiErrorData) {
        this.rmiErrorData = rmiErrorData;
    }

    public String getDetailCode() {
        return detailCode;
    }

    public void setDetailCode(String detailCode) {
        this.detailCode = detailCode;
    }
    
    public long getPartialUpdateSucceededTime() {
        return partialUpdateSucceededTime;
    }

    public void setPartialUpdateSucceededTime(long partialUpdateSucceededTime) {
        this.partialUpdateSucceededTime = partialUpdateSucceededTime;
    }

    public long getPartialUpdateStartedTime() {
        return partialUpdateStartedTime;
    }

    public void setPartialUpdateStartedTime(long partialUpdateStartedTime) {
        this.partialUpdateStartedTime = partialUpdateStartedTime;
    }
}
