/*
 * Groups the given host groups by port id, treating a null iSCSI name as Fibre Channel and
 * anything else as iSCSI. It then cuts each port's host group numbers into chunks of a configured
 * size and joins each chunk into a comma-separated string. All of this is built once in the
 * constructor; later calls only read the stored maps or combine them.
 */
package com.elbelio.hscs.focus.rip.search.refresh.async.object;

import com.elbelio.hscs.focus.rip.fw.base.ListSplitter;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * ボリュームの更新に必要なポート・ホストグループ情報などを保持するクラス<br>
 *
 */
public class DefinedHostGroupMap {

    // -------------------------------------------------- member definition

    private static final String DELIMITER = ",";

    /**
     * Kept exactly as passed in and returned as is by getHostGroupList.
     */
    private final List<HostGroup> hostGroupList;

    /**
     * Port id to host group numbers in input order; the linked map keeps ports in first-seen
     * order.
     */
    private Map<String, List<Integer>> fcPortMap = new LinkedHashMap<>();
    private Map<String, List<Integer>> iscsiPortMap = new LinkedHashMap<>();

    /**
     * Port id to joined number strings; a plain HashMap, so port order is not kept here.
     */
    private Map<String, List<String>> fcPortMapWithHostGroupNumberListString = new HashMap<>();
    private Map<String, List<String>> iscsiPortMapWithHostGroupNumberListString = new HashMap<>();

    // -------------------------------------------------- constructor

    public DefinedHostGroupMap(List<HostGroup> hostGroupList) {
        this.hostGroupList = hostGroupList;
        createPortMaps();
    }

    // -------------------------------------------------- private method

    private void createPortMaps() {

        // Chunk size for each joined host group number string.
        int hostGroupCount = SearchConfigHolder.getConfig().getSearchEnv()
            .getRefreshSalamTargetHostGroupCount();
        List<Integer> hostGroupNumberList;

        for (HostGroup hostGroup : hostGroupList) {

            // A host group with no iSCSI name is filed under Fibre Channel.
            Map<String, List<Integer>> portMap = (hostGroup.getIscsiName() == null) ? fcPortMap
                : iscsiPortMap;

            hostGroupNumberList = portMap.get(hostGroup.getPortId());

            if (hostGroupNumberList == null) {
                hostGroupNumberList = new ArrayList<>();
                portMap.put(hostGroup.getPortId(), hostGroupNumberList);
            }

            // Duplicates are kept; each host group adds its number once to its port's list.
            hostGroupNumberList.add(hostGroup.getHostGroupNumber());
        }

        for (Map.Entry<String, List<Integer>> portMapEntry : fcPortMap.entrySet()) {
            List<String> hostGroupNumberListString = new ArrayList<>();
            // Example: port numbers [0,1,2]; if the splitter yields [0,1] and [2], the port maps
            // to ["0,1","2"].
            for (List<Integer> hostGroupNumberListChild : ListSplitter.split(portMapEntry.getValue(),
                hostGroupCount)) {
                hostGroupNumberListString.add(StringUtils.join(hostGroupNumberListChild, DELIMITER));
            }
            fcPortMapWithHostGroupNumberListString.put(portMapEntry.getKey(),
                hostGroupNumberListString);
        }

        for (Map.Entry<String, List<Integer>> portMapEntry : iscsiPortMap.entrySet()) {
            List<String> hostGroupNumberListString = new ArrayList<>();
            for (List<Integer> hostGroupNumberListChild : ListSplitter.split(portMapEntry.getValue(),
                hostGroupCount)) {
                hostGroupNumberListString.add(StringUtils.join(hostGroupNumberListChild, DELIMITER));
            }
            iscsiPortMapWithHostGroupNumberListString.put(portMapEntry.getKey(),
                hostGroupNumberListString);
        }

    }

    // -------------------------------------------------- public method

    /**
     * ホストグループ情報を取得
     *
     */
    public List<HostGroup> getHostGroupList() {
        return this.hostGroupList;
    }

    /**
     * ポート・ホストグループマップを取得
     *
     */
    public Map<String, List<String>> getPortMapWithHostGroupNumberListString() {
        // A new map on each call; when a port id appears in both maps the iSCSI entry wins because
        // it is added last.
        Map<String, List<String>> combinedMap = new HashMap<>();
        combinedMap.putAll(fcPortMapWithHostGroupNumberListString);
        combinedMap.putAll(iscsiPortMapWithHostGroupNumberListString);
        return combinedMap;
    }

    /**
     * ファイバーチャネルポート・ホストグループマップを取得
     *
     */
    public Map<String, List<String>> getFcPortMapWithHostGroupNumberListString() {
        // The internal map itself, so a caller's changes show up in this object.
        return this.fcPortMapWithHostGroupNumberListString;
    }

    /**
     * iSCSIポート・ホストグループマップを取得
     *
     */
    public Map<String, List<String>> getIscsiPortMapWithHostGroupNumberListString() {
        return this.iscsiPortMapWithHostGroupNumberListString;
    }

}
