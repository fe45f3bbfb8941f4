package com.elbelio.hscs.focus.rip.dmn.notification.msg.model;

import com.elbelio.hscs.focus.rip.dmn.notification.msg.base.ResourceType;

import java.util.ArrayList;
import java.util.List;

/**
 * Event payload of a change notification message: the audited function and event, the main
 * resource type and the resources the event changed.
 */
@SuppressWarnings("ucd")
public class CnEvent {
    private String functionName;
    private String eventName;
    private ResourceType mainResourceType;
    /**
     * Starts as an empty list, so addAllAffectedResource works without a prior set.
     */
    private List<ResourceIdContainer> affectedResources = new ArrayList<ResourceIdContainer>();

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String pFunctionName) {
        functionName = pFunctionName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String pEventName) {
        eventName = pEventName;
    }

    public ResourceType getMainResourceType() {
        return mainResourceType;
    }

    public void setMainResourceType(ResourceType pMainResourceType) {
        mainResourceType = pMainResourceType;
    }

    public List<ResourceIdContainer> getAffectedResources() {
        // Returns the live list, not a copy; caller changes affect this event.
        return affectedResources;
    }

    public void setAffectedResources(List<ResourceIdContainer> pAffectedResources) {
        // Replaces the list itself. After a null here, addAllAffectedResource throws
        // NullPointerException.
        affectedResources = pAffectedResources;
    }

    /**
     * Appends the given resources to the affected resources.
     */
    public void addAllAffectedResource(List<ResourceIdContainer> pAffectedResources) {
        // A null argument throws NullPointerException.
        affectedResources.addAll(pAffectedResources);
    }
}
