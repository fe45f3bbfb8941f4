/*
 * Configures a single-table SearchPort search for the SearchLogicFromSingleTable base. Rows come
 * from the port table and sort by port ID by default.
 */
package com.elbelio.hscs.focus.rip.search.handler.logic;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.handler.logic.SearchLogicFromSingleTable;
import com.elbelio.hscs.focus.rip.search.db.def.PortEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchPort;

/**
 * PORT Search Logic
 *
 */
public class PortSearch extends SearchLogicFromSingleTable<SearchPort> {

	/**
	 * Constructor
	 * @param query	query
	 */
	public PortSearch(SearchQuery query) {
		// Hands the base the query and the SearchPort result class, which matches the type
		// parameter.
		super(query, SearchPort.class);
	}

	@Override
	protected IEntityFieldDef getDefaultOrderByColumn() {
		return PortEntityFieldDef.PortId;
	}

	@Override
	protected Class<? extends DatabaseEntity> getFromTable() {
		return PortEntityFieldDef.getType();
	}

}
