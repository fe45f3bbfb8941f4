/*
 * Converts a raw id value taken from a log into its canonical form, chosen by the pair of id key
 * and value format. Each key accepts only the formats listed under it; any other pair goes to
 * throwUnconvertibleFormat. The three throw helpers log a maintenance message and always throw
 * CNMessageFormatInvalidException, so the break after each call is never reached. "Auto" for LDEV,
 * LUN and pool ids raises CNMessageUnidentifiedIdException with the AUTO status. storageModel is
 * used only for hexadecimal port ids.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.build.parser;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.base.ErrorNotification;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.base.ResourceIdKey;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.CnErrorStatus;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base.CNMessageFormatInvalidException;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base.CNMessageUnidentifiedIdException;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base.UnidentifiedIdStatus;
import com.elbelio.hscs.focus.rip.dmn.utils.PortConvertUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.Locale;

public class ValueFormatConvertor {

    /**
     * Literal text "null" for a parity group id, converted to an empty string.
     */
    private static final String NULL_SETTINGS = "null";

    /**
     * Literal "-" for pool and resource group ids, converted to an empty string.
     */
    private static final String NO_SETTINGS = "-";

    private static ICnLogger logger = CnLoggerFactory.getLogger(ValueFormatConvertor.class);

    public static String convertValue(ResourceIdKey resourceIdKey, String value, ValueFormatType format, StorageModel storageModel)
            throws CNMessageFormatInvalidException, CNMessageUnidentifiedIdException {
        String convertedValue = "";

        switch (resourceIdKey) {
        case LDEV_ID:
            switch (format) {
            case HEXADECIMAL:
                // Tested before parsing because "Auto" is not valid hexadecimal.
                if(value.equals("Auto")){
                    throw new CNMessageUnidentifiedIdException(UnidentifiedIdStatus.AUTO);
                }
                // Every "0x" is removed first, so "0x00:1A:2B" becomes "00:1A:2B" and then "6699";
                // "-" passes through unchanged.
                convertedValue = LdevResolver.formatToDecimal(value.replaceAll("0x", ""));
                break;
            case DECIMAL:
                convertedValue = value;
                break;
            default:
                throwUnconvertibleFormat(resourceIdKey, format);
                break;
            }
            break;

        case PORT_ID:
            switch (format) {
            case HEXADECIMAL:
                // The hex value is turned into an int and then into a port name for the given
                // storage model; a NumberFormatException from parseInt is not caught here and
                // leaves the method unconverted.
                convertedValue = PortConvertUtil.convertPortIdToPortName(storageModel, Integer.parseInt(value, 16));
                break;
            case SHORT_PORTNAME:
                // A short port name must be exactly two characters once trimmed, so " 1A " is
                // accepted as "1A"; the null test comes first so trim is never called on null.
                if (value == null || value.trim().length() != 2) {
                    throwUnconvertibleValue(resourceIdKey, value, format);
                }
                convertedValue = PortConvertUtil.convertShortNameToLongName(value.trim());
                break;
            case STRING:
                convertedValue = value;
                break;
            default:
                throwUnconvertibleFormat(resourceIdKey, format);
                break;
            }
            break;

        case HOSTGROUP_ID:
            switch (format) {
            case HEXADECIMAL:
                // For example "0x1F" becomes "31".
                convertedValue = String.valueOf(Integer.parseInt(value.replaceAll("0x", ""), 16));
                break;
            case DECIMAL:
                convertedValue = value;
                break;
            default:
                throwUnconvertibleFormat(resourceIdKey, format);
                break;
            }
            break;

        case HOST_WWN_ID:
            switch (format) {
            case HEXADECIMAL:
                // A value longer than 16 characters is taken to be the "0x" prefix plus all 16
                // digits, so only the prefix is removed. Shorter values go through the padding
                // branch, where "0x1234abcd" becomes "001234abcd" and then "000000001234abcd".
                if (value.length() > 16) {
                    convertedValue = value.replace("0x", "");
                } else {
                    // 0xXXXXXXXXXXXX -> 00XXXXXXXXXXXX
                    convertedValue = value.replace("0x", "00");
                    // 16桁に満たない部分を先頭から0で埋める
                    convertedValue = String.format("%16s", convertedValue).replace(' ', '0');
                }
                // Upper-casing with Locale.ENGLISH keeps the result the same whatever the default
                // locale, giving "000000001234ABCD" in the example.
                convertedValue = convertedValue.toUpperCase(Locale.ENGLISH);
                break;
            default:
                throwUnconvertibleFormat(resourceIdKey, format);
                break;
            }
            break;

        case LUN_ID:
            switch (format) {
            case DECIMAL:
                if(value.equals("Auto")){
                    throw new CNMessageUnidentifiedIdException(UnidentifiedIdStatus.AUTO);
                }
                convertedValue = value;
                break;
            default:
                throwUnconvertibleFormat(resourceIdKey, format);
                break;
            }
            break;

        case HOST_ISCSINAME_ID:
            switch (format) {
            case STRING:
                // All double quotes are removed, so a quoted iSCSI name comes out bare.
                convertedValue = value.replaceAll("\"", "");
                break;
            default:
                throwUnconvertibleFormat(resourceIdKey, format);
                break;
            }
            break;

        case POOL_ID:
            switch (format) {
            case DECIMAL:
                // "-" means no pool is set and becomes an empty string; other values pass through
                // as they are.
                if (NO_SETTINGS.equals(value)) {
                    convertedValue = "";
                } else if(value.equals("Auto")) {
                    throw new CNMessageUnidentifiedIdException(UnidentifiedIdStatus.AUTO);
                } else {
                    convertedValue = value;
                }
                break;
            default:
                throwUnconvertibleFormat(resourceIdKey, format);
                break;
            }
            break;

        case PG_ID:
            switch (format) {
            case STRING:
                if (NULL_SETTINGS.equals(value)) {
                    convertedValue = "";
                } else {
                    convertedValue = value;
                }
                break;
            default:
                throwUnconvertibleFormat(resourceIdKey, format);
                break;
            }
            break;

        case RESOURCEGROUP_ID:
            switch (format) {
            case DECIMAL:
                if (NO_SETTINGS.equals(value)) {
                    convertedValue = "";
                } else {
                    convertedValue = value;
                }
                break;
            default:
                throwUnconvertibleFormat(resourceIdKey, format);
                break;
            }
            break;

        // This key is always reported as not containing the expected id, whatever the value or
        // format.
        case VIRTAL_STORAGE_SERIAL_NUMBER:
            throw new CNMessageUnidentifiedIdException(UnidentifiedIdStatus.NOT_CONTAINS_EXPECTED_ID);

        case NOTIFICATION_ID:
            // The value is looked up as an error notification, and its status is thrown as a
            // format error, so this key never yields a converted value.
            throw new CNMessageFormatInvalidException(ErrorNotification.getErrorNotification(value).getStatus());
        default:
            throwUnconvertibleResourceIdKey(resourceIdKey);
            break;
        }
        return convertedValue;
    }

    /**
     * Used when the value itself is rejected. It shares the illegal audit log status with the
     * other helpers, so only the logged message tells the cases apart.
     */
    private static void throwUnconvertibleValue(ResourceIdKey resourceIdKey, String value, ValueFormatType format)
            throws CNMessageFormatInvalidException {
        final String METHOD_NAME = "throwUnconvertibleValue";
        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("value =" + value + ",resourceIdKey=" + resourceIdKey + ",format=" + format);
        logger.put(METHOD_NAME, msg);
        throw new CNMessageFormatInvalidException(CnErrorStatus.ILLEGAL_AUDIT_LOG_MESSAGE);
    }

    /**
     * Used when a key does not accept the requested format; the key and format are written to the
     * maintenance log.
     */
    private static void throwUnconvertibleFormat(ResourceIdKey resourceIdKey, ValueFormatType format)
            throws CNMessageFormatInvalidException {
        final String METHOD_NAME = "throwUnconvertibleFormat";
        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Unconvertible Format. ResourceIdKey:" + resourceIdKey + ", Format:" + format);
        logger.put(METHOD_NAME, msg);
        throw new CNMessageFormatInvalidException(CnErrorStatus.ILLEGAL_AUDIT_LOG_MESSAGE);
    }

    /**
     * Reached for keys with no case of their own in convertValue.
     */
    private static void throwUnconvertibleResourceIdKey(ResourceIdKey resourceIdKey) throws CNMessageFormatInvalidException {
        final String METHOD_NAME = "throwUnconvertibleResourceIdKey";
        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Unconvertible ResourceIdKey. ResourceIdKey:" + resourceIdKey);
        logger.put(METHOD_NAME, msg);
        throw new CNMessageFormatInvalidException(CnErrorStatus.ILLEGAL_AUDIT_LOG_MESSAGE);
    }

}
