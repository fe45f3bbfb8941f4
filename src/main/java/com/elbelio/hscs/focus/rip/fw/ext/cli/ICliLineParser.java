/*
 * Called from reader threads. A RipException thrown by a callback ends that reader and is rethrown
 * by CliExecutor.
 */
package com.elbelio.hscs.focus.rip.fw.ext.cli;

import com.elbelio.hscs.focus.rip.fw.base.RipException;

public interface ICliLineParser
{
    void handle(final String line, final int lineNumber) throws RipException;

    void errorHandle(final String line, final int lineNumber)
            throws RipException;
}
