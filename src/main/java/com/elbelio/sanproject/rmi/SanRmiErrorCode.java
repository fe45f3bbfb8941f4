/*
 * Describes the RMI error outcomes, each pairing a numeric code with a message prefix, and builds
 * SanRmiException instances from them. Every newException factory starts from the prefix, may
 * append a detail string and attach a cause, and passes the numeric code through.
 */
package com.elbelio.sanproject.rmi;

public enum SanRmiErrorCode {
  UNKNOWN_ERROR(-1, "Unknown error occurred : "),
  NORMAL_END(0, "Normal end"),
  SERVER_NOT_READY(1, "Server is not ready to accept a request : "),
  INVALID_DATA_ID(2, "Invalid DataId : "),
  INVALID_FUNCTION_ID(3, "Invalid FunctionId : "),
  NULL_GENERAL_PARAMETER(100, "GeneralParameter is null : "),
  INVALID_CLIENT_INFO(101, "Invalid ClientInfo : "),
  INVALID_STORAGE_INFO(102, "Invalid StorageInfo : "),
  INVALID_ACCOUNT_INFO(103, "Invalid AccountInfo : "),
  NULL_REQUEST(200, "Request is null : ");

  private int code;
  private String message;

  private SanRmiErrorCode(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public static SanRmiException newException(SanRmiErrorCode code) {
    return new SanRmiException(String.format("%s", code.message), code.code);
  }

  /**
   * The detail goes directly after the prefix, so INVALID_DATA_ID with detail "x" gives the
   * message "Invalid DataId : x" and code 2.
   */
  public static SanRmiException newException(SanRmiErrorCode code, String detail) {
    return new SanRmiException(String.format("%s%s", code.message, detail), code.code);
  }

  public static SanRmiException newException(SanRmiErrorCode code, Throwable cause) {
    return new SanRmiException(String.format("%s", code.message), cause, code.code);
  }

  public static SanRmiException newException(SanRmiErrorCode code, String detail,
      Throwable cause) {
    return new SanRmiException(String.format("%s%s", code.message, detail), cause, code.code);
  }

}
