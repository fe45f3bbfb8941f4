package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 *Description	: DataConvertUtil class.
 *
 */
public class DataConvertUtil {

    /** When the capacity is converted to byte format, the measurement of the capacity. */
    static final BigDecimal BYTE_MEASUREMENT = new BigDecimal(1024);

    /** bit shift number. */
    private static final int SHIFTLEFT_NUMBER = 32;

    /**
     *Description	: Convert the block capacity into the byte format capacity.
     *
     * @param blockCapacuty block capacity.
     *
     * @return String capacity in byte format.
     */
    public static String convertBlocktoByteWithUnit(final Long blockCapacuty) {

        // Null or negative block counts have no displayable size, so the caller receives null
        // rather than a string.
        if ((blockCapacuty == null) || (blockCapacuty < 0L)) {
            return null;
        }

        String byteFormatCapacity = null;
        // Each block is half a kilobyte, so the block count is halved with two decimals and
        // rounded down, e.g. 3 blocks become 1.50 K.
        BigDecimal kiloByteCapacity = BigDecimal.valueOf(
            blockCapacuty.longValue())
            .divide(BigDecimal.valueOf(2L),
                2, BigDecimal.ROUND_DOWN);

        // The unit is chosen by the KB value: under 1024 stays K, under 1024^2 becomes M, under
        // 1024^3 becomes G, and anything larger becomes T.
        if (kiloByteCapacity.compareTo(BYTE_MEASUREMENT) == -1) {
            byteFormatCapacity =
                kiloByteCapacity.toString().concat(" K");
        } else if (kiloByteCapacity.compareTo(BYTE_MEASUREMENT.pow(2)) == -1) {
            // An example: 4096 blocks give 2048.00 KB, which divides to 2.00 M. Truncation means
            // the displayed value never rounds up.
            BigDecimal megaByteCapacity = kiloByteCapacity.divide(BYTE_MEASUREMENT,
                2, BigDecimal.ROUND_DOWN);
            byteFormatCapacity =
                megaByteCapacity.toString().concat(" M");
        } else if (kiloByteCapacity.compareTo(BYTE_MEASUREMENT.pow(3)) == -1) {
            BigDecimal gigaByteCapacity = kiloByteCapacity.divide(BYTE_MEASUREMENT.pow(2),
                2, BigDecimal.ROUND_DOWN);
            byteFormatCapacity =
                gigaByteCapacity.toString().concat(" G");
        } else {
            BigDecimal teraByteCapacity = kiloByteCapacity.divide(BYTE_MEASUREMENT.pow(3),
                2, BigDecimal.ROUND_DOWN);
            byteFormatCapacity =
                teraByteCapacity.toString().concat(" T");
        }
        return byteFormatCapacity;
    }

    /**
     *Description	: Convert the block capacity into the capacity of kilobytes.
     *
     * @param driveCapacity block drive capacity.
     *
     * @return Long kilobytes drive capacity.
     */
    public static Long convertBlockToKb(final Long driveCapacity) {

        if (driveCapacity == null) {
            return null;
        }

        Long kbDriveCapacity;
        // Odd block counts round up to a whole kilobyte, e.g. 3 blocks give 2 KB, so a partial
        // kilobyte still counts as one.
        if ((driveCapacity & 1) != 0) {
            kbDriveCapacity = ((driveCapacity + 1) / 2);
        } else {
            kbDriveCapacity = (driveCapacity / 2);
        }
        return kbDriveCapacity;
    }

    /**
     *Description	: Parse a UTC time string into a Date.
     *
     * @param timeStr timeStr.
     *
     * @return Date.
     */
    public static Date getDateObjectByStr(final String timeStr) {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe. The
        // 'Z' is a literal character, so the text is read as UTC only through setTimeZone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // This parse overload returns null, not an exception, when the text does not match the
        // pattern.
        return sdf.parse(timeStr, new ParsePosition(0));
    }

    public static String getStringObjectByDate(final Date date) {

        if (null != date) {
            SimpleDateFormat sdf =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.format(date);
        }

        return null;

    }

    public static String getLocalTimeStrByDate(final Date date) {

        if (null != date) {
            String format = "yyyy-MM-dd'T'HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
            // There is no 'Z' suffix here, but the value is still rendered in UTC, not in the
            // JVM's local zone.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.format(date);
        }
        return null;
    }

    /**
     *Description	: Convert an IPv4 address string into an int array.
     *
     * @param ipv4String ipv4String.
     *
     * @return int[] convertIpv4IntArray.
     */
    public static int [] convertStringToRmiIPv4IntArray(String ipv4String) {

        // Missing octets stay 0, so "10.1" gives {10,1,0,0}. More than four parts throws
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        int [] ipv4IntArray ={0,0,0,0};

        String[] ipElements = ipv4String.trim().split("\\.");
        for (int i = 0; i < ipElements.length; i++) {
            ipv4IntArray[i] = Integer.parseInt(ipElements[i]);
        }
        return ipv4IntArray;
    }

    /**
     *Description	: Convert an IPv6 address string into an int array.
     *
     * @param ipv6String ipv6String.
     *
     * @return int[] ConvertIpv6IntArray.
     */
    public static int [] convertStringToRmiIPv6IntArray(String ipv6String) {

        String[] ipElements1 = null;
        String[] ipElements2 = null;

        // Splitting on "::" separates the groups before and after the zero-run. A leading "::"
        // leaves an empty first element, which is why only the tail groups are used in that case.
        String[]splittedIp = ipv6String.trim().split("::");
        if (splittedIp.length == 1) {
            ipElements1 =splittedIp[0].split(":");
        } else if (splittedIp.length == 2) {
            if (splittedIp[0].equals("")) {
                ipElements2 = splittedIp[1].split(":");
            } else {
                ipElements1 = splittedIp[0].split(":");
                ipElements2 = splittedIp[1].split(":");
            }
        }
        return getIpv6IntArray(ipElements1, ipElements2);
    }

    /**
     *Description	: getIpv6IntArray.
     *
     * @param before before
     * @param after after
     *
     * @return int[] returnIpArray
     */
    private static int [] getIpv6IntArray(String[] before, String[] after) {
        // Groups before "::" fill from index 0, and groups after it fill backward from index 7, so
        // the gap between them stays zero. For example, "fe80::1" gives {0xfe80,0,0,0,0,0,0,1}.
        int [] ipv6IntArray ={0,0,0,0,0,0,0,0};
        if (before != null) {
            for (int i = 0; i < before.length; i++) {
                ipv6IntArray[i] = Integer.parseInt(before[i],16);
            }
        }
        if (after != null) {
            int index = ipv6IntArray.length -1;
            for (int i = after.length -1; i >= 0; i--) {
                ipv6IntArray[index] = Integer.parseInt(after[i],16);
                index--;
            }
        }
        return ipv6IntArray;
    }

    /**
     *Description	: getExtendedLocalTimeStrByDate.
     *
     * @param date date
     *
     * @return String.
     */
    public static String  getExtendedLocalTimeStrByDate(final Date date) {

        if (null == date) {
            Assert.fail();
        }
            String format = "yyyy-MM-dd'T'HH:mm:ss'Z'";
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.format(date);
    }

    /**
     *Description	: getDateByIso8601ExtendedFormat.
     *
     * @param iso8601extended String
     *
     * @return Date return format data.
     * @throws ParseException java.text.ParseException
     */
    public static Date  getDateByIso8601ExtendedFormat(final String iso8601extended)
        throws  ParseException {

        if (null == iso8601extended) {
            Assert.fail();
            }
        SimpleDateFormat sdf =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            // The single-argument parse throws ParseException on text that does not match, unlike
            // getDateObjectByStr.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.parse(iso8601extended);
    }

    /**
     *Description : Value upper and value lowetが8バイトUnsigned64ビット整数に収まるように結合して文字列変換.
     *
     * @param upper upper/
     * @param lower lower/
     * @return String String/
     */
    public static String joinTo8byteDisplayableString(Long upper, Long lower) {
        if ((null == upper) || (null == lower)) {
            return null;
        }

        // unassigned(-1)
        if ((upper == -1) || (lower == -1)) {
            return "-1";
        }

        return joinTo8byteDisplayableString(upper.longValue(), lower.longValue());
    }

    /**
     *Description : Value upper and value lowetが8バイトUnsigned64ビット整数に収まるように結合して文字列変換.
     *
     * @param upper upper/
     * @param lower lower/
     * @return String String/
     */
    public static String joinTo8byteDisplayableString(long upper, long lower) {
        // The upper value is shifted left by 32 bits and ORed with the lower value, e.g. upper 1
        // and lower 5 give 4294967301. BigInteger keeps the result from overflowing a signed long.
        return BigInteger.valueOf(upper).shiftLeft(SHIFTLEFT_NUMBER)
            .or(BigInteger.valueOf(lower)).toString();
    }
}
