package com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * Model for Local Copy logic layer
 * 
 */
public class LocalCopyPairLogicModel extends ModelBase
{
    /** replication type */
    private String replicationType = null;
    
    /** replication type integer */
    private Integer replicationTypeInteger = null;
        
    /** copy mode */
    private String copyMode = null;
    
    /** consistency group ID */
    private Integer consistencyGroupId = null;
    
    /** p-vol LDEV ID */
    private Integer pvolLdevId = null;
    
    /** p-vol status */
    private String pvolStatus = null;
    
    /** s-vol LDEV ID */
    private Integer svolLdevId = null;
    
    /** s-vol status */
    private String svolStatus = null;
    
    /** p-vol MU number */
    private Integer pvolMuNumber = null;
    
    /** transition status */
    private String transitionStatus;

    /**
     * @return replication type
     */
    public String getReplicationType()
    {
        // May be null, since the field starts as null and nothing here requires it to be set
        // before it is read.
        return replicationType;
    }

    /**
     * @param replicationType replication type
     */
    public void setReplicationType(String replicationType)
    {
        this.replicationType = replicationType;
    }

    /**
     * @return replication type integer
     */
    public Integer getReplicationTypeInteger()
    {
        // Held apart from the string replication type; nothing in this class keeps the two in
        // step, so a caller setting one must also set the other.
        return replicationTypeInteger;
    }

    /**
     * @param replicationTypeInteger replication type integer
     */
    public void setReplicationTypeInteger(Integer replicationTypeInteger)
    {
        this.replicationTypeInteger = replicationTypeInteger;
    }
    
    /**
     * @return copy mode
     */
    public String getCopyMode()
    {
        return copyMode;
    }

    /**
     * @param copyMode copy mode
     */
    public void setCopyMode(String copyMode)
    {
        this.copyMode = copyMode;
    }
    
    /**
     * @return consistency group ID
     */
    public Integer getConsistencyGroupId()
    {
        return consistencyGroupId;
    }

    /**
     * @param consistencyGroupId consistency group ID
     */
    public void setConsistencyGroupId(Integer consistencyGroupId)
    {
        this.consistencyGroupId = consistencyGroupId;
    }
    
    /**
     * @return p-vol LDEV ID
     */
    public Integer getPvolLdevId()
    {
        // Null until set, because LDEV IDs are kept as Integer rather than int; callers unboxing
        // it must check for null first.
        return pvolLdevId;
    }

    /**
     * @param pvolLdevId p-vol LDEV ID
     */
    public void setPvolLdevId(Integer pvolLdevId)
    {
        this.pvolLdevId = pvolLdevId;
    }
    
    /**
     * @return p-vol status
     */
    public String getPvolStatus()
    {
        return pvolStatus;
    }

    /**
     * @param pvolStatus p-vol status
     */
    public void setPvolStatus(String pvolStatus)
    {
        this.pvolStatus = pvolStatus;
    }
    
    /**
     * @return s-vol LDEV ID
     */
    public Integer getSvolLdevId()
    {
        // Null until set, like the p-vol ID; unboxing an unset value throws a
        // NullPointerException.
        return svolLdevId;
    }

    /**
     * @param svolLdevId s-vol LDEV ID
     */
    public void setSvolLdevId(Integer svolLdevId)
    {
        this.svolLdevId = svolLdevId;
    }
    
    /**
     * @return s-vol status
     */
    public String getSvolStatus()
    {
        return svolStatus;
    }

    /**
     * @param svolStatus s-vol status
     */
    public void setSvolStatus(String svolStatus)
    {
        this.svolStatus = svolStatus;
    }
    
    /**
     * @return p-vol MU number
     */
    public Integer getPvolMuNumber()
    {
        // This is the only MU number in this model and it belongs to the p-vol side.
        return pvolMuNumber;
    }

    /**
     * @param pvolMuNumber p-vol MU number
     */
    public void setPvolMuNumber(Integer pvolMuNumber)
    {
        this.pvolMuNumber = pvolMuNumber;
    }
    
    /**
     * @return transition status
     */
    public String getTransitionStatus()
    {
        // Unlike the other fields this one has no explicit null initializer, but as an object
        // field it still starts as null.
        return transitionStatus;
    }

    /**
     * @param transitionStatus transition status
     */
    public void setTransitionStatus(String transitionStatus)
    {
        this.transitionStatus = transitionStatus;
    }
}
