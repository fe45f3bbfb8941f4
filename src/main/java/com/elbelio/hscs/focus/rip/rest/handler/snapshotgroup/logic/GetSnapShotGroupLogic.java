/*
 * Runs the RAID manager "get snapshot" command and turns its tabular output into REST
 * SnapShotGroup objects. GetSnapshotResultParser turns each output row into a CliSnapShotGroup.
 * getSnapShotGroups then keeps only the rows that match the requested side: P-VOL by default,
 * S-VOL when the filter has an S-VOL LDEV id. Each kept row is mapped to either a group-only entry
 * or a pair entry. The command is first tried with "-key opt" and, only on an EX_UNWCMD error,
 * tried again without it. getSnapShotGroupIncludingSnapshots wraps that whole list under a single
 * group entry named after the first element.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RetriableRaidCom;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.DateConverter;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliSnapShotGroup;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnapShotGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SnapShotGroupObjectIdModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

public class GetSnapShotGroupLogic {

    /**
     * Column-to-field mapping for CliSnapShotGroup; every parser built by this class shares this
     * one instance.
     */
    private CliFieldMapping.CliJavaMapping<CliSnapShotGroup> defs =
            CliFieldMapping.createCliJavaMapping(CliSnapShotGroup.class);
    /**
     * Stat values for which the percent column means a progress rate; for any other stat the same
     * number is stored as a concordance rate.
     */
    private final static List<String> progressStat = Arrays.asList("COPY", "RCPY", "SMPP", "PSUP");

    public List<SnapShotGroup> getAllSnapShotGroups(IChannel session, String storageModel)
            throws RipException {

        // A null filter makes buildGetCommand issue the command with no options, so every snapshot
        // row the CLI reports is considered.
        return getSnapShotGroups(session, null, storageModel);
    }

    /**
     * Builds and runs the command, filters and maps the parsed rows, and returns them in CLI
     * output order; a null filter behaves like getAllSnapShotGroups.
     */
    public List<SnapShotGroup> getSnapShotGroups(IChannel session, SnapShotGroup snapShotGroup, String storageModel)
            throws RipException {
        final String LDEV_TYPE_PVOL = "P-VOL";
        final String LDEV_TYPE_SVOL = "S-VOL";
        GetSnapshotResultParser<CliSnapShotGroup> parser =
                new GetSnapshotResultParser<CliSnapShotGroup>(this.defs);
        List<SnapShotGroup> resultList = new ArrayList<SnapShotGroup>();
        try {
            // The side is chosen by the same rule buildGetCommand uses: an S-VOL id in the filter
            // takes precedence over a P-VOL id.
            String targetLdevType = "P-VOL";
            if (snapShotGroup != null
                    && snapShotGroup.getSvolLdevId() != null) {
                targetLdevType = "S-VOL";
            }

            try {
                buildGetCommand(session, snapShotGroup, true).execute(parser, 0, "get");
            }
            catch (RaidManagerException e) {
                SsbCode ssbcode = e.getSsbCode();
                // Only an unknown-command error leads to the retry without "-key opt"; any other
                // RaidManagerException goes on to the outer catch.
                if (!"EX_UNWCMD".equals(ssbcode.getCode())) {
                    throw e;
                }
                // Covering a case that there is no ability of "-key opt"
                buildGetCommand(session, snapShotGroup, false).execute(parser, 0, "get");
            }

            List<CliSnapShotGroup> cliResultList = parser.getResources();
            for (CliSnapShotGroup cliResult : cliResultList) {
                // Rows whose snapshot name column is "-" are dropped before any other check.
                if ("-".equals(cliResult.getSnapShotName())) {
                    continue;
                }

                // SnapshotGroup
                if ("-".equals(cliResult.getPrimaryOrSecondary())) {
                    resultList.add(setSnapshotView(cliResult));
                    continue;
                }

                // V-VOL
                if (LDEV_TYPE_PVOL.equals(targetLdevType)
                        && targetLdevType.equals(cliResult.getPrimaryOrSecondary())) {
                    resultList.add(setPvolThinImagePair(cliResult, storageModel));
                }
                else if (LDEV_TYPE_SVOL.equals(targetLdevType)
                        && targetLdevType.equals(cliResult.getPrimaryOrSecondary())) {
                    resultList.add(setSvolThinImagePair(cliResult, storageModel));
                }

            }
            return resultList;
        }
        catch (RaidManagerException e) {
            // An object-not-found error returns the list collected so far instead of failing;
            // every other error is rethrown.
            if (SnapshotGroupUtil.isObjectNotFoundError(e)) {
                return resultList;
            }
            throw e;
        }
    }

    /**
     * Option precedence: an S-VOL id is used alone. Otherwise a P-VOL id is used together with the
     * group name or, only if the name is blank, the MU number. Otherwise the group name is used
     * alone. Example: P-VOL 100, name "g1", MU 3 gives "-ldev_id 100 -snapshotgroup g1 -key opt",
     * and the MU number is not sent.
     */
    private RetriableRaidCom buildGetCommand(IChannel session, SnapShotGroup snapShotGroup, boolean isKeyOptFlg) {
        RetriableRaidCom raidCom = new RetriableRaidCom(session);
        if (snapShotGroup != null) {
            List<String> options = new ArrayList<String>();
            Integer pvolLdevNumber = snapShotGroup.getPvolLdevId();
            Integer svolLdevNumber = snapShotGroup.getSvolLdevId();
            String ssgName = snapShotGroup.getSnapshotGroupName();
            Integer muNumber = snapShotGroup.getMuNumber();
            if (svolLdevNumber != null) {
                options.add("-ldev_id");
                options.add(svolLdevNumber.toString());
            }
            else if (pvolLdevNumber != null) {
                options.add("-ldev_id");
                options.add(pvolLdevNumber.toString());
                if (StringUtils.isNotBlank(ssgName)) {
                    options.add("-snapshotgroup");
                    options.add(ssgName);
                }
                else if (muNumber != null) {
                    options.add("-mirror_id");
                    options.add(muNumber.toString());
                }
            }
            else if (StringUtils.isNotBlank(ssgName)) {
                options.add("-snapshotgroup");
                options.add(ssgName);
            }

            if (isKeyOptFlg) {
                // "-key opt" is added as one list element, not as two separate tokens.
                options.add("-key opt");
            }
            raidCom.get("snapshot", options.toArray());
        }
        else {
            raidCom.get("snapshot");
        }
        return raidCom;
    }

    /**
     * A group-only entry carries just the name and an object id created from that name-only
     * object.
     */
    private SnapShotGroup setSnapshotView(CliSnapShotGroup cliSSG) throws RestException {
        SnapShotGroup ssg = new SnapShotGroup();
        ssg.setSnapshotGroupName(cliSSG.getSnapShotName());
        ssg.setSnapshotGroupId(
                SnapshotGroupUtil.createObjectId("snapshot-groups", ssg));
        return ssg;
    }

    /**
     * For a P-VOL row, the LDEV column is the P-VOL and the pair LDEV column is the S-VOL; a "-"
     * pair LDEV leaves the S-VOL id unset. The LDEV, MU, pool id and percent columns go through
     * Integer.parseInt, which throws NumberFormatException on any non-numeric value.
     */
    private SnapShotGroup setPvolThinImagePair(CliSnapShotGroup cliSSG, String storageModel) throws RestException {
        SnapShotGroup ssg = new SnapShotGroup();
        ssg.setSnapshotGroupName(cliSSG.getSnapShotName());
        ssg.setPrimaryOrSecondary(cliSSG.getPrimaryOrSecondary());
        ssg.setStatus(cliSSG.getStat());
        ssg.setPvolLdevId(Integer.parseInt(cliSSG.getLdevNumber()));
        if (!"-".equals(cliSSG.getP())) {
            ssg.setPvolProcessingStatus(cliSSG.getP());
        }
        if (!"-".equals(cliSSG.getPairLdevNumber())) {
            ssg.setSvolLdevId(Integer.parseInt(cliSSG.getPairLdevNumber()));
        }
        ssg.setMuNumber(Integer.parseInt(cliSSG.getMuNumber()));
        ssg.setSnapshotPoolId(Integer.parseInt(cliSSG.getPid()));
        // The mode column is scanned for single letters. For example, mode "GW" sets both the
        // consistency-group flag and the written-in-S-VOL flag to true.
        if (cliSSG.getMode().indexOf("G") != -1) {
            ssg.setIsConsistencyGroup(true);
        }
        else {
            ssg.setIsConsistencyGroup(false);
        }
        if (cliSSG.getMode().indexOf("W") != -1) {
            ssg.setIsWrittenInSvol(true);
        }
        else {
            ssg.setIsWrittenInSvol(false);
        }
        setCloneCascade(cliSSG.getMode(), ssg, storageModel);
        if (!"-".equals(cliSSG.getSplitTime())) {
            ssg.setSplitTime(editSplitTime(
                    DateConverter.convertUnixTimeToDate(cliSSG.getSplitTime())));
        }
        // Example: stat "COPY" stores the percent as progressRate, while stat "PAIR" stores it as
        // concordanceRate.
        if (progressStat.contains(cliSSG.getStat())) {
            ssg.setProgressRate(Integer.parseInt(cliSSG.getPercent()));
        }
        else {
            ssg.setConcordanceRate(Integer.parseInt(cliSSG.getPercent()));
        }
        // The id is created from ssg after the fields above are set, so it can depend on them.
        ssg.setSnapshotId(
                SnapshotGroupUtil.createObjectId("snapshots", ssg));
        // "E" sets read-only to true and "D" sets it to false; any other value leaves the field
        // unset.
        if ("E".equals(cliSSG.getReadOnlyStatus())) {
            ssg.setSnapshotDataReadOnly(true);
        }
        else if ("D".equals(cliSSG.getReadOnlyStatus())) {
            ssg.setSnapshotDataReadOnly(false);
        }
        return ssg;
    }

    /**
     * Mirror of setPvolThinImagePair with the columns swapped: the pair LDEV column holds the
     * P-VOL and the LDEV column holds the S-VOL. The P-VOL id is parsed unconditionally here, so a
     * "-" in the pair LDEV column throws NumberFormatException.
     */
    private SnapShotGroup setSvolThinImagePair(CliSnapShotGroup cliSSG, String storageModel) throws RestException {
        SnapShotGroup ssg = new SnapShotGroup();
        ssg.setSnapshotGroupName(cliSSG.getSnapShotName());
        ssg.setPrimaryOrSecondary(cliSSG.getPrimaryOrSecondary());
        ssg.setStatus(cliSSG.getStat());
        ssg.setPvolLdevId(Integer.parseInt(cliSSG.getPairLdevNumber()));
        if (!"-".equals(cliSSG.getP())) {
            ssg.setSvolProcessingStatus(cliSSG.getP());
        }
        if (!"-".equals(cliSSG.getLdevNumber())) {
            ssg.setSvolLdevId(Integer.parseInt(cliSSG.getLdevNumber()));
        }
        ssg.setMuNumber(Integer.parseInt(cliSSG.getMuNumber()));
        ssg.setSnapshotPoolId(Integer.parseInt(cliSSG.getPid()));
        if (progressStat.contains(cliSSG.getStat())) {
            ssg.setProgressRate(Integer.parseInt(cliSSG.getPercent()));
        }
        else {
            ssg.setConcordanceRate(Integer.parseInt(cliSSG.getPercent()));
        }
        if (cliSSG.getMode().indexOf("G") != -1) {
            ssg.setIsConsistencyGroup(true);
        }
        else {
            ssg.setIsConsistencyGroup(false);
        }
        if (cliSSG.getMode().indexOf("W") != -1) {
            ssg.setIsWrittenInSvol(true);
        }
        else {
            ssg.setIsWrittenInSvol(false);
        }
        setCloneCascade(cliSSG.getMode(), ssg, storageModel);
        if (!"-".equals(cliSSG.getSplitTime())) {
            ssg.setSplitTime(editSplitTime(DateConverter.convertUnixTimeToDate(cliSSG.getSplitTime())));
        }
        ssg.setSnapshotId(SnapshotGroupUtil.createObjectId("snapshots", ssg));
        if ("E".equals(cliSSG.getReadOnlyStatus())) {
            ssg.setSnapshotDataReadOnly(true);
        }
        else if ("D".equals(cliSSG.getReadOnlyStatus())) {
            ssg.setSnapshotDataReadOnly(false);
        }
        return ssg;
    }

    /**
     * Edit the value of splitTime.
     * @return the value of splitTime
     **/
    private String editSplitTime(Date date) {
        // A null date (no convertible split time) yields null, so the split time stays null.
        String result = null;
        if (date != null) {
            String splitTimeFormatString = "yyyy-MM-dd'T'HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(splitTimeFormatString, Locale.ENGLISH);
            // The time is formatted in UTC with no zone suffix. For example, Unix time 0 becomes
            // "1970-01-01T00:00:00".
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            result = sdf.format(date);
        }
        return result;
    }

    /**
     * On the R700 and HM700 models both flags are left unset. On other models, "C" in the mode
     * makes the pair a clone that can cascade; without "C", cascading depends only on "A". For
     * example, mode "A" gives isClone false and canCascade true. A null storageModel throws
     * NullPointerException.
     */
    private void setCloneCascade(String cliMode, SnapShotGroup ssg, String storageModel) {
        if (!storageModel.equalsIgnoreCase(StorageModel.R700.name())
                && !storageModel.equalsIgnoreCase(StorageModel.HM700.name())) {
          if (cliMode.indexOf("C") != -1) {
              ssg.setIsClone(true);
              ssg.setCanCascade(true);
          }
          else {
              ssg.setIsClone(false);
              if (cliMode.indexOf("A") != -1) {
                ssg.setCanCascade(true);
              }
              else{
                ssg.setCanCascade(false);
              }
          }  
        }
    }

    /**
     * Returns null when nothing matches. Otherwise it returns a new container whose name comes
     * from the first entry and whose id is built by FwUtil from a SnapShotGroupObjectIdModel.
     * Every entry returned by getSnapShotGroups, whether group-only or pair, becomes that
     * container's snapshots list.
     */
    public SnapShotGroup getSnapShotGroupIncludingSnapshots(IChannel session, SnapShotGroup snapShotGroup, String storageModel)
            throws RipException {
        SnapShotGroupObjectIdModel model = new SnapShotGroupObjectIdModel();
        List<SnapShotGroup> list = null;
        list = getSnapShotGroups(session, snapShotGroup, storageModel);

        if (list != null && list.size() > 0) {
            SnapShotGroup ssgInSnapshots = new SnapShotGroup();
            ssgInSnapshots.setSnapshotGroupName(list.get(0).getSnapshotGroupName());
            model.setSnapshotGroupName(list.get(0).getSnapshotGroupName());
            ssgInSnapshots.setSnapshotGroupId(FwUtil.createObjectId(model));
            ssgInSnapshots.setSnapshots(list);
            return ssgInSnapshots;
        }
        return null;
    }
}
