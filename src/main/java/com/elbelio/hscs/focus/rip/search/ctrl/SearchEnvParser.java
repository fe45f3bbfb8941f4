/*
 * Builds a SearchEnv by reading each search and view setting through PropertyUtil and then copying
 * every value into the new object through its setter. Each numeric read passes two bounds, the
 * property name and a default; the boolean reads, the one string read and the time read take only
 * a default. Some values depend on others. The heap property that is chosen decides both the heap
 * size and the default concurrency, those defaults feed the two thread-count reads, and the
 * refresh count is then capped by the DB update count. getSearchEnv keeps no state, so each call
 * rereads the properties and returns a new object.
 */
package com.elbelio.hscs.focus.rip.search.ctrl;

import com.elbelio.hscs.focus.rip.fw.base.PropertyUtil;
import com.elbelio.hscs.focus.rip.search.enums.DefaultConcurrency;
import com.elbelio.hscs.focus.rip.search.enums.SalamanderLimitMode;

import java.util.Date;

public class SearchEnvParser {

    /**
     * SearchEnvを取得する。
     * @return SearchEnv
     */
    public SearchEnv getSearchEnv() {
        // The object is filled only after every property is read, so the setter block at the end
        // receives the capped and defaulted values.
        SearchEnv searchEnv = new SearchEnv();

        // Defaults to true, so the 700 series stays enabled unless the property says otherwise.
        boolean isEnabled700Series = PropertyUtil
                .getPropertyAsBoolean("rest.view.r700.enabled", true);
        // Only a lower bound of 0 is passed here, with null in the upper place.
        // SearchRequestFlowController compares its in-progress counter against this value, so 0
        // makes it reject every request.
        int requestFlowRate = PropertyUtil.getPropertyAsInt(0, null, "rest.view.request.flowRate",
                100);
        int databaseRegistrationTimeout = PropertyUtil.getPropertyAsInt(1000, 7200000,
                "search.database.registration.timeout", 60000);
        int databaseRegistrationCount = PropertyUtil.getPropertyAsInt(1, 100000,
                "search.database.registration.count", 10000);

        // Two property names can supply the heap size, and rest.java.heap.size takes priority
        // whenever it is specified.
        String PROPERTY_HEAP_MEMORY = "rest.java.heapMemory.size";
        String PRPPERTY_HEAP = "rest.java.heap.size";
        String selectedProperty = null;
        // rest.java.heapMemory.size is chosen only when rest.java.heap.size is absent and
        // rest.java.heapMemory.size is present. If neither is set, rest.java.heap.size is still
        // chosen, so the read below falls back to its default of 512.
        if (!PropertyUtil.isSpecified(PRPPERTY_HEAP)
                && PropertyUtil.isSpecified(PROPERTY_HEAP_MEMORY)) {
            selectedProperty = PROPERTY_HEAP_MEMORY;
        } else {
            selectedProperty = PRPPERTY_HEAP;
        }

        // Whichever name was picked, the value is read with bounds 512 and 16384 and a default of
        // 512.
        int heapSize = PropertyUtil.getPropertyAsInt(512, 16384, selectedProperty, 512);

        DefaultConcurrency defaultConcurrency = null;
        // The choice depends on which property was read, not on its value. When
        // rest.java.heapMemory.size supplied the size, the concurrency defaults are always those
        // of HEAP512MB, even for a value such as 4096. Otherwise they are derived from heapSize
        // itself, for example from 512 when neither property is set.
        if (selectedProperty.equals(PROPERTY_HEAP_MEMORY)) {
            defaultConcurrency = DefaultConcurrency.HEAP512MB;
        } else {
            defaultConcurrency = DefaultConcurrency.getDefaultConcurrencyByHeapSize(heapSize);
        }

        // The concurrency defaults apply only when these thread-count properties are absent. An
        // explicit value between the bounds 1 and 100 overrides them.
        int dbUpdateTaskCount = PropertyUtil.getPropertyAsInt(1, 100,
                "rest.view.dbUpdate.maxThreadCount", defaultConcurrency.getDbUpdateCount());

        int refreshTaskMaxCount = PropertyUtil.getPropertyAsInt(1, 100,
                "rest.view.maxRefreshCount",
                defaultConcurrency.getRefreshCount());

        // The refresh limit may not exceed the DB update thread count. With
        // rest.view.dbUpdate.maxThreadCount at 4 and rest.view.maxRefreshCount at 8, the refresh
        // limit becomes 4. The cap is applied after both reads, so it holds whether each value
        // came from a property or from the concurrency defaults.
        if (refreshTaskMaxCount > dbUpdateTaskCount) {
            refreshTaskMaxCount = dbUpdateTaskCount;
        }

        long dbUpdateTaskStopWaitTime = PropertyUtil.getPropertyAsLong(10L, 3600L,
                "rest.view.dbUpdate.stopWaitTime", 10L);

        boolean autoSynchroDoRefresh = PropertyUtil
                .getPropertyAsBoolean("rest.view.autoSynchro.doRefresh", false);
        int autoSynchroInterval = PropertyUtil.getPropertyAsInt(1, 168,
                "rest.view.autoSynchro.interval", 24);
        String defaultStartTime = "23:00";
        // The start time is read using the pattern HH:mm, with the text 23:00 as the default.
        Date autoSynchroStartTime = PropertyUtil.getPropertyAsDate(
                "rest.view.autoSynchro.startTime", defaultStartTime, "HH:mm");

        int maxTaskQueueSize = PropertyUtil.getPropertyAsInt(1, 10000,
                "rest.view.maxTaskQueueSize", 5000);

        boolean enableInitializeRefresh = PropertyUtil
                .getPropertyAsBoolean("rest.view.initialize.doRefresh", false);

        boolean needsResponseWithAdditionalInfo = PropertyUtil
                .getPropertyAsBoolean("rest.view.responseWithAdditionalInfo", Boolean.FALSE);

        long checkDbInitialDelayTimeForPartialUpdate = PropertyUtil.getPropertyAsLong(0L, 360L,
                "rest.view.async.partialUpdate.checkDb.initialDelay", 10L);

        long checkDbIntervalForPartialUpdate = PropertyUtil.getPropertyAsLong(0L, 3600L,
                "rest.view.async.partialUpdate.checkDb.interval", 60L);

        // The lower bound and the default are both 16384, so the bounds passed admit only values
        // from 16384 to 65535.
        int viewGetMaxCount = PropertyUtil.getPropertyAsInt(16384, 65535,
                "rest.view.get.maxCount", 16384);

        int viewRefreshLdevGetMaxCount = PropertyUtil.getPropertyAsInt(1, 65535,
                "rest.view.refresh.once.get.ldev.count", 16384);

        int refreshOnceGetLdevCountLimitStorage = PropertyUtil.getPropertyAsInt(1, 65535,
                "rest.view.refresh.once.get.ldev.count.limit.storage",
                2048);

        int verifyTaskRetryCount = PropertyUtil.getPropertyAsInt(0, 1000,
                "rest.view.verify.task.retry.count", 20);

        long verifyTaskRetryInterval = PropertyUtil.getPropertyAsLong(1L, 100000L,
                "rest.view.verify.task.retry.interval", 10L);

        boolean isGetLdevCooperatingSvp = PropertyUtil.getPropertyAsBoolean(
                "rest.view.refresh.once.get.ldev.cooperatingSvp.enabled", true);

        // Both cooperating-SVP counts pass 1000 as the lower bound and null as the upper bound.
        // Their defaults are 16384 for plain mode and 8192 for cipher mode.
        int getLdevCountCooperatingSvpPlainMode = PropertyUtil.getPropertyAsInt(1000, null,
                "rest.view.refresh.once.get.ldev.count.cooperatingSvp.plainMode",
                16384);

        int getLdevCountCooperatingSvpCipherMode = PropertyUtil.getPropertyAsInt(1000, null,
                "rest.view.refresh.once.get.ldev.count.cooperatingSvp.cipherMode",
                8192);

        // The default of 0 equals the lower bound, and no upper bound is passed.
        int refreshSalamTargetHostGroupCount = PropertyUtil.getPropertyAsInt(0, null,
                "rest.view.refresh.salam.once.get.target.hostGroup.count", 0);

        int refreshSalamTargetLdevCount = PropertyUtil.getPropertyAsInt(1, 65535,
                "rest.view.refresh.salam.once.get.target.ldev.count", 300);

        int refreshSalamRetryCount = PropertyUtil.getPropertyAsInt(0, 100,
                "rest.view.refresh.salam.retry.count", 5);

        // This is read with getPropertyAsInt, so the bound 1800000 and the default 30000 are int
        // values. The result is widened to long for the setter.
        long refreshSalamRetryInterval = PropertyUtil.getPropertyAsInt(0, 1800000,
                "rest.view.refresh.salam.retry.interval", 30000);

        boolean isForceUsedLdevTableEnhance = PropertyUtil.getPropertyAsBoolean(
                "rest.view.enhanced.ldev.table.isForceUsed", false);

        boolean isUsedLdevTableEnhance = PropertyUtil.getPropertyAsBoolean(
                "rest.view.enhanced.ldev.table.isUsed", true);

        // The mode arrives as text, with the name of the DEFAULT mode as the fallback.
        String refreshSalamLimitModeString = PropertyUtil.getPropertyAsString(
                "rest.view.performance.improvement.salamander.limit.mode",
                SalamanderLimitMode.DEFAULT.getName());

        SalamanderLimitMode refreshSalamLimitMode = SalamanderLimitMode
                .getSalamanderLimitModeByName(refreshSalamLimitModeString);
        // A name that getSalamanderLimitModeByName does not match gives null here. It falls back
        // to DEFAULT, so the setter below never receives null.
        if (refreshSalamLimitMode == null) {
            refreshSalamLimitMode = SalamanderLimitMode.DEFAULT;
        }

        int refreshSalamLimitModeGetLdevSplitCount = PropertyUtil.getPropertyAsInt(1, 65535,
                "rest.view.performance.improvement.salamander.limit.mode.ldev.split.count", 500);

        boolean isUsedPoolTable = PropertyUtil.getPropertyAsBoolean("rest.view.pool.table.isUsed",
                true);

        // The four pool monitor durations share the bounds 0 and 86400000. Their defaults are
        // 60000, 3600000, 600000 and 600000.
        long poolTableMonitorInterval = PropertyUtil.getPropertyAsLong(0L, 86400000L,
                "rest.view.pool.table.monitor.interval", 60000L);

        long poolTableMonitorNotificationMaxWaitTime = PropertyUtil.getPropertyAsLong(0L,
                86400000L, "rest.view.pool.table.monitor.notification.max.waitTime", 3600000L);

        long poolTableMonitorProcessingMaxWaitTime = PropertyUtil.getPropertyAsLong(0L, 86400000L,
                "rest.view.pool.table.monitor.processing.max.waitTime", 600000L);

        long poolTableMonitorProcessingContinueTime = PropertyUtil.getPropertyAsLong(0L,
                86400000L, "rest.view.pool.table.monitor.processing.continueTime", 600000L);

        boolean poolTableMonitorLengthenInterval = PropertyUtil.getPropertyAsBoolean(
                "rest.view.pool.table.monitor.lengthen.interval", true);

        // Each table has a force flag that defaults to false and a use flag that defaults to true.
        // How each pair is combined is decided by the code that reads SearchEnv.
        boolean isForceUsedParityGroupTable = PropertyUtil
                .getPropertyAsBoolean("rest.view.parityGroup.table.isForceUsed", false);
        boolean isUsedParityGroupTable = PropertyUtil
                .getPropertyAsBoolean("rest.view.parityGroup.table.isUsed", true);

        boolean isForceUsedExternalParityGroupTable = PropertyUtil
                .getPropertyAsBoolean("rest.view.externalParityGroup.table.isForceUsed", false);
        boolean isUsedExternalParityGroupTable = PropertyUtil
                .getPropertyAsBoolean("rest.view.externalParityGroup.table.isUsed", true);

        // Only 1 to 3 threads are allowed, with a default of 1.
        int refreshHm850GettingResourceThreadCount = PropertyUtil.getPropertyAsInt(1, 3,
                "rest.view.refresh.hm850.getting.resource.thread.count", 1);

        boolean enableCheckPermission = PropertyUtil
                .getPropertyAsBoolean("user.view.permissionCheck.enabled", true);

        int maxRetryTimeTransaction = PropertyUtil.getPropertyAsInt(0, 600000,
                "rest.view.db.error.retry.maxTimeTransaction", 90000);
        // Like the salamander retry interval, this is read as an int and widened to long.
        long retryIntervalTransaction = PropertyUtil.getPropertyAsInt(0, 600000,
                "rest.view.db.error.retry.interval", 3000);

        // Each value read above goes into its own setter. A newly added property must be both read
        // and set here, or it never reaches SearchEnv.
        searchEnv.setEnabled700Series(isEnabled700Series);
        searchEnv.setRequestFlowRate(requestFlowRate);
        searchEnv.setDatabaseRegistrationTimeout(databaseRegistrationTimeout);
        searchEnv.setDatabaseRegistrationCount(databaseRegistrationCount);
        searchEnv.setHeapSize(heapSize);
        searchEnv.setDbUpdateTaskCount(dbUpdateTaskCount);
        searchEnv.setRefreshTaskMaxCount(refreshTaskMaxCount);
        searchEnv.setDbUpdateTaskStopWaitTime(dbUpdateTaskStopWaitTime);
        searchEnv.setAutoSynchroDoRefresh(autoSynchroDoRefresh);
        searchEnv.setAutoSynchroInterval(autoSynchroInterval);
        searchEnv.setAutoSynchroStartTime(autoSynchroStartTime);
        searchEnv.setMaxTaskQueueSize(maxTaskQueueSize);
        searchEnv.setEnableInitializeRefresh(enableInitializeRefresh);
        searchEnv.setResponseWithAdditionalInfo(needsResponseWithAdditionalInfo);
        searchEnv.setCheckDbInitialDelayTimeForPartialUpdate(
                checkDbInitialDelayTimeForPartialUpdate);
        searchEnv.setCheckDbIntervalForPartialUpdate(checkDbIntervalForPartialUpdate);
        searchEnv.setViewGetMaxCount(viewGetMaxCount);
        searchEnv.setViewRefreshOnceGetLdevCount(viewRefreshLdevGetMaxCount);
        searchEnv.setRefreshOnceGetLdevCountLimitStorage(refreshOnceGetLdevCountLimitStorage);
        searchEnv.setVerifyTaskRetryCount(verifyTaskRetryCount);
        searchEnv.setVerifyTaskRetryInterval(verifyTaskRetryInterval);
        searchEnv.setGetLdevCooperatingSvp(isGetLdevCooperatingSvp);
        searchEnv.setGetLdevCountCooperatingSvpPlainMode(getLdevCountCooperatingSvpPlainMode);
        searchEnv.setGetLdevCountCooperatingSvpCipherMode(getLdevCountCooperatingSvpCipherMode);
        searchEnv.setForceUsedLdevTableEnhance(isForceUsedLdevTableEnhance);
        searchEnv.setUsedLdevTableEnhance(isUsedLdevTableEnhance);
        searchEnv.setRefreshSalamTargetHostGroupCount(refreshSalamTargetHostGroupCount);
        searchEnv.setRefreshSalamTargetLdevCount(refreshSalamTargetLdevCount);
        searchEnv.setRefreshSalamRetryCount(refreshSalamRetryCount);
        searchEnv.setRefreshSalamRetryInterval(refreshSalamRetryInterval);
        searchEnv.setRefreshSalamLimitMode(refreshSalamLimitMode);
        searchEnv.setRefreshSalamLimitModeGetLdevSplitCount(refreshSalamLimitModeGetLdevSplitCount);
        searchEnv.setUsedPoolTable(isUsedPoolTable);
        searchEnv.setPoolTableMonitorInterval(poolTableMonitorInterval);
        searchEnv.setPoolTableMonitorNotificationMaxWaitTime(poolTableMonitorNotificationMaxWaitTime);
        searchEnv.setPoolTableMonitorProcessingMaxWaitTime(poolTableMonitorProcessingMaxWaitTime);
        searchEnv.setPoolTableMonitorProcessingContinueTime(poolTableMonitorProcessingContinueTime);
        searchEnv.setPoolTableMonitorLengthenInterval(poolTableMonitorLengthenInterval);
        searchEnv.setForceUsedParityGroupTable(isForceUsedParityGroupTable);
        searchEnv.setUsedParityGroupTable(isUsedParityGroupTable);
        searchEnv.setForceUsedExternalParityGroupTable(isForceUsedExternalParityGroupTable);
        searchEnv.setUsedExternalParityGroupTable(isUsedExternalParityGroupTable);
        searchEnv.setRefreshHm850GettingResourceThreadCount(
                refreshHm850GettingResourceThreadCount);
        searchEnv.setEnabledCheckPermission(enableCheckPermission);
        searchEnv.setMaxRetryTimeTransaction(maxRetryTimeTransaction);
        searchEnv.setRetryIntervalTransaction(retryIntervalTransaction);

        return searchEnv;
    }
}
