/*
 * Holds the stop rules that JobMonitor reads: maxWait in seconds from job creation, or null for no
 * limit, plus the target status and the optional target state whose order the job must reach.
 */
package com.elbelio.hscs.focus.rip.dmn.job.monitor;

import com.elbelio.hscs.focus.rip.dmn.job.JobState;
import com.elbelio.hscs.focus.rip.dmn.job.JobStatus;

public class MonitoringCondition {
	
	private Long maxWait;
	
	private JobStatus endJobStatus;
	
	private JobState endJobState;
	
	public Long getMaxWait() {
		return maxWait;
	}
	
	public void setMaxWait(Long maxWait) {
		this.maxWait = maxWait;
	}
	
	public JobStatus getEndJobStatus() {
		return endJobStatus;
	}

	public void setEndJobStatus(JobStatus endJobStatus) {
		this.endJobStatus = endJobStatus;
	}
	
	public JobState getEndJobState() {
		return endJobState;
	}

	public void setEndJobState(JobState endJobState) {
		this.endJobState = endJobState;
	}

}
