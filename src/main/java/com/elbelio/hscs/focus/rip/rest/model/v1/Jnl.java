package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 *  ジャーナル一覧
 */
@XmlRootElement
public class Jnl extends BodyRootModelBase {
    
    /**
     * Journal entry in which every value, counts and sizes included, is held as a String. Callers
     * must parse any number themselves.
     */
    private String  jid;
    private String  mu;
    private String  ctg;
    private String  jnls;
    private String  ap;
    private String  usage;
    /**
     * The getters and setters for fields that start with one lowercase letter then an uppercase
     * letter keep that lowercase letter in the accessor name, for example getqMarker.
     */
    private String  qMarker;
    private String  qCount;
    private String  dSizeBlk;
    private String  seqNumber;
    private String  number;
    private String  ldevNumber;
    
    /**
     * @return jid を戻します。
     */
    public String getJid() {
        return jid;
    }
    
    /**
     * @param jid セットする jid。
     */
    public void setJid(String jid) {
        this.jid = jid;
    }
    
    /**
     * @return mu を戻します。
     */
    public String getMu() {
        return mu;
    }
    
    /**
     * @param mu セットする mu。
     */
    public void setMu(String mu) {
        this.mu = mu;
    }
    
    /**
     * @return ctg を戻します。
     */
    public String getCtg() {
        return ctg;
    }
    
    /**
     * @param ctg セットする ctg。
     */
    public void setCtg(String ctg) {
        this.ctg = ctg;
    }
    
    /**
     * @return jnls を戻します。
     */
    public String getJnls() {
        return jnls;
    }
    
    /**
     * @param jnls セットする jnls。
     */
    public void setJnls(String jnls) {
        this.jnls = jnls;
    }
    
    /**
     * @return ap を戻します。
     */
    public String getAp() {
        return ap;
    }
    
    /**
     * @param ap セットする ap。
     */
    public void setAp(String ap) {
        this.ap = ap;
    }
    
    /**
     * @return usage を戻します。
     */
    public String getUsage() {
        return usage;
    }
    
    /**
     * @param usage セットする usage。
     */
    public void setUsage(String usage) {
        this.usage = usage;
    }
    
    /**
     * @return qMarker を戻します。
     */
    public String getqMarker() {
        return qMarker;
    }
    
    /**
     * @param qMarker セットする qMarker。
     */
    public void setqMarker(String qMarker) {
        this.qMarker = qMarker;
    }
    
    /**
     * @return qCount を戻します。
     */
    public String getqCount() {
        return qCount;
    }
    
    /**
     * @param qCount セットする qCount。
     */
    public void setqCount(String qCount) {
        this.qCount = qCount;
    }
    
    /**
     * @return dSizeBlk を戻します。
     */
    public String getdSizeBlk() {
        return dSizeBlk;
    }
    
    /**
     * @param dSizeBlk セットする dSizeBlk。
     */
    public void setdSizeBlk(String dSizeBlk) {
        this.dSizeBlk = dSizeBlk;
    }
    
    /**
     * @return seqNumber を戻します。
     */
    public String getSeqNumber() {
        return seqNumber;
    }
    
    /**
     * @param seqNumber セットする seqNumber。
     */
    public void setSeqNumber(String seqNumber) {
        this.seqNumber = seqNumber;
    }
    
    /**
     * @return number を戻します。
     */
    public String getNumber() {
        return number;
    }
    
    /**
     * @param number セットする number。
     */
    public void setNumber(String number) {
        this.number = number;
    }
    
    /**
     * @return ldevNumber を戻します。
     */
    public String getLdevNumber() {
        return ldevNumber;
    }
    
    /**
     * @param ldevNumber セットする ldevNumber。
     */
    public void setLdevNumber(String ldevNumber) {
        this.ldevNumber = ldevNumber;
    }
  
}
