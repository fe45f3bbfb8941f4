/*
 * Persistent record tying one storage device (id, StorageModel, serial number) to message-queue
 * publishing settings: server IP and port, server user id and secret, a publisher id and an enable
 * flag. Every method is a plain accessor that stores or returns values as given, without range or
 * format checks.
 */
package com.elbelio.hscs.focus.rip.dmn.db.model;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbVarCharType;

public class PublisherSendEntity extends DatabaseEntity {
    @DbUnique
    private long uk;
    private String storageDeviceId;
    /**
     * model is a StorageModel declared with a 16-character varchar width, and mqServerIp below
     * gets 64.
     */
    @DbVarCharType(value = 16)
    private StorageModel model;
    /**
     * serialNumber is an int that starts at 0, as do uk and mqServerPort, while the string fields
     * start null.
     */
    private int serialNumber;
    @DbVarCharType(value = 64)
    private String mqServerIp;
    @DbVarCharType(value = 64)
    private int mqServerPort;
    private String mqServerUserId;
    private String mqServerUserSecret;
    private String publisherId;
    /**
     * isStorageEnable is false on a new object, and its accessors are named getIsStorageEnable and
     * setIsStorageEnable after the field.
     */
    private boolean isStorageEnable;

    @Override
    public long getUk() {
        return uk;
    }

    @Override
    public void setUk(long uk) {
        this.uk = uk;
    }

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }

    public StorageModel getModel() {
        return model;
    }

    public void setModel(StorageModel model) {
        this.model = model;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getMqServerIp() {
        return mqServerIp;
    }

    public void setMqServerIp(String mqServerIp) {
        this.mqServerIp = mqServerIp;
    }

    public int getMqServerPort() {
        return mqServerPort;
    }

    public void setMqServerPort(int mqServerPort) {
        this.mqServerPort = mqServerPort;
    }

    public String getMqServerUserId() {
        return mqServerUserId;
    }

    public void setMqServerUserId(String mqServerUserId) {
        this.mqServerUserId = mqServerUserId;
    }

    public String getMqServerUserSecret() {
        return mqServerUserSecret;
    }

    public void setMqServerUserSecret(String mqServerUserSecret) {
        this.mqServerUserSecret = mqServerUserSecret;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public boolean getIsStorageEnable() {
        return isStorageEnable;
    }

    public void setIsStorageEnable(boolean isStorageEnable) {
        this.isStorageEnable = isStorageEnable;
    }
}
