/*
 * Request body for a restore that adds one optional autoSplit flag to ModifyTemplate, bound
 * through JAXB as an XML root element.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic;

import javax.xml.bind.annotation.XmlRootElement;

/**
 *
 * PUT SnapShot/SnapShotに対するPUTリクエストのBody
 *
 *
 */
@XmlRootElement
public class RestoreTemplate extends ModifyTemplate {

    // ---------------------------------------------------------------------------------
    // instance variables
    // ---------------------------------------------------------------------------------

    /**
     * Restore後のSplitの有無<br>
     * <dl>
     * <dt>Splitあり</dt>
     * <dd>true</dd>
     * <dt>Splitなし</dt>
     * <dd>false</dd>
     * <dt>デフォルト</dt>
     * <dd>false</dd>
     * </dl>
     */
    private Boolean autoSplit = null;

    /**
     * Returns null when the client sent no value. Treating null as false is left to the code that
     * reads the flag.
     */
    public Boolean getAutoSplit() {
        return autoSplit;
    }

    public void setAutoSplit(Boolean autoSplit) {
        this.autoSplit = autoSplit;
    }


}
