/*
 * Describes one remote path as a plain bean holding CU numbers, a CU type, an enum port type and
 * path status, a path number, local and remote port ids and an array of ssids. Unlike the
 * neighbouring models, it is neither a JAXB root element nor a BodyRootModelBase subclass, and it
 * declares no validation.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.rest.enums.PathStatus;
import com.elbelio.hscs.focus.rip.rest.enums.PortType;

public class RemotePaths {

    private String localCuNumber;
    
    private String remoteCuNumber;
    
    private String cuType;
    
    private PortType portType;
    
    private Integer pathNumber;
    
    private String localPortId;
    
    private String remotePortId;
    
    private PathStatus pathStatus;
    
    private String[] ssids;

    public String getLocalCuNumber() {
        return localCuNumber;
    }

    public void setLocalCuNumber(String localCuNumber) {
        this.localCuNumber = localCuNumber;
    }

    public String getRemoteCuNumber() {
        return remoteCuNumber;
    }

    public void setRemoteCuNumber(String remoteCuNumber) {
        this.remoteCuNumber = remoteCuNumber;
    }

    public String getCuType() {
        return cuType;
    }

    public void setCuType(String cuType) {
        this.cuType = cuType;
    }

    public PortType getPortType() {
        return portType;
    }

    public void setPortType(PortType portType) {
        this.portType = portType;
    }

    /**
     * pathNumber is boxed, so null stays distinct from 0.
     */
    public Integer getPathNumber() {
        return pathNumber;
    }

    public void setPathNumber(Integer pathNumber) {
        this.pathNumber = pathNumber;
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

    public PathStatus getPathStatus() {
        return pathStatus;
    }

    public void setPathStatus(PathStatus pathStatus) {
        this.pathStatus = pathStatus;
    }

    /**
     * The getter returns and the setter stores the same array object. A caller that later changes
     * elements of that array therefore changes this object's ssids too.
     */
    public String[] getSsids() {
        return ssids;
    } 

    public void setSsids(String[] ssids) {
        this.ssids = ssids;
    }
}
