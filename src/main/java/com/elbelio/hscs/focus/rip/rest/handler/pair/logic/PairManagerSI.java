/*
 * Builds the PairCreate command for a local pair from the LocalPair request and the fields
 * inherited from PairManager. It uses the same group, pair and volume targeting as the remote
 * builder, but with local options: consistency group, auto split with quick or normal mode, and
 * copy pace. The constructor sets isRemote false, so the instance type is "M" and the command is
 * marked as a local group.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairCreate;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.PairChannelElement;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;

public class PairManagerSI extends PairManager {

    public PairManagerSI(RipManagerContext rip, LocalPair pair) throws RestException {
        super(rip, pair);

        // Set Local Pair flag. this flag use to identify when handling inside PairManager.
        isRemote = false;
    }

    @Override
    protected PairCreate buildCreateCommand(IChannel session) {

        // The cast requires the session to be a PairChannelElement. The configuration's LDEV group
        // decides between the pvol and vl forms below.
        final PairChannelElement localPairChannel = (PairChannelElement) session;
        final HorcmConf horcmConf = localPairChannel.getInstance().getConfig();

        final String type = isRemote ? "H" : "M";

        final PairCreate pairCreate = session.createPairCreate(type);

        if (pairName == null) {

            pairCreate.group(copyGroupName)
                    .pvol(pvolDeviceGroupName);

        } else if (horcmConf.getLdevGroup() != null) {

            pairCreate.group(copyGroupName)
                    .pair(pairName)
                    .pvol(pvolDeviceGroupName);

        } else {

            pairCreate.group(copyGroupName)
                    .pair(pairName)
                    .vl();
        }

        // isConsistencyGroup comes from PairManager. An explicit ID is sent as text, so 12 becomes
        // "12"; without one, only the consistency-group flag is set.
        if (isConsistencyGroup) {

            if (consistencyGroupId != null) {

                pairCreate.consistencyGroupId(String.valueOf(consistencyGroupId));
            } else {

                pairCreate.isConsistencyGroup();
            }
        }

        // quickMode is read only when autoSplit is on; without auto split neither mode option is
        // added.
        if (autoSplit) {
            pairCreate.autoSplit();

            // quick mode if quickMode is true, otherwise normal mode
            if (quickMode) {
                pairCreate.quickMode();
            } else {
                pairCreate.normalMode();
            }
        }

        if (copyPace != null) {
            pairCreate.copyPace(String.valueOf(copyPace));
        }

        pairCreate.setCopyGroupName(copyGroupName);
        pairCreate.setCopyPairName(pairName);
        pairCreate.setLocalDeviceGroupName(pvolDeviceGroupName);
        pairCreate.setRemoteDeviceGroupName(svolDeviceGroupName);
        pairCreate.setLocalGroup(!isRemote);
        pairCreate.setType(type);
        pairCreate.setInstanceId(remoteInstanceId);
        pairCreate.setRemoteStorage(remoteStorage);

        return pairCreate;
    }
}
