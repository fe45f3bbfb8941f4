/*
 * Pairs an ldevId with an externalParityGroupId string and a nested ExternalStorage, as a JAXB
 * root body model. The getter returns the stored ExternalStorage object itself, so changes made
 * through it alter this volume's data.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ExternalVolume extends BodyRootModelBase {
	private Integer ldevId;
	private String externalParityGroupId;
	private ExternalStorage externalStorage;

	public Integer getLdevId() {
		return ldevId;
	}
	public void setLdevId(Integer ldevId) {
		this.ldevId = ldevId;
	}
	public String getExternalParityGroupId() {
		return externalParityGroupId;
	}
	public void setExternalParityGroupId(String externalParityGroupId) {
		this.externalParityGroupId = externalParityGroupId;
	}
	public ExternalStorage getExternalStorage() {
		return externalStorage;
	}
	public void setExternalStorage(ExternalStorage externalStorage) {
		this.externalStorage = externalStorage;
	}

}
