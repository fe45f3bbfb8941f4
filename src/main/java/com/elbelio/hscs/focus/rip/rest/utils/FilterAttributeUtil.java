package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.rip.rest.enums.FilterTypes;

/**
 * One filter condition for CustomDataFilterUtil: the attribute (property name) to filter on, the
 * value it must match and how the value is compared.
 */
public class FilterAttributeUtil {

    /** フィルターをかける属性名 */
    private String attributeName;

    /** フィルタリングデータ */
    private String attributeValue;

    /** フィルターの種類 */
    private FilterTypes filterType;

    public String getAttributeName() {
        return attributeName;
    }

    /**
     * The name of a property of the rows being filtered.
     */
    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    /**
     * Held as a string whatever the type of the attribute. The comparison is chosen by filterType.
     */
    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public FilterTypes getFilterType() {
        return filterType;
    }

    public void setFilterType(FilterTypes filterType) {
        this.filterType = filterType;
    }
}
