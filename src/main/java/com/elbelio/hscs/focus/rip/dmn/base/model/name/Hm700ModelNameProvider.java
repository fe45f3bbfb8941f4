/*
 * Holds the license-index-to-model-name table for HM700, where only the base index maps to HUS_VM,
 * both Hitachi getters return that one table, and both HP getters return nothing.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model.name;

import java.util.HashMap;
import java.util.Map;

public class Hm700ModelNameProvider extends StorageModelNameProvider{

    /**
     * Static, so all instances share one map; it stays empty until a constructor runs, and each
     * further construction re-puts the same entry.
     */
    private static final Map<Integer, String> HITACHI_LICENSE_MAP = new HashMap<>();

    public Hm700ModelNameProvider() {
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_0_BASE, HUS_VM);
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
        // A new empty map on every call, so any index looks up to null.
        return new HashMap<>();
    }

    @Override
    public Map<Integer, String> getHpJpModelNameMap(){
        return new HashMap<>();
    }
}
