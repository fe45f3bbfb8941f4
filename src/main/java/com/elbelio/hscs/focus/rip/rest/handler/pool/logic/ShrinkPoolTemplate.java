package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToIntArray;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Request body template for shrinking a pool.
 */
@XmlRootElement
@ValidateCondition(xml = "validation-poolActionShrink-put.xml")
public class ShrinkPoolTemplate extends TemplateBodyModelBase{
    /**  コマンドに渡すためのプールIdです。  */
    @ActionTemplateIgnore
    private String varPoolId;
    /**  コマンドに渡すためのLDEV IDです。  */
    @ActionTemplateIgnore
    private String varLdevId;

    /**  ldev IDsを指定します。  */
    @MapCvt(value=ToIntArray.class, type=1)
    private Integer[] ldevIds;
    /** 開始LDEVID  */
    @MapCvt(value=ToInt.class, type=1)
    @ValidateConditionInt(value="startLdevId", min=0, max=65278)
    private Integer startLdevId;
    /** 終了LDEVID  */
    @MapCvt(value=ToInt.class, type=1)
    @ValidateConditionInt(value="endLdevId", min=1, max=65279)
    private Integer endLdevId;

    /**
     * @return the varPoolId
     */
    public String getVarPoolId() {
        return varPoolId;
    }
    /**
     * @param varPoolId the varPoolId to set
     */
    public void setVarPoolId(String varPoolId) {
        this.varPoolId = varPoolId;
    }
    /**
     * @return the varLdevId
     */
    public String getVarLdevId() {
        return varLdevId;
    }
    /**
     * @param varLdevId the varLdevId to set
     */
    public void setVarLdevId(String varLdevId) {
        this.varLdevId = varLdevId;
    }
    /**
     * @return the ldevIds
     */
    public Integer[] getLdevIds() {
        return ldevIds;
    }
    /**
     * @param ldevIds the ldevIds to set
     */
    public void setLdevIds(Integer[] ldevIds) {
        this.ldevIds = ldevIds;
    }
    /**
     * @return the startLdevId
     */
    public Integer getStartLdevId() {
        return startLdevId;
    }
    /**
     * @param startLdevId the startLdevId to set
     */
    public void setStartLdevId(Integer startLdevId) {
        this.startLdevId = startLdevId;
    }
    /**
     * @return the endLdevId
     */
    public Integer getEndLdevId() {
        return endLdevId;
    }
    /**
     * @param endLdevId the endLdevId to set
     */
    public void setEndLdevId(Integer endLdevId) {
        this.endLdevId = endLdevId;
    }
}
