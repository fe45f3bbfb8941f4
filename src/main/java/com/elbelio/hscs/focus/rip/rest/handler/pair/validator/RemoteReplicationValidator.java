/*
 * Checks remote replication list requests in three steps: an inverted LDEV ID range gives 400,
 * then the HM850XS check from ValidationUtil runs, then the shared API-support check. The first
 * failure stops the rest, and base-class messages are logged here under "validate".
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.query.v1.RemoteReplicationQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ValidationUtil;

/**
 * remote replication resource validator
 * 
 */
public class RemoteReplicationValidator extends ReplicationValidator {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemoteReplicationValidator.class);

    @Override
    public void validate(ValidationInfo info) throws RipException {

        QueryModelBase queryBase = info.getRestQuery().getQueryModel();

        if (queryBase != null) {

            if (queryBase instanceof RemoteReplicationQueryModel) {
                RemoteReplicationQueryModel queryModel = (RemoteReplicationQueryModel) queryBase;
                // A start greater than the end, for example 10 to 2, fails, and an absent bound
                // skips the check.
                validateRange(queryModel.getStartLdevId(), queryModel.getEndLdevId());
            }
        }

        ValidationUtil.validateIsNotHM850XS(info.getRestQuery());
        
        validateApiSupported(info.getRestQuery());
    }

    @Override
    protected void logPut(LogMsg msg) {
        final String METHOD_NAME = "validate";
        logger.put(METHOD_NAME, msg);
    }
}
