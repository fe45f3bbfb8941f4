/*
 * Supplies display-name lookup maps for the R900 series, keyed by four license index constants
 * from StorageModelNameProvider: base, scale-out, hybrid and scale-out hybrid. The three static
 * maps are filled by the constructor, so they are empty until an instance exists. Callers receive
 * the shared map objects themselves, so an entry a caller changes is seen through every instance.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model.name;

import java.util.HashMap;
import java.util.Map;

public class R900ModelNameProvider extends StorageModelNameProvider {
    /**
     * getHitachiOverseaModelNameMap and getHitachiJpModelNameMap both return this map, so the two
     * regions give identical names for each index.
     */
    private static final Map<Integer, String> HITACHI_LICENSE_MAP = new HashMap<Integer, String>();
    private static final Map<Integer, String> HPE_OVERSEA_LICENSE_MAP = new HashMap<Integer, String>();
    private static final Map<Integer, String> HPE_JP_LICENSE_MAP = new HashMap<Integer, String>();

    public R900ModelNameProvider() {
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_0_BASE, "VSP 5100");
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_8_SCALE_OUT, "VSP 5500");
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_9_HYBRID, "VSP 5100H");
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_10_SCALE_OUT_HYBRID, "VSP 5500H");

        // All four keys map to one string here, so this map yields the same name whatever the
        // license index.
        HPE_OVERSEA_LICENSE_MAP.put(LICENSE_INDEX_0_BASE, "XP8");
        HPE_OVERSEA_LICENSE_MAP.put(LICENSE_INDEX_8_SCALE_OUT, "XP8");
        HPE_OVERSEA_LICENSE_MAP.put(LICENSE_INDEX_9_HYBRID, "XP8");
        HPE_OVERSEA_LICENSE_MAP.put(LICENSE_INDEX_10_SCALE_OUT_HYBRID, "XP8");

        HPE_JP_LICENSE_MAP.put(LICENSE_INDEX_0_BASE, "VX8");
        HPE_JP_LICENSE_MAP.put(LICENSE_INDEX_8_SCALE_OUT, "VX8");
        HPE_JP_LICENSE_MAP.put(LICENSE_INDEX_9_HYBRID, "VX8");
        HPE_JP_LICENSE_MAP.put(LICENSE_INDEX_10_SCALE_OUT_HYBRID, "VX8");
    }

    public Map<Integer, String> getHitachiOverseaModelNameMap() {
        return HITACHI_LICENSE_MAP;
    }

    public Map<Integer, String> getHitachiJpModelNameMap() {
        return HITACHI_LICENSE_MAP;
    }

    public Map<Integer, String> getHpOverseaModelNameMap() {
        return HPE_OVERSEA_LICENSE_MAP;
    }

    public Map<Integer, String> getHpJpModelNameMap() {
        return HPE_JP_LICENSE_MAP;
    }
}
