package com.elbelio.hscs.focus.rip.dmn.ext.rest.model;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

/**
 * Model class for RM CLI (Command Line Interface).
 */
public class RestRmCli extends BodyRootModelBase {
    // input parameter
    private String commandName = null;
    /**
     * Array fields are stored and returned by reference; changes made by callers are shared.
     */
    private String[] commandParam = null;
    private String type = null;
    /**
     * Null means no set of acceptable return values has been given.
     */
    private int[] acceptableReturnValues = null;
    private String[] userInput = null;

    private String copyGroupName = null;
    private String copyPairName = null;
    private String localDeviceGroupName = null;
    private String remoteDeviceGroupName = null;
    private String remoteRestIp = null;
    private String remoteRestPort = null;
    private String remoteStorage = null;
    private Boolean isLocalGroup = null;

    // output parameter
    private String stdout = null;
    private Integer instanceId = null;

    public Integer getInstanceId() {
        return this.instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    /**
     * Declared among the methods, but it is still an ordinary instance field that starts as null.
     */
    private String commandLine = null;

    /**
     * Return command name.
     * 
     * @return command name
     */
    public String getCommandName() {
        return this.commandName;
    }

    /**
     * Set command name.
     * 
     * @param commandName
     *            command name
     */
    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }

    /**
     * Return user input.
     * 
     * @return user input
     */
    public String[] getUserInput() {
        return this.userInput;
    }

    /**
     * Set user input.
     * 
     * @param userInput
     *            user input
     */
    public void setUserInput(String[] userInput) {
        this.userInput = userInput;
    }

    /**
     * Return acceptable return value array.
     * 
     * @return acceptable return value array.
     */
    public int[] getAcceptableReturnValues() {
        return this.acceptableReturnValues;
    }

    /**
     * Set acceptable return value array.
     * 
     * @param dummy
     *            dummy value
     * @param acceptableReturnValues
     *            acceptable return value array
     * @deprecated
     */
    @Deprecated
    public void setAcceptableReturnValues(String dummy,
            int... acceptableReturnValues) {
        setAcceptableReturnValues(acceptableReturnValues);
    }

    /**
     * Set acceptable return value array.
     * 
     * @param acceptableReturnValues
     *            acceptable return value array
     */
    public void setAcceptableReturnValues(int[] acceptableReturnValues) {
        this.acceptableReturnValues = acceptableReturnValues;
    }

    /**
     * Return stdout.
     * 
     * @return stdout
     */
    public String getStdout() {
        return this.stdout;
    }

    /**
     * Set stdout.
     * 
     * @param stdout
     *            stdout
     */
    public void setStdout(String stdout) {
        this.stdout = stdout;
    }

    /**
     * Return stderr.
     * 
     * @return stderr
     */
    public String getStderr() {
        // Reads a field declared lower in the class. In Java, declaration order does not limit
        // access from methods.
        return this.stderr;
    }

    /**
     * Set stderr.
     * 
     * @param stderr
     *            stderr
     */
    public void setStderr(String stderr) {
        this.stderr = stderr;
    }

    /**
     * Return return code.
     * 
     * @return return code
     */
    public Integer getReturnCode() {
        return this.returnCode;
    }

    /**
     * Set return code.
     * 
     * @param returnCode
     *            return code
     */
    public void setReturnCode(Integer returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Return error source.
     * 
     * @return error source
     */
    public String getErrorSource() {
        return this.errorSource;
    }

    /**
     * Set error source.
     * 
     * @param errorSource
     *            error source
     */
    public void setErrorSource(String errorSource) {
        this.errorSource = errorSource;
    }

    /**
     * Return message.
     * 
     * @return message
     */
    public String getMessage() {
        return this.message;
    }

    /**
     * Set message.
     * 
     * @param message
     *            message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Return cause.
     * 
     * @return cause
     */
    public String getCause() {
        return this.cause;
    }

    /**
     * Set cause.
     * 
     * @param cause
     *            cause
     */
    public void setCause(String cause) {
        this.cause = cause;
    }

    /**
     * Return solution.
     * 
     * @return solution
     */
    public String getSolution() {
        return this.solution;
    }

    /**
     * Set solution.
     * 
     * @param solution
     *            solution
     */
    public void setSolution(String solution) {
        this.solution = solution;
    }

    /**
     * Return message ID.
     * 
     * @return message ID
     */
    public String getMessageId() {
        return this.messageId;
    }

    /**
     * Set message ID.
     * 
     * @param messageId
     *            message ID
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Return error code.
     * 
     * @return error code
     */
    public String getErrorCode() {
        return this.errorCode;
    }

    /**
     * Set error code.
     * 
     * @param errorCode
     *            error code
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * These error-related output fields are declared after their accessors and are null until set.
     */
    private String stderr = null;
    private Integer returnCode = null;
    private String errorSource = null;
    private String message = null;
    private String cause = null;
    private String solution = null;
    private String messageId = null;
    private String errorCode = null;

    /**
     * Return command parameter.
     * 
     * @return command parameter
     */
    public String[] getCommandParam() {
        return this.commandParam;
    }

    /**
     * Set command parameter.
     * 
     * @param commandParam
     *            command parameter
     */
    public void setCommandParam(String[] commandParam) {
        this.commandParam = commandParam;
    }

    /**
     * Return command type.
     * 
     * @return command type
     */
    public String getType() {
        return this.type;
    }

    /**
     * Set command type.
     * 
     * @param type
     *            command type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Return copy group name.
     * 
     * @return copy group name
     */
    public String getCopyGroupName() {
        return this.copyGroupName;
    }

    /**
     * Set copy group name.
     * 
     * @param copyGroupName
     *            copy group name
     */
    public void setCopyGroupName(String copyGroupName) {
        this.copyGroupName = copyGroupName;
    }

    /**
     * Return copy pair name.
     * 
     * @return copy pair name
     */
    public String getCopyPairName() {
        return this.copyPairName;
    }

    /**
     * Set copy pair name.
     * 
     * @param copyPairName
     *            copy pair name
     */
    public void setCopyPairName(String copyPairName) {
        this.copyPairName = copyPairName;
    }

    /**
     * Return local device group name.
     * 
     * @return local device group name
     */
    public String getLocalDeviceGroupName() {
        return this.localDeviceGroupName;
    }

    /**
     * Set local device group name.
     * 
     * @param localDeviceGroupName
     *            local device group name
     */
    public void setLocalDeviceGroupName(String localDeviceGroupName) {
        this.localDeviceGroupName = localDeviceGroupName;
    }

    /**
     * Return remote device group name.
     * 
     * @return remote device group name
     */
    public String getRemoteDeviceGroupName() {
        return this.remoteDeviceGroupName;
    }

    /**
     * Set remote device group name.
     * 
     * @param remoteDeviceGroupName
     *            remote device group name
     */
    public void setRemoteDeviceGroupName(String remoteDeviceGroupName) {
        this.remoteDeviceGroupName = remoteDeviceGroupName;
    }

    /**
     * Return remote REST IP.
     * 
     * @return remote REST IP
     */
    public String getRemoteRestIp() {
        return this.remoteRestIp;
    }

    /**
     * Set remote REST IP.
     * 
     * @param remoteRestIp
     *            remote REST IP
     */
    public void setRemoteRestIp(String remoteRestIp) {
        this.remoteRestIp = remoteRestIp;
    }

    /**
     * Return remote REST port.
     * 
     * @return remote REST port
     */
    public String getRemoteRestPort() {
        return this.remoteRestPort;
    }

    /**
     * Set remote REST port.
     * 
     * @param remoteRestPort
     *            remote REST port
     */
    public void setRemoteRestPort(String remoteRestPort) {
        this.remoteRestPort = remoteRestPort;
    }

    /**
     * Return remote storage.
     * 
     * @return remote storage
     */
    public String getRemoteStorage() {
        return this.remoteStorage;
    }

    /**
     * Set remote storage.
     * 
     * @param remoteStorage
     *            remote storage
     */
    public void setRemoteStorage(String remoteStorage) {
        this.remoteStorage = remoteStorage;
    }

    /**
     * Return is local group flag.
     * 
     * @return true: local group, false: remote group
     */
    public Boolean getIsLocalGroup() {
        return this.isLocalGroup;
    }

    /**
     * Set is local group.
     * 
     * @param isLocalGroup
     *            local group to set, true for local, false for remote
     */
    public void setIsLocalGroup(Boolean isLocalGroup) {
        this.isLocalGroup = isLocalGroup;
    }

    /**
     * Return command line that will be executed.
     * 
     * @return command line that will be executed
     */
    public String getCommandLine() {
        return this.commandLine;
    }

    /**
     * Set command line that will be executed.
     * 
     * @param commandLine
     *            command line that will be executed
     */
    public void setCommandLine(String commandLine) {
        this.commandLine = commandLine;
    }

}
