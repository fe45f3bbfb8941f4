package com.elbelio.hscs.focus.rip.search.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * One row of the view "host-groups-ldevs-luns": the joined entries, each under the name used for
 * it in the query conditions.
 */
@XmlRootElement
public class SearchLunPath extends BodyRootModelBase {

    /**
     * The field names hostGroup, ldev and lun are the keys of each row. They must stay equal to
     * the names used in the query conditions, so renaming a getter or setter changes the key.
     */
    private SearchHostGroup hostGroup;

    private SearchLdev ldev;

    private SearchLun lun;

    public SearchHostGroup getHostGroup() {
        return hostGroup;
    }

    public void setHostGroup(SearchHostGroup hostGroup) {
        this.hostGroup = hostGroup;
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
}
