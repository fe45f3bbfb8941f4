package com.elbelio.hscs.focus.rip.rest.handler.datetime.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonAuthenticationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonLockFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUnlockFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonDateTime;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonDateTimeSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonFirmware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonTimeZone;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonTimeZones;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.DateTime;
import com.elbelio.hscs.focus.rip.rest.utils.StorageDeviceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * DateTime logic
 * 
 */
public class DateTimeLogic {
	/** Logger */
	private static ICommonLogger logger = CommonLoggerFactory
			.getLogger(DateTimeLogic.class);

	/** Time zone offset pattern */
	private static final String PATTERN_DATETIME_TIMEZONE_OFFSET = "([+-]?)([0-9]+):([0-9]+)";

	/** Synchronizing time ("HH:mm" pattern) */
	private static final ThreadLocal<SimpleDateFormat> sdfSynchronizingTime = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("HH:mm");
		}
	};

	/**
	 * Gets the DateTime from storage device.
	 * 
	 * @param auth
	 *            Authentication
	 * @return DateTime
	 * @throws RipException
	 *             If the REST Handler fails to get the DateTime.
	 */
	public DateTime getDateTime(Authentication auth) throws RipException {
		final String METHOD_NAME = "getDateTime";

		try (JsonClient client = new JsonClient(auth)) {
			JsonBody<?> getFirmwareResponse = client
					.execute(JsonInterface.FirmwareGet);
			JsonFirmware jsonFirmware = getFirmwareResponse
					.getBody(JsonFirmware.class);
			// The micro version is checked before any date-time call, so an unsupported device
			// fails before the settings are read.
			StorageDeviceUtil.checkGumMicroVersion(jsonFirmware,
					JsonInterface.DateTimeGetSetting.getInterfaceVersion());

			JsonBody<?> getDateTimeResponse = client
					.execute(JsonInterface.DateTimeGetSetting);
			JsonDateTime jsonDateTime = getDateTimeResponse
					.getBody(JsonDateTime.class);

			JsonBody<?> getSystemDateTimeResponse = client
					.execute(JsonInterface.DateTimeGetSystemSetting);
			JsonDateTime jsonSystemDateTime = getSystemDateTimeResponse
					.getBody(JsonDateTime.class);

			JsonBody<?> getTimeZoneResponse = client
					.execute(JsonInterface.DateTimeGetTimezones);
			JsonTimeZones jsonTimeZoneList = getTimeZoneResponse
					.getBody(JsonTimeZones.class);

			// The device setting holds the zone's link path; it is matched against the list to get
			// the UTC offset and summer-time support.
			JsonTimeZone jsonTimeZone = getJsonTimeZone(
					jsonDateTime.getTimezone(), jsonTimeZoneList);
			if (null == jsonTimeZone) {
				// Fail to find timezone
				Assert.fail();
			}

			return convertToDateTime(jsonDateTime,
					jsonSystemDateTime, jsonTimeZone);

		} catch (JsonAuthenticationException exp) {
			logger.put(METHOD_NAME, exp.getMsg());
			// Login to GUM failed.
			LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
			throw new RestException(401, msg, exp);
		} catch (JsonInvocationException exp) {
			// The logic error occurred in logic of GUM interface
			throw new RestException(exp.getMsg(), exp);
		} catch (ClassCastException exp) {
			// The logic error occurred in getBody for from
			// JsonClient Interface.
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new RestException(msg, exp);
		}
	}

	/**
	 * Sets DateTime for storage device.
	 * 
	 * @param context
	 *            Query context
	 * @param auth
	 *            Authentication
	 * @param dateTimeSetting
	 *            DateTime
	 * @return DateTime
	 * @throws RipException
	 *             If the REST Handler fails to set a DateTime for GUM.
	 */
	public DateTime setDateTime(QueryContext context, Authentication auth,
			DateTime dateTimeSetting) throws RipException {
		final String METHOD_NAME = "setDateTime";

		// Set only after the write returns, so an unlock failure can tell whether the settings
		// were already applied.
		boolean isSettingSucceeded = false;
		try (JsonClient client = new JsonClient(auth)) {
			JsonBody<?> getFirmwareResponse = client
					.execute(JsonInterface.FirmwareGet);
			JsonFirmware jsonFirmware = getFirmwareResponse
					.getBody(JsonFirmware.class);
			StorageDeviceUtil.checkGumMicroVersion(jsonFirmware,
					JsonInterface.DateTimeGetSetting.getInterfaceVersion());

			JsonBody<?> getTimeZoneResponse = client
					.execute(JsonInterface.DateTimeGetTimezones);
			JsonTimeZones jsonTimeZoneList = getTimeZoneResponse
					.getBody(JsonTimeZones.class);

			JsonTimeZone jsonTimeZone = getJsonTimeZone(
					dateTimeSetting.getTimeZoneId(), jsonTimeZoneList);
			if (null == jsonTimeZone) {
				LogMsg msg = RipMessage.get()
						.REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE("timeZoneId");
				throw new RestException(400, msg);
			}

			// Check summerTime
			if ("0".equals(jsonTimeZone.getSummerTimeSupport())
					&& dateTimeSetting.getAdjustsDaylightSavingTime() != null) {
				LogMsg innerMsg = RipMessage.get()
						.FW_REST_VALIDATOR_INVALID_COMBINATION();
				LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
						ErrorUtil.getMessage(innerMsg, context));
				throw new RestException(400, msg);
			}

			JsonDateTimeSetting jsonDateTimeSetting = convertToJsonDateTimeSetting(
					dateTimeSetting, jsonTimeZone);

			try {
				client.execute(JsonInterface.DateTimeSetSetting,
						jsonDateTimeSetting);
				// All DateTime information is applied.
				isSettingSucceeded = true;
			} catch (JsonLockFailedException exp) {
				// A lock failure is reported as a client error (400), unlike other invocation
				// failures.
				throw new RestException(400, exp.getMsg(), exp);
			} catch (JsonInvocationException exp) {
				// The logic error occurred in logic of GUM interface
				throw new RestException(exp.getMsg(), exp);
			}

			// Get current date time
			JsonBody<?> getAfterDateTimeResponse = client
					.execute(JsonInterface.DateTimeGetSetting);
			JsonDateTime afterJsonDateTime = getAfterDateTimeResponse
					.getBody(JsonDateTime.class);

			JsonBody<?> getAfterSystemDateTimeResponse = client
					.execute(JsonInterface.DateTimeGetSystemSetting);
			JsonDateTime afterJsonSystemDateTime = getAfterSystemDateTimeResponse
					.getBody(JsonDateTime.class);

			// The stored zone is looked up in the list fetched before the write, which assumes the
			// set of zones did not change in between.
			JsonTimeZone afterJsonTimeZone = getJsonTimeZone(
					afterJsonDateTime.getTimezone(), jsonTimeZoneList);
			if (null == afterJsonTimeZone) {
				// Fail to find timezone
				Assert.fail();
			}

			return convertToDateTime(afterJsonDateTime,
					afterJsonSystemDateTime, afterJsonTimeZone);
		} catch (JsonAuthenticationException exp) {
			logger.put(METHOD_NAME, exp.getMsg());
			// Login to GUM failed.
			LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
			throw new RestException(401, msg, exp);
		} catch (JsonUnlockFailedException exp) {
			logger.put(METHOD_NAME, exp.getMsg());
			// Unlock of the storage failed.
			String productName = ReplacementWordsUtil.getReplacementWord(
					ReplacementKey.StorageNavigator,
					auth.getStorage().getVendorType());
			// The message depends on whether the write finished before the unlock failed.
			if (isSettingSucceeded) {
				LogMsg msg = RipMessage.get()
						.REST_INITIAL_SETUP_SETTING_SUCCEEDED_UNLOCK_FAILED(
								productName);
				throw new RestException(msg, exp);
			} else {
				LogMsg msg = RipMessage.get()
						.REST_INITIAL_SETUP_SETTING_AND_UNLOCK_FAILED(
								productName);
				throw new RestException(msg, exp);
			}
		} catch (JsonInvocationException exp) {
			// The logic error occurred in logic of GUM interface
			throw new RestException(exp.getMsg(), exp);
		} catch (ClassCastException exp) {
			// The logic error occurred in getBody for from
			// JsonClient Interface.
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new RestException(msg, exp);
		}
	}

	/**
	 * Converts the model of GUM to DateTime.
	 * 
	 * @param jsonDateTime
	 *            GUM DateTime
	 * @param jsonSystemDateTime
	 *            GUM System DateTime
	 * @param jsonTimeZone
	 *            TimeZone
	 * @return DateTime Model
	 */
	private DateTime convertToDateTime(JsonDateTime jsonDateTime,
			JsonDateTime jsonSystemDateTime, JsonTimeZone jsonTimeZone) {
		if (jsonDateTime == null || jsonSystemDateTime == null
				|| jsonTimeZone == null) {
			Assert.fail();
		}

		String offset = jsonTimeZone.getUtc();

		DateTime dateTime = new DateTime();

		// convert System DateTime
		// Seconds
		Long systemTimeLong = Long
				.parseLong(jsonSystemDateTime.getSystemTime());
		// The device reports epoch seconds; Date needs milliseconds.
		Date systemTime = new Date(systemTimeLong * 1000);
		dateTime.setSystemTime(systemTime);

		// convert timezone
		dateTime.setTimeZoneId(jsonDateTime.getTimezone());

		// convert summer time enable
		if ("1".equals(jsonTimeZone.getSummerTimeSupport())) {
			if ("1".equals(jsonDateTime.getSummerTimeEnable())) {
				dateTime.setAdjustsDaylightSavingTime(Boolean.TRUE);
			} else {
				dateTime.setAdjustsDaylightSavingTime(Boolean.FALSE);
			}
		} else {
			dateTime.setAdjustsDaylightSavingTime(null);
		}

		// convert NTP
		if ("1".equals(jsonDateTime.getNtpEnable())) {
			dateTime.setIsNtpEnabled(Boolean.TRUE);

			// NTP Server name
			List<String> ntpServerNameList = new ArrayList<String>();
			// Blank entries are dropped, so fewer names may come back than the device's slots
			// hold.
			for (String serverName : jsonDateTime.getNtpNames()) {
				if (StringUtils.isNotBlank(serverName)) {
					ntpServerNameList.add(serverName);
				}
			}

			dateTime.setNtpServerNames(ntpServerNameList
					.toArray(new String[ntpServerNameList.size()]));

			// Seconds
			Long syncTimeLong = Long.parseLong(jsonDateTime
					.getSynchronizingTime());
			Date syncTime = new Date(syncTimeLong * 1000);

			// Sync time (UTC -> local time)
			Date localSyncTime = getLocalDate(syncTime, offset);

			// format as "HH:mm" format
			SimpleDateFormat sdf = sdfSynchronizingTime.get();
			// The local offset is already added to the instant, so the formatter must stay on GMT;
			// any other zone would shift the text a second time. It is reset on every call because
			// the instance is reused per thread.
			sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT"));
			String timestamp = sdf.format(localSyncTime);
			dateTime.setSynchronizingLocalTime(timestamp);
		} else {
			dateTime.setIsNtpEnabled(Boolean.FALSE);
		}

		return dateTime;
	}

	/**
	 * Converts DateTime to the setting model of GUM.
	 * 
	 * @param dateTime
	 *            DateTime
	 * @param jsonTimeZone
	 *            JsonTimeZone
	 * @return DateTimeSetting
	 */
	private JsonDateTimeSetting convertToJsonDateTimeSetting(DateTime dateTime,
			JsonTimeZone jsonTimeZone) {
		if (null == dateTime || null == jsonTimeZone) {
			Assert.fail();
		}

		String offset = jsonTimeZone.getUtc();

		JsonDateTimeSetting jsonDateTimeSetting = new JsonDateTimeSetting();

		// NTP
		if (dateTime.getIsNtpEnabled() == null) {
			// The flag must be set by the caller; no default is applied here.
			Assert.fail();
		} else if (dateTime.getIsNtpEnabled()) {
			jsonDateTimeSetting.setNtpEnable("1");
		} else {
			jsonDateTimeSetting.setNtpEnable("0");
		}

		// NTP server name
		String[] inputJsonNtpNames = new String[5];
		Arrays.fill(inputJsonNtpNames, "");
		String[] inputNtpServerNames = dateTime.getNtpServerNames();
		if (inputNtpServerNames != null) {
			// Only five slots exist, so a sixth or later server name throws
			// ArrayIndexOutOfBoundsException; slots left unset, or null in the input, go out as
			// empty strings.
			for (int i = 0; i < inputNtpServerNames.length; i++) {
				if (inputNtpServerNames[i] != null) {
					inputJsonNtpNames[i] = inputNtpServerNames[i];
				}
			}
		}
		jsonDateTimeSetting.setNtpNames(inputJsonNtpNames);

		// Summertime
		if (dateTime.getAdjustsDaylightSavingTime() == null) {
			// When value is null, always set "true"
			jsonDateTimeSetting.setSummerTimeEnable("1");
		} else if (dateTime.getAdjustsDaylightSavingTime()) {
			jsonDateTimeSetting.setSummerTimeEnable("1");
		} else {
			jsonDateTimeSetting.setSummerTimeEnable("0");
		}

		// System Time
		Date utcSystemTimeDate = dateTime.getSystemTime();
		Long utcSystemTimeLong = utcSystemTimeDate.getTime();

		// Apply summer time (add 1 hour)
		if ((dateTime.getAdjustsDaylightSavingTime() == null || dateTime
				.getAdjustsDaylightSavingTime())) {
			if ("1".equals(jsonTimeZone.getSummerTimeSupport())) {
				TimeZone tz = TimeZone.getTimeZone(jsonTimeZone.getLinkPath());
				// TimeZone.getTimeZone falls back to GMT for an unknown ID, so a mismatched ID is
				// how an unknown zone shows up.
				if (!tz.getID().equals(jsonTimeZone.getLinkPath())) {
					// Summer time enabled timezone is unknown in JDK.
					Assert.unsupported();
				}
				// The daylight test uses the JDK rules for the zone's link path, not the device's
				// own table, so both must agree on when summer time applies.
				if (tz.inDaylightTime(utcSystemTimeDate)) {
					// If adjustDaylight is true 1 hour is added.
					utcSystemTimeLong += 60 * 60 * 1000L;
				}
			}
		}

		String systemTimeString = String.valueOf(utcSystemTimeLong / 1000);
		jsonDateTimeSetting.setSystemTime(systemTimeString);

		// Synchronizing time
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT"));

		// HH:MM[:SS] only
		String inputSynchronizingLocalTime = null;
		// With no time given, 00:00 local is sent, which turns into a UTC time by the zone offset.
		if (dateTime.getSynchronizingLocalTime() == null) {
			// Set default dummy value (00:00)
			inputSynchronizingLocalTime = "00:00";
		} else {
			inputSynchronizingLocalTime = dateTime.getSynchronizingLocalTime();
		}

		// Separate hour and minute
		String[] splitInputSynchronizingLocalTime = inputSynchronizingLocalTime
				.split(":", 0);
		String hour = splitInputSynchronizingLocalTime[0];
		// Assumes the value holds a colon; a time like "0900" has no second field and throws
		// ArrayIndexOutOfBoundsException, which none of the catch blocks here handle.
		String minutes = splitInputSynchronizingLocalTime[1];
		cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
		cal.set(Calendar.MINUTE, Integer.parseInt(minutes));

		// Sync time (Local time -> UTC)
		Date utcSyncTime = getUTCDate(cal.getTime(), offset);
		String syncTimeString = String.valueOf((utcSyncTime.getTime()) / 1000L);
		jsonDateTimeSetting.setSynchronizingTime(syncTimeString);

		// Time zone
		jsonDateTimeSetting.setTimezone(dateTime.getTimeZoneId());

		// Sync Now
		if (dateTime.getSynchronizesNow() == null) {
			// Default
			jsonDateTimeSetting.setUpdateNow("1");
		} else if (dateTime.getSynchronizesNow()) {
			jsonDateTimeSetting.setUpdateNow("1");
		} else {
			jsonDateTimeSetting.setUpdateNow("0");
		}

		return jsonDateTimeSetting;
	}

	/**
	 * Gets the JsonTimeZone having same timezone id.
	 * 
	 * @param timeZoneId
	 *            Time zone id
	 * @param jsonTimeZones
	 *            model of all time zone
	 * @return The JsonTimeZone having same timezone id
	 */
	private static JsonTimeZone getJsonTimeZone(String timeZoneId,
			JsonTimeZones jsonTimeZones) {
		List<JsonTimeZone> jsonTimeZoneList = jsonTimeZones.getTimezones();
		JsonTimeZone resultJsonTimeZone = null;

		for (JsonTimeZone jsonTimeZone : jsonTimeZoneList) {
			// Matches on the link path, so a timeZoneId must equal a link path exactly
			// (case-sensitive); the first match wins, and null is returned when there is none.
			if (jsonTimeZone.getLinkPath().equals(timeZoneId)) {
				resultJsonTimeZone = jsonTimeZone;
				break;
			}
		}
		return resultJsonTimeZone;
	}

	/**
	 * Gets the time offset in minutes(e.g. +01:00 => 60).
	 * 
	 * @param utcTimeZone
	 *            UTC TimeZone
	 * @return Time offset in minutes
	 */
	private static int getTimeOffsetInMinutes(String utcTimeZone) {
		final String METHOD_NAME = "getTimeOffsetInMinutes";

		int timeOffset = 0;
		try {
			Pattern pattern = Pattern.compile(PATTERN_DATETIME_TIMEZONE_OFFSET);
			Matcher matcher = pattern.matcher(utcTimeZone);
			// Uses find, not matches, so extra text like "UTC+09:00" still parses; with no match
			// the offset stays 0, so the time is treated as UTC.
			if (matcher.find()) {
				String sign = matcher.group(1);

				int hour = Integer.parseInt(matcher.group(2));
				int minute = Integer.parseInt(matcher.group(3));
				// Minutes keep the sign of the hours: "-05:30" gives -(5*60+30) = -330, not
				// -300+30.
				timeOffset = hour * 60 + minute;
				if ("-".equals(sign)) {
					timeOffset *= -1;
				}
			}
		} catch (NumberFormatException e) {
			LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR(
					"Unexpected timeZone:" + utcTimeZone);
			logger.put(METHOD_NAME, logMsg);
			// NOTE: The pattern only matches digits.
			Assert.fail();
		}
		return timeOffset;
	}

	/**
	 * UTC Date -> Local Date.
	 * 
	 * @param utcDate
	 *            UTC Date
	 * @param utcTimeZone
	 *            UTC TimeZone
	 * @return Converted Local Date
	 */
	private static Date getLocalDate(Date utcDate, String utcTimeZone) {
		// Get time offset
		int timeOffsetInMinutes = getTimeOffsetInMinutes(utcTimeZone);
		// Adds the offset in milliseconds: "+09:00" gives 540 min, so 00:00 UTC becomes 09:00.
		return new Date(utcDate.getTime() + timeOffsetInMinutes
				* 60L * 1000L);
	}

	/**
	 * Local Date -> UTC Date
	 * 
	 * @param localDate
	 *            Local Date
	 * @param utcTimeZone
	 *            UTC TimeZone
	 * @return Converted UTC Date
	 */
	private static Date getUTCDate(Date localDate, String utcTimeZone) {
		// Get time offset
		int timeOffsetInMinutes = getTimeOffsetInMinutes(utcTimeZone);
		return new Date(localDate.getTime() - timeOffsetInMinutes * 60L
				* 1000L);
	}
}
