package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * DNS setting in GUM
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonResolv extends JsonDataModel {
    /**
     * define domain
     */
    private String domain;

    /**
     * define search
     */
    private List<JsonDomain> search;

    /**
     * @return the domain
     */
    public String getDomain() {
        // A single domain string; null when the "domain" key is missing.
        return domain;
    }

    /**
     * @param domain the domain to set
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * @return the search
     */
    public List<JsonDomain> getSearch() {
        // The search list comes from the "search" key, with one JsonDomain per entry, kept in
        // input order.
        return search;
    }

    /**
     * @param search the search to set
     */
    public void setSearch(List<JsonDomain> search) {
        this.search = search;
    }
}
