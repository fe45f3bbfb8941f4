/*
 * Searches host group to WWN associations. The joined-table base logic starts from the host group
 * table, follows the HostWwn link rows to the WWN table, and maps each combined row to
 * SearchHostGroupHostWwn.
 */
package com.elbelio.hscs.focus.rip.search.handler.logic;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder.JoinCondition;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.handler.logic.SearchLogicFromJoinedTables;
import com.elbelio.hscs.focus.rip.search.db.def.HostGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.HostWwnEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.WwnEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchHostGroupHostWwn;

import java.util.ArrayList;
import java.util.List;

/**
 * HostGroupHostWwn Search Logic.
 */
public class HostGroupHostWwnSearch
        extends SearchLogicFromJoinedTables<SearchHostGroupHostWwn> {

    /**
     * Construction.
     * @param query query
     */
    public HostGroupHostWwnSearch(SearchQuery query) {
        super(query, SearchHostGroupHostWwn.class);
    }

    @Override
    protected IEntityFieldDef getDefaultOrderByColumn() {
        // HostGroupId belongs to the base table of this search, so the default ordering column is
        // always present in the query.
        return HostGroupEntityFieldDef.HostGroupId;
    }

    @Override
    protected Class<? extends DatabaseEntity> getFromTable() {
        return HostGroupEntityFieldDef.getType();
    }

    @Override
    protected List<JoinCondition> getJoinTables() {
        // Each condition links a new table to one listed before it: HostWwn.HostGroupUk to
        // HostGroup.UK, then Wwn.UK to HostWwn.WwnUk. The entries must stay in this order. A host
        // group linked to two WWNs yields two rows.
        List<JoinCondition> innerJoins = new ArrayList<>();
        innerJoins.add(new JoinCondition(HostWwnEntityFieldDef.getType(),
            HostWwnEntityFieldDef.HostGroupUk, HostGroupEntityFieldDef.UK));
        innerJoins.add(new JoinCondition(WwnEntityFieldDef.getType(),
            WwnEntityFieldDef.UK, HostWwnEntityFieldDef.WwnUk));
        return innerJoins;
    }
}
