/*
 * Creates a logger for a class; CommonLoggerFactory proxies call it lazily.
 */
package com.elbelio.hscs.focus.core.fw.logger;

public interface ICommonLoggerFactory {
    public ICommonLogger generateLogger(Class<?> clazz);
}
