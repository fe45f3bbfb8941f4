/*
 * Builds the updater for a task by reflection. The task's resource type is mapped to a class
 * through FetchUpdateResourceMapper, whose public (FetchUpdateTask, SearchRipManagerContext)
 * constructor is then invoked. A missing mapping, a missing constructor or a failed construction
 * each ends in a throw of Assert.fail's result. The last two also log the stack trace first.
 */
package com.elbelio.hscs.focus.rip.search.updater;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * FetchUpdaterを作成するファクトリークラス。
 */
public class FetchUpdaterFactory {
    /**
     * ログ出力用
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(FetchUpdaterFactory.class);

    /**
     * FetchUpdaterを作成するメソッド
     * @param task タスク
     * @param context Context
     * @return AbstractFetchUpdater
     */
    static AbstractFetchUpdater create(FetchUpdateTask task, SearchRipManagerContext context) {
        final String METHOD_NAME = "create";

        Class<? extends AbstractFetchUpdater> updaterClass
            = FetchUpdateResourceMapper.getFetchUpdater(task.getResourceType());

        if (updaterClass == null) {
            throw Assert.fail("ResourceMapping is not defined. resourceType:" + task.getResourceType());
        }

        Constructor<? extends AbstractFetchUpdater> constructor = null;

        @SuppressWarnings("rawtypes")
        Class<?>[] types = new Class[] {FetchUpdateTask.class, SearchRipManagerContext.class};

        try {
            // getConstructor finds only a public constructor with exactly these two parameter
            // types, in this order.
            constructor =  updaterClass.getConstructor(types);
        } catch (NoSuchMethodException | SecurityException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg message = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, message);
            throw Assert.fail("Constructor does not exist for the class " + updaterClass.toString());
        }

        try {
            // An exception thrown inside the updater's constructor arrives wrapped in
            // InvocationTargetException, and its stack trace is logged before the failure is
            // thrown.
            return constructor.newInstance(task, context);
        } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg message = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, message);
            throw Assert.fail("newInstance failed." + updaterClass.toString());
        }

    }
}
