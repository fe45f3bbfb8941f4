/*
 * Maps each domain to its context path. External and Internal hold the same path string.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def;

public enum JsonInterfaceDomain {

    External("/cgi-bin/easygui.cgi"),

    Internal("/cgi-bin/easygui.cgi");

    private String url;

    private JsonInterfaceDomain(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

}
