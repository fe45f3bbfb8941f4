/*
 * Holds one joined row of six entries, each a separate model object that is stored and returned as
 * it is. Each field name matches the root element name of its class, so an entry appears under the
 * same key that the query conditions use. No root name is given here, so JAXB derives its default
 * name from the class name.
 */
package com.elbelio.hscs.focus.rip.search.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * One row of the view "host-groups-host-iscsis-iscsis-ldevs-luns-ports": the joined entries, each
 * under the name used for it in the query conditions.
 */
@XmlRootElement
public class SearchHostIscsiPath extends BodyRootModelBase {

    private SearchHostGroup hostGroup;

    private SearchHostIscsi hostIscsi;

    private SearchIscsi iscsi;

    private SearchLdev ldev;

    private SearchLun lun;

    /**
     * Any entry stays null until its setter is called; nothing here checks that the entries belong
     * to one storage or to each other.
     */
    private SearchPort port;

    public SearchHostGroup getHostGroup() {
        return hostGroup;
    }

    public void setHostGroup(SearchHostGroup hostGroup) {
        this.hostGroup = hostGroup;
    }

    public SearchHostIscsi getHostIscsi() {
        return hostIscsi;
    }

    public void setHostIscsi(SearchHostIscsi hostIscsi) {
        this.hostIscsi = hostIscsi;
    }

    public SearchIscsi getIscsi() {
        return iscsi;
    }

    public void setIscsi(SearchIscsi iscsi) {
        this.iscsi = iscsi;
    }

    public SearchLdev getLdev() {
        return ldev;
    }

    public void setLdev(SearchLdev ldev) {
        this.ldev = ldev;
    }

    public SearchLun getLun() {
        return lun;
    }

    public void setLun(SearchLun lun) {
        this.lun = lun;
    }

    public SearchPort getPort() {
        return port;
    }

    public void setPort(SearchPort port) {
        this.port = port;
    }
}
