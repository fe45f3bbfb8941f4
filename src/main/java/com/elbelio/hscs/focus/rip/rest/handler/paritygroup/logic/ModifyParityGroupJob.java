/*
 * Changes a parity group's accelerated compression setting over a RAID configuration channel, then
 * waits until the group reports the requested value. The caller builds the job and passes a
 * ModifyParityGroupTemplate to setup; executeJob then opens one channel, runs the rgrp command
 * between ssb commands and polls the group over that same channel. The template and time watch are
 * state shared by the helper methods, so setup must be called before executeJob. The result is a
 * one-element list holding the parity group ID.
 */
package com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.TimeWatch;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.enums.DriveSpareConversionEnum;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.util.ParityGroupUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.Arrays;
import java.util.List;

public class ModifyParityGroupJob extends DefaultJob {

  /**
   * Holds the parity group ID and the requested compression value; it stays null until setup runs,
   * and both the command step and the polling step dereference it.
   */
  private ModifyParityGroupTemplate template;

  /** Time watch */
  private TimeWatch timeWatch = null;

  /** Rest query **/
  private RestQuery query = null;

  /** common logger instance. */
  private static ICommonLogger logger =
      CommonLoggerFactory.getLogger(ModifyParityGroupJob.class);

  /**
   * Instantiates a new modify parity group job.
   *
   * @param resoruceType the resoruce type.
   * @param rip the rip manager context.
   * @param auth the auth.
   */
  public ModifyParityGroupJob(String resoruceType, RipManagerContext rip, Authentication auth,
      RestQuery query) {
    super(resoruceType, rip, auth, query);
    // Kept as a separate field because the polling step passes it to the parity group lookup.
    this.query = query;
    this.setIsUsedCommandStatus(true);
  }

  /**
   * Do setup
   * 
   * @param template the modify parity group template
   */
  public void setup(ModifyParityGroupTemplate template) {
    this.template = template;
  }

  @Override
  public List<String> executeJob(JobContext context) throws RipException {
    Object[] logParam = { "JobContext=" + context };
    logger.beginMethod("executeJob", logParam);
    // Stays null when a RAID command fails, so the catch path returns null.
    List<String> pgIdAfterMonitor = null;

    try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {

      executeRaidConfigCommands(session);
      // Polling runs only after every command finished without a RaidManagerException, and inside
      // the try so the channel is still open.
      pgIdAfterMonitor = getPgIdAfterMonitoringOperation(session, rip.getRmiApiCtrl());
    } catch (RaidManagerException e) {
      RestExceptionUtil.throwException(e);
      return pgIdAfterMonitor;
    } finally {
      logger.endMethod("executeJob");
    }
    return pgIdAfterMonitor;
  }


  /**
   * Execute RAID configuration commands
   * 
   * @param session
   * @throws RaidManagerException
   */
  private void executeRaidConfigCommands(IChannel session)
      throws RaidManagerException {
    /** Set -prgrp and -pifc */
    session.createRaidCfg().set("ssb").execute(0);
    final String[] modifyPGArgList =
        { "-prgrp", template.getParityGroupId(),
            "-pifc", template.getAcceleratedCompression() };
    // The template's compression value goes to -pifc unchanged; the later check compares it to "y"
    // or "n", so any other value can never match.
    session.createRaidCfg().set("rgrp", (Object[]) modifyPGArgList)
        .execute(0);
    session.createRaidCfg().query("ssb").execute(0);
    session.createRaidCfg().set("ssb").execute(0);
  }

  /**
   * @param rmiApiController
   * 
   * @throws RipException
   */
  private List<String> getPgIdAfterMonitoringOperation(IChannel session,
      RmiApiController rmiApiController) throws RipException {
    // A new watch on each call starts the timeout clock when polling begins rather than when the
    // job was built.
    timeWatch = new TimeWatch();
    final String parityGroupId = template.getParityGroupId();
    boolean isAcceleratedCompressionChanged = false;
    GetParityGroupLogic getPgLogicObj = ParityGroupUtil.getParityGroupLogicInstance();
    ParityGroup pgObj = null;
    // Each pass reads the parity group again; the loop ends only when its status matches the
    // request, or through an exception on timeout or on a null status.
    do {
      // Check if monitoring has reached maximum time
      if (hasReachedMaxTime()) {
        LogMsg msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
        throw new RipException(msg);
      }
      pgObj = getPgLogicObj.getParityGroup(session, rmiApiController, query, parityGroupId, false);
      // A null flag cannot be compared with the request, so it is reported as unsupported
      // information instead of looping on it.
      if (pgObj.getIsAcceleratedCompressionEnabled() == null) {
        LogMsg msg = RipMessage.get().DMN_RECEIVE_UNSUPPORTED_INFO(ParityGroupConstants.IS_ACCELERATED,
            "null");
        throw new RipException(msg);
      }
      if (isAcceleratedCompressionChanged(pgObj.getIsAcceleratedCompressionEnabled())) {
        isAcceleratedCompressionChanged = true;
      }
    } while (!isAcceleratedCompressionChanged);
    return Arrays.asList(parityGroupId);
  }

  /**
   * Compare accelerated compression status
   * 
   * @param isAcceleratedCompressionEnabled
   */
  private boolean isAcceleratedCompressionChanged(boolean isAcceleratedCompressionEnabled) {
    // Maps true to "y" and false to "n"; for example, a request of "y" matches only once the group
    // reports true.
    final String acceleratedCompresion = isAcceleratedCompressionEnabled ? DriveSpareConversionEnum.y.name()
        : DriveSpareConversionEnum.n.name();
    return acceleratedCompresion.equals(template.getAcceleratedCompression());
  }

  /** Time out check **/
  private boolean hasReachedMaxTime() {
    long difftime = 0;
    // Integer division by 1000, 60 and 24 in turn; a stop() value of 36,000,000 gives 36000, 600,
    // then 25, which exceeds 24 and ends polling with an exception.
    difftime = (timeWatch.stop() / 1000) / 60 / 24;
    if (difftime > 24) {
      return true;
    }
    return false;
  }

}
