/*
 * Supplies the migration action with its pair description: the request is parsed into a LocalPair
 * and passed through PairConstUtil initialization, while building the job is left to
 * MigrationAction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestActionModelDef;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;

public class LocalCopyPairMigrationAction extends MigrationAction {

    public LocalCopyPairMigrationAction(RestActionModelDef<?, ?, ?> def, RipManagerContext rip, String resourceType) {
        super(def, rip, resourceType);
    }

    /* (non-Javadoc)
     * @see com.elbelio.hscs.focus.rip.rest.handler.pair.MigrationAction#queryToLocalPair(com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery)
     */
    @Override
    protected LocalPair queryToLocalPair(RestQuery query) {
        LocalPair pair = PairConstUtil.analyzeInputInfoLocalPair(query);
        // The return value of initDataLocalPair is discarded here, so only changes made to the
        // passed object itself reach the migration job.
        PairConstUtil.initDataLocalPair(pair);
        return pair;
    }
}
