/*
 * Records a link between a parity group and an ldev by their uk values, along with the storage
 * device id and copies of both source ids. Every accessor stores and returns its value unchanged,
 * and getUk and setUk override DatabaseEntity.
 */
package com.elbelio.hscs.focus.rip.search.db.model;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbIndex;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;

public class ParityGroupLdevIntermediateEntity extends DatabaseEntity {

  @DbUnique
  private long uk;

  /**
   * Starts at -1 rather than Java's default of 0, so a link whose side was never set can be told
   * apart from one that was set to 0; ldevUk below follows the same rule.
   */
  @DbIndex
  private long parityGroupUk = -1;

  @DbIndex
  private long ldevUk = -1;

  @DbIndex
  private String storageDeviceId;

  private String parityGroupIdForInternalUse;

  /**
   * Boxed, so unlike the two uk links it is null until set.
   */
  private Integer ldevIdForInternalUse;

  @Override
  public long getUk() {
    return uk;
  }

  @Override
  public void setUk(long uk) {
    this.uk = uk;
  }

  public long getParityGroupUk() {
    return parityGroupUk;
  }

  public void setParityGroupUk(long parityGroupUk) {
    this.parityGroupUk = parityGroupUk;
  }

  public long getLdevUk() {
    return ldevUk;
  }

  public void setLdevUk(long ldevUk) {
    this.ldevUk = ldevUk;
  }

  public String getStorageDeviceId() {
    return storageDeviceId;
  }

  public void setStorageDeviceId(String storageDeviceId) {
    this.storageDeviceId = storageDeviceId;
  }

  public String getParityGroupIdForInternalUse() {
    return parityGroupIdForInternalUse;
  }

  public void setParityGroupIdForInternalUse(String parityGroupIdForInternalUse) {
    this.parityGroupIdForInternalUse = parityGroupIdForInternalUse;
  }

  public Integer getLdevIdForInternalUse() {
    return ldevIdForInternalUse;
  }

  public void setLdevIdForInternalUse(Integer ldevIdForInternalUse) {
    this.ldevIdForInternalUse = ldevIdForInternalUse;
  }
}
