/*
 * JAXB root-element request body that extends the resource group template with an optional LDEV
 * id, which stays null unless set.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AllocateTemplate extends ResourceGroupTemplate {

    private String ldevId = null;

    public String getLdevId() {
        return ldevId;
    }

    public void setLdevId(String ldevId) {
        this.ldevId = ldevId;
    }
}
