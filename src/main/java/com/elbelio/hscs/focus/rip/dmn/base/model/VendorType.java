/*
 * Enumerates vendor and region pairs, each with a Hitachi flag, an index, a vendor string and a
 * config string. For each pair it picks the license config expression and the storage model name
 * map. Lombok generates the constructor in field declaration order, and getters for the two
 * strings.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model;

import com.elbelio.hscs.focus.rip.dmn.base.model.name.StorageModelNameProvider;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.LicenseInfoConfigType;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public enum VendorType {

    /**
     * Hitachi(Oversea).
     */
    HITACHI_OVERSEA(true, 0, "HITACHI", "OVERSEA"),

    /**
     * Hitachi(JP).
     */
    HITACHI_JP(true, 1, "HITACHI", "JP"),

    /**
     * HP(Oversea).
     */
    HP_OVERSEA(false, 2, "HP", "OVERSEA"),

    /**
     * HP(JP).
     */
    HP_JP(false, 3, "HP", "JP");

    private boolean isHitachi;
    private int index;
    @Getter
    private String vendorType;
    @Getter
    private String configType;

    public boolean isHitachi() {
        return isHitachi;
    }

    public int index() {
        return index;
    }

    /**
     * Takes the part of the enum name after its single underscore, so HP_JP gives JP, and converts
     * it through LicenseInfoConfigType. A name not matching the pattern would fall back to the
     * name of UNKNOWN.
     */
    public String getLicenseInfoConfigType() {
        String configType = LicenseInfoConfigType.UNKNOWN.name();
        Pattern readPattern = Pattern.compile("^[A-Z]+_([A-Z]+)$");
        Matcher readMatcher = readPattern.matcher(this.name());
        if (readMatcher.matches()) {
            configType = LicenseInfoConfigType.getJsonApiExpression(readMatcher.group(1));
        }
        return configType;
    }

    public Map<Integer, String> getModelNameMap(StorageModel model) {
        StorageModelNameProvider provider = model.getStorageModelNameProvider();
        // Each constant selects its own map from the model's provider; none of the four constants
        // reaches the default branch.
        switch (this) {
            case HITACHI_OVERSEA:
                return provider.getHitachiOverseaModelNameMap();
            case HITACHI_JP:
                return provider.getHitachiJpModelNameMap();
            case HP_OVERSEA:
                return provider.getHpOverseaModelNameMap();
            case HP_JP:
                return provider.getHpJpModelNameMap();
            default: {
                Assert.fail();
                return new HashMap<>();
            }
        }
    }
}
