/*
 * Jackson data holder for a list of alert ID entries. JSON properties it does not declare are
 * skipped on read, and the list is reached only through a plain getter and setter.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Alert interface
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonAlert extends JsonDataModel {

    /**
     * Stays null until the setter runs, and the setter stores the caller's list reference as
     * given.
     */
    private java.util.LinkedList<JsonAlertId> alertIDList;

    /**
     * @return the alertIDList
     */
    public java.util.LinkedList<JsonAlertId> getAlertIDList() {
        return alertIDList;
    }

    /**
     * @param alertIDList
     *            the alertIDList to set
     */
    public void setAlertIDList(java.util.LinkedList<JsonAlertId> alertIDList) {
        this.alertIDList = alertIDList;
    }
}
