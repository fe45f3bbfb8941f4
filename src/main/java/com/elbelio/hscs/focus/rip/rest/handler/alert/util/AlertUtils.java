/*
 * Converts JSON alert payloads into REST Alert objects keyed by a sortable index string, and maps
 * alert locations to the category codes used in requests. transAlertList walks the alert IDs
 * forward or in reverse and passes each one to transJsonAlert. That method parses numeric fields
 * with fallbacks, reformats the timestamp, buckets the error level, filters action codes and
 * finally builds the key from the converted fields. The result map keeps insertion order, and a
 * repeated key overwrites the earlier value while keeping its first position.
 */
package com.elbelio.hscs.focus.rip.rest.handler.alert.util;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlert;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertActionCode;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertId;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.SystemInfoGumLocation;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.rest.model.v1.Alert;
import com.elbelio.hscs.focus.rip.rest.model.v1.AlertActionCode;
import com.elbelio.hscs.focus.rip.rest.query.v1.AlertQueryModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class AlertUtils {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(AlertUtils.class);
	private static final String GET_ALERT_DKC = "1";
	private static final String GET_ALERT_THIS_GUM = "2";
	private static final String GET_ALERT_ANOTHER_GUM = "3";
	private static final int ALERT_ID_RADIX = 10;
	private static final int REFERENCE_CODE_RADIX = 16;
	private static final int ERROR_LEVEL_RADIX = 10;
	private static final int ACTION_CODE_RADIX = 16;

	/**
	 * With revFlag the output order is the reverse of the source list; checkReverse supplies the
	 * flag.
	 */
	public static LinkedHashMap<String, Alert> transAlertList(JsonAlert jsonAlert, boolean revFlag) {
		LinkedHashMap<String, Alert> result = new LinkedHashMap<String, Alert>();

		if (revFlag) {
			// The clone is polled from the tail, so the list held by jsonAlert keeps its elements.
			LinkedList<JsonAlertId> jsonAlertIdList = (LinkedList) jsonAlert.getAlertIDList().clone();
			JsonAlertId jsonAlertId = jsonAlertIdList.pollLast();
			while (jsonAlertId != null) {
				Alert alert = transJsonAlert(jsonAlertId);
				result.put(alert.getAlertIndex(), alert);
				jsonAlertId = jsonAlertIdList.pollLast();
			}
		} else {
			for (JsonAlertId alertId : jsonAlert.getAlertIDList()) {
				Alert alert = transJsonAlert(alertId);
				result.put(alert.getAlertIndex(), alert);
			}
		}

		return result;
	}

	private static Alert transJsonAlert(JsonAlertId jsonAlert) {
		Alert alert = new Alert();

		try {
			// A missing or non-decimal ID becomes 0 instead of failing the whole conversion.
			alert.setAlertId(Integer.parseInt(jsonAlert.getAlertID(), ALERT_ID_RADIX));
		} catch (Exception ex) {
			alert.setAlertId(0);
		}
		alert.setOccurenceTime(transDatetime(jsonAlert.getDatetime()));
		try {
			// The reference code is hexadecimal; an unparsable value becomes 0.
			alert.setReferenceCode(Integer.parseInt(jsonAlert.getReferenceCode(), REFERENCE_CODE_RADIX));
		} catch (Exception ex) {
			alert.setReferenceCode(0);
		}
		alert.setErrorLevel(transErrorLevel(jsonAlert.getErrorLevel()));
		alert.setErrorSection(jsonAlert.getErrorSectionE());
		alert.setErrorDetail(jsonAlert.getErrorDetailE());
		alert.setLocation(jsonAlert.getLocationE());
		alert.setActionCodes(transAlertActionCode(jsonAlert.getActioncCodes()));
		// Runs last because the key is built from the already converted time, ID and reference
		// code.
		alert.setAlertIndex(createAlertIndex(alert));

		return alert;
	}

	// Builds a sortable key from the date, the seconds of the day, the alert id and the reference code.
	private static String createAlertIndex(Alert alert) {
		String result = null;
		Pattern pttern = Pattern.compile("^(\\d\\d\\d\\d)-(\\d\\d)-(\\d\\d)T(\\d\\d):(\\d\\d):(\\d\\d)$");
		Matcher match = pttern.matcher(alert.getOccurenceTime());

		if (match.matches()) {
			// yyyymmdd read as a decimal integer; its largest value, 99991231, still fits in the 7
			// hex digits below.
			Integer dateData = Integer.parseInt(match.group(1) + match.group(2)
					+ match.group(3));
			Integer timeData = Integer.parseInt(match.group(4)) * 60 * 60
					+ Integer.parseInt(match.group(5)) * 60
					+ Integer.parseInt(match.group(6));
			// Fixed-width hex fields keep string order equal to numeric order, e.g. 12:00:00 gives
			// 43200 = 0a8c0, ID 5 gives 00005 and reference 255 gives 0000ff.
			result = String.format("%07x%05x-%05x-%06x", dateData, timeData,
					alert.getAlertId(), alert.getReferenceCode());
		} else {
			Assert.fail();
		}

		return result;
	}

	private static String transDatetime(String src) {
		final String METHOD_NAME = "transDatetime";
		String result = null;

		// Rewrites "yyyy/mm/dd hh:mm:ss" as "yyyy-mm-ddThh:mm:ss"; the fallback below still
		// matches createAlertIndex's pattern and yields date and time 0.
		Pattern pttern = Pattern.compile("^(\\d\\d\\d\\d)/(\\d\\d)/(\\d\\d) (\\d\\d:\\d\\d:\\d\\d)$");
		Matcher match = pttern.matcher(src);

		if (match.matches()) {
			result = match.group(1) + "-" + match.group(2) + "-" + match.group(3) + "T" + match.group(4);
		} else {
			logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR("Date string error:" + src));
			result = "0000-00-00T00:00:00";
		}

		return result;
	}

	/**
	 * Buckets a decimal level in steps of 64: 0–63 Service, 64–127 Moderate, 128–191 Serious, 192
	 * and above Acute; a parse failure is logged and gives Unknown.
	 */
	private static String transErrorLevel(String src) {
		final String METHOD_NAME = "transErrorLevel";
		String result = null;

		try {
			Integer level = Integer.parseInt(src, ERROR_LEVEL_RADIX);

			if (level >= 0 && level < 64) {
				result = "Service";
			} else if (level < 128) {
				result = "Moderate";
			} else if (level < 192) {
				result = "Serious";
			} else {
				result = "Acute";
			}
		} catch (Exception ex) {
			logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(ex)));
			result = "Unknown";
		}

		return result;
	}

	private static List<AlertActionCode> transAlertActionCode(List<JsonAlertActionCode> src) {
		final String METHOD_NAME = "transAlertActionCode";
		List<AlertActionCode> result = new ArrayList<AlertActionCode>();

		for (JsonAlertActionCode jsonCode : src) {
			try {
				// Null codes and the literal "ffffffff" are dropped rather than converted.
				if (jsonCode.getActionCode() != null
						&& !jsonCode.getActionCode().equals("ffffffff")) {
					AlertActionCode actionCode = new AlertActionCode();
					// Parsed as a long because eight hex digits can exceed the int range; a
					// failing entry is logged and skipped while the loop continues.
					actionCode.setActionCode(Long.parseLong(jsonCode.getActionCode(), ACTION_CODE_RADIX));
					actionCode.setPossibleFailureParts(jsonCode.getPossibleFailureParts());
					actionCode.setAccLocation(jsonCode.getAccLocation());
					result.add(actionCode);
				}
			} catch (Exception ex) {
				logger.put(METHOD_NAME,
						RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(ex)));
			}
		}

		return result;
	}

	/**
	 * Check method for the category parameter in the request parameter.
	 * @param category category (DKC/CTL)
	 * @return judge result of the target get alert (true:reversed/false:normal)
	 */
	public static boolean checkReverse(String category) {
		boolean result = false;

		// Calling equals on the constant makes a null category return false.
		if (GET_ALERT_DKC.equals(category)) {
			result = true;
		}

		return result;
	}

	public static String checkCategory(AlertQueryModel.AlertLocation type) {
		String result = null;

		// DKC maps to "1"; CTL1 and CTL2 map to "2" when the environment's configured controller
		// has the same name and "3" otherwise, and any other location goes to Assert.fail.
		switch (type) {
		case DKC:
			result = GET_ALERT_DKC;
			break;
		case CTL1:
			if (CommonEnvironmentHolder.getInstance().getEnv().getGumCtl().toString().equals(SystemInfoGumLocation.CTL1.toString())) {
				result = GET_ALERT_THIS_GUM;
			} else {
				result = GET_ALERT_ANOTHER_GUM;
			}
			break;
		case CTL2:
			if (CommonEnvironmentHolder.getInstance().getEnv().getGumCtl().toString().equals(SystemInfoGumLocation.CTL2.toString())) {
				result = GET_ALERT_THIS_GUM;
			} else {
				result = GET_ALERT_ANOTHER_GUM;
			}
			break;
		default:
			Assert.fail();
		}

		return result;
	}

}
