/*
 * Carries the settings and state of a mirror unit as a JAXB root element, validated against the
 * XML resource named in its class annotation. Only muNumber and pathBlockadeWatchInMinutes declare
 * the ToInt converter and integer bounds. The remaining fields are stored and returned as given.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.rest.enums.JournalStatus;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-journal-child-put.xml")
public class MirrorUnit extends BodyRootModelBase {

    /**
     * Bounds of 0 to 3 allow four distinct values.
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "muNumber", min = 0, max = 3)
    private Integer muNumber;
    private Integer consistencyGroupId;
    /**
     * Typed as the JournalStatus enum, so only that enum's constants can be held, unlike the
     * free-text String fields.
     */
    private JournalStatus journalStatus;
    /**
     * Bounds of 0 to 60, so a value such as 61 falls outside the declared range.
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "pathBlockadeWatchInMinutes", min = 0, max = 60)
    private Integer pathBlockadeWatchInMinutes;

    /**
     * copyPace is a free String and copySpeed a separate Integer. Neither declares a converter or
     * bounds.
     */
    private String copyPace;
    private Integer copySpeed;
    private Boolean isDataCopying;

    public Integer getPathBlockadeWatchInMinutes() {
        return pathBlockadeWatchInMinutes;
    }
    public void setPathBlockadeWatchInMinutes(Integer pathBlockadeWatchInMinutes) {
        this.pathBlockadeWatchInMinutes = pathBlockadeWatchInMinutes;
    }
    public Integer getMuNumber() {
        return muNumber;
    }

    public void setMuNumber(Integer muNumber) {
        this.muNumber = muNumber;
    }

    public String getCopyPace() {
        return copyPace;
    }

    public void setCopyPace(String copyPace) {
        this.copyPace = copyPace;
    }

    public Integer getConsistencyGroupId() {
        return consistencyGroupId;
    }

    public void setConsistencyGroupId(Integer consistencyGroupId) {
        this.consistencyGroupId = consistencyGroupId;
    }

    public JournalStatus getJournalStatus() {
        return journalStatus;
    }

    public void setJournalStatus(JournalStatus journalStatus) {
        this.journalStatus = journalStatus;
    }

    public Integer getCopySpeed() {
        return copySpeed;
    }

    public void setCopySpeed(Integer copySpeed) {
        this.copySpeed = copySpeed;
    }

    public Boolean getIsDataCopying() {
        return isDataCopying;
    }

    public void setIsDataCopying(Boolean isDataCopying) {
        this.isDataCopying = isDataCopying;
    }

}
