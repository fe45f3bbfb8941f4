/*
 * Wraps the change-notification REST client calls (list, register, delete) made to a storage at a
 * given IP and port, and turns the storage's settings into response models. Each public call
 * builds a fresh RestChangeNotificationSettingClient, and on a RipException it passes the failure
 * and an HTTP-method identifier to errorHandling, which picks an HTTP status and message and
 * throws. removeAllPublisher reuses the delete path for each listed publisher and skips ones the
 * storage reports as not existing, so a partly cleaned list can be removed again.
 */
package com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.util;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.SvpUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.SubscriberReceiveEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.constant.RestChangeNotificationConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestChangeNotificationSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.objectid.RestChangeNotificationObjectIdModel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.RestChangeNotificationSettingClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.ChangeNotificationSetting;

import java.util.ArrayList;
import java.util.List;

public class SubscribeRestConnectionUtils {
    /**
     * These identifiers are only passed to errorHandling, where POST is the one value that changes
     * the chosen message and status.
     */
    private static final String CHANGE_NOTIFICATION_POST = "POST";
    private static final String CHANGE_NOTIFICATION_DELETE = "DELETE";
    private static final String CHANGE_NOTIFICATION_GET = "GET";

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SubscribeRestConnectionUtils.class);

    /**
     * Asks the storage for its change-notification settings and copies only the receiver ID, IP
     * and port of each entry into a new ChangeNotificationSetting; any other field of the result
     * stays unset. An empty collection from the storage gives an empty list.
     */
    public static List<ChangeNotificationSetting> getRestChangeNotificationSetting(Authentication auth,
        String ipAddress, Integer pfRestPort) throws RipException {

        /* get change notification setting information from the storage */
        try{
            RestChangeNotificationSettingClient changeNotificationClient = new RestChangeNotificationSettingClient();
            ResourceCollection<RestChangeNotificationSetting> responseList = changeNotificationClient
                    .getRestChangeNotificationSetting(ipAddress, pfRestPort, auth);
            List<RestChangeNotificationSetting> changeNotificationServerList = responseList
                    .getData();
            List<ChangeNotificationSetting> resultList= new ArrayList<ChangeNotificationSetting>();
            /* return the change notification setting information */
            for(RestChangeNotificationSetting changeNotificationServer : changeNotificationServerList) {
                ChangeNotificationSetting result = new ChangeNotificationSetting();
                result.setReceiverId(changeNotificationServer.getReceiverId());
                result.setReceiverIp(changeNotificationServer.getReceiverIp());
                result.setReceiverPort(changeNotificationServer.getReceiverPort());
                resultList.add(result);
            }
            return resultList;
        }
        catch(RipException e) {
            // errorHandling throws on every branch, either a RestException with a mapped status or
            // the original exception.
            errorHandling(CHANGE_NOTIFICATION_GET, e);
            throw e;
        }
    }

    /**
     * Registers a receiver on the storage: the receiver IP is chosen by SvpUtil.getRestIp from the
     * user-set REST IP and the SVP IP, traced, then placed into the body built by
     * SubscribeRegisterUtils.createPostRequestBody. A failure while computing that IP happens
     * before the try block and is not passed to errorHandling.
     */
    public static RestChangeNotificationSetting postRestChangeNotificationSetting(RipManagerContext rip,
        Authentication auth, String ipAddress,Integer pfRestPort) throws RipException {

        final String METHOD_NAME = "postRestChangeNotificationSetting";

        /* create a receiver IP */
        String restIp = SvpUtil
                .getRestIp(auth.getStorage().getRestUserSetIp(), auth.getStorage().getSvpIp());
        LogMsg msg = RipMessage.get()
                .TRACE_MAINTENANCE_INFO("The receiverIp is " + restIp);
        logger.put(METHOD_NAME, msg);

        try {
            /* Create publisher registration request body */
            RestChangeNotificationSetting requestBody = SubscribeRegisterUtils.createPostRequestBody(rip, restIp);

            /* set change notification setting information to the storage */
            RestChangeNotificationSettingClient changeNotificationClient = new RestChangeNotificationSettingClient();
            return changeNotificationClient
                    .postRestChangeNotificationSetting(ipAddress, pfRestPort, auth, requestBody);
        }
        catch(RipException e) {
            // Passing POST makes errorHandling choose the connection-from-storage message for
            // KART_00000 errors and status 400 for HTTP failures.
            errorHandling(CHANGE_NOTIFICATION_POST, e);
            throw e;
        }
    }

    /**
     * Deletes one setting; the publisher ID is sent as the receiver ID of the object-ID model,
     * which is what the storage uses to find the entry.
     */
    public static void deleteRestChangeNotificationSetting(Authentication auth,
        String ipAddress, Integer pfRestPort, String publisherId) throws RipException {

        /* store the publisher ID */
        try {
            RestChangeNotificationObjectIdModel objectIdModel = new RestChangeNotificationObjectIdModel();
            objectIdModel.setReceiverId(publisherId);

            /* delete change notification setting item from the storage */
            RestChangeNotificationSettingClient changeNotificationClient = new RestChangeNotificationSettingClient();
            changeNotificationClient
                    .deleteRestChangeNotificationSetting(ipAddress, pfRestPort, auth, objectIdModel);
        }
        catch(RipException e) {
            errorHandling(CHANGE_NOTIFICATION_DELETE, e);
            throw e;
        }
    }

    /**
     * Deletes the listed publishers in order and stops at the first error that is not a not-exist
     * report, leaving later entries in place.
     */
    public static void removeAllPublisher(Authentication auth, String ipAddress, Integer pfRestPort,
        List<SubscriberReceiveEntity> subscriberReceiveList) throws RipException {

        /* remove all publishers */
        for (SubscriberReceiveEntity subscriberReceive : subscriberReceiveList) {
            try {
                deleteRestChangeNotificationSetting(auth, ipAddress, pfRestPort, subscriberReceive.getPublisherId());
            }
            catch (RestCipherProxyException exception) {
                if (!isNotExistError(exception)) {
                    throw exception;
                }
            }
        }
    }

    /**
     * Maps a failed call to an HTTP status, always keeping the original as the cause: proxy errors
     * with a KART_00000 message ID become 500, other proxy errors are rethrown as is, HTTP errors
     * become 400 for POST and 500 otherwise, and anything else becomes 500. For example, a
     * RipHttpException from the POST call becomes 400 with the connection-failed-or-RMI-version
     * message.
     */
    private static void errorHandling(String identifier, RipException ripException) throws RipException{

        /* error handling */
        String messageId = ripException.getMsg().getMsgDef().getMessageID();

        /* When a RestCipherProxyException is thrown */
        if (ripException instanceof RestCipherProxyException) {
            // For proxy errors the storage's REST error message ID replaces the local one, since
            // the storage's code decides the branch.
            messageId = ((RestCipherProxyException) ripException).getRestError().getMessageId();

            /* When a common part code is KART_00000 */
            if(messageId.startsWith(RestChangeNotificationConstants.KART_00000)){
                LogMsg msg;
                /* Open-API publisherRegister error */
                if(CHANGE_NOTIFICATION_POST.equals(identifier)){
                    msg = RipMessage.get().REST_PUBLISHER_CONNECTION_FROM_STORAGE_FAILED();
                    throw new RestException(500, msg, ripException);
                }

                /* Other Open-API errors */
                msg = RipMessage.get().REST_PUBLISHER_PROCESS_FAILED();
                throw new RestException(500, msg, ripException);
            }
            /* When a common part code is other than KART_00000 */
            else{
                throw ripException;
            }
        }
        else if (ripException instanceof RipHttpException) {
            LogMsg msg;
            /* Open-API publisherRegister error */
            if(CHANGE_NOTIFICATION_POST.equals(identifier)){
                msg = RipMessage.get().REST_PUBLISHER_CONNECTION_FAILED_OR_RMI_VERSION_ERROR();
                throw new RestException(400, msg, ripException);
            }

            /* Other Open-API errors */
            msg = RipMessage.get().REST_PUBLISHER_CONNECTION_FAILED();
            throw new RestException(500, msg, ripException);
        }
        /* Other than the above errors  */
        else{
            LogMsg msg = RipMessage.get().REST_PUBLISHER_PROCESS_FAILED();
            throw new RestException(500, msg, ripException);
        }
    }
    /**
     * Returns true when the storage's message ID contains the ID of the publisher-notice-not-exist
     * message, so an ID that carries it with a prefix or suffix also matches.
     */
    public static boolean isNotExistError(RestCipherProxyException exception)
        throws RipException {

        String messageId = exception.getRestError().getMessageId();
        String errorId = RipMessage.get()
                .REST_PUBLISHER_NOTICE_IS_NOT_EXIST().getMsgDef().getMessageID();
        if (messageId.contains(errorId)) {
            return true;
        }
        return false;
    }
}
