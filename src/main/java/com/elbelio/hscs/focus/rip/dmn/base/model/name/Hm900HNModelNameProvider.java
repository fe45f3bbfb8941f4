/*
 * Maps license indexes to the HM900HN model name, with one table for both Hitachi regions and
 * empty maps for HP.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model.name;

import java.util.HashMap;
import java.util.Map;

public class Hm900HNModelNameProvider extends StorageModelNameProvider{

    /**
     * Static and shared, so the getters expose the same mutable map to every caller and every
     * instance.
     */
    private static final Map<Integer, String> HITACHI_LICENSE_MAP = new HashMap<>();

    public Hm900HNModelNameProvider() {
        // Base and AFA both give VSP_E990, so for this family the AFA license does not change the
        // name.
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_0_BASE, VSP_E990);
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_2_AFA, VSP_E990);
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
        // A new empty map per call; no HP names here.
        return new HashMap<>();
    }

    @Override
    public Map<Integer, String> getHpJpModelNameMap(){
        return new HashMap<>();
    }
}
