/*
 * Plugs SnLogger into RipLoggerFactory. init must run first: it opens SnLogger's shared log files,
 * then registers the single instance, which the private constructor allows no one else to create.
 * Class loggers choose their target on each call, while user loggers write to their own tagged
 * logger.
 */
package com.elbelio.hscs.focus.rip.rest.base.logger;

import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.logger.IRipLoggerFactory;
import com.elbelio.hscs.focus.rip.fw.logger.RipLoggerFactory;

public class RipLoggerFactoryImpl implements IRipLoggerFactory {
    /**
     * ロガーを初期化する.
     */
    public static void init() {
        SnLogger.init();
        RipLoggerFactory.init(new RipLoggerFactoryImpl());
    }

    private RipLoggerFactoryImpl() {
    }

    @Override
    public ICommonLogger generateLogger(Class<?> clazz) {
        return new SnLogger(clazz);
    }

    @Override
    public ICommonLogger generateLogger(String userId, long sessionId) {
        return new SnLogger(userId, sessionId);
    }
}
