/*
 * JAXB-annotated bean that names one pair entry by pair name, LDEV number and MU number. All three
 * are wrapper types, so any of them can be null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class PairInfo {
    private String pairName;
    private Integer ldevNumber;
    private Integer muNumber;

    public PairInfo(String pairName, Integer ldevNumber , Integer muNumber ){
        this.pairName = pairName;
        this.ldevNumber = ldevNumber;
        this. muNumber = muNumber;
    }
    /**
     * JAXB needs a no-argument constructor. Fields that are never set stay null.
     */
    public PairInfo() {
    }

    public String getPairName() {
        return pairName;
    }

    public void setPairName(String pairName) {
        this.pairName = pairName;
    }

    public Integer getLdevNumber() {
        return ldevNumber;
    }

    public void setLdevNumber(Integer ldevNumber) {
        this.ldevNumber = ldevNumber;
    }

    public Integer getMuNumber() {
        return muNumber;
    }

    public void setMuNumber(Integer muNumber) {
        this.muNumber = muNumber;
    }
}
