/*
 * Extends the 30-line buffer so that each line is also printed to the PrintStream or PrintWriter
 * given at construction. Console echo stays off. Because the inherited errorHandle calls handle
 * through dynamic dispatch, stderr lines are printed as well.
 */
package com.elbelio.hscs.focus.rip.fw.ext.cli;

import com.elbelio.hscs.focus.rip.fw.base.RipException;

import java.io.PrintStream;
import java.io.PrintWriter;

public class CliLineWriter extends CliLineBuffer
{
    private PrintStream stream;
    private PrintWriter writer;

    public CliLineWriter(PrintStream stream)
    {
        this.stream = stream;
    }

    public CliLineWriter(PrintWriter writer)
    {
        this.writer = writer;
    }

    @Override
    public void handle(final String line, final int lineNumber)
            throws RipException
    {
        super.handle(line, lineNumber);
        if (this.writer != null) {
            this.writer.println(line);
        }
        if (this.stream != null) {
            this.stream.println(line);
        }
    }
}
