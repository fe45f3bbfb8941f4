/*
 * Defines three table entries, each answering two questions about a storage series through
 * IAdditionalDatabase: whether the table is supported, and which version string applies. Support
 * is decided by passing the series and a fixed list of seven series to
 * ArchitectureAnalyzer.containsSpecifiedStorageSeries. The version lookup does not depend on that
 * check. Each constant overrides both methods in its own body, so the constants share no code.
 */
package com.elbelio.hscs.focus.rip.search.db.enums;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.rest.version.external.enums.DkcMicroVersionEnum;

/**
 * Enumeration of additional tables.
 */
public enum AdditionalTables implements IAdditionalDatabase {
    
    /** Pool. */
    POOL_TABLE() {
        @Override
        public boolean isSupportedDatabase(StorageSeries storageSeries) {
            // A new seven-element array is built on every call, and the same list is repeated in
            // all three constants of this enum.
            return ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storageSeries,
                    new StorageSeries[] {
                            StorageSeries.HM900, StorageSeries.R900, StorageSeries.HM850,
                            StorageSeries.HM800, StorageSeries.R800, StorageSeries.HM700,
                            StorageSeries.R700
                    });
        }

        @Override
        public String getSupportedVersion(StorageSeries storageSeries) {
            // Returns null for every series, including the seven accepted above, so the pool table
            // has no version string for any series.
            return null;
        };
    },
    
    /** Parity Group. */
    PARITY_GROUP_TABLE() {
        @Override
        public boolean isSupportedDatabase(StorageSeries storageSeries) {
            return ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storageSeries,
                    new StorageSeries[] {
                            StorageSeries.HM900, StorageSeries.R900, StorageSeries.HM850,
                            StorageSeries.HM800, StorageSeries.R800, StorageSeries.HM700,
                            StorageSeries.R700
                    });
        }

        @Override
        public String getSupportedVersion(StorageSeries storageSeries) {
            // Only R800 gets a version, the SVOS_V_7_2 string for R800. A null series fails the
            // equals test and falls through to null rather than throwing. The other six accepted
            // series also get null.
            if (StorageSeries.R800.equals(storageSeries)) {
                return DkcMicroVersionEnum.SVOS_V_7_2.getVersion(StorageSeries.R800);
            } else {
                return null;
            }
        };
    },
    
    /** External Parity Group. */
    EXTERNAL_PARITY_GROUP_TABLE() {
        @Override
        public boolean isSupportedDatabase(StorageSeries storageSeries) {
            // Has the same series list and the same R800-only version rule as PARITY_GROUP_TABLE.
            // Each constant holds its own copy, so editing one leaves the other unchanged.
            return ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storageSeries,
                    new StorageSeries[] {
                            StorageSeries.HM900, StorageSeries.R900, StorageSeries.HM850,
                            StorageSeries.HM800, StorageSeries.R800, StorageSeries.HM700,
                            StorageSeries.R700
                    });
        }

        @Override
        public String getSupportedVersion(StorageSeries storageSeries) {
            if (StorageSeries.R800.equals(storageSeries)) {
                return DkcMicroVersionEnum.SVOS_V_7_2.getVersion(StorageSeries.R800);
            } else {
                return null;
            }
        };
    },
}
