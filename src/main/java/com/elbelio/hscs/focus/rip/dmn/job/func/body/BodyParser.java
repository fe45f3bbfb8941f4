/*
 * Base for parsers that turn a JSON request body into a map from resource-type keys to arrays of
 * id strings. Subclasses implement parseRequestBody, and callers go through parseBody, which logs
 * any exception and returns an empty map instead. The helpers share one static Jackson mapper;
 * each logs its failure and returns null. The convertToStringArray overloads flatten a List or an
 * Object[] into strings.
 */
package com.elbelio.hscs.focus.rip.dmn.job.func.body;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.job.func.body.resourceGroup.ResourceGroupModifyParser;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public abstract class BodyParser {

	/**
	 * Uses the ResourceGroupModifyParser class as the logger name, so every subclass logs under
	 * that name.
	 */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ResourceGroupModifyParser.class);
	private static final String ACTION_TEMPLATE_ROOT_ELEMENT = "parameters";

	/**
	 * Configured once in the static block below and shared by all parser instances.
	 */
	private static ObjectMapper mapper = new ObjectMapper();

	static {
		mapper.configure(JsonGenerator.Feature.ESCAPE_NON_ASCII, true);
		// Lets analizeRequestBody fill its model class from bodies that carry extra fields.
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	/**
	 * May throw; parseBody catches the exception.
	 */
	public abstract Map<String, String[]> parseRequestBody(String requestBody);

	public Map<String, String[]> parseBody(String requestBody) {
		final String METHOD_NAME = "parseBody";
		// Starting with an empty map makes a throwing subclass yield an empty map, while a
		// subclass that returns null still gives null.
		Map<String, String[]> result = new HashMap<>();
		try {
			result = parseRequestBody(requestBody);
		} catch (Exception e) {
			String stackTrace = ExceptionUtils.getStackTrace(e);
			LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
			logger.put(METHOD_NAME, traceMsg);
		}
		return result;
	}

	/**
	 * Returns null after logging when the body is not valid JSON or does not fit bodyModelClass.
	 */
	protected <T> T analizeRequestBody(String requestBody, Class<T> bodyModelClass) {
		final String METHOD_NAME = "analizeRequestBody";
		try {
			return mapper.readValue(requestBody, bodyModelClass);
		} catch (Exception e) {
			String stackTrace = ExceptionUtils.getStackTrace(e);
			LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
			logger.put(METHOD_NAME, traceMsg);
			return null;
		}
	}

	/**
	 * Every top-level value must be a JSON object, so {"parameters":{...},"x":1} fails as a whole;
	 * a missing "parameters" key gives a null objectMap, whose NullPointerException is caught and
	 * yields null.
	 */
	protected ActionTemplateObject analizeActionTemplate(String requestBody) {
		final String METHOD_NAME = "analizeActionTemplate";
		TypeReference<Map<String, Map<String, Object>>> typeReference = new TypeReference<Map<String, Map<String, Object>>>() {};
		try {
			Map<String, Map<String, Object>> parameterMap = mapper.readValue(requestBody, typeReference);
			ActionTemplateObject ato = new ActionTemplateObject();
			Map<String, Object> objectMap = parameterMap.get(ACTION_TEMPLATE_ROOT_ELEMENT);
			for (Map.Entry<String, Object> entry : objectMap.entrySet()) {
				ato.put(entry.getKey(), entry.getValue());
			}
			return ato;
		} catch (Exception e) {
			String stackTrace = ExceptionUtils.getStackTrace(e);
			LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
			logger.put(METHOD_NAME, traceMsg);
			return null;
		}
	}

	/**
	 * Any value other than a List or an Object[], such as a single number or string, gives null.
	 */
	protected String[] convertToStringArray(Object obj) {
		String[] strArray = null;
		if (obj instanceof List<?>) {
			List<?> list = (List<?>) obj;
			strArray = convertToStringArray(list);
		} else if (obj instanceof Object[]) {
			Object[] objArray = (Object[]) obj;
			strArray = convertToStringArray(objArray);
		}
		return strArray;
	}

	/**
	 * A null or empty list gives null; null elements stay null, so [1, null, 3] gives {"1", null,
	 * "3"}.
	 */
	protected String[] convertToStringArray(List<?> list) {
		String[] strArray = null;
		if (CollectionUtils.isNotEmpty(list)) {
			strArray = new String[list.size()];
			Object obj = null;
			for (int i = 0; i < strArray.length; i++) {
				obj = list.get(i);
				if (obj != null) {
					strArray[i] = obj.toString();
				}
			}
		}
		return strArray;
	}

	/**
	 * Same rules as the List overload: an empty or null array gives null, and null elements stay
	 * null.
	 */
	protected String[] convertToStringArray(Object[] array) {
		String[] strArray = null;
		if (!ArrayUtils.isEmpty(array)) {
			strArray = new String[array.length];
			for (int i = 0; i < strArray.length; i++) {
				if (array[i] != null) {
					strArray[i] = array[i].toString();
				}
			}
		}
		return strArray;
	}

}
