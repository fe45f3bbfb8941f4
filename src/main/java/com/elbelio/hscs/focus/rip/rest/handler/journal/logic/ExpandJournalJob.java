/*
 * Expands a journal group by registering more LDEVs to it over a RAID configuration channel, then
 * polls until the group's LDEV count has grown by the number added. A caller must pass the
 * template to setup before executeJob runs. executeJob reads the journal id from the template,
 * plus either an explicit LDEV list or a start/end range. It records the current count through
 * GetJournalLogic, sends the register command, and re-reads the count every 15 seconds until it
 * matches or hasReachedMaxTime reports the limit. RAID manager errors that lack either SSB code
 * are turned into a RestException with an HTTP status.
 */
package com.elbelio.hscs.focus.rip.rest.handler.journal.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.TimeWatch;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Journal;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Logic to expand the journal group
 */
public class ExpandJournalJob extends DefaultJob {

	/**
	 * Milliseconds despite the name: the value goes to Thread.sleep, so each poll waits 15
	 * seconds.
	 */
	private static final int CHECK_STATUS_SEC = 15 * 1000;
	private ExpandJournalTemplate template;
	/**
	 * Created just before polling starts, and hasReachedMaxTime reads it, so it must be set before
	 * that method is called.
	 */
	private TimeWatch tw = null;
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExpandJournalJob.class);

	public ExpandJournalJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
		super(resoruceType, rip, auth, query);
		setIsUsedCommandStatus(true);
	}

	/**
	 * Setup the Expand Journal job
	 * 
	 * @param template
	 */
	public void setup(ExpandJournalTemplate template) {
		// executeJob reads this template without a null check, so setup has to come first.
		this.template = template;
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		final String METHOD_NAME = "executeJob";

		// A channel is opened for each run, and try-with-resources closes it whether the job
		// returns or throws.
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
			logger.beginMethod(METHOD_NAME, "context=" + context);
			List<String> ret = new ArrayList<>();
			Integer journalId = template.getVarJournalId();
			Integer[] ldevIds = template.getLdevIds();
			String varLdevId = null;
			LogMsg msg = null;
			int statusCode = 0;

			GetJournalLogic logic = new GetJournalLogic();
			logic.setFilterParameter(journalId);
			logic.setFilterEnabled(true);

			try {
				// An empty result means the journal id matched no group, which is reported as an
				// invalid argument.
				List<Journal> beforeJobFilteredJournals = logic.getJournalsBasicInfo(session, true, false);
				if (beforeJobFilteredJournals.isEmpty()) {
					msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
					throw new RipException(msg);
				}

				// This is the baseline count. Success means it rises by exactly ldevIdLength, for
				// example 4 existing plus 3 added gives 7.
				Integer numOfLdevs = beforeJobFilteredJournals.get(0).getNumOfLdevs();

			    session.createRaidCfg().set("ssb").execute(0);

				List<String> commandList = new ArrayList<String>();
				commandList.add("-pjid");
				commandList.add(journalId.toString());
				commandList.add("-pldev");

				Integer ldevIdLength = null;
				if (ldevIds != null && ldevIds.length != 0) {
					// An explicit list takes priority over a range. Joining with spaces and
					// splitting again gives one string per ID, for example {10, 12} becomes "10
					// 12", then "10" and "12".
					varLdevId = StringUtils.join(ldevIds, " ");
					String[] varLdevIds = varLdevId.split(" ");
					ldevIdLength = ldevIds.length;
					for (String ldevId : varLdevIds) {
						commandList.add(ldevId);
					}
				} else if (template.getStartLdevId() != null && template.getEndLdevId() != null) {
					// A range is sent as its first LDEV ID followed by -pcnt and the count, e.g.
					// 10 to 12 gives -pjid 5 -pldev 10 -pcnt 3.
					ldevIdLength = template.getEndLdevId() - template.getStartLdevId() + 1;
					commandList.add(template.getStartLdevId().toString());
					commandList.add("-pcnt");
					commandList.add(ldevIdLength.toString());
				}
				String[] commandListArray = commandList.toArray(new String[commandList.size()]);

				session.createRaidCfg().register("jnl", (Object[]) commandListArray).execute(0);

				session.createRaidCfg().query("ssb").execute(0);
				session.createRaidCfg().set("ssb").execute(0);

				boolean isJournalExpand = false;
				tw = new TimeWatch();
				while (true) {
					if (hasReachedMaxTime()) {
						msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
						throw new RestException(statusCode, msg);
					}
					List<Journal> afterJobFilteredJournals = logic.getJournalsBasicInfo(session, false, false);
					if (!afterJobFilteredJournals.isEmpty()) {
						// The match must be exact, so a count that passes the target never
						// succeeds, and polling goes on until the time limit.
						if (afterJobFilteredJournals.get(0).getNumOfLdevs().equals(numOfLdevs + ldevIdLength)) {
							// The finally block runs after this return is evaluated, so the
							// returned list still gets the journal id added.
							return ret;
						}
					}
					if (isJournalExpand) {
						break;
					} else {
						try {
							Thread.sleep(CHECK_STATUS_SEC);
						} catch (InterruptedException e) {
							// An interrupt ends polling with an error; the finally block still adds
							// the journal id to the result.
							Thread.currentThread().interrupt();
							msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
							throw new RestException(statusCode, msg);
						}
					}
				}
			} catch (RaidManagerException e) {
				JournalMsgIdSelector journalMsgIdSelector = new JournalMsgIdSelector(e);
				SsbCode ssbCode = e.getSsbCode();
				// An error with both SSB codes set is rethrown unchanged. Otherwise
				// JournalMsgIdSelector picks a message and error code, and StatusCodeAnalyser maps
				// that code to an HTTP status.
				if (e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
					throw e;
				} else {
					journalMsgIdSelector.errCodeAnalizer();
					msg = journalMsgIdSelector.getMsg();
					statusCode = StatusCodeAnalyser.getHttpStatusCode(journalMsgIdSelector.getErrorCode());
					throw new RestException(statusCode, msg, e);
				}
			} finally {
				logger.endMethod(METHOD_NAME);
				ret.add(journalId.toString());
			}
			return ret;
		}
	}

	private boolean hasReachedMaxTime() {
		// stop is read on every poll as the elapsed milliseconds since polling began.
		long difftime = tw.stop();
		// Elapsed milliseconds are reduced to minutes, then divided by 24
		// before being compared with the limit
		difftime = difftime / 1000 / 60 / 24;
		// Integer division means the limit trips once minutes / 24 reaches 25, which takes at
		// least 600 elapsed minutes.
		if (difftime > 24) {
			return true;
		}
		return false;
	}
}
