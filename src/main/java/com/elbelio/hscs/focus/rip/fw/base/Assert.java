package com.elbelio.hscs.focus.rip.fw.base;

/**
 * Assertions for conditions that only a programming error can break.
 * <p>
 * fail and unsupported always throw. They are declared to return the exception so that callers can
 * write {@code throw Assert.fail();} where the compiler needs to see that the flow ends.
 */
public final class Assert {

	/**
	 * Static methods only; not instantiable.
	 */
	private Assert() {
	}

	/**
	 * Throws AssertionFailedException when the condition is false.
	 * @param condition condition that must hold
	 */
	public static void check(boolean condition) {
		// No message is built, so a call costs only the test when the condition holds.
		if (!condition) {
			throw new AssertionFailedException();
		}
	}

	/**
	 * Throws AssertionFailedException with the message when the condition is false.
	 * @param condition condition that must hold
	 * @param message detail of the failure
	 */
	public static void check(boolean condition, String message) {
		// The caller builds the message even when the condition holds, so costly concatenation
		// here runs on every call.
		if (!condition) {
			throw new AssertionFailedException(message);
		}
	}

	/**
	 * Always throws AssertionFailedException.
	 * @return never returns normally
	 */
	public static AssertionFailedException fail() {
		throw new AssertionFailedException();
	}

	/**
	 * Always throws AssertionFailedException with the message.
	 * @param message detail of the failure
	 * @return never returns normally
	 */
	public static AssertionFailedException fail(String message) {
		throw new AssertionFailedException(message);
	}

	/**
	 * Always throws AssertionFailedException caused by the given throwable.
	 * @param cause the unexpected throwable
	 * @return never returns normally
	 */
	public static AssertionFailedException fail(Throwable cause) {
		throw new AssertionFailedException(cause);
	}

	/**
	 * Always throws AssertionFailedException with the message, caused by the given throwable.
	 * @param cause the unexpected throwable
	 * @param message detail of the failure
	 * @return never returns normally
	 */
	public static AssertionFailedException fail(Throwable cause, String message) {
		// The parameter order is cause then message, the reverse of the exception constructor it
		// calls.
		throw new AssertionFailedException(message, cause);
	}

	/**
	 * Always throws UnsupportedOperationException; marks a path that is not supported.
	 * @return never returns normally
	 */
	public static UnsupportedOperationException unsupported() {
		// Kept apart from fail: an UnsupportedOperationException is not an
		// AssertionFailedException, so a handler for one does not catch the other.
		throw new UnsupportedOperationException();
	}

	/**
	 * Always throws UnsupportedOperationException with the message.
	 * @param message what is not supported
	 * @return never returns normally
	 */
	public static UnsupportedOperationException unsupported(String message) {
		throw new UnsupportedOperationException(message);
	}
}
