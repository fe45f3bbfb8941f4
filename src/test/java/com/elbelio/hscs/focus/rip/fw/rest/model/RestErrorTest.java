/*
 * Checks how a detail code is built from a message id and the remote error codes attached to a
 * RestError, and how RestErrorUtil trims a detail code for the response. It also checks how an
 * exception's detail code takes over the one carried by its cause. The detailCode helper fills a
 * RestError, calls generateAndSetDetailCode and reads back the result.
 */
package com.elbelio.hscs.focus.rip.fw.rest.model;

import static org.junit.Assert.assertEquals;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestErrorUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RestErrorTest {

	@Test
	public void detailCodeCarriesMessageIdAndRemoteErrorCodes() {
		// KART40001-E becomes 40001E, followed by a type: 0 with no codes, 2 for an SSB1/SSB2
		// pair, 3 for errorCode and 5 for errCode1/errCode2, each followed by the code values.
		assertEquals("40001E-0", detailCode("KART40001-E"));
		assertEquals("40001E-2-2E10-1234", detailCode("KART40001-E", "SSB1", "2E10", "SSB2", "1234"));
		assertEquals("40001E-3-ABC", detailCode("KART40001-E", "errorCode", "ABC"));
		// RMI codes are zero padded to five and six digits
		assertEquals("40001E-5-00012-000345", detailCode("KART40001-E", "errCode1", "12", "errCode2", "345"));
		// half an SSB pair is no code
		assertEquals("40001E-0", detailCode("KART40001-E", "SSB1", "2E10"));
		// A null message id gives the UNEXP_DTCODE constant.
		assertEquals(RestErrorUtil.UNEXP_DTCODE, detailCode(null));
	}

	@Test
	public void responseKeepsOnlyTheDetailTheClientMayUse() {
		// type 1 gives the remote detail alone, except for the listed messages
		assertEquals("ABC-1", RestErrorUtil.convertDetailCode("40001E-1-ABC-1"));
		assertEquals("40097E-1-ABC", RestErrorUtil.convertDetailCode("40097E-1-ABC"));
		// other types are cut to the message part, except for the listed messages
		assertEquals("40001E-0", RestErrorUtil.convertDetailCode("40001E-2-2E10-1234"));
		assertEquals("30000E-3-ABC", RestErrorUtil.convertDetailCode("30000E-3-ABC"));
		assertEquals("40001E-0", RestErrorUtil.convertDetailCode("40001E-0"));
	}

	@Test
	public void exceptionDetailCodeTakesOverTheCauseDetail() {
		RipException cause = new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
		assertEquals("00000E-0", cause.getDetailCode());
		cause.setDetailCode("40001E-2-2E10-1234");

		RestException wrapped = new RestException(RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION(), cause);
		// The wrapper's own prefix 20016E replaces the cause's 40001E while the cause's type and
		// codes are kept; a cause that is not a RipException leaves type 0.
		assertEquals("20016E-2-2E10-1234", wrapped.getDetailCode());
		assertEquals("20016E-0", new RestException(RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION(),
				new IllegalStateException()).getDetailCode());
	}

	private static String detailCode(String messageId, String... codes) {
		RestError error = new RestError();
		error.setMessageId(messageId);
		// A code map is attached only when at least one key/value pair is given.
		if (codes.length > 0) {
			Map<String, String> map = new HashMap<>();
			for (int i = 0; i < codes.length; i += 2) {
				map.put(codes[i], codes[i + 1]);
			}
			error.setErrorCode(map);
		}
		error.generateAndSetDetailCode();
		return error.getDetailCode();
	}
}
