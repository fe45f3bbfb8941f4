/*
 * Deletes a whole snapshot tree by running `delete snap` against the tree's root LDEV through a
 * retrying configuration wrapper on a general channel. The template holding the root LDEV ID must
 * be passed through setup before executeJob, which reads it without a null check. An EX_ENOSUP
 * failure becomes a logged 500 micro-version error, and every other storage failure is rethrown
 * unchanged. On success the root LDEV ID string is the single returned object ID.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RetriableRaidCfg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;

/**
 * スナップショットツリーを削除する
 *
 *
 */
public class DeleteSnapShotTreeJob extends DefaultJob {

	/**
	 * Null until setup is called.
	 */
	private SnapShotTreeTemplate template;
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(DeleteSnapShotTreeJob.class);

	public DeleteSnapShotTreeJob(String resourceType, String affectedResourceType, RipManagerContext rip,
			Authentication auth, RestQuery query) {
		super(resourceType, affectedResourceType, rip, auth, query);
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {

		final String METHOD_NAME = "executeJob";

		LogMsg msg = null;

		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {

			// スナップショットツリーを削除する
			Integer rootLdevId = template.getLdevId();

			// raidcom delete snap -pldev 352 -pkey opt
			RetriableRaidCfg raidCfg = new RetriableRaidCfg(session);
			// The -pkey opt pair is the same on every call; only the root LDEV ID varies.
			raidCfg.delete("snap", "-pldev", rootLdevId, "-pkey", "opt");
			raidCfg.execute(0, "delete");

			return Arrays.asList(String.valueOf(rootLdevId));

		} catch (RaidManagerException e) {
			// EX_ENOSUPはマイクロバージョンエラーに変換する
			SsbCode ssbCode = e.getSsbCode();
			// The null check guards ssbCode.getCode(): an exception without an SSB code skips
			// translation and is rethrown.
			if (e.getSsbCode() != null && "EX_ENOSUP".equals(ssbCode.getCode())) {
				msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
				logger.put(METHOD_NAME, msg);
				throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg, e);
			} else {
				throw e;
			}
		}
	}

	/**
	 * Must run before executeJob. Only the reference is stored, so later changes to the template
	 * are seen by the job.
	 */
	public void setup(SnapShotTreeTemplate template) {
		this.template = template;

	}

}
