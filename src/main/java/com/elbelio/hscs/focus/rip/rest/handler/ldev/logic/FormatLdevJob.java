/*
 * Formats one LDEV as a background job. The caller first passes the LDEV id and the request
 * template to setup. executeJob then opens a channel and reads the LDEV. It refuses the format if
 * data reduction is enabled, unless the template forces it. It then clears the command status,
 * issues the initialize command, checks and clears the status again. When not forced, it re-reads
 * the LDEV every 15 seconds until its status is "NML" or the time limit in hasReachedMaxTime is
 * passed. The job result is a one-element list holding the LDEV id.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.TimeWatch;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.Arrays;
import java.util.List;

public class FormatLdevJob extends DefaultJob {

  private FormatTemplate template;
  private String ldevId;
  /**
   * The value is in milliseconds (15 * 1000 = 15000 ms, i.e. 15 s) because it is passed straight
   * to Thread.sleep.
   */
  private static final int CHECK_STATUS_SEC = 15 * 1000;
  /**
   * executeJob creates a new watch on each run, so the time limit counts from the start of the
   * current run.
   */
  private TimeWatch timewatch = null;
  private RestQuery query;

  /**
   * コンストラクタ
   *
   * @param resoruceType Resourceタイプ
   * @param rip Ripマネージャーコンテキスト
   * @param auth 認証情報
   * @param query リストクエリ
   */
  public FormatLdevJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
    super(resoruceType, rip, auth, query);
    this.query = query;
    setIsUsedCommandStatus(true);
  }

  /**
   * @param ldevId セットアオブジェクト
   * @param template セットアオブジェクト
   */
  public void setup(String ldevId, FormatTemplate template) {
    // executeJob reads both fields, so setup must be called before the job runs.
    this.ldevId = ldevId;
    this.template = template;
  }

  @Override
  public List<String> executeJob(JobContext context) throws RipException {
    LogMsg msg = null;
    // Never changed, so every RestException thrown by this method carries status code 0.
    int statusCode = 0;
    Ldev ldev = null;
    GetLdevLogic logic = new GetLdevLogic();
    timewatch = new TimeWatch();
    boolean ldevFormatted = false;
    try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
      // The first read only confirms that the LDEV exists; a null result ends the job with an
      // unexpected-error message.
      ldev = logic.getLdev(query.getStorage(), session, ldevId, false, false);
      if (ldev == null) {
        msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
        throw new RestException(statusCode, msg);
      }
      // A null mode or "disabled" (compared case-insensitively) lets the format proceed. Any other
      // mode is rejected unless the template's force flag is set.
      if (ldev.getDataReductionMode() != null
          && !ldev.getDataReductionMode().equalsIgnoreCase("disabled") && !template.getIsDataReductionForceFormat()) {
        msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(ldevId);
        throw new RestException(statusCode, msg);
      } else {
        // Each command must return 0. The status is cleared before the initialize and read right
        // after it, so the check covers this command, and cleared again so no status is left
        // behind.
        session.createRaidCom().reset("command_status").execute(new int[]{0});
        session.createRaidCom().initialize("ldev", "-ldev_id", ldevId, "-operation", template.getOperationType().name())
                .execute(new int[]{0});
        session.createRaidCom().getCommandStatus("command_status").execute(new int[]{0});
        session.createRaidCom().reset("command_status").execute(new int[]{0});
        // With the force flag set, the job returns as soon as the initialize is accepted, without
        // waiting for the LDEV to return to normal.
        if (!template.getIsDataReductionForceFormat()) {
          do {
            // The limit is checked before every read, so a format that never reaches NML ends with
            // a timeout message instead of looping forever.
            if (this.hasReachedMaxTime()) {
              msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
              throw new RestException(statusCode, msg);
            }
            ldev = logic.getLdev(query.getStorage(), session, ldevId, false, false);
            // A null LDEV during polling is treated like a non-NML status: the job sleeps and
            // tries again.
            if (ldev != null && "NML".equals(ldev.getStatus())) {
              ldevFormatted = true;
            } else {
              try {
                Thread.sleep(CHECK_STATUS_SEC);
              } catch (InterruptedException e) {
                // On interrupt the flag is restored and the job ends with an error.
                Thread.currentThread().interrupt();
                msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                throw new RestException(statusCode, msg);
              }
            }
          } while (!ldevFormatted);
        }
      }
    } catch (RaidManagerException e2) {
      // RAID manager failures from any of the commands or reads above are turned into REST errors
      // by the utility.
      RestExceptionUtil.throwException(e2);
    }
    return Arrays.asList(ldevId);
  }

  /**
   * Treats the watch reading as milliseconds and converts it to whole hours with integer division.
   * For example, 24 h 59 min gives 24, which is not greater than 24. The limit is therefore first
   * hit at 25 full hours.
   */
  private boolean hasReachedMaxTime() {
    long timeStop = this.timewatch.stop();
    long difftime = timeStop / 1000 / 60 / 60;
    if (difftime > 24) { // Max 24 hours
      return true;
    }
    return false;
  }
}
