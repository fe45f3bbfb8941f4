package com.elbelio.sanproject.rmi;

import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.data.SanDataException;

/**
 * Response of a function: the function id (its {@link #id()}), the error code (the int member
 * "ErrorCode", 0 on success) and the results as members.
 */
public class SanResponse extends SanData {

  private static final long serialVersionUID = 1L;

  /** Member holding the error code. */
  public static final String KEY_ERROR_CODE = "ErrorCode";

  /**
   * @param functionId id of the function
   */
  public SanResponse(String functionId) {
    super(functionId);
  }

  /**
   * @return the error code of the function (0 on success)
   * @throws SanDataException when the response carries no error code
   */
  public int errorCode() throws SanDataException {
    // A response without ErrorCode throws here rather than reading as 0; any value other than 0 is
    // a failure code of the function.
    return getInt(KEY_ERROR_CODE);
  }

  /**
   * @return a deep copy
   */
  @Override
  public SanResponse clone() {
    // The same cast rule as SanRequest.clone applies.
    return (SanResponse) super.clone();
  }
}
