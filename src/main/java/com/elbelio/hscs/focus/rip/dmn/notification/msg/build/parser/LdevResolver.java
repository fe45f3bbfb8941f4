/*
 * Converts an LDEV id written in hexadecimal, either as one number or as colon-separated groups,
 * into a decimal string. The value "-" is passed back unchanged. Any group that is not valid
 * hexadecimal is logged and reported as CNMessageFormatInvalidException with the illegal audit log
 * status.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.build.parser;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.CnErrorStatus;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base.CNMessageFormatInvalidException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

public class LdevResolver {

    private static final ICnLogger logger = CnLoggerFactory.getLogger(LdevResolver.class);

    private static String DELIM = ":";

    private static String NA = "-";

    public static String formatToDecimal(String ldev) throws CNMessageFormatInvalidException {
        final String METHOD_NAME = "formatToDecimal";
        try {
            // "-" stands for no LDEV and is returned without parsing.
            if (NA.equals(ldev)) {
                return ldev;
            }

            Integer ret = -1;
            String[] arr = ldev.split(DELIM);
            if (arr.length > 1) {
                ret = hexIdToInt(arr);
            } else {
                // A single group is read as one hex number, for example "1A2B" gives 6699.
                ret = Integer.parseInt(arr[0], 16);
            }

            return String.valueOf(ret);
        } catch (NumberFormatException e){
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Unknown Hexadecimal Format. Log:" + ldev);
            logger.put(METHOD_NAME, msg);
            throw new CNMessageFormatInvalidException(CnErrorStatus.ILLEGAL_AUDIT_LOG_MESSAGE);
        }
    }

    /**
     * Treats the rightmost group as the lowest byte and shifts each group further left by 8 bits.
     * For "00:1A:2B": 0x2B<<0 is 43, 0x1A<<8 is 6656, 0x00<<16 is 0, total 6699. Groups are added
     * without range checks, and the sum is an int, so a fourth group of 80 or more comes out
     * negative.
     */
    private static int hexIdToInt(String[] arr) throws CNMessageFormatInvalidException {
        int ret = 0;
        int shift = 0;
        for (int i = arr.length-1; i >= 0; i--) {
            ret += Integer.parseInt(arr[i], 16)<<shift;
            shift += 8;
        }

        return ret;
    }
}
