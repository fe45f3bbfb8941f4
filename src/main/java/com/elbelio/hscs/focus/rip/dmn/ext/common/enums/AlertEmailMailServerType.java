/*
 * Kinds of mail server address, each carrying a fixed string code from getJsonApiExpression: "0"
 * for an identifier, "1" for IPv4 and "2" for IPv6.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.common.enums;

public enum AlertEmailMailServerType {
    Identifier("0"),
    IPv4("1"),
    IPv6("2");


    private final String jsonApiExpression;

    private AlertEmailMailServerType(String jsonApiExpression){
        this.jsonApiExpression = jsonApiExpression;
    }

    public String getJsonApiExpression() {
        return jsonApiExpression;
    }
}
