/*
 * Struct item holding a fixed number of padding bytes, each of them null until set.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

public final class NCDummyStructItem extends NCStructItem {
  public final EXC_uchar[] pad;

  public NCDummyStructItem(int size) {
    this.pad = new EXC_uchar[size];
  }
}
