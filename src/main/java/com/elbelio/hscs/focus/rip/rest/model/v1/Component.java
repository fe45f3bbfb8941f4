package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * コンポーネント
 *
 */
public class Component extends BodyRootModelBase {

    // システム情報
    private System system;

    //CTL情報
    private List<Ctl> ctls;

    // キャッシュメモリ情報
    private ComponentCmSummary cacheMemorySummary;
    /**
     * The summary and the per-item list are kept in separate fields; either may be set without the
     * other.
     */
    private List<ComponentCm> cacheMemories;

    // シェアドメモリ情報
    private ComponentSharedMemorySummary sharedMemorySummary;

    //CHB情報
    private List<ComponentChb> chbs;

    //CFM情報
    private List<ComponentCfm> cacheFlashMemories;

    //DKB_BKM情報
    private List<ComponentDkb> dkbs;
    /**
     * Each summary and its list are set on their own; setting one never fills the other.
     */
    private ComponentLanbSummary lanbSummary;
    private List<ComponentLanb> lanbs;
    private List<ComponentSfp> sfps;
    private ComponentBkmfSummary bkmfSummary;
    private List<ComponentBkmf> bkmfs;
    private ComponentDkcpsSummary dkcpsSummary;
    private List<ComponentDkcps> dkcpss;

    //ドライブボックス情報
    private ComponentDriveBoxSummary driveBoxSummary;
    private List<ComponentDriveBox> driveBoxes;

    //ファン情報
    private List<ComponentFan> fans;
    /**
     * Kept as a plain string, unlike the other members, which are component objects or lists of
     * them.
     */
    private String upsMode;

    //PECB情報
    private List<ComponentPecb> pecbs;

    //CHBB情報
    private ComponentChbb chbb;
    /**
     * Lists that go with the CHBB data but are held apart from the chbb object.
     */
    private List<ComponentPcp> pcps;
    private List<ComponentSwpk> swpks;
    private List<ComponentChbbfan> chbbfans;
    private List<ComponentChbbps> chbbpss;

    // プロセッサ情報
    private ComponentProcessorSummary processorSummary;
    
    // バッテリ情報
    private ComponentBatterySummary batterySummary;
    
    /**
     * The XmlElement name on the getter keeps the element spelled "xPathSummary"; without it, the
     * name taken from getXPathSummary may differ.
     */
    private ComponentXPathSummary     xPathSummary;

    /**
     * @return the system
     */
    public System getSystem() {
        return system;
    }

    /**
     * @param system the system to set
     */
    public void setSystem(System system) {
        this.system = system;
    }

    /**
     * @return the ctls
     */
    public List<Ctl> getCtls() {
        return ctls;
    }

    /**
     * @param ctls the ctls to set
     */
    public void setCtls(List<Ctl> ctls) {
        this.ctls = ctls;
    }

    public ComponentCmSummary getCacheMemorySummary() {
        return cacheMemorySummary;
    }

    public void setCacheMemorySummary(ComponentCmSummary cacheMemorySummary) {
        this.cacheMemorySummary = cacheMemorySummary;
    }

    /**
     * @return the cacheMemories
     */
    public List<ComponentCm> getCacheMemories() {
        return cacheMemories;
    }



    /**
     * @param cacheMemories the cacheMemories to set
     */
    public void setCacheMemories(List<ComponentCm> cacheMemories) {
        this.cacheMemories = cacheMemories;
    }

    /**
     * @return the sharedMemorySummary
     */
    public ComponentSharedMemorySummary getSharedMemorySummary() {
        return sharedMemorySummary;
    }

    /**
     * @param sharedMemorySummary the sharedMemorySummary to set
     */
    public void setSharedMemorySummary(ComponentSharedMemorySummary sharedMemorySummary) {
        this.sharedMemorySummary = sharedMemorySummary;
    }

    /**
     * @return the chbs
     */
    public List<ComponentChb> getChbs() {
        return chbs;
    }

    /**
     * @param chbs the chbs to set
     */
    public void setChbs(List<ComponentChb> chbs) {
        this.chbs = chbs;
    }

    /**
     * @return the cacheFlashMemories
     */
    public List<ComponentCfm> getCacheFlashMemories() {
        return cacheFlashMemories;
    }

    /**
     * @param cacheFlashMemories the cacheFlashMemories to set
     */
    public void setCacheFlashMemories(List<ComponentCfm> cacheFlashMemories) {
        this.cacheFlashMemories = cacheFlashMemories;
    }

    /**
     * @return the dkbs
     */
    public List<ComponentDkb> getDkbs() {
        return dkbs;
    }

    /**
     * @param dkbs the dkbs to set
     */
    public void setDkbs(List<ComponentDkb> dkbs) {
        this.dkbs = dkbs;
    }

    /**
     * @return the lanbSummary
     */
    public ComponentLanbSummary getLanbSummary() {
        return lanbSummary;
    }

    /**
     * @param lanbSummary the lanbSummary to set
     */
    public void setLanbSummary(ComponentLanbSummary lanbSummary) {
        this.lanbSummary = lanbSummary;
    }

    /**
     * @return the lanbs
     */
    public List<ComponentLanb> getLanbs() {
        return lanbs;
    }

    /**
     * @param lanbs the lanbs to set
     */
    public void setLanbs(List<ComponentLanb> lanbs) {
        this.lanbs = lanbs;
    }

    /**
     * @return the sfps
     */
    public List<ComponentSfp> getSfps() {
        return sfps;
    }

    /**
     * @param sfps the sfps to set
     */
    public void setSfps(List<ComponentSfp> sfps) {
        this.sfps = sfps;
    }

    /**
     * @return the bkmfSummary
     */
    public ComponentBkmfSummary getBkmfSummary() {
        return bkmfSummary;
    }

    /**
     * @param bkmfSummary the bkmfSummary to set
     */
    public void setBkmfSummary(ComponentBkmfSummary bkmfSummary) {
        this.bkmfSummary = bkmfSummary;
    }

    /**
     * @return the bkmfs
     */
    public List<ComponentBkmf> getBkmfs() {
        return bkmfs;
    }

    /**
     * @param bkmfs the bkmfs to set
     */
    public void setBkmfs(List<ComponentBkmf> bkmfs) {
        this.bkmfs = bkmfs;
    }

    /**
     * @return the dkcpsSummary
     */
    public ComponentDkcpsSummary getDkcpsSummary() {
        return dkcpsSummary;
    }

    /**
     * @param dkcpsSummary the dkcpsSummary to set
     */
    public void setDkcpsSummary(ComponentDkcpsSummary dkcpsSummary) {
        this.dkcpsSummary = dkcpsSummary;
    }

    /**
     * @return the dkcpss
     */
    public List<ComponentDkcps> getDkcpss() {
        return dkcpss;
    }

    /**
     * @param dkcpss the dkcpss to set
     */
    public void setDkcpss(List<ComponentDkcps> dkcpss) {
        this.dkcpss = dkcpss;
    }

    /**
     * @return the driveBoxSummary
     */
    public ComponentDriveBoxSummary getDriveBoxSummary() {
        return driveBoxSummary;
    }

    /**
     * @param driveBoxSummary the driveBoxSummary to set
     */
    public void setDriveBoxSummary(ComponentDriveBoxSummary driveBoxSummary) {
        this.driveBoxSummary = driveBoxSummary;
    }

    /**
     * @return the driveBoxes
     */
    public List<ComponentDriveBox> getDriveBoxes() {
        return driveBoxes;
    }

    /**
     * @param driveBoxes the driveBoxes to set
     */
    public void setDriveBoxes(List<ComponentDriveBox> driveBoxes) {
        this.driveBoxes = driveBoxes;
    }

    /**
     * @return the fans
     */
    public List<ComponentFan> getFans() {
        return fans;
    }

    /**
     * @param fans the fans to set
     */
    public void setFans(List<ComponentFan> fans) {
        this.fans = fans;
    }

    /**
     * @return the upsMode
     */
    public String getUpsMode() {
        return upsMode;
    }

    /**
     * @param upsMode the upsMode to set
     */
    public void setUpsMode(String upsMode) {
        this.upsMode = upsMode;
    }

    /**
     * @return the pecbs
     */
    public List<ComponentPecb> getPecbs() {
        return pecbs;
    }

    /**
     * @param pecbs the pecbs to set
     */
    public void setPecbs(List<ComponentPecb> pecbs) {
        this.pecbs = pecbs;
    }

    /**
     * @return the chbb
     */
    public ComponentChbb getChbb() {
        return chbb;
    }

    /**
     * @param chbb the chbb to set
     */
    public void setChbb(ComponentChbb chbb) {
        this.chbb = chbb;
    }

    /**
     * @return the pcps
     */
    public List<ComponentPcp> getPcps() {
        return pcps;
    }

    /**
     * @param pcps the pcps to set
     */
    public void setPcps(List<ComponentPcp> pcps) {
        this.pcps = pcps;
    }

    /**
     * @return the swpks
     */
    public List<ComponentSwpk> getSwpks() {
        return swpks;
    }

    /**
     * @param swpks the swpks to set
     */
    public void setSwpks(List<ComponentSwpk> swpks) {
        this.swpks = swpks;
    }

    /**
     * @return the chbbfans
     */
    public List<ComponentChbbfan> getChbbfans() {
        return chbbfans;
    }

    /**
     * @param chbbfans the chbbfans to set
     */
    public void setChbbfans(List<ComponentChbbfan> chbbfans) {
        this.chbbfans = chbbfans;
    }

    /**
     * @return the chbbpss
     */
    public List<ComponentChbbps> getChbbpss() {
        return chbbpss;
    }

    /**
     * @param chbbpss the chbbpss to set
     */
    public void setChbbpss(List<ComponentChbbps> chbbpss) {
        this.chbbpss = chbbpss;
    }

    /**
     * @return the processorSummary
     */
    public ComponentProcessorSummary getProcessorSummary() {
        return processorSummary;
    }

    /**
     * @param processorSummary the processorSummary to set
     */
    public void setProcessorSummary(ComponentProcessorSummary processorSummary) {
        this.processorSummary = processorSummary;
    }

    /**
     * @return the batterySummary
     */
    public ComponentBatterySummary getBatterySummary() {
        return batterySummary;
    }

    /**
     * @param batterySummary the batterySummary to set
     */
    public void setBatterySummary(ComponentBatterySummary batterySummary) {
        this.batterySummary = batterySummary;
    }

    /**
     * @return the xPathSummary
     */
    @XmlElement(name = "xPathSummary")
    public ComponentXPathSummary getXPathSummary() {
        return xPathSummary;
    }

    /**
     * @param xPathSummary the xPathSummary to set
     */
    public void setXPathSummary(ComponentXPathSummary xPathSummary) {
        this.xPathSummary = xPathSummary;
    }

}
