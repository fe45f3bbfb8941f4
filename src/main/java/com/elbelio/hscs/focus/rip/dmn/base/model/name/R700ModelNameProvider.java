/*
 * Maps the base license index to R700 model names, and it is the only provider here whose HP
 * getters return real entries. VSP answers both Hitachi lookups, P9500 the HP oversea lookup and
 * VP9500 the HP Japan lookup, each from its own static map.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model.name;

import java.util.HashMap;
import java.util.Map;

public class R700ModelNameProvider extends StorageModelNameProvider{

    /**
     * All three maps are static and shared by every instance, and they stay empty until a
     * constructor runs.
     */
    private static final Map<Integer, String> HITACHI_LICENSE_MAP = new HashMap<>();
    private static final Map<Integer, String> HP_OVERSEA_LICENSE_MAP = new HashMap<>();
    private static final Map<Integer, String> HP_JP_LICENSE_MAP = new HashMap<>();

    /**
     * Each map gets only the base index, so any other license index finds no name in any of the
     * three tables.
     */
    public R700ModelNameProvider() {
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_0_BASE, VSP);
        HP_OVERSEA_LICENSE_MAP.put(LICENSE_INDEX_0_BASE, P9500);
        HP_JP_LICENSE_MAP.put(LICENSE_INDEX_0_BASE, VP9500);
    }

    @Override
    public Map<Integer, String> getHitachiOverseaModelNameMap(){
        return HITACHI_LICENSE_MAP;
    }

    @Override
    public Map<Integer, String> getHitachiJpModelNameMap(){
        return HITACHI_LICENSE_MAP;
    }

    /**
     * Unlike the HM providers, the HP getters return stored maps, so callers get the same map
     * object each time and any change they make is seen by all instances.
     */
    @Override
    public Map<Integer, String> getHpOverseaModelNameMap(){
        return HP_OVERSEA_LICENSE_MAP;
    }

    @Override
    public Map<Integer, String> getHpJpModelNameMap(){
        return HP_JP_LICENSE_MAP;
    }
}
