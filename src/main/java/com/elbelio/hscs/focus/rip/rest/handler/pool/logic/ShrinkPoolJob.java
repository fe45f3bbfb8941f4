/*
 * Runs a pool shrink as a job: it issues a delete-pool command for the LDEVs held in a
 * ShrinkPoolTemplate, then polls the pool list until the target pool no longer reports shrinking.
 * setup must be called before executeJob, because executeJob reads the pool ID and LDEV string
 * from the template. The timer field is started just before polling and is read by
 * hasReachedMaxTime on each pass, which ends the wait with a RestException once its limit is
 * passed.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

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
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Job for shrinking a pool.<br>
 * 
 */
public class ShrinkPoolJob extends DefaultJob{
    private ShrinkPoolTemplate template;

    /**
     * Passed to Thread.sleep in milliseconds, so polls are 15 seconds apart.
     */
    private static final int CHECK_STATUS_SEC = 15 * 1000;

    private TimeWatch tw = null;

    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(ShrinkPoolJob.class);

    /**
     * Constructor
     *
     * @param resoruceType resource type
     * @param rip rip manager context
     * @param auth authentication
     * @param query rest query
     */
    public ShrinkPoolJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
        // Marks this job as one that uses the command status, which executeJob resets and reads
        // around the delete command.
        this.setIsUsedCommandStatus(true);
    }

    /**
     * @param template request body of pool shrinking
     */
    public void setup(ShrinkPoolTemplate template) {
        this.template = template;
    }

    /**
     * Job execute（shrink the pool and wait until the shrinking is finished） 
     * @param context job context
     * @return list containing the pool ID
     * @throws RipException rip abnormal handling
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        // The channel is closed when the try block exits, including when the polling loop throws.
        try (IChannel session = RestUtil.openGeneralChannel(rip, this.auth)) {

            Object[] logParam = { ("context=" + context) };
            logger.beginMethod(METHOD_NAME, logParam);
            List<String> ret = new ArrayList<>();

            String varPoolId = template.getVarPoolId();
            String varLdevId = template.getVarLdevId();

            int statusCode = 0;
            LogMsg msg = null;


            // The command status is reset before the delete and again after it is read, so the two
            // resets bracket the delete command.
            try {
                //コマンドステータス のリセットを行う
                session.createRaidCom().reset("command_status")
                            .execute(new int[]{0});

                //delete poolコマンドの実行
                //パラメータを組み立てる。
                //delete pool -pool <poolId> -ldev_id <ldevIds>
                List<String> commandList = new ArrayList<>();
                commandList.add("-pool");
                commandList.add(varPoolId);
                commandList.add("-ldev_id");

                //開始ldevIdが未指定の場合はLdevIdsのみをパラメータとする。
                if(varLdevId.indexOf('-') == -1){
                    // Without a hyphen the LDEV string is taken as space-separated IDs, each its
                    // own argument: "5 7 9" gives -pool <id> -ldev_id 5 7 9.
                    String[] ldevIds = varLdevId.split(" ");
                    for (String  ldevId :  ldevIds){
                        commandList.add(ldevId);
                    }
                }else{
                     // A range such as "100-103" gives -ldev_id 100 -cnt 4; a string that does not
                     // split into exactly two parts adds nothing after -ldev_id.
                     String[] ldevIds = varLdevId.split("-");
                     if(ldevIds.length == 0 || ldevIds.length != 2){
                         //範囲が正しく指定されていない(前半と後半の２つのパラメータがない)場合はスキップする。
                     }else{
                         //開始ldev_idと、終了ldev_id - 開始ldev_id + 1 の件数を-cntで指定する
                         commandList.add(ldevIds[0]);
                         commandList.add("-cnt");
                         // The count is inclusive: end minus start plus one, so 103 - 100 + 1 = 4.
                         Integer varCont = (Integer.parseInt(ldevIds[1]) - Integer.parseInt(ldevIds[0])) + 1;
                         commandList.add(varCont.toString());
                     }
                }
                String[] commandListArray = commandList.toArray(new String[commandList.size()]);
                session.createRaidCom().delete("pool", (Object[])commandListArray).execute(new int[]{0});
                //非同期実行の確認のため、すぐにコマンドステータスを取得する。
                session.createRaidCom().get("command_status").execute(new int[]{0});
                session.createRaidCom().reset("command_status")
                        .execute(new int[]{0});
                boolean isShrinking = false;
                GetPoolLogic  logic = new GetPoolLogic();
                // The timer starts here, so the time limit covers only the polling and not the
                // delete command.
                tw = new TimeWatch();
                //pools getコマンドを発行して、poolIdが縮小中ならまだ非同期実行中なのでさらにsleepする。
                while(true) {
                    if (hasReachedMaxTime()) {
                        msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
                        throw new RestException(statusCode, msg);
                    }
                    List<Pool> pools = logic.getPools(session, false, false);
                    // isShrinking starts true on each pass and turns false only when the target
                    // pool is found with getIsShrinking false, so a missing target pool counts as
                    // still shrinking and is polled again.
                    isShrinking = true;
                    if(pools != null){
                        for( Pool allPools : pools){
                            // Pool IDs are compared as strings, so the template's ID must equal
                            // getPoolId().toString() exactly.
                            if(varPoolId.equals(allPools.getPoolId().toString())){
                                if(!allPools.getIsShrinking()){
                                    isShrinking = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (pools == null || isShrinking) {
                        //poolsが取得できない場合、対象プールが見つからない場合、
                        //または縮小処理中の場合はリトライする。
                        try {
                            Thread.sleep(CHECK_STATUS_SEC);
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag before turning the interruption into a
                            // RestException with status code 0.
                            Thread.currentThread().interrupt();
                            msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                            throw new RestException(statusCode, msg);
                        }
                    } else {
                        break;
                    }
                }

            } catch (RaidManagerException e) {
                // RAID manager failures are converted by RestExceptionUtil; the finally block
                // still adds the pool ID, but the list is returned only on a normal exit.
                RestExceptionUtil.throwException(e);
            } finally {
                //ジョブの結果としてプールIDを返す。
                ret.add(varPoolId);
            }
            return ret;
        } finally {
            // The finally clause also covers opening the channel, so endMethod runs even when the
            // channel cannot be opened.
            logger.endMethod(METHOD_NAME);
        }
    }

    private boolean hasReachedMaxTime() {
        // The value from tw.stop() is divided by 1000, 60 and 24 with integer division and must
        // then exceed 24: 36 000 000 gives 36000, 600 and 25, which ends the wait, while 34 560
        // 000 gives exactly 24, which does not.
        long difftime = tw.stop() / 1000 / 60 / 24;

        if (difftime > 24) {
            return true;
        }

        return false;

    }
}
