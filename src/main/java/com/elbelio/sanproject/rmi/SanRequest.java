package com.elbelio.sanproject.rmi;

import com.elbelio.sanproject.data.SanData;

/**
 * Request of a function: the function id (its {@link #id()}) and the parameters as members.
 */
public class SanRequest extends SanData {

  private static final long serialVersionUID = 1L;

  /**
   * @param functionId id of the function
   */
  public SanRequest(String functionId) {
    super(functionId);
  }

  /**
   * @return a deep copy
   */
  @Override
  public SanRequest clone() {
    // The cast holds only while SanData.clone returns an object of the runtime class.
    return (SanRequest) super.clone();
  }
}
