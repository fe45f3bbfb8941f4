/*
 * Serves GET and PUT of a storage device's date and time, and only for HM series HM800 or later.
 * GET reads the value through DateTimeLogic and returns it with 200. PUT also checks the initial
 * setting role, then uses two static per-device maps: one claim map, so only one PUT per device
 * runs at a time, and one completion map, so a PUT too soon after the last successful one is
 * rejected with 412. Stale entries in both maps are pruned at the start of each PUT, and a delayed
 * task drops each completion stamp after the interval.
 */
package com.elbelio.hscs.focus.rip.rest.handler.datetime;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.TimeUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.datetime.logic.DateTimeLogic;
import com.elbelio.hscs.focus.rip.rest.handler.datetime.validator.DateTimeValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.datetime.validator.DateTimeValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.DateTime;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;
import com.elbelio.hscs.focus.rip.rest.utils.StorageDeviceUtil;

import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * DateTime Handler.
 */
public class DateTimeHandler extends DefaultObjectHandler {

    /** logger instance */
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(DateTimeHandler.class);

    /** logic instance */
    private DateTimeLogic logic = new DateTimeLogic();
    
    /**
     * Maps device ID to the start time of the PUT now holding the claim for that device; being
     * static, it is shared by every DateTimeHandler instance.
     */
    private static ConcurrentHashMap<String, Long> runningMap = new ConcurrentHashMap<String, Long>();
    /**
     * Maps device ID to the end time of the last successful set for that device; this is the
     * reference for the minimum interval between sets.
     */
    private static ConcurrentHashMap<String, Long> executedTimeMap = new ConcurrentHashMap<String, Long>(); 
    private static Long execInterval = 120000L; //milisec. 120sec = 2min.
    private static Long timeout = 1800000L; //milisec. 30min.
    /**
     * constructor.
     * @param rip The RipManagerContext.
     */
    public DateTimeHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.DateTime, rip);
        // Only the single-instance URI is exposed, for GET and PUT; PUT is also made synchronous
        // and lock-enabled below.
        this.setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET,
                AllowMethod.PUT);
        this.setSyncApi(NumOfInstance.SINGLE, AllowMethod.PUT);
        // Keys DateTimeValidator by this handler class and resource type in the manager supplied
        // by registerValidationManager.
        validationManager.registerValidator(new ValidatorTypeInfo(
                DateTimeHandler.class, this.resourceType),
                new DateTimeValidator());
        
        enableLock(AllowMethod.PUT);
    }

    @Override
    protected void registerValidationManager() {
        // Supplies the DateTimeValidationManager as the handler's validationManager for this
        // resource type.
        validationManager = new DateTimeValidationManager(this.resourceType);
    }

    /**
     * @param query the RestQuery.
     * @return the HttpResult(DateTime).
     * @throws RipException RipException.
     * {@inheritDoc}
     */
    @Override
    public HttpResult<DateTime> handleSingleGetMethodSync(RestQuery query)
            throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        logger.beginHandlerMethod(METHOD_NAME);
        try {
            Authentication auth = query.getAuthentication();
            StorageEntity storage = auth.getStorage();
            
            //only HM series (HM800 or later) is supported
            StorageDeviceUtil.checkIsHMSeriesAndIsHM800OrLater(query, storage);
            // Reached only if the device check above did not throw.
            DateTime systemDateTime = logic.getDateTime(auth);
            return new HttpResult<DateTime>(HttpURLConnection.HTTP_OK, systemDateTime);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * @param query the RestQuery.
     * @return the HttpResult(DateTime).
     * @throws RestException RestException
     * @throws RipException RipException.
     * {@inheritDoc}
     */
    @Override
    public HttpResult<DateTime> handlePutMethodSync(RestQuery query)
            throws RestException, RipException {
        final String METHOD_NAME = "handlePutMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        Authentication auth = query.getAuthentication();
        StorageEntity storage = auth.getStorage();
        String storageDeviceId = storage.getDevId();

        //only HM series (HM800 or later) is supported
        StorageDeviceUtil.checkIsHMSeriesAndIsHM800OrLater(query, storage);
        
        //check initialSetting Role
        RestUserManagementUtils.hasInitialSettingRole(auth);
        
        //optimize
        optimizeMap(runningMap, timeout);
        // This prunes completion stamps by execInterval; the line above prunes claims by the
        // 30-minute timeout, so a claim left behind does not block a device for good.
        optimizeMap(executedTimeMap, execInterval);
        boolean claimed = false;
        try {
            Long currentTime = System.currentTimeMillis();
            // putIfAbsent claims the device atomically, so of two concurrent PUTs for one device
            // only one proceeds and the other gets 412.
            if (runningMap.putIfAbsent(storageDeviceId, currentTime) != null) {
                LogMsg msg = RipMessage.get().REST_INITIAL_SETUP_DATE_TIME_INTERVAL_ERROR();
                throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
            }
            claimed = true;
            Long lastExecTime = executedTimeMap.get(storageDeviceId);
            // A device with no stamp passes; otherwise the stamp is checked against the 120000 ms
            // interval, and a failed check also gets 412 with the same message as a busy device.
            if (lastExecTime != null && !TimeUtil.checkTime(currentTime, lastExecTime, execInterval)) {
                LogMsg msg = RipMessage.get().REST_INITIAL_SETUP_DATE_TIME_INTERVAL_ERROR();
                throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
            }
            
            DateTime inputDateTime = (DateTime) query.getBodyRootModel();
            DateTime afterDateTime = logic.setDateTime(query.getContext(), auth, inputDateTime);
            Long endTime = System.currentTimeMillis();
            // The stamp is written only after setDateTime returns, so a failed set does not start
            // the interval, and the interval counts from completion.
            executedTimeMap.put(storageDeviceId, endTime);
            try {
                // A new single-thread executor is created on each successful PUT and is shut down
                // once the task is scheduled; the delayed task still runs.
                ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                service.schedule(new Runnable() {

                    @Override
                    public void run() {
                        // Removes this device's stamp after the interval if checkTime then allows
                        // it, so the map does not keep it until the next PUT.
                        optimizeMap(executedTimeMap, storageDeviceId, execInterval);
                    }
                }, execInterval, TimeUnit.MILLISECONDS);
                service.shutdown();
            } catch (Exception e) {
                // If scheduling fails the stamp is dropped at once, so the interval is not applied
                // to the next PUT for this device.
                executedTimeMap.remove(storageDeviceId);
            }
            
            return new HttpResult<DateTime>(HttpURLConnection.HTTP_OK, afterDateTime);
        } finally {
            // Always releases this request's own claim, even when setDateTime throws. A request
            // rejected because another request holds the claim leaves that claim in place.
            if (claimed) {
                runningMap.remove(storageDeviceId);
            }
            logger.endMethod(METHOD_NAME);
        }
    }
    
    /**
     * Removes every entry whose time TimeUtil.checkTime accepts for the given interval, going
     * through the values iterator so removal is done while iterating.
     */
    private void optimizeMap(Map<String, Long> map, Long interval) {
        Long currentTime = System.currentTimeMillis();
        Iterator<Long> i = map.values().iterator();
        while (i.hasNext()) {
            Long lastExecTime = i.next();
            if (TimeUtil.checkTime(currentTime, lastExecTime, interval)) {
                i.remove();
            } 
        }
    }
    
    /**
     * Single-device form used by the delayed task; it removes the entry only if checkTime accepts
     * its stored time for the interval.
     */
    private void optimizeMap(Map<String, Long> map, String storageDeviceId, Long interval) {
        Long currentTime = System.currentTimeMillis();
        Long lastExecTime = map.get(storageDeviceId);
        if (TimeUtil.checkTime(currentTime, lastExecTime, interval)) {
            map.remove(storageDeviceId);
        } 
    }
}
