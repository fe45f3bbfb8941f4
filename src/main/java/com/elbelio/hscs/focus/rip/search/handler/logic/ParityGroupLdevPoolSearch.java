/*
 * Describes the tables behind a SearchParityGroupLdevPool search. The query starts at the
 * LDEV-pool intermediate table and reaches the LDEV and pool tables directly through its LdevUk
 * and PoolUk. Parity groups are reached through the parity-group-LDEV intermediate table, matched
 * on the same LdevUk. Results sort by parity group ID by default, a column whose table is added
 * only by the last join.
 */
package com.elbelio.hscs.focus.rip.search.handler.logic;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder.JoinCondition;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.handler.logic.SearchLogicFromJoinedTables;
import com.elbelio.hscs.focus.rip.search.db.def.LdevEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.LdevPoolIntermediateEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.ParityGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.ParityGroupLdevIntermediateEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.PoolEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchParityGroupLdevPool;

import java.util.ArrayList;
import java.util.List;

/**
 * SearchParityGroupLdevPool
 *
 */
public class ParityGroupLdevPoolSearch extends SearchLogicFromJoinedTables<SearchParityGroupLdevPool> {

	/**
	 * @param query	Query
	 */
	public ParityGroupLdevPoolSearch(SearchQuery query) {
		super(query, SearchParityGroupLdevPool.class);
	}

	@Override
	protected IEntityFieldDef getDefaultOrderByColumn() {
		return ParityGroupEntityFieldDef.ParityGroupId;
	}

	@Override
	protected Class<? extends DatabaseEntity> getFromTable() {
		return LdevPoolIntermediateEntityFieldDef.getType();
	}

	@Override
	protected List<JoinCondition> getJoinTables() {
		List<JoinCondition> innerJoins = new ArrayList<JoinCondition>();
		innerJoins.add(new JoinCondition(LdevEntityFieldDef.getType(),
				LdevPoolIntermediateEntityFieldDef.LdevUk, LdevEntityFieldDef.UK));
		innerJoins.add(new JoinCondition(PoolEntityFieldDef.getType(),
				LdevPoolIntermediateEntityFieldDef.PoolUk, PoolEntityFieldDef.UK));
		// The parity-group-LDEV table is matched to the starting table's LdevUk rather than to the
		// LDEV table's UK, so both intermediate tables link through the same LDEV key.
		innerJoins.add(new JoinCondition(ParityGroupLdevIntermediateEntityFieldDef.getType(),
				LdevPoolIntermediateEntityFieldDef.LdevUk, ParityGroupLdevIntermediateEntityFieldDef.LdevUk));
		// This join comes after the one above because its condition uses ParityGroupUk from the
		// intermediate table that join adds.
		innerJoins.add(new JoinCondition(ParityGroupEntityFieldDef.getType(),
				ParityGroupLdevIntermediateEntityFieldDef.ParityGroupUk, ParityGroupEntityFieldDef.UK));
		return innerJoins;
	}

}
