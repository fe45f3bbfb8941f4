/*
 * Defines the integer license index keys and the four accessors that each series-specific subclass
 * implements to turn an index into a display name for one vendor and region. Subclasses here fill
 * in only the indices that apply to their series, and their maps are HashMaps. A lookup for any
 * other index therefore returns null rather than a name.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model.name;

import java.util.Map;

public abstract class StorageModelNameProvider extends ModelNameConstants {

    public static final Integer LICENSE_INDEX_0_BASE = 0;
    public static final Integer LICENSE_INDEX_1_UPGRADE = 1;
    public static final Integer LICENSE_INDEX_2_AFA = 2;
    public static final Integer LICENSE_INDEX_3_BOTH_UPGRADE_AFA = 3;
    public static final Integer LICENSE_INDEX_4_ZEUS = 4; // for VSP G1500
    public static final Integer LICENSE_INDEX_5_ZEUS_AFA = 5; // for VSP F1500
    public static final Integer LICENSE_INDEX_6_N_MODEL = 6;
    public static final Integer LICENSE_INDEX_7_BOTH_UPGRADE_N_MODEL = 7;
    public static final Integer LICENSE_INDEX_8_SCALE_OUT = 8; // for VSP 5500
    public static final Integer LICENSE_INDEX_9_HYBRID = 9; // for VSP 5100H
    public static final Integer LICENSE_INDEX_10_SCALE_OUT_HYBRID = 10; // for VSP 5500H

    public abstract Map<Integer, String> getHitachiOverseaModelNameMap();

    public abstract Map<Integer, String> getHitachiJpModelNameMap();

    public abstract Map<Integer, String> getHpOverseaModelNameMap();

    public abstract Map<Integer, String> getHpJpModelNameMap();
}
