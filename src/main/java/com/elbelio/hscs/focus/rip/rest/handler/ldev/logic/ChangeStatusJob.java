/*
 * Changes an LDEV's status and then waits until the storage reports the new status. executeJob
 * runs raidcfg "set ssb", issues "set ldev" with the template's status and LDEV id, then runs
 * "query ssb" and "set ssb" again. It then polls GetLdevLogic through the same session every 15
 * seconds until the LDEV's status matches the template's, ignoring case. The timewatch created at
 * the start of executeJob feeds hasReachedMaxTime, which ends polling with a timeout
 * RestException. An interrupt during a sleep ends it with an unexpected-error RestException. setup
 * must supply the template before the job runs.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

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
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.Arrays;
import java.util.List;

public class ChangeStatusJob extends DefaultJob {

    private ChangeStatusTemplate               template;

    /**
     * 状態確認の間隔（ミリ秒）
     */
    private static final int                   CHECK_STATUS_SEC = 15 * 1000;

    private static ICommonLogger               logger           = CommonLoggerFactory
                                                                    .getLogger(ChangeStatusJob.class);

    /**
     * タイムウォッチ
     */
    private TimeWatch                          timewatch        = null;

    private RestQuery                          query;

    /**
     * Reads the LDEV on each poll and shares the job's open channel rather than opening its own.
     */
    private GetLdevLogic                       ldevLogic;

    public ChangeStatusJob(String resoruceType, RipManagerContext rip,
                           Authentication auth, RestQuery query, GetLdevLogic logic) {
        super(resoruceType, rip, auth, query);
        this.ldevLogic = logic;
        this.query = query;

        setIsUsedCommandStatus( true );
    }

    public void setup(ChangeStatusTemplate template) {
        this.template = template;
    }

    @Override
    public List<String> executeJob(JobContext jobContext) throws RipException {
        String METHOD_NAME = "executeJob";

        LogMsg msg = null;
        // statusCode is never assigned again, so both RestExceptions thrown in this method carry
        // 0.
        int statusCode = 0;
        Ldev ldev = null;

        // タイムウォッチの取得
        timewatch = new TimeWatch();
        // Set only when a read LDEV shows the requested status, and this ends the loop.
        boolean ldevStatusChange = false;

        try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
            Object[] logParam = new Object[] { "context=" + jobContext };
            logger.beginMethod(METHOD_NAME, logParam);

            // The status change sits between SSB commands: "set ssb" before it, then "query ssb"
            // and "set ssb" after it. All of them run before polling starts.
            session.createRaidCfg().set("ssb").execute(0);

            session.createRaidCfg()
            .set("ldev", "-psts", this.template.getStatus(),
                    "-pldev", this.template.getLdevId())
                    .execute(0);

            session.createRaidCfg().query("ssb")
            .execute(0);

            session.createRaidCfg().set("ssb").execute(0);

            do {
                // タイムアウトを判定する
                if (hasReachedMaxTime()) {
                    msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
                    throw new RestException(statusCode, msg);

                }

                // The timeout is checked before each read, so the first read happens right after
                // the commands, with no initial wait.
                ldev = ldevLogic.getLdev(query.getStorage(), session, this.template.getLdevId(), false,
                        false);

                // A null LDEV or a status that differs counts as not yet changed, so the loop
                // sleeps and reads again.
                if (ldev != null
                        && this.template.getStatus().equalsIgnoreCase(ldev.getStatus())) {
                    ldevStatusChange = true;
                } else {
                    try {
                        // An interrupt ends polling with an error.
                        Thread.sleep(CHECK_STATUS_SEC);
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored before throwing, so callers up the stack
                        // can still see it.
                        Thread.currentThread().interrupt();
                        msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                        throw new RestException(statusCode, msg);
                    }
                }
            } while (!ldevStatusChange);

        } catch (RaidManagerException e) {
            RestExceptionUtil.throwException(e);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        // Returns the template's LDEV id string, the same value that was passed as -pldev.
        return Arrays.asList(template.getLdevId());
    }

    /**
     * タイムアウトを判定します。
     */
    private boolean hasReachedMaxTime() {
        // 時間を取得
        long difftime = this.timewatch.stop();
        // タイムアウトの判定を行います
        difftime = difftime / 1000 / 60 / 24;

        // 上限を超えたらタイムアウト
        if (difftime > 24) {
            // The raw value from stop() is divided by 1000, then 60, then 24 using integer
            // division, so it exceeds 24 only once the raw value reaches 25 × 24 × 60 × 1000 =
            // 36,000,000.
            return true;
        }
        // Below that threshold polling goes on, and each later check measures again from the same
        // timewatch.
        return false;
    }

}
