/*
 * Process-wide singleton that records each FCGS info type's phase, keyed by the strings "switch",
 * "hba" and "symbolic". A missing key counts as initial for isStateInitialState and
 * checkOthersStatus, but never counts as GetAvailable. The ConcurrentHashMap makes single reads
 * and writes thread-safe. The logic classes above check and then update the map while they hold
 * FcGsProcessingMonitor's flag.
 */
package com.elbelio.hscs.focus.rip.rest.handler.fcgs.logic;

import java.util.concurrent.ConcurrentHashMap;

public class FcGsPortsStateMonitor {
    private static FcGsPortsStateMonitor instance = new FcGsPortsStateMonitor();

    private ConcurrentHashMap<String, FcgsDkcStatus> FcgsPortStateMap = new ConcurrentHashMap<>();

    private FcGsPortsStateMonitor() {
    }

    public static FcGsPortsStateMonitor getInstance() {
        return instance;
    }

    public boolean isStateInitialState(String fcInfoTypeId) {
        FcgsDkcStatus currentStatus = FcgsPortStateMap.get(fcInfoTypeId);
        if (currentStatus == null) {
            return true;
        }
        return FcgsDkcStatus.InitialState.equals(currentStatus);
    }

    public boolean isStateGetAvailable(String fcInfoTypeId) {
        FcgsDkcStatus currentStatus = FcgsPortStateMap.get(fcInfoTypeId);
        if (currentStatus == null) {
            return false;
        }
        return FcgsDkcStatus.GetAvailable.equals(currentStatus);
    }

    public void putInitialState(String fcInfoTypeId) {
        FcgsPortStateMap.put(fcInfoTypeId, FcgsDkcStatus.InitialState);
    }

    public void putGathering(String fcInfoTypeId) {
        FcgsPortStateMap.put(fcInfoTypeId, FcgsDkcStatus.Gathering);
    }

    public void putGetAvailable(String fcInfoTypeId) {
        FcgsPortStateMap.put(fcInfoTypeId, FcgsDkcStatus.GetAvailable);
    }

    /**
     * Returns true only when each of the two other types is either absent or InitialState. For
     * "hba" with switch at GetAvailable it returns false; with both others absent it returns true.
     * An unrecognized type leaves both lookups null and so returns true.
     */
    public boolean checkOthersStatus(String fcInfoTypeId) {
        FcgsDkcStatus otherStatus1 = null;
        FcgsDkcStatus otherStatus2 = null;
        if ("switch".equals(fcInfoTypeId)) {
            otherStatus1 = FcgsPortStateMap.get("hba");
            otherStatus2 = FcgsPortStateMap.get("symbolic");
        } else if ("hba".equals(fcInfoTypeId)) {
            otherStatus1 = FcgsPortStateMap.get("switch");
            otherStatus2 = FcgsPortStateMap.get("symbolic");
        } else if ("symbolic".equals(fcInfoTypeId)) {
            otherStatus1 = FcgsPortStateMap.get("switch");
            otherStatus2 = FcgsPortStateMap.get("hba");
        }

        if (otherStatus1 == null){
            if (otherStatus2 == null){
                return true;
            } else {
                return FcgsDkcStatus.InitialState.equals(otherStatus2);
            }
        } else{
            if (otherStatus2 == null){
                return FcgsDkcStatus.InitialState.equals(otherStatus1);
            }
            return FcgsDkcStatus.InitialState.equals(otherStatus1) &&
                FcgsDkcStatus.InitialState.equals(otherStatus2);
        }
    }
}
