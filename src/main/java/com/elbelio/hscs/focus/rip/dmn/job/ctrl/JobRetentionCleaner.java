package com.elbelio.hscs.focus.rip.dmn.job.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipServerLifecycleManager;
import com.elbelio.hscs.focus.rip.dmn.db.model.JobEntity;
import com.elbelio.hscs.focus.rip.dmn.job.JobEnv;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * <p>Title: JobRetentionCleaner</p>
 * <p>Description: Job Retention Cleaner</p>
 */
public class JobRetentionCleaner implements Runnable {

	/** Logger. */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(JobRetentionCleaner.class);

    /** Query String.(Exceeded Job's create time) */
    private static final String SQL_SELECT_EXCEEDED_FIRST_RECORD = "order by created desc";

    /** Query String.(delete EXCEEDED rocords) */
    private static final String SQL_DELETE_EXCEEDED_RECORDS = "where created <= ?";

	/** Job Env. */
	private JobEnv env;

	/** a database controller. */
	private DatabaseController db;

	/**
	 * Instantiates a new job clean cleaner.
	 * @param env
	 *            the job env.
	 * @param db
	 *            the database controller.
	 */
	public JobRetentionCleaner(JobEnv env, DatabaseController db) {
		this.env = env;
		this.db = db;
	}

	/**
	 * Overrided method.
	 * @see Runnable
	 */
	@Override
	public void run() {

		final String METHOD_NAME = "run";

		logger.beginMethod(METHOD_NAME);

		try(EntityAccessor<JobEntity> ea = db.openAccessor(JobEntity.class)) {

			// Count all of records, if bigger than environement, delete the EXCEEDED records.
			int count = ea.count();
			// Trimming happens only when the row count is strictly greater than the retention
			// count.
			if(env.getRetentionCount() < count) {

				// Get the first EXCEEDED record, Use the created information as SQL condition.
			    List<JobEntity> jobs =
			            ea.find(1, env.getRetentionCount(), SQL_SELECT_EXCEEDED_FIRST_RECORD);
			    // Rows may be deleted between the count and this read, so an empty result ends the
			    // run without a vacuum.
			    if(jobs.isEmpty()) {
			        return;
			    }
			    JobEntity job = jobs.get(0);

			    // Deletes every job created at or before that job; jobs sharing its created time
			    // inside the kept range go too.
			    int deletedCount = ea.delete(SQL_DELETE_EXCEEDED_RECORDS, job.getCreated());
			    if (0 < deletedCount) {
			        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO(
			                "System deleted jobs. deleted count = " + deletedCount);
			        logger.put(METHOD_NAME, msg);
			    }
			}

			// Vacuum and the permanency request run on every pass that reaches here, even when
			// nothing was deleted.
			db.vacuum();

			RipServerLifecycleManager.getInstance().requestDBPermanency();

		} catch (DbException e) {
		    // Database errors are only logged; the cleaner never throws, so later scheduled runs
		    // are not stopped.
		    logger.put(METHOD_NAME, e.getMsg());
		} catch (Throwable t) {
			String stackTrace = ExceptionUtils.getStackTrace(t);
			LogMsg stcTrcMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
			logger.put(METHOD_NAME, stcTrcMsg);

			// unexpected exception occurred, but still need execute.
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			logger.put(METHOD_NAME, msg);
		}
		finally {
			logger.endMethod(METHOD_NAME);
		}
	}

}
