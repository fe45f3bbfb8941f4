package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.ICliModel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GetSnapshotResultParser<E extends ICliModel> extends CliStdoutBuffer {

    private final List<E> resources = new ArrayList<E>();
    private final CliFieldMapping.CliJavaMapping<E> mapping;
    /**
     * Column index to mapping, ordered by index; header tokens with no mapping have no entry, so
     * their values are never read.
     */
    private final Map<Integer, CliFieldMapping.CliToJavaValueRelation> columns;
    private Integer headerSize = 0;

    public GetSnapshotResultParser(CliFieldMapping.CliJavaMapping<E> mapping) {
        this.mapping = mapping;
        this.columns = new TreeMap<Integer, CliFieldMapping.CliToJavaValueRelation>();
    }

    public List<E> getResources() {
        return resources;
    }

    @Override
    public void handle(String line, int lineNumber) throws RipException {
        super.handle(line, lineNumber);

        // The line is split on runs of whitespace, so a data value containing a space adds a
        // token. A leading space adds an empty first token.
        String[] elements = line.split("[\\s]+");
        if (lineNumber == 0) {
            this.headerSize = elements.length;
            // is it header?
            parseHeader(elements);
        } else if (elements.length == this.headerSize) {
            this.resources.add(parseResource(elements));
        }
    }

    private void parseHeader(String[] elements) {
        CliFieldMapping.CliJavaMappingContext context = new CliFieldMapping.CliJavaMappingContext();
        for (int i = 0; i < elements.length; i++) {
            String cliKey = elements[i];
            // The same context object is passed to nextRel for each header token, in left-to-right
            // order.
            CliFieldMapping.CliToJavaValueRelation rel = mapping.nextRel(context, cliKey);
            if (rel != null) {
                this.columns.put(i, rel);
            }
        }
    }

    private E parseResource(String[] elements) {
        E resource = mapping.newInstnace();
        for (int i = 0; i < elements.length; i++) {
            CliFieldMapping.CliToJavaValueRelation rel = this.columns.get(i);
            if (rel != null) {
                String value = elements[i];
                // A value equal to any of the column's skip words is converted as an empty string
                // instead.
                for (String skipWord : rel.getCliSkipWords()) {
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
