/*
 * Maps license indexes to HM800H model names, with one shared table serving both Hitachi regions
 * and HP lookups always empty.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model.name;

import java.util.HashMap;
import java.util.Map;

public class Hm800HModelNameProvider extends StorageModelNameProvider{

    /**
     * Shared across instances and filled only by the constructor, so a caller that modifies the
     * returned map changes it for every instance.
     */
    private static final Map<Integer, String> HITACHI_LICENSE_MAP = new HashMap<>();

    public Hm800HModelNameProvider() {
        // The AFA index gives VSP_F800 instead of VSP_G800; an index with no put here, such as the
        // upgrade index, yields null.
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_0_BASE, VSP_G800);
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_2_AFA, VSP_F800);
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_6_N_MODEL, VSP_N800);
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
        // HP names are not offered for this family, so each call hands back a new empty map.
        return new HashMap<>();
    }

    @Override
    public Map<Integer, String> getHpJpModelNameMap(){
        return new HashMap<>();
    }
}
