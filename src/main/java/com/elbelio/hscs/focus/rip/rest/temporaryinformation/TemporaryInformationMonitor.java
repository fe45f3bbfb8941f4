/*
 * Runs on the controller's schedule, scans the controller's live entry map and removes entries
 * judged expired. An entry whose last access still equals its creation time is judged against the
 * monitor interval. Any other entry is judged against the configured timeout. Every Throwable is
 * caught and logged, so one failed scan does not stop later scheduled runs.
 */
package com.elbelio.hscs.focus.rip.rest.temporaryinformation;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.fw.base.TimeUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.model.TemporaryInformation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class TemporaryInformationMonitor implements Runnable{

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(TemporaryInformationMonitor.class);
    private RipEnvironment env = null;

    public TemporaryInformationMonitor(RipEnvironment env) {
        this.env = env;
    }

    @Override
    public void run()
    {
        final String METHOD_NAME = "run";
        logger.beginMethod(METHOD_NAME, this);
        try
        {
            Map<Long, TemporaryInformation> entityMap =
                    TemporaryInformationController.getInstance().getEntityMap();
            // Ids are collected during the scan and removed afterwards through removeInfo, not
            // through the iterator.
            List<Long> cleanList = new ArrayList<Long>();
            for (Map.Entry<Long, TemporaryInformation> entry : entityMap.entrySet()) {
                if (isTimeouted(entry.getValue())) {
                    cleanList.add(entry.getKey());
                }
            }
            for (long id :cleanList) {
                TemporaryInformationController.getInstance().removeInfo(id);
            }
        }
        catch (Throwable e)
        {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
        }
        finally
        {
            logger.endMethod(METHOD_NAME);
        }
    }

    private boolean isTimeouted(TemporaryInformation temporaryInformation)
    {
        long currentTime = System.currentTimeMillis();
        Date createdtime = temporaryInformation.getCreatedTime();
        Date lastAccessedTime = temporaryInformation.getLastAccessedTime();

        // Both settings are multiplied by 1000 to get milliseconds. The interval is the same
        // setting that paces the scheduler.
        long timeout = env.getRestEnv().getProxyInformationMonitorTimeout() * 1000;
        long interval = env.getRestEnv().getProxyInformationMonitorInterval() * 1000;

        // Equal times mark an entry whose last-access time has never moved from its creation time.
        // In both branches TimeUtil.checkTime receives the current time, the last access and the
        // limit, and a true result marks the entry expired.
        if (createdtime.equals(lastAccessedTime)) {
            return TimeUtil.checkTime(currentTime, lastAccessedTime.getTime(), interval);
        } else {
            if (TimeUtil.checkTime(currentTime, lastAccessedTime.getTime(), timeout)) {
                return true;
            }
        }
        return false;
    }
}
