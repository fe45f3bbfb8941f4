/*
 * Holds a list of key entries read from JSON. Jackson fills keyList through setKeyList, and
 * callers read it back with getKeyList.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonKeyList extends JsonDataModel {

    /**
     * definition variable keyList
     */
    private List<JsonKeyListDetail> keyList;

    /**
     * @return the keyList
     */
    public List<JsonKeyListDetail> getKeyList() {
        return keyList;
    }

    /**
     * @param keyList the keyList to set
     */
    public void setKeyList(List<JsonKeyListDetail> keyList) {
        this.keyList = keyList;
    }
}
