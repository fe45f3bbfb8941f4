package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * Response model for "/pfrest/external-volumes", mapped by SalamanderModelDef.EXTERNAL_VOLUME. id
 * is an Integer and stays null when absent. externalStorage is a nested object and may also be
 * null.
 */
public class SalamanderExternalVolume extends ModelBase {
    private Integer id;
    private String externalParityGroupId;
    private SalamanderExternalStorage externalStorage;
    /**
     * @return the id
     */
    public Integer getId() {
        return id;
    }
    /**
     * @param id the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }
    /**
     * @return the externalParityGroupId
     */
    public String getExternalParityGroupId() {
        return externalParityGroupId;
    }
    /**
     * @param externalParityGroupId the externalParityGroupId to set
     */
    public void setExternalParityGroupId(String externalParityGroupId) {
        this.externalParityGroupId = externalParityGroupId;
    }
	/**
	 * @return the externalStorage
	 */
	public SalamanderExternalStorage getExternalStorage() {
		return externalStorage;
	}
	/**
	 * @param externalStorage the externalStorage to set
	 */
	public void setExternalStorage(SalamanderExternalStorage externalStorage) {
		this.externalStorage = externalStorage;
	}
}
