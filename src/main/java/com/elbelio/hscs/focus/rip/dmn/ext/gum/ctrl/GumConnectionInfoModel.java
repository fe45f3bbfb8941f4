/*
 * One entry of the GumConnectionInfos array: a node number, a controller number, the RepGumFlg
 * flag and an IP string, each bound from the JSON key named in its annotation. The fields are
 * boxed types, so a key missing from the JSON leaves null rather than 0.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unknown keys inside an entry are ignored, so extra fields in the command output do not break
 * parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GumConnectionInfoModel extends JsonDataModel {

    @JsonProperty(value = "NodeNum")
    private Integer nodeNum;
    @JsonProperty(value = "CtlNum")
    private Integer ctlNum;
    @JsonProperty(value = "RepGumFlg")
    private Integer repGumFlg;
    @JsonProperty(value = "GumIp")
    private String gumIp;


    public Integer getNodeNum() {
        return nodeNum;
    }

    public void setNodeNum(Integer nodeNum) {
        this.nodeNum = nodeNum;
    }

    public Integer getCtlNum() {
        return ctlNum;
    }

    public void setCtlNum(Integer ctlNum) {
        this.ctlNum = ctlNum;
    }

    public Integer getRepGumFlg() {
        return repGumFlg;
    }

    public void setRepGumFlg(Integer repGumFlg) {
        this.repGumFlg = repGumFlg;
    }

    public String getGumIp() {
        return gumIp;
    }

    public void setGumIp(String gumIp) {
        this.gumIp = gumIp;
    }

}
