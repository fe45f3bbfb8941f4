/*
 * Hands out loggers whose real logger is resolved lazily from one shared static factory. getLogger
 * returns a proxy at once, and every proxy call first runs init(), which asks the factory for a
 * delegate on first use. Until init(ICnLoggerFactory) has stored a factory, calls are silently
 * dropped, so getLogger can be called before that setup without failing.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;

/**
 * ログインスタンスを生成するファクトリを提供するクラスです。 <br>
 *
 */
public class CnLoggerFactory {

    /**
     * ロガーファクトリ
     */
    private static ICnLoggerFactory factory;

    /**
     * 指定された {@link ICnLoggerFactory} の実装を使用するよう、ロガーファクトリを 設定します。
     *
     * @param factory
     *            引数で設定する {@link ICnLoggerFactory} 実装
     */
    public static void init(ICnLoggerFactory factory) {
        // Replacing the factory later affects only proxies that have not yet created their
        // delegate; those already created keep the one they got.
        CnLoggerFactory.factory = factory;
    }

    /**
     * 指定されたクラス用の {@link ICnLogger} を生成して返します。 <br>
     * <li>ロガーの生成は初回の出力処理時に実施します。</li> <li>ロガーが設定されていない場合、出力処理は無視されます。</li>
     *
     * @param clazz
     *            {@code ICnLogger} 生成時のクラス
     * @return 生成したロガーのインスタンス
     */
    public static ICnLogger getLogger(final Class<?> clazz) {

        return new ICnLogger() {

            // Delegate cached per proxy; it stays null while no factory is set, so the lookup is
            // retried on each call.
            private ICnLogger logger;

            // Returns true only when a delegate exists; if generateLogger returns null, the call
            // is skipped and the lookup is tried again next time.
            private boolean init() {
                // ロガーが未生成かつファクトリが設定されている場合、ロガー生成
                if (logger == null && factory != null) {
                    logger = factory.generateLogger(clazz);
                }

                // ロガーの生成状態を返す。
                return logger != null;
            }

            public void beginMethod(String methodName,
                    Object... methodArguments) {
                // Each forwarding method uses this same guard, so output depends on whether the
                // factory has been set at call time.
                if (init()) {
                    logger.beginMethod(methodName, methodArguments);
                }
            }

            public void debugFormat(String message, Object... objects) {
                if (init()) {
                    logger.debugFormat(message, objects);
                }
            }

            public void endMethod(String methodName) {
                if (init()) {
                    logger.endMethod(methodName);
                }
            }

            public void put(String methodName, LogMsg msg) {
                if (init()) {
                    logger.put(methodName, msg);
                }
            }

            public void putTrace(String methodName, LogMsg msg) {
                if (init()) {
                    logger.putTrace(methodName, msg);
                }
            }

            @Override
            public void endMethod(String methodName, Object... methodArguments) {
                if (init()) {
                    logger.endMethod(methodName, methodArguments);
                }
            }

            @Override
            public void beginHandlerMethod(String methodName, Object... methodArguments) {
                if (init()) {
                    logger.beginHandlerMethod(methodName, methodArguments);
                }
            }
        };
    }
}
