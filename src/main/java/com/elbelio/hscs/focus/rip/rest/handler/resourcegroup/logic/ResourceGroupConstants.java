/*
 * Holds shared constants for the resource-group handlers: HTTP method names, action names,
 * separators, resource-kind labels, the LDEV range field names, function block ID bounds, and a
 * lookup table from raidcfg virtual IDs to device designations. The table is filled once in a
 * static block. Parity group function block IDs run from 1 to 32. The external range sits above it
 * by the increment of 100, so its minimum is 1 + 100 = 101 and its maximum 16384 + 100 = 16484,
 * and the two ranges never overlap.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic;

import java.util.HashMap;

/**
 * All members are static, so instances carry no state.
 */
public class ResourceGroupConstants {
    /** 分隔符 */
    public static final String SEPARATOR = "-";

    public static final int RESOURCE_GROUP_POST = 2;
    public static final int RESOURCE_GROUP_DELETE = 3;
    public static final String ADD_RESOURCE = "add-resource";
    public static final String REMOVE_RESOURCE = "remove-resource";
    /**
     * The four HTTP method names are upper case, so comparing against them with equals is
     * case-sensitive.
     */
    public static final String HTTP_METHOD_PUT = "PUT";
    public static final String HTTP_METHOD_GET = "GET";
    public static final String HTTP_METHOD_POST = "POST";
    public static final String HTTP_METHOD_DELETE = "DELETE";
    /** 0 */
    public static final int ZERO = 0;
    /** 1 */
    public static final int ONE = 1;
    /** 0 */
    public static final short SHORT_ZERO = 0;

    public static final String COMMA_SEPARATOR = ",";

    /**
     * These are lower-case phrases with spaces, except LDEV_IDS, so they read as text labels
     * rather than field keys.
     */
    public static final String LDEV_IDS = "LDEVS";
    public static final String PARITY_IDS = "parity groups";
    public static final String EXTERNAL_PARITY_IDS = "external parity groups";
    public static final String PORT_IDS = "ports";
    public static final String HOST_IDS = "host groups";

    /**
     * These match the field names startLdevId and endLdevId in ResourceGroupModifyTemplate, which
     * are also the names used in that class's range validation annotations.
     */
    public static final String START_LDEV = "startLdevId";
    public static final String END_LDEV = "endLdevId";

    /** 外部パリティグループのファンクションブロックIDの増減値 */
    public static final int EXTERNAL_PARTIY_GROUP_ID_INCR_DECR = 100;
    /** パリティグループのファンクションブロックIDの最小値 */
    public static final int MIN_PARITY_GROUP_FNC_BLOCK_ID = 1;
    /** パリティグループのファンクションブロックIDの最大値 */
    public static final int MAX_PARITY_GROUP_FNC_BLOCK_ID = 32;
    /** 外部パリティグループのファンクションブロックIDの最小値 */
    public static final int MIN_EXTERNAL_PARITY_GROUP_FNC_BLOCK_ID = 101;
    /** 外部パリティグループのファンクションブロックIDの最大値 */
    public static final int MAX_EXTERNAL_PARITY_GROUP_FNC_BLOCK_ID = 16384 + 100;

    /**
     * raidcfg.virtual_idの値と raidcfg.new_communicationと実機型番の対応付け<br>
     * 1．HashMapにkeyにraidcfg.virtual_id、値に実機型番として登録
     */
    public static final HashMap<String, String> raidcfgVirtualIdNewCommunicationVdkcMap = new HashMap<String, String>();
    static {
        // All keys are distinct, so no put overwrites another, and looking up an ID that is not
        // listed returns null from HashMap.get. Some entries map an ID to itself, such as R500.
        // The map is public and mutable, so any caller can change it after class initialization.
        raidcfgVirtualIdNewCommunicationVdkcMap.put("R500", "R500");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("R600", "R600");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("R700", "R700");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("R800", "R800");
        // From here on each value differs from its key; for example, a lookup of R601 yields
        // RK600.
        raidcfgVirtualIdNewCommunicationVdkcMap.put("R601", "RK600");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("R501", "RK500");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("D851", "D8X");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("D852", "D8S");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("D853", "D8M");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("H700", "M700");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("H803", "M8H00");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("H802", "M8M00");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("H801", "M8S00");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("G8H0", "M850H");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("F8H0", "M850HF");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("G8M3", "M850M3");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("F8M3", "M850M3F");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("G8S2", "M850S2");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("F8S2", "M850S2F");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("G8S1", "M850S1");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("F8S1", "M850S1F");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("G8S0", "M850S0");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("G8XS", "M850XS");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("R9G0", "R9G");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("R9F0", "R9F");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("F9H0", "M9H");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("F9M0", "M900M");
        raidcfgVirtualIdNewCommunicationVdkcMap.put("F9S0", "M900S");
    }

    /** リソースのロックが取れなかった場合のスレッドウェイト */
    public static final int LOCK_WAIT_TIME_WHEN_RESOURCE_LOCKED = 180;
}
