/*
 * Feeds a two-part multipart body, a text field and a 10 byte file, to readMultipartFormdata
 * through a request built from a proxy. It checks the parsed parts and the errors for size limits
 * and a cut body. config sets the total and per-file limits, with -1 for none, and keeps file
 * content in memory. request serves the body bytes and the headers a multipart reader asks for.
 */
package com.elbelio.hscs.focus.rip.fw.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elbelio.hscs.focus.rip.fw.http.multipart.FileProcessingMode;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFile;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFormdata;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class RipHttpServerUtilTest {

	private static final String BOUNDARY = "XyZ";

	private static final String BODY = "--" + BOUNDARY + "\r\n"
			+ "Content-Disposition: form-data; name=\"comment\"\r\n\r\n"
			+ "hello\r\n"
			+ "--" + BOUNDARY + "\r\n"
			+ "Content-Disposition: form-data; name=\"file\"; filename=\"a.txt\"\r\n"
			+ "Content-Type: text/plain\r\n\r\n"
			+ "0123456789\r\n"
			+ "--" + BOUNDARY + "--\r\n";

	@Test
	public void readsFieldsAndFileContent() throws Exception {
		try (MultipartFormdata data = RipHttpServerUtil.readMultipartFormdata(request(BODY), config(-1, -1))) {
			assertEquals("hello", data.getFormFieldValue("comment"));
			assertEquals(1, data.getFileDataList().size());
			MultipartFile file = data.getFirstFileData();
			assertEquals("a.txt", file.getFileName());
			assertEquals("file", file.getFormFieldName());
			assertEquals("text/plain", file.getContentType());
			assertArrayEquals("0123456789".getBytes(StandardCharsets.US_ASCII), file.getContent());
		}
		// limits that are not passed do not fail the request
		RipHttpServerUtil.readMultipartFormdata(request(BODY), config(BODY.length(), 10)).close();
	}

	@Test
	public void sizeLimitsAndBrokenBodiesAreReported() {
		// The file's 10 bytes exceed a per-file limit of 9, reported as KART20027 with the limit
		// in the message.
		RipHttpException e = readFails(config(-1, 9));
		assertTrue(e instanceof HttpRequestSizeExceededException);
		assertEquals("KART20027", e.getMsg().getMsgDef().getMessageID());
		assertTrue(e.getMessage(), e.getMessage().contains("9 byte"));

		// A total limit one byte below the body's length gives KART20028 instead.
		e = readFails(config(BODY.length() - 1, -1));
		assertTrue(e instanceof HttpRequestSizeExceededException);
		assertEquals("KART20028", e.getMsg().getMsgDef().getMessageID());

		// a body cut before its closing boundary is a failed transfer, not a size error
		try {
			// The last 12 characters are the content's final digit, its line break and the closing
			// boundary line, so the body ends inside the file part.
			RipHttpServerUtil.readMultipartFormdata(request(BODY.substring(0, BODY.length() - 12)), config(-1, -1));
			fail();
		} catch (RipHttpException broken) {
			assertFalse(broken instanceof HttpRequestSizeExceededException);
			assertEquals("KART20026", broken.getMsg().getMsgDef().getMessageID());
		}
	}

	private static RipHttpException readFails(RipHttpServerConfig config) {
		try {
			RipHttpServerUtil.readMultipartFormdata(request(BODY), config);
			// fail throws an AssertionError, which this catch does not take, so a read that
			// succeeds still fails the test; the return only satisfies the compiler.
			fail();
			return null;
		} catch (RipHttpException e) {
			return e;
		}
	}

	private static RipHttpServerConfig config(long sizeMax, long fileSizeMax) {
		RipHttpServerConfig config = new RipHttpServerConfig();
		config.setUploadSizeMax(sizeMax);
		config.setUploadFileSizeMax(fileSizeMax);
		// ByteArrayMode keeps the file in memory, which getContent in the first test reads as
		// bytes.
		config.setFileProcessingMode(FileProcessingMode.ByteArrayMode);
		return config;
	}

	private static HttpServletRequest request(String body) {
		// US-ASCII makes each character one byte, so BODY.length() is the byte count the limits
		// are compared with.
		byte[] bytes = body.getBytes(StandardCharsets.US_ASCII);
		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		ServletInputStream stream = new ServletInputStream() {
			@Override
			public int read() {
				return in.read();
			}

			@Override
			public int read(byte[] b, int off, int len) {
				return in.read(b, off, len);
			}

			@Override
			public boolean isFinished() {
				// The stream counts as finished once every byte has been read.
				return in.available() == 0;
			}

			@Override
			public boolean isReady() {
				return true;
			}

			@Override
			public void setReadListener(ReadListener listener) {
			}
		};
		return (HttpServletRequest) Proxy.newProxyInstance(RipHttpServerUtilTest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
					// Only these request methods are answered; any other call throws with the
					// method's name, showing what the reader asked for.
					switch (method.getName()) {
					case "getMethod":
						return "POST";
					case "getContentType":
						return "multipart/form-data; boundary=" + BOUNDARY;
					case "getContentLength":
						return bytes.length;
					case "getContentLengthLong":
						return (long) bytes.length;
					case "getHeader":
						// Only the Content-length header is answered, in any letter case, with the
						// same length as getContentLength.
						return "Content-length".equalsIgnoreCase((String) args[0]) ? String.valueOf(bytes.length) : null;
					case "getCharacterEncoding":
						return null;
					case "getInputStream":
						return stream;
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}
}
