/*
 * Fetches one configuration resource. It builds a GET URL from the parent client's base URL plus
 * "/configuration/" and the resource type, then hands the request to the parent's getSingle, which
 * maps the response into the MDL class.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rest;

import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import org.apache.commons.httpclient.methods.GetMethod;

public class ConfigRestClient<MDL extends BodyRootModelBase>
{
	private RestClient parent;
	private Class<MDL> mdl;
	String resourceType;

	public ConfigRestClient(RestClient parent, String resourceType, Class<MDL> mdl)
	{
		this.parent = parent;
		this.resourceType = resourceType;
		this.mdl = mdl;
	}

	public RestClientResult<MDL> getObject() throws RipException {
		return getObject(null);
	}

	public RestClientResult<MDL> getObject(RestRequest builder) throws RipException {
		String url = buildUrl();
		GetMethod method = new GetMethod(url);

		return parent.getSingle(method, resourceType, mdl, builder);
	}

	private String buildUrl() throws RipException {
		// For example, resourceType "snmp" gives parent.buildUrl() + "/configuration/snmp"; no
		// instance id or query segment is ever appended to this path.
		return parent.buildUrl() + "/configuration/" + resourceType;
	}
}
