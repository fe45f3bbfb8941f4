package com.elbelio.hscs.focus.rip.search.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * One row of the view "host-groups-host-iscsis-iscsis": the joined entries, each under the name
 * used for it in the query conditions.
 */
@XmlRootElement
public class SearchHostGroupHostIscsi extends BodyRootModelBase {

    /**
     * Each field name is the key of its entry in a row and the name used in query conditions, so
     * renaming a field changes both for clients.
     */
    private SearchHostGroup hostGroup;

    private SearchHostIscsi hostIscsi;

    private SearchIscsi iscsi;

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
}
