package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * User account data: sent when an account is added, changed or deleted, and returned when one is
 * read. The error fields are filled only from a response.
 */
public class RmiInterfaceUserInfo extends RmiDataModel {
    private String userName = null;
    /**
     * Authentication pattern of the account.
     */
    private int authPattern = 0;
    private String password = null;
    /**
     * The group name array is stored and returned without a copy.
     */
    private String[] groupName = null;
    /**
     * Kind of change requested when an account is changed.
     */
    private int operation = 0;
    /**
     * Primitive, so it defaults to false when not set.
     */
    private boolean enable;
    /**
     * Boxed, unlike enable, so it stays null until set, which tells an unset value apart from
     * false.
     */
    private Boolean builtin = null;
    /**
     * Defaults to 0 until a response sets it.
     */
    private int errorDetect = 0;
    /**
     * 0 means success.
     */
    private int errorCode = 0;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getAuthPattern() {
        return authPattern;
    }

    public void setAuthPattern(int authPattern) {
        this.authPattern = authPattern;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        // Kept as plain text, as given.
        this.password = password;
    }

    public String[] getGroupName() {
        return groupName;
    }

    public void setGroupName(String[] groupName) {
        this.groupName = groupName;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        // Stored as given, with no check against known operation values.
        this.operation = operation;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Returns Boolean, not boolean, so unboxing a null result throws NullPointerException.
     */
    public Boolean isBuiltin() {
        return builtin;
    }

    public void setBuiltin(Boolean builtin) {
        this.builtin = builtin;
    }

    public int getErrorDetect() {
        return errorDetect;
    }

    public void setErrorDetect(int errorDetect) {
        this.errorDetect = errorDetect;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
