package com.elbelio.hscs.focus.rip.dmn.job.ctrl;

import com.elbelio.hscs.focus.rip.dmn.db.model.JobEntity;

import java.util.Locale;

/**
 * <p>Title: JobQueue</p>
 * <p>Description: the job queue</p>
 */
public class JobQueue {

	/** a job instance. */
	private final IJob job;

	/** a job context. */
	private final JobContext context;

	/**
	 * Instantiates a new job queue.
	 * @param job
	 *            the job instance
	 * @param entity
	 *            the job entity
	 * @param locale
	 *            the locale of requested Client
	 */
	public JobQueue(IJob job, JobEntity entity, Locale locale) {
		// The context is built here from entity and locale; getEntity and getLocale read it back
		// through the context.
		this.job = job;
		this.context = new JobContext(entity, locale);
	}

	/**
	 * Gets the job.
	 * @return the job
	 */
	public IJob getJob() {
		return job;
	}

	/**
	 * Gets the context.
	 * @return the context
	 */
	public JobContext getContext() {
		return context;
	}

	/**
	 * Gets the entity.
	 * @return the entity
	 */
	public JobEntity getEntity() {
		// Returns the entity held by the context, the same one the executor updates.
		return context.getJobEntity();
	}

	/**
	 * Gets the locale.
	 * @return the locale
	 */
	public Locale getLocale() {
		return context.getLocale();
	}

}
