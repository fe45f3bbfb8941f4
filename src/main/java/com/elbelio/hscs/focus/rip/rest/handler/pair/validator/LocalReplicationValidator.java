/*
 * Checks local replication list requests. An inverted primary-LDEV range is rejected with 400
 * first, and only then must the storage support the API. logPut sends base-class messages to this
 * class's logger under "validate".
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.query.v1.LocalReplicationQueryModel;

/**
 * local replication resource validator
 *
 */
public class LocalReplicationValidator extends ReplicationValidator {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LocalReplicationValidator.class);

    @Override
    public void validate(ValidationInfo info) throws RipException {

        QueryModelBase queryBase = info.getRestQuery().getQueryModel();

        if (queryBase != null) {

            if (queryBase instanceof LocalReplicationQueryModel) {
                LocalReplicationQueryModel queryModel = (LocalReplicationQueryModel) queryBase;
                // If either bound is null, no range check runs.
                validateRange(queryModel.getStartPvolLdevId(), queryModel.getEndPvolLdevId());
            }
        }

        validateApiSupported(info.getRestQuery());
    }

    @Override
    protected void logPut(LogMsg msg) {
        final String METHOD_NAME = "validate";
        logger.put(METHOD_NAME, msg);
    }
}
