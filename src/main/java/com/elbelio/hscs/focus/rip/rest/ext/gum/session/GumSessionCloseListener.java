/*
 * Reacts to storage events by logging out every stored REST authentication when a GUM event
 * arrives. perform ignores other event types and passes the event's old and new GumInfo to
 * executeLogout. executeLogout walks RestUserController's nested authentication maps. For each
 * RestAuthentication it takes the session held for the old GUM's IP and logs out using the new
 * GumInfo. Failures are only traced, so perform does not throw them.
 */
package com.elbelio.hscs.focus.rip.rest.ext.gum.session;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.IStorageEventListener;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.listener.GumEvent;
import com.elbelio.hscs.focus.rip.dmn.listener.StorageEventContent;
import com.elbelio.hscs.focus.rip.dmn.usr.GumDkcSessionInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.GumInfo;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserController;

import java.util.Collection;
import java.util.Map;

public class GumSessionCloseListener implements IStorageEventListener {

    private static ICommonLogger logger =
            CommonLoggerFactory.getLogger(GumSessionCloseListener.class);

    @Override
    public void perform(StorageEventContent eventContent)
            throws RipException {

        final String METHOD_NAME = "perform";
        logger.beginMethod(METHOD_NAME);

        // Other event types get only the begin and end log entries.
        if (eventContent instanceof GumEvent) {

            GumInfo oldGumInfo = ((GumEvent) eventContent).getOldGumInfo();
            GumInfo newGumInfo = ((GumEvent) eventContent).getNewGumInfo();

            try {
                // executeLogout has no per-item catch, so the first failure skips logout for all
                // remaining authentications.
                executeLogout(oldGumInfo, newGumInfo);
            } catch (RipException e) {
                // A RipException carries its own log message, which is traced as is.
                logger.putTrace(METHOD_NAME, e.getMsg());
            } catch (Throwable e) {
                // Any other failure, including Errors, is wrapped in a maintenance warning and
                // traced rather than rethrown.
                logger.putTrace(METHOD_NAME,
                        RipMessage.get().TRACE_MAINTENANCE_WARN(e.getMessage()));
            }
        }

        logger.endMethod(METHOD_NAME);

    }


    private void executeLogout(
            GumInfo oldGumInfo, GumInfo newGumInfo)
            throws RestRetryException, JsonInvocationException {

        final String METHOD_NAME = "executeLogout";

        // Each outer value is an inner map keyed by string, and the loops below visit every
        // authentication in every inner map.
        Collection<Map<String, RestAuthentication>> restAuthenticationMapCollection =
                RestUserController.getInstance().getRestAuthCtrl().getRestAuth().values();

        for (Map<String, RestAuthentication> restAuthenticationMap : restAuthenticationMapCollection) {
            Collection<RestAuthentication> restAuthentications = restAuthenticationMap.values();
            for (RestAuthentication restAuthentication : restAuthentications) {
                // get old SessionId
                GumDkcSessionInfo session = restAuthentication.getAuth().getGumDkcSessionInfo(oldGumInfo.getGumIp());

                // execute logout
                RestUserController.getInstance().logout(restAuthentication, newGumInfo, session);
            }
        }
    }

}
