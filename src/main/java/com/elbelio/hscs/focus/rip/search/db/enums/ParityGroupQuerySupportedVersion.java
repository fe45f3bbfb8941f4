/*
 * Holds one constant, FMC, that reports support for HM800, R800, HM850, R900 and HM900. It gives a
 * version only for HM800 and R800, in each case the SVOS_V_7_1 string for the given series.
 */
package com.elbelio.hscs.focus.rip.search.db.enums;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.rest.version.external.enums.DkcMicroVersionEnum;

/**
 * This enumeration defines the Parity Group query supported SVOS version.
 */
public enum ParityGroupQuerySupportedVersion implements IAdditionalDatabase {

    /** FMC. */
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
            // A null series throws NullPointerException from the enum switch. HM850, R900 and
            // HM900 are accepted above but fall to the default and yield null.
            switch (storageSeries) {
                case HM800:
                    return DkcMicroVersionEnum.SVOS_V_7_1.getVersion(StorageSeries.HM800);
                case R800:
                    return DkcMicroVersionEnum.SVOS_V_7_1.getVersion(StorageSeries.R800);
                default:
                    return null;
            }
        }
    };

}
