/*
 * Polls a job on the remote server until it is Completed or a deadline passes. monitoringJobStatus
 * builds the job's GET URL from the client's host and device ID, reads the job once per interval,
 * throws when it ends Failed, and otherwise returns a 202 result. Timeout and interval come from
 * the RestRequest in seconds, with defaults when it is null or the value is zero.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rest;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.CreateUrlUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestJob;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest;
import com.elbelio.hscs.focus.rip.dmn.job.JobState;
import com.elbelio.hscs.focus.rip.dmn.job.JobStatus;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;

/**
 * 外部サーバのジョブをポーリングし、完了まで監視する。
 * 
 */
public class ExternalJobObserver
{

	/** ジョブタイムアウトのデフォルト値(秒) 3時間(10800) */
	private static final long	DEFAULT_JOBTIMEOUT_SECONDS			= 10800;
	
	/** ジョブポーリング間隔のデフォルト値(秒) */
	private static final long	DEFAULT_JOBPOLLING_INTERVAL_SECONDS	= 5;
	
	/** RestRequestはSecondsでリトライ間隔を保持しているので、変換用の定数を宣言 */
	private static final long	SECOND_TO_MILLI_SECONDS				= 1000;
	
	private static final String	JOBS_RESOURCE_TYPE					= "jobs";
	
	/**
	 * Reads the request info of restJob for the returned result, and takes both host and device ID
	 * for the poll URL from restClient.
	 */
	public RestClientResult<RestJob> monitoringJobStatus( RestClient restClient, RestJob restJob, RestRequest request )
			throws RipException
	{
		// ジョブタイムアウト値取得
		long jobTimeout = getJobTimeout( request );
		// ジョブポーリング間隔値取得
		long interval = getJobPollingInterval( request );
		
		String restVersion = RestConfigHolder.getConfig().getRestEnv().getRestVersion();
		
		// 呼び出したジョブのGETするURLを作成
		String url = CreateUrlUtils
				.createObjectsUrl( restClient.getHostInfo(), restVersion, restClient.getDevId(), JOBS_RESOURCE_TYPE,
									String.valueOf( restJob.getJobId() ) );
		
		// タイムアウトの時刻取得
		long timeout = System.currentTimeMillis() + jobTimeout;
		
		// 待ち受け
		do {

			RestClientResult<RestJob> resultJob = null;

			try {
				// Each poll is a plain GET; a RestClientException is rethrown as a new one whose
				// message is built locally from the same RestError, while other RipExceptions pass
				// through unchanged.
				resultJob = restClient.getSingle( url, RestJob.class, request );
			} catch( RestClientException restClientException ) {
				RestError error = restClientException.getRestError();
				LogMsg msg = RestClientErrorHandler.createLocalErrorMessage( error );
				throw new RestClientException( msg, error );
			}

			RestJob job = resultJob.getBody();

			// Only Completed ends the wait; any other status falls through to the sleep and
			// another poll.
			if( job.getStatus() == JobStatus.Completed ) {
				// ジョブのステイタスがCompletedの場合、ジョブの状態を確認して問題なければ終了。
				// ジョブ状態がFailedの場合は例外を投げる。
				if( job.getState().equals( JobState.Failed ) ) {
					RestError error = job.getError();
					LogMsg msg = RestClientErrorHandler.createLocalErrorMessage( error );
					throw new RestClientException( msg, error );
				} else {
					String baseUrl = restJob.getRequest().getRequestUrl();
					String baseName = restJob.getRequest().getRequestMethod();
					// The result carries the original request's URL and method rather than the
					// jobs URL, with status 202 and the final job as body.
					return new RestClientResult<RestJob>( baseUrl, baseName, 202, job, null );
				}
			}

			try {
				Thread.sleep( interval );
			} catch( InterruptedException e ) {
				// An interrupt stops polling and ends in the same busy error as a timeout.
				break;
			}
		} while( System.currentTimeMillis() < timeout );

		// タイムアウトの場合、例外を発行して返す。
		LogMsg mes = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
		// Reached on timeout or interrupt; since the loop is a do-while, at least one poll runs
		// first, and with defaults the deadline is 10,800,000 ms, at most about 2160 polls at 5000
		// ms.
		throw new RipException( mes );
	}
	
	/**
	 * ジョブタイムアウト値取得 RestRequestに0を設定した場合 、
	 * ジョブのデフォルトタイムアウト(3時間)を返却します(ただし単位はミリ秒)
	 * 
	 * @param builder
	 * @return
	 */
	private long getJobTimeout( RestRequest builder )
	{
		// Any nonzero request value, negative included, replaces the default; 60 becomes 60000 ms.
		long ret = DEFAULT_JOBTIMEOUT_SECONDS * SECOND_TO_MILLI_SECONDS;
		if( builder == null ) {
			// 指定無し
		} else if( builder.getJobTimeout() == 0 ) {
			// デフォルト設定
		} else {
			// 有効値が指定された
			ret = builder.getJobTimeout() * SECOND_TO_MILLI_SECONDS;
		}
		return ret;
	}
	
	/**
	 * ジョブポーリング間隔値取得
	 * 
	 * @param builder
	 * @return
	 */
	private long getJobPollingInterval( RestRequest builder )
	{
		// Same rule as getJobTimeout: no request or 0 gives 5000 ms, and 2 gives 2000 ms.
		long ret = DEFAULT_JOBPOLLING_INTERVAL_SECONDS * SECOND_TO_MILLI_SECONDS;
		if( builder == null ) {
			// 指定無し
		} else if( builder.getJobPollingInterval() == 0 ) {
			// デフォルト設定
		} else {
			// 有効値が指定された
			ret = builder.getJobPollingInterval() * SECOND_TO_MILLI_SECONDS;
		}
		return ret;
	}
}
