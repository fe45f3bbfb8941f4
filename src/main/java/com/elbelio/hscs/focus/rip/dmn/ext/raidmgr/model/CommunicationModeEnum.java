package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The Enum for Communication Mode.
 */
public enum CommunicationModeEnum {
    /**
     * Each constant carries a display name in camel case. It differs from name(), which is all
     * upper case.
     */
    LANCONNECTIONMODE("lanConnectionMode"),
    PROXYMODE("proxyMode"),
    FCCONNECTIONMODE("fcConnectionMode");

    /**
     * Display name.
     */
    private String displayName;

    /**
     * Communication Mode name list.
     */
    static List<String> communicationModeStrings;
    static {
        communicationModeStrings = new ArrayList<String>();
    }

    /**
     * constructor function
     * 
     * @param displayName back end name.
     */
    CommunicationModeEnum(String displayName) {
        // The display name is fixed per constant and is returned as is.
        this.displayName = displayName;
    }

    /**
     * get all communication Mode name from enum
     * 
     * @return the list of all communication Mode name.
     */
    public static List<String> getcommunicationModeStrings() {
        // The list is filled only while it is empty, so later calls return the same entries
        // without adding them again.
        if (communicationModeStrings.isEmpty()) {
            for (CommunicationModeEnum communicationMode : values()) {
                // This stores name(), such as "PROXYMODE", not the display name "proxyMode".
                communicationModeStrings.add(communicationMode.name());
            }
        }
        // This returns the shared static list itself. Changes made by a caller affect every later
        // call.
        return communicationModeStrings;
    }

    /**
     * get display name of the enum element
     * 
     * @return the display name of the enum element
     */
    public String getDisplayName() {
        return displayName;
    }
}
