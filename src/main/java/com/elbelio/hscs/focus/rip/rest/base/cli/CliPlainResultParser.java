/*
 * Collects each raw output line in arrival order, optionally dropping lines that are empty or
 * whitespace only, and getStdout hands back that same list.
 */
package com.elbelio.hscs.focus.rip.rest.base.cli;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;

import java.util.ArrayList;
import java.util.List;

public class CliPlainResultParser extends CliStdoutBuffer {

    private final List<String> lines = new ArrayList<>();

    private final boolean ignoreEmptyLine;


    public CliPlainResultParser( final boolean ignoreEmptyLine ) {
        this.ignoreEmptyLine = ignoreEmptyLine;
    }


    @Override
    public void handle( final String line, final int lineNumber ) throws RipException {
        super.handle( line, lineNumber );

        // With the flag off, blank lines are kept as well.
        if ( ignoreEmptyLine && line.trim().isEmpty() ) {
            return;
        } else {
            lines.add( line );
        }
    }


    public List<String> getStdout() {
        return lines;
    }
}
