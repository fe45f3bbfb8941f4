/*
 * Lists virtual storage models, giving each constant eight strings: two ID forms, an rmi and a dkc
 * model code, and four vendor-specific display names taken from ModelNameConstants lists or
 * literals. Three lookups lead back to a constant: the rmVirtualIdToEnum map by ID,
 * getEnumByDisplayName through getModelByVendorType, and getEnumByDkcVirtualModel by dkc code.
 * getStorageModel then turns a constant into the domain StorageModel through a second static map.
 * Both maps can refer to the constants because Java builds enum constants before the other static
 * fields.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import static com.elbelio.hscs.focus.rip.dmn.base.model.name.ModelNameConstants.HM700_SINGLE_MODEL_NAMES;
import static com.elbelio.hscs.focus.rip.dmn.base.model.name.ModelNameConstants.HM800S_SINGLE_MODEL_NAMES;
import static com.elbelio.hscs.focus.rip.dmn.base.model.name.ModelNameConstants.HM850H_SINGLE_MODEL_NAMES;
import static com.elbelio.hscs.focus.rip.dmn.base.model.name.ModelNameConstants.HM850M_SINGLE_MODEL_NAMES;
import static com.elbelio.hscs.focus.rip.dmn.base.model.name.ModelNameConstants.HM850S0_SINGLE_MODEL_NAMES;
import static com.elbelio.hscs.focus.rip.dmn.base.model.name.ModelNameConstants.HM850S1_SINGLE_MODEL_NAMES;
import static com.elbelio.hscs.focus.rip.dmn.base.model.name.ModelNameConstants.HM850S2_SINGLE_MODEL_NAMES;
import static com.elbelio.hscs.focus.rip.dmn.base.model.name.ModelNameConstants.HM850XS_SINGLE_MODEL_NAMES;
import static com.elbelio.hscs.focus.rip.dmn.base.model.name.ModelNameConstants.HM900HN_SINGLE_MODEL_NAMES;
import static com.elbelio.hscs.focus.rip.dmn.base.model.name.ModelNameConstants.HM900MN_SINGLE_MODEL_NAMES;
import static com.elbelio.hscs.focus.rip.dmn.base.model.name.ModelNameConstants.HM900SN_SINGLE_MODEL_NAMES;
import static com.elbelio.hscs.focus.rip.dmn.base.model.name.ModelNameConstants.R700_SINGLE_MODEL_NAMES;
import static com.elbelio.hscs.focus.rip.dmn.base.model.name.ModelNameConstants.R800_SINGLE_MODEL_NAMES;
import static com.elbelio.hscs.focus.rip.dmn.base.model.name.ModelNameConstants.R900_SINGLE_MODEL_NAMES;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.HashMap;
import java.util.Map;

/**
 * Declaration order matters here: the display-name and dkc lookups scan values() and stop at the
 * first match, so an earlier constant wins any tie.
 */
public enum VirtualStorageModelEnum {
    /**
     * The three HM900 constants are the only ones that pass a second ID, so only their input ID
     * differs from raidManagerVirtualTypeId. For example, HM900HN keeps "M9H" as its ID but takes
     * "M900H" as input.
     */
    HM900HN("M9H", "M900H", "0x1610", "F9H0", HM900HN_SINGLE_MODEL_NAMES.get(0),
                    HM900HN_SINGLE_MODEL_NAMES.get(0), HM900HN_SINGLE_MODEL_NAMES.get(0),
                    HM900HN_SINGLE_MODEL_NAMES.get(0)),
    HM900MN("M9M", "M900M", "0x1609", "F9M0", HM900MN_SINGLE_MODEL_NAMES.get(0),
                    HM900MN_SINGLE_MODEL_NAMES.get(0), HM900MN_SINGLE_MODEL_NAMES.get(0),
                    HM900MN_SINGLE_MODEL_NAMES.get(0)),
    HM900SN(
                    "M9S",
                    "M900S",
                    "0x1608",
                    "F9S0",
                    HM900SN_SINGLE_MODEL_NAMES.get(0),
                    HM900SN_SINGLE_MODEL_NAMES.get(0),
                    HM900SN_SINGLE_MODEL_NAMES.get(0),
                    HM900SN_SINGLE_MODEL_NAMES.get(0)),
    /**
     * The AFA constants read index 1 of the same name lists whose index 0 feeds the plain HM850
     * constants further down. Each AFA and plain pair also maps to one StorageModel in
     * virtaulStorageModelEnumToStorageModel.
     */
    HM850HAFA("M850HF", null, "0x1524", "F8H0", HM850H_SINGLE_MODEL_NAMES.get(1),
                    HM850H_SINGLE_MODEL_NAMES.get(1), HM850H_SINGLE_MODEL_NAMES.get(1),
                    HM850H_SINGLE_MODEL_NAMES.get(1)),
    HM850M3AFA("M850M3F", null, "0x1523", "F8M3", HM850M_SINGLE_MODEL_NAMES.get(1),
                    HM850M_SINGLE_MODEL_NAMES.get(1), HM850M_SINGLE_MODEL_NAMES.get(1),
                    HM850M_SINGLE_MODEL_NAMES.get(1)),
    HM850S2AFA("M850S2F", null, "0x1522", "F8S2", HM850S2_SINGLE_MODEL_NAMES.get(1),
                    HM850S2_SINGLE_MODEL_NAMES.get(1), HM850S2_SINGLE_MODEL_NAMES.get(1),
                    HM850S2_SINGLE_MODEL_NAMES.get(1)),
    HM850S1AFA("M850S1F", null, "0x1521", "F8S1", HM850S1_SINGLE_MODEL_NAMES.get(1),
                    HM850S1_SINGLE_MODEL_NAMES.get(1), HM850S1_SINGLE_MODEL_NAMES.get(1),
                    HM850S1_SINGLE_MODEL_NAMES.get(1)),
    HM850H("M850H", null, "0x1514", "G8H0", HM850H_SINGLE_MODEL_NAMES.get(0),
                    HM850H_SINGLE_MODEL_NAMES.get(0), HM850H_SINGLE_MODEL_NAMES.get(0),
                    HM850H_SINGLE_MODEL_NAMES.get(0)),
    HM850M3("M850M3", null, "0x1513", "G8M3", HM850M_SINGLE_MODEL_NAMES.get(0),
                    HM850M_SINGLE_MODEL_NAMES.get(0), HM850M_SINGLE_MODEL_NAMES.get(0),
                    HM850M_SINGLE_MODEL_NAMES.get(0)),
    HM850S2("M850S2", null, "0x1512", "G8S2", HM850S2_SINGLE_MODEL_NAMES.get(0),
                    HM850S2_SINGLE_MODEL_NAMES.get(0), HM850S2_SINGLE_MODEL_NAMES.get(0),
                    HM850S2_SINGLE_MODEL_NAMES.get(0)),
    HM850S1("M850S1", null, "0x1511", "G8S1", HM850S1_SINGLE_MODEL_NAMES.get(0),
                    HM850S1_SINGLE_MODEL_NAMES.get(0), HM850S1_SINGLE_MODEL_NAMES.get(0),
                    HM850S1_SINGLE_MODEL_NAMES.get(0)),
    HM850S0("M850S0", null, "0x1510", "G8S0", HM850S0_SINGLE_MODEL_NAMES.get(0),
                    HM850S0_SINGLE_MODEL_NAMES.get(0), HM850S0_SINGLE_MODEL_NAMES.get(0),
                    HM850S0_SINGLE_MODEL_NAMES.get(0)),
    HM850XS("M850XS", null, "0x1509", "G8XS", HM850XS_SINGLE_MODEL_NAMES.get(0),
                    HM850XS_SINGLE_MODEL_NAMES.get(0), HM850XS_SINGLE_MODEL_NAMES.get(0),
                    HM850XS_SINGLE_MODEL_NAMES.get(0)),
    HM800H("M8H", null, "0x1413", "H803", "VSP G800 and VSP F800", "VSP G800 and VSP F800",
                    "VSP G800 and VSP F800", "VSP G800 and VSP F800"),
    HM800M("M8M", null, "0x1412", "H802", "VSP G400/G600 and VSP F400/F600", "VSP G400/G600 and VSP F400/F600",
                    "VSP G400/G600 and VSP F400/F600", "VSP G400/G600 and VSP F400/F600"),
    /**
     * HM800S mixes its sources: the first and third vendor names are a literal, and the second and
     * fourth come from index 1 of HM800S_SINGLE_MODEL_NAMES. Which text getEnumByDisplayName must
     * match therefore depends on the vendor type.
     */
    HM800S("M8S", null, "0x1411", "H801", "VSP G100/G200", HM800S_SINGLE_MODEL_NAMES.get(1),
                    "VSP G100/G200", HM800S_SINGLE_MODEL_NAMES.get(1)),
    HM700("M7", null, "0x1300", "H700", HM700_SINGLE_MODEL_NAMES.get(0),
                    HM700_SINGLE_MODEL_NAMES.get(0), HM700_SINGLE_MODEL_NAMES.get(0),
                    HM700_SINGLE_MODEL_NAMES.get(0)),
    /**
     * Both RAID900 constants give the same third and fourth vendor names, R900 list indexes 4 and
     * 5. For those vendor types a display-name lookup therefore returns RAID900AFA and never
     * reaches RAID900HYBRID.
     */
    RAID900AFA("R9F", null, "0x0520", "R9F0", "VSP 5000 series AFA", "VSP 5000 series AFA",
                    R900_SINGLE_MODEL_NAMES.get(4), R900_SINGLE_MODEL_NAMES.get(5)),
    RAID900HYBRID("R9G", null, "0x0510", "R9G0", "VSP 5000 series hybrid", "VSP 5000 series hybrid",
                    R900_SINGLE_MODEL_NAMES.get(4), R900_SINGLE_MODEL_NAMES.get(5)),
    RAID800("R8", null, "0x0400", "R800", "VSP G1000/G1500 and VSP F1500", "VSP G1000/G1500 and VSP F1500",
                    R800_SINGLE_MODEL_NAMES.get(3), R800_SINGLE_MODEL_NAMES.get(4)),
    RAID700("R7", null, "0x0300", "R700", R700_SINGLE_MODEL_NAMES.get(0), R700_SINGLE_MODEL_NAMES.get(0),
                    R700_SINGLE_MODEL_NAMES.get(1), R700_SINGLE_MODEL_NAMES.get(2)),
    /**
     * Every constant from here to the end maps to StorageModel.UNKNOWN in
     * virtaulStorageModelEnumToStorageModel.
     */
    RAID600RK("RK6", null, "0x0201", "R601", "USP VM", "USP VM", "XP20000", "H20000"),
    RAID600("R6", null, "0x0200", "R600", "USP V", "USP V", "XP24000", "H24000"),
    RAID500RK("RK5", null, "0x0101", "R501", "NSC", "NSC", "XP10000", "H10000"),
    RAID500("R5", null, "0x0100", "R500", "USP", "USP", "XP12000", "H12000"),
    DF850XS("D8X", null, "0x2021", "D851", "HUS110", "HUS110", "HUS110", "HUS110"),
    DF850X("D8S", null, "0x2022", "D852", "HUS130", "HUS130", "HUS130", "HUS130"),
    DF850MH("D8M", null, "0x2023", "D853", "HUS150", "HUS150", "HUS150", "HUS150");

    /**
     * Key of rmVirtualIdToEnum. All 28 constants give distinct values, so the map holds exactly
     * one entry per constant.
     */
    private final String raidManagerVirtualTypeId;
    private final String raidManagerVirtualTypeIdForInput;
    private final String rmiVirtualModel;
    /**
     * Matched case-insensitively by getEnumByDkcVirtualModel. The values are distinct across
     * constants, so at most one constant can match.
     */
    private final String dkcVirtualModel;
    private final String modelForHitachiJp;
    private final String modelForHitachiOverSea;
    private final String modelForHp;
    private final String modelForHpReOem;

    /**
     * An anonymous HashMap subclass filled in its instance initializer. It can call values()
     * because the enum constants are built before this static field. If two constants ever shared
     * an ID, the later one would silently replace the earlier one.
     */
    public static final Map<String, VirtualStorageModelEnum> rmVirtualIdToEnum = new HashMap<String, VirtualStorageModelEnum>() {
        // HashMap is Serializable, so the anonymous subclass declares its own serialVersionUID.
        private static final long serialVersionUID = 1L;

        {
            for (VirtualStorageModelEnum virtualStorageModelEnum : VirtualStorageModelEnum.values()) {
                put(virtualStorageModelEnum.getRaidManagerVirtualTypeId(), virtualStorageModelEnum);
            }
        }
    };

    /**
     * Holds 28 puts for 28 constants, so getStorageModel returns non-null for every declared
     * value. A constant with no put here would get null.
     */
    public static final Map<VirtualStorageModelEnum, StorageModel> virtaulStorageModelEnumToStorageModel = new HashMap<VirtualStorageModelEnum, StorageModel>() {
        private static final long serialVersionUID = 1L;

        {
            put(HM900HN, StorageModel.HM900HN);
            put(HM900MN, StorageModel.HM900MN);
            put(HM900SN, StorageModel.HM900SN);
            // AFA and plain variants share a StorageModel, so this mapping cannot be reversed to a
            // single constant. For example, HM850HAFA and HM850H both give StorageModel.HM850H.
            put(HM850HAFA, StorageModel.HM850H);
            put(HM850M3AFA, StorageModel.HM850M);
            put(HM850S2AFA, StorageModel.HM850S2);
            put(HM850S1AFA, StorageModel.HM850S1);
            put(HM850H, StorageModel.HM850H);
            put(HM850M3, StorageModel.HM850M);
            put(HM850S2, StorageModel.HM850S2);
            put(HM850S1, StorageModel.HM850S1);
            put(HM850S0, StorageModel.HM850S0);
            put(HM850XS, StorageModel.HM850XS);
            put(HM800H, StorageModel.HM800H);
            put(HM800M, StorageModel.HM800M);
            put(HM800S, StorageModel.HM800S);
            put(HM700, StorageModel.HM700);
            // Both RAID900 variants collapse to StorageModel.R900.
            put(RAID900AFA, StorageModel.R900);
            put(RAID900HYBRID, StorageModel.R900);
            put(RAID800, StorageModel.R800);
            put(RAID700, StorageModel.R700);
            put(RAID600RK, StorageModel.UNKNOWN);
            put(RAID600, StorageModel.UNKNOWN);
            put(RAID500RK, StorageModel.UNKNOWN);
            put(RAID500, StorageModel.UNKNOWN);
            put(DF850XS, StorageModel.UNKNOWN);
            put(DF850X, StorageModel.UNKNOWN);
            put(DF850MH, StorageModel.UNKNOWN);
        }
    };

    VirtualStorageModelEnum(final String raidManagerVirtualTypeId, final String raidManagerVirtualTypeIdForInput,
                    final String rmiVirtualModel, final String dkcVirtualModel, final String modelForHitachiJp,
                    final String modelForHitachiOverSea, final String modelForHp, final String modelForHpReOem) {
        this.raidManagerVirtualTypeId = raidManagerVirtualTypeId;
        // A null input ID falls back to the plain ID, so HM850H returns "M850H" from both getters.
        // The fallback reads the field assigned just before, so these two assignments must stay in
        // this order.
        this.raidManagerVirtualTypeIdForInput =
                        raidManagerVirtualTypeIdForInput != null ? raidManagerVirtualTypeIdForInput
                                        : this.raidManagerVirtualTypeId;
        this.rmiVirtualModel = rmiVirtualModel;
        this.dkcVirtualModel = dkcVirtualModel;
        this.modelForHitachiJp = modelForHitachiJp;
        this.modelForHitachiOverSea = modelForHitachiOverSea;
        this.modelForHp = modelForHp;
        this.modelForHpReOem = modelForHpReOem;
    }

    public String getRaidManagerVirtualTypeId() {
        return raidManagerVirtualTypeId;
    }

    public String getRaidManagerVirtualTypeIdForInput() {
        return raidManagerVirtualTypeIdForInput;
    }

    public String getRmiVirtualModel() {
        return rmiVirtualModel;
    }

    public String getDkcVirtualModel() {
        return dkcVirtualModel;
    }

    public String getModelForHitachiJp() {
        return modelForHitachiJp;
    }

    public String getModelForHitachiOverSea() {
        return modelForHitachiOverSea;
    }

    public String getModelForHp() {
        return modelForHp;
    }

    public String getModelForHpReOem() {
        return modelForHpReOem;
    }

    /**
     * Compares dispName with the name each constant gives for vendorType, in declaration order,
     * and returns the first exact, case-sensitive match or null. dispName must not be null,
     * because equals is called on it.
     */
    public static VirtualStorageModelEnum getEnumByDisplayName(final String dispName, final VendorType vendorType) {
        for (final VirtualStorageModelEnum e : VirtualStorageModelEnum.values()) {
            if (dispName.equals(e.getModelByVendorType(vendorType))) {
                return e;
            }
        }
        return null;
    }

    /**
     * A null vendorType throws NullPointerException at the switch. A VendorType outside the four
     * listed cases reaches Assert.fail().
     */
    public String getModelByVendorType(final VendorType vendorType) {
        String modelForVendorType = "";
        switch (vendorType) {
        case HITACHI_OVERSEA:
            modelForVendorType = getModelForHitachiOverSea();
            break;
        case HITACHI_JP:
            modelForVendorType = getModelForHitachiJp();
            break;
        case HP_OVERSEA:
            modelForVendorType = getModelForHp();
            break;
        case HP_JP:
            modelForVendorType = getModelForHpReOem();
            break;
        default:
            Assert.fail();
        }
        return modelForVendorType;
    }

    /**
     * Looks this constant up in the static map. For example, HM850S2AFA yields
     * StorageModel.HM850S2 and DF850X yields StorageModel.UNKNOWN.
     */
    public StorageModel getStorageModel() {
        return virtaulStorageModelEnumToStorageModel.get(this);
    }

    /**
     * Matches the dkc code regardless of case, so "g8h0" finds HM850H through its "G8H0". Both
     * null input and no match return null.
     */
    public static VirtualStorageModelEnum getEnumByDkcVirtualModel(String vdkcModel) {
        VirtualStorageModelEnum result = null;
        // Required because equalsIgnoreCase is called on vdkcModel itself.
        if (vdkcModel == null) {
            return null;
        }
        for (final VirtualStorageModelEnum e : VirtualStorageModelEnum.values()) {
            if (vdkcModel.equalsIgnoreCase(e.getDkcVirtualModel())) {
                result = e;
                break;
            }
        }
        return result;
    }
}
