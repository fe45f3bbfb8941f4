package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Select columns element
 * 
 * This class is responsible for generating projection columns for sql select
 * 
 *
 */
class SelectMultipleProjectionColumns extends SelectProjectionColumns {
    /**
     * Convert to column projections to Sql format
     * @return Sql for projections
     */
    @Override
    public String toSql() {
        StringBuilder sql = new StringBuilder();
        boolean isFirst = true;

        // Columns come out table by table in the map's iteration order.
        for ( TableMetadata<?> tableMeta : this.projectionColumns.keySet() ) {
            List<String> columns = this.projectionColumns.get( tableMeta );

            // no columns given means all columns of the table
            if ( CollectionUtils.isEmpty( columns ) ) {
                // An empty list means every column of the table, copied out of the metadata key
                // set.
                columns = new ArrayList<String>( tableMeta.getColumns().keySet() ) ;
            }

            for ( String column : columns ) {
                if ( !isFirst ) {
                    // The comma goes only between columns, including between tables.
                    sql.append( "," );
                }

                // Field names are mapped to database column names. An unknown field name makes get
                // return null and throws.
                String columnName = tableMeta.getColumns().get( column ).getDbName();

                sql.append( tableMeta.getTableName() );
                sql.append( "." );
                sql.append( columnName );
                sql.append( " as " );
                // The alias comes from EntitiesAccessor.getColumnAlias, which gives the result
                // column a name based on table and column.
                sql.append( EntitiesAccessor.getColumnAlias( tableMeta.getTableName(), columnName ) );

                isFirst = false;
            }
        }

        // A single trailing space separates the column list from the from clause.
        sql.append( " " );

        return sql.toString();

    }
}
