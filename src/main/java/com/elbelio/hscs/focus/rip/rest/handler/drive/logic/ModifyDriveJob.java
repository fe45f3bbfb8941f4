/*
 * Runs one drive modification as a job. It opens a general channel, issues the raidcfg commands
 * that change the drive's spare setting, then polls the drive until its usage type reaches the
 * target, and returns that drive's location. setup must be called with a ModifyDriveTemplate
 * before executeJob, because both the command arguments and the polling read the template field. A
 * RaidManagerException without a complete SSB code becomes a RestException with an HTTP status,
 * while one carrying both SSB parts is rethrown unchanged.
 */
package com.elbelio.hscs.focus.rip.rest.handler.drive.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.TimeWatch;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.enums.DriveSpareConversionEnum;
import com.elbelio.hscs.focus.rip.rest.enums.DriveUsageEnum;
import com.elbelio.hscs.focus.rip.rest.handler.drive.util.DriveUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Drive;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.Arrays;
import java.util.List;

/**
 * ModifyDriveJob is responsible for modifying the drive
 */
public class ModifyDriveJob extends DefaultJob {
    /**
     * Holds the drive location and spare flag; it stays null until setup runs, and executeJob
     * reads it without a check.
     */
    private ModifyDriveTemplate template;
    /**
     * Passed to Thread.sleep, which reads it as milliseconds, so 15000 waits 15 seconds between
     * usage checks.
     */
    private static final int CHECK_STATUS_SEC = 15000;
    /**
     * Started afresh by monitorModifyDriveOperation and read by hasReachedMaxTime, so the timeout
     * counts from the start of polling, not from the commands.
     */
    private TimeWatch timeWatch = null;

    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(ModifyDriveJob.class);

    /**
     * ModifyDriveJob is responsible for modifying the drive
     * @param resoruceType It contains resource type
     * @param rip This contains RipManagerContext
     * @param auth This contains user authentication details
     * @param query This contains RestQuery
     */
    public ModifyDriveJob(String resoruceType, RipManagerContext rip,
            Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
        setIsUsedCommandStatus(true);
    }

    public void setup(ModifyDriveTemplate template) {
        this.template = template;
    }

    /**
     * This method executes modify drive job
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {

        final String METHOD_NAME = "executeJob";
        Object[] logParam = { "JobContext=" + context };
        logger.beginMethod(METHOD_NAME, logParam);

        List<String> driveLocationList = null;
        // Both steps share this channel, and try-with-resources closes it whether they succeed or
        // throw.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {

            executeResourceSpecificCommands(session);
            driveLocationList = monitorModifyDriveOperation(session);

        } catch (RaidManagerException ex) {

            final DriveMsgIdSelector driveMsgIdSelector = new DriveMsgIdSelector(ex);
            SsbCode ssbCode = ex.getSsbCode();

            // The null check on the SSB code comes first, so getSsb1 and getSsb2 are only reached
            // when a code exists. If either part is missing, the selector derives the message and
            // error code, and StatusCodeAnalyser maps that code to the HTTP status.
            if (ex.getSsbCode() == null || ssbCode.getSsb1() == null
                    || ssbCode.getSsb2() == null) {
                driveMsgIdSelector.errCodeAnalizer();
                LogMsg msg = driveMsgIdSelector.getMsg();
                int statusCode = StatusCodeAnalyser
                        .getHttpStatusCode(driveMsgIdSelector.getErrorCode());
                throw new RestException(statusCode, msg, ex);
            } else {
                // With a full SSB code, the original exception reaches the caller unchanged.
                throw ex;
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        // Reached only when both steps finish; the list holds the single location taken from the
        // template.
        return driveLocationList;
    }

    /**
     * This method executes the modify drive operation
     * @param session This contains IChannel object
     * @throws RaidManagerException thrown if RaidManager command fails
     */
    private void executeResourceSpecificCommands(IChannel session)
            throws RaidManagerException {
        session.createRaidCfg().set("ssb").execute(new int[] { 0 });
        // The template values go in as raw CLI arguments paired with their options, e.g.
        // {"-pdlcn", location, "-pspr", "y"}.
        String[] modifyDriveArgList = { "-pdlcn", template.getDriveLocationId(), "-pspr",
                template.getSpareEnabledValue() };
        // The (Object[]) cast makes the string array itself the varargs array, so the four strings
        // arrive as separate arguments.
        session.createRaidCfg().set("drive", (Object[]) modifyDriveArgList).execute(new int[] { 0 });
        session.createRaidCfg().query("ssb").execute(new int[] { 0 });
        session.createRaidCfg().set("ssb").execute(new int[] { 0 });
    }

    /**
     * This method monitors the modify drive operation
     * @param session This contains IChannel object
     * @return This returns the list of drive location id
     * @throws RipException thrown when storage operation is failed
     */
    private List<String> monitorModifyDriveOperation(IChannel session) throws RipException {

        timeWatch = new TimeWatch();
        String driveLocation = template.getDriveLocationId();
        boolean isDriveUsageConverted = false;
        String targetDriveUsage = null;
        // Because equalsIgnoreCase is used, both "Y" and "y" select SPARE. Any other value,
        // including null, selects FREE, so the job then waits for the drive to become free.
        if (DriveSpareConversionEnum.y.name()
                .equalsIgnoreCase(template.getSpareEnabledValue())) {
            targetDriveUsage = DriveUsageEnum.SPARE.name();
        } else {
            targetDriveUsage = DriveUsageEnum.FREE.name();
        }
        GetDriveLogic getDriveLogicObj = DriveUtil.getDriveLogicInstance();

        do {
            // The timeout is checked before every lookup, including the first.
            if (hasReachedMaxTime()) {
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
                throw new RipException(msg);
            }
            Drive driveObj = getDriveLogicObj.getDrive(session, driveLocation);
            // A null drive counts as not yet converted, so polling continues. Usage is compared
            // case-insensitively against the enum name.
            if (driveObj != null
                    && targetDriveUsage.equalsIgnoreCase(driveObj.getUsageType())) {
                isDriveUsageConverted = true;
            } else {
                try {
                    Thread.sleep(CHECK_STATUS_SEC);
                } catch (InterruptedException e) {
                    // An interrupt ends the wait with an error and keeps the interrupt status.
                    Thread.currentThread().interrupt();
                    LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                    throw new RipException(msg);
                }
            }

        } while (!isDriveUsageConverted);
        // Arrays.asList gives a fixed-size, one-element list.
        return Arrays.asList(driveLocation);
    }

    /**
     * This method is used to check time-out period
     */
    private boolean hasReachedMaxTime() {
        final long TIME_FORMAT_IN_MILLI_SEC = 1000L;
        final long TIME_FORMAT_IN_SEC = 60L;
        final long WAIT_TIME_HOUR = 24L;
        long difftime = timeWatch.stop() / TIME_FORMAT_IN_MILLI_SEC
                / TIME_FORMAT_IN_SEC / WAIT_TIME_HOUR;

        // Once this returns true, the caller stops polling and throws a timeout RipException.
        if (difftime > WAIT_TIME_HOUR) {
            return true;
        }
        return false;
    }

}
