/*
 * Reads jobs from a storage device. The constructors choose the target address and port from the
 * storage's series and an optional target platform. They then call initializeClientSetting, which
 * uses those fields to set the host and request mode. getJob and getJobs each send a GET to
 * v1/<devId>/jobs with the request's object id, copying the incoming headers and query. They
 * accept only status 200 and adjust the job times with StorageTimeUtils. analyzeHost must run
 * before initializeClientSetting, because setHostInfo reads the ipAddress and port that it fills.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.base.ClientFunctionBase;
import com.elbelio.hscs.focus.rip.dmn.ext.client.constants.CustomHttpHeader;
import com.elbelio.hscs.focus.rip.dmn.ext.client.enums.TargetPlatformRest;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.CreateUrlUtils;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.model.v1.Job;
import com.elbelio.hscs.focus.rip.rest.storagetime.StorageTimeUtils;

public class RestJobClient extends ClientFunctionBase {

	/**
	 * Logger
	 */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RestJobClient.class);

	/**
	 * 通信先の IP アドレス
	 */
	private String ipAddress = null;

	/**
	 * 通信先のポート番号
	 */
	private Integer port = null;

	/**
	 * With no platform given, the address follows the series rules in analyzeHost(StorageEntity),
	 * and setRequestMode receives a null platform.
	 */
	public RestJobClient(RestQuery query) {
		analyzeHost(query.getStorage());
		initializeClientSetting(query.getStorage(), null);
	}

	/**
	 * コンストラクタ
	 *
	 * @param query クエリ
	 * @param targetPlatform プラットフォーム
	 */
	public RestJobClient(RestQuery query, TargetPlatformRest targetPlatform) {
		if (targetPlatform == null) {
			Assert.fail();
		}

		// The token is used only to decide whether the SVP_MAPP branch adds the
		// AuthorizationTarget header.
		analyzeHost(query.getStorage(), targetPlatform, query.getToken());
		initializeClientSetting(query.getStorage(), targetPlatform);
	}


	/**
	 * RestJobClient 初期化
	 *
	 * @param storage the StorageEntity
	 * @param targetPlatform プラットフォーム
	 */
	private void initializeClientSetting(StorageEntity storage, TargetPlatformRest targetPlatform) {
		final String METHOD_NAME = "initializeRestJobClient";
		// ipAddress and port have already been resolved by analyzeHost, so these are the values
		// that get logged.
		logger.beginMethod(METHOD_NAME, ipAddress, port);
		// 通信可否判定
		judgeTarget(storage);
		// Host 設定
		setHostInfo(ipAddress, port);
		// REST プロトコル実行方式設定
		setRequestMode(storage, targetPlatform);

		logger.endMethod(METHOD_NAME);
	}

	/**
	 * Host 解析
	 *
	 * @param storage the storage
	 */
	private void analyzeHost(StorageEntity storage) {
		// HM850 and HM900 are reached through the GUM address; every other series uses the SVP IP.
		if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storage.getModel().getSeries(), StorageSeries.HM850, StorageSeries.HM900)) {
			ipAddress = StorageUtil.getTargetGumIpAddress(storage);
		} else {
			ipAddress = storage.getSvpIp();
		}
		// Only HM800 gets a port (its MAPP web server HTTPS port); every other series leaves port
		// null.
		port = storage.getModel().getSeries() == StorageSeries.HM800 ? storage.getMappWebServerHttpsPort() : null;
	}

	/**
	 * Host 解析
	 *
	 * @param storage ストレージ
	 * @param targetPlatform プラットフォーム
	 * @param token トークン
	 */
	private void analyzeHost(StorageEntity storage, TargetPlatformRest targetPlatform, String token) {
		if (targetPlatform == null) {
			analyzeHost(storage);
		} else {
			// Same default port rule as the one-argument path. The SVP-less case below overwrites
			// it with the cooperating SVP's port.
			port = storage.getModel().getSeries() == StorageSeries.HM800 ? storage.getMappWebServerHttpsPort() : null;
			switch(targetPlatform){
			case SVP_MAPP:
				// A storage without its own SVP is reached through the cooperating SVP's address
				// and port. The target-ctl header is added only when a token was supplied.
				if (ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(storage)) {
					ipAddress = storage.getCooperatingSvpIp();
					port = storage.getCooperatingMappWebServerHttpsPort();
					// TargetCtlをつける
					if (token != null) {
						addHeader(CustomHttpHeader.AuthorizationTarget.field(), storage.getTargetCtl());
					}
				} else if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storage.getModel().getSeries(), StorageSeries.HM850, StorageSeries.HM900)) {
					// HM850 and HM900 cannot use SVP_MAPP.
					Assert.unsupported();
				} else {
					ipAddress = storage.getSvpIp();
				}
				break;

			case GUM:
				// GUM is accepted only for HM850 and HM900; any other series ends in
				// Assert.unsupported.
				if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storage.getModel().getSeries(), StorageSeries.HM850, StorageSeries.HM900)) {
					ipAddress = StorageUtil.getTargetGumIpAddress(storage);
				} else {
					Assert.unsupported();
				}
				break;

			default:
				// Any platform value other than SVP_MAPP and GUM is unsupported.
				Assert.unsupported();
				break;
			}
		}
	}


	/**
	 * Jobを取得する
	 *
	 * @param storage
	 *            対象のストレージ
	 * @param requestData
	 * @return 取得結果
	 * @throws RipException
	 */
	public Job getJob(StorageEntity storage, RequestData requestData) throws RipException {
		final String METHOD_NAME = "getJob";
		logger.beginMethod(METHOD_NAME);

		try {
			// execute
			RipHttpResponse response = proxyRequest(storage.getDevId(), requestData);

			// error case
			if (response.getStatusCode() != 200) {
				RestError restError = errorResponseAnalizer(response);
				throw new RestCipherProxyException(response.getStatusCode(), restError);
			}

			// parsing response
			// object id ありのリクエストのためシングル形式
			Job job = singleResponseAnalizer(response, Job.class);

			// PF時間変換
			StorageTimeUtils.fixPfTimeJob(storage, job);

			return job;
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Jobsの一覧を取得する
	 *
	 * @param storage
	 *            対象のストレージ
	 * @param requestData
	 * @return 取得結果
	 * @throws RipException
	 */
	public ResourceCollection<Job> getJobs(StorageEntity storage, RequestData requestData) throws RipException {
		final String METHOD_NAME = "getJobs";
		logger.beginMethod(METHOD_NAME);

		try {
			// convert query
			StorageTimeUtils.convertRequestQuery(storage, "jobs", requestData);

			// execute
			RipHttpResponse response = proxyRequest(storage.getDevId(), requestData);

			// error case
			if (response.getStatusCode() != 200) {
				RestError restError = errorResponseAnalizer(response);
				throw new RestCipherProxyException(response.getStatusCode(), restError);
			}

			// parsing response
			// object id なしのリクエストのためコレクション形式
			ResourceCollection<Job> resourceCollection = collectionResponseAnalizer(response, Job.class);

			// PF時間変換
			StorageTimeUtils.fixPfTimeJobCollection(storage, resourceCollection.getData());

			return resourceCollection;
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 *
	 * @param storageDeviceId
	 * @param requestData
	 * @return
	 * @throws RipException
	 */
	private RipHttpResponse proxyRequest(String storageDeviceId, RequestData requestData) throws RipException {
		// Shared by getJob and getJobs. The object id comes from requestData, so the caller's
		// request decides whether the URL names a single job or the whole collection.
		final String METHOD_NAME = "proxyRequest";
		logger.beginMethod(METHOD_NAME);

		try {
			// create Url
			String url = CreateUrlUtils.createObjectsUrl(
					getHostInfo(),
					"v1",
					storageDeviceId,
					"jobs",
					requestData.getObjectId()
			);
			setUrlInfo(AllowMethod.GET, url);

			// copy other header
			copyHeader(requestData.getContext().getHttpHeaders());

			// copy other query
			copyQueryParam(requestData.getContext().getParams());

			// return response
			return connection();
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

}
