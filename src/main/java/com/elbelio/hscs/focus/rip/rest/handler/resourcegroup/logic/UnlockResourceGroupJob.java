/*
 * Runs as a sequential job with priority 9 that releases the resource locks held by one user
 * session and then tells the lock monitor that the session has finished. setup must supply the
 * session before executeJob runs.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobStyle;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.lock.LockController;
import com.elbelio.hscs.focus.rip.rest.lock.LockProcessingMonitor;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

import java.util.Arrays;
import java.util.List;

/**
 * ロック解除のJob
 */
public class UnlockResourceGroupJob extends DefaultJob {

    /** セッション */
    private UserSession session;

    /**
     * コンストラクタ
     * @param resoruceType リソースタイプ
     * @param rip ripMgrオブジェクト
     * @param query クエリ
     */
    public UnlockResourceGroupJob(String resoruceType, RipManagerContext rip, RestQuery query) {
        super(resoruceType, "resource-groups", rip, query);
        setStyle(JobStyle.SEQUENTIAL_JOB);
        setPriority(9);
    }

    /**
     * ロック解除のJobの準備
     * @param session ロック解除対象のセッション
     */
    public void setup(UserSession session) {
        this.session = session;
    }

    /**
     * ロック解除のJobを実行する。
     */
    @Override
    public List<String> executeJob(JobContext job) throws RipException {
        try {
            // ロック解除
            LockController.getInstance().unlock(session);

        } finally {
            // This runs in finally, so the monitor terminates the session even when unlock throws;
            // the exception still propagates afterwards.
            LockProcessingMonitor.getInstance().terminate(session);
        }
        // The result is a one-element list holding an empty string.
        return Arrays.asList("");
    }

}
