/*
 * Collects one CliHostGroup per output line of a host group add, setting the host group number
 * only from a line announcing the ID that raidcfg will use; every other line yields an object with
 * the number unset.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliHostGroup;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RaidcomHostGroupResultParser extends CliStdoutBuffer {
    private final List<CliHostGroup> resources = new ArrayList<CliHostGroup>(); // 解析結果の resource
    private static Pattern HOST_GROUP_ID_RETURN_PATTERN = Pattern.compile(
            "\\s*raidcfg\\s*:\\s*Host\\s*group\\s*ID\\s*[0-9]+\\([A-Fa-f0-9]+x[A-Fa-f0-9]+\\)\\s*will\\s*be\\s*used\\s*for\\s*adding\\.");
    /**
     * Removing these two patterns from a matching line leaves only the decimal ID, e.g. raidcfg :
     * Host group ID 12(0x0C) will be used for adding. leaves 12.
     */
    private static String HOST_GROUP_ID_RETURN_FIRST_HALF = "\\s*raidcfg\\s*:\\s*Host\\s*group\\s*ID\\s*";
    private static String HOST_GROUP_ID_RETURN_SECOND_HALF = "\\([A-Fa-f0-9]+x[A-Fa-f0-9]+\\)\\s*will\\s*be\\s*used\\s*for\\s*adding.";

    /**
     * RAID の各種 CLI を実行することによって得られたデータから、ある種類の ICliModel を生成した物を返す。
     *
     * @return ICliModel の List
     */
    public List<CliHostGroup> getResources() {
        return resources;
    }

    /**
     * {@link CliStdoutBuffer#handle} の実装
     *
     */
    @Override
    public void handle(String line, int lineNumber) throws RipException {
        // とりあえずはバッファ
        super.handle(line, lineNumber);
        CliHostGroup cliHostGroup = new CliHostGroup();
        Matcher hostGroupResult = HOST_GROUP_ID_RETURN_PATTERN.matcher(line);
        if (hostGroupResult.matches()) {
            line = line.replaceAll(HOST_GROUP_ID_RETURN_FIRST_HALF, "").replaceAll(HOST_GROUP_ID_RETURN_SECOND_HALF,
                    "");
            // The full pattern puts digits right before the parenthesis, so the remainder is
            // digits only; parseInt still throws for an ID beyond int range.
            cliHostGroup.setHostGroupNumber(Integer.parseInt(line));
        }
        resources.add(cliHostGroup);
    }
}
