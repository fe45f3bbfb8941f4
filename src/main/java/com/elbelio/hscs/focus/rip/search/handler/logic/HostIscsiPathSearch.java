/*
 * Searches LUN paths between LDEVs and iSCSI hosts. Starting from the LDEV table, the joined-table
 * base logic follows each LUN to its host group, then the host group's iSCSI link rows to the
 * iSCSI entries, and the host group's port. Each combined row is mapped to SearchHostIscsiPath.
 */
package com.elbelio.hscs.focus.rip.search.handler.logic;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder.JoinCondition;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.handler.logic.SearchLogicFromJoinedTables;
import com.elbelio.hscs.focus.rip.search.db.def.HostGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.HostIscsiEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.IscsiEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.LdevEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.LunEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.PortEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchHostIscsiPath;

import java.util.ArrayList;
import java.util.List;

/**
 * HostIscsiPath Search Logic.
 */
public class HostIscsiPathSearch extends SearchLogicFromJoinedTables<SearchHostIscsiPath> {

    /**
     * Construction.
     * @param query query
     */
    public HostIscsiPathSearch(SearchQuery query) {
        super(query, SearchHostIscsiPath.class);
    }

    @Override
    protected Class<? extends DatabaseEntity> getFromTable() {
        // The LDEV table is the starting point, so only LDEVs that reach a LUN, host group, iSCSI
        // entry and port through the conditions below take part in a path row.
        return LdevEntityFieldDef.getType();
    }

    @Override
    protected List<JoinCondition> getJoinTables() {
        // Each condition links a new table to one listed before it: Lun to Ldev, HostGroup to Lun,
        // HostIscsi and Port to HostGroup, and Iscsi to HostIscsi. Port needs only HostGroup, so
        // it may sit anywhere after that entry, but the others must keep their relative order.
        // Each combination is its own row. For example, one LDEV on one LUN in a host group with
        // two iSCSI entries gives two rows.
        List<JoinCondition> innerJoins = new ArrayList<>();
        innerJoins.add(new JoinCondition(
            LunEntityFieldDef.getType(), LunEntityFieldDef.LdevUk, LdevEntityFieldDef.UK));
        innerJoins.add(new JoinCondition(
            HostGroupEntityFieldDef.getType(),
            HostGroupEntityFieldDef.UK,
            LunEntityFieldDef.HostGroupUk));
        innerJoins.add(new JoinCondition(
            HostIscsiEntityFieldDef.getType(),
            HostIscsiEntityFieldDef.HostGroupUk,
            HostGroupEntityFieldDef.UK));
        innerJoins.add(new JoinCondition(
            IscsiEntityFieldDef.getType(),
            IscsiEntityFieldDef.UK,
            HostIscsiEntityFieldDef.IscsiUk));
        innerJoins.add(new JoinCondition(
            PortEntityFieldDef.getType(),
            PortEntityFieldDef.UK,
            HostGroupEntityFieldDef.PortUk));
        return innerJoins;
    }

    @Override
    protected IEntityFieldDef getDefaultOrderByColumn() {
        // The search starts from the LDEV table, yet the default ordering column is on HostGroup.
        // This works only because HostGroup is among the joined tables.
        return HostGroupEntityFieldDef.HostGroupId;
    }
}
