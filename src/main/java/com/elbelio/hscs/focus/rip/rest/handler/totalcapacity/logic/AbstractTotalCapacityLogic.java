package com.elbelio.hscs.focus.rip.rest.handler.totalcapacity.logic;

import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.TotalCapacity;
import com.elbelio.hscs.focus.rip.rest.model.v1.TotalCapacityForm;

/**
 * Collect and aggregate data for each storage model / firmware running state.<br>
 *
 * It returns the total capacity for internal and external volumes.<br>
 *
 */
public abstract class AbstractTotalCapacityLogic {

  /**
   * Return total capacity for internal and external volumes.<br>
   *
   * @param auth Authentication
   * @return TotalCapacity
   * @throws RestException REST function exception
   */
  public abstract TotalCapacity getTotalCapacity(Authentication auth) throws RestException;

  /**
   * Obtain the internal volume and external volume capacity information, and update the capacity form data from totalCapacity.<br>
   * Summarize the obtained capacity information.<br>
   *
   * @param internalCapacity Total capacity for internal volume
   * @param externalCapacity Total capacity for external volume
   * @return TotalCapacity
   */
  protected static TotalCapacity createTotalCapacity(
      TotalBlockCapacity internalCapacity, TotalBlockCapacity externalCapacity) {
    // Both sides are halved by convert before summing, so the total is the sum of already-halved
    // values; an odd block count loses its remainder on each side separately.
    TotalCapacityForm internalForm = convert(internalCapacity);
    TotalCapacityForm externalForm = convert(externalCapacity);
    TotalCapacityForm totalForm = new TotalCapacityForm();
    // Summarize the capacities by adding up each capacity form.
    totalForm.setFreeSpace(internalForm.getFreeSpace() + externalForm.getFreeSpace());
    // Plain long addition with no overflow check; the sum wraps silently if both totals are near
    // Long.MAX_VALUE.
    totalForm.setTotalCapacity(
        internalForm.getTotalCapacity() + externalForm.getTotalCapacity());
    // The internal and external forms placed here are the same objects the sum was computed from,
    // so later changes to them are not reflected in the total.
    TotalCapacity totalCapacity = new TotalCapacity();
    totalCapacity.setInternal(internalForm);
    totalCapacity.setExternal(externalForm);
    totalCapacity.setTotal(totalForm);
    return totalCapacity;
  }

  /**
   * Update the capacity form data from totalCapacity.<br>
   *
   * @param capacity TotalBlockCapacity
   * @return TotalCapacityForm
   */
  private static TotalCapacityForm convert(TotalBlockCapacity capacity) {
    // Integer division truncates toward zero, so 7 blocks give 3 and 1 block gives 0; a negative
    // count would round toward zero as well.
    TotalCapacityForm form = new TotalCapacityForm();
    // Block counts are halved to get the reported capacity
    form.setFreeSpace(capacity.getFreeSize() / 2L);
    form.setTotalCapacity(capacity.getTotalSize() / 2L);
    return form;
  }
}
