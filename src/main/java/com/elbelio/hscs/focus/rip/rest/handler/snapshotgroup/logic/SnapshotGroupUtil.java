/*
 * Static helpers that issue RAID Manager snapshot commands on an open channel. Each command helper
 * builds its options from a SnapShotGroup, prefers LDEV plus mirror ID over the group name, and
 * fails with HTTP 500 when neither is set. waitPairStatusTransition polls get snapshot with
 * -check_status PAIR, either in 50-second slices under cipher proxy mode or through
 * retryGetStatus. pairSplit and pairClone send modify snapshot. createObjectId and
 * isObjectNotFoundError turn a group into an ID or an exception into a yes or no answer.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RetriableRaidCom;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RmRetriableErrorCodeEnum;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestEnv;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.SnapShotConst;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.SnapShotOperation;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnapShotGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SnapShotGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SnapShotObjectIdModel;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * スナップショットグループ操作に関するユーティリティクラス
 *
 */
public class SnapshotGroupUtil {

    // ------------------------------------------------------------------------------
    // class variables
    // ------------------------------------------------------------------------------
    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SnapshotGroupUtil.class);

    /**
     * SnapShotペアの状態がPAIRに変更されるまで待つ。
     *
     * @param session セッション
     * @param ssg スナップショットグループ
     * @throws RipException スナップショットの状態がPAIRに変更されない場合は送出される
     */
    protected static void waitPairStatusTransition(IChannel session, SnapShotGroup ssg) throws RipException {
        final String METHOD_NAME = "waitPairStatusTransition";

        // pvol with mirror ID is used if both are non-null; otherwise a non-blank group name is
        // used.
        Integer pvolLdevNumber = ssg.getPvolLdevId();
        String ssgName = ssg.getSnapshotGroupName();
        Integer muNumber = ssg.getMuNumber();

        List<String> options = new ArrayList<>();
        if (pvolLdevNumber != null && muNumber != null) {
            options.add("-ldev_id");
            options.add(pvolLdevNumber.toString());
            options.add("-mirror_id");
            options.add(muNumber.toString());
        } else if (StringUtils.isNotBlank(ssgName)) {
            options.add("-snapshotgroup");
            options.add(ssgName);
        } else {

            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            // log(お客様ログ, エラー)
            logger.put(METHOD_NAME, msg);

            throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg);
        }

        // -time is added without a value. Its seconds are appended in whichever branch below runs,
        // so it must stay the last option.
        options.add("-check_status");
        options.add("PAIR");
        options.add("-time");

        RestEnv restEnv = RestConfigHolder.getConfig().getRestEnv();
        // The else branch divides this value directly to get the -time argument, while
        // getTimeout_ms converts it for comparison with the client timeout.
        int timeout = restEnv.getSnapshotWaitTimeOut();

        // 暗号プロキシモードで待ち時間がクライアントのタイムアウトを超える場合は、区切って待つ
        boolean isCipher = DmnUtil.isCipherProxyModeOnHCSREST(session.getAuthentication());
        int restClinetTimeout = restEnv.getConnectionTimeout();
        // 最大50秒で区切る
        int replaceTimeout = 50000;
        int timeout_ms = PairConstUtil.getTimeout_ms(timeout);

        // Slicing applies only in cipher proxy mode and only when the whole wait exceeds the REST
        // connection timeout. Otherwise the whole wait goes through retryGetStatus.
        if (isCipher && (timeout_ms > restClinetTimeout)) {
            // PairConstUtil derives the number of slices from the total wait, and each slice is
            // one get snapshot call with -time 50.
            int retryCount = PairConstUtil.getWaitStatusRetryCount(timeout_ms, replaceTimeout);
            options.add(Integer.toString(replaceTimeout / 1000));
            for(int i = 0; i < retryCount; i++){
                // Each slice is logged with its index, starting at 0.
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("waitPairStatus retryCount=" + i);
                logger.put(METHOD_NAME, msg);

                // 最後の呼び出しは期待値0で実行し、正常終了以外は例外とする。
                if (i == retryCount - 1) {
                    session.createRaidCom().get("snapshot", options.toArray()).execute(0);
                    break;
                }

                // Earlier slices call execute() with no expected value, so a non-zero return only
                // leads to the next slice, and a zero return ends the loop early.
                ProcessResult pr = session.createRaidCom().get("snapshot", options.toArray())
                        .execute();

                if (pr.getReturnValue() == 0) {
                    break;
                }
            }
        } else {
            // スナップショットが指定された状態(PAIR)にならない場合は、EX_CHGOBJを判断しリトライを行う。
            int retryMaxCount = RmRetriableErrorCodeEnum.EX_CHGOBJ.getRetryMaxCount();
            // The wait is spread over retryMaxCount + 1 calls, matching the retries plus the final
            // check in retryGetStatus. For example, 300 with a maximum of 5 gives -time 50 per
            // call, and integer division drops any remainder.
            options.add(Integer.toString(timeout / (retryMaxCount + 1)));
            retryGetStatus(session, options, retryMaxCount);
        }

    }

    /**
     * SnapShotペアをスプリットする。
     *
     * @param session セッション
     * @param ssg スナップショットグループ
     * @throws RipException スプリットに正常に完了しなかった場合
     */

    protected static void pairSplit(IChannel session, SnapShotGroup ssg) throws RipException {
        final String METHOD_NAME = "pairSplit";

        Integer pvolLdevNumber = ssg.getPvolLdevId();
        String ssgName = ssg.getSnapshotGroupName();
        Integer muNumber = ssg.getMuNumber();

        List<String> options = new ArrayList<>();
        // The key choice matches waitPairStatusTransition, so the wait and the split address the
        // same pair for a given ssg.
        if (pvolLdevNumber != null && muNumber != null) {
            options.add("-ldev_id");
            options.add(pvolLdevNumber.toString());
            options.add("-mirror_id");
            options.add(muNumber.toString());
        } else if (StringUtils.isNotBlank(ssgName)) {
            options.add("-snapshotgroup");
            options.add(ssgName);
        } else {

            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            // log(お客様ログ, エラー)
            logger.put(METHOD_NAME, msg);

            throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg);
        }

        options.add("-snapshot_data");
        options.add(SnapShotOperation.SPLIT.getOperation());

        // -read_only enable is added only when isReadOnly is TRUE; null or false leaves it out.
        if (ssg.getIsReadOnly() != null && ssg.getIsReadOnly()) {
            options.add("-read_only");
            options.add("enable");
        }

        // modify -snapshot_data のコマンドを発行する。
        RetriableRaidCom raidCom = new RetriableRaidCom(session);
        raidCom.modify("snapshot", options.toArray());

        // Expected return value is 0. Any other outcome surfaces as an exception from execute,
        // which callers such as ModifySnapShotGroupJob catch.
        raidCom.execute(0, "modify");

    }

    /**
     * Sends modify snapshot with -snapshot_data set to the clone operation for the pair or group
     * in ssg. An optional lowercased copy pace is added before that option.
     */
    protected static void pairClone(IChannel session, SnapShotGroup ssg) throws RipException {
        final String METHOD_NAME = "pairClone";

        Integer pvolLdevNumber = ssg.getPvolLdevId();
        String ssgName = ssg.getSnapshotGroupName();
        Integer muNumber = ssg.getMuNumber();
        String copySpeed = ssg.getCopySpeed();

        List<String> options = new ArrayList<>();
        if (pvolLdevNumber != null && muNumber != null) {
            options.add("-ldev_id");
            options.add(pvolLdevNumber.toString());
            options.add("-mirror_id");
            options.add(muNumber.toString());
        } else if (StringUtils.isNotBlank(ssgName)) {
            options.add("-snapshotgroup");
            options.add(ssgName);
        } else {

            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            // log(お客様ログ, エラー)
            logger.put(METHOD_NAME, msg);

            throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg);
        }

        if (copySpeed != null) {
            options.add("-copy_pace");
            options.add(copySpeed.toLowerCase());
        }

        options.add("-snapshot_data");
        options.add(SnapShotOperation.CLONE.getOperation());

        RetriableRaidCom raidCom = new RetriableRaidCom(session);
        raidCom.modify("snapshot", options.toArray());
        raidCom.execute(0, "modify");

    }

    /**
     * リソースIDを作成する。
     *
     * @param resourceType リソースタイプ文字列
     * @param ssg SnapShotGRoup
     * @return リソースIDの文字列
     * @throws RestException RestException リソースIDの生成に失敗した場合
     */
    protected static String createObjectId(String resourceType, SnapShotGroup ssg) throws RestException {

        // The literal snapshots selects a per-pair ID from pvol and mirror ID. Every other
        // resource type, null included, gets a group ID built from the name alone.
        if ("snapshots".equals(resourceType)) {
            SnapShotObjectIdModel model = new SnapShotObjectIdModel();
            model.setPvolLdevId(ssg.getPvolLdevId());
            model.setMuNumber(ssg.getMuNumber());
            return FwUtil.createObjectId(model);
        } else {
            SnapShotGroupObjectIdModel model = new SnapShotGroupObjectIdModel();
            model.setSnapshotGroupName(ssg.getSnapshotGroupName());
            return FwUtil.createObjectId(model);
        }

    }

    /**
     * <b>処理概要</b><br>
     * RaidManagerExceptionのerrorCodeを判定し、SnapShotのオブジェクトが存在しないエラーかどうかを判定する。 <br>
     * エラーコードがEX_ENOOBJ又は、ssbCodeがEX_ENOOBJの場合に、オブジェクトが存在しないエラーとみなす。 <br>
     * 例外がnullの場合は、RipExceptionをthrowする。 <br>
     *
     * @param e RaidManagerException
     * @return true:RMのエラーコードがEX_ENOOBJ、又は、ssbCodeがEX_ENOOBJの場合<br>
     *         上記以外はfalse。
     * @throws RipException 例外がnullの場合にRIPデバイス固有の例外をスローする
     */
    public static boolean isObjectNotFoundError(RaidManagerException e) throws RipException {

        // A null exception counts as an internal storage error, not as not found.
        if (e == null) {
            // e = null は、想定外エラーなので、RipExceptionをthrowする。
            LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();

            throw new RipException(msg);
        }

        // Two independent checks: a return value equal to EX_ENOOBJ_ERROR, or an SSB code of
        // EX_ENOOBJ in any letter case, each mean not found. With neither, the result is false.
        if(e.getProcessResult() != null) {

            Integer returnValue = e.getProcessResult().getReturnValue();
            // Calling equals on the constant lets a null return value simply fail to match.
            if (SnapShotConst.EX_ENOOBJ_ERROR.equals(returnValue)) {
                return true;
            }
        }

        if (e.getSsbCode() != null) {
            if ("EX_ENOOBJ".equalsIgnoreCase(e.getSsbCode().getCode())) {
                // ssbCodeがEX_ENOOBJの場合は、EX_ENOOBJとみなす。
                return true;
            }
        }
        return false;
    }

    /**
     * 正常終了するまでget snapshotのリトライを行う
     *
     * @param session セッション
     * @param options オプション
     * @param retryMaxCount リトライ回数
     * @throws RipException 正常終了以外の場合送出する
     */
    static void retryGetStatus(IChannel session, List<String> options, int retryMaxCount) throws RipException {
        // 正常終了ならそのまま戻る。
        // EX_CHGOBJ の場合は一定時間sleepしてから再実行する。(最大retryMaxCount回)
        for(int retryCount = 0; retryCount < retryMaxCount; retryCount++) {

            // get snapshot のコマンドを発行する。
            ProcessResult pr = session.createRaidCom().get("snapshot", options.toArray()).execute();


            // Success on any attempt returns at once, skipping the final check. Otherwise there
            // are up to retryMaxCount plain calls plus one final call expecting 0, which is why
            // the caller divides the timeout by retryMaxCount + 1.
            if (pr.getReturnValue() == 0) {
                return;
            } else if(pr.getReturnValue() == RmRetriableErrorCodeEnum.EX_CHGOBJ.getReturnValue().intValue()) {

                // Only EX_CHGOBJ sleeps before the next attempt. Other non-zero codes retry
                // immediately until the count runs out.
                try {
                    // 待って、get snapshot コマンドを再度実行
                    Thread.sleep(RmRetriableErrorCodeEnum.EX_CHGOBJ.getRetryInterval().longValue());
                } catch( InterruptedException e) {
                    // An interrupt ends the polling early and goes straight to the final check.
                    break;
                }
            }

        }

            // 最後に期待値0で実行し、正常終了以外は例外とする。
            session.createRaidCom().get("snapshot", options.toArray()).execute(0);

    }

}
