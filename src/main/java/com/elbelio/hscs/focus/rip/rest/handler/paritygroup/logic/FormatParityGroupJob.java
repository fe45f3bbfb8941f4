package com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.enums.FormatOperationType;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.List;

/**
 * Job that formats one parity group through a general channel; setup must be called before
 * execution or the rgrp command is sent with a null group ID.
 */
public class FormatParityGroupJob extends DefaultJob {

  /** Parity group ID **/
  private String parityGroupId;

  /** common logger instance. */
  private static ICommonLogger logger =
      CommonLoggerFactory.getLogger(FormatParityGroupJob.class);

  /**
   * Instantiates a new format parity group job.
   *
   * @param resoruceType the resoruce type.
   * @param rip the rip manager context.
   */
  public FormatParityGroupJob(String resoruceType, RipManagerContext rip,
      Authentication auth, RestQuery query) {
    super(resoruceType, rip, auth, query);
    // Marks this job as reporting command status, so callers track it through that status instead
    // of a returned list.
    this.setIsUsedCommandStatus(true);
  }

  /**
   * Do setup
   * 
   * @param parityGroupId the parity group id
   */
  public void setup(String parityGroupId) {
    this.parityGroupId = parityGroupId;
  }

  @Override
  public List<String> executeJob(JobContext context) throws RipException {
    Object[] logParam = { "context=" + context };

    logger.beginMethod("executeJob", logParam);

    // The channel is closed by try-with-resources whether the commands succeed or throw.
    try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
      executeRaidConfigCommands(session);

    } catch (RaidManagerException e) {
      // Turns the RAID manager failure into the REST-level exception; the return after it only
      // satisfies the compiler.
      RestExceptionUtil.throwException(e);
      return null;

    } finally {
      logger.endMethod("executeJob");
    }

    // Formatting yields no resource IDs, so a successful run returns null rather than a list.
    return null;
  }

  /**
   * Execute RAID configuration commands
   * 
   * @param session RAID session
   * @throws RaidManagerException
   */
  private void executeRaidConfigCommands(IChannel session)
      throws RaidManagerException {

    /** SSB command **/
    session.createRaidCfg().set("ssb").execute(0);

    /** Rgrp command for the format operation **/
    final String[] formatPGArgList = { "-prgrp", parityGroupId,
        "-pope",
        FormatOperationType.fmt.name() };
    // The ssb set before and after brackets the rgrp format command in the same session; the cast
    // passes the array as varargs, not as a single element.
    session.createRaidCfg().set("rgrp", (Object[]) formatPGArgList)
        .execute(0);
    /** Execute SSB command **/
    session.createRaidCfg().set("ssb").execute(0);
  }
}
