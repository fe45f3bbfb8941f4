/*
 * Maps license indexes to HM850H model names, base to VSP_G900 and AFA to VSP_F900, with one table
 * for both Hitachi regions.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model.name;

import java.util.HashMap;
import java.util.Map;

public class Hm850HModelNameProvider extends StorageModelNameProvider{

    /**
     * Static and shared, so the getters expose the same mutable map to every caller and every
     * instance.
     */
    private static final Map<Integer, String> HITACHI_LICENSE_MAP = new HashMap<>();

    public Hm850HModelNameProvider() {
        // Only two keys are put; the upgrade index, for example, finds no name.
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_0_BASE, VSP_G900);
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_2_AFA, VSP_F900);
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
        // Fresh empty map each call, so any HP lookup returns null.
        return new HashMap<>();
    }

    @Override
    public Map<Integer, String> getHpJpModelNameMap(){
        return new HashMap<>();
    }
}
