/*
 * Lists the upload and download endpoints, each with its own context path and a flag for whether
 * its exchange is JSON. Both entries set the flag to false.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def;

public enum JsonSpecifiedInterface {

    FileUpload("/cgi-bin/upload.cgi", false),

    FileDownload("/cgi-bin/download.cgi", false);

    private String contextPath;

    private boolean isJsonFormat;

    private JsonSpecifiedInterface(String contextPath, boolean isJsonFormat) {
        this.contextPath = contextPath;
        this.isJsonFormat = isJsonFormat;
    }

    public String getContextPath() {
        return contextPath;
    }

    public boolean isJsonFormat() {
        return isJsonFormat;
    }
}
