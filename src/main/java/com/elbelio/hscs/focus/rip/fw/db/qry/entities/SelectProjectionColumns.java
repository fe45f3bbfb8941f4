package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;

/**
 * Select columns element
 * 
 * This class is responsible for generating projection columns for sql select
 * 
 *
 */
abstract class SelectProjectionColumns implements ISelectElement {
    /** Projection columns per table meta data */
    protected Map<TableMetadata<?>, List<String>> projectionColumns;

    /**
     * Method to set projection columns and its table
     * @param projectionColumns projection columns
     */
    void setProjectionColumns( Map<TableMetadata<?>, List<String>> projectionColumns ) {
        // Keeps the caller's map, not a copy, so later changes by the caller show up here.
        this.projectionColumns = projectionColumns;
    }

    /**
     * Validate parameters
     */
    @Override
    public void  validate() {
        // if no projection columns
        if(MapUtils.isEmpty(projectionColumns)) {
            // A null or empty map fails here.
            Assert.fail( "Derived columns must be specified." );
        }
    }

    /**
     * Clear project columns
     */
    @Override
    public void  clear() {
        // Clearing drops the reference and leaves the caller's map untouched.
        projectionColumns = null;
    }
}
