/*
 * Maps license indexes to HM800M model names, using one shared table for both Hitachi regions and
 * empty maps for HP.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model.name;

import java.util.HashMap;
import java.util.Map;

public class Hm800MModelNameProvider extends StorageModelNameProvider{

    /**
     * Static and empty until the first constructor call; later constructions put the same six
     * pairs again, overwriting them with equal values.
     */
    private static final Map<Integer, String> HITACHI_LICENSE_MAP = new HashMap<>();

    public Hm800MModelNameProvider() {
        // The six keys split the names by license: base and upgrade give VSP_G400 and VSP_G600,
        // AFA and upgrade-plus-AFA give VSP_F400 and VSP_F600, and N-model and
        // upgrade-plus-N-model give VSP_N400 and VSP_N600; any other index yields null.
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_0_BASE, VSP_G400);
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_1_UPGRADE, VSP_G600);
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_2_AFA, VSP_F400);
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_3_BOTH_UPGRADE_AFA, VSP_F600);
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_6_N_MODEL, VSP_N400);
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_7_BOTH_UPGRADE_N_MODEL, VSP_N600);
    }

    @Override
    public Map<Integer, String> getHitachiOverseaModelNameMap(){
        return HITACHI_LICENSE_MAP;
    }

    @Override
    public Map<Integer, String> getHitachiJpModelNameMap(){
        return HITACHI_LICENSE_MAP;
    }

    @Override
    public Map<Integer, String> getHpOverseaModelNameMap(){
        // Each call builds a new empty map, so HP lookups always miss.
        return new HashMap<>();
    }

    @Override
    public Map<Integer, String> getHpJpModelNameMap(){
        return new HashMap<>();
    }
}
