/*
 * Builds the filter list for a port listing from the query model. portType and portAttributes each
 * add one string filter, and only when non-null. A query with neither gives an empty list, not
 * null, which the filter mechanism can treat as no filtering.
 */
package com.elbelio.hscs.focus.rip.rest.handler.port.util;

import com.elbelio.hscs.focus.rip.rest.enums.FilterTypes;
import com.elbelio.hscs.focus.rip.rest.query.v1.PortQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.FilterAttributeUtil;

import java.util.ArrayList;

public class PortUtil {

    /*
     * The function set the filter attribute into the list according to
     * PortQueryModel which will be used by the filter mechanism.
     */
    public static ArrayList<FilterAttributeUtil> getFilterList(PortQueryModel portQueryModel) {

        ArrayList<FilterAttributeUtil> filterList = new ArrayList<>();
        if (portQueryModel.getPortType() != null) {
            FilterAttributeUtil portTypeFilter = new FilterAttributeUtil();
            // The attribute name is a fixed string paired with the model's getter value; the
            // filter type is STRING for both entries.
            portTypeFilter.setAttributeName("portType");
            portTypeFilter.setAttributeValue(portQueryModel.getPortType());
            portTypeFilter.setFilterType(FilterTypes.STRING);
            filterList.add(portTypeFilter);
        }
        if (portQueryModel.getPortAttributes() != null) {
            FilterAttributeUtil portAttributesFilter = new FilterAttributeUtil();
            portAttributesFilter.setAttributeName("portAttributes");
            portAttributesFilter.setAttributeValue(portQueryModel.getPortAttributes());
            portAttributesFilter.setFilterType(FilterTypes.STRING);
            filterList.add(portAttributesFilter);
        }
        return filterList;

    }

}
