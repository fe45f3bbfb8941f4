/*
 * Configures a single-table SearchParityGroup search for the SearchLogicFromSingleTable base. Rows
 * come from the parity group table and sort by parity group ID by default.
 */
package com.elbelio.hscs.focus.rip.search.handler.logic;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.handler.logic.SearchLogicFromSingleTable;
import com.elbelio.hscs.focus.rip.search.db.def.ParityGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchParityGroup;

/**
 * Use to search PG through REST API
 *
 */
public class ParityGroupSearch extends SearchLogicFromSingleTable<SearchParityGroup> {

	/**
	 * @param query	query
	 */
	public ParityGroupSearch(SearchQuery query) {
		// Hands the base the query and the SearchParityGroup result class, which matches the type
		// parameter.
		super(query, SearchParityGroup.class);
	}

	@Override
	protected IEntityFieldDef getDefaultOrderByColumn() {
		return ParityGroupEntityFieldDef.ParityGroupId;
	}

	@Override
	protected Class<? extends DatabaseEntity> getFromTable() {
		return ParityGroupEntityFieldDef.getType();
	}

}
