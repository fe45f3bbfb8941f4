/*
 * Collects the fixed strings for storage model naming: the display names of single models,
 * per-family lists of those names, program product ID codes with their delimiter, and family
 * labels. The HM and R700 lists hold exactly the names that the matching providers put in their
 * maps, so a name added to a provider map belongs in the matching list as well. Nothing here is
 * computed; every value is a constant, and the class has no methods.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model.name;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ModelNameConstants {

    /**
     * These model-name strings have no access modifier, so only classes in this package can refer
     * to them by name; code elsewhere sees them only through the public lists below.
     */
    static final String VSP_G100 = "VSP G100";
    static final String VSP_G200 = "VSP G200";
    static final String VSP_G400 = "VSP G400";
    static final String VSP_G600 = "VSP G600";
    static final String VSP_F400 = "VSP F400";
    static final String VSP_F600 = "VSP F600";
    static final String VSP_N400 = "VSP N400";
    static final String VSP_N600 = "VSP N600";
    static final String VSP_G800 = "VSP G800";
    static final String VSP_F800 = "VSP F800";
    static final String VSP_N800 = "VSP N800";
    static final String VSP_G130 = "VSP G130";
    static final String VSP_G150 = "VSP G150";
    static final String VSP_G350 = "VSP G350";
    static final String VSP_G370 = "VSP G370";
    static final String VSP_F350 = "VSP F350";
    static final String VSP_F370 = "VSP F370";
    static final String VSP_G700 = "VSP G700";
    static final String VSP_F700 = "VSP F700";
    static final String VSP_G900 = "VSP G900";
    static final String VSP_F900 = "VSP F900";
    static final String VSP_E590 = "VSP E590";
    static final String VSP_E790 = "VSP E790";
    static final String VSP_E990 = "VSP E990";
    static final String VSP_G1000 = "VSP G1000";
    static final String VSP_G1500 = "VSP G1500";
    static final String VSP_F1500 = "VSP F1500";
    static final String XP7 = "XP7";
    static final String VX7 = "VX7";
    static final String VSP_5100 = "VSP 5100";
    static final String VSP_5500 = "VSP 5500";
    static final String VSP_5100H = "VSP 5100H";
    static final String VSP_5500H = "VSP 5500H";
    static final String XP8 = "XP8";
    static final String VX8 = "VX8";
    static final String VSP = "VSP";
    static final String P9500 = "P9500";
    static final String VP9500 = "VP9500";
    static final String HUS_VM = "HUS VM";

    /**
     * Wrapped in Collections.unmodifiableList, so any add, remove or set on this list throws
     * UnsupportedOperationException.
     */
    public static final List<String> HM900HN_SINGLE_MODEL_NAMES = Collections.unmodifiableList(Arrays.asList(
            VSP_E990
    ));

    public static final List<String> HM900MN_SINGLE_MODEL_NAMES = Collections.unmodifiableList(Arrays.asList(
            VSP_E790
    ));

    public static final List<String> HM900SN_SINGLE_MODEL_NAMES = Collections.unmodifiableList(Arrays.asList(
            VSP_E590
    ));

    /**
     * Six names for the R900 family; like the other wrapped lists, it rejects every change.
     */
    public static final List<String> R900_SINGLE_MODEL_NAMES = Collections.unmodifiableList(Arrays.asList(
            VSP_5100,
            VSP_5500,
            VSP_5100H,
            VSP_5500H,
            XP8,
            VX8
    ));

    /**
     * A bare Arrays.asList result, fixed in size but not read-only: set succeeds and changes the
     * list for every user, while add and remove throw UnsupportedOperationException.
     */
    public static final List<String> HM800S_SINGLE_MODEL_NAMES = Arrays.asList(
                                                                              VSP_G100,
                                                                              VSP_G200
                                                                              );

    /**
     * Same six names as the HM800M provider puts, in base, upgrade, AFA, upgrade-plus-AFA,
     * N-model, upgrade-plus-N-model order.
     */
    public static final List<String> HM800M_SINGLE_MODEL_NAMES = Arrays.asList(
                                                                              VSP_G400,
                                                                              VSP_G600,
                                                                              VSP_F400,
                                                                              VSP_F600,
                                                                              VSP_N400,
                                                                              VSP_N600
                                                                              );

    public static final List<String> HM800H_SINGLE_MODEL_NAMES = Arrays.asList(
                                                                              VSP_G800,
                                                                              VSP_F800,
                                                                              VSP_N800
                                                                              );

    /**
     * Each single-name list below is still an Arrays.asList view, so set on index 0 would replace
     * the one name for everyone.
     */
    public static final List<String> HM850XS_SINGLE_MODEL_NAMES = Arrays.asList(VSP_G130);

    public static final List<String> HM850S0_SINGLE_MODEL_NAMES = Arrays.asList(VSP_G150);

    public static final List<String> HM850S1_SINGLE_MODEL_NAMES = Arrays.asList(
            VSP_G350,
            VSP_F350
    );

    public static final List<String> HM850S2_SINGLE_MODEL_NAMES = Arrays.asList(
            VSP_G370,
            VSP_F370
    );

    public static final List<String> HM850M_SINGLE_MODEL_NAMES = Arrays.asList(VSP_G700, VSP_F700);

    public static final List<String> HM850H_SINGLE_MODEL_NAMES = Arrays.asList(VSP_G900, VSP_F900);

    /**
     * Five R800-family names, wrapped read-only like the R900 list.
     */
    public static final List<String> R800_SINGLE_MODEL_NAMES = Collections.unmodifiableList(Arrays.asList(
            VSP_G1000,
            VSP_G1500,
            VSP_F1500,
            XP7,
            VX7
    ));

    /**
     * Same three names the R700 provider uses, one for each of its maps; this list is fixed-size
     * but its entries can be set.
     */
    public static final List<String> R700_SINGLE_MODEL_NAMES = Arrays.asList(
            VSP,
            P9500,
            VP9500
    );

    /**
     * A one-element list matching the only name the HM700 provider holds.
     */
    public static final List<String> HM700_SINGLE_MODEL_NAMES = Arrays.asList(
            HUS_VM);

    /**
     * Separator for a string that holds several program product IDs; splitting on it yields the
     * single codes that the constants below are compared to.
     */
    public static final String PPIDS_DELIMITER = ",";

    /**
     * Program product ID codes are kept as strings, so they match only the exact text, with no
     * numeric parsing or padding.
     */
    public static final String PPID_HM800_VALUE_AFA = "8581";
    public static final String PPID_HM800_VALUE_UPGRADE = "8577";

    public static final String PPID_HM850_VALUE_AFA = "8681";
    public static final String PPID_HM850_VALUE_UPGRADE = "8677";

    public static final String PPID_HM800_VALUE_N_MODEL = "8589";

    public static final String PPID_R850_VALUE = "8083";

    public static final String PPID_ZEUS_VALUE_AFA = "8081";

    /**
     * Two R900 activation codes; their values differ only in the last digit, so they must be
     * matched exactly.
     */
    public static final String PPID_R900_VALUE_VSP_5500_ACTIVATION = "9091";
    public static final String PPID_R900_VALUE_HYBRID_ACTIVATION = "9090";

    /**
     * Family labels as plain strings; RAID500 and RAID600 have no model-name list here.
     */
    public static final String HM900 = "HM900";
    public static final String HM850 = "HM850";
    public static final String HM800 = "HM800";
    public static final String HM700 = "HM700";
    public static final String RAID900 = "RAID900";
    public static final String RAID800 = "RAID800";
    public static final String RAID700 = "RAID700";
    public static final String RAID500 = "RAID500";
    public static final String RAID600 = "RAID600";

}
