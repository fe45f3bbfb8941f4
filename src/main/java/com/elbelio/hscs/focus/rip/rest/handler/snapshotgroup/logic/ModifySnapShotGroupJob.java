/*
 * Runs one snapshot update job against the storage system through a RAID Manager channel. setup
 * stores the request body and the operation, and executeJob opens a channel, picks map, unmap or
 * modify by the operation string, and returns one object ID. The modify path addresses the target
 * by LDEV and mirror ID or by group name, and refuses resync and restore on cloned groups. When
 * autoSplit is true for resync or restore, it then waits for PAIR and splits through
 * SnapshotGroupUtil. setup must run before executeJob, since the operation and the template are
 * read without null checks.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RetriableRaidCom;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.SnapShotOperation;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnapShotGroup;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * SnapShotの更新処理を実行するJobNodeクラス
 *
 *
 */
public class ModifySnapShotGroupJob extends DefaultJob {
    // ---------------------------------------------------------------------------------
    // class variables
    // ---------------------------------------------------------------------------------

    /*
     * ロガー 
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ModifySnapShotGroupJob.class);

    // ---------------------------------------------------------------------------------
    // instance variables
    // ---------------------------------------------------------------------------------
    /**
     * 更新内容
     */
    private SnapShotGroup template;
    /**
     * 操作種別
     */
    private SnapShotOperation operation;

    /**
     * RestQuery
     */
    private RestQuery query;

    /**
     * Object keyword given to every map, unmap and modify call in this class.
     */
    private static final String SNAPSHOT = "snapshot";

    /**
     * コンストラクタ
     *
     * @param resourceType リソースタイプ
     * @param rip RipManagerコンテキスト
     * @param auth 認証情報
     * @param query クエリ
     */
    public ModifySnapShotGroupJob(String resourceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        // The query is also kept here because executeModifySnapshot reads the storage model from
        // it for the clone check.
        super(resourceType, rip, auth, query);
        this.query = query;

    }

    /**
     * このJobの設定を行う。
     *
     * @param template
     *            更新部分情報
     * @param operation
     *            操作種別
     */
    public void setup(SnapShotGroup template, SnapShotOperation operation) {
        // The same template serves every branch: map needs pvol, svol and mirror ID, unmap needs
        // pvol and mirror ID, and modify needs either pvol plus mirror ID or a group name.
        this.template = template;
        this.operation = operation;
    }

    /**
     * JobNodeの本体処理
     *
     * @return SnapShotの生成文字列を格納したリスト
     * @throws RipException RiPバイス固有の例外、RAID Managerのレスポンスが期待しないものだった場合
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        // The channel is opened per job and closed by try-with-resources after whichever branch
        // returns or throws.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {

            // Operations are compared by their string form. Any value other than ASSIGN or
            // UNASSIGN, such as resync, restore or split, falls to the modify path, where that
            // string becomes the -snapshot_data argument.
            if (SnapShotOperation.ASSIGN.getOperation().equals(operation.getOperation())) {
                return executeMapSnapshot(session);
            } else if (SnapShotOperation.UNASSIGN.getOperation().equals(operation.getOperation())) {
                return executeUnmapSnapshot(session);
            } else {
                return executeModifySnapshot(session);
            }

        } catch (RaidManagerException e) {

            // The channel is already closed when this catch runs, and the exception goes up
            // unchanged.
            throw e;
        }

    }

    /**
     * SnapShotの更新処理。
     *
     * @param session セッション
     * @return SnapShotの生成文字列を格納したリスト
     * @throws RipException RAID Managerのエラー発生時、または、期待しないレスポンスを受けた時にスローされる
     */
    private List<String> executeModifySnapshot(IChannel session) throws RipException {
        final String METHOD_NAME = "executeModifySnapshot";
        // 引数を取り出す。
        Integer pvolLdevNumber = template.getPvolLdevId();
        String ssgName = template.getSnapshotGroupName();
        Integer muNumber = template.getMuNumber();
        String copySpeed = template.getCopySpeed();

        // RAID Managerのオプションを設定する。
        // コマンド: modify snapshot {-ldev_id <n> -mirror_id <n>|-snapshotgroup <name>} [-copy_pace <pace>] -snapshot_data <operation>
        List<String> options = new ArrayList<>();
        // checkSsg carries only the key chosen for the command, so the clone lookup searches by
        // the same identity that the modify will act on.
        SnapShotGroup  checkSsg = new SnapShotGroup();
        // LDEV plus mirror ID wins when both are set, even if a name is present. For example, pvol
        // 10, mirror 3 and name g1 give -ldev_id 10 -mirror_id 3, and g1 is not used in the
        // options.
        if (pvolLdevNumber != null && muNumber != null) {
            options.add("-ldev_id");
            options.add(pvolLdevNumber.toString());
            checkSsg.setPvolLdevId(pvolLdevNumber);
            options.add("-mirror_id");
            options.add(muNumber.toString());
            checkSsg.setMuNumber(muNumber);
        } else if (StringUtils.isNotBlank(ssgName)) {
            options.add("-snapshotgroup");
            options.add(ssgName);
            checkSsg.setSnapshotGroupName(ssgName);
        } else {

            // With neither key there is no way to form a command, so the error is logged and the
            // request ends as HTTP 500.
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            // log(お客様ログ, エラー)
            logger.put(METHOD_NAME, msg);

            throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg);
        }

        // ssgの状態がクローンの場合は、
        // 「-snapshot_data resync」、「-snapshot_data restore」は実行できないのでエラーにする。
        if (SnapShotOperation.RESYNC.getOperation().equals(operation.getOperation()) || SnapShotOperation.RESTORE.getOperation().equals(operation.getOperation())) {
            List<SnapShotGroup> list = null;

            // GETして、クローンかチェック。
            GetSnapShotGroupLogic logic = new GetSnapShotGroupLogic();
            // The lookup needs the storage model name from the query, so the query given to the
            // constructor must carry a storage.
            list = logic.getSnapShotGroups(session, checkSsg, query.getStorage().getModel().name());

            // テンプレートから指定された条件でGETで情報取得した内容が存在すればその内容物が対象
            for (SnapShotGroup snapShotGroup : list) {
                // A single clone among the matches rejects the request with 400 before any modify
                // is sent. A null isClone counts as not a clone.
                if (snapShotGroup.getIsClone() != null && snapShotGroup.getIsClone() == true) {
                    LogMsg msg = RipMessage.get().REST_COPY_SNAPSHOT_CLONE_DOES_NOT_OPERATE();
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
            }
        }

        if (copySpeed != null) {
            options.add("-copy_pace");
            // The pace is lowercased, so High is sent as high. A null pace leaves the option out.
            options.add(copySpeed.toLowerCase());
        }

        options.add("-snapshot_data");
        options.add(operation.getOperation());

        // modify -snapshot_data のコマンドを発行する。
        RetriableRaidCom raidCom = new RetriableRaidCom(session);
        raidCom.modify(SNAPSHOT, options.toArray());

        // Expected return value is 0. The wait and split below run only after this returns
        // normally.
        raidCom.execute(0, "modify");

        // ここまで来たら、正常に処理されたことを意味する。

        // 以降は、resync、restore時かつautoSplit指定時のみ、PAIR状態待ち→splitを処理する
        if ( (SnapShotOperation.RESYNC.getOperation().equals(operation.getOperation()) || SnapShotOperation.RESTORE.getOperation().equals(operation.getOperation())) &&
             (template.getAutoSplit() != null && template.getAutoSplit())) {
            // 0.5 スナップショットグループを格納する変数を宣言＆初期化する。
            SnapShotGroup ssg = new SnapShotGroup();
            ssg.setSnapshotGroupName(ssgName);
            ssg.setPvolLdevId(pvolLdevNumber);
            ssg.setMuNumber(muNumber);

            // 1. ペア状態がPAIRになるのを待つ。
            try {
                // A RaidManagerException from the wait becomes a RestException that names the
                // operation and keeps the original as its cause. Other RipExceptions pass through
                // unchanged.
                SnapshotGroupUtil.waitPairStatusTransition(session, ssg);
            } catch (RaidManagerException e) {
                // 再同期のステータスがPAIRにならない場合はエラーを返す
                LogMsg msg = RipMessage.get().REST_COPY_SNAPSHOT_STATUS_DOES_NOT_PAIR(operation.getOperation());
                throw new RestException(msg, e);
            }

            // 2. スナップショットペアをスプリットする。
            try {
                // The split runs only after the wait returned normally. Its failure gets its own
                // message, which also carries the operation.
                SnapshotGroupUtil.pairSplit(session, ssg);
            } catch (RaidManagerException e) {
                // スプリットに失敗した場合はエラーを返す
                LogMsg msg = RipMessage.get().REST_COPY_FAILED_SPLIT_SNAPSHOT(operation.getOperation());
                throw new RestException(msg, e);
            }

        }
        // オブジェクトIDを返す。
        String objectId = null;
        SnapShotGroup ssg = new SnapShotGroup();
        ssg.setSnapshotGroupName(ssgName);
        ssg.setPvolLdevId(pvolLdevNumber);
        ssg.setMuNumber(muNumber);
        // The ID follows the resource type, not the key used for the command: snapshots gives pvol
        // plus mirror ID, and anything else gives the group name.
        objectId = SnapshotGroupUtil.createObjectId(resourceType, ssg);

        return Arrays.asList(objectId);

    }

    /**
     * SnapShotのマッピング処理。
     *
     * @param session セッション
     * @return SnapShotの生成文字列を格納したリスト
     * @throws RipException RAID Managerのエラー発生時、または、期待しないレスポンスを受けた時にスローされる
     */
    private List<String> executeMapSnapshot(IChannel session) throws RipException {
        final String METHOD_NAME = "executeMapSnapshot";
        // 引数を取り出す。
        Integer pvolLdevNumber = template.getPvolLdevId();
        Integer svolLdevNumber = template.getSvolLdevId();
        Integer muNumber = template.getMuNumber();

        // RAID Managerのオプションを設定する。
        // コマンド: map snapshot -ldev_id <pvol> <svol> -mirror_id <n>
        List<String> options = new ArrayList<>();
        // map needs all three numbers. For pvol 100, svol 200 and mirror 1, the options are
        // -ldev_id 100 200 -mirror_id 1.
        if (svolLdevNumber != null && pvolLdevNumber != null && muNumber != null) {
            options.add("-ldev_id");
            options.add(pvolLdevNumber.toString());
            options.add(svolLdevNumber.toString());
            options.add("-mirror_id");
            options.add(muNumber.toString());
        } else {

            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            // log(お客様ログ, エラー)
            logger.put(METHOD_NAME, msg);

            throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg);
        }

        // map snapshot のコマンドを発行する。
        RetriableRaidCom raidCom = new RetriableRaidCom(session);
        raidCom.map(SNAPSHOT, options.toArray());
        raidCom.execute(0, "map");

        // オブジェクトIDを返す。
        String objectId = null;
        SnapShotGroup ssg = new SnapShotGroup();
        ssg.setPvolLdevId(pvolLdevNumber);
        ssg.setMuNumber(muNumber);
        // The ID is built from pvol and mirror ID only, and svol plays no part in it.
        objectId = SnapshotGroupUtil.createObjectId(resourceType, ssg);

        return Arrays.asList(objectId);

    }

    /**
     * Issues unmap snapshot for the pair addressed by pvol and mirror ID. Unlike modify, no
     * group-name form is accepted, and a missing value ends as HTTP 500.
     */
    private List<String> executeUnmapSnapshot(IChannel session) throws RipException {
        final String METHOD_NAME = "executeUnmapSnapshot";
        // 引数を取り出す。
        Integer pvolLdevNumber = template.getPvolLdevId();
        Integer muNumber = template.getMuNumber();

        // RAID Managerのオプションを設定する。
        // コマンド: unmap snapshot -ldev_id <pvol> -mirror_id <n>
        List<String> options = new ArrayList<>();
        if (pvolLdevNumber != null && muNumber != null) {

            options.add("-ldev_id");
            options.add(pvolLdevNumber.toString());
            options.add("-mirror_id");
            options.add(muNumber.toString());
        } else {

            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            // log(お客様ログ, エラー)
            logger.put(METHOD_NAME, msg);

            throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg);
        }

        // unmap snapshot のコマンドを発行する。
        RetriableRaidCom raidCom = new RetriableRaidCom(session);
        raidCom.unmap(SNAPSHOT, options.toArray());
        raidCom.execute(0, "unmap");

        // オブジェクトIDを返す。
        String objectId = null;
        SnapShotGroup ssg = new SnapShotGroup();
        ssg.setPvolLdevId(pvolLdevNumber);
        ssg.setMuNumber(muNumber);
        objectId = SnapshotGroupUtil.createObjectId(resourceType, ssg);

        return Arrays.asList(objectId);
    }
}
