/*
 * Validates the query string of GET requests on external path groups, while other HTTP methods
 * pass unchecked. A query model with both externalParityGroupId and ldevId set is rejected, and so
 * is an externalParityGroupId that ExternalParityGroupValidatorUtil does not accept. Each
 * rejection is logged and then thrown as HTTP 400.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.validator.ExternalParityGroupValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.query.v1.ExternalPathGroupQueryModel;

import java.net.HttpURLConnection;

/**
 *
 * External Path Group Validator
 */
public class ExternalPathGroupValidator implements IRestValidator {

    /** Trace logger. */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger( ExternalPathGroupValidator.class );

    private static final String HTTP_METHOD_GET = "GET";

    @Override
    public void validate(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validate";
        logger.beginMethod( METHOD_NAME );
        // The method name is compared ignoring case, so "get" and "GET" both trigger the checks.
        if ( HTTP_METHOD_GET.equalsIgnoreCase( info.getRestQuery().getContext().getHttpMethod() ) ) {
            ExternalPathGroupQueryModel queryModel = (ExternalPathGroupQueryModel) info.getRestQuery().getQueryModel();
            // Without a query model there are no parameters to check, and the request passes.
            if ( queryModel != null ) {
                String externalParityGroupId = queryModel.getExternalParityGroupId();
                Integer ldevId = queryModel.getLdevId();
                // Either parameter alone is allowed; only the pair together is an invalid
                // combination.
                if ( externalParityGroupId != null && ldevId != null ) {
                    LogMsg inputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                    LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage( inputMsg, info.getRestQuery().getContext() ) );
                    logger.put( METHOD_NAME, msg );
                    throw new RestException( HttpURLConnection.HTTP_BAD_REQUEST, msg );
                }
                // This check also runs when externalParityGroupId is null, as with an ldevId-only
                // query, so the util decides whether null is accepted.
                if ( !ExternalParityGroupValidatorUtil.validateExternalParityGroupInput( externalParityGroupId ) ) {
                    LogMsg externalParityGroupMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(
                        "externalParityGroupId", externalParityGroupId );
                    LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage( externalParityGroupMsg, info.getRestQuery().getContext() ) );
                    logger.put( METHOD_NAME, msg );
                    throw new RestException( HttpURLConnection.HTTP_BAD_REQUEST, msg );
                }
            }
        }
        // Not reached when a check throws.
        logger.endMethod( METHOD_NAME );
    }
}
