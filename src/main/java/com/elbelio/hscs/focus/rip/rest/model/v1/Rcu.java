/*
 * Holds one remote path group as a JAXB root body model. It covers the remote storage's identity,
 * the local and remote CU numbers, CU status and port type, path counts, timeouts and the list of
 * remote paths. The fields are independent, with a getter and setter each. The counts are not
 * derived from remotePaths, and the list getter returns the stored list itself. localPortId and
 * remotePortId carry the first path's ports, while the other fields describe the group as a whole.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.rest.enums.CuStatus;
import com.elbelio.hscs.focus.rip.rest.enums.PortType;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Remote path group: the paths between this storage and one remote storage.
 */
@XmlRootElement
public class Rcu extends BodyRootModelBase {

    /**
     * Text key of the group, separate from the numeric pathGroupId. The lower-case p carries into
     * getRemotepathGroupId and setRemotepathGroupId, so the bean property is remotepathGroupId.
     */
    private String remotepathGroupId;

    private String remoteSerialNumber;

    private String remoteStorageDeviceId;

    private String remoteStorageModel;

    private String remoteStorageTypeId;

    /**
     * Boxed Integer, so null when not given, which differs from 0.
     */
    private Integer pathGroupId;

    private String localCuNumber;

    private String remoteCuNumber;

    private String cuType;

    /**
     * CuStatus and PortType are enums, so only their constants can be held, while cuType beside
     * them is plain text.
     */
    private CuStatus cuStatus;

    private PortType portType;

    /**
     * minNumOfPaths and numOfPaths are set separately and are not compared here. numOfPaths is
     * also not computed from the size of remotePaths, so it holds whatever value was given.
     */
    private Integer minNumOfPaths;

    private Integer numOfPaths;

    private String incidentMode;

    private Boolean isFreezeOptionEnabled;

    /**
     * The two timing fields carry different units in their names, seconds here and milliseconds in
     * the next one. No conversion happens in this class, so comparing them needs a factor of 1000.
     */
    private Integer timeoutValueForRemoteIOInSeconds;

    private Integer roundTripTimeInMilliSeconds;

    /**
     * Null until set; the getter returns this list itself, so changes made through it reach this
     * group.
     */
    private List<RemotePaths> remotePaths;

    /**
     * Ports of the first path, given when the group is created.
     */
    private String localPortId;

    /**
     * Remote end of the first path, paired with localPortId.
     */
    private String remotePortId;

    public String getRemotepathGroupId() {
        return remotepathGroupId;
    }

    public void setRemotepathGroupId(String remotepathGroupId) {
        this.remotepathGroupId = remotepathGroupId;
    }

    public String getRemoteSerialNumber() {
        return remoteSerialNumber;
    }

    public void setRemoteSerialNumber(String remoteSerialNumber) {
        this.remoteSerialNumber = remoteSerialNumber;
    }

    public String getRemoteStorageDeviceId() {
        return remoteStorageDeviceId;
    }

    public void setRemoteStorageDeviceId(String remoteStorageDeviceId) {
        this.remoteStorageDeviceId = remoteStorageDeviceId;
    }

    public String getRemoteStorageModel() {
        return remoteStorageModel;
    }

    public void setRemoteStorageModel(String remoteStorageModel) {
        this.remoteStorageModel = remoteStorageModel;
    }

    public String getRemoteStorageTypeId() {
        return remoteStorageTypeId;
    }

    public void setRemoteStorageTypeId(String remoteStorageTypeId) {
        this.remoteStorageTypeId = remoteStorageTypeId;
    }

    public Integer getPathGroupId() {
        return pathGroupId;
    }

    public void setPathGroupId(Integer pathGroupId) {
        this.pathGroupId = pathGroupId;
    }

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

    public CuStatus getCuStatus() {
        return cuStatus;
    }

    public void setCuStatus(CuStatus cuStatus) {
        this.cuStatus = cuStatus;
    }

    public PortType getPortType() {
        return portType;
    }

    public void setPortType(PortType portType) {
        this.portType = portType;
    }

    public Integer getMinNumOfPaths() {
        return minNumOfPaths;
    }

    public void setMinNumOfPaths(Integer minNumOfPaths) {
        this.minNumOfPaths = minNumOfPaths;
    }

    public Integer getNumOfPaths() {
        return numOfPaths;
    }

    public void setNumOfPaths(Integer numOfPaths) {
        this.numOfPaths = numOfPaths;
    }

    public String getIncidentMode() {
        return incidentMode;
    }

    public void setIncidentMode(String incidentMode) {
        this.incidentMode = incidentMode;
    }

    /**
     * The name already begins with is, and the type is the Boolean wrapper. JavaBeans does not
     * treat an is-style getter as the reader for a wrapper type, so the get prefix is used. The
     * property keeps the name isFreezeOptionEnabled, and a null value means not given.
     */
    public Boolean getIsFreezeOptionEnabled() {
        return isFreezeOptionEnabled;
    }

    public void setIsFreezeOptionEnabled(Boolean isFreezeOptionEnabled) {
        this.isFreezeOptionEnabled = isFreezeOptionEnabled;
    }

    public Integer getTimeoutValueForRemoteIOInSeconds() {
        return timeoutValueForRemoteIOInSeconds;
    }

    public void setTimeoutValueForRemoteIOInSeconds(Integer timeoutValueForRemoteIOInSeconds) {
        this.timeoutValueForRemoteIOInSeconds = timeoutValueForRemoteIOInSeconds;
    }

    public Integer getRoundTripTimeInMilliSeconds() {
        return roundTripTimeInMilliSeconds;
    }

    public void setRoundTripTimeInMilliSeconds(Integer roundTripTimeInMilliSeconds) {
        this.roundTripTimeInMilliSeconds = roundTripTimeInMilliSeconds;
    }

    /**
     * Returns the stored list, not a copy.
     */
    public List<RemotePaths> getRemotePaths() {
        return remotePaths;
    }

    public void setRemotePaths(List<RemotePaths> remotePaths) {
        this.remotePaths = remotePaths;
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
