package com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * Model for remote copy logic layer
 * 
 */
public class RemoteCopyPairLogicModel extends ModelBase
{
    /** replication type integer */
    private Integer replicationTypeInteger = null;
    
    /** mu number */
    private Integer muNumber = null;
    
    /** quorum disk ID */
    private Integer quorumDiskId = null;
    
    /** consistency group ID */
    private Integer consistencyGroupId = null;
    
    /** p-vol LDEV ID */
    private Integer pvolLdevId = null;
    
    /** p-vol journal ID */
    private Integer pvolJournalId = null;    
    
    /** s-vol LDEV ID */
    private Integer svolLdevId = null;
    
    /** s-vol journal ID */
    private Integer svolJournalId = null;
    
    /** fence level */
    private String fenceLevel = null;
    
    /** copy pace */
    private Integer copyPace = null;
    
    /** path group ID */
    private Integer pathGroupId = null;
    
    /** p-vol status */
    private String pvolStatus = null;
    
    /** s-vol status */
    private String svolStatus = null;
    
    /** p-vol I/O mode */
    private String pvolIOMode = null;
    
    /** s-vol I/O mode */
    private String svolIOMode = null;
    
    /** p-vol storage type */
    private Integer pvolStorageType = null;
    
    /** p-vol storage serial number */
    private String pvolStorageSerial = null;
    
    /** s-vol storage type */
    private Integer svolStorageType = null;
    
    /** s-vol storage serial number */
    private String svolStorageSerial = null;
    
    /** transition status */
    private String transitionStatus = null;
    
    /** delta status*/
    private String deltaStatus = null;

    /**
     * @return replication type integer
     */
    public Integer getReplicationTypeInteger()
    {
        // There is no string replication type on this model, unlike the local copy and Thin Image
        // models, so only the integer form travels through here.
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
     * @return quorum disk ID
     */
    public Integer getQuorumDiskId()
    {
        // Null when unset; nothing in this class ties a quorum disk ID to any particular
        // replication type.
        return quorumDiskId;
    }

    /**
     * @param quorumDiskId quorum disk ID
     */
    public void setQuorumDiskId(Integer quorumDiskId)
    {
        this.quorumDiskId = quorumDiskId;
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
     * @return p-vol journal ID
     */
    public Integer getPvolJournalId()
    {
        // Journal IDs are kept per side, so the p-vol and s-vol journal can differ; each setter
        // writes only its own side.
        return pvolJournalId;
    }

    /**
     * @param pvolJournalId p-vol journal ID
     */
    public void setPvolJournalId(Integer pvolJournalId)
    {
        this.pvolJournalId = pvolJournalId;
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
     * @return s-vol journal ID
     */
    public Integer getSvolJournalId()
    {
        // Independent of the p-vol journal ID, and null when unset.
        return svolJournalId;
    }

    /**
     * @param svolJournalId s-vol journal ID
     */
    public void setSvolJournalId(Integer svolJournalId)
    {
        this.svolJournalId = svolJournalId;
    }
    
    /**
     * @return fence level
     */
    public String getFenceLevel()
    {
        // Held as a free string; this class does not check its value against any set of allowed
        // levels.
        return fenceLevel;
    }

    /**
     * @param fenceLevel fence level
     */
    public void setFenceLevel(String fenceLevel)
    {
        this.fenceLevel = fenceLevel;
    }
    
    /**
     * @return copy pace
     */
    public Integer getCopyPace()
    {
        // Null when unset; this class applies no range check to the pace.
        return copyPace;
    }

    /**
     * @param copyPace copy pace
     */
    public void setCopyPace(Integer copyPace)
    {
        this.copyPace = copyPace;
    }
    
    /**
     * @return path group ID
     */
    public Integer getPathGroupId()
    {
        return pathGroupId;
    }

    /**
     * @param pathGroupId path group ID
     */
    public void setPathGroupId(Integer pathGroupId)
    {
        this.pathGroupId = pathGroupId;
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
     * @return p-vol I/O mode
     */
    public String getPvolIOMode()
    {
        // I/O mode is tracked for each volume separately from its pair status, so both fields must
        // be set to describe one side fully.
        return pvolIOMode;
    }

    /**
     * @param pvolIOMode p-vol I/O mode
     */
    public void setPvolIOMode(String pvolIOMode)
    {
        this.pvolIOMode = pvolIOMode;
    }
    
    /**
     * @return s-vol I/O mode
     */
    public String getSvolIOMode()
    {
        return svolIOMode;
    }

    /**
     * @param svolIOMode s-vol I/O mode
     */
    public void setSvolIOMode(String svolIOMode)
    {
        this.svolIOMode = svolIOMode;
    }
    
    /**
     * @return p-vol storage type
     */
    public Integer getPvolStorageType()
    {
        // Storage type is an Integer here while the serial is a String, so code that compares
        // serials must do so as text.
        return pvolStorageType;
    }

    /**
     * @param pvolStorageType p-vol storage type
     */
    public void setPvolStorageType(Integer pvolStorageType)
    {
        this.pvolStorageType = pvolStorageType;
    }
    
    /**
     * @return p-vol storage serial number
     */
    public String getPvolStorageSerial()
    {
        // Kept as a String, so leading zeros or other formatting survive unchanged.
        return pvolStorageSerial;
    }

    /**
     * @param pvolStorageSerial p-vol storage serial number
     */
    public void setPvolStorageSerial(String pvolStorageSerial)
    {
        this.pvolStorageSerial = pvolStorageSerial;
    }
    
    /**
     * @return s-vol storage type
     */
    public Integer getSvolStorageType()
    {
        return svolStorageType;
    }

    /**
     * @param svolStorageType s-vol storage type
     */
    public void setSvolStorageType(Integer svolStorageType)
    {
        this.svolStorageType = svolStorageType;
    }
    
    /**
     * @return s-vol storage serial number
     */
    public String getSvolStorageSerial()
    {
        return svolStorageSerial;
    }

    /**
     * @param svolStorageSerial s-vol storage serial number
     */
    public void setSvolStorageSerial(String svolStorageSerial)
    {
        this.svolStorageSerial = svolStorageSerial;
    }
    
    /**
     * @return transition status
     */
    public String getTransitionStatus()
    {
        return transitionStatus;
    }

    /**
     * @param transitionStatus transition status
     */
    public void setTransitionStatus(String transitionStatus)
    {
        this.transitionStatus = transitionStatus;
    }
    
    /**
     * @return delta status
     */
    public String getDeltaStatus()
    {
        // Null unless a caller sets it; nothing in this class derives it from the other status
        // fields.
        return deltaStatus;
    }

    /**
     * @param deltaStatus delta status
     */
    public void setDeltaStatus(String deltaStatus)
    {
        this.deltaStatus = deltaStatus;
    }
}
