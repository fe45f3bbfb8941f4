/*
 * Searches LUN paths between LDEVs and WWN hosts. Starting from the LDEV table, the joined-table
 * base logic follows each LUN to its host group, then the host group's WWN link rows to the WWN
 * entries, and the host group's port. Each combined row is mapped to SearchHostWwnPath.
 */
package com.elbelio.hscs.focus.rip.search.handler.logic;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder.JoinCondition;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.handler.logic.SearchLogicFromJoinedTables;
import com.elbelio.hscs.focus.rip.search.db.def.HostGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.HostWwnEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.LdevEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.LunEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.PortEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.WwnEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchHostWwnPath;

import java.util.ArrayList;
import java.util.List;

/**
 * HostWwnPath Search Logic.
 */
public class HostWwnPathSearch extends SearchLogicFromJoinedTables<SearchHostWwnPath> {

    /**
     * Constructor.
     * @param query query
     */
    public HostWwnPathSearch(SearchQuery query) {
        super(query, SearchHostWwnPath.class);
    }

    @Override
    protected IEntityFieldDef getDefaultOrderByColumn() {
        // The search starts from the LDEV table, yet the default ordering column is on HostGroup.
        // This works only because HostGroup is among the joined tables below.
        return HostGroupEntityFieldDef.HostGroupId;
    }

    @Override
    protected Class<? extends DatabaseEntity> getFromTable() {
        return LdevEntityFieldDef.getType();
    }

    @Override
    protected List<JoinCondition> getJoinTables() {
        // Each condition links a new table to one listed before it: Lun to Ldev, HostGroup to Lun,
        // HostWwn and Port to HostGroup, and Wwn to HostWwn. Port needs only HostGroup, so it may
        // sit anywhere after that entry, but the others must keep their relative order. Each
        // combination is its own row. For example, one LDEV on one LUN in a host group with three
        // WWNs gives three rows.
        List<JoinCondition> innerJoins = new ArrayList<>();
        innerJoins.add(new JoinCondition(
            LunEntityFieldDef.getType(), LunEntityFieldDef.LdevUk, LdevEntityFieldDef.UK));
        innerJoins.add(new JoinCondition(
            HostGroupEntityFieldDef.getType(),
            HostGroupEntityFieldDef.UK,
            LunEntityFieldDef.HostGroupUk));
        innerJoins.add(new JoinCondition(
            HostWwnEntityFieldDef.getType(),
            HostWwnEntityFieldDef.HostGroupUk,
            HostGroupEntityFieldDef.UK));
        innerJoins.add(new JoinCondition(
            WwnEntityFieldDef.getType(),
            WwnEntityFieldDef.UK,
            HostWwnEntityFieldDef.WwnUk));
        innerJoins.add(new JoinCondition(
            PortEntityFieldDef.getType(),
            PortEntityFieldDef.UK,
            HostGroupEntityFieldDef.PortUk));
        return innerJoins;
    }
}
