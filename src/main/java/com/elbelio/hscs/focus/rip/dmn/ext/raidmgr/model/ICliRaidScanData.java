/*
 * Declares the accessors that every raid scan record must offer: port, alpac, tid and LU numbers,
 * two sequence numbers, jid, LDEV and partner LDEV numbers, primary or secondary role, and status.
 * It extends ICliModel, so every implementer is also a CLI model.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

/**
 * The interface class for raid scan data.
 */
public interface ICliRaidScanData extends ICliModel {

    String getPortNumber();

    void setPortNumber(String portNumber);

    String getAlpac();

    void setAlpac(String alpac);

    String getTidNumber();

    void setTidNumber(String tidNumber);

    String getLuNumber();

    void setLuNumber(String luNumber);

    /**
     * Both sequence numbers are Integers, so implementations may return null, while the LDEV and
     * LU numbers are strings.
     */
    Integer getSequenceNumber();

    void setSequenceNumber(Integer sequenceNumber);

    String getJid();

    void setJid(String jid);

    String getLdevNumber();

    void setLdevNumber(String ldevNumber);

    String getPrimaryOrSecondary();

    void setPrimaryOrSecondary(String primaryOrSecondary);

    String getStatus();

    void setStatus(String status);

    Integer getPairSequenceNumber();

    void setPairSequenceNumber(Integer pairSequenceNumber);

    /**
     * Stored apart from getLdevNumber; the interface imposes no link between the two values.
     */
    String getPairLdevNumber();

    void setPairLdevNumber(String pairLdevNumber);
}
