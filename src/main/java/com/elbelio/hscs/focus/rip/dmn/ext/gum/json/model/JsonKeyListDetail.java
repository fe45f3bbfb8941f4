package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Encryption key list entry interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonKeyListDetail extends JsonDataModel {

    /**
     * keyId is text, and nothing here checks that it is unique, so entries are kept as received.
     */
    private String keyId;

    private String type;

    /**
     * timestamp is kept as text with no format check. Comparing two values compares characters,
     * not times.
     */
    private String timestamp;

    /**
     * uuid is stored as received, without any check of its form.
     */
    private String uuid;

    private String location;

    private String createLocation;

    /**
     * backupCount is text, not a number. Parse it before doing arithmetic, and allow for null when
     * the property is absent.
     */
    private String backupCount;

    /**
     * @return the keyId
     */
    public String getKeyId() {
        return keyId;
    }

    /**
     * @param keyId
     *            the keyId to set
     */
    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return the timestamp
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * @param timestamp
     *            the timestamp to set
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @return the uuid
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * @param uuid
     *            the uuid to set
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * @return the location
     */
    public String getLocation() {
        return location;
    }

    /**
     * @param location
     *            the location to set
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * @return the createLocation
     */
    public String getCreateLocation() {
        return createLocation;
    }

    /**
     * @param createLocation
     *            the createLocation to set
     */
    public void setCreateLocation(String createLocation) {
        this.createLocation = createLocation;
    }

    /**
     * @return the backupCount
     */
    public String getBackupCount() {
        return backupCount;
    }

    /**
     * @param backupCount
     *            the backupCount to set
     */
    public void setBackupCount(String backupCount) {
        this.backupCount = backupCount;
    }
}
