/*
 * Enumerates HTTP methods with fixed indexes 0 to 6, which AllowMethodsMap uses as positions in
 * the flag array it passes to AllowMethods.setup.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

public enum AllowMethod {
    GET(0),
    PUT(1),
    POST(2),
    DELETE(3),
    OPTIONS(4),
    HEAD(5),
    PATCH(6);
    
    private int index = -1;

    private AllowMethod(int index){
        this.index = index;
    }

    public int getIndex() {
            return index;
        }

    /**
     * Matches against the constant names ignoring case, so "get" yields GET, and returns null when
     * no constant matches.
     */
    public static AllowMethod getByName(String name) {
        AllowMethod[] enumArray = values();
        for (AllowMethod element : enumArray) {
            if (name.equalsIgnoreCase(element.name())) {
                return element;
            }
        }
        return null;
    }
}
