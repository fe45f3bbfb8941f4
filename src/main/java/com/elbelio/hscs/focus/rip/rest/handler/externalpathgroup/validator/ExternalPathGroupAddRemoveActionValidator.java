/*
 * Checks the request body for adding or removing an external path, which names either a WWN or an
 * iSCSI target. A non-empty WWN forbids both iSCSI fields. Otherwise the iSCSI IP address and name
 * are both required, the storage series must support iSCSI, and the IP address must pass the iSCSI
 * check. This validate replaces the parent's without calling it, so the parent's GET query checks
 * do not run here.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.logic.AddDeleteExternalPathTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.validator.ExternalIscsiValidatorUtils;

import java.net.HttpURLConnection;

import org.apache.commons.lang3.StringUtils;

/**
 * Validator for adding and removing external paths
 *
 */
public class ExternalPathGroupAddRemoveActionValidator extends ExternalPathGroupValidator {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger( ExternalPathGroupAddRemoveActionValidator.class );

    @Override
    public void validate(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validate";
        logger.beginMethod( METHOD_NAME );

        StorageEntity storage = info.getRestQuery().getStorage();
        // The cast assumes the query's template is an AddDeleteExternalPathTemplate; any other
        // type throws ClassCastException.
        AddDeleteExternalPathTemplate template = (AddDeleteExternalPathTemplate) info.getRestQuery().getTemplate();

        // isNotEmpty treats an empty string like null, so an empty WWN takes the iSCSI branch.
        if ( StringUtils.isNotEmpty( template.getExternalWwn() ) ) {
            ValidatorUtil.validateBodyForbidden( info.getRestQuery().getContext(), template.getIscsiIpAddress() );
            ValidatorUtil.validateBodyForbidden( info.getRestQuery().getContext(), template.getIscsiName() );
        } else {
            // Both iSCSI fields are checked even when the storage series is later rejected, so a
            // missing field is reported first.
            ValidatorUtil.validateBodyMandatory( info.getRestQuery().getContext(), template.getIscsiIpAddress() );
            ValidatorUtil.validateBodyMandatory( info.getRestQuery().getContext(), template.getIscsiName() );

            // Rejects iSCSI parameters on storage series that do not support them
            if ( ExternalIscsiValidatorUtils.isUnsupportedStorage( storage.getModel().getSeries() ) ) {
                // Unsupported parameter on this storage model
                LogMsg msg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE( "iscsiIpAddress", storage.getDevId() );
                // An unsupported series is reported with HTTP 404 rather than as a body validation
                // error.
                throw new RestException( HttpURLConnection.HTTP_NOT_FOUND, msg );
            }

            // Rejects unsupported IP addresses
            if ( ExternalIscsiValidatorUtils.isUnsupportedIpAddress( template.getIscsiIpAddress() ) ) {
                LogMsg bodyInputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER( "iscsiIpAddress",
                    template.getIscsiIpAddress() );
                // The invalid-character detail is rendered for the request context and wrapped in
                // a body error before being thrown.
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL( ErrorUtil.getMessage( bodyInputMsg,
                    info.getRestQuery().getContext() ) );
                throw new ValidationException( msg );
            }
        }

        // Reached only when no check threw, so failed validations do not log the method end.
        logger.endMethod( METHOD_NAME );
    }
}
