/*
 * Waits for a registered job to reach a target status and state by polling a shared in-memory map
 * that other code updates. A caller first registers the job entity, then calls exec. exec polls
 * every 100 ms and stops when the job's status and state order reach the targets, when a trusted
 * job reports Completed, when the optional time limit passes, or when the thread is interrupted.
 * After monitoring, exec removes the entry from the map, so each registration serves one exec.
 */
package com.elbelio.hscs.focus.rip.dmn.job.monitor;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.JobEntity;
import com.elbelio.hscs.focus.rip.dmn.job.JobState;
import com.elbelio.hscs.focus.rip.dmn.job.JobStatus;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobChecker;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class JobMonitor {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(JobMonitor.class);
	
	/**
	 * 監視ポーリング時間[ms]
	 */
	private static final int POLLING_TIME = 100;
	
	/**
	 * 待機指定なし
	 */
	private static final long DEFAULT_WAIT = -1;
	
	private JobMonitoringMediator mediator;
	
	private MonitoringCondition condition;
	
	 public JobMonitor(MonitoringCondition condition) {
		 this.mediator = JobMonitoringMediator.getInstance();
		 this.condition = condition;
	}
	
	/**
	 * Must be called before exec for the same uk. Registering a uk that is still in the map makes
	 * the mediator fail an assertion.
	 */
	public void registerJob(JobEntity enqueueJobEntity) {
		long jobUk = enqueueJobEntity.getUk();
		mediator.registerMonitoredJob(jobUk, enqueueJobEntity);
	}
	
	public JobEntity exec(long jobUk) {
		JobEntity jobEntity = monitor(jobUk);
		mediator.removeMonitoredJob(jobUk);
		return jobEntity;
	}
	
	private JobEntity monitor(long jobUk) {
		String METHOD_NAME = "monitor";
		JobEntity entity = mediator.getMonitoredJob(jobUk);
		
		Long maxWait = condition.getMaxWait();
		
		JobStatus endJobStatus = condition.getEndJobStatus();
		JobState endJobState = condition.getEndJobState();
		
		long limitTime = DEFAULT_WAIT;
		
		// With neither a time limit nor a target status there is nothing to wait for, so the
		// registered entity is returned at once. A limit with no target status polls until the
		// deadline, because hasTransited is false when no status is given.
		if (maxWait == null) {
			if (endJobStatus == null) {
				return entity;
			}
		} else {
			// maxWait is in seconds and counts from the job's creation time; for example, a job
			// created at 10000 ms with maxWait 30 gets a deadline of 40000 ms.
			limitTime = entity.getCreated() + (maxWait * 1000);
		}
		
		while (true) {
			entity = mediator.getMonitoredJob(jobUk);
			
			// 最大待機チェック
			if (maxWait == null || ( System.currentTimeMillis() < limitTime)) {
				
				// 信頼できないJOB IDでなく且つJOB状態が遷移しているかチェック
				if (JobChecker.getInstance().isUntrustedJobId(jobUk) || !hasTransited(entity, endJobStatus, endJobState)) {
					
					// 1ループ毎にスリープ
					try {
						Thread.sleep(POLLING_TIME);
					} catch (InterruptedException e) {
						String stackTrace = ExceptionUtils.getStackTrace(e);
						LogMsg stcTrcMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
						logger.put(METHOD_NAME, stcTrcMsg);
						return mediator.getMonitoredJob(jobUk);
					}
					
					// Jobステータスが Completed だが完了値が不定のJobは再度状態確認する
					// ※マッピング先LDEV閉塞時などはCompletedステータスを送ってくるが完了値
					// は不定であり完了値が決定するまで再度状態確認を行う
					if (entity != null && entity.getState() != null && entity.getState().status() == JobStatus.Completed) {
						if (JobChecker.getInstance().isUntrustedJobId(entity.getUk())) {
							continue;
						}
						// A trusted Completed job ends the wait even when hasTransited found the
						// targets unmet.
						break;
					}
					
					continue;
				}
			}
			
			// Reached when the deadline has passed, or when the job is trusted and has transited.
			break;
		}

		return entity;
	}
	
	/**
	 * True only when the actual status order is at or past the target's and, if a target state is
	 * given, the actual state order is too; for example, target status order 2 with actual order 3
	 * and no target state gives true. A null status, entity or state gives false.
	 */
	private boolean hasTransited(JobEntity jobEntity, JobStatus jobStatus, JobState jobState) {

		// To avoid null pointer exception
		if (jobStatus == null) {
			return false;
		}
		
		if (jobEntity == null) {
			return false;
		}
		
		if (jobEntity.getState() == null) {
			return false;
		}
		
		final JobState actualJobState = jobEntity.getState();
		
		if (jobStatus.order() <= actualJobState.status().order()) {
			if (jobState == null) {
				return true;
			}
			else if (jobState.order() <= actualJobState.order()) {
				return true;
			} else {
				return false;
			}
		}
		
		return false;
	}
}
