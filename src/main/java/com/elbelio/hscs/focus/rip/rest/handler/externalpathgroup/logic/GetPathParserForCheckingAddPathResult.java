/*
 * Scans path query output and records whether any data row has the given WWN and port, both
 * compared ignoring case.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPath;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

public class GetPathParserForCheckingAddPathResult extends GetPathResultParser<CliPath> {

    private final String wwn;
    private final String port;

    /**
     * Stays true once any row matches, and stays false when no data row matches.
     */
    private boolean flg = false;

    public GetPathParserForCheckingAddPathResult(CliFieldMapping.CliJavaMapping<CliPath> mapping, String wwn, String port) {

        super(mapping);
        this.wwn = wwn;
        this.port = port;
    }

    public boolean getResult() {
        return flg;
    }

    @Override
    protected void innerHandle(String line, int lineNumber) throws RipException {

        String[] elements = line.trim().split("[\\s]+");

        if (lineNumber == 0) {
            // header line
            parseHeader(elements);
        } else {
            CliPath cliPath = parseResource(elements);

            // wwn and port must not be null, since equalsIgnoreCase is called on them.
            if (wwn.equalsIgnoreCase(cliPath.getWwn()) && port.equalsIgnoreCase(cliPath.getPort())) {
                flg = true;
            }
        }
    }
}
