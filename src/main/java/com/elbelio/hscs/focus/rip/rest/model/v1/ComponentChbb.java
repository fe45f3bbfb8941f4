package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * CHBBの情報
 */
public class ComponentChbb {

    //CHBBの位置
    private String location;

    //拡張モード
    private String expansionMode;

    /**
     * @return location
     */
    public String getLocation() {
        return location;
    }

    /**
     * @param location セットする location
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * @return expansionMode
     */
    public String getExpansionMode() {
        return expansionMode;
    }

    /**
     * @param expansionMode セットする expansionMode
     */
    public void setExpansionMode(String expansionMode) {
        this.expansionMode = expansionMode;
    }
}
