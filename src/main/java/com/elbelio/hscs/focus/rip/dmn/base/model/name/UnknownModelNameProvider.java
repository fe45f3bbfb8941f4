/*
 * Fallback provider whose four accessors each build a new empty map on every call. Any license
 * index lookup yields null, and changes a caller makes to a returned map are not kept.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model.name;

import java.util.HashMap;
import java.util.Map;

public class UnknownModelNameProvider extends StorageModelNameProvider {

    public Map<Integer, String> getHitachiOverseaModelNameMap() {
        return new HashMap<Integer, String>();
    }

    public Map<Integer, String> getHitachiJpModelNameMap() {
        return new HashMap<Integer, String>();
    }

    public Map<Integer, String> getHpOverseaModelNameMap() {
        return new HashMap<Integer, String>();
    }

    public Map<Integer, String> getHpJpModelNameMap() {
        return new HashMap<Integer, String>();
    }
}
