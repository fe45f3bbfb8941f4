/*
 * Hands out ICommonLogger proxies that can be obtained before any factory exists. The static
 * factory set by init is shared by all proxies. On each call a proxy asks the current factory for
 * a real logger, keeps the first one it gets, and forwards the call to it. Calls made while no
 * factory is set are silently dropped.
 */
package com.elbelio.hscs.focus.core.fw.logger;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;

public class CommonLoggerFactory {
    /**
     * Stays null until init is called; proxies created earlier pick up the factory on their next
     * call.
     */
    private static ICommonLoggerFactory factory = null;

    public static void init(ICommonLoggerFactory fact){
        factory = fact;
    }

    public static ICommonLogger getLogger(final Class<?> clazz) {
        // ファクトリが設定されるまでロガーの生成を遅延する
        ICommonLogger logger = new ICommonLogger() {

            private ICommonLogger logger;
            // Creates the delegate at most once per proxy; a later init with another factory does
            // not replace a delegate that already exists.
            private boolean init(){
                if(logger == null && factory != null){
                    logger = factory.generateLogger(clazz);
                }
                return logger != null;
            }

            @Override
            public void beginMethod(String method, Object... args) {
                // Every method follows this pattern: without a delegate the call is a no-op.
                if(init()){
                    logger.beginMethod(method, args);
                }
            }

            @Override
            public void debugFormat(String pattern, Object... args) {
                if(init()){
                    logger.debugFormat(pattern, args);
                }
            }

            @Override
            public void endMethod(String method) {
                if(init()){
                    logger.endMethod(method);
                }
            }

            @Override
            public void put(String method, LogMsg msg) {
                if(init()){
                    logger.put(method, msg);
                }
            }

            @Override
            public void putTrace(String method, LogMsg msg) {
                if(init()){
                    logger.putTrace(method, msg);
                }
            }

            @Override
            public void endMethod(String pattern, Object... args) {
                if(init()){
                    logger.endMethod(pattern, args);
                }
            }

            @Override
            public void beginHandlerMethod(String method, Object... args) {
                if(init()){
                    logger.beginHandlerMethod(method, args);
                }
            }
        };

        return logger;
    }
}
