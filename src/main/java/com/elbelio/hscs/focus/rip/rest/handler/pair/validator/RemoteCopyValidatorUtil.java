package com.elbelio.hscs.focus.rip.rest.handler.pair.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationException;

/**
 * The RemoteCopyValidatorUtil is utility class for validator of remote copy
 * pairs.
 *
 */
public final class RemoteCopyValidatorUtil {
    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(RemoteCopyValidatorUtil.class);

    /**
     * RemoteCopyValidationUtil is utility class only for remote copy pair
     * operation of REST API module.
     */
    private RemoteCopyValidatorUtil() {
        // do nothing.
    }

    /**
     * @param ctgId
     *            CTG IDが、<br>
     *            検証の結果、セットされた。<br>
     * @param replicationType
     *            ペア複製の種別情報。
     * @param local
     *            ストレジモデルの情報。
     * @throws RestException
     *             ValidationException
     */
    public static void validateConsistencyGroupId(int ctgId, int replicationType,
            StorageSeries local) throws RestException {
        ArchitectureAnalyzer an = ArchitectureAnalyzer.getInstance();

        // Before R900 every replication type is capped at 255; from R900 on, replication type 3 is
        // not checked here at all.
        if (an.compareReleaseDate(local, StorageSeries.R900) < 0) {
            validateConsistencyGroupId(ctgId, 255);
        } else {
            // replication type 3 has no upper limit checked here
            if (replicationType != 3) {
                validateConsistencyGroupId(ctgId, 255);
            }
        }
    }

    /**
     * Fails when ctgId exceeds limit; the limit itself is allowed, for example 255 passes and 256
     * fails. No lower bound is checked.
     */
    private static void validateConsistencyGroupId(int ctgId, int limit)
            throws RestException {

        if (ctgId > limit) {
            final String methodName = "validateConsistencyGroupId";
            LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("consistencyGroupId", ctgId, limit);
            LOGGER.put(methodName, msg);

            throw new ValidationException(msg);
        }
    }
}
