/*
 * Carries four string query parameters of a port lookup as a bean whose accessors only read and
 * write them.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;

public class PortQueryModel extends QueryModelBase{
	
	/**
	 * None of these fields carries a request key, converter or validation annotation, so any value
	 * set is stored as given.
	 */
	private String portType = null;
	private String portAttributes = null;
	private String detailInfoType = null;
	private String portId=null;
	
	public String getPortType() {
		return portType;
	}

	public void setPortType(String portType) {
		this.portType = portType;
	}
   

	public String getPortAttributes() {
        return portAttributes;
    }

    public void setPortAttributes(String portAttributes) {
        this.portAttributes = portAttributes;
    }

    public String getDetailInfoType() {
        return detailInfoType;
    }

    public void setDetailInfoType(String detailInfoType) {
        this.detailInfoType = detailInfoType;
    }

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }
}
