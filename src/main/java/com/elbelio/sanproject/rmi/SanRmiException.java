package com.elbelio.sanproject.rmi;

/**
 * Failure reported by the process supervisor's RMI server, with the code of
 * {@link SanRmiErrorCode}.
 */
public class SanRmiException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * The code comes from SanRmiErrorCode and travels with the exception to the RMI client.
   */
  private int code;

  public SanRmiException(String message, int code) {
    super(message);
    this.code = code;
  }

  public SanRmiException(String message, Throwable cause, int code) {
    super(message, cause);
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
