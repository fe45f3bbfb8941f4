/*
 * Rewrites each output line of a converted command before passing it on to the wrapped parser. The
 * caller owns isInit, isVertical and verticals and passes the same holders on every call. This is
 * what lets the first non-empty line decide the layout for all following lines.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICliLineParser;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.mutable.MutableBoolean;

public class RaidComUtil {

    public static void handle(String line, int lineNumber, ICliLineParser parser, List<RetIndexAlias> indexCandidates,
            List<RetValueAlias> valueCandidates, MutableBoolean isInit, MutableBoolean isVertical,
            List<RetIndexAlias> verticals) throws RipException {

        if (isInit.booleanValue() == false) {
            // Leading empty lines are passed through without fixing the layout.
            if (StringUtils.isEmpty(line)) {
                parser.handle(line, lineNumber);
                return;
            }
            // if ":" exists, then use vertical report format
            isVertical.setValue(line.contains(":"));

            // first non-empty line: replace horizontal indexes now, remember vertical ones for later lines
            for (RetIndexAlias alias : indexCandidates) {

                // In the horizontal layout, index names are replaced only in this header line.
                // Vertical aliases are kept and applied to every later line.
                if (line.startsWith(alias.getTagIndex())) {

                    // case a : vertical, memorize candidates to verticals
                    if (isVertical.booleanValue() && alias.getInCmdForm().equals("vertical")) {
                        verticals.add(alias);

                        // case b : horizontal, replace current line
                    } else if (alias.getInCmdForm().equals("horizontal")) {
                        line = line.replace(alias.getInIndex(), alias.getOutIndex());
                    }
                }
            }
            isInit.setValue(true);
        }

        // vertical format: convert each line
        if (isVertical.booleanValue()) {

            for (RetValueAlias alias : valueCandidates) {
                if (line.startsWith(alias.getCategname())) {
                    // Works in the reverse direction, replacing outValue with inValue.
                    // replaceFirst treats outValue as a regular expression and inValue as a
                    // replacement pattern.
                    line = line.replaceFirst(alias.getOutValue(), alias.getInValue());
                }
            }

            for (RetIndexAlias alias : verticals) {

                if (line.startsWith(alias.getInIndex())) {
                    line = line.replace(alias.getInIndex(), alias.getOutIndex());
                }
            }
        }

        parser.handle(line, lineNumber);
    }

    public static void handle(String line, int lineNumber, ICliLineParser parser, List<RetIndexAlias> indexCandidates,
            List<RetValueAlias> valueCandidates, MutableBoolean isInit, MutableBoolean isVertical,
            List<RetIndexAlias> verticals, boolean isConvertedRaidcom) throws RipException {

        // Unconverted commands bypass all rewriting and never touch the state holders.
        if (!isConvertedRaidcom) {
            // if user command was not converted.
            parser.handle(line, lineNumber++);

        } else {
            handle(line, lineNumber++, parser, indexCandidates, valueCandidates, isInit, isVertical, verticals);

        }
    }

}
