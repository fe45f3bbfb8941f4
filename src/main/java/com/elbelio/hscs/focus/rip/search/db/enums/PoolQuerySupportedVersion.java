/*
 * Two pool-related constants answer the support and version questions per storage series through
 * IAdditionalDatabase. FMC accepts five series and has a version only for HM800 and R800, both the
 * SVOS_V_7_1 string. TIER_PHYSICAL_CAPACITY accepts only HM850, R900 and HM900, and has a version
 * only for HM850.
 */
package com.elbelio.hscs.focus.rip.search.db.enums;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.rest.version.external.enums.DkcMicroVersionEnum;

/**
 * Enumeration class for checking Pool Target APIs version.
 */
public enum PoolQuerySupportedVersion implements IAdditionalDatabase {

    /** FMC POOL. */
    FMC() {
        @Override
        public boolean isSupportedDatabase(StorageSeries storageSeries) {
            return ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storageSeries,
                    new StorageSeries[] {
                            StorageSeries.HM800, StorageSeries.R800, StorageSeries.HM850,
                            StorageSeries.R900, StorageSeries.HM900
                    });
        }

        @Override
        public String getSupportedVersion(StorageSeries storageSeries) {
            // This is an enum switch, so a null series throws NullPointerException rather than
            // reaching the default. HM850, R900 and HM900 reach the default and get null.
            switch (storageSeries) {
                case HM800:
                    return DkcMicroVersionEnum.SVOS_V_7_1.getVersion(StorageSeries.HM800);
                case R800:
                    return DkcMicroVersionEnum.SVOS_V_7_1.getVersion(StorageSeries.R800);
                default:
                    return null;
            }
        }
    },
    
    /** Physical capacity of tier. */
    TIER_PHYSICAL_CAPACITY() {
        @Override
        public boolean isSupportedDatabase(StorageSeries storageSeries) {
            // HM800 and R800 are absent from this list, so they are rejected here even though FMC
            // accepts them.
            return ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storageSeries,
                    new StorageSeries[] {
                            StorageSeries.HM850, StorageSeries.R900, StorageSeries.HM900
                    });
        }

        @Override
        public String getSupportedVersion(StorageSeries storageSeries) {
            // Only HM850 gets a version, the SVOS_V_8_2 string for HM850. R900, HM900 and null all
            // yield null without throwing.
            if (StorageSeries.HM850.equals(storageSeries)) {
                return DkcMicroVersionEnum.SVOS_V_8_2.getVersion(StorageSeries.HM850);
            } else {
                return null;
            }
        }
    };

}
