package com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

import java.util.Date;

/**
 * Model for Thin Image logic layer
 * 
 */
public class TiPairLogicModel extends ModelBase
{   
    /** replication type */
    private String replicationType = null;
    
    /** replication type integer */
    private Integer replicationTypeInteger = null;
    
    /** snapshot group name */
    private String snapshotGroupName = null;
    
    /** p-vol LDEV ID */
    private Integer pvolLdevId = null;
    
    /** s-vol LDEV ID */
    private Integer svolLdevId = null;
    
    /** snapshot pool ID */
    private Integer snapshotPoolId = null;
    
    /** status */
    private String status = null;
    
    /** consistency group ID */
    private Integer consistencyGroupId = null;
    
    /** concordance rate */
    private Integer concordanceRate = null;
    
    /** mu number */
    private Integer muNumber = null;
    
    /** old split time */
    private Date oldSplitTime = null;
    
    /** split time */
    private String splitTime = null;
    
    /** clone flag */
    private Boolean isClone = null;
    
    /** cascade support */
    private Boolean canCascade = null;

    /**
     * @return replication type
     */
    public String getReplicationType()
    {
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
        // Kept separately from the string replication type; nothing here keeps the two consistent.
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
     * @return snapshot group name
     */
    public String getSnapshotGroupName()
    {
        return snapshotGroupName;
    }

    /**
     * @param snapshotGroupName snapshot group name
     */
    public void setSnapshotGroupName(String snapshotGroupName)
    {
        this.snapshotGroupName = snapshotGroupName;
    }
    
    /**
     * @return p-vol LDEV ID
     */
    public Integer getPvolLdevId()
    {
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
     * @return s-vol LDEV ID
     */
    public Integer getSvolLdevId()
    {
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
     * @return snapshot pool ID
     */
    public Integer getSnapshotPoolId()
    {
        return snapshotPoolId;
    }

    /**
     * @param snapshotPoolId snapshot pool ID
     */
    public void setSnapshotPoolId(Integer snapshotPoolId)
    {
        this.snapshotPoolId = snapshotPoolId;
    }
    
    /**
     * @return status
     */
    public String getStatus()
    {
        return status;
    }

    /**
     * @param status status
     */
    public void setStatus(String status)
    {
        this.status = status;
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
     * @return concordance rate
     */
    public Integer getConcordanceRate()
    {
        // Null when unset; this class applies no range check to the rate.
        return concordanceRate;
    }

    /**
     * @param concordanceRate concordance rate
     */
    public void setConcordanceRate(Integer concordanceRate)
    {
        this.concordanceRate = concordanceRate;
    }
    
    /**
     * @return mu number
     */
    public Integer getMuNumber()
    {
        return muNumber;
    }

    /**
     * @param muNumber mu number
     */
    public void setMuNumber(Integer muNumber)
    {
        this.muNumber = muNumber;
    }
    
    /**
     * @return old split time
     */
    public Date getOldSplitTime()
    {
        // Held as a Date while the newer split time is a String; the two are never converted or
        // synced here.
        return oldSplitTime;
    }

    /**
     * @param oldSplitTime old split time
     */
    public void setOldSplitTime(Date oldSplitTime)
    {
        // The Date reference is stored as given, not copied, so later changes to the caller's Date
        // show through this model.
        this.oldSplitTime = oldSplitTime;
    }
    
    /**
     * @return split time
     */
    public String getSplitTime()
    {
        // Plain string, so its format is whatever the setter was given.
        return splitTime;
    }

    /**
     * @param splitTime split time
     */
    public void setSplitTime(String splitTime)
    {
        this.splitTime = splitTime;
    }
    
    /**
     * @return clone flag
     */
    public Boolean getIsClone()
    {
        // Boxed Boolean, so it can be null; an unboxing test such as if (getIsClone()) throws when
        // it was never set.
        return isClone;
    }

    /**
     * @param isClone clone flag
     */
    public void setIsClone(Boolean isClone)
    {
        this.isClone = isClone;
    }
    
    /**
     * @return cascade support
     */
    public Boolean getCanCascade()
    {
        // Boxed Boolean like the clone flag; check for null before using it as a condition.
        return canCascade;
    }

    /**
     * @param canCascade cascade support
     */
    public void setCanCascade(Boolean canCascade)
    {
        this.canCascade = canCascade;
    }
}
