/*
 * Rewrites raidcfg-style "get ldev" output lines into the form the raidcom parser expects, using
 * aliases from a ConvertTable, then passes each line on to the parent handler. If the table has no
 * command alias, or no index and value aliases for it, lines pass through unchanged. The first
 * non-empty line is inspected once. A colon in that line marks the output as vertical, and
 * matching vertical index aliases are kept for later lines, while horizontal aliases are applied
 * to that first line only. The flags and alias list persist across calls and are never reset, so
 * one instance serves one output stream.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.CmdAlias;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.ConvertTable;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.RetIndexAlias;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.RetValueAlias;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliLdev;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.mutable.MutableBoolean;

public class RaidcfgLdevParser extends RaidcomLdevParser {

    private final ConvertTable convertTable;
    /**
     * Set on the first non-empty line and never cleared afterwards.
     */
    private MutableBoolean isInit = new MutableBoolean(false);
    private MutableBoolean isVertical = new MutableBoolean(false);
    /**
     * Vertical index aliases whose tag matched the first line. They are applied to every later
     * line while the output is vertical.
     */
    private List<RetIndexAlias> verticals = new ArrayList<RetIndexAlias>();

    public RaidcfgLdevParser(CliFieldMapping.CliJavaMapping<CliLdev> defs, ConvertTable convertTable) {
        super(defs);
        this.convertTable = convertTable;
    }

    @Override
    public void handle(String line, int lineNumber) throws RipException {
        CmdAlias cmdAlias = convertTable.findCmdAlias("get", "ldev");

        // raidcfgに変換表が設定されていない場合
        if (cmdAlias == null) {
            super.handle(line, lineNumber);
            return;
        }

        List<RetIndexAlias> indexCandidates = convertTable.findRetIndexAlias(cmdAlias);
        List<RetValueAlias> valueCandidates = convertTable.findRetValueAlias(cmdAlias);

        // 変換表が設定されていないがraidcfgを利用できる場合
        if (indexCandidates.isEmpty() && valueCandidates.isEmpty()) {
            super.handle(line, lineNumber);
            return;
        }

        String resultLine = line;
        // Blank lines that arrive before any content go straight to the parent without triggering
        // initialization, so the layout is decided from the first line that has text.
        if (!isInit.booleanValue()) {
            if (StringUtils.isEmpty(line)) {
                super.handle(line, lineNumber);
                return;
            }
            resultLine = initializeLine(resultLine, indexCandidates);
        }

        // Runs only for vertical output, and also runs on the first line right after it was
        // initialized.
        if (isVertical.booleanValue()) {
            resultLine = convertLineFromRaidcfgToRaidcom(resultLine, valueCandidates);
        }

        super.handle(resultLine, lineNumber);
    }

    private String initializeLine(String line, List<RetIndexAlias> indexCandidates) {
        String initializedLine = line;

        // The layout is decided by this one line: any colon means vertical key/value output.
        isVertical.setValue(initializedLine.contains(":"));

        for (RetIndexAlias alias : indexCandidates) {
            if (initializedLine.startsWith(alias.getTagIndex())) {
                // A horizontal alias is applied even when the output is vertical. A vertical alias
                // is recorded only when the output is vertical.
                if (isVertical.booleanValue() && alias.getInCmdForm().equals("vertical")) {
                    verticals.add(alias);
                } else if (alias.getInCmdForm().equals("horizontal")) {
                    // String.replace swaps every literal occurrence of the input index on this
                    // first line.
                    initializedLine = initializedLine.replace(alias.getInIndex(), alias.getOutIndex());
                }
            }
        }

        isInit.setValue(true);
        return initializedLine;
    }

    private String convertLineFromRaidcfgToRaidcom(String line, List<RetValueAlias> valueCandidates) {
        String resultLine = line;

        for (RetValueAlias alias : valueCandidates) {
            if (resultLine.startsWith(alias.getCategname())) {
                // This maps the out value back to the in value. replaceFirst treats the out value
                // as a regular expression and changes only its first match on lines that start
                // with the category name.
                resultLine = resultLine.replaceFirst(alias.getOutValue(), alias.getInValue());
            }
        }
        // Index aliases run after value aliases, and they only affect lines that start with the
        // alias's input index.
        for (RetIndexAlias alias : verticals) {
            if (resultLine.startsWith(alias.getInIndex())) {
                resultLine = resultLine.replace(alias.getInIndex(), alias.getOutIndex());
            }
        }
        return resultLine;

    }

}
