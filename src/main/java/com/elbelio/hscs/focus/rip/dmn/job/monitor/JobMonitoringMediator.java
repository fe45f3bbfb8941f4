/*
 * Holds the process-wide map from job uk to its latest entity, shared by every JobMonitor and by
 * code that pushes updates. All methods lock on the single eagerly created instance.
 */
package com.elbelio.hscs.focus.rip.dmn.job.monitor;

import com.elbelio.hscs.focus.rip.dmn.db.model.JobEntity;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.HashMap;
import java.util.Map;

public class JobMonitoringMediator {
	
	private static JobMonitoringMediator instance = new JobMonitoringMediator();
	
	private Map<Long, JobEntity> jobEntityMap;
	
	public static JobMonitoringMediator getInstance() {
		return instance;
	}
	
	private JobMonitoringMediator() {
		this.jobEntityMap = new HashMap<Long, JobEntity>();
	}
	
	/**
	 * Returns the live map itself, not a copy.
	 */
	public synchronized Map<Long, JobEntity> getJobEntityMap() {
		return this.jobEntityMap;
	}
	
	/**
	 * This method must be called by only JobMonitor.registerJob().
	 * @param jobUk
	 * @param entity
	 */
	synchronized void registerMonitoredJob(long jobUk, JobEntity entity) {
		if (jobEntityMap.get(jobUk) != null) {
			Assert.fail("System can not register the job as monitoring target.");
		}
		
		// register the job
		jobEntityMap.put(jobUk, entity);
	}
	
	/**
	 * Only replaces entries that are already registered; updates for a uk that is not monitored,
	 * or has already been removed, are dropped.
	 */
	public synchronized void updateMonitoredJob(long jobUk, JobEntity entity) {
		if (jobEntityMap.get(jobUk) == null) {
			return;
		}
		jobEntityMap.put(jobUk, entity);
	}
	
	synchronized JobEntity getMonitoredJob(long jobUk) {
		return jobEntityMap.get(jobUk);
	}
	
	/**
	 * This method must be called by only JobMonitor.exec().
	 * @param jobUk
	 */
	synchronized void removeMonitoredJob(long jobUk) {
		jobEntityMap.remove(jobUk);
	}

}
