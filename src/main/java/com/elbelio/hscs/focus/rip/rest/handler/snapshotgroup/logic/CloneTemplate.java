package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents template for cloning volume in snapshot group operation.
 */
@XmlRootElement
public class CloneTemplate extends ModifyTemplate {

  // ------------------------------------------------------------------------------------------
  // Fields
  // ------------------------------------------------------------------------------------------

  /** Speed at which to complete copy on snapshot group basis */
  @RestRequestMapKey("copySpeed")
  @ValidateConditionString(value = "copySpeed", regexp = "([sS][lL][oO][wW][eE][rR]$)|([mM][eE][dD][iI][uU][mM]$)|([fF][aA][sS][tT][eE][rR]$)")
  private String copySpeed = null;

  // ------------------------------------------------------------------------------------------
  // Constructors
  // ------------------------------------------------------------------------------------------

  /**
   * Creates instance.
   */
  public CloneTemplate() {

  }

  // ------------------------------------------------------------------------------------------
  // Property Accessors
  // ------------------------------------------------------------------------------------------

  /**
   * Returns value of speed at which to complete copy on snapshot group basis.
   * 
   * @return copySpeed
   */
  public String getCopySpeed() {
    // Returns null when the request did not set a copy speed.
    return copySpeed;
  }

  /**
   * Sets speed at which to complete copy on snapshot group basis.
   * 
   * @param speed Speed at which to complete copy on snapshot group basis
   */
  public void setCopySpeed(String speed) {
    // The validator accepts slower, medium or faster in any letter case, for example "FASTER" or
    // "Medium"; this setter does no checking itself.
    copySpeed = speed;
  }
}
