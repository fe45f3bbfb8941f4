package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairDisplay;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairEvtWait;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairResync;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairSplit;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.PairVolChk;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerCli;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairInstanceDef;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.PairInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairInstanceDef;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPair;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliRemotePair;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.Credential;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestEnv;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationSwitchAccessUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Copy処理マネージャを表現する抽象クラスです。<br />
 * 
 */
public abstract class PairManager implements IPairManager {

    /**
     * ロガーオブジェクト
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PairManager.class);

    /**
     * 構成情報の件数
     */
    public static final int CONF_COUNT = 2;

    /**
     * プライマリ
     */
    public static final int INDEX_P_VOL = 0;

    /**
     * セカンダリ
     */
    public static final int INDEX_S_VOL = 1;

    /**
     * LocalPair情報
     */
    protected LocalPair pair = null;

    /**
     * リモートペア情報
     */
    protected RemotePair remotePair = null;

    /**
     * コピーグループ名
     */
    protected String copyGroupName = null;

    /**
     * コピーペア名
     */
    protected String pairName = null;

    /**
     * 遠隔フラグ
     */
    protected boolean isRemote = false;

    /**
     * Consistency Groupフラグ
     */
    protected boolean isConsistencyGroup = false;

    /**
     * Consistency Group ID
     */
    protected Integer consistencyGroupId = null;

    /**
     * クイックモードフラグ
     */
    protected boolean quickMode = false;

    /**
     * 自動スプリットフラグ
     */
    protected boolean autoSplit = false;

    /**
     * コピーペース
     */
    protected Integer copyPace = null;

    /**
     * 操作方法
     */
    protected LocalPair.ModifyMode modifyMode = null;

    /**
     * SVolフラグ
     */
    protected boolean isSvol = false;

    /**
     * PVolデバイスグループ名
     */
    protected String pvolDeviceGroupName = null;

    /**
     * SVolデバイスグループ名
     */
    protected String svolDeviceGroupName = null;

    /**
     * リモートストレージ
     */
    protected StorageEntity remoteStorage = null;

    /**
     * リモートインスタンスID
     */
    protected Integer remoteInstanceId = null;

    /**
     * UR用PVolジャーナルID
     */
    protected String pVolJournalId = null;

    /**
     * UR用SVolジャーナルID
     */
    protected String sVolJournalId = null;
    
    /**
     * 内部を目的としたロギングを、Resourceのロギングと関連付けるために使用します。
     */
    protected String getObjectId() {
        // The value is fixed at construction and is passed to PairConstUtil.analyzePairErrorCode
        // by each error handler below, so a translated message can refer to the pair the request
        // named.
        return objectId;
    }

    /**
     * 内部を目的としたロギングを、Resourceのロギングと関連付けるために使用します。
     * そのため、Resourceを構成する一部のパラメータが含まれます。
     */
    private final String objectId;

    /**
     * Context passed to RestUtil and TemporaryInformationSwitchAccessUtils when channels are
     * opened and storages are looked up; this class assigns it only in the constructors.
     */
    protected RipManagerContext rip = null;

    /**
     * コンストラクタ、フィールドの初期化を行います。<br />
     * 
     * @param rip
     * @param pair 目的となるペア
     * @throws RestException 初期化に失敗した場合。
     */
    protected PairManager(RipManagerContext rip, LocalPair pair)
            throws RestException {
        // Local constructor: fills pair and leaves remotePair null, so code that reads remotePair
        // (remote channel opening, the remote branches of buildModifyCommand) needs a manager
        // built by the other constructor. isRemote is not assigned here and keeps its default
        // false.
        this.rip = rip;
        this.pair = pair;
        this.copyGroupName = pair.getCopyGroupName();
        this.pairName = pair.getCopyPairName();
        this.isConsistencyGroup = pair.getIsConsistencyGroup();
        this.consistencyGroupId = pair.getConsistencyGroupId();
        this.quickMode = pair.getQuickMode();
        this.autoSplit = pair.getAutoSplit();
        this.copyPace = pair.getCopyPace();
        // The last argument is true for the P-VOL side name and false for the S-VOL side name; the
        // request's name and the copy group name are both handed to PairConstUtil, which returns
        // the name kept in the field.
        this.pvolDeviceGroupName = PairConstUtil.chkAndCreateDeviceGroupName(
                pair.getPvolDeviceGroupName(), this.copyGroupName,
                true);
        this.svolDeviceGroupName = PairConstUtil.chkAndCreateDeviceGroupName(
                pair.getSvolDeviceGroupName(), this.copyGroupName,
                false);
        // objectId is computed last, from the whole LocalPair, and is final, so it stays fixed for
        // the life of the manager.
        this.objectId = PairConstUtil.generateObjectId(pair);
    }

    /**
     * コンストラクタ、フィールドの初期化を行います。<br />
     * 
     * @param rip
     * @param pair 目的となるペア
     * @throws RestException 初期化に失敗した場合。
     */
    protected PairManager(RipManagerContext rip, RemotePair pair)
            throws RestException {
        // Remote constructor: fills remotePair and leaves pair null; quickMode and autoSplit are
        // not read from the request and stay false. The request's local and remote device group
        // names become the P-VOL and S-VOL device group names.
        this.rip = rip;
        this.remotePair = pair;
        this.copyGroupName = pair.getCopyGroupName();
        this.pairName = pair.getCopyPairName();
        this.isConsistencyGroup = pair.getIsConsistencyGroup();
        this.consistencyGroupId = pair.getConsistencyGroupId();
        this.copyPace = pair.getCopyPace();
        this.pvolDeviceGroupName = PairConstUtil.chkAndCreateDeviceGroupName(
                pair.getLocalDeviceGroupName(), this.copyGroupName,
                true);
        this.svolDeviceGroupName = PairConstUtil.chkAndCreateDeviceGroupName(
                pair.getRemoteDeviceGroupName(), this.copyGroupName,
                false);
        // toString is called only on a non-null ID, so a journal ID missing from the request
        // leaves the field null instead of raising NullPointerException.
        if (pair.getPvolJournalId() != null) {
            this.pVolJournalId = pair.getPvolJournalId().toString();
        }
        if (pair.getSvolJournalId() != null) {
            this.sVolJournalId = pair.getSvolJournalId().toString();
        }
        this.objectId = PairConstUtil.generateObjectId(pair);
    }

    /**
     * @return pVolJournalId
     */
    public String getPVolJournalId() {
        return pVolJournalId;
    }

    /**
     * @param pVolJournalId セットする pVolJournalId
     */
    @Override
    public void setPVolJournalId(String pVolJournalId) {
        // Replaces the journal ID that the remote constructor copied from the request; this class
        // only stores it.
        this.pVolJournalId = pVolJournalId;
    }

    /**
     * @return sVolJournalId
     */
    public String getSVolJournalId() {
        return sVolJournalId;
    }

    /**
     * @param sVolJournalId セットする sVolJournalId
     */
    @Override
    public void setSVolJournalId(String sVolJournalId) {
        this.sVolJournalId = sVolJournalId;
    }

    /**
     * HORCMインスタンスから、PairDisplayを用いて情報を取得します。<br />
     * 
     * @param rmInstance 取得対象のHORCMインスタンスチャネル。
     * @return  取得コマンドのModelクラス。
     */
    protected RaidManagerCli<?> buildGetCommand(IChannel rmInstance) {
        // The type letter given to the channel and recorded on the command is "H" when isRemote is
        // set and "M" otherwise; every build method here picks it the same way.
        String type = (this.isRemote) ? "H"
                : "M";

        PairDisplay pairDisplay = rmInstance.createPairDisplay(type);

        // コピーグループが指定されている場合、コピーグループ配下のペアを取得。
        // コピーペアまで指定されている場合、そのペアに対する情報のみ取得。
        if (this.isRemote) {
            if (this.pairName != null) {
                pairDisplay.group(this.copyGroupName).pair(this.pairName).cli()
                        .fe().fc();
            } else {
                pairDisplay.group(this.copyGroupName).cli().fe().fc();
            }
        } else {
            if (this.pairName != null) {
                pairDisplay.group(this.copyGroupName).pair(this.pairName)
                        .cli().fe().fc();
            } else {
                pairDisplay.group(this.copyGroupName).cli().fe().fc();
            }
        }

        // These setters record the group, pair, device groups, instance ID and remote storage on
        // the command object; remoteInstanceId and remoteStorage are null unless a remote
        // operation or remote channel opening set them before this call.
        pairDisplay.setCopyGroupName(this.copyGroupName);
        pairDisplay.setCopyPairName(this.pairName);
        pairDisplay.setLocalDeviceGroupName(this.pvolDeviceGroupName);
        pairDisplay.setRemoteDeviceGroupName(this.svolDeviceGroupName);
        pairDisplay.setLocalGroup(!isRemote);
        pairDisplay.setType(type);
        pairDisplay.setInstanceId(this.remoteInstanceId);
        pairDisplay.setRemoteStorage(this.remoteStorage);
        return pairDisplay;
    }

    /**
     * ペアを作成するコマンドを構築します。<br />
     * 
     * @param rmInstance PairCreateCmdを構築するための操作対象HORCMインスタンスチャネル。
     * @return  ペアCreateの実行Modelクラス。
     */
    protected abstract RaidManagerCli<?> buildCreateCommand(IChannel rmInstance);

    /**
     * セカンダリのペアを分離します。<br />
     * 
     * @param rmInstance PairSplitCmdを構築するための操作対象HORCMインスタンスチャネル。
     * @return  ペア分離の実行Modelクラス。
     */
    protected RaidManagerCli<?> buildDeleteCommand(IChannel rmInstance) {
        // Splits to simplex; with pairName null the whole copy group is the target, otherwise only
        // the named pair.
        String type = (this.isRemote) ? "H"
                : "M";

        PairSplit pairSplit = rmInstance.createPairSplit(type);

        if (this.pairName != null) {
            pairSplit.group(this.copyGroupName).pair(this.pairName).simplex();
        } else {
            pairSplit.group(this.copyGroupName).simplex();
        }

        pairSplit.setCopyGroupName(this.copyGroupName);
        pairSplit.setCopyPairName(this.pairName);
        pairSplit.setLocalDeviceGroupName(this.pvolDeviceGroupName);
        pairSplit.setRemoteDeviceGroupName(this.svolDeviceGroupName);
        pairSplit.setLocalGroup(!isRemote);
        pairSplit.setType(type);
        pairSplit.setInstanceId(this.remoteInstanceId);
        pairSplit.setRemoteStorage(this.remoteStorage);
        return pairSplit;
    }

    /**
     * 指定ステータスへの変化をモニタリングします。
     * 
     * @param rmInstance 操作対象HORCMインスタンスチャネル。
     * @param timeout 最大モニタリング待機時間(s)
     * @param interval 実行間隔(s)
     * @param status モニタリング対象ステータス (PSUS等)
     * @return　ペア待機処理の実行Modelクラス。
     */
    protected RaidManagerCli<?> buildEvtWaitCommand(IChannel rmInstance, int timeout,
                                                    int interval, LocalPair.STATUS... status) {
        // Local wait: every given status is lowercased and passed together, and timeout and
        // interval become decimal strings, e.g. 600 and 5 become "600" and "5"; with no status
        // given, an empty array is passed.
        String type = (this.isRemote) ? "H"
                : "M";

        PairEvtWait pairEvtWait = rmInstance.createPairEvtWait(type);

        if (this.pairName != null) {
            pairEvtWait.group(this.copyGroupName).pair(this.pairName)
                    .status(statusListToStringArray(status))
                    .timeoutInterval(Integer.toString(timeout), Integer.toString(interval));
        } else {
            pairEvtWait.group(this.copyGroupName).status(statusListToStringArray(status))
                    .timeoutInterval(Integer.toString(timeout), Integer.toString(interval));
        }

        pairEvtWait.setCopyGroupName(this.copyGroupName);
        pairEvtWait.setCopyPairName(this.pairName);
        pairEvtWait.setLocalDeviceGroupName(this.pvolDeviceGroupName);
        pairEvtWait.setRemoteDeviceGroupName(this.svolDeviceGroupName);
        pairEvtWait.setLocalGroup(!isRemote);
        pairEvtWait.setType(type);
        pairEvtWait.setInstanceId(this.remoteInstanceId);
        pairEvtWait.setRemoteStorage(this.remoteStorage);
        return pairEvtWait;
    }

    /**
     * LocalPair.STATUS...
     *
     * @return String[小文字]
    */
    private String[] statusListToStringArray(LocalPair.STATUS... status) {
        // Each element is lowercased in order through STATUS.toLowerCase, so the result has the
        // input's length, e.g. two statuses give a two-element array.
        String[] result = new String[status.length];
        for (int i = 0; i < status.length; i++) {
            result[i] = status[i].toLowerCase();
        }
        return result;
    }

    /**
     * 指定ステータスへの変化をモニタリングします。<br />
     *
     * @param rmInstance 操作対象インスタンス。
     * @param timeout 最大モニタリング待機時間(s)
     * @param interval 実行間隔(s)
     * @param status モニタリング対象ステータス (PSUS等)
     * @return　ペア待機処理の実行Modelクラス。
     *
     */
    protected RaidManagerCli<?> buildEvtWaitCommand(IChannel rmInstance,
                                                    RemotePair.STATUS status, int timeout, int interval) {

        // Remote wait: takes one status, and its parameter order (status, timeout, interval)
        // differs from the local variant. isSvol, set by waitRemoteStatusChange before this call,
        // selects sstatus instead of status; the field keeps its last value across calls on the
        // same manager.
        String type = (this.isRemote) ? "H"
                : "M";

        PairEvtWait pairEvtWait = rmInstance.createPairEvtWait(type);

        if (this.pairName != null) {
            if (this.isSvol) {
                pairEvtWait.group(this.copyGroupName).pair(this.pairName).sstatus(status.toLowerCase())
                .timeoutInterval(Integer.toString(timeout), Integer.toString(interval));
            } else {
                pairEvtWait.group(this.copyGroupName).pair(this.pairName).status(status.toLowerCase())
                .timeoutInterval(Integer.toString(timeout), Integer.toString(interval));
            }
        } else {
            if (this.isSvol) {
                pairEvtWait.group(this.copyGroupName).sstatus(status.toLowerCase())
                .timeoutInterval(Integer.toString(timeout), Integer.toString(interval));
            } else {
                pairEvtWait.group(this.copyGroupName).status(status.toLowerCase())
                .timeoutInterval(Integer.toString(timeout), Integer.toString(interval));
            }
        }

        pairEvtWait.setCopyGroupName(this.copyGroupName);
        pairEvtWait.setCopyPairName(this.pairName);
        pairEvtWait.setLocalDeviceGroupName(this.pvolDeviceGroupName);
        pairEvtWait.setRemoteDeviceGroupName(this.svolDeviceGroupName);
        pairEvtWait.setLocalGroup(!isRemote);
        pairEvtWait.setType(type);
        pairEvtWait.setInstanceId(this.remoteInstanceId);
        pairEvtWait.setRemoteStorage(this.remoteStorage);
        return pairEvtWait;
    }

    /**
     * 操作指示に応じて、ペアスプリットまたはリシンクのコマンドを構築します。<br />
     * （遠隔、遠隔以外のパタンを一つに行っています。）
     * 
     * @param rmInstance 操作対象インスタンス。
     * @return  ペア処理実行のModelクラス
     */
    protected RaidManagerCli<?> buildModifyCommand(IChannel rmInstance) {
        String type = (this.isRemote) ? "H"
                : "M";

        // modifyMode must be set first, as modifyPair and modifyRemotePair do; a null mode makes
        // the switch throw NullPointerException, and a mode other than SPLIT, RESTORE or RESYNC
        // reaches return null, so callers must pass one of these three.
        switch (this.modifyMode) {
        case SPLIT:
            PairSplit pairSplit = rmInstance.createPairSplit(type);
            pairSplit.group(this.copyGroupName);
            if (this.pairName != null) {
                pairSplit.pair(this.pairName);
            }
            // Remote split options come from remotePair: access mode "r" or "rw" (any case) adds
            // read or read-write and any other value adds neither; operation mode "SSWS" adds
            // optionR("S") and "PSUS" adds optionR("B"); optionP is added when write protect or
            // data suspend is requested.
            if (this.isRemote) { // 遠隔時
                if ("r".equalsIgnoreCase(remotePair.getSvolAccessMode())) {
                    pairSplit.read();
                } else if ("rw".equalsIgnoreCase(remotePair.getSvolAccessMode())) {
                    pairSplit.readWrite();
                }

                if ("SSWS".equalsIgnoreCase(remotePair.getSvolOperationMode())) {
                    pairSplit.optionR("S");
                } else if ("PSUS".equalsIgnoreCase(remotePair.getSvolOperationMode())) {
                    pairSplit.optionR("B");
                }

                if (remotePair.getDoPvolWriteProtect()
                        || remotePair.getDoDataSuspend()) {
                    pairSplit.optionP();
                }
            } else { // 遠隔以外
                // The local split reads the quick mode, force-suspend and force-split flags from
                // pair directly, not from the copied fields; copyPace is added only when the
                // request has one, and the value written is the copy made at construction.
                if (pair.getQuickMode()) {
                    pairSplit.quickMode();
                } else {
                    pairSplit.normalMode();
                }

                if (pair.getCopyPace() != null) {
                    pairSplit.copyPace(String.valueOf(this.copyPace));
                }

                if (pair.getForceSuspend()) {
                    pairSplit.forceSuspend();
                }

                // forceSplit adds simplex on top of the options already chained.
                if (pair.getForceSplit()) {
                    pairSplit.simplex();
                }
            }

            pairSplit.setCopyGroupName(this.copyGroupName);
            pairSplit.setCopyPairName(this.pairName);
            pairSplit.setLocalDeviceGroupName(this.pvolDeviceGroupName);
            pairSplit.setRemoteDeviceGroupName(this.svolDeviceGroupName);
            pairSplit.setLocalGroup(!isRemote);
            pairSplit.setType(type);
            pairSplit.setInstanceId(this.remoteInstanceId);
            pairSplit.setRemoteStorage(this.remoteStorage);
            return pairSplit;
        // RESTORE shares this path; the restore option is added only in the local branch, so a
        // remote RESTORE builds the same command as a remote RESYNC.
        case RESTORE:
        case RESYNC:
            PairResync pairResync = rmInstance.createPairResync(type);
            pairResync.group(this.copyGroupName);
            if (this.pairName != null) {
                pairResync.pair(this.pairName);
            }
            if (this.isRemote) { // 遠隔時
                // Failback uses the MU number when one is given and the plain failback option
                // otherwise. If both swap flags are set only swaps is applied, because it is
                // checked first.
                if (remotePair.getDoFailback()) {
                    if (remotePair.getFailbackMuNumber() != null) {
                        pairResync.isFailbackWithMuNunber(remotePair
                                .getFailbackMuNumber());
                    } else {
                        pairResync.isFailback();
                    }
                }
                if (remotePair.getDoSwapSvol()) {
                    pairResync.swaps();
                } else if (remotePair.getDoSwapPvol()) {
                    pairResync.swapp();
                }

                // The fence level is lowercased with Locale.ENGLISH so the result does not depend
                // on the default locale, e.g. "DATA" becomes "data". With a consistency group it
                // goes through fence() together with the CTG option and the optional group ID;
                // without one it goes through fencelevel(). A blank fence level adds neither.
                if (this.isConsistencyGroup) { // CTG
                    pairResync.isCTG();
                    if (StringUtils.isNotBlank(remotePair.getFenceLevel())) {
                        pairResync.fence(remotePair.getFenceLevel().toLowerCase(
                                Locale.ENGLISH));
                    }
                    if (this.consistencyGroupId != null) {
                        pairResync.ctg(String.valueOf(this.consistencyGroupId));
                    }
                } else { // none CTG
                    if (StringUtils.isNotBlank(remotePair.getFenceLevel())) {
                        pairResync.fencelevel(remotePair.getFenceLevel().toLowerCase(
                                Locale.ENGLISH));
                    }
                }

                // The presence check reads the request, but the value written is this.copyPace,
                // copied by the constructor from the same getter.
                if (remotePair.getCopyPace() != null) {
                    pairResync.copyPace(String.valueOf(this.copyPace));
                }
            } else { // 遠隔以外
                if (pair.getQuickMode()) {
                    pairResync.quickMode();
                } else {
                    pairResync.normalMode();
                }

                if (pair.getCopyPace() != null) {
                    pairResync.copyPace(String.valueOf(this.copyPace));
                }

                // Only the local branch adds restore, so here RESTORE and RESYNC differ by this
                // one option.
                if (this.modifyMode.equals(LocalPair.ModifyMode.RESTORE)) {
                    pairResync.restore();
                }
            }

            pairResync.setCopyGroupName(this.copyGroupName);
            pairResync.setCopyPairName(this.pairName);
            pairResync.setLocalDeviceGroupName(this.pvolDeviceGroupName);
            pairResync.setRemoteDeviceGroupName(this.svolDeviceGroupName);
            pairResync.setLocalGroup(true);
            pairResync.setType(type);
            pairResync.setInstanceId(this.remoteInstanceId);
            pairResync.setRemoteStorage(this.remoteStorage);
            return pairResync;
        }

        return null;

    }

    /**
     * 遠隔用のペアボリューム整合性チェック処理を実行します。<br />
     * 
     * @param rmInstance 操作対象インスタンス。
     * @return ペアボリューム整合性チェック処理実行のModelクラス
     */
    protected RaidManagerCli<?> buildVolChkCommand(IChannel rmInstance) {
        // Volume check on the copy group, narrowed to the named pair when pairName is set; no
        // other options are added.
        String type = (this.isRemote) ? "H"
                : "M";

        PairVolChk pairVolChk = rmInstance.createPairVolChk(type);

        pairVolChk.group(this.copyGroupName);
        if (this.pairName != null) {
            pairVolChk.pair(this.pairName);
        }

        pairVolChk.setCopyGroupName(this.copyGroupName);
        pairVolChk.setCopyPairName(this.pairName);
        pairVolChk.setLocalDeviceGroupName(this.pvolDeviceGroupName);
        pairVolChk.setRemoteDeviceGroupName(this.svolDeviceGroupName);
        pairVolChk.setLocalGroup(!isRemote);
        pairVolChk.setType(type);
        pairVolChk.setInstanceId(this.remoteInstanceId);
        pairVolChk.setRemoteStorage(this.remoteStorage);
        return pairVolChk;
    }

    /* HORCMインスタンスチャネルを開くメソッド */

    /**
     * ペア作成・モデリファイ・削除・状態変化モニタリング・を実行するためのチャネルを開きます。<br />
     * 自装置をプライマリとするものです。
     * 
     * @param pAuth 認証オブジェクト。
     * @return チャネルのラッパー。
     * @throws RipException 
     */
    @Override
    public LocalPairChannel openLocalPairChannel(Authentication pAuth)
            throws RipException {
        // Needs a manager built from a LocalPair, since it reads this.pair. The device group names
        // are derived again from the request with the same arguments the constructor used, rather
        // than read from the fields.
        String pDeviceGroupName = PairConstUtil.chkAndCreateDeviceGroupName(
                this.pair.getPvolDeviceGroupName(), this.copyGroupName,
                true);
        String sDeviceGroupName = PairConstUtil.chkAndCreateDeviceGroupName(
                this.pair.getSvolDeviceGroupName(), this.copyGroupName,
                false);

        // HORCMインスタンス定義
        LocalPairInstanceDef def = new LocalPairInstanceDef(
                this.copyGroupName, pDeviceGroupName, sDeviceGroupName);

        // インスタンスを開く
        return RestUtil.openLocalPairChannel(this.rip, def, pAuth);
    }

    /**
     * ペア作成・モデリファイ・削除・状態変化モニタリング・を実行するためのチャネルを開きます。<br />
     * 自装置をプライマリとするものです。
     * 
     * @param pAuth 認証オブジェクト。
     * @param pairInfos 作成するペア情報のリスト
     * @return チャネルのラッパー。
     * @throws RipException  
     */
    @Override
    public LocalPairChannel openLocalPairChannel(Authentication pAuth,
            List<LocalPair> pairInfos) throws RipException {
        // Each request adds one entry to both lists: the copy pair name with its P-VOL LDEV ID and
        // MU number on the primary side, and the S-VOL ones on the secondary side. The lists
        // therefore match in length and order, e.g. three requests give three entries in each. The
        // group name comes from this manager, not from the list.
        List<PairInfo> primaryPairInfos = new ArrayList<PairInfo>();
        List<PairInfo> secondaryPairInfos = new ArrayList<PairInfo>();
        for (LocalPair pair : pairInfos) {
            primaryPairInfos.add(new PairInfo(pair.getCopyPairName(), pair
                    .getPvolLdevId(), pair.getPvolMuNumber()));
            secondaryPairInfos.add(new PairInfo(pair.getCopyPairName(), pair
                    .getSvolLdevId(), pair.getSvolMuNumber()));           
        }

        // HORCMインスタンス定義
        LocalPairInstanceDef def = new LocalPairInstanceDef(
                this.copyGroupName, primaryPairInfos, secondaryPairInfos);

        // インスタンスを開く
        return RestUtil.openLocalPairChannel(this.rip, def, pAuth);
    }
    
    /**
     * ペア作成・モデリファイ・削除・状態変化モニタリング・を実行するためのチャネルを開きます。<br />
     * 自装置をプライマリとするものです。
     * 
     * @param pAuth 認証オブジェクト。
     * @return チャネルのラッパー。
     * @throws RipException
     */
    @Override
    public RemotePairChannel openRemotePairChannel(Authentication pAuth, RestQuery query, Long substitutionId)
            throws RipException {

        // Delegates with an empty REST address and cipher mode off; with an empty address, a
        // failed remote storage lookup becomes an error in the full overload.
        return openRemotePairChannel(pAuth, query, "", false, substitutionId);
    }
    
    /**
     * ペア作成・モデリファイ・削除・状態変化モニタリング・を実行するためのチャネルを開きます。<br />
     * 自装置をプライマリとするものです。
     * 
     * @param pAuth 認証オブジェクト。
     * @return チャネルのラッパー。
     * @throws RipException
     */
    @Override
    public RemotePairChannel openRemotePairChannel(Authentication pAuth, RestQuery query, String remoteRestIpAdress,
            boolean isCipherMode, Long substitutionId)
                    throws RipException {
        // Needs a manager built from a RemotePair. The local storage is found by the request's
        // local device ID; the remote storage is stored in remoteStorage so that later build
        // methods put it on each command.
        StorageEntity localStorage = RestUtil.findStorageByDevId(this.rip, this.remotePair.getLocalStorageDeviceId());
        
        // 指定されたSubstitutionIdがnullの場合、RemoteStorageInfoから取得する。
        Long _substitutionIdNotNull = null;
        // A substitution ID given by the caller is used as is; otherwise it is taken from the
        // query. The same resolved value is used for the storage lookup and for opening the
        // channel.
        if(substitutionId == null){
            _substitutionIdNotNull = RemoteStorageInfoUtils.getRelationalEntityId(query);
        }
        else {
            _substitutionIdNotNull = substitutionId;
        }
        
        // SubstitutionIDを引数として渡し、ストレージ情報を検索する。
        this.remoteStorage = TemporaryInformationSwitchAccessUtils.findStorageByDevId(
                this.rip, this.remotePair.getRemoteStorageDeviceId(), _substitutionIdNotNull);

        // A missing remote storage raises a RestException with status 500 and
        // REST_REMOTE_STORAGE_NOT_FOUND only when the address equals ""; a non-empty or null
        // address lets the channel open with remoteStorage null.
        if (this.remoteStorage == null && "".equals(remoteRestIpAdress)) {
            LogMsg msg = RipMessage.get().REST_REMOTE_STORAGE_NOT_FOUND(this.remotePair.getRemoteStorageDeviceId());
            throw new RestException(500, msg);
        }

        String pDeviceGroupName = PairConstUtil.chkAndCreateDeviceGroupName(
                this.remotePair.getLocalDeviceGroupName(), this.copyGroupName,
                true);
        String sDeviceGroupName = PairConstUtil.chkAndCreateDeviceGroupName(
                this.remotePair.getRemoteDeviceGroupName(), this.copyGroupName,
                false);

        RemotePairInstanceDef def = new RemotePairInstanceDef(
                true, localStorage, this.remoteStorage,
                this.copyGroupName, pDeviceGroupName, sDeviceGroupName);

        // パスグループIDが指定されていて0以外の場合のみ設定する
        if(this.remotePair.getPathGroupId() != null &&
                !this.remotePair.getPathGroupId().equals(0)) {

            // A path group ID that is null or 0 leaves the definition unchanged; any other value,
            // e.g. 3, is set as both the self and the remote path group ID.
            def.setSelfPathGroupId(this.remotePair.getPathGroupId());
            def.setRemotePathGroupId(this.remotePair.getPathGroupId());
        }

        // 遠隔時はRemoteのCredential
        Credential remoteCredit = RestUtil.createCredential(query, this.remoteStorage);

        // The remote credential is built from the query for remoteStorage, which can be null here
        // when a REST address was given; the resolved substitution ID is passed on.
        return RestUtil.openRemotePairChannel(this.rip, def, pAuth, remoteCredit, remoteRestIpAdress, isCipherMode, _substitutionIdNotNull);
    }

    /**
     * [移動先]ペア作成・モデリファイ・削除・状態変化モニタリング・を実行するためのチャネルを開きます。<br />
     * 
     * @param pAuth 認証オブジェクト。
     * @return チャネルのラッパー。
     * @throws RipException
     * 
     */
    @Override
    public RemotePairChannel openRemotePairChannelCipher(Authentication pAuth, RestQuery query, StorageEntity remoteStorage,
            String localRestIpAdress, boolean isCipherMode)
                    throws RipException {
        // Uses the remoteStorage argument instead of a lookup and does not store it in
        // this.remoteStorage, so build methods keep whatever value the field already holds; the
        // argument is not checked for null.
        StorageEntity localStorage = RestUtil.findStorageByDevId(this.rip, this.remotePair.getLocalStorageDeviceId());

        String pDeviceGroupName = PairConstUtil.chkAndCreateDeviceGroupName(
                this.remotePair.getLocalDeviceGroupName(), this.copyGroupName,
                true);
        String sDeviceGroupName = PairConstUtil.chkAndCreateDeviceGroupName(
                this.remotePair.getRemoteDeviceGroupName(), this.copyGroupName,
                false);

        RemotePairInstanceDef def = new RemotePairInstanceDef(
                true, localStorage, remoteStorage,
                this.copyGroupName, pDeviceGroupName, sDeviceGroupName);

        // パスグループIDが指定されていて0以外の場合のみ設定する
        if(this.remotePair.getPathGroupId() != null &&
                !this.remotePair.getPathGroupId().equals(0)) {

            // Same rule as the other overloads: only a non-null, non-zero path group ID is
            // applied, to both sides.
            def.setSelfPathGroupId(this.remotePair.getPathGroupId());
            def.setRemotePathGroupId(this.remotePair.getPathGroupId());
        }

        // 遠隔時はRemoteのCredential
        Credential remoteCredit = RestUtil.createCredential(query, remoteStorage);

        // 第7引数は、必ずnull。
        return RestUtil.openRemotePairChannel(this.rip, def, pAuth, remoteCredit, localRestIpAdress, isCipherMode, null);
    }

    /**
     * ペア作成・モデリファイ・削除・状態変化モニタリング・を実行するためのチャネルを開きます。<br />
     * 自装置をプライマリとするものです。
     * 
     * @param pAuth 認証オブジェクト。
     * @param pairInfos 作成するペア情報のリスト
     * @return チャネルのラッパー。
     * @throws RipException  
     */
    @Override
    public RemotePairChannel openRemotePairChannel(Authentication pAuth,
            RestQuery query, List<RemotePair> pairInfos, Long substitutionId)
                    throws RipException {

        return openRemotePairChannel(pAuth, query, "", pairInfos, false, substitutionId);
    }
    
    /**
     * ペア作成・モデリファイ・削除・状態変化モニタリング・を実行するためのチャネルを開きます。<br />
     * 自装置をプライマリとするものです。
     * 
     * @param pAuth 認証オブジェクト。
     * @param pairInfos 作成するペア情報のリスト
     * @return チャネルのラッパー。
     * @throws RipException  
     */
    @Override
    public RemotePairChannel openRemotePairChannel(Authentication pAuth,
            RestQuery query, String remoteRestIpAdress, List<RemotePair> pairInfos, boolean isCipherMode, Long substitutionId)
                    throws RipException {
        // List overload: it uses the same lookup, substitution and missing-storage rules as the
        // single-pair overload; only the instance definition differs.
        StorageEntity localStorage = RestUtil.findStorageByDevId(this.rip, this.remotePair.getLocalStorageDeviceId());
        
        // 指定されたSubstitutionIdがnullの場合、RemoteStorageInfoから取得する。
        Long _substitutionIdNotNull = null;
        if(substitutionId == null){
            _substitutionIdNotNull = RemoteStorageInfoUtils.getRelationalEntityId(query);
        }
        else {
            _substitutionIdNotNull = substitutionId;
        }
        
        // SubstitutionIDを引数として渡し、ストレージ情報を検索する。
        this.remoteStorage = TemporaryInformationSwitchAccessUtils.findStorageByDevId(
                this.rip, this.remotePair.getRemoteStorageDeviceId(), _substitutionIdNotNull);

        if (this.remoteStorage == null && "".equals(remoteRestIpAdress)) {
            LogMsg msg = RipMessage.get().REST_REMOTE_STORAGE_NOT_FOUND(this.remotePair.getRemoteStorageDeviceId());
            throw new RestException(500, msg);
        }
        List<PairInfo> primaryPairInfos = new ArrayList<PairInfo>();
        List<PairInfo> secondaryPairInfos = new ArrayList<PairInfo>();
        // Unlike the local list overload, a request adds a primary entry only when it has a P-VOL
        // LDEV ID and a secondary entry only when it has an S-VOL LDEV ID, both with the one MU
        // number. For example, a request with only an S-VOL ID appears only in the secondary list,
        // so the two lists can differ in length.
        for (RemotePair pair : pairInfos) {

            // LDEV IDが指定されている側のみペア情報に追加する。
            if (pair.getPvolLdevId() != null) {
                primaryPairInfos.add(new PairInfo(pair.getCopyPairName(),
                        pair.getPvolLdevId(), pair.getMuNumber()));
            }
            if (pair.getSvolLdevId() != null) {
                secondaryPairInfos.add(new PairInfo(pair.getCopyPairName(),
                        pair.getSvolLdevId(), pair.getMuNumber()));
            }
        }

        RemotePairInstanceDef def = new RemotePairInstanceDef(
                true, localStorage, this.remoteStorage,
                this.copyGroupName, primaryPairInfos, secondaryPairInfos);

        // パスグループIDが指定されていて0以外の場合のみ設定する
        if(this.remotePair.getPathGroupId() != null &&
                !this.remotePair.getPathGroupId().equals(0)) {

            def.setSelfPathGroupId(this.remotePair.getPathGroupId());
            def.setRemotePathGroupId(this.remotePair.getPathGroupId());
        }

        // 遠隔時はRemoteのCredential
        Credential remoteCredit = RestUtil.createCredential(query, this.remoteStorage);

        // Same credential and channel opening as the single-pair overload, now with the per-pair
        // definition.
        return RestUtil.openRemotePairChannel(this.rip, def, pAuth, remoteCredit, remoteRestIpAdress, isCipherMode, _substitutionIdNotNull);
    }

    
    /**
     * ペアを作成します。<br />
     * 
     * @param rmInstances 自装置をプライマリとして作成するHORCMインスタンスチャネル。
     * @throws RipException
     */
    @Override
    public void createPair(LocalPairChannel rmInstances)
            throws RipException {
        
        // Adds error translation around the raw variant: a null SSB code, or a code with no
        // message, rethrows the original exception; a message found becomes a RipException that
        // wraps it.
        try {
            this.createPairWithRawException(rmInstances);
        } catch (RaidManagerException ex) {
            SsbCode ssb = ex.getSsbCode();
            if (ssb == null)
                throw ex;
            LogMsg msg = PairConstUtil.analyzePairErrorCode(ssb,
                    this.getObjectId());
            if (msg != null)
                throw new RipException(msg, ex);
            else
                throw ex;
        }
    }

    protected void createPairWithRawException(LocalPairChannel rmInstances) throws RipException {
        // Only the primary channel is used, and try-with-resources closes it once the command
        // returns or throws. The array lists the return values the command accepts, here only 0,
        // and the result is discarded.
        try (IChannel channel = rmInstances.getPrimaryChannel()) {
            // 自装置をプライマリとして、C&Cに接続中のインスタンスにより、ペア作成を行う。結果は破棄する。
            @SuppressWarnings("unused")
            ProcessResult res = this.buildCreateCommand(channel).execute(
                    new int[]{0});
        }
    }

    /**
     * セカンダリへペア対策を行います。<br />
     * 未サポートのため常に例外を送出します。
     * 
     * @param rmInstances C&C接続プライマリインスタンス。
     * @throws RipException 
     */
    @Override
    public void migratePair(LocalPairChannel rmInstances)
            throws RipException {
        // Always throws the exception built by Assert.unsupported, whatever channel is given.
        throw Assert.unsupported();
    }

    /**
     * ペア情報を取得します。<br />
     * 
     * @param rmInstances 接続中のC&Cしているインスタンスチャネルのラッパー。
     * @param stdout Modelクラスの取得のためのレスポンス解釈クラス。
     * @return　ペア情報　Modelクラスのインスタンス配列。
     * @throws ProcessInvocationException ;
     * @throws RipException 
     */
    @Override
    public List<CliPair> getPairs(LocalPairChannel rmInstances,
            CopyResultParser<CliPair> stdout)
                    throws ProcessInvocationException, RipException {

        // The parser passed as stdout collects the command output; its resources are copied into a
        // new list, so no output gives an empty list.
        List<CliPair> pairs = new ArrayList<CliPair>();

        try (IChannel channel = rmInstances.getPrimaryChannel()) {

            @SuppressWarnings("unused")
            ProcessResult res = this.buildGetCommand(channel).execute(stdout, new int[]{0});
            for (CliPair cli : stdout.getResources()) {
                pairs.add(cli);
            }

            // Returning inside the try still closes the channel before the caller gets the list; a
            // RaidManagerException from the command is translated below as in createPair.
            return pairs;

        } catch (RaidManagerException ex) {
            SsbCode ssb = ex.getSsbCode();
            if (ssb == null)
                throw ex;
            LogMsg msg = PairConstUtil.analyzePairErrorCode(ssb,
                    this.getObjectId());
            if (msg != null)
                throw new RipException(msg, ex);
            else
                throw ex;
        }
    }

    /**
     * ペア情報を取得します。<br />
     * 
     * @param rmInstances 接続中のC&Cしているインスタンスチャネルのラッパー。
     * @param stdout Modelクラスの取得のためのレスポンス解釈クラス。
     * @return　ペア情報　Modelクラスのインスタンス配列。
     * @throws ProcessInvocationException ;
     * @throws RipException 
     */
    @Override
    public List<CliRemotePair> getRemotePairs(RemotePairChannel rmInstances,
            CopyResultParser<CliRemotePair> stdout)
                    throws ProcessInvocationException, RipException {

        // Same as getPairs but on the self channel and with CliRemotePair results; the type letter
        // still follows isRemote, not the kind of channel.
        List<CliRemotePair> pairs = new ArrayList<CliRemotePair>();

        try (IChannel channel = rmInstances.getSelfChannel()) {
        
            // The self instance ID is stored before building so that the display command records
            // it; the field stays set for later calls on this manager.
            this.remoteInstanceId = rmInstances.getInstance().getSelfInstance()
                    .getConfig().getInstanceId();

            @SuppressWarnings("unused")
            ProcessResult res = this.buildGetCommand(channel).execute(stdout, new int[]{0});
            for (CliRemotePair cli : stdout.getResources()) {
                pairs.add(cli);
            }

            return pairs;
            
        } catch (RaidManagerException ex) {
            SsbCode ssb = ex.getSsbCode();
            if (ssb == null)
                throw ex;
            LogMsg msg = PairConstUtil.analyzePairErrorCode(ssb,
                    this.getObjectId());
            if (msg != null)
                throw new RipException(msg, ex);
            else
                throw ex;
        }
    }

    /**
     * ペア情報をを削除します。<br />
     * 呼び出し側からは、メソッド名が同じになるが、削除指示内容は操作対象のハードウェア種別によって異なる。
     * 
     * @param rmInstances 自装置をプライマリとして削除するHORCMインスタンスチャネル。
     * @throws ProcessInvocationException ;
     * @throws RipException 
     */
    @Override
    public void deletePair(LocalPairChannel rmInstances)
            throws ProcessInvocationException, RipException {

        // Deletion is the simplex split from buildDeleteCommand on the primary channel; success
        // means the command returned 0.
        try (IChannel channel = rmInstances.getPrimaryChannel()) {

            @SuppressWarnings("unused")
            ProcessResult res = this.buildDeleteCommand(channel).execute(
                    new int[]{0});
          
        } catch (RaidManagerException ex) {
            SsbCode ssb = ex.getSsbCode();
            if (ssb == null)
                throw ex;
            LogMsg msg = PairConstUtil.analyzePairErrorCode(ssb, this.getObjectId());
            if (msg != null)
                throw new RipException(msg, ex);
            else
                throw ex;
        }
    }

    /**
     * 指定状態への変化を待ちます。<br />
     * 
     * @param rmInstances 自装置をプライマリとして対象ペアを作成したHORCMインスタンスチャネル。
     * @param status 待機対象ステータス。
     * @throws RipException 
     */
    @Override
    public void waitStatusChange(LocalPairChannel rmInstances, LocalPair.STATUS... status)
            throws RipException {

        // Same translation as createPair, around the raw wait.
        try {
            this.waitStatusChangeWithRawException(rmInstances, status);
        } catch (RaidManagerException ex) {
            SsbCode ssb = ex.getSsbCode();
            if (ssb == null)
                throw ex;
            LogMsg msg = PairConstUtil.analyzePairErrorCode(ssb,
                    this.getObjectId());
            if (msg != null)
                throw new RipException(msg, ex);
            else
                throw ex;
        }
    }

    /**
     * Waits without translating RaidManagerException, so callers of this method see the raw
     * exception; the channel is closed when the wait ends either way.
     */
    protected void waitStatusChangeWithRawException(LocalPairChannel rmInstances, LocalPair.STATUS... status)
            throws RipException {

        String methodName = "waitStatusChangeWithRawException";

        try (IChannel channel = rmInstances.getPrimaryChannel()) {

            // Timeout and interval come from the REST configuration settings for local pairs; the
            // remote wait reads separate settings.
            RestEnv restEnv = RestConfigHolder.getConfig().getRestEnv();
            int timeout = restEnv.getPairEvtWaitTimeOut();		//pairevtwait timeout
			int interval = restEnv.getPairEvtWaitTimeOutInterval(); //pairevtwait timeoutinterval

            // The wait is split only when the channel's authentication is in cipher proxy mode and
            // the configured wait, converted by getTimeout_ms so that it can be compared with the
            // connection timeout in milliseconds, is longer than that timeout.
            boolean isCipher = DmnUtil.isCipherProxyModeOnHCSREST(channel.getAuthentication());		//ciphermode check
            int restClinetTimeout = restEnv.getConnectionTimeout();	//ms
            // Each chunk is bounded by this fixed 50000 ms, converted back with getTimeout_s for
            // the command; the number of chunks comes from PairConstUtil.getWaitStatusRetryCount
            // given the full wait and this chunk size.
            final int replaceTimeout = 50000;	//ms

            int timeout_ms = PairConstUtil.getTimeout_ms(timeout);
            if (isCipher && (timeout_ms > restClinetTimeout)) {

                // RESTクライアントのタイムアウトを超えないよう、短いタイムアウトで分割して待機する
                int retryCount = PairConstUtil.getWaitStatusRetryCount(timeout_ms, replaceTimeout);
                //retry-loop
                for (int i = 0; i < retryCount; i++) {

					// Logs the chunk index, starting from 0, before each attempt.
					LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("pairevtwait retryCount=" + i);
					logger.put(methodName, msg);

                    // 自装置をプライマリとして、C&Cに接続中のインスタンスにより、ペア状態変化モニタリングを行う。
                    RaidManagerCli<?> cmd = this.buildEvtWaitCommand(channel, PairConstUtil.getTimeout_s(replaceTimeout), interval, status);
                    // Earlier chunks call execute() with no accepted values, so their return value
                    // is read here; only the last one passes {0}. A retryCount of 0 skips the
                    // loop, and no wait command is sent.
                    ProcessResult pr = (i < retryCount - 1) ? cmd.execute() : cmd.execute(new int[]{0});
                    // A non-zero return value means this chunk ended before the status was
                    // reached, so the loop tries again. The last chunk accepts only 0, so a
                    // timeout there is reported in the same way as in the single-call wait.
                    if (pr.getReturnValue() == 0) {
                        break;
                    }
                }

            } else {

                // 自装置をプライマリとして、C&Cに接続中のインスタンスにより、ペア状態変化モニタリングを行う。
                @SuppressWarnings("unused")
                ProcessResult res = this.buildEvtWaitCommand(channel, timeout, interval, status).execute(new int[]{0});
            }

        }
    }

    /**
     * 指定状態への変化を待ちます。<br />
     * 遠隔用
     * @param rmInstances 自装置をプライマリとして対象ペアを作成したHORCMインスタンスチャネル。
     * @param status リモートステータス。
     * @param isSvol SVol側のステータスを待つ場合はtrueを指定する。
     * @throws RipException 
     */
    @Override
    public void waitRemoteStatusChange(RemotePairChannel rmInstances,
            RemotePair.STATUS status, boolean isSvol) throws RipException {

        // isSvol is set first because the remote buildEvtWaitCommand reads it to choose between
        // sstatus and status.
        String methodName = "waitRemoteStatusChange";
        this.isSvol = isSvol;
        try (IChannel channel = rmInstances.getSelfChannel()) {
            // The self instance ID is stored so that each wait command built below records it.
            this.remoteInstanceId = rmInstances.getInstance().getSelfInstance().getConfig().getInstanceId();

            RestEnv restEnv = RestConfigHolder.getConfig().getRestEnv();
            // Remote waits use their own timeout and interval settings; the splitting rule is the
            // same as in the local wait.
            int timeout = restEnv.getRemotePairEvtWaitTimeOut();	//pairevtwait timeout (remote)
			int interval = restEnv.getRemotePairEvtWaitTimeOutInterval(); // pairevtwait timeoutinterval

            boolean isCipher = DmnUtil.isCipherProxyModeOnHCSREST(channel.getAuthentication());		//ciphermode check
            int restClinetTimeout = restEnv.getConnectionTimeout();	//ms
            final int replaceTimeout = 50000;	//ms

            int timeout_ms = PairConstUtil.getTimeout_ms(timeout);
            if (isCipher && (timeout_ms > restClinetTimeout)) {

                // RESTクライアントのタイムアウトを超えないよう、短いタイムアウトで分割して待機する
                int retryCount = PairConstUtil.getWaitStatusRetryCount(timeout_ms, replaceTimeout);
                //retry-loop
                for (int i = 0; i < retryCount; i++) {

					LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("pairevtwait retryCount=" + i);
					logger.put(methodName, msg);

                    // 自装置をプライマリとして、C&Cに接続中のインスタンスにより、ペア状態変化モニタリングを行う。
                    RaidManagerCli<?> cmd = this.buildEvtWaitCommand(channel, status, PairConstUtil.getTimeout_s(replaceTimeout), interval);
                    // Remote chunks pass the status before timeout and interval, which matches the
                    // remote buildEvtWaitCommand signature.
                    ProcessResult pr = (i < retryCount - 1) ? cmd.execute() : cmd.execute(new int[]{0});
                    // The remote loop has the same rule: a return value of 0 ends the wait early.
                    // The last chunk accepts only 0, so a timeout there raises an error.
                    if (pr.getReturnValue() == 0) {
                        break;
                    }
                }

            } else {

                // 自装置をプライマリとして、C&Cに接続中のインスタンスにより、ペア状態変化モニタリングを行う。
                @SuppressWarnings("unused")
                ProcessResult res = this.buildEvtWaitCommand(channel, status, timeout, interval).execute(new int[]{0});
            }
            
        } catch (RaidManagerException ex) {
            // Unlike the local wait, this method translates errors itself, for both the chunked
            // and the single wait.
            SsbCode ssb = ex.getSsbCode();
            if (ssb == null) {
                throw ex;
            }
            LogMsg msg = PairConstUtil.analyzePairErrorCode(ssb, this.getObjectId());
            if (msg != null)
                throw new RipException(msg, ex);
            else
                throw ex;
        }
    }

    /**
     * ペア情報をを変更します。<br />
     * 
     * @param rmInstances 自装置をプライマリとして作成したHORCMインスタンスチャネル。
     * @param modifyMode 変更モード
     * @throws RipException 
     */
    @Override
    public void modifyPair(LocalPairChannel rmInstances,
            LocalPair.ModifyMode modifyMode) throws RipException {
        // The mode is stored before building because buildModifyCommand switches on the field; it
        // stays set after the call.
        this.modifyMode = modifyMode;

        try (IChannel channel = rmInstances.getPrimaryChannel()) {

            // 自装置をプライマリとして、C&Cに接続中のインスタンスにより、ペア更新を行う。
            @SuppressWarnings("unused")
            ProcessResult res = this.buildModifyCommand(channel).execute(new int[]{0});

        } catch (RaidManagerException ex) {
            SsbCode ssb = ex.getSsbCode();
            if (ssb == null)
                throw ex;
            LogMsg msg = PairConstUtil.analyzePairErrorCode(ssb,
                    this.getObjectId());
            if (msg != null)
                throw new RipException(msg, ex);
            else
                throw ex;
        }
    }

    /**
     * ペアを更新します。<br />
     * 遠隔用
     * 
     * @param rmInstances 自装置をプライマリとして作成したHORCMインスタンスチャネル。
     * @param modifyMode 変更モード
     * @throws RipException 
     */
    @Override
    public void modifyRemotePair(RemotePairChannel rmInstances,
            LocalPair.ModifyMode modifyMode) throws RipException {
        // Same as modifyPair but on the self channel, with remoteInstanceId stored first; whether
        // the remote options are used depends on isRemote, not on the kind of channel.
        this.modifyMode = modifyMode;

        try (IChannel channel = rmInstances.getSelfChannel()) {

            this.remoteInstanceId = rmInstances.getInstance().getSelfInstance()
                    .getConfig().getInstanceId();

            // 自装置をプライマリとして、C&Cに接続中のインスタンスにより、ペア更新を行う。
            @SuppressWarnings("unused")
            ProcessResult res = this.buildModifyCommand(channel).execute(new int[]{0});
            
        } catch (RaidManagerException ex) {
            SsbCode ssb = ex.getSsbCode();
            if (ssb == null) {
                throw ex;
            }
            LogMsg msg = PairConstUtil.analyzePairErrorCode(ssb, this.getObjectId());
            if (msg != null)
                throw new RipException(msg, ex);
            else
                throw ex;
        }
    }

    /**
     * ペアを作成します。<br />
     * 遠隔用
     * 
     * @param rmInstances 自装置をプライマリとして作成するHORCMインスタンスチャネル。
     * @throws RipException 
     */
    @Override
    public void createRemotePair(RemotePairChannel rmInstances) throws RipException {

        // Remote creation also goes through buildCreateCommand after the self instance ID is
        // stored; there is no raw variant, so errors are always translated here.
        try (IChannel channel = rmInstances.getSelfChannel()) {

            this.remoteInstanceId = rmInstances.getInstance().getSelfInstance()
                    .getConfig().getInstanceId();

            // 自装置をプライマリとして、C&Cに接続中のインスタンスにより、ペア作成を行う。
            @SuppressWarnings("unused")
            ProcessResult res = this.buildCreateCommand(channel).execute(new int[]{0});

        } catch (RaidManagerException ex) {
            SsbCode ssb = ex.getSsbCode();
            if (ssb == null)
                throw ex;
            LogMsg msg = PairConstUtil.analyzePairErrorCode(ssb,
                    this.getObjectId());
            if (msg != null)
                throw new RipException(msg, ex);
            else
                throw ex;
        }
    }

    /**
     * ペアを削除します。<br />
     * 遠隔用
     * 
     * @param rmInstances C&C接続プライマリインスタンス。
     * @throws ProcessInvocationException ;
     * @throws RipException 
     */
    @Override
    public void deleteRemotePair(RemotePairChannel rmInstances)
            throws ProcessInvocationException, RipException {

        // Remote deletion builds the same simplex split as deletePair, on the self channel, with
        // the instance ID stored first.
        try (IChannel channel = rmInstances.getSelfChannel()) {

            this.remoteInstanceId = rmInstances.getInstance().getSelfInstance()
                    .getConfig().getInstanceId();

            // 自装置をプライマリとして、C&Cに接続中のインスタンスにより、ペア削除を行う。
            @SuppressWarnings("unused")
            ProcessResult res = this.buildDeleteCommand(channel).execute(new int[]{0});
            
        } catch (RaidManagerException ex) {
            SsbCode ssb = ex.getSsbCode();
            if (ssb == null)
                throw ex;
            LogMsg msg = PairConstUtil.analyzePairErrorCode(ssb,
                    this.getObjectId());
            if (msg != null)
                throw new RipException(msg, ex);
            else
                throw ex;
        }
    }

    /**
     * ペアの整合性チェックを行います。<br />
     * 遠隔用
     * 
     * @param rmInstances C&C接続しているHORCMインスタンスのラッパー。
     * @return 実行結果
     * @throws RipException 
     */
    @Override
    public ProcessResult remotePairVolChk(RemotePairChannel rmInstances)
            throws RipException {

        // No error translation here, so a RaidManagerException propagates unchanged. The command
        // accepts the return values 1, 2, 3 and 236, and the ProcessResult is returned so that the
        // caller can read which one came back.
        try (IChannel channel = rmInstances.getSelfChannel()) {

            this.remoteInstanceId = rmInstances.getInstance().getSelfInstance()
                    .getConfig().getInstanceId();

            // 自装置をプライマリとして、C&Cに接続中のインスタンスにより、セカンダリ側のペア整合性チェックを行う。
            return this.buildVolChkCommand(channel).execute(new int[]{1, 2, 3, 236});
        }

    }

}
