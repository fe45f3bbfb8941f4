/*
 * Holds the shared RefreshCommonData, from which table updater subclasses reach the database
 * accessor and the refresh state.
 */
package com.elbelio.hscs.focus.rip.search.refresh.base.refresh;

import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

public class BaseTableUpdater {

    protected RefreshCommonData refreshCommonData;

    public BaseTableUpdater(RefreshCommonData refreshCommonData) {
        this.refreshCommonData = refreshCommonData;
    }



}
