/*
 * Linear lookups that match device records against stored data: a WWN against the WWN lists of
 * host groups, and an iSCSI name against stored iSCSI entities. Both return the first match they
 * find, or a sentinel when nothing matches.
 */
package com.elbelio.hscs.focus.rip.search.db.util;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceWWN;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;

import java.util.List;
import java.util.Map;

public class MatchingInfoSearcher {

    /**
     * Search HostGroupList to get the HostGroupId.
     * @param hostGroupList RmiInterfaceHostGroup list.
     * @param wwnList RmiInterfaceWWN object.
     * @return hostGroupId Matched HostGroupId, or -1 if none matches.
     */
    public static short searchHostGroupNumber(List<RmiInterfaceHostGroup> hostGroupList, RmiInterfaceWWN wwnList) {

        for (RmiInterfaceHostGroup resHostGroup: hostGroupList) {
            for( RmiInterfaceWWN hostGroupWWN : resHostGroup.getWwnList() ){
                // WWN strings are compared case-insensitively, and the first host group in list
                // order that holds the WWN is returned.
                if( hostGroupWWN.getStringWwn().equalsIgnoreCase(wwnList.getStringWwn()) ){
                    return resHostGroup.getHostGroupId();
                }
            }
        }
        return -1;
    }

    /**
     * Scans the map's values and ignores its keys; iSCSI names are compared case-sensitively with
     * equals, and null is returned when none match.
     */
    public static IscsiEntity searchIscsiEntity(
            Map<String, IscsiEntity> dbIscsiEntityMap, String iscsiName) {
        for (Map.Entry<String, IscsiEntity> iscsiEntry : dbIscsiEntityMap
                .entrySet()) {
            String dbIscsiName = iscsiEntry.getValue().getIscsiName();
            if (dbIscsiName.equals(iscsiName) == true) {
                return iscsiEntry.getValue();
            }
        }

        return null;
    }
}
