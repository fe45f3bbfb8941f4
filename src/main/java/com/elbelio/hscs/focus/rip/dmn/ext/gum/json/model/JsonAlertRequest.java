package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Alert list request interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonAlertRequest extends JsonDataModel {

    /**
     * Unknown JSON properties are skipped rather than failing the read.
     */
    private String category;

    /**
     * The index and count are strings, so no numeric range is checked here.
     */
    private String startIndex;

    private String getCount;

    /**
     * @return the category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @param category
     *            the category to set
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @return the startIndex
     */
    public String getStartIndex() {
        return startIndex;
    }

    /**
     * @param startIndex
     *            the startIndex to set
     */
    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    /**
     * @return the getCount
     */
    public String getGetCount() {
        // Named getGetCount so that the bean property, and thus the JSON name, stays "getCount".
        return getCount;
    }

    /**
     * @param getCount
     *            the getCount to set
     */
    public void setGetCount(String getCount) {
        this.getCount = getCount;
    }
}
