/*
 * Describes two host group columns, both accepted for the same five series (HM900, R900, HM850,
 * HM800, R800) and both tied to a version only on HM850. Each constant repeats the same series
 * list and the same HM850 rule. A change to one column's support must be copied to the other by
 * hand if the two are to stay aligned.
 */
package com.elbelio.hscs.focus.rip.search.db.enums;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.rest.version.external.enums.DkcMicroVersionEnum;

/**
 * Enumeration of additional columns of host group table.
 */
public enum HostGroupAdditionalColumn implements IAdditionalDatabase {
    
    /** Resource group ID. */
    RESOURCE_GROUP_ID() {
        @Override
        public boolean isSupportedDatabase(StorageSeries storageSeries) {
            return ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storageSeries,
                    new StorageSeries[] {
                            StorageSeries.HM900, StorageSeries.R900, StorageSeries.HM850,
                            StorageSeries.HM800, StorageSeries.R800
                    });
        }

        @Override
        public String getSupportedVersion(StorageSeries storageSeries) {
            // HM850 maps to the SVOS_V_8_3 string for HM850. Every other series, including null
            // and the four other accepted series, yields null without throwing.
            if (StorageSeries.HM850.equals(storageSeries)) {
                return DkcMicroVersionEnum.SVOS_V_8_3.getVersion(StorageSeries.HM850);
            } else {
                return null;
            }
        };
    },
    
    /** Defined or not. */
    IS_DEFINED() {
        @Override
        public boolean isSupportedDatabase(StorageSeries storageSeries) {
            return ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storageSeries,
                    new StorageSeries[] {
                            StorageSeries.HM900, StorageSeries.R900, StorageSeries.HM850,
                            StorageSeries.HM800, StorageSeries.R800
                    });
        }

        @Override
        public String getSupportedVersion(StorageSeries storageSeries) {
            // Applies the same rule as RESOURCE_GROUP_ID. For example, R800 is accepted by
            // isSupportedDatabase yet returns null here.
            if (StorageSeries.HM850.equals(storageSeries)) {
                return DkcMicroVersionEnum.SVOS_V_8_3.getVersion(StorageSeries.HM850);
            } else {
                return null;
            }
        };
    },
}
