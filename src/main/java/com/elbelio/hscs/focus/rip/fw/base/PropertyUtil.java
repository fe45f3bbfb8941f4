/*
 * Reads typed settings through SJcEnvUty.getProperty, falling back to the caller's default alt. A
 * missing key returns alt and logs that at debug level; with a null alt it is reported through
 * Assert.fail instead. Unparsable numbers and out-of-range ints or longs also fall back to alt.
 * getPropertyAsInt and getPropertyAsLong build on getPropertyAsNum, and getPropertyAsDate on
 * getPropertyAsString.
 */
package com.elbelio.hscs.focus.rip.fw.base;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.BooleanUtils;

import sanproject.sn2.com.utility.SJcEnvUty;

public class PropertyUtil {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(PropertyUtil.class);

	private static final String ENV_FILE = "startup.properties";

	public static String getPropertyAsString(String key, String alt) {
		String value = SJcEnvUty.getProperty(key);

		if (value == null) {
			if (alt == null){
				Assert.fail(genMes(key, value) + " is not specified.");
			}

			logger.debugFormat(genMes(key, value) + " is not specified. Use '"
							+ alt + "' as default value.");
			return alt;
		}

		return value;
	}

	public static boolean getPropertyAsBoolean(String key, Boolean alt) {
		String value = SJcEnvUty.getProperty(key);

		if (value == null) {
			if (alt == null){
				Assert.fail(genMes(key, value) + " is not specified.");
			}

			logger.debugFormat(genMes(key, value) + " is not specified. Use '"
							+ alt + "' as default value.");
			return alt.booleanValue();
		}

		// BooleanUtils.toBoolean accepts true, yes, on, y or t in any case; other text, such as
		// "1", gives false rather than alt.
		return BooleanUtils.toBoolean(value);
	}

	 public static Date getPropertyAsDate(String key, String alt, String format) {
	    	String value = getPropertyAsString(key, alt);
			DateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
			ParsePosition pos = new ParsePosition(0);
			Date date = dateFormat.parse(value, pos);
			// If the value does not parse with the format, alt is parsed instead.
			if (pos.getErrorIndex() != -1) {
				date = dateFormat.parse(alt, pos);
			}

	        return date;
	 }

	public static int getPropertyAsInt(Integer min, Integer max, String key, Integer alt) {
		// With isInt true the result is an Integer or alt. Example: "3000000000" overflows int and
		// falls back to alt.
		int value = ((Integer) getPropertyAsNum(key, true, alt)).intValue();

		// A null bound leaves that side open and bounds are inclusive. Example: with min 1 and max
		// 10, a value of 0 or 11 returns alt without logging.
		int minval = min == null ? Integer.MIN_VALUE : min.intValue();
		int maxval = max == null ? Integer.MAX_VALUE : max.intValue();

		if ((value < minval) || (maxval < value)) {
			return alt.intValue();
		}

		return value;
	}

	public static long getPropertyAsLong(Long min, Long max, String key,
			Long alt) {
		long value = ((Long) getPropertyAsNum(key, false, alt)).longValue();

		long minval = min == null ? Long.MIN_VALUE : min.longValue();
		long maxval = max == null ? Long.MAX_VALUE : max.longValue();

		if ((value < minval) || (maxval < value)) {
			return alt.longValue();
		}

		return value;
	}

	public static Number getPropertyAsNum(String key, boolean isInt, Number alt) {
		String value = SJcEnvUty.getProperty(key);

		if (value == null) {
			if (alt == null){
				Assert.fail(genMes(key, value) + " is not specified.");
			}

			logger.debugFormat(genMes(key, value) + " is not specified. Use '"
							+ alt + "' as default value.");
			return alt;
		}
		try {
			if (isInt) {
				return Integer.valueOf(Integer.parseInt(value));
			}

			return Long.valueOf(Long.parseLong(value));
		} catch (NumberFormatException e) {
			if (alt == null){
				Assert.fail(genMes(key, value) + " is invalid.");
			}

			logger.debugFormat(genMes(key, value) + " is invalid." + value
					+ "'. Use '" + alt + "' as default value.");
		}
		// Reached after a parse failure with a non-null alt, which has been logged.
		return alt;
	}

	public static <T extends Enum<T>> T getPropertyAsEnum(String key, T alt) {

		String value = SJcEnvUty.getProperty(key);
		if (value == null) {
			if (alt == null){
				Assert.fail(genMes(key, value) + " is not specified.");
			}

			logger.debugFormat(genMes(key, value) + " is not specified. Use '"
					+ alt + "' as default value.");
			return alt;
		}

		try {
			// Candidates come from alt's enum class and match name() ignoring case, so "debug"
			// selects DEBUG. An unmatched value returns alt without logging.
			T[] enumTypes = (T[]) alt.getClass().getEnumConstants();
			for (T enumType : enumTypes) {
				if (value.equalsIgnoreCase(enumType.name())) {
					return enumType;
				}
			}

			return alt;
		} catch (IllegalArgumentException e) {
			if (alt == null){
				Assert.fail(genMes(key, value) + " is invalid.");
			}

			logger.debugFormat(genMes(key, value) + " is invalid. Use '" + alt
					+ "' as default value.");
		}

		return alt;
	}

	public static boolean isSpecified(String key) {
		String value = SJcEnvUty.getProperty(key);

		// An empty value still counts as specified; only an absent key gives false.
		return value != null;
	}

	private static String genMes(String key, String value) {
		// Builds the log prefix naming the key and its current value, which reads "null" when the
		// key is missing.
		return "startup.properties '" + key + "' = '" + value + "'";
	}
}
