/*
 * Parses the tabular stdout of a CLI query into model objects of type E. The first line is a
 * header whose whitespace-separated column names are matched to fields through the CliJavaMapping,
 * recording which column index feeds which field. Every later line becomes one new instance filled
 * from those indexes and added to the list that getResources exposes. A data line is split on
 * whitespace up to its first double-quoted value, and the quoted text, which may contain spaces,
 * is appended as the final column.
 */
package com.elbelio.hscs.focus.rip.rest.handler.license.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.ICliModel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LicenseResultParser<E extends ICliModel> extends CliStdoutBuffer {
    
    // ロガー 
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LicenseResultParser.class);    
    
    /**
     * Filled in the order lines arrive; getResources returns this list itself, not a copy.
     */
    private final List<E> resources = new ArrayList<E>();
    private final CliFieldMapping.CliJavaMapping<E> mapping;
    /**
     * Maps column index to field relation, built from the header; indexes without a relation are
     * absent, so their values are ignored.
     */
    private final Map<Integer, CliFieldMapping.CliToJavaValueRelation> columns;

    public LicenseResultParser(CliFieldMapping.CliJavaMapping<E> mapping) {
        this.mapping = mapping;
        this.columns = new TreeMap<Integer, CliFieldMapping.CliToJavaValueRelation>();
    }
    
    public List<E> getResources() {
        return this.resources;
    }
    
    @Override
    public void handle(String line, int lineNumber) throws RipException {
    	final String METHOD_NAME = "handle";
    	
    	try {
	        super.handle(line, lineNumber);
	        // Only lineNumber 0 is read as the header; every other line, blank or not, is parsed
	        // as a resource.
	        if (0 == lineNumber) {
	            String[] elements = line.trim().split("[\\s]+");
	            this.parseHeader(elements);
	            
	        } else {
	            E resource = this.parseResource(line);
	            this.resources.add(resource);
	        }
		} catch (Throwable th) {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Unexpected Line: " + line);
            logger.put(METHOD_NAME, msg);
            // The failing line is logged before the original exception is rethrown unchanged.
            throw th;
    	}
    }
    
    private void parseHeader(String[] elements) {
        CliFieldMapping.CliJavaMappingContext context = new CliFieldMapping.CliJavaMappingContext();
        for (int i = 0; i < elements.length; i++) {
            String cliKey = elements[i];
            CliFieldMapping.CliToJavaValueRelation rel = mapping.nextRel(context, cliKey);
            if (rel != null) {
                columns.put(i, rel);
            }
        }
    }
    
    // 引用符で囲まれたPP名を最後の要素として扱う
    private E parseResource(String line) throws RestException {
        // E.g. for A  B "X Y", values is "A  B", ppName is "X Y", and elements become ["A", "B",
        // "X Y"]; text after the closing quote is dropped, and a line without two double quotes
        // makes substring throw, which handle logs and rethrows.
        int index = line.indexOf("\"");
        int nextIndex = line.indexOf("\"", index + 1); 
        String values = line.substring(0, index).trim();
        String ppName = line.substring(index + 1, nextIndex).trim();
        String[] elements = values.split("[\\s]+");
        // Growing the array by one puts the quoted name right after the last unquoted value, so
        // the header must list that column last for the indexes to line up.
        elements =  Arrays.copyOf(elements, elements.length + 1);
        elements[elements.length - 1] = ppName;
        
        E resource = mapping.newInstnace();
        for (int i = 0; i < elements.length; i++) {
            CliFieldMapping.CliToJavaValueRelation rel = columns.get(i);
            if (rel == null) {
                continue;
            }
            // Each value is converted by its column's relation before being set on the new
            // instance.
            Object valueObj = rel.convert(elements[i]);
            
            rel.getAccessor().setValue(resource, valueObj);
        }
        return resource;
    }

}
