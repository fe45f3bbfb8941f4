package com.elbelio.hscs.focus.rip.dmn.ext.rest;

import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestJob;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

import org.apache.commons.httpclient.methods.PutMethod;

/**
 * The ServiceRestClient is to manage a series of http actions for a specified service.
 * The objects must inherit Body class {@link BodyRootModelBase} and query class {@link QueryModelBase};
 * @param <MDL> The java body class mapping to the 'service'.
 * @param <QRY> The java query class for query mapping the url to http query.
 */
@SuppressWarnings("unused")
public class ServiceRestClient<MDL extends BodyRootModelBase, QRY extends QueryModelBase,ID extends ObjectIdModelBase>
{
	private RestClient parent;
	String resourceType;

	/**
	 * mdl is accepted for symmetry with the other clients but not stored.
	 */
	public ServiceRestClient(RestClient parent, String resourceType, Class<MDL> mdl)
	{
		this.parent = parent;
		this.resourceType = resourceType;
	}

	public RestClientResult<RestJob> putAction(String action, TemplateBodyModelBase template) throws RipException {
		return putAction(action, template, null);
	}

	public RestClientResult<RestJob> putAction(String action, TemplateBodyModelBase template, RestRequest builder) throws RipException {
		// Actions go to services/resourceType/actions/{action}/invoke and are tracked as jobs
		// under the objects jobs URL.
		String url = buildUrl() + "/actions/"+ action + "/invoke";
		ActionTemplateBodyModel<TemplateBodyModelBase> obj = new ActionTemplateBodyModel<>();
		obj.setParameters(template);
		return RestClientExecuteJob.executeJob(new PutMethod(url), obj, builder, this.parent, this.resourceType);
	}

	private String buildUrl() throws RipException {
		return RestClientExecuteJob.buildServicesUrl(this.resourceType, this.parent);
	}
}
