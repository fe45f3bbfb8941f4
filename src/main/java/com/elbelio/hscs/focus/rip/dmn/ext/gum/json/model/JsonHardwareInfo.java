package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * add hardware struct in GUM
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonHardwareInfo extends JsonDataModel {

    /**
     * define JSON variable for CTLs
     */
    @JsonProperty("CTLs")
    private List<JsonCTLHardware> ctls;
    /**
     * define JSON variable for CMs
     */
    @JsonProperty("CMs")
    private List<JsonCmHardware>  cms;
    /**
     * define JSON variable for CHBs
     */
    @JsonProperty("CHBs")
    private List<JsonChbHardware> chbs;
    /**
     * define JSON variable for CFMs.
     */
    @JsonProperty("CFMs")
    private List<JsonCfmHardware> cfms;
    /**
     * define JSON variable for DKBs
     */
    @JsonProperty("DKBs")
    private List<JsonDkbHardware> dkbs;
    /**
     * define JSON variable for LANBoards
     */
    @JsonProperty("LANBoards")
    private List<JsonLanboardHardware> lanbs;
    /**
     * define JSON variable for SFPs
     */
    @JsonProperty("SFPs")
    private List<JsonSfpHardware> sfps;
    /**
     * define JSON variable for BKMFs
     */
    @JsonProperty("BKMFs")
    private List<JsonBkmfHardware> bkmfs;
    /**
     * define JSON variable for DKCPSs.
     */
    @JsonProperty("DKCPSs")
    private List<JsonDkcpsHardware> dkcpss;
    /**
     * define JSON variable for DriveBoxes
     */
    @JsonProperty("DriveBoxes")
    private List<JsonDriveBoxHardware> driveBoxes;
    /**
     * define JSON variable for FANs
     */
    @JsonProperty("FANs")
    private List<JsonFanHardware> fans;
    /**
     * define JSON variable for UPSMode.
     */
    @JsonProperty("UPSMode")
    private String upsMode;
    /**
     * The six fields from here on follow the same pattern as those above: each is bound by its
     * exact JSON key, and a key absent from the input leaves its field null.
     */
    @JsonProperty("PTMs")
    private List<JsonPtmHardware> ptms;
    /**
     * CHBB is a single object rather than a list, so the input must carry a JSON object under this
     * key, not an array.
     */
    @JsonProperty("CHBB")
    private JsonChbbHardware chbb;
    @JsonProperty("PCPs")
    private List<JsonPcpHardware> pcps;
    @JsonProperty("SWPKs")
    private List<JsonSwpkHardware> swpks;
    @JsonProperty("CHBBFANs")
    private List<JsonChbbfanHardware> chbbfans;
    @JsonProperty("CHBBPSs")
    private List<JsonChbbpsHardware> chbbpss;


    
    /**
     * @return the ctl
     */
    public List<JsonCTLHardware> getCtls() {
        // Returns the stored list itself, so a caller that changes it changes this model; null
        // when the input had no "CTLs" key.
        return ctls;
    }
    
    /**
     * @param ctl the ctl to set
     */
    public void setCtls(List<JsonCTLHardware> ctl) {
        // Stores the reference as given, with no copy and no null check; later changes to the
        // caller's list show through here.
        this.ctls = ctl;
    }
    
    /**
     * @return the cm
     */
    public List<JsonCmHardware> getCms() {
        return cms;
    }
    
    /**
     * @param cm the cm to set
     */
    public void setCms(List<JsonCmHardware> cm) {
        this.cms = cm;
    }
    
    /**
     * @return the chb
     */
    public List<JsonChbHardware> getChbs() {
        return chbs;
    }
    
    /**
     * @param chb the chb to set
     */
    public void setChbs(List<JsonChbHardware> chb) {
        this.chbs = chb;
    }

    /**
     * @return the cfm
     */
    public List<JsonCfmHardware> getCfms() {
        return cfms;
    }
    
    /**
     * @param cfm the cfm to set
     */
    public void setCfms(List<JsonCfmHardware> cfm) {
        this.cfms = cfm;
    }
    
    /**
     * @return the dkb
     */
    public List<JsonDkbHardware> getDkbs() {
        return dkbs;
    }
    
    /**
     * @param dkb the dkb to set
     */
    public void setDkbs(List<JsonDkbHardware> dkb) {
        this.dkbs = dkb;
    }
    
    /**
     * @return the lanboards
     */
    public List<JsonLanboardHardware> getLanbs() {
        return lanbs;
    }
    
    /**
     * @param lanbs the lanboards to set
     */
    public void setLanbs(List<JsonLanboardHardware> lanbs) {
        this.lanbs = lanbs;
    }
    
    /**
     * @return the sfps
     */
    public List<JsonSfpHardware> getSfps() {
        return sfps;
    }
    
    /**
     * @param sfp the sfps to set
     */
    public void setSfps(List<JsonSfpHardware> sfp) {
        this.sfps = sfp;
    }
    
    /**
     * @return the bkmfs
     */
    public List<JsonBkmfHardware> getBkmfs() {
        return bkmfs;
    }
    
    /**
     * @param bkmfs the bkmfs to set
     */
    public void setBkmfs(List<JsonBkmfHardware> bkmfs) {
        this.bkmfs = bkmfs;
    }
    
    /**
     * @return the dkcps
     */
    public List<JsonDkcpsHardware> getDkcpss() {
        return dkcpss;
    }
    
    /**
     * @param dkcpss the dkcpss to set
     */
    public void setDkcpss(List<JsonDkcpsHardware> dkcpss) {
        this.dkcpss = dkcpss;
    }
    
    /**
     * @return the driveBoxes
     */
    public List<JsonDriveBoxHardware> getDriveBoxes() {
        return driveBoxes;
    }
    
    /**
     * @param driveBoxes the driveBoxes to set
     */
    public void setDriveBoxes(List<JsonDriveBoxHardware> driveBoxes) {
        this.driveBoxes = driveBoxes;
    }
    
    /**
     * @return the fans
     */
    public List<JsonFanHardware> getFans() {
        return fans;
    }
    
    /**
     * @param fans the fans to set
     */
    public void setFans(List<JsonFanHardware> fans) {
        this.fans = fans;
    }
    
    /**
     * @return the upsMode
     */
    public String getUpsMode() {
        // UPSMode is the only scalar field in this class and is kept as a String exactly as it
        // arrives, with no parsing.
        return upsMode;
    }
    
    /**
     * @param upsMode the upsMode to set
     */
    public void setUpsMode(String upsMode) {
        this.upsMode = upsMode;
    }

    /**
     * Null unless the input had a "PTMs" key.
     */
    public List<JsonPtmHardware> getPtms() {
        return ptms;
    }

    public void setPtms(List<JsonPtmHardware> ptm) {
        this.ptms = ptm;
    }

    /**
     * Null when the input has no "CHBB" object; callers must check before reading from it.
     */
    public JsonChbbHardware getChbb() {
        return this.chbb;
    }

    public void setChbb(JsonChbbHardware chbb) {
        this.chbb = chbb;
    }

    /**
     * The getters from here on return the field with "this." but behave the same as the ones
     * above.
     */
    public List<JsonPcpHardware> getPcps() {
        return this.pcps;
    }

    public void setPcps(List<JsonPcpHardware> pcp) {
        this.pcps = pcp;
    }

    public List<JsonSwpkHardware> getSwpks() {
        return this.swpks;
    }

    public void setSwpks(List<JsonSwpkHardware> swpk) {
        this.swpks = swpk;
    }

    /**
     * CHBBFANs and CHBBPSs are separate keys from FANs, so the two lists are filled independently.
     */
    public List<JsonChbbfanHardware> getChbbfans() {
        return this.chbbfans;
    }

    public void setChbbfans(List<JsonChbbfanHardware> chbbfan) {
        this.chbbfans = chbbfan;
    }

    public List<JsonChbbpsHardware> getChbbpss() {
        return this.chbbpss;
    }

    /**
     * The parameter is stored as given, like every other setter in this class.
     */
    public void setChbbpss(List<JsonChbbpsHardware> chbbpss) {
        this.chbbpss = chbbpss;
    }

}
