/*
 * Turns line-by-line CLI standard output into a list of model objects. Line number 0 is the
 * header, whose tokens are matched to mapped fields, and each later line is split the same way and
 * filled into a new instance. The header must arrive before any data line, because the column
 * table and extra-token count it builds decide which lines are accepted and where each value is
 * read. Lines with the wrong token count are logged and skipped.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.ICliModel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public class CopyResultParser <E extends ICliModel> extends  CliStdoutBuffer{
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(CopyResultParser.class);
    
    private final List<E> resources = new ArrayList<E>();
    private final CliFieldMapping.CliJavaMapping<E> mapping;
    private final Map<Integer, CliFieldMapping.CliToJavaValueRelation> columns;
    /**
     * Sum of the extra tokens that multi-word columns add; a data line must have exactly this many
     * tokens beyond one per mapped column.
     */
    private int always_Space_Count = 0;
    
    /* 取得したデータ行数 */
    private int totalDataNum = 0;

    public int getTotalDataNum() {
		return totalDataNum;
	}
    public CopyResultParser(Class<E> mappingClass) {
        this.mapping = CliFieldMapping.createCliJavaMapping(mappingClass);
        this.columns = new TreeMap<Integer, CliFieldMapping.CliToJavaValueRelation>();
    }
    public CopyResultParser(final CliFieldMapping.CliJavaMapping<E> mapping) {
        this.mapping = mapping;
        this.columns = new TreeMap<Integer, CliFieldMapping.CliToJavaValueRelation>();
    }
    public List<E> getResources(){
        return resources;
    }
    
    @SuppressWarnings({ "serial", "unused" })
	@Override
    public void handle(final String line, final int lineNumber) throws RipException{
        super.handle(line, lineNumber);
        final String METHOD_NAME = "handle";
        // A line with leading whitespace yields an empty first token, which shifts every position
        // by one.
        String[] elements = line.split("[\\s]+");

        if (lineNumber == 0) {
            parseHeader(elements);
        } else {
        	// Counted before validation, so rejected lines are included in the total.
        	totalDataNum++;
            // For example, three mapped columns with one spanning two words require exactly four
            // tokens.
            if (columns.size() != elements.length - always_Space_Count) {
                logger.put(METHOD_NAME,
                        RipMessage.get().TRACE_MAINTENANCE_ERROR("Unexpected line:" + line));
                return;
            }
            resources.add(parseResource(elements));
        }
    }
    /**
     * Parse CLI Header to Map<Integer, CliToJavaValueRelation> {columns}.
     * @param elements parsed from header line.
     */
    private void parseHeader(String[] elements) {
        CliFieldMapping.CliJavaMappingContext context = new CliFieldMapping.CliJavaMappingContext();
        for (int i = 0; i < elements.length; i++) {
            String cliKey = elements[i];
            CliFieldMapping.CliToJavaValueRelation rel = mapping.nextRel(context, cliKey);
            if (rel != null) {
                // Keys are header token positions; header tokens with no mapping leave gaps that
                // parseResource skips.
                columns.put(i, rel);
                always_Space_Count += rel.getCliWhiteSpace();
            }
        }
    }
    private E parseResource(String[] elements) {
        E resource = mapping.newInstnace();
        // Extra tokens already consumed by earlier multi-word values; it is added to a column's
        // header position to find that column's data token.
        int offset = 0;
        for (int i = 0; i < (elements.length - offset); i++) {

            CliFieldMapping.CliToJavaValueRelation rel = columns.get(i);
            if (rel != null) {
                String value = null;
                int whiteSpaceCount = rel.getCliWhiteSpace();
                if (whiteSpaceCount == 0) {
                    value = elements[offset + i];
                } else {

                    // The value needs whiteSpaceCount+1 tokens from this position; if the line is
                    // too short, the partly filled instance is returned as it stands.
                    if (elements.length < (offset + i +1 + whiteSpaceCount)) {
                        String resourceLine = StringUtils.join(elements, " ");
                        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Unexpected Line: "
                                                     + resourceLine);
                        logger.put("parseResource",msg);
                        return resource;
                    }

                    // Joins whitespaceCount+1 tokens starting at this column;
                    // e.g. whitespaceCount=1 with i=2 gives "e2 e3".
                    value = StringUtils.join(elements, " ", offset + i, offset + i + 1 + whiteSpaceCount);
                    // With whiteSpaceCount 1 at i=2 and offset 0, tokens 2 and 3 are consumed, so
                    // offset becomes 1 and column 3 reads token 4.
                    offset = offset + whiteSpaceCount;
                }

                for (String skipWord : rel.getCliSkipWords()) {
                    if (value.equals(skipWord)) {
                        value = "";
                        // A skip word becomes an empty value, and the offset drops by one so the
                        // next column reads one token earlier.
                        offset -= 1;
                        break;
                    }
                }
                Object valueObj = rel.convert(value);
                rel.getAccessor().setValue(resource, valueObj);
            }
        }

        return resource;
    }
}
