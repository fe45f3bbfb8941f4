/*
 * Checks how the error translators turn RAID Manager command codes, RMI invocation errors and JSON
 * invocation errors into REST exceptions. The HTTP status comes from StatusCodeAnalyser, the
 * message from RestExceptionUtil and ErrorCodeAnalyserUtils, and some results are retry
 * exceptions. Messages are compared by message ID and type through id, so argument values never
 * decide equality, except where formatBody is checked. The helpers raidManagerError and rmiError
 * fix the message and the other constructor arguments, so within a test only the codes vary
 * between cases.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonAuthenticationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationRetryableException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonLockFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiError;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;

import org.junit.Test;

/**
 * How RAID Manager and RMI errors become the HTTP status and message of a REST answer.
 */
public class RestErrorTranslationTest {

	/**
	 * Each assertStatuses row lists the single-resource, collection and preparation statuses in
	 * that order; for example EX_ENOOBJ gives 404, 200 and 500.
	 */
	@Test
	public void raidManagerCodeStatusDependsOnTheKindOfRequest() {
		// permission codes are 401 everywhere
		assertStatuses("EX_ENAUTH", 401, 401, 401);
		assertStatuses("EX_EGPERM", 401, 401, 401);
		// a missing object: 404 for a single resource, an empty 200 for a collection, 404 or 500
		// when a resource is prepared for reuse
		assertStatuses("EX_ENOENT", 404, 200, 404);
		assertStatuses("EX_ENOOBJ", 404, 200, 500);
		assertStatuses("EX_INVARG", 404, 200, 500);
		// EX_REQARG differs from EX_INVARG only in the collection column, where it gives 500
		// rather than an empty 200.
		assertStatuses("EX_REQARG", 404, 500, 500);
		assertStatuses("EX_CMDIOE", 500, 500, 500);
		// A null code is accepted by all three lookups and gives 500 in each, rather than
		// throwing.
		assertStatuses(null, 500, 500, 500);
		// only a true first flag selects the preparation mapping
		assertEquals(404, StatusCodeAnalyser.getHttpStatusCode("EX_ENOOBJ", false, true));
		// A null varargs array behaves like passing no flag.
		assertEquals(404, StatusCodeAnalyser.getHttpStatusCode("EX_ENOOBJ", (Boolean[]) null));
	}

	@Test
	public void raidManagerErrorBecomesRestExceptionWithSharedMessage() {
		// the status and the message both come from the code the command reported
		RestException e = RestExceptionUtil.translateToRestException(raidManagerError(new SsbCode("EX_ENOOBJ", "x")));
		assertEquals(404, e.getStatusCode());
		// EX_ENOOBJ yields the message defined for EX_INVARG, so several codes share one message.
		assertEquals(id(RipMessage.get().DMN_RMCLI_EX_INVARG()), id(e.getMsg()));

		e = RestExceptionUtil.translateToRestException(raidManagerError(new SsbCode("EX_ESPERM", "x")));
		// EX_ESPERM is in none of the rows above, yet it still maps to 401, with the common COMERR
		// message; EX_EPPERM keeps a message of its own.
		assertEquals(401, e.getStatusCode());
		assertEquals(id(RipMessage.get().DMN_RMCLI_EX_COMERR()), id(e.getMsg()));
		assertEquals(id(RipMessage.get().DMN_RMCLI_EX_EPPERM()),
				id(RestExceptionUtil.translateToRestException(raidManagerError(new SsbCode("EX_EPPERM", "x"))).getMsg()));

		// without a code, or with an unlisted one, the exception keeps its own message
		e = RestExceptionUtil.translateToRestException(raidManagerError(null));
		// With a null SsbCode the status falls to the 500 default.
		assertEquals(500, e.getStatusCode());
		assertEquals(id(RipMessage.get().DMN_EXT_RM_ERROR_NOMSG()), id(e.getMsg()));
		// EX_NEWONE, a code that no table lists, is checked only for its message.
		assertEquals(id(RipMessage.get().DMN_EXT_RM_ERROR_NOMSG()),
				id(RestExceptionUtil.translateToRestException(raidManagerError(new SsbCode("EX_NEWONE", "x"))).getMsg()));
	}

	/**
	 * throwExceptionSupportsCommonRetryableSSB is expected to throw in every case;
	 * thrownBySsbCheck captures whatever RipException it throws.
	 */
	@Test
	public void onlyTheCommonBusySsbPairsAreRetryable() {
		RaidManagerException busy = raidManagerError(new SsbCode("2E11", "2205", "busy"));
		// The cast itself asserts the type, since a non-retry exception would fail with
		// ClassCastException. The retry exception carries the original as its cause and flags that
		// its error code is output.
		RestRetryException retry = (RestRetryException) thrownBySsbCheck(busy);
		assertSame(busy, retry.getCause());
		assertTrue(retry.isOutputErrorCode());
		// 2E10/8000 and 2E11/2207 are the other pairs shown to be retryable; 2E11/7003 below shows
		// that the first value alone does not decide.
		assertTrue(thrownBySsbCheck(raidManagerError(new SsbCode("2E10", "8000", "busy"))) instanceof RestRetryException);
		assertTrue(thrownBySsbCheck(raidManagerError(new SsbCode("2E11", "2207", "busy"))) instanceof RestRetryException);

		// another SSB pair is passed on as it is
		RaidManagerException other = raidManagerError(new SsbCode("2E11", "7003", "other"));
		// assertSame shows that the original RaidManagerException instance itself is rethrown.
		assertSame(other, thrownBySsbCheck(other));

		// no SSB pair: mapped through the error code
		RestException mapped = (RestException) thrownBySsbCheck(raidManagerError(new SsbCode("EX_ENLDEV", "x")));
		assertFalse(mapped instanceof RestRetryException);
		assertEquals(404, mapped.getStatusCode());
		assertEquals(id(RipMessage.get().DMN_RMCLI_EX_INVARG()), id(mapped.getMsg()));
	}

	/**
	 * getHttpStatusCodeForRmi reads a message ID string: the listed IDs give 400, 404 or 401, and
	 * an unlisted ID or null gives 500.
	 */
	@Test
	public void rmiStatusComesFromTheMessageIdOfTheException() {
		assertEquals(400, StatusCodeAnalyser.getHttpStatusCodeForRmi("KART30002"));
		assertEquals(400, StatusCodeAnalyser.getHttpStatusCodeForRmi("KART30089"));
		assertEquals(404, StatusCodeAnalyser.getHttpStatusCodeForRmi("KART30083"));
		assertEquals(401, StatusCodeAnalyser.getHttpStatusCodeForRmi("KART30085"));
		assertEquals(500, StatusCodeAnalyser.getHttpStatusCodeForRmi("KART30019"));
		assertEquals(500, StatusCodeAnalyser.getHttpStatusCodeForRmi(null));

		// The status follows the exception's message; the storage-ID-not-found message gives 404.
		assertEquals(404, RestExceptionUtil.translateToRestExceptionForRmi(
				new RmiInvocationException(RipMessage.get().DMN_STORAGE_ID_NOT_FOUND())).getStatusCode());

		// a known storage code replaces the message but not the status
		RestException e = ErrorCodeAnalyserUtils.translateToRestException(
				rmiError(RipMessage.get().DMN_RMI_AUTHENTICATION_FAILED(), 20705, 2015));
		// The codes 20705/2015 swap in the communication-error message, while the status 401 still
		// follows the authentication-failed message.
		assertEquals(401, e.getStatusCode());
		assertEquals(id(RipMessage.get().REST_RMI_COMMUNICATION_ERROR()), id(e.getMsg()));
		// an unknown code keeps the exception's own message
		e = ErrorCodeAnalyserUtils.translateToRestException(rmiError(RipMessage.get().DMN_EXT_RMI_ERROR("x"), 20705, 1));
		// The code pair 20705/1 matches nothing, so the DMN_EXT_RMI_ERROR message gives 500.
		assertEquals(500, e.getStatusCode());
		assertEquals(id(RipMessage.get().DMN_EXT_RMI_ERROR("x")), id(e.getMsg()));
	}

	/**
	 * translateInternalError returns a RipException that is one of three things: a retry
	 * exception, an exception with another message, or the input itself when no code matches.
	 */
	@Test
	public void rmiStorageCodesPickMessageAndRetry() {
		// the host lock not taken is the one retryable code
		RmiInvocationException hostLock = rmiError(RipMessage.get().DMN_EXT_RMI_ERROR("x"), 2, 405001);
		// 2/405001 is the pair asserted to become a RestRetryException, with the SVP process-error
		// message and the input as its cause.
		RipException e = ErrorCodeAnalyserUtils.translateInternalError(hostLock);
		assertTrue(e instanceof RestRetryException);
		assertTrue(((RestRetryException) e).isOutputErrorCode());
		assertSame(hostLock, e.getCause());
		assertEquals(id(RipMessage.get().REST_RMI_SVP_PROCESS_ERROR()), id(e.getMsg()));

		// 4005/5040 and 4005/58514 share the first code yet pick different messages, so the second
		// code selects the entry.
		e = ErrorCodeAnalyserUtils.translateInternalError(rmiError(RipMessage.get().DMN_EXT_RMI_ERROR("x"), 4005, 5040));
		assertFalse(e instanceof RestRetryException);
		assertEquals(id(RipMessage.get().REST_BASE_HANDLER_QUEUE_EXCEEDED()), id(e.getMsg()));
		assertEquals(id(RipMessage.get().DMN_RMI_VERSION_ERROR()), id(ErrorCodeAnalyserUtils
				.translateInternalError(rmiError(RipMessage.get().DMN_EXT_RMI_ERROR("x"), 4005, 58514)).getMsg()));

		// no translation: the exception itself comes back
		RmiInvocationException unknown = rmiError(RipMessage.get().DMN_EXT_RMI_ERROR("x"), 4005, 1);
		// Because the same instance can come back, callers cannot assume the result is a
		// RestException.
		assertSame(unknown, ErrorCodeAnalyserUtils.translateInternalError(unknown));
		RmiInvocationException noCode = new RmiInvocationException(RipMessage.get().DMN_EXT_RMI_ERROR("x"));
		// An exception built without an RmiError carries no codes and is also returned unchanged,
		// despite the extra parameters.
		assertSame(noCode, ErrorCodeAnalyserUtils.translateInternalErrorWithParameters(noCode, "a", "b"));

		// the CLPR codes put the caller's value into the message, the others use the general table
		e = ErrorCodeAnalyserUtils.translateInternalErrorWithParameters(
				rmiError(RipMessage.get().DMN_EXT_RMI_ERROR("x"), 8505, 55011), "ignored", "CLPR-X");
		// Only the ID is compared, so the empty argument here is irrelevant; the body check below
		// proves that the second parameter, CLPR-X, is the one inserted into the message.
		assertEquals(id(RipMessage.get().REST_CLPR_NAME_IS_INVALID("")), id(e.getMsg()));
		assertTrue(e.getMsg().formatBody(java.util.Locale.ENGLISH).contains("CLPR-X"));
		// Called with no parameters, the pair 20705/77103 still finds its message in the general
		// table.
		e = ErrorCodeAnalyserUtils.translateInternalErrorWithParameters(
				rmiError(RipMessage.get().DMN_EXT_RMI_ERROR("x"), 20705, 77103));
		assertEquals(id(RipMessage.get().REST_RMI_FAILED_OPERATE_RG_NOT_EXIST()), id(e.getMsg()));
	}

	/**
	 * Each call passes the first VendorType constant and a boolean flag along with the error.
	 */
	@Test
	public void jsonErrorsBecomeRestExceptions() {
		LogMsg cause = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
		RestException e = RestExceptionUtil.changeJsonErrorToRestException(
				new JsonAuthenticationException(cause), false, VendorType.values()[0]);
		// An authentication failure gives 401 and the login-failed message, whatever message its
		// cause carries.
		assertEquals(401, e.getStatusCode());
		assertEquals(id(RipMessage.get().REST_LOGIN_FAILED()), id(e.getMsg()));

		JsonInvocationRetryableException retryable = new JsonInvocationRetryableException(new JsonInvocationException(cause));
		e = RestExceptionUtil.changeJsonErrorToRestException(retryable, false, VendorType.values()[0]);
		// A retryable JSON error becomes a RestRetryException carrying the storage-busy message
		// instead of the wrapped error's message.
		assertTrue(e instanceof RestRetryException);
		assertEquals(id(RipMessage.get().COMMON_STORAGE_BUSY_ERROR()), id(e.getMsg()));
		// the non-retry variant keeps the storage's own message and no retry
		e = RestExceptionUtil.changeJsonErrorToRestExceptionNonSupportRetryError(retryable, false, VendorType.values()[0]);
		assertFalse(e instanceof RestRetryException);
		assertEquals(id(retryable.getMsg()), id(e.getMsg()));

		JsonLockFailedException lockFailed = new JsonLockFailedException();
		// A lock failure, here with the flag true, gives 500 and keeps the exception's own
		// message.
		e = RestExceptionUtil.changeJsonErrorToRestException(lockFailed, true, VendorType.values()[0]);
		assertEquals(500, e.getStatusCode());
		assertEquals(id(lockFailed.getMsg()), id(e.getMsg()));
	}

	/**
	 * Runs the three lookups for one code; the code doubles as the assertion message, so a failure
	 * names its row, null included.
	 */
	private static void assertStatuses(String code, int single, int collection, int preparation) {
		assertEquals(code, single, StatusCodeAnalyser.getHttpStatusCode(code));
		assertEquals(code, collection, StatusCodeAnalyser.getHttpStatusCodeForCollection(code));
		// A single true flag selects the preparation mapping.
		assertEquals(code, preparation, StatusCodeAnalyser.getHttpStatusCode(code, true));
	}

	/**
	 * fail throws AssertionError, which is not a RipException, so it escapes the catch; the return
	 * null after it is never reached.
	 */
	private static RipException thrownBySsbCheck(RaidManagerException e) {
		try {
			RestExceptionUtil.throwExceptionSupportsCommonRetryableSSB(e);
			fail("returned normally");
			return null;
		} catch (RipException thrown) {
			return thrown;
		}
	}

	/**
	 * Every RaidManagerException here carries the no-message message and a null second argument,
	 * so only the SsbCode differs.
	 */
	private static RaidManagerException raidManagerError(SsbCode ssbCode) {
		return new RaidManagerException(RipMessage.get().DMN_EXT_RM_ERROR_NOMSG(), null, ssbCode);
	}

	/**
	 * The RmiError always gets 0 first and null last; only the two error codes vary.
	 */
	private static RmiInvocationException rmiError(LogMsg msg, int errCode1, int errCode2) {
		return new RmiInvocationException(msg, new RmiError(0, errCode1, errCode2, null));
	}

	/**
	 * Two messages with different arguments compare equal here, since only the definition's ID and
	 * type are used.
	 */
	private static String id(LogMsg msg) {
		return msg.getMsgDef().getMessageIDAndType();
	}
}
