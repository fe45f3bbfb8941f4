/*
 * Supplies display-name lookup maps for one storage series, keyed by the license index constants
 * inherited from StorageModelNameProvider, with one map per vendor-and-region accessor. The maps
 * are static and the constructor fills them. They stay empty until the first instance is built,
 * and each later instance puts the same entries again.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model.name;

import java.util.HashMap;
import java.util.Map;

public class R800ModelNameProvider extends StorageModelNameProvider {
    /**
     * getHitachiOverseaModelNameMap and getHitachiJpModelNameMap both return this one instance, so
     * both regions resolve every index to the same name.
     */
    private static final Map<Integer, String> HITACHI_LICENSE_MAP = new HashMap<Integer, String>();
    private static final Map<Integer, String> HP_OVERSEA_LICENSE_MAP = new HashMap<Integer, String>();
    private static final Map<Integer, String> HP_JP_LICENSE_MAP = new HashMap<Integer, String>();

    public R800ModelNameProvider() {
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_0_BASE, "VSP G1000");
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_4_ZEUS, "VSP G1500");
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_5_ZEUS_AFA, "VSP F1500");

        HP_OVERSEA_LICENSE_MAP.put(LICENSE_INDEX_0_BASE, "XP7");
        HP_OVERSEA_LICENSE_MAP.put(LICENSE_INDEX_4_ZEUS, "XP7");
        HP_OVERSEA_LICENSE_MAP.put(LICENSE_INDEX_5_ZEUS_AFA, "XP7");

        HP_JP_LICENSE_MAP.put(LICENSE_INDEX_0_BASE, "VX7");
        HP_JP_LICENSE_MAP.put(LICENSE_INDEX_4_ZEUS, "VX7");
        HP_JP_LICENSE_MAP.put(LICENSE_INDEX_5_ZEUS_AFA, "VX7");
    }

    public Map<Integer, String> getHitachiOverseaModelNameMap() {
        return HITACHI_LICENSE_MAP;
    }

    public Map<Integer, String> getHitachiJpModelNameMap() {
        return HITACHI_LICENSE_MAP;
    }

    public Map<Integer, String> getHpOverseaModelNameMap() {
        return HP_OVERSEA_LICENSE_MAP;
    }

    public Map<Integer, String> getHpJpModelNameMap() {
        return HP_JP_LICENSE_MAP;
    }
}
