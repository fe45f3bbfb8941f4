package com.elbelio.sanproject.data;

/**
 * Failure on a SanData tree: a member that is missing or of another type than asked for, a key
 * or value that cannot be stored, or a definition file that cannot be read.
 */
public class SanDataException extends Exception {

  private static final long serialVersionUID = 1L;

  /** The member key is null or empty. */
  public static final int INVALID_KEY = 1;
  /** The value cannot be stored in a SanData tree (it is not serializable). */
  public static final int INVALID_VALUE = 2;
  /** No member of that key. */
  public static final int NO_MEMBER = 3;
  /** The member holds a value of another type. */
  public static final int TYPE_MISMATCH = 4;
  /** A definition file cannot be read or is not a valid definition. */
  public static final int INVALID_DEFINITION = 5;

  /**
   * Holds one of the constants above; the constructors accept any int and do not check it.
   */
  private int code;

  public SanDataException(String message, int code) {
    super(message);
    this.code = code;
  }

  public SanDataException(String message, Throwable cause, int code) {
    super(message, cause);
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
