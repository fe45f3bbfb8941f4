package com.elbelio.hscs.focus.rip.search.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * One row of the view "host-groups-host-wwns-wwns": the joined entries, each under the name used
 * for it in the query conditions.
 */
@XmlRootElement
public class SearchHostGroupHostWwn extends BodyRootModelBase {

    /**
     * Each field name is the key of its entry in a row and the name used in query conditions, so a
     * rename changes what clients must send and read.
     */
    private SearchHostGroup hostGroup;

    private SearchHostWwn hostWwn;

    private SearchWwn wwn;

    public SearchHostGroup getHostGroup() {
        return hostGroup;
    }

    public void setHostGroup(SearchHostGroup hostGroup) {
        this.hostGroup = hostGroup;
    }

    public SearchHostWwn getHostWwn() {
        return hostWwn;
    }

    public void setHostWwn(SearchHostWwn hostWwn) {
        this.hostWwn = hostWwn;
    }

    public SearchWwn getWwn() {
        return wwn;
    }

    public void setWwn(SearchWwn wwn) {
        this.wwn = wwn;
    }
}
