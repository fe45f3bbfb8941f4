/*
 * Jackson binding for the top-level JSON object in the command output, whose "GumConnectionInfos"
 * array becomes a list of GumConnectionInfoModel entries.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unknown top-level keys are skipped instead of failing the whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GumConnectionInfoList extends JsonDataModel {

    /**
     * The key is matched exactly as written. If it is absent the list stays null, and
     * GumConnectionInfoLogic then returns null.
     */
    @JsonProperty(value = "GumConnectionInfos")
    private List<GumConnectionInfoModel> gumConnectionInfos;


    public List<GumConnectionInfoModel> getGumConnectionInfos() {
        return gumConnectionInfos;
    }

    public void setGumConnectionInfos(List<GumConnectionInfoModel> gumConnectionInfos) {
        this.gumConnectionInfos = gumConnectionInfos;
    }

}
