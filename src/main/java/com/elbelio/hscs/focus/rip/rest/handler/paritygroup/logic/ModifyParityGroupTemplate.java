package com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic;

/**
 * Holds the request values for a parity group modification; both fields start null until set.
 */
public class ModifyParityGroupTemplate {

  /** ParityGroup Id **/
  private String parityGroupId;
  /**
   * Accelerated compression mode of ParityGroup.
   */
  private String acceleratedCompression;

  public String getParityGroupId() {
    return parityGroupId;
  }

  public void setParityGroupId(String parityGroupId) {
    this.parityGroupId = parityGroupId;
  }

  /**
   * Get the accelerated compression mode of ParityGroup.
   *
   * @return the accelerated compression mode of ParityGroup.
   */
  public String getAcceleratedCompression() {
    return acceleratedCompression;
  }

  /**
   * Set the accelerated compression mode of ParityGroup.
   *
   * @param acceleratedCompression
   */
  public void setAcceleratedCompression(
      String acceleratedCompression) {
    this.acceleratedCompression = acceleratedCompression;
  }

}
