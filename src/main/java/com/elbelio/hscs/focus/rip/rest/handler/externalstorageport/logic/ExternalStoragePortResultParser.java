package com.elbelio.hscs.focus.rip.rest.handler.externalstorageport.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.ICliModel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * class for parsing External Storage Port STDOUT.
 *
 * By using this class, we can get a list of objects mapped to corresponding CLI command response.
 *
 * @param <E> the type of the object we want.
 */
public class ExternalStoragePortResultParser<E extends ICliModel> extends CliStdoutBuffer {
    /**
     * Columns are keyed by position in a row after PRODUCT_ID has been removed, so indices run
     * 0..cliHeaderlength-2.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExternalStoragePortResultParser.class);
    private final List<E> resources;
    private final CliFieldMapping.CliJavaMapping<E> mapping;
    private final Map<Integer, CliFieldMapping.CliToJavaValueRelation> columns;
    private int cliHeaderlength = 0;
    private int cliHeaderIndexVendorId = 0;     // VendorID index
    /**
     * Example header "PORT WWN VENDOR_ID PRODUCT_ID A B": length 6, VENDOR_ID index 2,
     * lengthAfterProductId 6-3-1 = 2.
     */
    private int lengthAfterProductId = 0;       // length of cli elements from the index of ProductID to the end

    /**
     * Initializes a new instance of the ExternalStoragePortResultParser class.
     *
     * @param mapping mapping from the CLI columns to the fields of the objects to create.
     */
    public ExternalStoragePortResultParser(CliFieldMapping.CliJavaMapping<E> mapping) {
        resources = new ArrayList<E>();
        this.mapping = mapping;
        columns = new TreeMap<Integer, CliFieldMapping.CliToJavaValueRelation>();
    }

    /**
     * Gets the list of objects mapped to corresponding CLI command response.
     *
     * @return the list of objects mapped to corresponding CLI command response
     */
    public List<E> getResources() {
        return resources;
    }

    @Override
    public void handle(String line, int lineNumber) throws RipException {
        String METHOD_NAME = "handle";
        try {
            // Line 0 is treated as the header; every other line becomes one resource.
            super.handle(line, lineNumber);
            if (lineNumber == 0) {
                // parse header
                parseHeader(line.trim().split("[\\s]+"));
            } else {
                resources.add(parseResource(line));
            }
        } catch (Throwable th) {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR(
                    "Unexpected Line: " + line);
            logger.put(METHOD_NAME, msg);
            throw th;
        }
    }

    private void parseHeader(final String[] elements) {
        int cliHeaderIndexProductId = Arrays.asList(elements).indexOf("PRODUCT_ID");

        // only parse a header in which PRODUCT_ID directly follows VENDOR_ID
        if (cliHeaderIndexProductId <= 0 || !elements[cliHeaderIndexProductId - 1].equals("VENDOR_ID")) {
            return;
        }

        CliFieldMapping.CliJavaMappingContext context = new CliFieldMapping.CliJavaMappingContext();

        int cnt = 0;
        for (int i = 0; i < elements.length; i++) {
            final String cliKey = elements[i];
            // PRODUCT_ID gets no column because rows fold it away. Skipping it keeps the cnt
            // indices aligned with the compacted row.
            if (cliKey.equals("PRODUCT_ID")) {
                continue;
            }
            CliFieldMapping.CliToJavaValueRelation rel = mapping.nextRel(context, cliKey);
            // Header keys without a mapping are still counted, so cnt follows the row position.
            if (rel != null) {
                columns.put(cnt, rel);
            }
            cnt++;
        }

        cliHeaderlength = elements.length;
        cliHeaderIndexVendorId = cliHeaderIndexProductId - 1;
        lengthAfterProductId = cliHeaderlength - cliHeaderIndexProductId - 1;
    }

    private E parseResource(final String line) throws RestException {
        E resource = mapping.newInstnace();

        if (columns.size() == 0) {
            return resource;
        }

        // Rows are not trimmed, unlike the header; a leading space would produce an empty first
        // element.
        String[] elements = line.split("[\\s]+");

        /*
         1.VENDOR_ID may contain spaces, need to merge into 1 string
         2.A vendor shown as "OTHER OTHER" is reduced to "OTHER"
         */
        int indexVendorId = cliHeaderIndexVendorId;
        // Example row "P W OTHER OTHER PID a b" has the header length 7. The vendor stays "OTHER",
        // and the PID value is dropped by the shift below.
        if (elements.length == cliHeaderlength && elements[indexVendorId].equals("OTHER")
                && elements[indexVendorId + 1].equals("OTHER")) {
            elements[indexVendorId] = "OTHER";
        } else {
            // Example row "P W X Y PID a b" (7 elements, header 6): the vendor becomes "X Y PID",
            // taking in everything before the last lengthAfterProductId values.
            for (int i = indexVendorId + 1; i < elements.length - lengthAfterProductId; i++) {
                elements[indexVendorId] = elements[indexVendorId].concat(" ").concat(elements[i]);
            }
        }

        // move the elements after PRODUCT_ID forward, directly behind the merged VENDOR_ID
        for (int i = elements.length - lengthAfterProductId; i < elements.length; i++) {
            // The shift is 1 plus the number of extra elements. In the 7-element example that is
            // 2, so "a" moves to index 3 and "b" to index 4.
            elements[i - (1 + (elements.length - cliHeaderlength))] = elements[i];
        }

        // eliminating unnecessary extra elements at the back
        elements = Arrays.copyOf(elements, cliHeaderlength - 1);

        // Only positions that have a mapped column are converted and set; the rest are ignored.
        for (int i = 0; i < elements.length; i++) {
            CliFieldMapping.CliToJavaValueRelation rel = columns.get(i);
            if (rel != null) {
                Object valueObj = rel.convert(elements[i]);
                rel.getAccessor().setValue(
                        resource,
                        valueObj);
            }
        }

        return resource;
    }

    /**
     * @see CliStdoutBuffer#getErrorMessage(ProcessResult)
     */
    @Override
    public String getErrorMessage(ProcessResult ret) {
        // Return value 191 gets a fixed "EX_EXMULT" message.
        return ret.getReturnValue() == 191 ?
                "[EX_EXMULT] The number of operations executed in the storage system has reached the upper limit. Try again later." :
                super.getErrorMessage(ret);
    }

}
