/*
 * Runs as a multi-stage database adjuster step. It gathers the WWN and iSCSI keys chosen by the
 * two cleanup classes and reports them to the inherited merger notifier as entities that no longer
 * exist.
 */
package com.elbelio.hscs.focus.rip.search.rearrange;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.merger.MultiStageDatabaseAdjuster;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;

import java.util.List;

public class RearrangeDatabaseAdjuster extends MultiStageDatabaseAdjuster {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RearrangeDatabaseAdjuster.class);

    private SearchRipManagerContext srip;

    public RearrangeDatabaseAdjuster(SearchRipManagerContext srip) {
        this.srip = srip;
    }

    @Override
    public void adjust() throws RipException {

        final String METHOD_NAME = "adjust";
        logger.beginMethod(METHOD_NAME);
        try {

            // Both queries finish before anything is notified, so if either one throws, neither
            // type gets a notification.
            List<Long> wwnDeleteUkList = CleanupWwnRelation.getCleanupWwnEntityUkList(srip);
            List<Long> iscsiDeleteUkList = CleanupIscsiRelation.getCleanupIscsiEntityUkList(srip);

            // 存在しないエンティティを通知する
            mergerNotifier.notifyNonExistence(WwnEntity.class, wwnDeleteUkList);
            mergerNotifier.notifyNonExistence(IscsiEntity.class, iscsiDeleteUkList);

        } finally {
            // Ending in finally keeps the begin and end log entries paired even when a query
            // throws.
            logger.endMethod(METHOD_NAME);
        }
    }
}
