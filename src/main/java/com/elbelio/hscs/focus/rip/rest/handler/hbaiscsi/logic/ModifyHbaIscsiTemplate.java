package com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.logic;

/**
 * Job parameters for modifying an HBA iSCSI<br>
 *
 */

public class ModifyHbaIscsiTemplate
{
    /**
     * The port ID without a host group number; the job adds the number after a hyphen.
     */
    private String varPortId;
    /**
     * Joined to the port as "port-number"; a null value gives the text "null".
     */
    private Integer varHostGroupNumber;
    private String varIscsi;
    /**
     * An empty string means no nickname is sent; it must not be null.
     */
    private String varNickName;

    /**
     * Returns a iSCSI target port
     * @return varPortId iSCSI target port
     */
    public String getVarPortId()
    {
        return varPortId;
    }
    /**
     * Set a iSCSI target port
     * @param varPortId iSCSI target port to be set
     */
    public void setVarPortId(String varPortId)
    {
        this.varPortId = varPortId;
    }
    /**
     * Returns a iSCSI name
     * @return varIscsi iSCSI name
     */
    public String getVarIscsi()
    {
        return varIscsi;
    }
    /**
     * Set a iSCSI name
     * @param varIscsi iSCSI name to be set
     */
    public void setVarIscsi(String varIscsi)
    {
        this.varIscsi = varIscsi;
    }
    /**
     * Returns a Host group number
     * @return varHostGroupNumber Host group number
     */
    public Integer getVarHostGroupNumber()
    {
        return varHostGroupNumber;
    }
    /**
     * Set a Host group number
     * @param varHostGroupNumber Host group number to be set
     */
    public void setVarHostGroupNumber(Integer varHostGroupNumber)
    {
        this.varHostGroupNumber = varHostGroupNumber;
    }
    /**
     * Returns a Nick name
     * @return varNickName Nick name
     */
    public String getVarNickName()
    {
        return varNickName;
    }
    /**
     * Set a Nick name
     * @param varNickName Nick name to be set
     */
    public void setVarNickName(String varNickName)
    {
        this.varNickName = varNickName;
    }



}
