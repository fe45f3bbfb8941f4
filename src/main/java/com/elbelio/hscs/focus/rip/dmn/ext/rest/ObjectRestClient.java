/*
 * Drives HTTP actions on one storage object type. Reads go straight through the parent RestClient
 * (getSingle, getCollection, postCollection) and return the mapped model. Put, post, delete and
 * action calls go through RestClientExecuteJob.executeJob, which blocks and returns the finished
 * asynchronous job instead. Every URL comes from RestClientExecuteJob.buildObjectsUrl: the
 * instance id is appended when given and left off for collection-level calls. Overloads without a
 * RestRequest pass null, which executeJob treats as the default timeout and polling interval.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rest;

import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestJob;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

import java.util.List;

import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;

/**
 * The ObjectRestClient is to manage a series of http actions for a specified object.
 * The objects must inherit Body class {@link BodyRootModelBase} and query class {@link QueryModelBase};
 * @param <MDL> The java body class mapping to the 'object'.
 * @param <QRY> The java query class for query mapping the url to http query.
 */
@SuppressWarnings("unused")
public class ObjectRestClient<MDL extends BodyRootModelBase, QRY extends QueryModelBase, ID extends ObjectIdModelBase>
{
	private RestClient parent;
	/**
	 * Model class handed to the parent so that response bodies are deserialized into MDL.
	 */
	private Class<MDL> mdl;
	String resourceType;

	public ObjectRestClient(RestClient parent, String resourceType, Class<MDL> mdl, Class<QRY> qry, Class<ID> id) {
		this.parent = parent;
		this.resourceType = resourceType;
		this.mdl = mdl;
	}

	public RestClientResult<MDL> getObject(ID instanceId) throws RipException {
		return getObject(instanceId , null);
	}

	public RestClientResult<MDL> getObject(ID instnaceId, RestRequest builder) throws RipException {
		String url = buildUrl(instnaceId);
		GetMethod method = new GetMethod(url);

		return parent.getSingle(method, this.resourceType, this.mdl, builder);
	}

	public RestClientResult<List<MDL>> getObjects() throws RipException {
		return getObjects(null);
	}

	public RestClientResult<List<MDL>> getObjects(RestRequest builder) throws RipException {
		// A null id leaves the id segment off, so the GET targets the whole collection for the
		// resource type and is mapped as a list.
		String url = buildUrl((ID)null);
		GetMethod method = new GetMethod(url);
		return parent.getCollection(method, this.resourceType, this.mdl, builder);
	}

	public RestClientResult<RestJob> putObject(ObjectIdModelBase instanceId, MDL object) throws RipException {
		return putObject(instanceId,object,null);
	}

	public RestClientResult<RestJob> putObject(ObjectIdModelBase instanceId, MDL object, RestRequest builder) throws RipException {
		String url = buildUrl(instanceId);
		// Unlike getObject, this returns the completed RestJob rather than the updated object;
		// executeJob waits until the job completes, fails or times out.
		return RestClientExecuteJob.executeJob(new PutMethod(url), object, builder, this.parent, this.resourceType);
	}

	public RestClientResult<RestJob> postObject(MDL object) throws RipException {
		return postObject(object,null);
	}

	public RestClientResult<MDL> postSyncObject(MDL requestBody, RestRequest builder) throws RipException{
		String url = buildUrl((ID)null);

		// Synchronous variant: the response body is mapped straight into MDL by postCollection
		// instead of being tracked and polled as a job.
		return parent.postCollection(new PostMethod(url),this.resourceType,requestBody,mdl, builder);
	}

	public RestClientResult<RestJob> postObject(MDL object, RestRequest builder) throws RipException {
		String url = buildUrl((ID)null);
		return RestClientExecuteJob.executeJob(new PostMethod(url), object, builder, this.parent, this.resourceType);
	}

	public RestClientResult<RestJob> deleteObject(ID instanceId) throws RipException {
		// Sends no body, because executeJob only attaches a body when one is non-null.
		return deleteObject(instanceId, null, null);
	}

	public RestClientResult<RestJob> deleteObject(ID instanceId, MDL object) throws RipException {
		return deleteObject(instanceId, object, null);
	}

	public RestClientResult<RestJob> deleteObject(ID instanceId, MDL object,RestRequest builder) throws RipException {
		String url = buildUrl(instanceId);

		// A PostMethod whose getName returns DELETE makes the request use the DELETE verb. It
		// stays an EntityEnclosingMethod, so executeJob can still attach the optional body.
		PostMethod method = new PostMethod(url) {
			@Override
			public String getName() {
				return "DELETE";
			}
		};
		return RestClientExecuteJob.executeJob(method, object, builder, this.parent, this.resourceType);
	}

	public RestClientResult<MDL> deleteSyncObject(ID instanceId,MDL requestBody, RestRequest builder) throws RipException{
		String url = buildUrl(instanceId);

		PostMethod method = new PostMethod(url) {
			@Override
			public String getName() {
				return "DELETE";
			}
		};
		// Uses the same DELETE-named PostMethod, but the response is read back as MDL through
		// postCollection rather than polled as a job.
		return parent.postCollection(method, this.resourceType, requestBody, mdl, builder);
	}

	public RestClientResult<RestJob> putAction(ID instanceId, String action, TemplateBodyModelBase template) throws RipException {
		return putAction(instanceId, action, template, null);
	}

	public RestClientResult<RestJob> putAction(ID instanceId, String action, TemplateBodyModelBase template, RestRequest builder) throws RipException {
		// For example, action "format" appends "/actions/format/invoke" to the instance URL, after
		// the id text that FwUtil.createObjectId produces.
		String url = buildUrl(instanceId) + "/actions/"+ action + "/invoke";
		// The template becomes the parameters of an ActionTemplateBodyModel, and that wrapper is
		// what gets serialized as the PUT body.
		ActionTemplateBodyModel<TemplateBodyModelBase> obj = new ActionTemplateBodyModel<>();
		obj.setParameters(template);
		return RestClientExecuteJob.executeJob(new PutMethod(url), obj, builder, this.parent, this.resourceType);
	}

	/**
	 * Takes the ObjectIdModelBase base type so putObject, which accepts any id model, can share
	 * it. A null id yields the collection URL.
	 */
	private String buildUrl(ObjectIdModelBase instanceId) throws RipException {
		return RestClientExecuteJob.buildObjectsUrl(this.resourceType,instanceId, this.parent);
	}
}
