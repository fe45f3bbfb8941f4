/*
 * Provides the base for asynchronous jobs started from REST requests. The constructor takes the
 * request URL, method, header and body from the RestQuery, or uses empty strings and no header
 * when the query is null. getRequest packs these, the storage and user taken from the
 * authentication, and the duplicate-execution flags into a new JobRequest. The final execute
 * method runs the subclass's executeJob and then records the returned resource IDs and the
 * affected resource type on the job entity. Subclasses set the style, priority and flags through
 * the protected setters.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.JobEntity;
import com.elbelio.hscs.focus.rip.dmn.job.JobEnv;
import com.elbelio.hscs.focus.rip.dmn.job.JobState;
import com.elbelio.hscs.focus.rip.dmn.job.JobWaitConfigurationChangeMode;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.IJob;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobRequest;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobStyle;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.rest.upper.function.proxy.ProxyUrlUtil;
import com.elbelio.hscs.focus.rip.rest.base.model.RestHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * RESTから発行された非同期ジョブの実装用の基底クラス
 */
public abstract class DefaultJob implements IJob {

    /** RIPマネージャコンテキスト */
    protected RipManagerContext rip;

    /**
     * Taken from the RIP environment at construction; it supplies the default configuration-change
     * wait mode that a request header may override.
     */
    protected JobEnv jobEnv;

    /** 認証情報 */
    protected Authentication auth;

    protected JobRequest request;

    /**
     * Copied into every JobRequest built by getRequest.
     */
    protected String resourceType;

    /**
     * Written onto the JobEntity by execute; the constructors without an explicit affected type
     * set it equal to resourceType.
     */
    private final String affectedResourceType;

    /**
     * Holds the URL after ProxyUrlUtil translation; it is not final because the constructor
     * assigns it twice, first raw and then translated.
     */
    private String requestUrl;

    private final String requestMethod;

    /**
     * Stays null when the job is built without a query, which is why
     * getJobWaitConfigurationChangeMode checks it before reading the header.
     */
    protected RestHeader requestHeader;

    private final String requestBody;

    protected boolean isUsedCommandStatus = false; // JobAssistantHandlerの2重実行時間制限を有効にするかどうか

    protected boolean isExcludedByStorageUnit = false; // 引数のStrageUnitIdでロックを除外してよいか(true:除外 false:除外しない)

    /**
     * Only enableCanSetJobWaitConfigurationChangeMode sets this to true; while false the header's
     * wait mode is ignored.
     */
    private boolean canSetJobWaitConfigurationChangeMode = false; // ジョブ単位で構成変更待ち時間動作を変更できるかどうか

    protected boolean isUsedCommandStatusPerRequest = false; // JobAssistantHandlerの2重実行リクエスト数制限を有効にするかどうか

    private JobStyle style = JobStyle.NORMAL_JOB;

    /**
     * Default priority returned by getPriority until a subclass calls setPriority.
     */
    private int priority = 500;

    /**
     * @param resourceType リソースタイプ
     * @param affectedResourceType 影響を受けるリソースのタイプ
     * @param rip
     * @param auth
     * @param query
     */
    public DefaultJob(String resourceType, String affectedResourceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        this.resourceType = resourceType;
        this.affectedResourceType = affectedResourceType;
        this.rip = rip;
        // rip is dereferenced here, so every constructor requires a non-null context even when
        // query is null.
        this.jobEnv = rip.getEnv().getJobEnv();
        this.auth = auth;
        if (query == null) {
            requestUrl = "";
        } else {
            requestUrl = query.getJobQueryData().getRequestUri();
        }
        // Translation runs on the empty string too when no query was given.
        requestUrl = ProxyUrlUtil.translateUrl(requestUrl);

        if (query == null) {
            requestMethod = "";
        } else {
            requestMethod = query.getJobQueryData().getOriginalHttpMethod();
        }

        if (query != null) {
            // The query's header model must be a RestHeader, or this cast throws
            // ClassCastException.
            this.requestHeader = (RestHeader) query.getHeaderModel();
        }

        if (query == null) {
            requestBody = "";
        } else {
            requestBody = query.getRequestData().getRawBody();
        }
    }

    /**
     * @param resourceType リソースタイプ
     * @param affectedResourceType 影響を受けるリソースのタイプ
     * @param rip
     * @param query
     */
    public DefaultJob(String resourceType, String affectedResourceType, RipManagerContext rip, RestQuery query) {
        // query.getAuthentication() dereferences query, so this constructor, unlike the
        // five-argument one, rejects a null query with NullPointerException.
        this(resourceType, affectedResourceType, rip, query.getAuthentication(), query);
    }

    /**
     * 影響を与えるリソースと、ジョブを発行するリソースが同じである場合のコンストラクタ
     *
     * @param resourceType リソースタイプ
     * @param rip
     * @param auth
     * @param query
     */
    public DefaultJob(String resourceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        // Passes resourceType twice, so the job affects resources of its own type.
        this(resourceType, resourceType, rip, auth, query);
    }

    /**
     * 影響を与えるリソースと、ジョブを発行するリソースが同じである場合のコンストラクタ
     *
     * @param resourceType リソースタイプ
     * @param rip
     * @param query
     */
    public DefaultJob(String resourceType, RipManagerContext rip, RestQuery query) {
        this(resourceType, rip, query.getAuthentication(), query);
    }

    @Override
    public JobRequest getRequest() {
        // A fresh JobRequest is built on each call, and the flags are read at that moment;
        // changing a flag later does not alter requests already returned. auth and its storage
        // must be non-null.
        JobRequest request = new JobRequest();
        request.setStorageUk(auth.getStorage().getUk());
        request.setUserId(auth.getUserId());
        request.setRequestUrl(requestUrl);
        request.setRequestMethod(requestMethod);
        request.setResourceType(resourceType);
        request.setRequestBody(requestBody);
        request.setIsUsedCommandStatus(isUsedCommandStatus);
        request.setIsExcludedByStorageUnit(isExcludedByStorageUnit);
        request.setIsUsedCommandStatusPerRequest(isUsedCommandStatusPerRequest);
        return request;
    }

    protected void setStyle(JobStyle style) {
        this.style = style;
    }

    @Override
    public JobStyle getStyle() {
        return style;
    }

    /**
     * ジョブ優先度の設定
     *
     * @param priority 優先度
     */
    protected void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    protected JobWaitConfigurationChangeMode getJobWaitConfigurationChangeMode() {
        JobWaitConfigurationChangeMode jobMode = jobEnv.getJobWaitConfigurationChangeMode();
        // Worked case: with the environment default D, the result is the header's mode only if the
        // override is enabled, a header exists and its mode is non-null; otherwise D is returned.
        if (canSetJobWaitConfigurationChangeMode && requestHeader != null && requestHeader.getJobWaitConfigurationChangeMode() != null) {
            jobMode = requestHeader.getJobWaitConfigurationChangeMode();
        }
        return jobMode;
    }

    /**
     * ジョブ実行部分
     *
     * @param ctx ジョブ実行コンテキスト
     * @return タスクが影響を及ぼすリソースのID一覧。最初の実行時にnullを返した場合は、完了するまで影響を受けるリソースは特定不可となる。
     * @throws RipException エラーが発生した場合、理由はコード、メッセージに示される。
     */
    public abstract List<String> executeJob(JobContext ctx) throws RipException;

    @Override
    public final void execute(JobContext ctx) throws RipException {
        // Subclass work runs first; the entity is updated only afterwards, from its result.
        List<String> ret = executeJob(ctx);
        // A null list means the affected resources are not yet known, so the entity is left
        // unchanged; a null context is also skipped.
        if (ret != null && ctx != null) {
            JobEntity entity = ctx.getJobEntity();
            // ジョブのid保持しているリソースタイプ
            entity.setAffectedResourceType(affectedResourceType);
            // 影響を及ぼすリソースのid一覧
            entity.setAffectedResourceIds(ret.toArray(new String[ret.size()]));
        }
    }

    /**
     * ジョブの状態を変更する。
     *
     * @param jobEnt JobEntityデータクラス
     * @param jobState 遷移後のジョブの状態
     * @throws DbException ジョブのステータス変更に失敗した場合にスローされる例外。
     */
    protected void changeJobState(JobEntity jobEnt, JobState jobState) throws DbException {

        // Delegates the state transition to the job controller; any DbException it throws reaches
        // the caller unchanged.
        rip.getJobCtrl().updateJob(jobEnt, jobState);

    }

    /**
     * JobAssistantHandlerの2重時間実行制限を指定する。デフォルトは無効。
     *
     * @param isUsedCommandStatus 有効ならtrue、無効ならfalse
     */
    public void setIsUsedCommandStatus(boolean isUsedCommandStatus) {
        // The field is assigned before the check, so the conflicting flag is already set when the
        // assertion fires.
        this.isUsedCommandStatus = isUsedCommandStatus;

        // 2重実行時間制限とリクエスト数制限を同時に有効にすることはできない
        if (this.isUsedCommandStatus && this.isUsedCommandStatusPerRequest) {
            // Example: after setIsUsedCommandStatusPerRequest(true), calling
            // setIsUsedCommandStatus(true) reaches this assertion.
            Assert.fail();
        }
    }

    /**
     * JobAssistantHandlerの2重時間実行制限を除外する指定を行う。デフォルトでは除外しない設定。
     *
     * @param isExcludedByStorageUnit
     */
    public void setIsExcludedByStorageUnit(boolean isExcludedByStorageUnit) {
        this.isExcludedByStorageUnit = isExcludedByStorageUnit;
    }

    /**
     * 各 Job に対して、コンストラクタにて構成変更待ち動作設定変更の可否を指定するための設定メソッド
     * 
     */
    protected void enableCanSetJobWaitConfigurationChangeMode() {
        canSetJobWaitConfigurationChangeMode = true;
    }

    /**
     * JobAssistantHandlerの2重リクエスト数制限を指定する。デフォルトは無効。
     *
     * @param isUsedCommandStatusPerRequest 有効ならtrue、無効ならfalse
     */
    public void setIsUsedCommandStatusPerRequest(boolean isUsedCommandStatusPerRequest) {
        this.isUsedCommandStatusPerRequest = isUsedCommandStatusPerRequest;

        // 2重実行時間制限とリクエスト数制限を同時に有効にすることはできない
        if (this.isUsedCommandStatus && this.isUsedCommandStatusPerRequest) {
            // Same rule as setIsUsedCommandStatus, checked from the other side so the order of the
            // two calls does not matter.
            Assert.fail();
        }
    }

    /**
     * 引数のリソースIDをjob管理用の文字列型に変換する
     *
     * @param ids
     * @return
     */
    protected List<String> toObjectId(int... ids) {
        // Example: toObjectId(3, 10) yields ["3", "10"]; with no arguments the list is empty.
        List<String> list = new ArrayList<>(ids.length);
        for (int id : ids) {
            list.add(String.valueOf(id));
        }
        return list;
    }

    /**
     * 表示用のリクエストURLを返す。
     *
     * @return 変換済みのリクエストURL
     */
    protected String getDisplayableRequestUrl() {
        // Returns the URL already translated in the constructor, or the translation of the empty
        // string when no query was given.
        return requestUrl;
    }
}
