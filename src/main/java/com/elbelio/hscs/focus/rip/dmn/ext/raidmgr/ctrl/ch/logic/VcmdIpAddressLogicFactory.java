/*
 * Picks the VCMD address logic for a storage by its model series, HM900, R900 or HM850, and
 * returns one shared object per series. Any other series fails an assertion. Each object is
 * created by its holder class on first use.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.logic;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * VCMD(SVPIP)ローカルホストIPアドレス設定処理Factoryクラス
 */
public final class VcmdIpAddressLogicFactory {

  private VcmdIpAddressLogicFactory() {}

  /**
   * Vcmdに設定するローカルホストIPアドレス設定処理のインスタンスを返却する
   *
   * @param storage ストレージ
   * @return VcmdIpAddressLogic IVcmdIpAddressLogic
   */
  public static IVcmdIpAddressLogic getInstance(StorageEntity storage) {
    // Because the holders return shared objects, all storages of one series advance the same
    // rotation counter.
    switch (storage.getModel().getSeries()) {
      case HM900:
        return VcmdIpAddressLogicHM900Holder.logic;
      case R900:
        return VcmdIpAddressLogicR900Holder.logic;
      case HM850:
        return VcmdIpAddressLogicHM850Holder.logic;
      default:
        throw Assert.fail();
    }
  }

  /**
   * 遅延初期化パターン(シングルトン)
   */
  private static final class VcmdIpAddressLogicHM900Holder {
    static VcmdIpAddressLogicHM900 logic = new VcmdIpAddressLogicHM900();
  }

  /**
   * 遅延初期化パターン(シングルトン)
   */
  private static final class VcmdIpAddressLogicR900Holder {
    static VcmdIpAddressLogicR900 logic = new VcmdIpAddressLogicR900();
  }

  /**
   * 遅延初期化パターン(シングルトン)
   */
  private static final class VcmdIpAddressLogicHM850Holder {
    static VcmdIpAddressLogicHM850 logic = new VcmdIpAddressLogicHM850();
  }
}
