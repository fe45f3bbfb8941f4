package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata;

/**
 * Select columns element
 * 
 * This class is responsible for generating a single projection column for sql select
 * 
 *
 */
class SelectSingleProjectionColumns extends SelectProjectionColumns {
    /**
     * Convert to column projections to Sql format
     * @return Sql for projections
     */
    @Override
    public String toSql() {
        StringBuilder sb = new StringBuilder();
        // Only the first table's first column is used; any others are ignored.
        TableMetadata<?> tableMeta = this.projectionColumns.keySet().iterator().next();

        sb.append( tableMeta.getTableName() );
        sb.append( "." );

        // An empty list here throws IndexOutOfBoundsException, because validate does not check
        // list sizes.
        String column = this.projectionColumns.get( tableMeta ).get( 0 );

        sb.append( tableMeta.getColumns().get( column ).getDbName() );
        sb.append( " " );
        // The alias is built inline as table_column, not through getColumnAlias. For example,
        // table t and column c give "t_c".
        sb.append( " as " );
        sb.append( tableMeta.getTableName() );
        sb.append( "_" );
        sb.append( tableMeta.getColumns().get( column ).getDbName() );
        sb.append( " " );

        return sb.toString();
    }
}
