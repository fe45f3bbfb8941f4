package com.elbelio.hscs.focus.rip.search.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Refresh status of the search database for one storage (view "refresh-statuses", and the
 * answer of the refresh action of the views domain). It is filled by
 * RefreshStatusEntityConverter from the refresh status table.
 */
@XmlRootElement(name = "refreshStatus")
public class SearchRefreshStatus extends BodyRootModelBase {

    private String storageDeviceId;

    private String status;

    /**
     * Dates are stored and handed out as the same instances, with lastSucceededTime and the
     * partial update times alike; changing a returned Date changes this model.
     */
    private Date lastStartedTime;

    private Date lastSucceededTime;

    private RestError error;

    /**
     * Set only when the search environment asks for the additional information.
     */
    private Date partialUpdateStartedTime;

    private Date partialUpdateSucceededTime;

    /**
     * Boxed, so it is null until set; unboxing it unchecked throws NullPointerException.
     */
    private Boolean hasExecutingTask;

    /**
     * The refreshStatus of one row when this model is the root of a result; it is written under
     * the name "refreshStatus", like the entries of the views that join several tables.
     */
    private SearchRefreshStatus self;

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getLastStartedTime() {
        return lastStartedTime;
    }

    public void setLastStartedTime(Date lastStartedTime) {
        this.lastStartedTime = lastStartedTime;
    }

    public Date getLastSucceededTime() {
        return lastSucceededTime;
    }

    public void setLastSucceededTime(Date lastSucceededTime) {
        this.lastSucceededTime = lastSucceededTime;
    }

    public RestError getError() {
        return error;
    }

    public void setError(RestError error) {
        this.error = error;
    }

    public Date getPartialUpdateStartedTime() {
        return partialUpdateStartedTime;
    }

    public void setPartialUpdateStartedTime(Date partialUpdateStartedTime) {
        this.partialUpdateStartedTime = partialUpdateStartedTime;
    }

    public Date getPartialUpdateSucceededTime() {
        return partialUpdateSucceededTime;
    }

    public void setPartialUpdateSucceededTime(Date partialUpdateSucceededTime) {
        this.partialUpdateSucceededTime = partialUpdateSucceededTime;
    }

    public Boolean getHasExecutingTask() {
        return hasExecutingTask;
    }

    public void setHasExecutingTask(Boolean hasExecutingTask) {
        this.hasExecutingTask = hasExecutingTask;
    }

    /**
     * Writes this property as "refreshStatus", the same name as the XML root element of this
     * class, instead of "self".
     */
    @JsonProperty("refreshStatus")
    public SearchRefreshStatus getSelf() {
        return self;
    }

    /**
     * Must name the same property as the getter, or a written row cannot be read back into self.
     */
    @JsonProperty("refreshStatus")
    public void setSelf(SearchRefreshStatus self) {
        this.self = self;
    }
}
