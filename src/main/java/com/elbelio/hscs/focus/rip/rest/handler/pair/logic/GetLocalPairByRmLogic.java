/*
 * Turns pair listings fetched through a pair manager into LocalPair results, one per pair volume
 * name. getPair parses the output with a CopyResultParser built from the injected field mapping,
 * groups the rows by pair volume, and picks which row of each group is the P-VOL side. It then
 * hands both rows to createReturnObject. createReturnObject reads the request that getPair stores
 * in the input field, so it only gives correct values during a getPair call. adjustPairForView
 * then clears fields that are not meant for the response.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPair;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.LocalCopyPairLogicModel;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GetLocalPairByRmLogic extends GetLocalPairByIFLogic {

    /**
     * Column-to-field mapping used to build a new parser on each getPair call.
     */
    private CliFieldMapping.CliJavaMapping<CliPair> defs;
    /**
     * Request set by getPair and read by createReturnObject for the replication type and device
     * group names; each getPair call overwrites it.
     */
    private LocalPair input; // input parameter

    public GetLocalPairByRmLogic(CliFieldMapping.CliJavaMapping<CliPair> defs) {
        this.defs = defs;
    }

    @Override
    public List<LocalCopyPairLogicModel> getPairs(List<Integer> pvolLdevIdList) throws RestException {
        // dummy method
        return null;
    }

    /**
     * Get pairs from the channel.
     * Currently always returns an empty list.
     * @param session channel
     * @return empty list of LocalPair
     * @throws ProcessInvocationException ProcessInvocationException
     */
    public List<LocalPair> getPairs(IChannel session) throws ProcessInvocationException{
        return new ArrayList<>();
    }

    /**
     * Get pair info.
     *
     * @param pairManager pairManager
     * @param rmInstances Rm Instance
     * @param input       LocalPair Object
     * @return list of LocalPair, or null if no pair was found
     * @throws RipException exception
     */
    public List<LocalPair> getPair(IPairManager pairManager, LocalPairChannel rmInstances, LocalPair input) throws RipException {
        CopyResultParser<CliPair> stdout = new CopyResultParser<CliPair>(defs);
        this.input = input;
        // The pair manager runs the lookup on the given channel and parses its output through the
        // stdout parser built above.
        List<CliPair> cliPairs = pairManager.getPairs(rmInstances, stdout);

        // Groups rows by pair volume name, keeping CLI order within each group; each name is
        // expected to appear on two rows, one for each side of the pair.
        Map <String, List<CliPair>> cliResultMap = new HashMap<String, List<CliPair>> ();
        List <CliPair> tempList = null;
        for (CliPair temp : cliPairs) {
            tempList = cliResultMap.get(temp.getPairVol());
            if (tempList == null) {
                tempList = new ArrayList<CliPair> ();
                cliResultMap.put(temp.getPairVol(), tempList);
            }
            tempList.add(temp);
        }
        Set<String> keySet = cliResultMap.keySet();
        CliPair firstPair = null;
        CliPair secondPair = null;

        LocalPair pair = null;
        List<LocalPair> pairs = new ArrayList<LocalPair>();
        // HashMap key order decides the result order, so results need not follow the CLI row
        // order.
        for (String temp : keySet) {
            tempList = cliResultMap.get(temp);
            // A group needs at least two rows: get(1) throws IndexOutOfBoundsException for a name
            // seen only once, and rows past the second are ignored.
            firstPair = tempList.get(0);
            secondPair = tempList.get(1);

            // The first row is treated as the P-VOL side unless it carries a non-blank marker
            // other than "P-VOL". For example, rows [S-VOL, P-VOL] are swapped so the second row
            // becomes pvolCliPair, while a blank marker keeps the order.
            if (PairConstUtil.isCliStringNotBlank(firstPair.getPrimaryOrSecondary()) && 
                    !"P-VOL".equals(firstPair.getPrimaryOrSecondary())) {
                pair = createReturnObject(secondPair, firstPair);
            } else {
                pair = createReturnObject(firstPair, secondPair);
            }
            pairs.add(pair);
        }

        // When no rows come back, this returns null rather than an empty list, so callers must
        // check for null.
        if (pairs.isEmpty()) {
            return null;
        }
        return pairs;
    }

    /**
     * Create return object.
     *
     * @param pvolCliPair CliPair P-VOL
     * @param svolCliPair CliPair S-VOL
     * @return LocalPair
     */
    private LocalPair createReturnObject(CliPair pvolCliPair, CliPair svolCliPair) throws RestException {

        LocalPair pair = new LocalPair();
        pair.setReplicationTypeInteger(this.input.getReplicationTypeInteger());
        // Copy mode is taken only from the P-VOL row and is converted from its CLI value to its
        // JSON value by CopyMode.
        pair.setCopyMode(CopyMode.fromRmValue(pvolCliPair.getCm()).toJsonValue());
        pair.setCopyGroupName(pvolCliPair.getGroup());
        pair.setCopyPairName(pvolCliPair.getPairVol());
        pair.setCopyProgressRate(PairConstUtil.editIntegerItem(pvolCliPair.getCopyProgressRate()));
        pair.setPvolSeqNumber(PairConstUtil.editIntegerItem(pvolCliPair.getSeqNumber()));
        pair.setPvolLdevId(PairConstUtil.editIntegerItem(pvolCliPair.getLdevNumber()));
        pair.setPvolStatus(pvolCliPair.getStatus());
        pair.setPvolJournalId(pvolCliPair.getJid());
        // A "-" value from the CLI means no data, so the field is left unset rather than holding
        // the dash.
        if (!"-".equals(pvolCliPair.getDm())) {
            pair.setPvolDifferenceDataManagement(pvolCliPair.getDm());
        }
        if (!"-".equals(pvolCliPair.getP())) {
            pair.setPvolProcessingStatus(pvolCliPair.getP());
        }
        pair.setSvolSeqNumber(PairConstUtil.editIntegerItem(svolCliPair.getSeqNumber()));
        pair.setSvolLdevId(PairConstUtil.editIntegerItem(svolCliPair.getLdevNumber()));
        pair.setSvolStatus(svolCliPair.getStatus());
        pair.setSvolJournalId(svolCliPair.getJid());
        if (!"-".equals(svolCliPair.getDm())) {
            pair.setSvolDifferenceDataManagement(svolCliPair.getDm());
        }
        if (!"-".equals(svolCliPair.getP())) {
            pair.setSvolProcessingStatus(svolCliPair.getP());
        }
        pair.setAp(pvolCliPair.getAp());
        pair.setCm(pvolCliPair.getCm());
        pair.setConsistencyGroupId(PairConstUtil.editIntegerItem(pvolCliPair.getCtg()));
        pair.setEm(pvolCliPair.getEm());
        pair.setExternalLdev(pvolCliPair.getExternalLdev());
        pair.setExternalSeqNumber(pvolCliPair.getExternalSeqNumber());
        pair.setFenceLevel(pvolCliPair.getFence());
        pair.setLocalOrRemote(pvolCliPair.getLocalOrRemote());
        pair.setLu(pvolCliPair.getLu());
        // Only the second space-separated token of lum is used as the MU number; a non-null value
        // without a space throws ArrayIndexOutOfBoundsException.
        String lum = pvolCliPair.getLum();
        if (lum != null){
            String[] splitLum = lum.split(" ");
            String muNumber = splitLum[1];
            pair.setPvolMuNumber(PairConstUtil.editIntegerItem(muNumber));
        }

        pair.setM(pvolCliPair.getM());
        pair.setPortNumber(pvolCliPair.getPortNumber());
        pair.setPrimaryOrSecondary(pvolCliPair.getPrimaryOrSecondary());
        pair.setReadOrWrite(pvolCliPair.getReadOrWrite());
        pair.setTid(pvolCliPair.getTid());
        pair.setPvolDeviceGroupName(this.input.getPvolDeviceGroupName());
        pair.setSvolDeviceGroupName(this.input.getSvolDeviceGroupName());

        // The object id is built from the fully populated pair, so this must run before
        // adjustPairForView clears fields such as the sequence numbers and device group names.
        pair.setLocalCloneCopypairId(PairConstUtil.makeObjectIdForLocalCopyPair(pair));

        pair = adjustPairForView(pair);

        return pair;
    }

    /**
     * adjust pair for view
     *
     * @param pair LocalPair
     * @return pair
     */
    private static LocalPair adjustPairForView (LocalPair pair) {
        // Mutates and returns the same instance. Several fields set in createReturnObject, such as
        // cm, m, em, tid, the port number and the sequence numbers, are cleared here so that they
        // are left out of the returned pair.
        pair.setAutoSplit(null);
        pair.setIsConsistencyGroup(null);
        pair.setCopyPace(null);
        pair.setDoWriteProtect(null);
        pair.setIsFailback(null);
        pair.setFailbackMuNumber(null);
        pair.setForceSuspend(null);
        pair.setLocalOnly(null);
        pair.setLocalOrRemote(null);
        pair.setNocopy(null);
        pair.setNocsus(null);
        pair.setQuickMode(null);
        pair.setDoSwapPvol(null);
        pair.setDoSwapSvol(null);
        pair.setCm(null);
        pair.setM(null);
        pair.setExternalLdev(null);
        pair.setExternalSeqNumber(null);
        pair.setEm(null);
        pair.setPrimaryOrSecondary(null);
        pair.setTid(null);
        pair.setLum(null);
        pair.setPortNumber(null);
        pair.setPvolSeqNumber(null);
        pair.setSvolSeqNumber(null);
        pair.setPvolDeviceGroupName(null);
        pair.setSvolDeviceGroupName(null);
        return pair;
    }

}
