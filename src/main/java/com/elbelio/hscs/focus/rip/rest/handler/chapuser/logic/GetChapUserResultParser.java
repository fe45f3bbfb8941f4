package com.elbelio.hscs.focus.rip.rest.handler.chapuser.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.ICliModel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Parses the CLI output of CHAP users
 *
 */
public class GetChapUserResultParser<E extends ICliModel> extends CliStdoutBuffer {

    private final List<E> resources = new ArrayList<>();
    private final CliFieldMapping.CliJavaMapping<E> mapping;
    private final Map<Integer, CliFieldMapping.CliToJavaValueRelation> columns;
    private Integer headerSize = 0;

    /**
     * constructor of this class
     * 
     * @param mapping
     *            {@link CliFieldMapping.CliJavaMapping} mapping of this CLI
     */
    public GetChapUserResultParser(CliFieldMapping.CliJavaMapping<E> mapping) {
        this.mapping = mapping;
        this.columns = new TreeMap<>();
    }

    /**
     * parsed CHAP User Data
     * 
     * @return List<E> return list of CHAP User Data
     */
    public List<E> getResources() {
        return resources;
    }

    /**
     * Parses one line of CLI output; the first line is the header
     * 
     * @param line
     *            output line
     * @param lineNumber
     *            line number of the output
     * @throws RipException
     *             throw exception
     */
    @Override
    public void handle(String line, int lineNumber) throws RipException {
        super.handle(line, lineNumber);
        // Columns are split on runs of whitespace, so values that contain spaces would shift the
        // columns.
        String[] elements = line.split("[\\s]+");
        // Line 0 is the header and fixes the expected column count.
        if (lineNumber == 0) {
            headerSize = elements.length;
            parseHeader(elements);
        } else {
            // Data lines whose column count differs from the header are silently skipped.
            if (elements.length == headerSize) {
                resources.add(parseResource(elements));
            }
        }
    }

    /**
     * Maps each header column to its value relation
     * 
     * @param elements
     *            header columns
     */
    private void parseHeader(String[] elements) {
        CliFieldMapping.CliJavaMappingContext context = new CliFieldMapping.CliJavaMappingContext();
        for (int i = 0; i < elements.length; i++) {
            String cliKey = elements[i];
            // The mapping context is shared across the header so that nextRel can resolve repeated
            // column names in order.
            CliFieldMapping.CliToJavaValueRelation rel = mapping.nextRel(context, cliKey);
            if (rel != null) {
                // Header columns without a mapping are ignored.
                columns.put(i, rel);
            }
        }
    }

    /**
     * Creates a resource from a data line; a skip word is stored as an empty value
     */
    private E parseResource(String[] elements) {
        E resource = mapping.newInstnace();
        for (int i = 0; i < elements.length; i++) {
            CliFieldMapping.CliToJavaValueRelation rel = columns.get(i);
            if (rel != null) {
                String value = elements[i];
                for (String skipWord : rel.getCliSkipWords()) {
                    // A skip word is stored as an empty value; the line has one element per column,
                    // so later columns keep their own elements.
                    if (value.equals(skipWord)) {
                        value = "";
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
