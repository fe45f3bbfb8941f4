package com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.SubscriberReceiveEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestChangeNotificationSetting;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.logic.base.SubscribeRegisterBase;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.util.SubscribeRegisterDbUtils;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.util.SubscribeRegisterUtils;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.util.SubscribeRestConnectionUtils;
import com.elbelio.hscs.focus.rip.rest.model.v1.ChangeNotificationSetting;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * SubscribeRegisterForSvp.java is the process used internally by SubscribeRegisterFactory.
 * It is used for storage device types with an SVP.
 * It will inherit SubscribeRegisterBase object.
 * After checking the REST version, retrieves the setting information of the PublisherID
 * on the SVP specified in the storage information,
 * and registers the Publisher in the SVP server.
 * 
 *
 */
public class SubscribeRegisterForSvp extends SubscribeRegisterBase {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SubscribeRegisterForSvp.class);

    /**
     * Constructor. Instances are generated only in SubscribeRegisterFactory.
     * @param rip RipManagerContext
     * @param auth Authentication
     */
    public SubscribeRegisterForSvp(RipManagerContext rip, Authentication auth) {
        // The SVP variant keeps no per-CTL state; every call goes to the single SVP IP address
        // from the storage information.
        super(rip, auth);
    }


    /**
     * Method to get PublisherID information registered in REST_CHANGE_NOTIFICATION_SETTING.
     * @param pfRestPort PF REST Port number
     * @return Setting information of RestChangeNotificationSetting List of PublisherID response
     * @throws RipException RIP Exception
     */
    @Override
    protected List<ChangeNotificationSetting> getPublisherRestConnection(Integer pfRestPort) throws RipException {
        final String METHOD_NAME = "getPublisherRestConnection";
        logger.beginMethod(METHOD_NAME);
        List<ChangeNotificationSetting> resultList = new ArrayList<ChangeNotificationSetting>();
        try {
            // The version check runs before any SVP request, so a failed check stops the read
            // before the SVP is contacted.
            SubscribeRegisterUtils.checkRestVersion(auth.getStorage(), pfRestPort);
            // The returned settings are not tagged with a CTL, unlike the Gum variant.
            resultList = SubscribeRestConnectionUtils.getRestChangeNotificationSetting(auth, auth.getStorage().getSvpIp(), pfRestPort);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        return resultList;
    }

    /**
     * Registers information in the Subscribe Server.
     * @param pfRestPort PF REST Port number
     * @return SubscriberReceiveEntity List of SubscribeReceive table registered in DB
     * @throws RipException RIP Exception
     */
    @Override
    protected List<SubscriberReceiveEntity> addPublisherRestConnection(Integer pfRestPort) throws RipException {
        final String METHOD_NAME = "addPublisherRestConnection";
        logger.beginMethod(METHOD_NAME);
        List<SubscriberReceiveEntity> resultList = new ArrayList<SubscriberReceiveEntity>();
        try {
            // The version check comes first, so an unsupported version throws before any
            // registration is posted.
            SubscribeRegisterUtils.checkRestVersion(auth.getStorage(), pfRestPort);
            final RestChangeNotificationSetting response =
                SubscribeRestConnectionUtils.postRestChangeNotificationSetting(rip, auth, auth.getStorage().getSvpIp(), pfRestPort);
            final SubscriberReceiveEntity result =
                SubscribeRegisterDbUtils.createSubscriberReceiveEntity(auth.getStorage().getUk(), response.getReceiverId(), pfRestPort, null);
            resultList.add(result);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        return resultList;
    }

    /**
     * Removes the given registrations from the Subscribe Server again.
     * Failures are only logged.
     * @param pfRestPort PF REST Port number
     * @param subscriberReceiveList List of SubscribeReceive object
     */
    @Override
    protected void rollbackAddPublisherRestConnection(Integer pfRestPort, List<SubscriberReceiveEntity> subscriberReceiveList) {
        final String METHOD_NAME = "rollbackAddPublisherRestConnection";
        // Unlike the other methods, rollback does no begin or end method logging and no version
        // check.
        try {
            // Logic to remove the place where it was successfully registered.
            SubscribeRestConnectionUtils.removeAllPublisher(auth, auth.getStorage().getSvpIp(), pfRestPort, subscriberReceiveList);
        } catch (RipException ex) {
            // Rollback errors are only logged, so the exception that triggered the rollback stays
            // the one the caller sees.
            final String stackTrace = ExceptionUtils.getStackTrace(ex);
            final LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, traceMsg);
        }
    }

    /**
     * Delete the information registered in the Subscribe Server.
     * @param pfRestPort PF REST Port number
     * @param publisherId PublisherID
     * @throws RipException RIP Exception
     */
    @Override
    protected void removePublisherRestConnection(Integer pfRestPort, String publisherId) throws RipException {
        final String METHOD_NAME = "removePublisherRestConnection";
        logger.beginMethod(METHOD_NAME);
        try {
            // The version check also guards removal, so with an unsupported version nothing is
            // deleted.
            SubscribeRegisterUtils.checkRestVersion(auth.getStorage(), pfRestPort);
            if (publisherId != null) {
                SubscribeRestConnectionUtils.deleteRestChangeNotificationSetting(auth, auth.getStorage().getSvpIp(), pfRestPort, publisherId);
            } else {
                List<SubscriberReceiveEntity> subscriberReceiveList =
                        SubscribeRegisterDbUtils.getSubscriberReceiveEntity(rip.getDbCtrl(),
                        auth.getStorage().getUk());
                // With a null publisherId, every registration stored in the DB for this storage's
                // UK is removed from the SVP in one call.
                SubscribeRestConnectionUtils.removeAllPublisher(auth, auth.getStorage().getSvpIp(), pfRestPort, subscriberReceiveList);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
