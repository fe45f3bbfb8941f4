/*
 * Fills Drive objects with SSD endurance data. A subclass fetches raw SSD records of type T, gives
 * a string key for each record and for each drive, and writes a matched record's values onto its
 * drive.
 */
package com.elbelio.hscs.focus.rip.rest.handler.drive.logic;

import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.Drive;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractGetDriveDetailInfoLogic<T> {

    public abstract void addDriveDetailInfo(
            List<Drive> drives,
            Authentication auth,
            boolean isEndurance,
            boolean isClass) throws RestException;

    
    protected void addSsdDriveInfo(List<Drive> drives, List<T> ssdInfoList) throws RestException {
        // Nothing is changed when no records came back, so the drives keep their existing values.
        if (ssdInfoList.isEmpty()) {
            return;
        }

        Map<String, T> ssdInfoMap = new HashMap<>();
        for (T ssdInfo : ssdInfoList) {
            String key = getSsdDriveInfoKey(ssdInfo);
            // If two records have the same key, the later one overwrites the earlier one in the
            // map.
            ssdInfoMap.put(key, ssdInfo);
        }

        for (Drive drive : drives) {
            // A drive with no matching key is passed null, so the subclass must accept a null
            // record.
            addUsedEnduranceIndicatorToDrive(drive, ssdInfoMap.get(getSsdDriveInfoKey(drive)));
        }
    }

    protected abstract String getSsdDriveInfoKey(T ssdDriveInfo);

    protected abstract String getSsdDriveInfoKey(Drive drive);

    protected abstract void addUsedEnduranceIndicatorToDrive(Drive drive, T ssdDriveInfo);
}
