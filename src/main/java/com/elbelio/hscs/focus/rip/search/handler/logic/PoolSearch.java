/*
 * Configures a single-table SearchPool search for the SearchLogicFromSingleTable base. Rows come
 * from the pool table and sort by pool ID by default.
 */
package com.elbelio.hscs.focus.rip.search.handler.logic;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.handler.logic.SearchLogicFromSingleTable;
import com.elbelio.hscs.focus.rip.search.db.def.PoolEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchPool;

/**
 * Use to search POOL through REST API
 *
 */
public class PoolSearch extends SearchLogicFromSingleTable<SearchPool> {

	/**
	 * @param query	query
	 */
	public PoolSearch(SearchQuery query) {
		// Hands the base the query and the SearchPool result class, which matches the type
		// parameter.
		super(query, SearchPool.class);
	}

	@Override
	protected IEntityFieldDef getDefaultOrderByColumn() {
		return PoolEntityFieldDef.PoolId;
	}

	@Override
	protected Class<? extends DatabaseEntity> getFromTable() {
		return PoolEntityFieldDef.getType();
	}

}
