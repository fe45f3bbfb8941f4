/*
 * Declares the REST actions for search views: a single "refresh" action binding RefreshTemplate,
 * QueryModelBase and ObjectIdModelBase.
 */
package com.elbelio.hscs.focus.rip.search.def;

import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.rest.def.RestActionModelDef;
import com.elbelio.hscs.focus.rip.search.handler.view.RefreshTemplate;

public class SearchActionDef {

    public static class ViewObjectActions {
        /**
         * The types are given twice, as generics and as Class objects, because generics are erased
         * and the definition needs them at runtime.
         */
        public static final RestActionModelDef<RefreshTemplate, QueryModelBase, ObjectIdModelBase>
                Refesh = new RestActionModelDef<RefreshTemplate, QueryModelBase, ObjectIdModelBase>("refresh", RefreshTemplate.class, QueryModelBase.class, ObjectIdModelBase.class);
        
    }

}
