/*
 * Describes the tables behind a SearchParityGroupLdev search. The query starts at the
 * parity-group-LDEV intermediate table and joins the parity group and LDEV tables on that table's
 * ParityGroupUk and LdevUk, one join each. Results sort by parity group ID by default, which comes
 * from the joined parity group table rather than the starting table.
 */
package com.elbelio.hscs.focus.rip.search.handler.logic;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder.JoinCondition;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.handler.logic.SearchLogicFromJoinedTables;
import com.elbelio.hscs.focus.rip.search.db.def.LdevEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.ParityGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.ParityGroupLdevIntermediateEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchParityGroupLdev;

import java.util.ArrayList;
import java.util.List;

/**
 * SearchParityGroupLdev
 *
 */
public class ParityGroupLdevSearch extends SearchLogicFromJoinedTables<SearchParityGroupLdev> {

	/**
	 * @param query	Query
	 */
	public ParityGroupLdevSearch(SearchQuery query) {
		super(query, SearchParityGroupLdev.class);
	}

	@Override
	protected IEntityFieldDef getDefaultOrderByColumn() {
		return ParityGroupEntityFieldDef.ParityGroupId;
	}

	@Override
	protected Class<? extends DatabaseEntity> getFromTable() {
		return ParityGroupLdevIntermediateEntityFieldDef.getType();
	}

	@Override
	protected List<JoinCondition> getJoinTables() {
		List<JoinCondition> innerJoins = new ArrayList<JoinCondition>();
		// Each condition refers only to the starting table and the table it adds, so neither join
		// refers to a table that the other one adds.
		innerJoins.add(new JoinCondition(ParityGroupEntityFieldDef.getType(),
				ParityGroupLdevIntermediateEntityFieldDef.ParityGroupUk, ParityGroupEntityFieldDef.UK));
		innerJoins.add(new JoinCondition(LdevEntityFieldDef.getType(),
				ParityGroupLdevIntermediateEntityFieldDef.LdevUk, LdevEntityFieldDef.UK));
		return innerJoins;
	}

}
