/*
 * Two IP address versions, each with one code for the JSON API form ("4" or "6") and one for the
 * RMI API form (0 or 1). The getters return these fixed values.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.common.enums;

public enum SnmpIpAddressType {
    IPV4("4", 0),
    IPV6("6", 1);


    private String jsonApiExpression;
    private int rmiApiExpression;


    private SnmpIpAddressType(String jsonApiExpression, int rmiApiExpression){
        this.jsonApiExpression = jsonApiExpression;
        this.rmiApiExpression = rmiApiExpression;
    }


    public String getJsonApiExpression() {
        return jsonApiExpression;
    }

    public int getRmiApiExpression() {
        return rmiApiExpression;
    }
}
