/*
 * Records an executed command line, its return value and an optional message, and renders them
 * with the command line masked.
 */
package com.elbelio.hscs.focus.rip.fw.ext.base;

import com.elbelio.hscs.focus.rip.fw.base.MaskPasswordUtil;

public class ProcessResult {

    private String commandLine;
    private int returnValue;
    private String message;

    public ProcessResult(String commandLine, int returnValue, String delimiter) {
        this.commandLine = commandLine;
        this.returnValue = returnValue;
    }

    public String getCommandLine() {
        return commandLine;
    }

    public int getReturnValue() {
        return returnValue;
    }

    /**
     * Writes the same field as setErrorMessage, so whichever of the two is called last is what
     * toString shows.
     */
    public void setDelimiter(String out) {
        this.message = out;
    }

    public void setErrorMessage(String out) {
        this.message = out;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ProcessResult[");
        builder.append("Command[")
        .append(MaskPasswordUtil.maskPasswordForRMCli(commandLine))
        .append("]");
        builder.append(", returnValue=").append(returnValue);
        // With no message set, the output ends right after the return value, for example
        // returnValue=1].
        if (message != null) {
            builder.append(", message=").append(message);
        }
        builder.append("]");
        return builder.toString();
    }

}
