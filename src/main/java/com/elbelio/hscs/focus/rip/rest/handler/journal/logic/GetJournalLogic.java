/*
 * Reads journal information from the storage system and turns it into REST Journal models. Each
 * public query method runs a raid-config query ("jnl", "jnlt", or "jnl" with "-pkey opt") on the
 * caller's IChannel and parses the grid output into CliJournal rows using the shared field
 * mapping. The private builders then turn those rows into Journal objects: one per row for the
 * basic and timer views, or rows grouped by journal ID for the detail view. A RaidManagerException
 * that carries both SSB parts is rethrown unchanged. Any other RaidManagerException is classified
 * by JournalMsgIdSelector and wrapped in a RestException whose status comes from
 * StatusCodeAnalyser. The filter state must be set through its setters before
 * getJournalsBasicInfo, because filterResource reads it on each call.
 */
package com.elbelio.hscs.focus.rip.rest.handler.journal.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliJournal;
import com.elbelio.hscs.focus.rip.fw.base.EnumUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.enums.JournalStatus;
import com.elbelio.hscs.focus.rip.rest.enums.PreparationCmdErrorCodes;
import com.elbelio.hscs.focus.rip.rest.model.v1.Journal;
import com.elbelio.hscs.focus.rip.rest.model.v1.MirrorUnit;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.JournalObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.DataConvertUtil;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Retrieves journal information from the storage system.
 */
public class GetJournalLogic {
    /**
     * Built once per instance and handed to every CliGridResultParser the query methods create, so
     * each parsed row arrives as a CliJournal.
     */
    private CliFieldMapping.CliJavaMapping<CliJournal> defs
                = CliFieldMapping.createCliJavaMapping(CliJournal.class);
    /**
     * Journal ID that filterResource keeps when filterEnabled is true. It is compared with equals
     * against each row's ID, so a null here matches no row.
     */
    private Integer filterParameter;
    /**
     * Defaults to false, so filterResource converts every row until setFilterEnabled(true) is
     * called.
     */
    private boolean filterEnabled;
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateJournalJob.class);
    /**
     * @return the filterParameter
     */
    public Integer getFilterParameter() {
        return filterParameter;
    }
    /**
     * @param filterParameter the filterParameter to set
     */
    public void setFilterParameter(Integer filterParameter) {
        this.filterParameter = filterParameter;
    }
    /**
     * @return the filterEnabled
     */
    public boolean isFilterEnabled() {
        return filterEnabled;
    }
    /**
     * @param filterEnabled the filterEnabled to set
     */
    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }
    /**
     * <p>Converts CLI journals to basic journals, keeping only the filtered journal ID when filtering is enabled</p>
     * @param clijournals the CLI journals to convert
     * @param journals not used
     * @return journals
     */
    public List<Journal> filterResource(List<CliJournal> clijournals, List<Journal> journals) {
        // Each call fills only one of the two lists, chosen by filterEnabled. With filtering on,
        // rows whose ID is null or different are skipped; for example, row IDs 0, 1, 2 with
        // filterParameter 1 yield a single journal.
        List<Journal> filteredJournals = new ArrayList<>();
        List<Journal> notFilteredJournals = new ArrayList<>();
        for (CliJournal cli: clijournals) {
            if (filterEnabled) {
                if (cli.getJournalId() != null && cli.getJournalId().equals(filterParameter)) {
                        filteredJournals.add(createBasicJournal(cli));
                }
                continue;
            }
            notFilteredJournals.add(createBasicJournal(cli));
        }
        if (filterEnabled) {
            return filteredJournals;
        }
        return notFilteredJournals;
    }

    /**
     * Runs the basic "jnl" query and passes the rows through filterResource. When isPost is true,
     * a failure whose analysed error code is EX_ENOENT, EX_ENODEV, EX_ENOOBJ or EX_REQARG is
     * swallowed and an empty list is returned instead of an exception.
     */
    public List<Journal> getJournalsBasicInfo(IChannel session,
            boolean isPrepration, boolean isPost) throws RipException {
        CliGridResultParser<CliJournal> stdout = new CliGridResultParser<>(defs);
        final String METHOD_NAME = "getJournalsBasicInfo";
        logger.beginMethod(METHOD_NAME);
        LogMsg msg = null;
        int statusCode = 0;
        String errorCode = null;
        // Starts empty so that a swallowed failure returns an empty list rather than null.
        List<Journal> journals = new ArrayList<Journal>();
        try {
            session.createRaidCfg().query("jnl").execute(stdout, 0);
            journals = filterResource(stdout.getResources(), journals);
        } catch (RaidManagerException e) {
            JournalMsgIdSelector journalMsgIdSelector = new JournalMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            // A failure carrying both SSB parts is rethrown unchanged. Only failures without full
            // SSB data are classified here.
            if (e.getSsbCode() != null &&  ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                throw e;
            }
            journalMsgIdSelector.errCodeAnalizer();
            msg = journalMsgIdSelector.getMsg();
            // Computed before the isPost check but only used when the exception is rethrown below.
            // isPrepration is passed through to the analyser.
            statusCode = StatusCodeAnalyser.getHttpStatusCode(journalMsgIdSelector.getErrorCode(), isPrepration);
            errorCode = journalMsgIdSelector.getErrorCode();
            // Any other failure, including one with no error code, is thrown.
            if ((!isPost ||
                    (!PreparationCmdErrorCodes.EX_ENOENT.name().equals(errorCode)
                    && !PreparationCmdErrorCodes.EX_ENODEV.name().equals(errorCode)
                    && !PreparationCmdErrorCodes.EX_ENOOBJ.name().equals(errorCode)
                    && !PreparationCmdErrorCodes.EX_REQARG.name().equals(errorCode)))) {
                throw new RestException(statusCode, msg, e);
            }
        } finally {
            // Runs on success, on a swallowed failure and on a thrown exception alike, so the
            // begin and end log entries stay paired.
            logger.endMethod(METHOD_NAME);
        }
        return journals;
    }

    /**
     * Chooses the query by journalInfo, matched case-insensitively: "basic" and "timer" build one
     * journal per row, and "detail" groups rows by journal. Any other value runs no query and
     * returns an empty list. Unlike getJournalsBasicInfo, every failure without full SSB data is
     * thrown, with its status taken from the collection variant of the analyser.
     */
    public List<Journal> getJournals(IChannel session, String journalInfo) throws RipException {
        final String METHOD_NAME = "getJournals";
        logger.beginMethod(METHOD_NAME);
        CliGridResultParser<CliJournal> stdout = new CliGridResultParser<>(defs);
        List<Journal> journals = new ArrayList<Journal>();
        try {
            //Basic Information
            if ("basic".equalsIgnoreCase(journalInfo)) {
                session.createRaidCfg().query("jnl").execute(stdout, 0);
                for (CliJournal cli: stdout.getResources()) {
                    Journal journal = createBasicJournal(cli);
                    // Journals that DataCheckUtils.checkIsNull flags are left out of the result.
                    if (!DataCheckUtils.checkIsNull(journal)) {
                        journals.add(journal);
                    }
                }
            } else if ("timer".equalsIgnoreCase(journalInfo)) {
                session.createRaidCfg().query("jnlt").execute(stdout, 0);
                for (CliJournal cli: stdout.getResources()) {
                    Journal journal = createTimerJournal(cli);
                    if (!DataCheckUtils.checkIsNull(journal)) {
                        journals.add(journal);
                    }
                }
            } else if ("detail".equalsIgnoreCase(journalInfo)) {
                // The grouping in createDetailJournal expects the rows of one journal to arrive
                // next to each other in this output.
                session.createRaidCfg().query("jnl", "-pkey", "opt").execute(stdout, 0);
                journals.addAll(createDetailJournal(stdout.getResources()));
            }
        } catch (RaidManagerException e) {
            JournalMsgIdSelector journalMsgIdSelector = new JournalMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            if (e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                throw e;
            }
            journalMsgIdSelector.errCodeAnalizer();
            LogMsg msg = journalMsgIdSelector.getMsg();
            int statusCode = StatusCodeAnalyser.getHttpStatusCodeForCollection(journalMsgIdSelector.getErrorCode());
            throw new RestException(statusCode, msg, e);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        return journals;
    }
    /**
     * <p>Get Single Journal</p>
     * @param session IChannel
     * @param journalModel Journal Model
     * @param isPreparation Preparation or not
     * @return Journal
     * @throws RipException Fail to communicate
     */
    public Journal getSingleJournal(IChannel session,
            JournalObjectIdModel journalModel, boolean isPreparation) throws RipException {
        final String METHOD_NAME = "getSingleJournal";
        logger.beginMethod(METHOD_NAME);
        CliGridResultParser<CliJournal> stdout = new CliGridResultParser<>(defs);
        // journalModel must carry a non-null ID, because equals is called on it. The first row
        // with a matching ID wins and any later match is ignored.
        Integer journalId = journalModel.getJournalId();
        // If no row matches, this empty Journal is returned rather than null, so a caller cannot
        // detect a missing journal with a null check.
        Journal journal = new Journal();
        try {
                session.createRaidCfg().query("jnl").execute(stdout, 0);
                for (CliJournal cli: stdout.getResources()) {
                    if (journalId.equals(cli.getJournalId())) {
                        journal = createBasicJournal(cli);
                        break;
                    }
                }
        } catch (RaidManagerException e) {
            JournalMsgIdSelector journalMsgIdSelector = new JournalMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            if (e.getSsbCode() != null &&  ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                throw e;
            }
            journalMsgIdSelector.errCodeAnalizer();
            LogMsg msg = journalMsgIdSelector.getMsg();
            int statusCode = StatusCodeAnalyser.getHttpStatusCode(journalMsgIdSelector.getErrorCode(), isPreparation);
            throw new RestException(statusCode, msg, e);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        return journal;
    }

    /**
     * Copies only the non-null CLI fields onto a new Journal, so columns absent from the output
     * stay unset on the model.
     */
    private static Journal createBasicJournal(CliJournal cli) {
        Journal journal = new Journal();
        if (null != cli.getJournalId()) {
            journal.setJournalId(cli.getJournalId());
        }
        if (null != cli.getMuNumber()) {
            journal.setMuNumber(cli.getMuNumber());
        }
        if (null != cli.getConsistencyGroupId()) {
            journal.setConsistencyGroupId(cli.getConsistencyGroupId());
        }
        if (null != cli.getJournalStatus()) {
            // Status strings that are not JournalStatus constants fall back to Unknown, so valueOf
            // is only called with a name that exists.
            if (EnumUtil.checkEnumExists(JournalStatus.class, cli.getJournalStatus())) {
                journal.setJournalStatus(JournalStatus.valueOf(cli.getJournalStatus()));
            } else {
                journal.setJournalStatus(JournalStatus.Unknown);
            }
        }
        if (null != cli.getNumOfActivePaths()) {
            journal.setNumOfActivePaths(cli.getNumOfActivePaths());
        }
        if (null != cli.getUsageRate()) {
            journal.setUsageRate(cli.getUsageRate());
        }
        // A dash in the CLI output is treated as no value, so qMarker stays unset for it.
        if (null != cli.getqMarker() && !cli.getqMarker().equals("-")) {
            journal.setqMarker(cli.getqMarker());
        }
        if (null != cli.getqCount()) {
            journal.setqCount(cli.getqCount());
        }
        if (null != cli.getBlockCapacity()) {
            journal.setBlockCapacity(cli.getBlockCapacity());
            // The raw block count is kept alongside a size string with a unit. A null from the
            // converter is reported as the literal "Unknown".
            String byteFormatCapacity = DataConvertUtil.convertBlocktoByteWithUnit(cli.getBlockCapacity());
            if (byteFormatCapacity != null) {
                journal.setByteFormatCapacity(byteFormatCapacity);
            } else {
                /* Return Unknown if the Block Capacity could not be converted */
                journal.setByteFormatCapacity("Unknown");
            }
        }
        if (null != cli.getNumOfLdevs()) {
            journal.setNumOfLdevs(cli.getNumOfLdevs());
        }
        if (null != cli.getFirstLdevId()) {
            journal.setFirstLdevId(cli.getFirstLdevId());
        }
        return journal;
    }

    /**
     * Same base fields as createBasicJournal, plus the timer columns returned by the "jnlt" query.
     */
    private static Journal createTimerJournal(CliJournal cli) {
        Journal journal = new Journal();
        if (null != cli.getJournalId()) {
            journal.setJournalId(cli.getJournalId());
        }
        if (null != cli.getMuNumber()) {
            journal.setMuNumber(cli.getMuNumber());
        }
        if (null != cli.getConsistencyGroupId()) {
            journal.setConsistencyGroupId(cli.getConsistencyGroupId());
        }
        if (null != cli.getJournalStatus()) {
            if (EnumUtil.checkEnumExists(JournalStatus.class, cli.getJournalStatus())) {
                journal.setJournalStatus(JournalStatus.valueOf(cli.getJournalStatus()));
            } else {
                journal.setJournalStatus(JournalStatus.Unknown);
            }
        }
        if (null != cli.getNumOfActivePaths()) {
            journal.setNumOfActivePaths(cli.getNumOfActivePaths());
        }
        if (null != cli.getUsageRate()) {
            journal.setUsageRate(cli.getUsageRate());
        }
        if (null != cli.getqMarker() && !cli.getqMarker().equals("-")) {
            journal.setqMarker(cli.getqMarker());
        }
        if (null != cli.getqCount()) {
            journal.setqCount(cli.getqCount());
        }
        if (null != cli.getBlockCapacity()) {
            journal.setBlockCapacity(cli.getBlockCapacity());
            String byteFormatCapacity = DataConvertUtil.convertBlocktoByteWithUnit(cli.getBlockCapacity());
            if (byteFormatCapacity != null) {
                journal.setByteFormatCapacity(byteFormatCapacity);
            } else {
                /* Return Unknown if the Block Capacity could not be converted */
                journal.setByteFormatCapacity("Unknown");
            }
        }
        if (null != cli.getBlockCapacity()) {
            journal.setBlockCapacity(cli.getBlockCapacity());
        }
        if (null != cli.getDataOverflowWatchInSeconds()) {
            journal.setDataOverflowWatchInSeconds(cli.getDataOverflowWatchInSeconds());
        }
        if (null != cli.getPathBlockadeWatchInseconds()) {
            // Integer division truncates to whole minutes: 150 seconds becomes 2 and 59 seconds
            // becomes 0.
            Integer pathBlockadeWatchInMinutes = cli.getPathBlockadeWatchInseconds().intValue() / 60;
            journal.setPathBlockadeWatchInMinutes(pathBlockadeWatchInMinutes);
        }
        if (null != cli.getActivePathWatchTimerSettingInseconds()) {
            journal.setActivePathWatchTimerSettingInSeconds(cli.getActivePathWatchTimerSettingInseconds());
        }
        return journal;
    }

    //journal detail
    private static List<Journal> createDetailJournal(List<CliJournal> cliList) {
        // Folds consecutive rows with the same journal ID into one Journal; for example, row IDs
        // 1, 1, 2 give two journals, the first with up to two mirror units. Every row rebuilds
        // journal, so the journal-level fields come from the last row of each run. A run is
        // emitted only if it collected at least one mirror unit.
        List<Journal> journals = new ArrayList<Journal>();
        List<MirrorUnit> mirrorUnits = new ArrayList<MirrorUnit>();
        Integer journalId = null;
        Journal journal = null;
        for (CliJournal cli: cliList) {
            // A change of ID closes the previous run, storing its journal with the collected
            // units, and starts a fresh unit list. A later, non-adjacent row with an earlier ID
            // therefore becomes a separate entry.
            if (journalId == null || !cli.getJournalId().equals(journalId)) {
                if (mirrorUnits.size() != 0) {
                    journal.setMirrorUnits(mirrorUnits);
                    journals.add(journal);
                }
                mirrorUnits = new ArrayList<MirrorUnit>();
            }
            journal = createDetailJournal(cli, mirrorUnits);
            journalId = cli.getJournalId();
        }
        // Flushes the final run, which the loop never closes because no later ID change follows
        // it.
        if (mirrorUnits.size() != 0) {
            journal.setMirrorUnits(mirrorUnits);
            journals.add(journal);
        }
        return journals;
    }

    /**
     * Builds the journal-level fields from one detail row and, as a side effect, appends that
     * row's mirror unit to the caller's list.
     */
    private static Journal createDetailJournal(CliJournal cli, List<MirrorUnit> mirrorUnits) {
        Journal journal = new Journal();
        if (null != cli.getJournalId()) {
            journal.setJournalId(cli.getJournalId());
        }
        // Any value other than "OPEN", including a missing one, is reported as mainframe.
        if (null != cli.getIsMainframe() && "OPEN".equalsIgnoreCase(cli.getIsMainframe())) {
            journal.setIsMainframe(false);
        } else {
            journal.setIsMainframe(true);
        }
        if (null != cli.getMfTimerType() && !cli.getMfTimerType().equals("-")) {
            journal.setMfTimerType(checkMfTimerTypeCase(cli));
        }
        // Only CACHE and HDD are recognized; any other value leaves the flag unset. The same
        // pattern maps E and D below, and Y and N for data copying.
        if (null != cli.getIsCacheModeEnabled() && "CACHE".equalsIgnoreCase(cli.getIsCacheModeEnabled())) {
            journal.setIsCacheModeEnabled(true);
        } else if (null != cli.getIsCacheModeEnabled() && "HDD".equalsIgnoreCase(cli.getIsCacheModeEnabled())) {
            journal.setIsCacheModeEnabled(false);
        }
        if (null != cli.getIsInflowControlEnabled() && "E".equalsIgnoreCase(cli.getIsInflowControlEnabled())) {
            journal.setIsInflowControlEnabled(true);
        } else if (null != cli.getIsInflowControlEnabled() && "D".equalsIgnoreCase(cli.getIsInflowControlEnabled())) {
            journal.setIsInflowControlEnabled(false);
        }
        if (null != cli.getDataOverflowWatchSeconds()) {
            journal.setDataOverflowWatchInSeconds(cli.getDataOverflowWatchSeconds());
        }
        if (null != cli.getCopySpeed()) {
            journal.setCopySpeed(cli.getCopySpeed());
        }
        if (null != cli.getIsDataCopying() && "Y".equalsIgnoreCase(cli.getIsDataCopying())) {
            journal.setIsDataCopying(true);
        } else if (null != cli.getIsDataCopying() && "N".equalsIgnoreCase(cli.getIsDataCopying())) {
            journal.setIsDataCopying(false);
        }
        if (null != cli.getMpBladeId()) {
            journal.setMpBladeId(cli.getMpBladeId());
        }
        // Rows whose mirror-unit columns are empty add nothing to the list. A run made only of
        // such rows is therefore dropped by the grouping caller.
        MirrorUnit mirrorUnit = createMirrorUnit(cli);
        if (!DataCheckUtils.checkIsNull(mirrorUnit)) {
            mirrorUnits.add(createMirrorUnit(cli));
        }
        return journal;
    }

    /**
     * Returns null instead of the built unit when DataCheckUtils.checkIsNull flags it, which lets
     * the caller skip empty units.
     */
    private static MirrorUnit createMirrorUnit(CliJournal cli) {
        MirrorUnit mirrorUnits = new MirrorUnit();
        if (null != cli.getMuNumber()) {
            mirrorUnits.setMuNumber(cli.getMuNumber());
        }
        if (null != cli.getConsistencyGroupId()) {
            mirrorUnits.setConsistencyGroupId(cli.getConsistencyGroupId());
        }
        if (null != cli.getJournalStatus()) {
            if (EnumUtil.checkEnumExists(JournalStatus.class, cli.getJournalStatus())) {
                mirrorUnits.setJournalStatus(JournalStatus.valueOf(cli.getJournalStatus()));
            } else {
                mirrorUnits.setJournalStatus(JournalStatus.Unknown);
            }
        }
        if (null != cli.getPathBlockadeWatchInMinutes()) {
            mirrorUnits.setPathBlockadeWatchInMinutes(cli.getPathBlockadeWatchInMinutes());
        }
        if (null != cli.getCopyPace()) {
            mirrorUnits.setCopyPace(cli.getCopyPace());
        }
        if (null != cli.getCopySpeed()) {
            mirrorUnits.setCopySpeed(cli.getCopySpeed());
        }
        if (null != cli.getIsDataCopying() && "Y".equalsIgnoreCase(cli.getIsDataCopying())) {
            mirrorUnits.setIsDataCopying(true);
        } else if (null != cli.getIsDataCopying() && "N".equalsIgnoreCase(cli.getIsDataCopying())) {
            mirrorUnits.setIsDataCopying(false);
        }
        if (DataCheckUtils.checkIsNull(mirrorUnits)) {
            return null;
        }
        return mirrorUnits;
    }

    /**
     * Normalizes the case of the two known types, so "local" becomes "LOCAL". Other values pass
     * through unchanged. The caller has already checked that the value is non-null.
     */
    private static String checkMfTimerTypeCase(CliJournal cli) {
        if (cli.getMfTimerType().equalsIgnoreCase("LOCAL")) {
            return "LOCAL";
        } else if (cli.getMfTimerType().equalsIgnoreCase("SYSTEM")) {
            return "SYSTEM";
        }
        return cli.getMfTimerType();
    }
}
