/*
 * Converts a getDkcLockList response, an array of lock records, into one RmiInterfaceDKCLock per
 * record in the same order. Each record's resource ID, access type, session ID and user name are
 * copied, and its lock time is split into a seven-element int array. Every entry is marked locked,
 * and each finished entry is written to the debug trace log.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.parser;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceDKCLock;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import sanproject.serverux.dataimpl.BASEgetDkcLockList;

/**
 * RMI Interface getDkcLockList（排他情報取得）変換サービス
 * 
 * @param <E> RMI Interface model
 */
public class RmiInterfaceGetDkcLockListParser<E extends RmiDataModel> extends
        RmiInterfaceParser<RmiInterfaceDKCLock> {

    /**
     * Shared by all instances of this parser and used only to trace each converted lock.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RmiInterfaceGetDkcLockListParser.class);

    /**
     * コンストラクタ
     * 
     * @param modelType RMI Interface model型
     */
    public RmiInterfaceGetDkcLockListParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceDKCLock[0]);
    }

    /**
     * RMI Interface getDkcLockListコールレスポンスをmodel形式へ変換する
     * 
     * @param rmiData getDkcLockListコールレスポンス
     * @return RmiInterfaceDKCLock List
     */
    @Override
    public List<RmiInterfaceDKCLock> convertToModel(Object rmiData) {
        BASEgetDkcLockList[] data = null;
        // Only a BASEgetDkcLockList array is accepted; null or any other type goes to
        // Assert.fail(). An empty array yields an empty list.
        if (rmiData instanceof BASEgetDkcLockList[]) {
            data = (BASEgetDkcLockList[]) rmiData;
        } else {
            Assert.fail();
        }

        List<RmiInterfaceDKCLock> lockList = new ArrayList<RmiInterfaceDKCLock>();

        // 排他情報をモデルデータに設定
        for (BASEgetDkcLockList each : data) {
            int resourceID = each.getIResourceId();
            int accessType = each.getIAccessType();
            Date lockStartDate = each.getLockTime();
            String sessionID = each.getStrGsid();
            String userName = each.getStrUsername();

            // The order is year, month, day, hour, minute, second, millisecond. When the record
            // has no lock time, all seven stay 0, and a year of 0 cannot come from the Calendar
            // branch.
            int[] dateList = { 0, 0, 0, 0, 0, 0, 0 };

            if (lockStartDate != null) {
                // Calendar.getInstance uses the JVM default time zone, so the stored fields are
                // local wall-clock values. The same lock time splits differently under another
                // default zone.
                Calendar lockStartCal = Calendar.getInstance();
                lockStartCal.setTime(lockStartDate);
                dateList[0] = lockStartCal.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so a lock in March stores 2 here, while the day
                // field below stays one-based.
                dateList[1] = lockStartCal.get(Calendar.MONTH);
                dateList[2] = lockStartCal.get(Calendar.DATE);
                // Calendar.HOUR_OF_DAY is the 24-hour field (0 to 23), so 15:30 is stored as hour
                // 15.
                dateList[3] = lockStartCal.get(Calendar.HOUR_OF_DAY);
                dateList[4] = lockStartCal.get(Calendar.MINUTE);
                dateList[5] = lockStartCal.get(Calendar.SECOND);
                dateList[6] = lockStartCal.get(Calendar.MILLISECOND);

            }

            RmiInterfaceDKCLock lockStatus = new RmiInterfaceDKCLock();
            lockStatus.setResourceGroupID(resourceID);
            lockStatus.setAccessType(accessType);
            lockStatus.setSessionID(sessionID);
            lockStatus.setLockStartTime(dateList);
            // Set to true for every entry; nothing in the record is consulted for it.
            lockStatus.setLocked(true);
            lockStatus.setUserName(userName);

            lockList.add(lockStatus);

            LogMsg msg = RipMessage.get().TRACE_DEBUG(lockStatus.toString());
            logger.put("convertToModel", msg);

        }

        return lockList;
    }
}
