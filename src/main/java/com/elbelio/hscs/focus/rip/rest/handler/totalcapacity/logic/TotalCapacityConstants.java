package com.elbelio.hscs.focus.rip.rest.handler.totalcapacity.logic;

/**
 * Constant class for collecting capacity information<br>
 *
 */
public final class TotalCapacityConstants {

  /** Opecode total-capacity */
  protected static final int OPECODE_TOTAL_CAPACITY = 1;
}
