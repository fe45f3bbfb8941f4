/*
 * Parses key/value stdout from an ldev query into CliLdev objects. Each non-blank line adds
 * entries to an insertion-ordered map. A blank line, or a call to getResources, flushes that map
 * into one CliLdev through the field mapping in defs. Keys listed by defs as multi-key lines carry
 * several "key : value" pairs on one line, and those lines are split with a regular expression.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliLdev;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliAnalyzeException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RaidcomLdevParser extends CliStdoutBuffer {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RaidcomLdevParser.class);
    /**
     * Captures a key that contains no colon or space, followed by a colon with optional whitespace
     * on either side. The whole match ends where the value begins.
     */
    private static Pattern KEY_VALUE = Pattern.compile("([^: ]+)\\s*:\\s*");

    private final CliFieldMapping.CliJavaMapping<CliLdev> defs;

    private final List<CliLdev> resources = new ArrayList<CliLdev>();
    private final Map<String, String> cliKeyValueMap = new LinkedHashMap<String, String>();

    public RaidcomLdevParser(CliFieldMapping.CliJavaMapping<CliLdev> defs) {
        this.defs = defs;
    }

    /**
     * Flushes any pending entries first, so a final record without a trailing blank line is
     * included. It returns the internal list itself, not a copy.
     */
    public List<CliLdev> getResources() throws RipException {
        update();
        return resources;
    }

    @Override
    public void handle(String line, int lineNumber) throws RipException {
        // The parent buffer receives every line before any check, including blank lines and lines
        // without a colon.
        super.handle(line, lineNumber);

        if (line.trim().isEmpty()) {
            update();
            return;
        }

        // Lines without a colon are logged at trace level and contribute nothing to the record.
        int index = line.indexOf(':');
        if (index == -1) {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Unexpected Line: " + line);
            logger.put("handle", msg);
            return;
        }
        String keyCandidate = line.substring(0, index).trim();

        // The key is the trimmed text before the first colon, so "LDEV : 10" gives key "LDEV" and
        // value "10". A repeated key overwrites its value but keeps its original map position.
        if (!defs.getMultiKeyLines().contains(keyCandidate)) {

            String value = line.substring(index + 1, line.length()).trim();
            cliKeyValueMap.put(keyCandidate, value);

        } else {

            // For example, "A : 1 B : 2" matches "A : " at 0, so A's value starts at 4. It then
            // matches "B : " at 6, which closes A's value at 6 and gives "1" after trimming. B's
            // value runs from 10 to the end, giving "2".
            Matcher matcher = KEY_VALUE.matcher(line);

            List<Tuple> tuples = new ArrayList<Tuple>();
            while (matcher.find()) {
                String key = matcher.group(1);
                int keyStartPos = matcher.start(1);
                int valueStartPos = keyStartPos + matcher.group().length();

                if (!tuples.isEmpty()) {
                    tuples.get(tuples.size() - 1).valueEndPos = keyStartPos;
                }
                tuples.add(new Tuple(key, valueStartPos, line.length()));
            }

            for (Tuple tuple : tuples) {
                String key = tuple.key;
                String value = line.substring(tuple.valueStartPos, tuple.valueEndPos).trim();
                cliKeyValueMap.put(key, value);
            }

        }
    }

    /**
     * Does nothing when no entries are pending. Otherwise it uses a fresh mapping context for each
     * record and feeds keys in insertion order to defs.nextRel. Keys with no relation are skipped,
     * and each converted value is set on the new CliLdev. Clearing the map afterwards stops
     * repeated calls from adding the same record twice.
     */
    public void update() throws RipException {

        if (cliKeyValueMap.isEmpty()) {
            return;
        }

        CliFieldMapping.CliJavaMappingContext context = new CliFieldMapping.CliJavaMappingContext();
        CliLdev ldev = new CliLdev();

        try {
            for (Map.Entry<String, String> entry : cliKeyValueMap.entrySet()) {
                String cliKey = entry.getKey();
                String cliValue = entry.getValue();

                CliFieldMapping.CliToJavaValueRelation rel = defs.nextRel(context, cliKey);
                if (rel == null) {
                    continue;
                }

                Object convertedValue = rel.convert(cliValue);
                rel.getAccessor().setValue(ldev, convertedValue);
            }
        } catch (ConcurrentModificationException ex) {
            throw new CliAnalyzeException(ex);
        }
        resources.add(ldev);
        cliKeyValueMap.clear();
    }

    /**
     * Holds one key and where its value sits in the line. The end position starts at the line's
     * length and is lowered to the next key's start when another key follows.
     */
    private static class Tuple {

        private final String key;
        private final int valueStartPos;
        private int valueEndPos;

        public Tuple(String key, int valueStartPos, int valueEndPos) {
            this.key = key;
            this.valueStartPos = valueStartPos;
            this.valueEndPos = valueEndPos;
        }
    }
}
