package com.elbelio.hscs.focus.rip.rest.handler.totalcapacity.logic;

/**
 * Class storing capacity information.<br>
 *
 */
final class TotalBlockCapacity {

  /** Free size */
  private final long freeSize;

  /** Total size */
  private final long totalSize;

  /**
   * Constructor for class storing capacity information.<br>
   *
   * @param freeSize   Free size
   * @param totalSize  Total size
   */
  TotalBlockCapacity(long freeSize, long totalSize) {
    // Values are stored as given, with no check for negative sizes or free exceeding total.
    this.freeSize = freeSize;
    this.totalSize = totalSize;
  }

  /**
   * Return the free size.<br>
   *
   * @return Free size
   */
  long getFreeSize() {
    return freeSize;
  }

  /**
   * Return the total size.<br>
   *
   * @return Total size
   */
  long getTotalSize() {
    return totalSize;
  }
}
