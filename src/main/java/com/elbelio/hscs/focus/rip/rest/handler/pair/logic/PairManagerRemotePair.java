/*
 * Builds the RaidManagerCli commands that create and delete a remote copy pair, turning the
 * RemotePair request and the fields inherited from PairManager into PairCreate and PairSplit
 * options. buildCreateCommand picks the group, pair and volume target from two things: whether a
 * pair name is given, and whether the instance configuration defines an LDEV group. It then adds
 * copy pace, fence level, consistency group, initial-copy, bitmap, delta-resync, quorum and
 * journal options. Both build methods start from a command created through the channel passed in.
 * buildCreateCommand also requires that channel to be a PairChannelElement so it can read the
 * configuration.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairCreate;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairSplit;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerCli;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.PairChannelElement;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.PairFenceLevel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;

import java.util.Locale;

public class PairManagerRemotePair extends PairManager {

    /**
     * isRemote is assigned after super returns, so code run inside the PairManager constructor
     * sees the field's earlier value.
     */
    public PairManagerRemotePair(RipManagerContext rip, RemotePair pair)
            throws RestException {

        super(rip, pair);

        // Set Remote Pair flag (used to distinguish in PairManager)
        isRemote = true;
    }

    @Override
    protected PairCreate buildCreateCommand(IChannel session) {

        // With isRemote set true by the constructor this yields "H". The same value is passed to
        // createPairCreate and recorded later with setType.
        final String type = isRemote ? "H" : "M";
        final int copyType = remotePair.getReplicationTypeInteger();

        PairCreate pairCreate = session.createPairCreate(type);

        // read RaidManager configuration file
        final PairChannelElement remotePairChannel = (PairChannelElement) session;
        // The cast throws ClassCastException if the session is not a PairChannelElement. The
        // configuration read here decides both the target form below and whether journal IDs are
        // added.
        HorcmConf horcmConf = remotePairChannel.getInstance().getConfig();

        // Without a pair name the whole copy group is targeted through the P-VOL device group.
        // With a name and an LDEV group in the configuration, the pair is still addressed through
        // the P-VOL device group; otherwise vl() is used.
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

        if (copyPace != null) {

            pairCreate.copyPace(String.valueOf(copyPace));
        }

        // isConsistencyGroup may already be true from PairManager; here it is only switched on,
        // never off. Example: copyType 2 with consistencyGroupId 5 sets it, and the fence step
        // below emits fenceCtgManual(ASYNC, "5").
        if (copyType == 2 && consistencyGroupId != null) {

            isConsistencyGroup = true;
        }

        final PairFenceLevel pairFenceLevel = identifyFenceLevel(copyType);
        if (pairFenceLevel != null) {

            if (!isConsistencyGroup) {

                pairCreate.fence(pairFenceLevel);

            } else {

                if (consistencyGroupId != null) {

                    pairCreate.fenceCtgManual(pairFenceLevel,
                            String.valueOf(consistencyGroupId));

                } else {

                    // Reached only when isConsistencyGroup was already true with no
                    // consistencyGroupId, since this method sets the flag itself only when an ID
                    // exists.
                    pairCreate.fenceCtgAuto(pairFenceLevel);
                }
            }
        }

        if (!remotePair.getDoInitialCopy()) {

            pairCreate.nocopy();
        }

        if (remotePair.getBitmapDifferenceManagement() != null) {

            // Locale.ENGLISH keeps the lowercasing independent of the host's default locale, so
            // the option value is the same on every system.
            pairCreate.bitmapdifferentialManage(remotePair.getBitmapDifferenceManagement()
                    .toLowerCase(Locale.ENGLISH));
        }

        if (remotePair.getDoDeltaResyncSuspend()) {

            pairCreate.nocusus();
        }

        if (remotePair.getQuorumDiskId() != null) {

            pairCreate.quorumDiskId(remotePair.getQuorumDiskId());
        }

        // These setters record the group names, local side, type, storage and instance on the
        // command object, separately from the CLI options built above.
        pairCreate.setCopyGroupName(copyGroupName);
        pairCreate.setCopyPairName(pairName);
        pairCreate.setLocalDeviceGroupName(pvolDeviceGroupName);
        pairCreate.setRemoteDeviceGroupName(svolDeviceGroupName);
        pairCreate.setLocalGroup(!isRemote);
        pairCreate.setType(type);
        pairCreate.setRemoteStorage(remoteStorage);
        pairCreate.setInstanceId(remoteInstanceId);

        // Journal IDs are passed only for copyType 2 when the configuration has no LDEV group.
        if (needsToSetJournalIds(copyType, horcmConf)) {

            pairCreate.jp(getPVolJournalId());
            pairCreate.js(getSVolJournalId());
        }

        return pairCreate;
    }

    @Override
    protected RaidManagerCli<?> buildDeleteCommand(IChannel rmInstance) {

        // Same "H"/"M" choice as buildCreateCommand, so the split runs on the same instance type
        // the pair was created with.
        final String type = isRemote ? "H" : "M";

        PairSplit pairSplit = rmInstance.createPairSplit(type);

        pairSplit.group(copyGroupName);

        // Without a pair name the split applies to the whole copy group.
        if (pairName != null) {

            pairSplit.pair(pairName)
                    .simplex();
        }

        // A null getIsSvolToKeepUsing counts as false. Only an explicit true selects optionR with
        // an empty argument instead of simplex.
        if ((remotePair.getIsSvolToKeepUsing() != null) && (remotePair.getIsSvolToKeepUsing())) {

            pairSplit.optionR("");
        } else {

            pairSplit.simplex();
        }

        pairSplit.setCopyGroupName(copyGroupName);
        pairSplit.setCopyPairName(pairName);
        pairSplit.setLocalDeviceGroupName(pvolDeviceGroupName);
        pairSplit.setRemoteDeviceGroupName(svolDeviceGroupName);
        pairSplit.setLocalGroup(!isRemote);
        pairSplit.setType(type);
        pairSplit.setInstanceId(remoteInstanceId);
        pairSplit.setRemoteStorage(remoteStorage);
        return pairSplit;
    }

    //
    // private methods
    //
    private boolean needsToSetJournalIds(int copyType, HorcmConf horcmConf) {

        return (
                copyType == 2
                        && horcmConf.getLdevGroup() == null
        );
    }

    /**
     * Maps copyType to a fence level: 1 uses the request's fence level, 2 is ASYNC, 3 is NEVER,
     * and any other value returns null, so no fence option is added. For 1, Assert.check requires
     * a fence level, and any text other than never, data or status, ignoring case, also yields
     * null. For example, "Data" becomes "data" and maps to DATA.
     */
    private PairFenceLevel identifyFenceLevel(final int copyType) {

        PairFenceLevel pairFenceLevel = null;

        switch (copyType) {

            case 1:
                Assert.check(remotePair.getFenceLevel() != null);
                final String fenceLevel = remotePair.getFenceLevel().toLowerCase(Locale.ENGLISH);

                switch (fenceLevel) {

                    case "never":
                        pairFenceLevel = PairFenceLevel.NEVER;
                        break;

                    case "data":
                        pairFenceLevel = PairFenceLevel.DATA;
                        break;

                    case "status":
                        pairFenceLevel = PairFenceLevel.STATUS;
                        break;
                }

                break;

            case 2:
                pairFenceLevel = PairFenceLevel.ASYNC;
                break;

            case 3:
                pairFenceLevel = PairFenceLevel.NEVER;
                break;
        }

        return pairFenceLevel;
    }
}
