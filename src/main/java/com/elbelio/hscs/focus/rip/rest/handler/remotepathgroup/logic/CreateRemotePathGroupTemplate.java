/*
 * Carries one remote path group creation request as a JAXB root element. It holds the remote
 * serial number, storage type id, path group id and the local and remote port ids.
 * CreateRemotePathGroupJob reads these fields to register the group and to match its first path
 * while polling.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class CreateRemotePathGroupTemplate extends TemplateBodyModelBase {
    private String remoteSerialNumber;
    private String remoteStorageTypeId;
    /**
     * A primitive int, so a request that leaves it out yields path group 0 rather than null; the
     * job boxes it to an Integer for the lookup and comparison.
     */
    private int pathGroupId;
    private String localPortId;
    private String remotePortId;

    public String getRemoteSerialNumber() {
        return remoteSerialNumber;
    }
    
    public void setRemoteSerialNumber(String remoteSerialNumber) {
        this.remoteSerialNumber = remoteSerialNumber;
    }
    
    public String getRemoteStorageTypeId() {
        return remoteStorageTypeId;
    }

    public void setRemoteStorageTypeId(String remoteStorageTypeId) {
        this.remoteStorageTypeId = remoteStorageTypeId;
    }
    
    public int getPathGroupId() {
        return pathGroupId;
    }

    public void setPathGroupId(int pathGroupId) {
        this.pathGroupId = pathGroupId;
    }

    public String getLocalPortId() {
        return localPortId;
    }

    public void setLocalPortId(String localPortId) {
        this.localPortId = localPortId;
    }
    
    public String getRemotePortId() {
        return remotePortId;
    }

    public void setRemotePortId(String remotePortId) {
        this.remotePortId = remotePortId;
    }
}
