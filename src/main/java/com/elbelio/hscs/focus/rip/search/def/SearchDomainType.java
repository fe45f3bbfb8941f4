/*
 * Lists search domains with an actual name and an alias; only Views exists.
 */
package com.elbelio.hscs.focus.rip.search.def;

public enum SearchDomainType {
    Views("views"),;

    private String actualName;
    private String alias;

    /**
     * Delegates so that the alias defaults to the actual name.
     */
    private SearchDomainType(String actualName) {
        this(actualName, actualName);
    }

    private SearchDomainType(String actualName, String alias) {
        this.actualName = actualName;
        this.alias = alias;
    }

    public String getActualName() {
        return this.actualName;
    }

    public String getAlias() {
        return this.alias;
    }
}
