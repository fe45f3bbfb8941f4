/*
 * Collects LUN numbers from raidcfg output while still passing every line to the parent buffer. A
 * line counts only if the full-line pattern matches it from start to end. The two fragment
 * patterns then strip the text before and after the decimal LUN number so that only the digits
 * remain to be parsed.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliLun;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RaidcomLunResultParser extends CliStdoutBuffer {
    private final List<CliLun> resources = new ArrayList<CliLun>();

    private static Pattern LUN_RETURN_PATTERN = Pattern
            .compile("\\s*raidcfg\\s*:\\s*LUN\\s*[0-9]+\\([A-Fa-f0-9]+x[A-Fa-f0-9]+\\)\\s*will\\s*be\\s*used\\s*for\\s*(adding|deleting)\\.");
    private static String LUN_RETURN_FIRST_HALF = "\\s*raidcfg\\s*:\\s*LUN\\s*";
    private static String LUN_RETURN_SECOND_HALF = "\\([A-Fa-f0-9]+x[A-Fa-f0-9]+\\)\\s*will\\s*be\\s*used\\s*for\\s*(adding|deleting).";

    public List<CliLun> getResources() {
        return resources;
    }

    @Override
    public void handle(final String line, int length) throws RipException {
        super.handle(line, length);

        Matcher result = LUN_RETURN_PATTERN.matcher(line);
        if (result.matches()) {
            CliLun cliLun = new CliLun();
            String retString = line;
            // Example: "raidcfg : LUN 12(0x0c) will be used for adding." becomes "12(0x0c) will be
            // used for adding." here, and the next replacement leaves "12".
            retString = retString.replaceAll(LUN_RETURN_FIRST_HALF, "");
            retString = retString.replaceAll(LUN_RETURN_SECOND_HALF, "");
            // The full-line match has already limited this text to digits, but a digit run too
            // long for an int makes parseInt throw NumberFormatException.
            cliLun.setLunNumber(Integer.parseInt(retString));
            resources.add(cliLun);
        }
    }

}
