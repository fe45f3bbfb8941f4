/*
 * Handles the private instance-stop action asynchronously. invokeAsync builds a
 * StopRemotePairInstanceJob from the query's template and substitution ID and returns it wrapped
 * in an AsyncHttpResult. The stop itself runs later, when the job executes.
 */
package com.elbelio.hscs.focus.rip.rest.handler.rmcli;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;

/**
 * StopRemotePairInstanceAction は、 RemotePairインスタンスを停止する処理です。<br>
 * 本処理は、非同期で実行されます。
 *
 */
public class StopRemotePairInstanceAction extends DefaultAction {
    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(StopRemotePairInstanceAction.class);

    /**
     * コンストラクタ
     * @param rip
     * @param resourceType
     */
    public StopRemotePairInstanceAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ServiceActions.PrivateRmcliInstanceStop, rip, resourceType);
    }

    /**
     * Mainメソッド。<br>
     * 実際の処理です。
     */
    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // The substitution ID taken from the query travels to the job, whose executeJob removes
        // the matching temporary information.
        Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);
        // The cast assumes the query's template is a RemotePairInstanceTemplate; any other type
        // throws ClassCastException here.
        RemotePairInstanceTemplate template = ((RemotePairInstanceTemplate) query.getTemplate());
        RemotePairInstanceJobTemplate jobTemplete = new RemotePairInstanceJobTemplate(template, substitutionId);

        StopRemotePairInstanceJob job = new StopRemotePairInstanceJob(resourceType, rip, query);
        // setup must come before the job is returned, since executeJob reads the template and ID
        // that it stores.
        job.setup(jobTemplete);

        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

}
