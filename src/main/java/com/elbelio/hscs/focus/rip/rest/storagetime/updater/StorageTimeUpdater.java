/*
 * Works out how far the local clock is ahead of or behind the time a storage reports, rounds that
 * offset to ten seconds, and records it under the storage's device id in the StorageTimeController
 * singleton. ServerTimeClient fetches the storage's time. The rounded offset is stored as a Date
 * built from milliseconds and is also returned.
 */
package com.elbelio.hscs.focus.rip.rest.storagetime.updater;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.client.handler.ServerTimeClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.ServerTime;
import com.elbelio.hscs.focus.rip.rest.storagetime.StorageTimeController;

import java.util.Date;

public class StorageTimeUpdater {
    private static ICommonLogger logger =
            CommonLoggerFactory.getLogger(StorageTimeUpdater
                    .class);
    private StorageEntity storage;
    public StorageTimeUpdater(StorageEntity storage){
        this.storage = storage;
    }
    public Date updateStorageTime() throws RipException {
        final String METHOD_NAME = "UpdateStorageTime";
        logger.beginMethod(METHOD_NAME);

        try {
            ServerTimeClient client = new ServerTimeClient();
            ServerTime serverTime = client.getTimeGap(storage);
            Date timeCm = new Date();
            long milliTimeCm = timeCm.getTime();
            long milliTimePf = serverTime.getServerTime().getTime();
            // A positive gap means the local clock is ahead of the storage. A negative gap means
            // it is behind.
            long gap = milliTimeCm - milliTimePf;
            long roundedGap = -1;
            if(gap != 0){
                // Integer division truncates toward zero, so 25,300 ms becomes 2 and then 20,000
                // ms. A gap of -25,300 ms becomes -2 and then -20,000 ms before the step below.
                gap = gap / 1000 /10;
                roundedGap = gap * 10 * 1000;
                if(roundedGap < 0){
                    // Moves a negative result one more step down, so -20,000 ms becomes -30,000
                    // ms. A gap of -5,000 ms truncates to 0 and is left at 0.
                    roundedGap -= 10 * 1000;
                }
            }else{
                roundedGap = 0;
            }
            // The Date carries the offset as milliseconds since the epoch, not a time of day.
            Date fixedDate = new Date(roundedGap);
            StorageTimeController.getInstance().setTime(storage.getDevId(),
                    fixedDate);
            logger.put(METHOD_NAME,RipMessage.get().TRACE_MAINTENANCE_INFO(
                    "[storage:" + storage.getDevId() +
                            ",fixedDate:" + fixedDate.toString() + "]"));
            return fixedDate;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
