/*
 * Wraps the current value of the process-wide ModifyInformationCounter in a
 * ConfigurationInformation result. It logs entry and exit of the call, with the exit logged even
 * when the counter read throws.
 */
package com.elbelio.hscs.focus.rip.rest.handler.configurationinformation.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.ConfigurationInformation;

public class ConfigurationInformationLogic {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ConfigurationInformationLogic.class);

    public ConfigurationInformation getConfTableVersion(Authentication auth) throws RestException {
        final String METHOD_NAME = "getConfTableVersion";
        logger.beginMethod(METHOD_NAME);
        try {
            // The counter may return a recently read value instead of reading the storage again.
            // Any RestException from that read propagates unchanged to the caller, and no result
            // is built.
            long modifyInformation = ModifyInformationCounter.getInstance().getModifyInformation(auth);
            ConfigurationInformation configurationInformation = new ConfigurationInformation();
            configurationInformation.setModifyInformation(modifyInformation);
            return configurationInformation;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
