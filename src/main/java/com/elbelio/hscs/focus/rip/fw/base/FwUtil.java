/*
 * Static helpers for REST handling. createObjectId builds an identifier string from a model's
 * ObjectIdMapKey-annotated properties. handleResult turns an HttpResult into a JAX-RS Response or
 * throws its exception. checkEmptyInputStream tests a stream for content and then rewinds it for
 * the next reader, and execCommand runs an external command through CliExecutor. The methods share
 * no state apart from the logger, so they can be called in any order.
 */
package com.elbelio.hscs.focus.rip.fw.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliExecutor;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICli;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICliLineParser;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

public class FwUtil {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(FwUtil.class);

	public static final String DELIMITER = ",";

	/**
	 * Same as the two-argument form with encoding on, so each part goes through
	 * RestURLCodec.encode before joining.
	 */
	public static <T extends ModelBase> String createObjectId(T modelData)
			throws RestException {

		return createObjectId(modelData, true);
	}

	public static <T extends ModelBase> String createObjectId(T modelData,
			boolean encodeOption) throws RestException {
		String METHOD_NAME = "createObjectId";

		Map<String, BeanUtil.Accessor> accessors = BeanUtil
				.fetchAccessors(modelData.getClass());

		// The map is keyed by the annotation's order, so the parts come out in ascending order
		// whatever order fetchAccessors yields. If two properties share an order, only the one
		// visited last is kept. Example: order 2 = "b" and order 1 = "a" give "a,b"; properties
		// with an order below 1 are skipped.
		TreeMap<Integer, String> map = new TreeMap<>();
		for (BeanUtil.Accessor accessor : accessors.values()) {
			ObjectIdMapKey ant = accessor
					.findAnnotation(ObjectIdMapKey.class);
			if (ant != null) {
				if (ant.order() >= 1) {
					String parameter = null;
					if (accessor.getType() == String.class) {
						parameter = (String) accessor.getValue(modelData);
					} else {
						// String.valueOf turns non-String values, null included, into text, so
						// only a String-typed property can reach the null check below.
						parameter = String.valueOf(accessor
								.getValue(modelData));
					}

					if (parameter == null) {
						LogMsg logMsg = RipMessage.get()
								.TRACE_MAINTENANCE_ERROR(
										"failed making of objectId:" + modelData);
						logger.put(METHOD_NAME, logMsg);

						LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
						throw new RestException(500, msg);
					}
					if (encodeOption) {
						parameter = RestURLCodec.encode(parameter);
					}
					map.put(Integer.valueOf(ant.order()), parameter);
				}
			}
		}

		return StringUtils.join(map.values(), ",");
	}

	/**
	 * A null result becomes a 404 and a result carrying an exception is thrown. Otherwise the
	 * Response gets the result's status, its body as entity when the body is non-null, and all its
	 * headers; a null header map adds none.
	 */
	public static <E> Response handleResult(HttpResult<E> ret)
			throws RipException {
		if (ret == null) {
			throw new WebApplicationException(404);
		}

		Map<String, String> headers = ret.getHeaders();
		RipException e = ret.getException();
		int statusCode = ret.getStatusCode();
		E body = ret.getBody();

		if (e != null) {
			if ((e instanceof RipException)) {
				throw e;
			}
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new RipException(msg, e);
		}
		if (body != null) {
			return build(Response.status(statusCode).entity(body), headers);
		}
		return build(Response.status(statusCode), headers);
	}

	private static Response build(Response.ResponseBuilder builder,
			Map<String, String> headers) {
		if (headers != null) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				builder.header(header.getKey(),
						header.getValue());
			}
		}
		return builder.build();
	}

	public static boolean checkEmptyInputStream(InputStream inputStream) {
		String METHOD_NAME = "checkEmptyInputStream";

		// Marking with Integer.MAX_VALUE lets the reset below rewind over everything read, so the
		// caller can still read the whole body afterwards.
		inputStream.mark(Integer.MAX_VALUE);
		boolean isEmpty = false;
		// The FilterInputStream with an empty close keeps br.close() from closing the caller's
		// stream.
		BufferedReader br = new BufferedReader(new InputStreamReader(
				new FilterInputStream(inputStream) {
					@Override
					public void close() {
					}
				}));
		StringBuilder sb = new StringBuilder();
		try {
			String s;
			// readLine drops line terminators, so a body of only line breaks, such as "\n\n",
			// leaves sb empty and counts as empty.
			while ((s = br.readLine()) != null) {
				sb.append(s);
			}
		} catch (IOException e) {
			// A read failure reports the stream as not empty.
			return false;
		} finally {
			try {
				// This runs in the finally block, so the stream is rewound on both the normal and
				// the failure path.
				inputStream.reset();
				br.close();
			} catch (IOException e) {
				String stackTrace = ExceptionUtils.getStackTrace(e);
				LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
				logger.put(METHOD_NAME, msg);
			}
		}

		String requestbody = sb.toString();

		if (requestbody.equals("")) {
			isEmpty = true;
		}

		return isEmpty;
	}

	public static ProcessResult execCommand(final List<String> commandLine,
			ICliLineParser parser, final int timeout, final String encoding)
			throws ProcessInvocationException {
		StringBuilder builder = new StringBuilder();

		// The anonymous ICli passes the given command, timeout and encoding with no working
		// directory and no extra environment variables. Its log line is the command words joined
		// by spaces.
		ProcessResult result = CliExecutor.execute(new ICli() {
			public int getTimeout() {
				return timeout;
			}

			public String getEncoding() {
				return encoding;
			}

			public File getDir() {
				return null;
			}

			public List<String> getCommandLines() {
				return commandLine;
			}

			public String getLogLine() {
				return StringUtils.join(getCommandLines(), " ");
			}

			public Map<String, String> getAdditionalEnvs() {
				return null;
			}
		}, parser, false);

		if (result.getReturnValue() != 0) {
			result.setErrorMessage(builder.toString());
		}
		return result;
	}
}
