package com.elbelio.hscs.focus.rip.dmn.job.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.def.JobEntityFieldDef;
import com.elbelio.hscs.focus.rip.dmn.db.model.JobEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.job.JobState;
import com.elbelio.hscs.focus.rip.dmn.job.JobStatus;
import com.elbelio.hscs.focus.rip.dmn.job.monitor.JobMonitoringMediator;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestErrorUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * <p>Title: JobCtrlUtil</p>
 * <p>Description: Util class of job controll</p>
 */
public class JobCtrlUtil {

	/** Logger. */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(JobCtrlUtil.class);

	/** RESOURCE_SERVICE */
	public static String RESOURCE_SERVICE = "resource-group-service";

	/**
	 * <pre>
	 * get running job list.<br>
	 * </pre>
	 *
	 * @param entitiesAccessor
	 *            the enitiesAccessor
	 * @return List<JobEntity>
	 *         the job entities
	 * @throws DbException
	 *             the db exception
	 */
	public static List<JobEntity> getRunningJob(EntitiesAccessor entitiesAccessor)
            throws DbException {

	    // Collects every state whose status is Running, so a new running state added to JobState
	    // is picked up here without a change.
	    List<String> runningStateList = new ArrayList<>();
	    for (JobState jobState : JobState.values()) {
	        if (jobState.status() == JobStatus.Running) {
	            runningStateList.add(jobState.toString());
	        }
	    }
	    // jobs of the resource group service are excluded
	    List<DatabaseEntities> result = entitiesAccessor.from(JobEntity.class)
	            .where(JobEntityFieldDef.State).in(runningStateList)
	            .and(JobEntityFieldDef.RequestResourceType).notEqual(RESOURCE_SERVICE)
	            .select();

	    // The query returns groups of entities; only JobEntity instances are kept, and an empty
	    // result gives an empty list, never null.
	    ArrayList<JobEntity> runningList = new ArrayList<>();
	    for (DatabaseEntities databaseEntities : result) {
	        for (DatabaseEntity databaseEntity : databaseEntities.getEntities()) {
	            if (databaseEntity instanceof JobEntity) {
	                runningList.add((JobEntity) databaseEntity);
	            }
	        }
	    }

	    return runningList;
	}

	/**
	 * <pre>
	 * save jobEntity to database
	 * </pre>
	 *
	 * @param ea
	 *            the entityAccessor
	 * @param entity
	 *            the jobEntity
	 * @param toState
	 *            the job state
	 * @throws DbException
	 *             the db exception
	 */
	public static void saveJobEntity(EntityAccessor<JobEntity> ea, JobEntity entity, JobState toState)
			throws DbException {
		// No error and no locale, so the error fields of the entity are left as they are and only
		// time and state change.
		saveJobEntity(ea, entity, toState, null, null);
	}

	/**
	 * <pre>
	 * save jobEntity to database
	 * </pre>
	 *
	 * @param ea
	 *            the entityAccessor
	 * @param entity
	 *            the jobEntity
	 * @param toState
	 *            the job state
	 * @param error
	 *            the error
	 * @param locale
	 *            the locale for the error message
	 * @throws DbException
	 *             the db exception
	 */
	public static void saveJobEntity(EntityAccessor<JobEntity> ea, JobEntity entity, JobState toState, Throwable error,
			Locale locale) throws DbException {

		final String methodName = "saveJobEntity";

		// Error details are written to the entity before the state change so that they go out in
		// the same update.
		if (error != null) {
			LogMsg msg = null;
			if (error instanceof RipException) {
				RipException re = (RipException) error;
				msg = re.getMsg();
				if (re instanceof RaidManagerException) {
					SsbCode ssbCode = ((RaidManagerException) re).getSsbCode();
					if (ssbCode != null) {
						entity.setErrorSSB1(ssbCode.getSsb1());
						entity.setErrorSSB2(ssbCode.getSsb2());
						entity.setErrorCode(ssbCode.getCode());
					}
				} else if (re instanceof RestRetryException) {
					// SSB codes are taken from a wrapped RAID manager error only when the retry
					// exception asks for its error code to be output.
					if (re.getCause() instanceof RaidManagerException
							&& ((RestRetryException) re).isOutputErrorCode()) {
						SsbCode ssbCode = ((RaidManagerException) re.getCause()).getSsbCode();
						if (ssbCode != null) {
							entity.setErrorSSB1(ssbCode.getSsb1());
							entity.setErrorSSB2(ssbCode.getSsb2());
							entity.setErrorCode(ssbCode.getCode());
						}
					}
				}

				String convertedCode = RestErrorUtil.convertDetailCode(re.getDetailCode());
				entity.setDetailCode(convertedCode);
			} else {
				// Non-RipException errors get the generic unexpected-error message and a type-0
				// detail code built from it.
				msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
				entity.setDetailCode(RestErrorUtil.generateType0DetailCode(msg.getMsgDef()));
			}

			// Set error messages from RestCipherProxyException
			if (error instanceof RestCipherProxyException) {
				// Errors from the cipher proxy already carry a REST error, so its four texts are
				// copied as they are.
				RestError restError = ((RestCipherProxyException) error).getRestError();
				entity.setErrorMessageId(restError.getMessageId());
				entity.setErrorMessage(restError.getMessage());
				entity.setErrorCause(restError.getCause());
				entity.setErrorSolution(restError.getSolution());
			// Set internal error messages
			} else {
				// The formatted body must hold exactly three parts split by the delimiter
				// (message, cause, solution); otherwise the Assert fails.
				String text = msg.formatBody(locale);
				// #delimiter#は、"msg-focus-restapi.xls"内で定義したデリミタ
				String[] splitMessage = text.split("#delimiter#");
				Assert.check(splitMessage.length == 3,
				    "Message " + msg.getLogMsgDef().getMessageIDAndType() + " isn't written in \"msg-focus-restapi.xls\" file");
				// The pair error message ID is reported as the RAID manager error ID; all other
				// IDs pass through unchanged.
				String messageId = replaceKart30100MessageId(msg);
				entity.setErrorMessageId(messageId);
				// Each text is cut to at most 2048 characters before it is stored.
				entity.setErrorMessage(StringUtil.shorten(splitMessage[0], 2048));
				entity.setErrorCause(StringUtil.shorten(splitMessage[1], 2048));
				entity.setErrorSolution(StringUtil.shorten(splitMessage[2], 2048));
			}
		}

		// set values
		long time = System.currentTimeMillis();
		// The completed time is set only for states whose status is Completed; the updated time is
		// always set, and both share one timestamp.
		if (toState.status() == JobStatus.Completed) {
			entity.setCompleted(time);
		}
		entity.setUpdated(time);

		// try to save
		JobState fromState = entity.getState();
		// The previous state is kept so that canContinue can decide, after a failed update,
		// whether the job may go on.
		entity.setState(toState);
		try {
			// The job is marked untrusted before the update and unmarked only when the update
			// returns, so a throw in between leaves the mark set.
			JobChecker.getInstance().putUntrustedJobIds(entity.getUk());
			ea.updateEntity(entity);
			JobChecker.getInstance().delUntrustedJobId(entity.getUk());
		} catch (DbException e) {
			JobChecker.getInstance().putFailedJobId(entity.getUk());
			// A tolerated failure is logged and swallowed; the job stays failed-marked but not
			// untrusted, and the state in memory keeps toState.
			if (canContinue(fromState, toState)) {
				// continue process when db access fail, but reserve log
				logger.put(methodName, e.getMsg());
				// leave record
				JobChecker.getInstance().delUntrustedJobId(entity.getUk());
				// not do throw
				return;
			} else {
				// A fatal failure sets the in-memory state to Failed before rethrowing, so the
				// monitor notified in finally sees Failed.
				entity.setState(JobState.Failed);
				// do throw
				throw e;
			}
		} catch (Throwable t) {
			JobChecker.getInstance().putFailedJobId(entity.getUk());
			if (canContinue(fromState, toState)) {
				// continue process when db access fail, but reserve log
				String stackTrace = ExceptionUtils.getStackTrace(t);
				LogMsg stcTrcMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
				logger.put(methodName, stcTrcMsg);
				// leave record
				JobChecker.getInstance().delUntrustedJobId(entity.getUk());
				// not do throw
				return;
			} else {
				entity.setState(JobState.Failed);
				// do throw
				throw t;
			}
		} finally {
			// notify that job state was changed
			JobMonitoringMediator.getInstance().updateMonitoredJob(entity.getUk(), entity);
		}
	}

	/**
	 * <pre>
	 * check can continue process or not
	 * </pre>
	 *
	 * @param fromState
	 *            the from status
	 * @param toState
	 *            the to status
	 * @return the boolean
	 */
	public static boolean canContinue(JobState fromState, JobState toState) {

		// Initializing to *
		if (fromState != null && fromState.status() == JobStatus.Initializing) {
			// A job leaving any Initializing state may never ignore a save failure.
			return false;
		}

		// no previous state to Started or earlier.
		if (fromState == null && toState.order() <= JobState.Started.order()) {
			// With no previous state, reaching Started or an earlier state by order counts as
			// fatal.
			return false;
		}

		// *to Unknown
		if (JobState.Unknown == toState) {
			// Moving to Unknown is never tolerated, whatever the previous state.
			return false;
		}

		// others can continue.
		return true;
	}

	/**
	 * Replace the message id of the pair error with the message id of the RAID manager error.
	 * @param msg the message
	 * @return the replaced message id, or the original message id for other messages.
	 */
	private static String replaceKart30100MessageId(LogMsg msg) {
		// The compared IDs come from message definitions built with null arguments; only the ID
		// and type are used.
		final String messageId = msg.getMsgDef().getMessageIDAndType();
	    final String replaceMsgId = RipMessage.get().DMN_EXT_RM_ERROR(null, null).getMsgDef().getMessageIDAndType();

	    if (messageId != null && messageId.equals(RipMessage.get().DMN_EXT_RM_PAIR_ERROR(null, null).getMsgDef().getMessageIDAndType())) {
	        return replaceMsgId;
	    }

	    return messageId;
	}

	/**
	 * change all waiting jobs to failed
	 */
	public static void change2FailAllWaitJob(EntityAccessor<JobEntity> ea, List<JobQueue> queueList)
			throws DbException {

		// One shared retryable error is used for every job, so each is saved as Failed with the
		// server-busy message.
		Throwable e = new RestRetryException(
				RipMessage.get().COMMON_SERVER_BUSY_ERROR("Server restarting for maintenance reason."));

		for (JobQueue queue : queueList) {
			saveJobEntity(ea, queue.getEntity(), JobState.Failed, e, null);
		}
        // The list is emptied only after every job is saved; a DbException part way through leaves
        // it intact.
        queueList.clear();

	}

}
