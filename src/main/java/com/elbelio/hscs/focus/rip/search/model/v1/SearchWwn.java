/*
 * Bean holding one WWN string of the search database, written by JAXB under the XML root name
 * "wwn".
 */
package com.elbelio.hscs.focus.rip.search.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * WWN known to the search database.
 */
@XmlRootElement(name = "wwn")
public class SearchWwn extends BodyRootModelBase {

    private String wwn;

    public String getWwn() {
        return wwn;
    }

    public void setWwn(String wwn) {
        this.wwn = wwn;
    }
}
