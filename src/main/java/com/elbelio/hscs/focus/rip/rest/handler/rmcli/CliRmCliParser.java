/*
 * Output parser that RemoteRestCliHandler hands to each RmCommand it runs. Each line goes to the
 * inherited handling, and getStdout returns this object's string form as the reply's stdout.
 */
package com.elbelio.hscs.focus.rip.rest.handler.rmcli;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;

import java.util.ArrayList;
import java.util.List;

public class CliRmCliParser extends CliStdoutBuffer {
    List<String> stdout = new ArrayList<String>();

    @Override
    public void handle(String line, int lineNumber) throws RipException {
        super.handle(line, lineNumber);
    }

    /**
     * execCommand calls this after execute returns, so the value reflects every line passed to
     * handle during the run.
     */
    public String getStdout() {
        return this.toString();
    }
}
