/*
 * Builds REST RemotePair views from a RAID manager CLI listing of remote pairs. getPair saves the
 * request and resolves the local and remote storage into fields. It then gets the CLI rows through
 * the pair manager and groups them by pair volume name. Each group's two rows are ordered into
 * P-VOL and S-VOL and mapped by createReturnObject, which reads those fields, so getPair must set
 * them before any mapping. adjustPairForView then clears the fields not kept in the result, and
 * the target-based getPairs returns null.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliRemotePair;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto.RemoteCopyPairTarget;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.RemoteCopyPairLogicModel;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationSwitchAccessUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The get remote pair logic.
 *
 */
public class GetRemotePairByRmLogic extends GetRemotePairByIFLogic {

    /** defs. */
    private CliFieldMapping.CliJavaMapping<CliRemotePair> defs;

    /** input. */
    private RemotePair input;

    /** rip. */
    private RipManagerContext rip;

    /** localStorage. */
    private StorageEntity localStorage;

    /** remoteStorage. */
    private StorageEntity remoteStorage;

    /**
     * Constructor.
     *
     * @param defs define info
     * @param rip rip context
     */
    public GetRemotePairByRmLogic(CliFieldMapping.CliJavaMapping<CliRemotePair> defs,
            RipManagerContext rip) {
        // The mapping is kept for the CopyResultParser built in each getPair call; input and both
        // storages stay null until getPair assigns them.
        this.defs = defs;
        this.rip = rip;

    }

    /**
     * Always returns null.
     *
     * @param target the copy pair target
     * @return null
     * @throws RestException api exception
     */
    @Override
    public List<RemoteCopyPairLogicModel> getPairs(RemoteCopyPairTarget target)
            throws RestException {
        // Gives null for every target, including a null one.
        return null;
    }

    /**
     * Gets pairs.
     *
     * @param pairManager the Pair Manager
     * @param rmInstances the remote pair channel
     * @param inputInfo the input information
     * @param substitutionId substitution ID
     *
     * @return pairs list
     * @throws RipException the rip exception
     */
    public List<RemotePair> getPair(
            IPairManager pairManager, RemotePairChannel rmInstances,
            RemotePair inputInfo, Long substitutionId) throws RipException {
        // The parser wraps defs and is handed to getRemotePairs, which uses it to read the CLI
        // output into CliRemotePair rows.
        CopyResultParser<CliRemotePair> stdout = new CopyResultParser<>(defs);
        // Stored in fields because createReturnObject reads input, localStorage and remoteStorage
        // rather than taking them as arguments.
        this.input = inputInfo;
        this.localStorage = RestUtil.findStorageByDevId(rip, inputInfo.getLocalStorageDeviceId());

        // The remote storage is looked up with substitutionId through the temporary-information
        // helper, unlike the local one.
        this.remoteStorage = TemporaryInformationSwitchAccessUtils.findStorageByDevId(rip,
                inputInfo.getRemoteStorageDeviceId(), substitutionId);

        // A missing remote storage stops the call before any CLI query, with status 500 and a
        // message naming the requested remote device ID.
        if (this.remoteStorage == null) {
            LogMsg msg = RipMessage.get().REST_REMOTE_STORAGE_NOT_FOUND(
                    inputInfo.getRemoteStorageDeviceId());
            throw new RestException(
                    500, msg);
        }

        List<CliRemotePair> cliPairs = pairManager.getRemotePairs(
                rmInstances,
                stdout);
        // Groups the CLI rows by pair volume name, so the two rows one pair yields, for example
        // both keyed "pair01", end up in the same list.
        Map<String, List<CliRemotePair>> cliResultMap = new HashMap<String, List<CliRemotePair>>();
        List<CliRemotePair> tempList = null;

        for (CliRemotePair temp : cliPairs) {
            tempList = cliResultMap.get(temp.getPairVol());

            // First row for a name creates and registers its list; later rows with the same name
            // append to it.
            if (tempList == null) {
                tempList = new ArrayList<CliRemotePair>();
                cliResultMap.put(temp.getPairVol(), tempList);
            }
            tempList.add(temp);
        }

        Set<String> keySet = cliResultMap.keySet();
        CliRemotePair firstPair = null;
        CliRemotePair secondPair = null;
        RemotePair pair = null;
        List<RemotePair> pairs = new ArrayList<RemotePair>();

        // HashMap key order is unspecified, so the returned pairs come in no set order.
        for (String temp : keySet) {
            tempList = cliResultMap.get(temp);
            // Each group needs at least two rows, since get(1) throws IndexOutOfBoundsException on
            // a single-row group; rows past the second are ignored.
            firstPair = tempList.get(0);
            secondPair = tempList.get(1);

            // If the first row names a side other than "P-VOL", such as "S-VOL", the rows are
            // swapped so the P-VOL row is passed first; a blank side keeps the CLI order.
            if (PairConstUtil.isCliStringNotBlank(firstPair.getPrimaryOrSecondary())
                    && !"P-VOL".equals(firstPair.getPrimaryOrSecondary())) {
                pair = createReturnObject(secondPair, firstPair);
            } else {
                pair = createReturnObject(firstPair, secondPair);
            }

            pairs.add(pair);
        }

        // No CLI rows, and so no groups, gives null instead of an empty list.
        if (pairs.isEmpty()) {
            return null;
        }

        return pairs;
    }

    /**
     * Creates instance which is returned.
     *
     * @param pvolCliPair a pvol cli pair
     * @param svolCliPair a svol cli pair
     * @return instance which is returned
     * @throws RipException rip exception
     */
    private RemotePair createReturnObject(CliRemotePair pvolCliPair,
            CliRemotePair svolCliPair) throws RipException {
        RemotePair pair = new RemotePair();
        String pvolDeviceId = null;
        String svolDeviceId = null;

        //decide P-VOL/S-VOL storage by comparing the serial number with the local storage
        if (pvolCliPair.getSeqNumber().equals(
                String.valueOf(StorageModelUtil.editSerialNumberForRaidManager(localStorage.getModel(),
                        localStorage.getSerialNumber())))) {
            // The P-VOL side is local only when the P-VOL row's sequence number equals the local
            // serial number edited for RAID manager; otherwise the remote storage holds the P-VOL.
            pvolDeviceId = localStorage.getDevId();
            svolDeviceId = remoteStorage.getDevId();
        } else {
            pvolDeviceId = remoteStorage.getDevId();
            svolDeviceId = localStorage.getDevId();
        }

        // The replication type comes from the P-VOL row unless its status is SMPL (compared
        // case-insensitively), then from the S-VOL row; if both are SMPL no type is set and the
        // journal and quorum block below is skipped.
        if (!RemotePair.STATUS.SMPL.name().equalsIgnoreCase(
                pvolCliPair.getStatus())) {
            pair.setReplicationTypeInteger(PairConstUtil.toRemoteReplicationTypeInteger(
                    pvolCliPair));
        } else if (!RemotePair.STATUS.SMPL.name().equalsIgnoreCase(
                svolCliPair.getStatus())) {
            pair.setReplicationTypeInteger(PairConstUtil.toRemoteReplicationTypeInteger(
                    svolCliPair));
        }

        pair.setCopyGroupName(pvolCliPair.getGroup());
        pair.setCopyPairName(pvolCliPair.getPairVol());
        pair.setPvolStorageDeviceId(pvolDeviceId);
        pair.setPvolLdevId(PairConstUtil.editIntegerItem(
                pvolCliPair.getLdevNumber()));
        pair.setPvolStatus(pvolCliPair.getStatus());

        // A "-" in the CLI output means no value, so the field is left unset.
        if (!"-".equals(pvolCliPair.getDm())) {
            pair.setPvolDifferenceDataManagement(pvolCliPair.getDm());
        }

        if (!"-".equals(pvolCliPair.getP())) {
            pair.setPvolProcessingStatus(pvolCliPair.getP());
        }

        pair.setSvolStorageDeviceId(svolDeviceId);
        pair.setSvolLdevId(PairConstUtil.editIntegerItem(
                svolCliPair.getLdevNumber()));
        pair.setSvolStatus(svolCliPair.getStatus());

        if (!"-".equals(svolCliPair.getDm())) {
            pair.setSvolDifferenceDataManagement(svolCliPair.getDm());
        }

        if (!"-".equals(svolCliPair.getP())) {
            pair.setSvolProcessingStatus(svolCliPair.getP());
        }

        //For JournalCopy & QuorumCopy.
        if (pair.getReplicationTypeInteger() != null) {
            // Type 2 takes a journal ID from each row's Jid; type 3 instead reads the P-VOL row's
            // Jid as the quorum disk ID and copies both sides' read/write columns as I/O modes.
            if (pair.getReplicationTypeInteger().intValue() == 2) {
                pair.setPvolJournalId(
                        PairConstUtil.editIntegerItem(pvolCliPair.getJid()));
                pair.setSvolJournalId(
                        PairConstUtil.editIntegerItem(svolCliPair.getJid()));
            } else if (pair.getReplicationTypeInteger().intValue() == 3) {
                pair.setQuorumDiskId(
                        PairConstUtil.editIntegerItem(pvolCliPair.getJid()));
                pair.setPvolIOMode(pvolCliPair.getReadOrWrite());
                pair.setSvolIOMode(svolCliPair.getReadOrWrite());
            }
        }

        //When pair.getPvolStatus() is 'COPY' .
        if (RemotePair.STATUS.COPY.name().equalsIgnoreCase(pair.getPvolStatus())) {
            // Progress rate is only filled when the P-VOL status is COPY, ignoring case.
            pair.setCopyProgressRate(PairConstUtil.editIntegerItem(
                    pvolCliPair.getCopyProgressRate()));
        }

        if (PairConstUtil.isCliStringNotBlank(pvolCliPair.getFence())) {
            pair.setFenceLevel(pvolCliPair.getFence());
        }

        pair.setConsistencyGroupId(PairConstUtil.editIntegerItem(
                pvolCliPair.getCtg()));
        // Most of these CLI columns are set only so they are on the pair while its object ID is
        // made; adjustPairForView clears them again.
        pair.setEm(pvolCliPair.getEm());
        pair.setExternalLdev(pvolCliPair.getExternalLdev());
        pair.setExternalSeqNumber(pvolCliPair.getExternalSeqNumber());
        pair.setLocalOrRemote(pvolCliPair.getLocalOrRemote());
        pair.setLu(pvolCliPair.getLu());
        pair.setAp(pvolCliPair.getAp());
        pair.setCm(pvolCliPair.getCm());
        pair.setM(pvolCliPair.getM());
        pair.setPortNumber(pvolCliPair.getPortNumber());
        pair.setPrimaryOrSecondary(pvolCliPair.getPrimaryOrSecondary());
        pair.setTid(pvolCliPair.getTid());

        //ident information
        pair.setRemoteStorageDeviceId(input.getRemoteStorageDeviceId());
        pair.setLocalDeviceGroupName(input.getLocalDeviceGroupName());
        pair.setRemoteDeviceGroupName(input.getRemoteDeviceGroupName());
        // Must run after the ident fields above are set and before adjustPairForView, which nulls
        // the remote device ID and both device group names.
        pair.setRemoteMirrorCopyPairId(PairConstUtil.makeObjectIdForRemoteCopyPair(pair));

        // The same object is changed in place and returned.
        pair = adjustPairForView(pair);

        return pair;
    }

    /**
     * Adjust pair for view.
     *
     * @param pair instance which is returned
     * @return instance which is returned
     */
    private static RemotePair adjustPairForView(RemotePair pair) {
        // Clears the CLI detail, request flags and ident fields; copy group, pair name, LDEV IDs,
        // statuses, journal, quorum and object ID values stay on the pair.
        pair.setIsConsistencyGroup(null);
        pair.setCopyPace(null);
        pair.setFailbackMuNumber(null);
        pair.setSvolOperationMode(null);
        pair.setCm(null);
        pair.setM(null);
        pair.setExternalLdev(null);
        pair.setExternalSeqNumber(null);
        pair.setEm(null);
        pair.setPrimaryOrSecondary(null);
        pair.setTid(null);
        pair.setPortNumber(null);
        pair.setAp(null);
        pair.setLu(null);
        pair.setLocalOrRemote(null);
        pair.setDoInitialCopy(null);
        pair.setDoDeltaResyncSuspend(null);
        pair.setDoPvolWriteProtect(null);
        pair.setDoDataSuspend(null);
        pair.setDoFailback(null);
        pair.setDoSwapSvol(null);
        pair.setDoSwapPvol(null);
        pair.setRemoteStorageDeviceId(null);
        pair.setLocalDeviceGroupName(null);
        pair.setRemoteDeviceGroupName(null);

        return pair;
    }
}
