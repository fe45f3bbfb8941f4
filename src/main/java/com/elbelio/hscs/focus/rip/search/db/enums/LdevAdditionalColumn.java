/*
 * Describes three Ldev columns. RESOURCE_GROUP_ID and VIRTUAL_LDEV_ID share the five-series list
 * and a three-way version table: HM850 and R800 map to SVOS_V_8_3, and HM800 maps to SVOS_V_7_4.
 * PARITY_GROUP_ID also accepts HM700 and R700 and has no version for any series. Unlike the equals
 * checks in the sibling enums, the version lookups here use a switch, which changes how a null
 * series is handled.
 */
package com.elbelio.hscs.focus.rip.search.db.enums;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.rest.version.external.enums.DkcMicroVersionEnum;

/**
 * Enumeration of additional columns of Ldev table.
 */
public enum LdevAdditionalColumn implements IAdditionalDatabase {
    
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
            // A switch on an enum value dereferences it, so a null series throws
            // NullPointerException here instead of returning null.
            switch (storageSeries) {
                case HM850:
                    return DkcMicroVersionEnum.SVOS_V_8_3.getVersion(StorageSeries.HM850);
                case HM800:
                    return DkcMicroVersionEnum.SVOS_V_7_4.getVersion(StorageSeries.HM800);
                case R800:
                    return DkcMicroVersionEnum.SVOS_V_8_3.getVersion(StorageSeries.R800);
                default:
                    // HM900 and R900 pass isSupportedDatabase but land here and get null.
                    return null;
            }
        };
    },
    
    /** Virtual Ldev ID. */
    VIRTUAL_LDEV_ID() {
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
            // Uses the same table as RESOURCE_GROUP_ID. HM800 yields the SVOS_V_7_4 string for
            // HM800, and HM850 and R800 each yield the SVOS_V_8_3 string for their own series. A
            // null series throws NullPointerException from the switch.
            switch (storageSeries) {
                case HM850:
                    return DkcMicroVersionEnum.SVOS_V_8_3.getVersion(StorageSeries.HM850);
                case HM800:
                    return DkcMicroVersionEnum.SVOS_V_7_4.getVersion(StorageSeries.HM800);
                case R800:
                    return DkcMicroVersionEnum.SVOS_V_8_3.getVersion(StorageSeries.R800);
                default:
                    return null;
            }
        };
    },
    
    /** Parity group ID. */
    PARITY_GROUP_ID() {
        @Override
        public boolean isSupportedDatabase(StorageSeries storageSeries) {
            // This is the only list in this enum that includes HM700 and R700.
            return ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storageSeries,
                    new StorageSeries[] {
                            StorageSeries.HM900, StorageSeries.R900, StorageSeries.HM850,
                            StorageSeries.HM800, StorageSeries.R800, StorageSeries.HM700,
                            StorageSeries.R700
                    });
        }

        @Override
        public String getSupportedVersion(StorageSeries storageSeries) {
            // Has no series check, so null is returned for any input, including a null series.
            return null;
        };
    },
}
