/*
 * Turns command output into model objects of type E, using a field mapping that ties CLI column or
 * key names to setters. The first handled line fixes the format for the whole run: a colon means
 * key-value blocks, and no colon means a table whose header row sets the column mapping. Each
 * table row becomes one object at once. Key-value lines instead collect in a shared map until a
 * blank line or getResources calls update, which builds one object and clears the map. Because
 * this state persists across calls, one instance serves one command output.
 */
package com.elbelio.hscs.focus.rip.rest.handler.port.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.ICliModel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class RaidcomPortParser<E extends ICliModel> extends CliStdoutBuffer {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RaidcomPortParser.class);

    /**
     * Matches a key with no colon or space, then the colon and any spaces around it; it splits
     * lines that carry several "key : value" pairs.
     */
    private static Pattern KEY_VALUE = Pattern.compile("([^: ]+)\\s*:\\s*");

    private final List<E> resources = new ArrayList<>();
    /**
     * Insertion order is kept, so update hands keys to the mapping in the order they appeared in
     * the output.
     */
    private final Map<String, String> cliKeyValueMap = new LinkedHashMap<>();
    /**
     * Header column index to relation, filled by parseHeader and read by parseResource; indexes
     * with no relation are absent.
     */
    private final Map<Integer, CliFieldMapping.CliToJavaValueRelation> columns;
    /**
     * Format detection runs only on the first line; every later line follows the mode chosen then.
     */
    private boolean isFirst = true;
    private boolean isIscsi = false;

    private final CliFieldMapping.CliJavaMapping<E> mapping;

    public RaidcomPortParser(final CliFieldMapping.CliJavaMapping<E> defs) {
        super();
        this.mapping = defs;
        this.columns = new TreeMap<>();
    }

    public List<E> getResources() {
        // Flushes the last key-value block when no blank line followed it. Repeated calls add
        // nothing more, because update returns early on an empty map.
        if (isIscsi) {
            update();
        }
        return resources;
    }

    @Override
    public void handle(final String line, final int lineNumber) throws RipException {
        super.handle(line, lineNumber);

        int index = -1;
        // CHECKSTYLE.OFF: SimplifyBooleanExpression
        if (isFirst) {
            isFirst = false;
            index = line.indexOf(':');
            if (index == -1) {
                isIscsi = false;
            } else {
                isIscsi = true;
            }

        }
        // CHECKSTYLE.ON
        if (!isIscsi) {
            // Rejoins tokens with single spaces so runs of spaces collapse. For example, "CL1-A
            // FIBRE  TAR" yields three elements instead of empty strings between them.
            StringTokenizer stringTokenizer = new StringTokenizer(line, " ");
            String newElement = "";
            while (stringTokenizer.hasMoreElements()) {
                newElement += stringTokenizer.nextToken();
                if (stringTokenizer.hasMoreElements()) {
                    newElement += " ";
                }
            }
            String[] elements = newElement.split(" ");
            if (lineNumber == 0) {
                parseHeader(elements);
            } else {
                resources.add(parseResource(elements));
            }
        } else {
            index = line.indexOf(':');
            // A blank line closes the current record, so each block separated by blank lines
            // becomes one object.
            if (line.trim().isEmpty()) {
                update();
                return;
            }
            // Lines without ':' are disregarded.
            if (index != -1) {
                String keyCandidate = line.substring(0, index).trim();
                // For a single-key line, everything after the first colon is the value, so a value
                // that itself contains colons stays whole.
                if (!mapping.getMultiKeyLines().contains(keyCandidate)) {
                    // Since the occurrence of spaces after ':' is unknown, trimming is needed.
                    String value = line.substring(index + 1, line.length()).trim();
                    cliKeyValueMap.put(keyCandidate, value);

                } else {
                    Matcher matcher = KEY_VALUE.matcher(line);
                    List<Tuple> tuples = new ArrayList<>();
                    while (matcher.find()) {
                        String key = matcher.group(1); // capture
                        // Each value runs from just after its key's colon and spaces up to where
                        // the next key starts; the last value runs to the line end. For example,
                        // "PORT : CL1-A  TYPE : FIBRE" gives PORT "CL1-A" and TYPE "FIBRE".
                        int keyStartPos = line.indexOf(key);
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
        }
    }

    /**
     * Key plus value bounds; valueEndPos stays mutable because it is only known once the next key
     * is found.
     */
    private static class Tuple {
        private final String key;
        private final int valueStartPos;
        private int valueEndPos;

        public Tuple(final String key, final int valueStartPos, final int valueEndPos) {
            this.key = key;
            this.valueStartPos = valueStartPos;
            this.valueEndPos = valueEndPos;
        }
    }

    /**
     * Builds one object from the collected pairs with a fresh mapping context, skipping keys the
     * mapping has no relation for. It then clears the map so the next block starts empty. An empty
     * map adds nothing, so consecutive blank lines create no empty objects.
     */
    public void update() {
        if (cliKeyValueMap.isEmpty()) {
            return;
        }

        CliFieldMapping.CliJavaMappingContext context = new CliFieldMapping.CliJavaMappingContext();

        E ldev = mapping.newInstnace();

        for (Map.Entry<String, String> entry : cliKeyValueMap.entrySet()) {
            String cliKey = entry.getKey();
            String cliValue = entry.getValue();

            CliFieldMapping.CliToJavaValueRelation rel = mapping.nextRel(context, cliKey);
            if (rel == null) {
                continue;
            }
            Object convertedValue = rel.convert(cliValue);
            rel.getAccessor().setValue(ldev, convertedValue);
        }

        resources.add(ldev);
        cliKeyValueMap.clear();
    }

    /**
     * Records which token position each mapped header name sits at; unmapped header names leave
     * gaps that parseResource skips.
     */
    private void parseHeader(final String[] elements) {
        CliFieldMapping.CliJavaMappingContext context = new CliFieldMapping.CliJavaMappingContext();

        for (int i = 0; i < elements.length; i++) {

            String cliKey = elements[i];
            CliFieldMapping.CliToJavaValueRelation rel = mapping.nextRel(context, cliKey);

            if (rel == null) {
                continue;
            }
            columns.put(i, rel);
        }
    }

    /**
     * offset counts extra tokens taken by multi-word columns and shifts later columns right. For
     * example, if TYPE has whitespace count 1, the row "CL1-A FIBRE CHANNEL TAR" gives TYPE "FIBRE
     * CHANNEL", and the next column reads "TAR". The loop bound shrinks by the same offset.
     */
    private E parseResource(final String[] elements) {
        E resource = mapping.newInstnace();
        int offset = 0;
        for (int i = 0; i < elements.length - offset; i++) {

            CliFieldMapping.CliToJavaValueRelation rel = columns.get(i);

            if (rel == null) {
                continue;
            }

            // Verify column data
            String value = null;
            int whiteSpaceCount = rel.getCliWhiteSpace();
            if (whiteSpaceCount == 0) {
                // Set specified information.
                value = elements[offset + i];
            } else {
                // If fewer tokens remain than the column needs, the line is logged and the object
                // filled so far is returned, and handle still adds it.
                if (elements.length < (offset + i + 1 + whiteSpaceCount)) {
                    String resourceLine = StringUtils.join(elements, " ");
                    LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Unexpected Line: " + resourceLine.toString());
                    logger.put("parseResource", msg);
                    // Disregard the line.
                    return resource;
                }
                // Joins this column's element with the following whiteSpaceCount elements, so a
                // multi-word column takes exactly its own words.
                value = StringUtils.join(elements, " ", offset + i, offset + i + 1 + whiteSpaceCount);
                offset = offset + whiteSpaceCount;
            }
            // A value equal to a skip word becomes empty and offset drops by one, so the next
            // mapped column starts one token earlier.
            for (String skipWord : rel.getCliSkipWords()) {
                if (value.equals(skipWord)) {
                    value = "";
                    offset--;
                    break;
                }
            }
            Object valueObj = rel.convert(value);

            rel.getAccessor().setValue(resource, valueObj);

        }
        return resource;

    }

}
