/*
 * Creates logical devices (LDEVs) on a storage system, one for each entry in the template list,
 * and returns the LDEV id used for each. Each template's varLdev picks one of three paths: null
 * means search for undefined LDEV ids and try them in turn, "auto" means a request-id based create
 * that reports the new id, and any other value is created as given. After the create command,
 * executeJob polls the device every 15 seconds until its emulation type passes through the
 * creating state, with a timeout. RAID Manager errors are turned into REST errors or retry errors
 * based on their SSB codes.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliCommandStatusRequestId;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliSettingsRaidcomCommandReturnRequestId;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.TimeWatch;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCodeRequestId;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.selector.MsgIdSelector;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

/**
 * setup must be called before executeJob. The timewatch field is shared between executeJob and
 * hasReachedMaxTime, so one instance should not run two jobs at once.
 */
public class CreateLdevJob extends DefaultJob {

    private static ICommonLogger logger = CommonLoggerFactory
        .getLogger(CreateLdevJob.class);
// ################################################################################### 変数宣言
    private static final int CHECK_STATUS_SEC = 15000;
    /**
     * A new watch is created for each template before its create command runs. Both wait loops
     * then check one clock, and that clock also counts the time the create call took.
     */
    private TimeWatch timewatch = null;

    private RestQuery query;

    /**
     * How many candidate ids searchUndefinedLdevs asks for; the null-id path tries only the ids
     * that this search returns.
     */
    private static final int SEARCH_UNDEFINED_LDEV_COUNT = 8;
// ################################################################################### setter
    private List<CreateLdevTemplate> templates;

    /**
     * RequestID付き戻り値の解析用マッピング
     */
    private CliFieldMapping.CliJavaMapping<CliSettingsRaidcomCommandReturnRequestId> defs;

// ################################################################################### コンストラクタ
    public CreateLdevJob(String resoruceType,
        RipManagerContext rip, Authentication auth, RestQuery query,
        GetLdevLogic logic, boolean isUseParallelExecutionRmCommandByRequestId) {

        super(resoruceType, rip, auth, query);
        // Kept in a field of its own because the wait loops read query.getStorage() and the auto
        // path checks the storage model.
        this.query = query;

        // LDEV-ID指定時は、コマンドステータスを利用しない(別方式を利用する)
        if (isUseParallelExecutionRmCommandByRequestId) {
            // In request-id mode the global command status is turned off and status is tracked for
            // each request instead.
            setIsUsedCommandStatus(false);
            setIsUsedCommandStatusPerRequest(true);

            // defs is built only in this branch, and createLdevCanParallelExcecutionByRequestId
            // hands it to its parser. So the "auto" path expects the job to have been built with
            // the request-id flag set to true.
            defs = CliFieldMapping
                .createCliJavaMapping(CliSettingsRaidcomCommandReturnRequestId.class);
        } else {
            setIsUsedCommandStatus(true);
        }
    }

// ################################################################################### ジョブ実行
    public void setup(List<CreateLdevTemplate> templates) {
        // The list is used as given, with no copy. It must not be null, because executeJob
        // iterates over it directly.
        this.templates = templates;

    }

    /**
     * ジョブを実行します。
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {

        // One channel is opened for the whole job and shared by every template and every polling
        // call. try-with-resources closes it after the last template or on the first exception.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {

// ---------------------------------------- 戻り値
            List<String> ret = new ArrayList<String>();

// ---------------------------------------- 実際の処理
            for (CreateLdevTemplate template : this.templates) {
                String optGrp = template.getOptGrp();
                String cfgOptGrp = template.getCfgOptGrp();
                String varGrp = template.getVarGrp();
                String cfgVarGrp = template.getCfgVarGrp();
                String optLdev = template.getOptLdev();
                String cfgOptLdev = template.getCfgOptLdev();
                String varLdev = template.getVarLdev();
                String cfgVarLdev = template.getCfgVarLdev();
                String optCap = template.getOptCap();
                String cfgOptCap = template.getCfgOptCap();
                String varCap = template.getVarCap();
                String cfgVarCap = template.getCfgVarCap();
                String optRed = template.getOptRed();
                String cfgOptRed = template.getCfgOptRed();
                String varRed = template.getVarRed();
                String cfgVarRed = template.getCfgVarRed();
                String cfgOptRequestId = template.getCfgOptRequestId();
                String cfgVarRequestId = template.getCfgVarRequestId();
                String cfgOptLdevRange = template.getCfgOptLdevRange();
                String cfgVarLdevRange = template.getCfgVarLdevRange();

                LogMsg msg = null;
                int statusCode = 0;
                boolean isDefining = false;
                boolean isDefined = false;
                // A new watch for each template, so the timeout applies to each LDEV on its own
                // and not to the whole job.
                timewatch = new TimeWatch();

// =================================================================== LDEV-ID決定、LDEV作成時分岐

// ======================================================== LDEV-idがnullの場合
                GetLdevLogic logic = new GetLdevLogic();
                Ldev ldev = null;
                List<Ldev> undefinedLdevs = new ArrayList<>();
                try {
                    // A null id leads to a search and then tries each candidate, keeping the first
                    // one that succeeds. varLdev is overwritten with the chosen id so the polling
                    // below and the result list use it.
                    if (varLdev == null) {
                        // 未使用Ldev検索
                        undefinedLdevs = searchUndefinedLdevs(session, logic);
                        // LDEV作成切替
                        varLdev = createLdev(session, optGrp, varGrp, optLdev, undefinedLdevs, optCap, varCap,
                            optRed, varRed);
                    } // ======================================================= LDEV-idが"auto"の場合
                    else if (varLdev.equals("auto")) {
                        // Only the exact lowercase string "auto" selects this path. The id comes
                        // back from the command-status query as its object id.
                        varLdev = createLdevCanParallelExcecutionByRequestId(session, cfgOptGrp, cfgVarGrp, cfgOptLdev, cfgVarLdev, cfgOptCap,
                            cfgVarCap, cfgOptRed, cfgVarRed, cfgOptRequestId, cfgVarRequestId, cfgOptLdevRange, cfgVarLdevRange);
                    } // ================================================ LDEV-idが指定されていて、"auto"でない場合
                    else {
                        // An explicit id is created as given, with no retry, and varLdev keeps the
                        // caller's value.
                        createLdev(session, optGrp, varGrp, optLdev, varLdev, optCap, varCap, optRed, varRed);
                    }

                    // ------------------------------------------------------ Defining状態に遷移待受
                    do {
                        // 待受タイムアウト算出
                        if (hasReachedMaxTime()) {
                            // EWSTOTが発生した際は既存のエラーメッセージを利用
                            msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
                            throw new RestException(statusCode, msg);
                        }

                        // ldev情報取得(defining状態まで待受)
                        ldev = logic.getLdev(query.getStorage(), session, varLdev, false, false);
                        // The first loop ends as soon as the device exists and its emulation type
                        // is anything other than "NOT DEFINED", so a device already past
                        // "DEFINING" also ends it.
                        if (ldev != null && !"NOT DEFINED".equals(ldev.getEmulationType())) {
                            // Defining状態確認
                            isDefining = true;
                        } else {
                            try {
                                // This is the only place the loop pauses. An interrupt ends the
                                // job with an error.
                                Thread.sleep(CHECK_STATUS_SEC);
                            } catch (InterruptedException e) {
                                // 想定外なので割り込み
                                Thread.currentThread().interrupt();
                                msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                                throw new RestException(statusCode, msg);
                            }
                        }
                    } while (!isDefining);

                    // ------------------------------------------------------- Defined状態まで待受(処理完了待受)
                    do {
                        // 待受タイムアウト算出
                        if (hasReachedMaxTime()) {
                            // EWSTOTが発生した際は既存のエラーメッセージを利用
                            msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
                            throw new RestException(statusCode, msg);
                        }

                        // ldev情報取得(defined状態まで待受)
                        ldev = logic.getLdev(query.getStorage(), session, varLdev, false, false);
                        // The second loop ends when the type is no longer "DEFINING". If the first
                        // loop already saw a final type, this check passes on its first poll.
                        if (ldev != null && !"DEFINING".equals(ldev.getEmulationType())) {
                            // Defined状態確認
                            isDefined = true;
                        } else {
                            try {
                                // Thread.sleep takes milliseconds, so 15000 means a 15 second
                                // pause between polls.
                                Thread.sleep(CHECK_STATUS_SEC);
                            } catch (InterruptedException e) {
                                // 想定外なので割り込み
                                Thread.currentThread().interrupt();
                                msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                                throw new RestException(statusCode, msg);
                            }
                        }
                    } while (!isDefined);

                } catch (RaidManagerException e) {
                    // Only RaidManagerException is mapped here. Other RipExceptions, such as the
                    // timeout and interrupt errors thrown above, pass through unchanged.
                    MsgIdSelector ldevMsgIdSelector = new MsgIdSelector(e);
                    // A null SSB code fails this instanceof test and goes to the second branch.
                    // There, its null check sends it to the message-id mapping.
                    if (e.getSsbCode() instanceof SsbCodeRequestId) {
                        SsbCodeRequestId ssbCodeRequestId = (SsbCodeRequestId) e.getSsbCode();
                        if ((e.getSsbCode() != null) && (ssbCodeRequestId.getSsb1() != null)
                            && (ssbCodeRequestId.getSsb2() != null)) {
                            // RESTでのタイムアウト復旧を試みる、Rオプション有でエラーの場合
                            if ((ssbCodeRequestId.getR() != null)
                                && ssbCodeRequestId.getR().equals("O")) {
                                // A complete SSB pair with R equal to "O" becomes a
                                // RestRetryException that wraps the original exception. Any other
                                // value of R rethrows the original exception.
                                throw new RestRetryException(RipMessage.get().REST_RMI_DKC_PROCESS_ERROR(), e);
                            } else {
                                throw e;
                            }
                        } else {
                            // Without both SSB parts, MsgIdSelector supplies the message and error
                            // code, and StatusCodeAnalyser turns that code into the HTTP status.
                            msg = ldevMsgIdSelector.getMsg();
                            statusCode = StatusCodeAnalyser.getHttpStatusCode(ldevMsgIdSelector.getErrorCode());
                            throw new RestException(statusCode, msg, e);
                        }

                    } else {
                        SsbCode ssbCode = e.getSsbCode();
                        if ((e.getSsbCode() != null) && (ssbCode.getSsb1() != null)
                            && (ssbCode.getSsb2() != null)) {
                            throw e;
                        } else {
                            msg = ldevMsgIdSelector.getMsg();
                            statusCode = StatusCodeAnalyser.getHttpStatusCode(ldevMsgIdSelector.getErrorCode());
                            throw new RestException(statusCode, msg, e);
                        }
                    }

                } finally {
                    // Runs on success and on failure. When an exception escapes, the list is never
                    // returned, so the result holds one id per template, in template order, only
                    // when every template finishes.
                    ret.add(varLdev);
                }
            }
            return ret;
        }
    }

    /**
     * タイムアウト確認
     */
    private boolean hasReachedMaxTime() {

        // The value from stop() is divided with integer division by 1000, 60 and 24, which is
        // 1,440,000 in all. The method returns true only once the quotient goes above 24, so the
        // raw value must reach 25 × 1,440,000 = 36,000,000.
        long difftime = this.timewatch.stop();
        difftime = difftime / 1000 / 60 / 24;
        if (difftime > 24) {
            return true;
        }

        return false;
    }

    /**
     * 未使用Ldev検索
     */
    private List<Ldev> searchUndefinedLdevs(IChannel session,
        GetLdevLogic logic) throws RipException {

        // Asks for LDEVs in the "undefined" state in count-and-option form, starting at 0 and
        // limited to SEARCH_UNDEFINED_LDEV_COUNT. Every other filter is null.
        List<Ldev> ldevs = logic.getLdevs(null, session, new StringBuffer(
            "CountAndOption"), 0, SEARCH_UNDEFINED_LDEV_COUNT, "undefined",
            null, null, null, null, false, null, null);

        // An empty result fails at once, so the retry loop in createLdev is never given an empty
        // list.
        if (ldevs.isEmpty()) {
            LogMsg msg = RipMessage.get().REST_CANNOT_GET_UNDEFINED_LDEV();
            throw new RipException(msg);
        } else {
            return ldevs;
        }

    }

    /**
     * LDEV作成
     */
    private void createLdev(IChannel session, String optGrp, String varGrp, String optLdev, String varLdev,
        String optCap, String varCap, String optRed, String varRed)
        throws RipException {

        // コマンド生成
        List<String> commandList = new ArrayList<>();
        String[] commandListArray = null;
        // Arguments go out as option and value pairs in a fixed order: group, LDEV id, capacity,
        // then the optional red pair. For example, with optRed null the command gets 6 arguments,
        // and with it set it gets 8.
        commandList.add(optGrp);
        commandList.add(varGrp);
        commandList.add(optLdev);
        commandList.add(varLdev);
        commandList.add(optCap);
        commandList.add(varCap);
        // Only optRed is tested. When it is set, varRed is added even if it is null.
        if (optRed != null) {
            commandList.add(optRed);
            commandList.add(varRed);
        }

        commandListArray = commandList.toArray(new String[commandList.size()]);

        // rmコマンドの実行
        session.createRaidCom().reset("command_status").execute(new int[]{0});
        try {
            session.createRaidCom().add("ldev", (Object[]) commandListArray).execute(new int[]{0});
        } catch (RaidManagerException e) {
            // The message match is checked only when both the SSB code and its message are
            // present. A message containing EW_UNWOPT becomes a "RAID Manager not found" error
            // that names the vendor's CCI, and every other failure is rethrown unchanged.
            final String regex = ".*EW_UNWOPT.*";
            if ((e.getSsbCode() != null) && (e.getSsbCode().getMessage() != null)) {

                if (e.getSsbCode().getMessage().matches(regex)) {
                    String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
                        this.auth.getStorage().getVendorType());
                    LogMsg msg = RipMessage.get().OPR_START_FAILED_RM_NOT_FOUND(cciName);
                    throw new RestException(msg, e);
                }
                throw e;
            }
            throw e;
        }
        // After a successful add, command status is read and then reset again. The next create on
        // this channel, such as the next candidate in the retry loop, therefore starts from a
        // reset status, as the first one did.
        session.createRaidCom().get("command_status").execute(new int[]{0});
        session.createRaidCom().reset("command_status").execute(new int[]{0});
    }

    /**
     * LDEV作成
     * undefinedLdevsをinputを順に実行し、必要に応じてリトライする
     */
    private String createLdev(IChannel session, String optGrp, String varGrp, String optLdev,
        List<Ldev> undefinedLdevs, String optCap, String varCap, String optRed, String varRed)
        throws RipException {

        // Used only as the method label for the trace log below.
        final String METHOD_NAME = "executeCreateLdev";

        // Candidates are tried in list order, and the first successful create returns at once. For
        // example, if id 5 fails with SSB 2E22/0001 and id 6 succeeds, the result is "6".
        for (Ldev undefinedLdev : undefinedLdevs) {
            String undefinedLdevId = undefinedLdev.getLdevId().toString();
            try {
                createLdev(session, optGrp, varGrp, optLdev, undefinedLdevId, optCap, varCap, optRed,
                    varRed);
            } catch (RaidManagerException e) {
                // 指定されたLDEVIDをすでに利用している場合は次のループに行く
                SsbCode ssbCode = e.getSsbCode();
                // Only the two SSB pairs below let the loop go on to the next candidate. Any other
                // code, or a code missing either part, stops the loop by rethrowing.
                if ((e.getSsbCode() != null) && (ssbCode.getSsb1() != null)
                    && (ssbCode.getSsb2() != null)) {

                    // 既に使用されていると判断されたldev番号の場合、周回を継続する
                    if ((ssbCode.getSsb1().equals("2E22") && ssbCode.getSsb2().equals("0001"))
                        || (ssbCode.getSsb1().equals("2E00") && ssbCode.getSsb2().equals("0010"))) {

                        LogMsg logMsg = RipMessage
                            .get()
                            .TRACE_MAINTENANCE_ERROR(
                                "Failed creating specified ldev. ldevId=" + undefinedLdevId
                                    + " message=" + e.getMessage());
                        CreateLdevJob.logger.put(METHOD_NAME, logMsg);
                        continue;
                    } else {
                        throw e;
                    }
                } else {
                    throw e;
                }
            }
            // Reached only when the create call did not throw.
            return undefinedLdevId;

        }
        // Reached only when every candidate was rejected with one of the skip codes.
        LogMsg msg = RipMessage.get().REST_LDEV_UNDEFINED_NOT_FOUND();
        throw new RipException(msg);
    }

    /**
     * LDEV作成(LDEV-ID指定での作成、RMコマンドの並列発行制御)
     *
     * @param session チャネル
     * @param cfgOptGrp グループのオプション名
     * @param cfgVarGrp グループの値
     * @param cfgOptLdev LDEV-IDのオプション名
     * @param cfgVarLdev LDEV-IDの値
     * @param cfgOptCap capのオプション名
     * @param cfgVarCap capの値
     * @param cfgOptRed redのオプション名
     * @param cfgVarRed redの値
     * @param cfgOptRequestId RequestIdのオプション名
     * @param cfgVarRequestId RequestIdの値
     * @param cfgOptLdevRange LDEV_IDの範囲指定オプション名
     * @param cfgVarLdevRange LDEV_IDの範囲指定オプションの値
     */
    private String createLdevCanParallelExcecutionByRequestId(IChannel session,
        String cfgOptGrp, String cfgVarGrp, String cfgOptLdev, String cfgVarLdev,
        String cfgOptCap, String cfgVarCap, String cfgOptRed, String cfgVarRed,
        String cfgOptRequestId, String cfgVarRequestId, String cfgOptLdevRange, String cfgVarLdevRange) throws RipException {

        // コマンド生成
        List<String> commandList = new ArrayList<>();

        // Parses the register command's output into request-id rows using defs.
        SettingsRaidcomCommandReturnRequestIdParser stdout = new SettingsRaidcomCommandReturnRequestIdParser(defs);

        // Parses the ssb query output. Its first row supplies the object id that this method
        // returns.
        CliGridResultParser<CliCommandStatusRequestId> stdoutCommandStatus = new CliGridResultParser<CliCommandStatusRequestId>(
            CliFieldMapping.createCliJavaMapping(CliCommandStatusRequestId.class));

        String requestId = null;

        // "-psupportautoldev" オプションを値ONで設定
        commandList.add("-psupportautoldev");
        // The auto-LDEV option always comes first with the value "on", ahead of every template
        // option.
        commandList.add("on");

        // LDEV-IDは絶対に設定する(LDEV-ID範囲指定オプションでもLDEV-IDを設定する)
        commandList.add(cfgOptGrp);
        commandList.add(cfgVarGrp);
        commandList.add(cfgOptLdev);
        // The LDEV id pair is always sent, even when a range option follows.
        commandList.add(cfgVarLdev);

        commandList.add(cfgOptCap);
        commandList.add(cfgVarCap);
        commandList.add(cfgOptRequestId);
        commandList.add(cfgVarRequestId);
        if (cfgOptRed != null) {
            commandList.add(cfgOptRed);
            commandList.add(cfgVarRed);
        }
        // Both optional pairs are added only when their option names are set. For example, with
        // red and range both set the command gets 14 arguments, and with neither it gets 10.
        if (cfgOptLdevRange != null) {
            commandList.add(cfgOptLdevRange);
            commandList.add(cfgVarLdevRange);
        }

        // コマンドの実行
        try {
            // The register output is parsed into stdout, and only its first row's request id is
            // used. The ssb query with that id then fills stdoutCommandStatus.
            session.createRaidCfg().register("ldev", commandList.toArray())
                .execute(stdout, new int[]{0});

            // requestIdを取得
            CliSettingsRaidcomCommandReturnRequestId cliAddldevRequestId = stdout.getResources().get(0);
            requestId = cliAddldevRequestId.getRequestId();
            session.createRaidCfg().query("ssb", "-prequest_id", requestId)
                .execute(stdoutCommandStatus, new int[]{0});
        } catch (RaidManagerException e) {
            // Even on failure, a request id carried by the SSB code is saved so that the finally
            // block can still clear it on the storage side.
            if ((e.getSsbCode() != null) && (e.getSsbCode().getMessage() != null)) {
                // requestIdのみ抜き出し成功するパターン
                if (e.getSsbCode() instanceof SsbCodeRequestId) {
                    SsbCodeRequestId ssbCodeRequestId = (SsbCodeRequestId) e.getSsbCode();
                    if (ssbCodeRequestId.getRequestId() != null) {
                        requestId = ssbCodeRequestId.getRequestId();
                    }
                }

                // ------------------------------------------------------ 無効な引数の場合
                if (e.getSsbCode().isSameCodeAs("EX_INVARG")) {
                    // EX_INVARG is reported as an outdated RAID Manager version only for the
                    // HCS_REST product or X800-model storage. Elsewhere the original exception is
                    // rethrown.
                    ProductType prodType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
                    if ((prodType == ProductType.HCS_REST)
                        || StorageModelUtil.checkIsX800Storage(this.query.getStorage().getModel())) {

                        String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
                            this.auth.getStorage().getVendorType());
                        LogMsg msg = RipMessage.get().REST_RM_VERSION_OLD(cciName);
                        throw new RestException(msg, e);
                    } else {
                        throw e;
                    }
                } else {
                    throw e;
                }

            } else {
                throw e;

            }
        } finally {

            // Clears the ssb entry for the request id whenever one was obtained, whether the
            // command succeeded or failed. If the set call itself throws in finally, its exception
            // replaces any exception already propagating.
            if (requestId != null) {
                // 取得したRequestIDの後処理
                session.createRaidCfg().set("ssb", "-prequest_id", requestId)
                    .execute(new int[]{0});
            }
        }

        // Reads only the first status row. Its object id is the LDEV id that executeJob then
        // polls.
        CliCommandStatusRequestId cliCommandStatusRequestId = stdoutCommandStatus.getResources().get(0);
        return cliCommandStatusRequestId.getObjectId();
    }

}
