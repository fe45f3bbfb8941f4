/*
 * Holds one request status record, binding each String field to an output key through CliMapKey.
 * No field has a converter, so every value, including the request ID and the serial number, is
 * kept as raw text for callers to parse.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * CLI command concatenated response POJO class.
 *
 */
public class CliCommandStatusRequestId extends ModelBase implements ICliModel {
    @CliMapKey("REQID")
    private String requestId;

    /**
     * The key "R" is bound to a field named r and read through getR and setR. CliExternalIscsiName
     * binds the same key to its registered field.
     */
    @CliMapKey("R")
    private String r;

    @CliMapKey("SSB1")
    private String ssb1;

    @CliMapKey("SSB2")
    private String ssb2;

    @CliMapKey("Serial#")
    private String serialNumber;

    /**
     * The output key is ID but the field is called objectId, so the binding comes from the
     * CliMapKey value, not from the field name.
     */
    @CliMapKey("ID")
    private String objectId;
    @CliMapKey("Description")
    private String description;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(final String requestId) {
        this.requestId = requestId;
    }

    public String getR() {
        return r;
    }

    public void setR(final String r) {
        this.r = r;
    }

    public String getSsb1() {
        return ssb1;
    }

    public void setSsb1(final String ssb1) {
        this.ssb1 = ssb1;
    }

    public String getSsb2() {
        return ssb2;
    }

    public void setSsb2(final String ssb2) {
        this.ssb2 = ssb2;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(final String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(final String objectId) {
        this.objectId = objectId;
    }

	public String getDescription() {
		return description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}
}
