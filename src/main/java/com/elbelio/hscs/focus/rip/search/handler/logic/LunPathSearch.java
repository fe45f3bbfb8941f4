/*
 * Describes the tables behind a SearchLunPath search for the SearchLogicFromJoinedTables base. The
 * query starts at the host group table and joins LUN rows whose HostGroupUk matches the host group
 * UK. It then joins LDEV rows whose UK matches the LUN's LdevUk. The host group ID is the default
 * sort column.
 */
package com.elbelio.hscs.focus.rip.search.handler.logic;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder.JoinCondition;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.handler.logic.SearchLogicFromJoinedTables;
import com.elbelio.hscs.focus.rip.search.db.def.HostGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.LdevEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.LunEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchLunPath;

import java.util.ArrayList;
import java.util.List;

/**
 * SearchLunPath
 *
 */
public class LunPathSearch extends SearchLogicFromJoinedTables<SearchLunPath> {

	/**
	 * @param query	Query
	 */
	public LunPathSearch(SearchQuery query) {
		super(query, SearchLunPath.class);
	}

	@Override
	protected IEntityFieldDef getDefaultOrderByColumn() {
		return HostGroupEntityFieldDef.HostGroupId;
	}

	@Override
	protected Class<? extends DatabaseEntity> getFromTable() {
		return HostGroupEntityFieldDef.getType();
	}

	@Override
	protected List<JoinCondition> getJoinTables() {
		List<JoinCondition> innerJoins = new ArrayList<JoinCondition>();
		innerJoins.add(new JoinCondition(LunEntityFieldDef.getType(),
				LunEntityFieldDef.HostGroupUk, HostGroupEntityFieldDef.UK));
		// This condition refers to a LUN column, so it stays after the LUN join that brings that
		// table into the query.
		innerJoins.add(new JoinCondition(LdevEntityFieldDef.getType(),
				LdevEntityFieldDef.UK, LunEntityFieldDef.LdevUk));
		return innerJoins;
	}

}
