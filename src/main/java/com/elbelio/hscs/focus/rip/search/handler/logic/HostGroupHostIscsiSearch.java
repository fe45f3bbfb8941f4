/*
 * Searches host group to iSCSI associations. The joined-table base logic starts from the host
 * group table, follows the HostIscsi link rows to the iSCSI table, and maps each combined row to
 * SearchHostGroupHostIscsi.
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
import com.elbelio.hscs.focus.rip.search.model.v1.SearchHostGroupHostIscsi;

import java.util.ArrayList;
import java.util.List;

/**
 * HostGroupHostIscsi Search Logic.
 */
public class HostGroupHostIscsiSearch extends SearchLogicFromJoinedTables<SearchHostGroupHostIscsi> {

    /**
     * Construction.
     * @param query query
     */
    public HostGroupHostIscsiSearch(SearchQuery query) {
        super(query, SearchHostGroupHostIscsi.class);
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
        // Each condition links a new table to one listed before it: HostIscsi.HostGroupUk to
        // HostGroup.UK, then Iscsi.UK to HostIscsi.IscsiUk. The entries must stay in this order. A
        // host group linked to two iSCSI entries yields two rows.
        List<JoinCondition> innerJoins = new ArrayList<>();
        innerJoins.add(new JoinCondition(HostIscsiEntityFieldDef.getType(),
            HostIscsiEntityFieldDef.HostGroupUk, HostGroupEntityFieldDef.UK));
        innerJoins.add(new JoinCondition(IscsiEntityFieldDef.getType(),
            IscsiEntityFieldDef.UK, HostIscsiEntityFieldDef.IscsiUk));
        return innerJoins;
    }
}
