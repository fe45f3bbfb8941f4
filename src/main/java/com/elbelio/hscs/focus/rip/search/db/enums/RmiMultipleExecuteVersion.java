/*
 * Holds a single constant that accepts HM900, R900, HM850, HM800 and R800, with a version string
 * only for R800, the SVOS_V_7_2 value.
 */
package com.elbelio.hscs.focus.rip.search.db.enums;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.rest.version.external.enums.DkcMicroVersionEnum;

/**
 * Enumeration of versions supporting RMI multiple execution.
 */
public enum RmiMultipleExecuteVersion implements IAdditionalDatabase {

    /** Multiple execute version. */
    MULTIPLE_EXECUTE_VERSION() {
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
            // Calling equals on the constant keeps a null series from throwing. Every series other
            // than R800 yields null, including accepted ones such as HM900.
            if (StorageSeries.R800.equals(storageSeries)) {
                return DkcMicroVersionEnum.SVOS_V_7_2.getVersion(StorageSeries.R800);
            } else {
                return null;
            }
        };
    },

}
