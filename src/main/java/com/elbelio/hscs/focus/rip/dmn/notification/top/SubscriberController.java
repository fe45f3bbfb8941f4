/*
 * Singleton that starts and stops the change notification Subscriber. init points CnLoggerFactory
 * at Subscriber.log, builds a Subscriber from the context and starts it. Database, I/O, security
 * and timeout failures from starting are wrapped in a RipException carrying the common
 * unexpected-error message. close stops the subscriber if init created one and ignores an
 * IOException from stopping. getSubscriber returns null before init.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.top;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.base.NotificationLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.subscribe.Subscriber;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.TimeoutException;

public final class SubscriberController implements AutoCloseable {

    /**
     * Created eagerly at class load; the private constructor below keeps it the only instance.
     */
    private static SubscriberController instance = new SubscriberController();

    private SubscriberController() {}

    private Subscriber subscriber;

    private ICnLogger logger;

    /**
     * Get SubscriberController object
     *
     * @return return SubscriberController object
     */
    public static SubscriberController getInstance() {
        return instance;
    }

    /**
     * Initialize Subscriber
     *
     * @param context Context
     */
    public void init(RipManagerContext context) throws RipException {
        final String METHOD_NAME = "init";

        String logFileName = "Subscriber.log";
        CnLoggerFactory.init(new NotificationLoggerFactory(logFileName));
        this.logger = CnLoggerFactory.getLogger(getClass());

        LogMsg msg = RipMessage.get().TRACE_INIT("Subscriber");
        logger.put(METHOD_NAME, msg);

        // The Subscriber is stored before start, so after a failed start getSubscriber still
        // returns it and close still calls stop on it.
        this.subscriber = new Subscriber(context);
        try {
            subscriber.start();
        } catch (DbException | IOException | GeneralSecurityException | TimeoutException e) {
            // The original exception is kept as the cause, and the completion trace is not logged
            // on this path.
            throw new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), e);
        }
        msg = RipMessage.get().TRACE_INIT_COMPLETED("Subscriber");
        logger.put(METHOD_NAME, msg);
    }

    /**
     * Stop the subscriber
     */
    @Override
    public void close() {
        if (subscriber != null) {
            try {
                subscriber.stop();
            } catch (IOException e) {
            }
        }
    }

    public Subscriber getSubscriber() {
        return this.subscriber;
    }
}
