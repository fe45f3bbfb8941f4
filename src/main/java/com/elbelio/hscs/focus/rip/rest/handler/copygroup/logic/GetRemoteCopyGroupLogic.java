package com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliCopyGroup;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.CopyResultParser;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteCopyGroup;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Remote Copy Group Information Acquisition Process Class
 *
 */
public class GetRemoteCopyGroupLogic {

    /**
     * CLI Outputs mapping
     */
    private CliFieldMapping.CliJavaMapping<CliCopyGroup> defs;

    /**
     * Constructor
     */
    public GetRemoteCopyGroupLogic() {
        defs = CliFieldMapping.createCliJavaMapping(CliCopyGroup.class);
    }

    /**
     * Constructor
     * @param defs CLI Outputs mapping
     */
    public GetRemoteCopyGroupLogic(CliFieldMapping.CliJavaMapping<CliCopyGroup> defs) {
        this.defs = defs;
    }

    /**
     * Remote Copy Group Information Acquisition Process
     * @param channel Channel information
     * @param copyGroup Acquisition Criteria(Copy Group Name)
     * @return Remote Copy Group List
     * @throws RipException
     */
    public List<RemoteCopyGroup> getCopyGroups(IChannel channel, RemoteCopyGroup copyGroup) throws RipException {

        // Without the flag, full details are returned, including journal ID and serial number.
        return getCopyGroups(channel, copyGroup, false);
    }

    /**
     * Remote Copy Group Information Acquisition Process
     * @param channel Channel information
     * @param copyGroup Acquisition Criteria(Copy Group Name)
     * @param isCollectionList Whether a collection list is being created
     * @return Remote Copy Group List
     * @throws RipException
     */
    public List<RemoteCopyGroup> getCopyGroups(IChannel channel, RemoteCopyGroup copyGroup, boolean isCollectionList)
            throws RipException {

        // Execute CLI
        CopyResultParser<CliCopyGroup> stdout = new CopyResultParser<CliCopyGroup>(defs);
        // All copy groups are fetched, and filtering by name happens on the client side.
        channel.createRaidCom().get("copy_grp").execute(stdout, 0);

        List<CliCopyGroup> cliResultList = stdout.getResources();
        List<RemoteCopyGroup> resultList = new ArrayList<RemoteCopyGroup>();

        for (CliCopyGroup cliResult : cliResultList) {
            // A null criterion returns every group. Otherwise only exact matches are returned, and
            // a null group name in the criterion matches nothing.
            if (copyGroup == null || cliResult.getCopyGroup().equals(copyGroup.getCopyGroupName())) {
                // Reflect the result in the object to be returned
                resultList.add(createReturnObject(cliResult, isCollectionList));
            }
        }

        return resultList;
    }

    /**
     * Create object to be returned
     * @param cliCG CLIReturnValue
     * @param isCollectionList Whether a collection list is being created
     * @return Remote Copy Group Information
     */
    private RemoteCopyGroup createReturnObject(CliCopyGroup cliCG, boolean isCollectionList) {

        RemoteCopyGroup cg = new RemoteCopyGroup();
        cg.setCopyGroupName(cliCG.getCopyGroup());
        cg.setDeviceGroup(cliCG.getLdevGroup());
        cg.setMuNumber(PairConstUtil.editMuNumberToInteger(cliCG.getMuNumber()));
        // Journal ID and serial number are set only when not creating a collection list
        if(!isCollectionList) {
            cg.setJournalId(PairConstUtil.editIntegerItem(cliCG.getJidNumber()));
            // A serial number that is missing or not a number becomes 0 through NumberUtils.toInt,
            // with no exception.
            cg.setSerialNum(NumberUtils.toInt(cliCG.getSerialNumber()));
        }

        return cg;
    }
}
