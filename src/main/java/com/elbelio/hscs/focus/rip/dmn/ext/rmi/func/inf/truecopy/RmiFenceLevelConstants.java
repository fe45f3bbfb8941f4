package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.truecopy;

/**
 * Fence levels of a TrueCopy pair and their numeric values.
 */
public enum RmiFenceLevelConstants {
  NEVER(0), // Secondary volume not fenced.
  DATA(4), // Secondary volume data fenced.
  STATUS(8), // Secondary volume data fenced. Secondary volume status fenced.
  ASYNC(-1); // Asynchronous control for TrueCopy pair. No Fence Level.

  /**
   * ASYNC carries -1 because it has no fence level, so callers must not treat this value as a
   * level to compare against the others.
   */
  private int fenceLevel;

  private RmiFenceLevelConstants(int fenceLevel) {
    this.fenceLevel = fenceLevel;
  }

  public int getFenceLevel() {
    return fenceLevel;
  }
}
