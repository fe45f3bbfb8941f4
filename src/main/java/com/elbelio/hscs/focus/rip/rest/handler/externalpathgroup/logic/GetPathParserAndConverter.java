/*
 * Parses the CLI path query output line by line and feeds qualifying rows into
 * GetPathParserAndConverterLogic. It watches the logic's memory estimate, reserving more thread
 * memory as it grows and ending the page once it gets too large. The id of the path group where
 * the page was cut is kept as the next page's head id.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalStorageIscsi;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPath;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalPathGroup;
import com.elbelio.hscs.focus.rip.rest.utils.ThreadMemoryManagement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetPathParserAndConverter extends GetPathResultParser<CliPath> {

    private final GetPathParserAndConverterLogic logic;
    private final ThreadMemoryManagement threadMemoryManagement;
    /**
     * -1 means the page has not been cut. Once it holds a path group id, every later row is
     * ignored.
     */
    private int nextPageHeadPathGroupId = -1;

    public GetPathParserAndConverter(int head, Map<String, CliExternalStorageIscsi> cliIscsiMap, ThreadMemoryManagement threadMemoryManagement) {
        super(CliFieldMapping.createCliJavaMapping(CliPath.class));
        logic = new GetPathParserAndConverterLogic(head, cliIscsiMap);
        this.threadMemoryManagement = threadMemoryManagement;
    }

    public List<ExternalPathGroup> getConvertedResources() {
        // Copies the TreeMap values, so the list comes out in ascending path group id order.
        return new ArrayList<>(logic.getExternalPathGroups());

    }

    @Override
    protected void innerHandle(String line, int lineNumber) throws RipException {
        String[] elements = line.trim().split("[\\s]+");

        if (lineNumber == 0) { // header line
            parseHeader(elements);
        } else {
            if(this.nextPageHeadPathGroupId < 0) {
                CliPath cliPath = parseResource(elements);

                // Rows without a path group, parity group, WWN or port are skipped. Later code
                // parses and compares these fields without null checks.
                if (  cliPath.getPhg() == null
                        || cliPath.getGroup() == null
                        || cliPath.getWwn() == null
                        || cliPath.getPort() == null) {

                    return;
                }

                if (logic.shoudRead(cliPath)) {

                    // The logic reports its estimate in thousands. Once it reaches 3000 while the
                    // thread has less than 9000 in use, 9000 more is requested, and a refusal is
                    // rethrown as ProcessInvocationException.
                    if(logic.getUsingMemory() >= 3000 &&
                            threadMemoryManagement.getUseMemory() < 9000){
                        try {
                            threadMemoryManagement.additionalReserve(9000);
                        } catch(RestRetryException e) {
                            throw new ProcessInvocationException(e.getMsg(), e);
                        }
                    }
                    // At 12000 the current row's group is dropped entirely, including rows already
                    // added for it. No group is returned half-filled, and the next page starts
                    // again at that group.
                    if(logic.getUsingMemory() >= 12000){
                        this.nextPageHeadPathGroupId = Integer.parseInt(cliPath.getPhg());
                        logic.remove(this.nextPageHeadPathGroupId);
                    } else {
                        logic.addExternalPathGroup(cliPath);
                    }
                }
            }
        }
    }

    public int getNextPageHeadPathGroupId() {
        return this.nextPageHeadPathGroupId;
    }
}
