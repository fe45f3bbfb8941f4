/*
 * Wraps a single JsonGumOptions object under the JSON property "options"; Jackson fills it through
 * setOptions and ignores any other property, so getOptions returns null when "options" is missing.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Gumオプション設定
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonGumOptionSetting extends JsonDataModel {

    /**
     * 設定値
     */
    private JsonGumOptions options;

    /**
     * 設定値Dataを設定させる
     * @param options 設定値
     */
    public void setOptions(JsonGumOptions options) {
        this.options = options;
    }

    /**
     * 設定値dataを取られる
     * @return options 設定値
     */
    public JsonGumOptions getOptions() {
        return options;
    }
}
