/*
 * Turns the ResourceLockStatusModel list of a SanResponse into a list of DkcLockStatus objects,
 * one per element, copying the lock flag, user name, host name and lock start time of each. Each
 * element is converted, appended to the result and then written to the trace log, in that order. A
 * SanDataException inside the try makes the method return null instead of a partial list. A caller
 * therefore has to treat null (read failed) differently from an empty list (no entries).
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.framework.parser;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.common.DkcLockStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.sanproject.data.SanDataException;
import com.elbelio.sanproject.data.SanList;
import com.elbelio.sanproject.data.SanObject;
import com.elbelio.sanproject.rmi.SanResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * ReadOperationLockStatusのパーサー。
 */
public class ReadOperationLockStatusParser
{
    /** Logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ReadOperationLockStatusParser.class);

    /**
    *
    * <pre>
    * ResourcelockStatusの配列を取得。
    * </pre>
    * @param sanResponse
    * @throws RmiInvocationException
    */
    public static List<DkcLockStatus> getResourcelockStatus(SanResponse sanResponse) throws RmiInvocationException
    {
        // Passed to the logger with every debug message, so each line is tagged with this method.
        final String METHOD_NAME = "getResourcelockStatus";

        // Declared outside the try so it can be returned after the loop; a response list with no
        // elements gives this empty list, not null.
        List<DkcLockStatus> resourceLockStatusList = new ArrayList<>();
        try {
            SanList resourcelockStatusList = sanResponse.getList("ResourceLockStatusModel");
            for(SanObject obj : resourcelockStatusList){

                DkcLockStatus resourceLockStatus = new DkcLockStatus();
                // A missing LockStatus or any mistyped field throws SanDataException, which discards
                // every entry parsed so far and makes the whole call return null; a missing name or
                // start time is read as null.
                resourceLockStatus.setLocked(obj.getBoolean("LockStatus"));
                resourceLockStatus.setUserName(obj.getString("UserName"));
                resourceLockStatus.setHostName(obj.getString("HostName"));
                resourceLockStatus.setLockStartTime(obj.getIntArray("LockStartTime"));

                //結果リストに追加
                resourceLockStatusList.add(resourceLockStatus);

                //デバッグログ
                {
                    // The text is assembled for every element whatever the log level, and it reads
                    // values back through the getters, so it shows what was actually stored.
                    StringBuilder sb = new StringBuilder();
                    sb.append("LockStatus:" + resourceLockStatus.isLocked());
                    sb.append(" UserName:" + resourceLockStatus.getUserName());
                    sb.append(" HostName:" + resourceLockStatus.getHostName());
                    sb.append(" LockStartTime:" + String.valueOf(resourceLockStatus.getLockStartTime()));
                    LogMsg msg = RipMessage.get().TRACE_DEBUG(sb.toString());
                    logger.put(METHOD_NAME, msg);
                }
            }

        } catch (SanDataException e) {
            //取得失敗時はnull
            return null;
        }
        return resourceLockStatusList;
    }

}
