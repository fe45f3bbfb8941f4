/*
 * Declares the REST resources for search, grouped into views and domains. Each definition joins
 * four things: a resource name taken from SearchViewType or SearchDomainType through
 * getActualName(), the model class returned to clients, QueryModelBase for query parameters and
 * ObjectIdModelBase for object IDs. The Views holder has one definition for each SearchViewType
 * constant, all fourteen. SearchDomains holds the single Views domain. Every definition is static
 * final and is created when its nested holder class is first initialized.
 */
package com.elbelio.hscs.focus.rip.search.def;

import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceModelDef;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchExternalParityGroup;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchHostGroup;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchHostGroupHostIscsi;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchHostGroupHostWwn;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchHostIscsiPath;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchHostWwnPath;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchLdev;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchLunPath;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchParityGroup;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchParityGroupLdev;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchParityGroupLdevPool;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchPool;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchPort;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchRefreshStatus;

public class SearchResourceDef extends RestResourceDef {

    /**
     * Each field name equals its SearchViewType constant name, which keeps the two lists easy to
     * check against each other when a view is added.
     */
    public static class Views {

        /**
         * Registered under "ldevs", which is both the actual name and the alias of
         * SearchViewType.Ldevs.
         */
        public static final RestResourceModelDef<SearchLdev, QueryModelBase, ObjectIdModelBase>
                Ldevs = new RestResourceModelDef<SearchLdev, QueryModelBase, ObjectIdModelBase>(SearchViewType.Ldevs.getActualName(), SearchLdev.class, QueryModelBase.class, ObjectIdModelBase.class);

        public static final RestResourceModelDef<SearchHostGroup, QueryModelBase, ObjectIdModelBase>
                HostGroups = new RestResourceModelDef<SearchHostGroup, QueryModelBase, ObjectIdModelBase>(SearchViewType.HostGroups.getActualName(), SearchHostGroup.class, QueryModelBase.class, ObjectIdModelBase.class);

        public static final RestResourceModelDef<SearchPort, QueryModelBase, ObjectIdModelBase>
                Ports = new RestResourceModelDef<SearchPort, QueryModelBase, ObjectIdModelBase>(SearchViewType.Ports.getActualName(), SearchPort.class, QueryModelBase.class, ObjectIdModelBase.class);

        /**
         * Shares the SearchRefreshStatus model with the Views domain definition below.
         */
        public static final RestResourceModelDef<SearchRefreshStatus, QueryModelBase, ObjectIdModelBase>
                RefreshStatuses
                = new RestResourceModelDef<SearchRefreshStatus, QueryModelBase, ObjectIdModelBase>(SearchViewType.RefreshStatuses.getActualName(), SearchRefreshStatus.class, QueryModelBase.class, ObjectIdModelBase.class);

        public static final RestResourceModelDef<SearchPool, QueryModelBase, ObjectIdModelBase>
                Pools = new RestResourceModelDef<SearchPool, QueryModelBase, ObjectIdModelBase>(SearchViewType.Pools.getActualName(), SearchPool.class, QueryModelBase.class, ObjectIdModelBase.class);

        public static final RestResourceModelDef<SearchParityGroup, QueryModelBase, ObjectIdModelBase>
                ParityGroups = new RestResourceModelDef<SearchParityGroup, QueryModelBase, ObjectIdModelBase>(SearchViewType.ParityGroups.getActualName(), SearchParityGroup.class, QueryModelBase.class, ObjectIdModelBase.class);

        public static final RestResourceModelDef<SearchExternalParityGroup, QueryModelBase, ObjectIdModelBase>
                ExternalParityGroups = new RestResourceModelDef<SearchExternalParityGroup, QueryModelBase, ObjectIdModelBase>(SearchViewType.ExternalParityGroups.getActualName(), SearchExternalParityGroup.class, QueryModelBase.class, ObjectIdModelBase.class);

        /**
         * Registered under the actual name "host-groups-host-wwns-ldevs-luns-ports-wwns", not the
         * alias "host-wwn-paths", because getActualName() is the value passed.
         */
        public static final RestResourceModelDef<SearchHostWwnPath, QueryModelBase, ObjectIdModelBase>
                HostWwnPaths = new RestResourceModelDef<SearchHostWwnPath, QueryModelBase, ObjectIdModelBase>(SearchViewType.HostWwnPaths.getActualName(), SearchHostWwnPath.class, QueryModelBase.class, ObjectIdModelBase.class);

        /**
         * The model is SearchHostGroupHostIscsi, a joined model rather than SearchHostIscsi,
         * matching the view name that combines host groups, host iSCSI entries and iSCSI targets.
         */
        public static final RestResourceModelDef<SearchHostGroupHostIscsi, QueryModelBase, ObjectIdModelBase>
                HostGroupsHostIscsis = new RestResourceModelDef<SearchHostGroupHostIscsi, QueryModelBase, ObjectIdModelBase>(SearchViewType.HostGroupsHostIscsis.getActualName(), SearchHostGroupHostIscsi.class, QueryModelBase.class, ObjectIdModelBase.class);

        public static final RestResourceModelDef<SearchHostGroupHostWwn, QueryModelBase, ObjectIdModelBase>
                HostGroupsHostWwns = new RestResourceModelDef<SearchHostGroupHostWwn, QueryModelBase, ObjectIdModelBase>(SearchViewType.HostGroupsHostWwns.getActualName(), SearchHostGroupHostWwn.class, QueryModelBase.class, ObjectIdModelBase.class);

        /**
         * Uses the actual name "host-groups-ldevs-luns"; the alias "lun-paths" is not what this
         * definition receives.
         */
        public static final RestResourceModelDef<SearchLunPath, QueryModelBase, ObjectIdModelBase>
                LunPaths = new RestResourceModelDef<SearchLunPath, QueryModelBase, ObjectIdModelBase>(SearchViewType.LunPaths.getActualName(), SearchLunPath.class, QueryModelBase.class, ObjectIdModelBase.class);

        /**
         * Uses the long actual name "host-groups-host-iscsis-iscsis-ldevs-luns-ports", not the
         * alias "host-iscsi-paths".
         */
        public static final RestResourceModelDef<SearchHostIscsiPath, QueryModelBase, ObjectIdModelBase>
                HostIscsiPaths = new RestResourceModelDef<SearchHostIscsiPath, QueryModelBase, ObjectIdModelBase>(SearchViewType.HostIscsiPaths.getActualName(), SearchHostIscsiPath.class, QueryModelBase.class, ObjectIdModelBase.class);

        public static final RestResourceModelDef<SearchParityGroupLdev, QueryModelBase, ObjectIdModelBase>
                ParityGroupsLdevs = new RestResourceModelDef<SearchParityGroupLdev, QueryModelBase, ObjectIdModelBase>(SearchViewType.ParityGroupsLdevs.getActualName(), SearchParityGroupLdev.class, QueryModelBase.class, ObjectIdModelBase.class);

        /**
         * The model name follows the view name, parity groups joined with LDEVs and pools, as in
         * the other joined views.
         */
        public static final RestResourceModelDef<SearchParityGroupLdevPool, QueryModelBase, ObjectIdModelBase>
                ParityGroupsLdevsPools = new RestResourceModelDef<SearchParityGroupLdevPool, QueryModelBase, ObjectIdModelBase>(SearchViewType.ParityGroupsLdevsPools.getActualName(), SearchParityGroupLdevPool.class, QueryModelBase.class, ObjectIdModelBase.class);

    }

    /**
     * Holds resources for domains rather than views. Its field named Views is a resource
     * definition and differs from the nested holder class SearchResourceDef.Views.
     */
    public static class SearchDomains {

        /**
         * Named "views" through SearchDomainType.Views.getActualName(), and it uses
         * SearchRefreshStatus as its model, the same model as the refresh-statuses view.
         */
        public static final RestResourceModelDef<SearchRefreshStatus, QueryModelBase, ObjectIdModelBase>
                Views
                = new RestResourceModelDef<SearchRefreshStatus, QueryModelBase, ObjectIdModelBase>(SearchDomainType.Views.getActualName(), SearchRefreshStatus.class, QueryModelBase.class, ObjectIdModelBase.class);

    }

}
