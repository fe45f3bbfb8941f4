package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic;

import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents template for assigning volume in snapshot group operation.
 */
@XmlRootElement
public class AssignTemplate extends ModifyTemplate {

  // ------------------------------------------------------------------------------------------
  // Fields
  // ------------------------------------------------------------------------------------------

  /** Volume to assign to pair's SVOL */
  @ValidateConditionInt(value = "svolLdevId", min = 0, max = 65279)
  private Integer svolLdevId = null;

  // ------------------------------------------------------------------------------------------
  // Constructors
  // ------------------------------------------------------------------------------------------

  /**
   * Creates instance.
   */
  public AssignTemplate() {

  }

  // ------------------------------------------------------------------------------------------
  // Property Accessors
  // ------------------------------------------------------------------------------------------

  /**
   * Returns volume to assign to pair's SVOL.
   * 
   * @return svolLdevId
   */
  public Integer getSvolLdevId() {
    // Returns null when no SVOL volume was given.
    return svolLdevId;
  }

  /**
   * Sets volume ID to assign to snapshot pair's copy destination(SVOL).
   * 
   * @param svolLdevId Volume ID to assign to snapshot pair's copy destination(SVOL)
   */
  public void setSvolLdevId(Integer svolLdevId) {
    // Values outside 0 to 65279 are rejected by the validator annotation on the field, not by this
    // setter.
    this.svolLdevId = svolLdevId;
  }

}
