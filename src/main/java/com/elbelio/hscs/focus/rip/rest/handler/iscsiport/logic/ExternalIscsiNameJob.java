/*
 * Runs an asynchronous register or remove operation as a job. executeJob opens a general RAID
 * Manager channel with the job's context and authentication and lets the logic issue its command.
 * It then returns the upper-cased port ID from the URL as the single affected resource, discarding
 * whatever the logic returned. Try-with-resources closes the channel on success and failure alike.
 * A RaidManagerException is translated through IscsiPortUtils, using the request body, and thrown
 * as a RipException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * REST の非同期 API を実行するための Job クラスです。
 *
 */
public final class ExternalIscsiNameJob extends DefaultJob {
    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(ExternalIscsiNameJob.class);

	/**
	 * Logic shared with the creating action; only its executeRaidCfg is called here.
	 */
	private final IExternalIscsiNameLogic<?> logic;
    /**
     * Kept because the logic, the error translation and the result all read from it; the object ID
     * becomes the job's result.
     */
    private final RestQuery query;

    /**
     * 本クラスのコンストラクタです。<br>
     * 
     * @param logic
     *            external_iscsi_name 操作ロジック
     * @param resourceType
     *            リソース名
     * @param rip
     *            RIP Manager实例
     * @param query
     *            RESTクエリ
     */
    public ExternalIscsiNameJob(IExternalIscsiNameLogic<?> logic, String resourceType,
            RipManagerContext rip, RestQuery query) {
        super(resourceType, rip, query);
        this.logic = logic;
        this.query = query;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        logger.beginMethod(METHOD_NAME, "context=" + context);

        try (IChannel channel = RestUtil.openGeneralChannel(rip, auth)) {
            logic.executeRaidCfg(channel, query);
            // Example: object ID "cl1-a" yields the one-element list ["CL1-A"]. Locale.ENGLISH
            // keeps the upper-casing independent of the server's default locale.
            return Collections.singletonList(query.getObjectId().toUpperCase(Locale.ENGLISH));
        } catch (RaidManagerException e) {
            ExternalIscsiNameTemplate requestBody = IscsiPortUtils.getRequestBody(query);
			// Only RaidManagerException is caught and translated; any other exception leaves
			// executeJob unchanged.
			throw IscsiPortUtils.translateRaidManagerException(e, requestBody);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
