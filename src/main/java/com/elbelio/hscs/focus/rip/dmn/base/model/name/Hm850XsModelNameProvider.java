/*
 * Maps only the base license index to VSP_G130 for HM850XS, with one table for both Hitachi
 * regions and no HP names.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model.name;

import java.util.HashMap;
import java.util.Map;

public class Hm850XsModelNameProvider extends StorageModelNameProvider{

    /**
     * Static and shared by all instances; it is empty until the constructor has run at least once.
     */
    private static final Map<Integer, String> HITACHI_LICENSE_MAP = new HashMap<>();

    public Hm850XsModelNameProvider() {
        // An AFA or upgrade index finds no entry and gives null.
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_0_BASE, VSP_G130);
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
