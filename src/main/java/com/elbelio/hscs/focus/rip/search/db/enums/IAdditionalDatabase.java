package com.elbelio.hscs.focus.rip.search.db.enums;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;

/**
 * The Interface for using to get supported status of database.
 */
public interface IAdditionalDatabase {

    /**
     * Does support specified item as DB column.
     * 
     * @param storageSeries
     *            storage series
     * @return is supported
     */
    public boolean isSupportedDatabase(StorageSeries storageSeries);

    /**
     * Get supported version of this database item
     * 
     * @param storageSeries
     *            storage series
     * @return supported version
     */
    public String getSupportedVersion(StorageSeries storageSeries);

}
