package com.elbelio.hscs.focus.rip.fw.base;

/**
 * Thrown when a condition the program relies on does not hold (a programming error).
 * It is unchecked, so it can be thrown from any method without a throws clause.
 */
public class AssertionFailedException extends RuntimeException {

	/**
	 * RuntimeException is Serializable; a fixed id stops the id from being derived from the class
	 * shape, which changes with member edits.
	 */
	private static final long serialVersionUID = 1L;

	public AssertionFailedException() {
		super();
	}

	public AssertionFailedException(String message) {
		super(message);
	}

	public AssertionFailedException(Throwable cause) {
		super(cause);
	}

	public AssertionFailedException(String message, Throwable cause) {
		super(message, cause);
	}
}
