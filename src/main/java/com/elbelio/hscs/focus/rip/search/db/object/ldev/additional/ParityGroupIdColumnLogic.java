/*
 * Decides whether the PARITY_GROUP_ID additional column of the LDEV table is supported. It reads
 * the force-use and use flags for the enhanced LDEV table from the search configuration and hands
 * both to the inherited isSupportedDatabase check.
 */
package com.elbelio.hscs.focus.rip.search.db.object.ldev.additional;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.db.base.AdditionalDatabaseLogic;
import com.elbelio.hscs.focus.rip.search.db.enums.LdevAdditionalColumn;

/**
 * LOGIC class of additional column : PARITY_GROUP_ID(LDEV).
 *
 */
public class ParityGroupIdColumnLogic extends AdditionalDatabaseLogic {

    /**
     * constructor.
     *
     * @param storage
     *            storage entity
     */
    public ParityGroupIdColumnLogic(final StorageEntity storage) {
        // Binds this logic to the storage and to the PARITY_GROUP_ID column, which the base class
        // keeps.
        super(storage, LdevAdditionalColumn.PARITY_GROUP_ID);
    }

    @Override
    public boolean isSupportedColumn() {
        boolean isForceUsedLdevTableEnhance = SearchConfigHolder.getConfig().getSearchEnv()
            .isForceUsedLdevTableEnhance();
        boolean isUsedLdevTableEnhance = SearchConfigHolder.getConfig().getSearchEnv().isUsedLdevTableEnhance();

        // The base class combines the two flags; this class adds no rule of its own.
        return isSupportedDatabase(isForceUsedLdevTableEnhance, isUsedLdevTableEnhance);
    }

}
