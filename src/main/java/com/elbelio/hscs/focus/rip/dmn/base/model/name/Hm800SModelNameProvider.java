/*
 * Maps license indexes to HM800S model names, the base index giving VSP_G100 and the upgrade index
 * VSP_G200, with both Hitachi getters sharing one table.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model.name;

import java.util.HashMap;
import java.util.Map;

public class Hm800SModelNameProvider extends StorageModelNameProvider{

    /**
     * One map for all instances, filled by the constructor, so no lookup finds anything before an
     * instance exists.
     */
    private static final Map<Integer, String> HITACHI_LICENSE_MAP = new HashMap<>();

    public Hm800SModelNameProvider() {
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_0_BASE, VSP_G100);
        HITACHI_LICENSE_MAP.put(LICENSE_INDEX_1_UPGRADE, VSP_G200);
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
        // A new empty map per call; there are no HP names here.
        return new HashMap<>();
    }

    @Override
    public Map<Integer, String> getHpJpModelNameMap(){
        return new HashMap<>();
    }
}
