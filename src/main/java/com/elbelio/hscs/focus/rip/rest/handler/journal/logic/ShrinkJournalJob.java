/*
 * Shrinks a journal by removing logical volumes from it, as the job behind the journal shrink
 * action. `setup` stores the request body, then `executeJob` reads the journal once to learn its
 * volume count and builds a delete command from either an explicit ID list or a start/end range.
 * It then polls every 15 seconds until the journal reports exactly that many fewer volumes, or
 * until `hasReachedMaxTime` ends the wait. Storage-command failures are either rethrown as-is or
 * turned into a REST error with a mapped HTTP status.
 */
package com.elbelio.hscs.focus.rip.rest.handler.journal.logic;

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
import com.elbelio.hscs.focus.rip.rest.model.v1.Journal;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * ジャーナルを縮小するジョブ．
 */
public class ShrinkJournalJob extends DefaultJob {

    /**
     * Request body set by `setup`. It must be set before `executeJob` runs, or reading the LDEV
     * IDs fails with a `NullPointerException`.
     */
    private ShrinkJournalTemplate template;

    /**
     * Poll interval in milliseconds, handed straight to `Thread.sleep`: 15 * 1000 = 15000 ms, that
     * is 15 seconds.
     */
    private static final int CHECK_STATUS_SEC = 15 * 1000;

    /**
     * Created just before polling starts, so the time limit counts only the wait after the delete
     * and ssb commands, not the commands themselves.
     */
    private TimeWatch tw = null;

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ShrinkJournalJob.class);

    /**
     * コンストラクタ
     *
     * @param resourceType リソースタイプ名
     * @param rip          RIP Manager context
     * @param auth         REST-APIユーザ情報
     * @param query        RESTクエリ
     */
    public ShrinkJournalJob(String resourceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resourceType, rip, auth, query);
        setIsUsedCommandStatus(true);
    }

    /**
     * ジョブのセットアップ
     *
     * @param template ジャーナル縮小テンプレートボディ
     */
    public void setup(ShrinkJournalTemplate template) {
        this.template = template;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
    	final String METHOD_NAME = "executeJob";
    	// The try-with-resources closes the channel on every exit path, including the exceptions
    	// thrown below.
    	try (IChannel session = RestUtil.openGeneralChannel(rip, auth)){
            Object[] logParam = { "context=" + context.toString() };
            logger.beginMethod(METHOD_NAME, logParam);

            List<String> ret = new ArrayList<>();
            Integer[] ldevIds = template.getLdevIds();
            String journalId = template.getVarJournalId();

            String varLdevId = null;
            LogMsg msg = null;
            int statusCode = 0;
            GetJournalLogic logic = new GetJournalLogic();
            // `Integer.valueOf` throws `NumberFormatException` if the journal ID is not numeric.
            // The filter makes the lookups below return only this journal.
            logic.setFilterParameter(Integer.valueOf(journalId));
            logic.setFilterEnabled(true);
            try {
                // 縮小前のジャーナル情報を取得する
                List<Journal> beforeJobFilteredJournals = logic.getJournalsBasicInfo(session, true, false);
                // An empty result means no journal matches the ID, which is reported as an invalid
                // argument.
                if (beforeJobFilteredJournals.isEmpty()) {
                    msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RipException(msg);
                }
                // ジャーナルボリューム数が1以下の場合はエラーを返却する
                Integer numOfLdevs = beforeJobFilteredJournals.get(0).getNumOfLdevs();
                if (numOfLdevs <= 1) {
                    msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(journalId);
                    throw new RipException(msg);
                }
                // コマンド設定を実行
                session.createRaidCfg()
                    .set("ssb")
                    .execute(new int[] { 0 });

                // The arguments start as "-pjid <journalId> -pldev" and are completed by one of
                // the branches below.
                List<String> commandList = new ArrayList<String>();
                commandList.add("-pjid");
                commandList.add(journalId);
                commandList.add("-pldev");

                //パラメータで論理ID指定があるかを確認
                Integer ldevIdLength = null;
                // Without LDEV IDs, a start/end range is sent as its first LDEV ID followed by
                // -pcnt and the count, e.g. 10 to 12 gives "-pldev 10 -pcnt 3". A request with
                // neither is rejected as an invalid argument before the delete command runs.
                if ((ldevIds == null || ldevIds.length == 0) && template.getStartLdevId() != null
                        && template.getEndLdevId() != null) {
                    ldevIdLength = template.getEndLdevId() - template.getStartLdevId() + 1;
                    commandList.add(template.getStartLdevId().toString());
                    commandList.add("-pcnt");
                    commandList.add(ldevIdLength.toString());
                } else if(ldevIds == null || ldevIds.length == 0){
                    msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RipException(msg);
                }else {
                	// The IDs are joined with spaces and split back apart so each becomes its own
                	// argument. For example, {5, 7} gives "-pldev 5 7" with a count of 2.
                	varLdevId = StringUtils.join(ldevIds, " ");

                    String[] varLdevIds = varLdevId.split(" ");
                    ldevIdLength = ldevIds.length;
                    for(String ldevId : varLdevIds) {
                    	commandList.add(ldevId);
                    }
                }
                //IChannelにセットする引数がnull回避のため
                String[] commandListArray = commandList.toArray(new String[commandList.size()]);

                // ジャーナル縮小を実行
                session.createRaidCfg()
                    .delete("jnl", (Object[])commandListArray)
                    .execute(new int[] { 0 });

                // コマンド設定を確認
                session.createRaidCfg()
                    .query("ssb")
                    .execute(new int[] { 0 });

                // コマンド設定を実行
                session.createRaidCfg()
                    .set("ssb")
                    .execute(new int[] { 0 });

                boolean isJournalsShrink = false;
                // Must be assigned before the first `hasReachedMaxTime` call, which calls stop on
                // it.
                tw = new TimeWatch();
                while (true) {
                    if (hasReachedMaxTime()) {
                        msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
                        // REST処理 最大処理時間超過エラー
                        throw new RestException(statusCode, msg);
                    }
                    // The journal is re-read on each pass. An empty result simply waits another
                    // interval.
                    List<Journal> afterJobFilteredJournals = logic.getJournalsBasicInfo(session, false, false);
                    if (!afterJobFilteredJournals.isEmpty()) {
                        // ジャーナルボリューム数の減少を確認してループ抜ける
                        if (numOfLdevs - ldevIdLength == afterJobFilteredJournals.get(0).getNumOfLdevs()) {
                            isJournalsShrink = true;
                            break;
                        }
                    }
                    if (!isJournalsShrink) {
                        try {
                            // 15秒待つ
                            Thread.sleep(CHECK_STATUS_SEC);
                        } catch (InterruptedException e) {
                            // On interrupt the flag is restored and the job ends with an error.
                            Thread.currentThread().interrupt();
                            msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                            throw new RestException(statusCode, msg);
                        }
                    }
                    if (isJournalsShrink) {
                        break;
                    }
                }
            } catch (RaidManagerException e) {
                // Built before the branch because only the fallback path uses it to pick the
                // message and error code.
                JournalMsgIdSelector journalMsgIdSelector = new JournalMsgIdSelector(e);
                SsbCode ssbCode = e.getSsbCode();

                // When the error carries both SSB parts, the original exception is rethrown
                // untouched. Otherwise it is mapped to a message and an HTTP status.
                if ((e.getSsbCode() != null) && (ssbCode.getSsb1() != null)
                        && (ssbCode.getSsb2() != null)) {
                    throw e;
                } else {
                    journalMsgIdSelector.errCodeAnalizer();
                    msg = journalMsgIdSelector.getMsg();
                    statusCode = StatusCodeAnalyser.getHttpStatusCode(journalMsgIdSelector.getErrorCode());
                    throw new RestException(statusCode, msg, e);
                }

            } finally {
                // ジョブ実行ごとに処理したジャーナルIDを返却
                ret.add(journalId);
            }
            // The returned list holds only the journal ID that was processed.
            return ret;
        } finally {
            // Runs after the channel is closed, so the end of the method is logged on success and
            // on every exception.
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * ジョブ最大時間をチェックする
     * @return true:最大時間を超過している false:超過していない
     */
    private boolean hasReachedMaxTime() {
        // Divides the value from stop by 1000, then 60, then 24, and reports true once the result
        // is above 24.
        long difftime = tw.stop() / 1000 / 60 / 24;
        if (difftime > 24) {
            return true;
        }
        return false;
    }
}
