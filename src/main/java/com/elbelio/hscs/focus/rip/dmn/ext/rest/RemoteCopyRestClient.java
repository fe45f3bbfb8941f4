/*
 * Turns resource names and object IDs into REST URLs for the client's device and sends them
 * through RestClient. Every method reads the REST version from RestConfigHolder and builds its URL
 * with CreateUrlUtils from getHostInfo and devId. The sync methods return the server's response as
 * received; postObject, putServiceAction and deleteObject read the response body as a RestJob and
 * block in ExternalJobObserver until that job completes, fails or times out.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rest;

import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.CreateUrlUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestJob;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;

import java.util.List;

public class RemoteCopyRestClient extends RestClient {
	
	public RemoteCopyRestClient(String ip, int port, String devId) {
		super(ip, port, devId);
	}
	
	/**
	 * objectId picks the resource in the URL; getCollectionObject, postSyncObject and postObject
	 * pass null in this position instead.
	 */
	public <M extends BodyRootModelBase> RestClientResult<M> getSingleObject(String resourceType, ObjectIdModelBase objectId, Class<M> mdl, RestRequest baseRequest) throws RipException {
		String restVersion = RestConfigHolder.getConfig().getRestEnv().getRestVersion();
		String url = CreateUrlUtils.createObjectsUrlFromModel(getHostInfo(), restVersion, devId, resourceType, objectId);
		return super.getSingle(url, mdl, baseRequest);
	}
	
	public <M extends BodyRootModelBase> RestClientResult<List<M>> getCollectionObject(String resourceType, Class<M> mdl, RestRequest baseRequest) throws RipException {
		String restVersion = RestConfigHolder.getConfig().getRestEnv().getRestVersion();
		String url = CreateUrlUtils.createObjectsUrlFromModel(getHostInfo(), restVersion, devId, resourceType, null);
		return super.getCollection(url, mdl, baseRequest);
	}
	
	public <M extends BodyRootModelBase> RestClientResult<M> postSyncObject(String resourceType, BodyRootModelBase requestBody, Class<M> mdl, RestRequest baseRequest) throws RipException {
		String restVersion = RestConfigHolder.getConfig().getRestEnv().getRestVersion();
		String url = CreateUrlUtils.createObjectsUrlFromModel(getHostInfo(), restVersion, devId, resourceType, null);
		return super.post(url, requestBody, mdl, baseRequest);
	}
	
	/**
	 * Two steps: the post is sent and its body read as a RestJob, then that job is polled before
	 * this returns.
	 */
	public RestClientResult<RestJob> postObject(String resourceType, BodyRootModelBase requestBody, RestRequest baseRequest) throws RipException {
		String restVersion = RestConfigHolder.getConfig().getRestEnv().getRestVersion();
		String url = CreateUrlUtils.createObjectsUrlFromModel(getHostInfo(), restVersion, devId, resourceType, null);
		RestClientResult<RestJob> restJob = super.post(url, requestBody, RestJob.class, baseRequest);
		// The observer gets this client so it polls the jobs resource on the same host and device,
		// and baseRequest so its job timeout and polling interval apply.
		ExternalJobObserver externalJobObserver = new ExternalJobObserver();
		return externalJobObserver.monitoringJobStatus(this, restJob.getBody(), baseRequest);
	}
	
	public RestClientResult<RestJob> putServiceAction(String resource, String action, TemplateBodyModelBase requestBody, RestRequest baseRequest) throws RipException {
		String restVersion = RestConfigHolder.getConfig().getRestEnv().getRestVersion();
		String url = CreateUrlUtils.createServicesActionUrl(getHostInfo(), restVersion, devId, resource, action);
		// Wraps requestBody as the parameters of the action body that is sent.
		ActionTemplateBodyModel<TemplateBodyModelBase> ato = new ActionTemplateBodyModel<TemplateBodyModelBase>();
		ato.setParameters(requestBody);
		RestClientResult<RestJob> restJob = super.putAction(url, ato, RestJob.class, baseRequest);
		ExternalJobObserver externalJobObserver = new ExternalJobObserver();
		return externalJobObserver.monitoringJobStatus(this, restJob.getBody(), baseRequest);
	}
	
	/**
	 * requestBody goes with the DELETE and mdl types the response body; no job polling follows.
	 */
	public <M extends BodyRootModelBase> RestClientResult<M> deleteSyncObject(String resourceType, ObjectIdModelBase objectId, BodyRootModelBase requestBody, Class<M> mdl, RestRequest baseRequest) throws RipException {
		String restVersion = RestConfigHolder.getConfig().getRestEnv().getRestVersion();
		String url = CreateUrlUtils.createObjectsUrlFromModel(getHostInfo(), restVersion, devId, resourceType, objectId);
		return super.delete(url, requestBody, mdl, baseRequest);
	}
	
	/**
	 * Same submit-then-poll pattern as postObject, applied to a delete of the object named by
	 * objectId.
	 */
	public RestClientResult<RestJob> deleteObject(String resourceType, ObjectIdModelBase objectId, BodyRootModelBase requestBody, RestRequest baseRequest) throws RipException {
		String restVersion = RestConfigHolder.getConfig().getRestEnv().getRestVersion();
		String url = CreateUrlUtils.createObjectsUrlFromModel(getHostInfo(), restVersion, devId, resourceType, objectId);
		RestClientResult<RestJob> restJob = super.delete(url, requestBody, RestJob.class, baseRequest);
		ExternalJobObserver externalJobObserver = new ExternalJobObserver();
		return externalJobObserver.monitoringJobStatus(this, restJob.getBody(), baseRequest);
	}
}
