/*
 * Reads copy groups from a channel: it runs a get on copy_grp, parses the output rows into
 * CliCopyGroup records with a field mapping, and converts the selected rows into LocalCopyGroup
 * objects.
 */
package com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliCopyGroup;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.CopyResultParser;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.math.NumberUtils;

public class GetLocalCopyGroupLogic {

    /**
     * Column mapping used by the output parser; both constructors set it.
     */
    private CliFieldMapping.CliJavaMapping<CliCopyGroup> defs;

    public GetLocalCopyGroupLogic() {
        defs = CliFieldMapping.createCliJavaMapping(CliCopyGroup.class);
    }

    public GetLocalCopyGroupLogic(CliFieldMapping.CliJavaMapping<CliCopyGroup> defs) {
        this.defs = defs;
    }

    public List<LocalCopyGroup> getCopyGroups(IChannel session, LocalCopyGroup copyGroup) throws RipException {
        return getCopyGroups(session, copyGroup, false);
    }

    /**
     * isCollectionList chooses between a full conversion and one that keeps only names.
     */
    public List<LocalCopyGroup> getCopyGroups(IChannel session, LocalCopyGroup copyGroup, boolean isCollectionList) throws RipException {
        CopyResultParser<CliCopyGroup> stdout = new CopyResultParser<>(defs);
        // Lists every copy group on the channel; filtering by name happens afterwards in Java.
        session.createRaidCom().get("copy_grp").execute(stdout, 0);
        List<CliCopyGroup> cliResultList = stdout.getResources();
        List<LocalCopyGroup> resultList = new ArrayList<>();
        for (CliCopyGroup cliResult : cliResultList) {
            // A null copyGroup keeps every row; otherwise only rows whose name exactly equals the
            // requested name are kept, one result per row.
            if (copyGroup == null || cliResult.getCopyGroup().equals(copyGroup.getCopyGroupName())) {
                resultList.add(createReturnObject(cliResult, isCollectionList));
            }
        }
        return resultList;
    }

    private LocalCopyGroup createReturnObject(CliCopyGroup cliCG, boolean isCollectionList) {
        LocalCopyGroup cg = new LocalCopyGroup();
        cg.setCopyGroupName(cliCG.getCopyGroup());
        cg.setDeviceGroupName(cliCG.getLdevGroup());
        // Collection listings keep only the copy group and device group names; MU number, journal
        // id and serial number are filled only for single lookups, and serial text that does not
        // parse becomes 0.
        if (!isCollectionList) {
            cg.setMuNumber(PairConstUtil.editMuNumberToInteger(cliCG.getMuNumber()));
            cg.setJournalId(cliCG.getJidNumber());
            cg.setSerialNum(NumberUtils.toInt(cliCG.getSerialNumber()));
        }
        return cg;
    }

}
