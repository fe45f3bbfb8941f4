/*
 * Starts or stops garbage-data deletion on a snapshot tree by running one `snap` configuration
 * command against the tree's root LDEV, taken from the request template. A general channel is
 * opened with the job's storage credentials, and try-with-resources closes it before any error
 * handling runs. Storage errors that carry an SSB code are turned into REST errors with an HTTP
 * status and a message. Anything not recognised is rethrown unchanged. On success the root LDEV ID
 * is returned as the single affected object ID.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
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
 * Snapshotのガーベージ削除処理を実行する。
 *
 */
public class DeleteGarbageDataJob extends DefaultJob {
	private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(DeleteGarbageDataJob.class);
	/**
	 * Cast from the query's template in the constructor, so the query must carry a
	 * SnapShotTreeDeleteGarbageDataActionTemplate or construction fails with a ClassCastException.
	 */
	private final SnapShotTreeDeleteGarbageDataActionTemplate deleteGarbageDataTemplate;

	public DeleteGarbageDataJob(String resourceType, String affectedResourceType, RipManagerContext rip,
			Authentication auth, RestQuery query) {
		super(resourceType, affectedResourceType, rip, auth, query);
		deleteGarbageDataTemplate = (SnapShotTreeDeleteGarbageDataActionTemplate) query.getTemplate();
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {

		final String METHOD_NAME = "executeJob";
		LOGGER.beginMethod(METHOD_NAME);

		// Only an operation type equal to "start", ignoring case, selects deletion; any other
		// value, null included, falls through to stopping. For example, "START" gives
		// delete_garbage and "stop" gives stop_deleting_garbage.
		final boolean isStart = "start".equalsIgnoreCase(deleteGarbageDataTemplate.getOperationType());
		final Integer rootLdevId = deleteGarbageDataTemplate.getLdevId();

		try {
			try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
				final String pcpop = isStart ? "delete_garbage" : "stop_deleting_garbage";

				session.createRaidCfg()
				.set("snap",
					 "-pldev", rootLdevId,
					 "-pcpop", pcpop)
				.execute(0);

				// The returned list holds just the root LDEV ID as text, e.g. LDEV 352 gives
				// ["352"].
				return Arrays.asList(String.valueOf(rootLdevId));
			}
		} catch(RaidManagerException e) {
			// A failure with no SSB code cannot be classified, so it is rethrown as is. The
			// two-part SSB checks run before the plain code checks, and each matched case keeps
			// the original exception as the cause.
			final SsbCode ssbCode = e.getSsbCode();
			if (ssbCode == null) {
				throw e;
			} else if (ssbCode.isSameSsbAs("2E11", "0210")) {
				LogMsg msg = RipMessage.get().REST_CANNOT_DELETE_GARBAGE_AS_NOT_TI_ROOT_VOLUME();
				throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg, e);
			} else if (ssbCode.isSameSsbAs("2E11", "800F")) {
				LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
				throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg, e);
			} else if (ssbCode.isSameSsbAs("2E11", "801D")) {
				LogMsg msg = RipMessage.get().DMN_EXT_RETRYABLE_STORAGE_ERROR(ssbCode.getMessage());
				throw new RestException(HttpURLConnection.HTTP_UNAVAILABLE, msg, e);
			} else if (ssbCode.isSameSsbAs("2E11", "801E")) {
				LogMsg msg = RipMessage.get().REST_CANNOT_DELETE_GARBAGE_AS_PAIR_INITIALIZATION();
				throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg, e);
			} else if (ssbCode.isSameSsbAs("2E11", "9708")) {
				LogMsg msg = RipMessage.get().REST_CANNOT_DELETE_GARBAGE_AS_INCORRECT_STATUS();
				throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg, e);
			} else if (ssbCode.isSameCodeAs("EX_ENOSUP")) {
				LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
				throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg, e);

			} else if (ssbCode.isSameCodeAs("EX_INVARG")) {
				// The client tool name shown in the message depends on the vendor type of the
				// storage in the authenticated session.
				final String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
						auth.getStorage().getVendorType());
				LogMsg msg = RipMessage.get().REST_RM_VERSION_OLD(cciName);
				throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg, e);
			} else {
				throw e;
			}
		} finally {
			// Runs on success and on every thrown error, so the logger's begin and end entries
			// stay paired.
			LOGGER.endMethod(METHOD_NAME);
		}
	}

}
