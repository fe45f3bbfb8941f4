/*
 * Rotates the last octet of the two VCMD addresses in a HORCM config through a per-model range
 * starting at 48, without consulting a GUM. Each call takes the next value of a counter under the
 * object's lock and writes it into both addresses, keeping their first three octets.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.logic;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConf;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * HM850のVCMD(SVPIP)ローカルホストIPアドレス設定処理クラス
 */
final class VcmdIpAddressLogicHM850 implements IVcmdIpAddressLogic {

  // 初期値
  private static final int DEFAULT_OCTET_4 = 48;

  // 各モデルの最大値
  private static final int MAX_OCTET_4_XS = 49;
  private static final int MAX_OCTET_4_S0 = 53;
  private static final int MAX_OCTET_4_S1 = 53;
  private static final int MAX_OCTET_4_S2 = 57;
  private static final int MAX_OCTET_4_M = 59;
  private static final int MAX_OCTET_4_H = 67;

  /**
   * Inclusive upper bound of the rotated octet for each HM850 model; e.g. HM850XS allows only 48
   * and 49, while HM850H allows 48 to 67. A model missing here falls back to 48.
   */
  private static final Map<StorageModel, Integer> OCTET4_MAP;

  // 初期化子
  static {
    final Map<StorageModel, Integer> map = new EnumMap<StorageModel, Integer>(StorageModel.class);
    map.put(StorageModel.HM850XS, MAX_OCTET_4_XS);
    map.put(StorageModel.HM850S0, MAX_OCTET_4_S0);
    map.put(StorageModel.HM850S1, MAX_OCTET_4_S1);
    map.put(StorageModel.HM850S2, MAX_OCTET_4_S2);
    map.put(StorageModel.HM850M, MAX_OCTET_4_M);
    map.put(StorageModel.HM850H, MAX_OCTET_4_H);
    OCTET4_MAP = Collections.unmodifiableMap(map);
  }

  /**
   * One counter per object. Since the factory shares one object, all HM850 storages draw from this
   * counter, whatever their model.
   */
  private AtomicInteger rotatedOctet4 = new AtomicInteger(DEFAULT_OCTET_4);

  /**
   * ローカルINET域のIPアドレスを設定する。
   * (HM850はGUMに依らないので、単純に決められたルールに従い決定する)
   *
   * @param horcmConf HORCMコンフィグ
   * @param storage ストレージ
   */
  @Override
  public synchronized void setRotateVcmdIp(HorcmConf horcmConf, StorageEntity storage) {
    // 現在値がMAX_OCTET_4を超えていたら初期化
    if (rotatedOctet4.get() > getMaxOctet4(storage)) {
      // Resets a counter left above this model's bound by a call for a model with a larger range;
      // e.g. 60, left by HM850H, restarts at 48 for HM850S2.
      initializeRotatedOctet4();
    }
    // DEFAULT_OCTET_4からMAX_OCTET_4まで
    Integer num = rotatedOctet4.getAndIncrement();
    // MAX_OCTET_4を超えたら初期化
    if (rotatedOctet4.get() > getMaxOctet4(storage)) {
      // Wraps right after the bound is handed out: with bound 49, a counter at 49 yields 49, moves
      // to 50, and is reset to 48 for the next call.
      initializeRotatedOctet4();
    }
    // The counter advances even when either address is null and nothing is written.
    String vcmd1Ip = horcmConf.getVcmd1IpAddress();
    String vcmd2Ip = horcmConf.getVcmd2IpAddress();

    // どちらかがnullの場合は設定しない
    if (vcmd1Ip != null && vcmd2Ip != null) {

      // Each address needs at least three dot-separated parts, or the indexing below throws
      // ArrayIndexOutOfBoundsException. Both addresses receive the same last octet.
      String[] vcmd1Octets = vcmd1Ip.split("\\.");
      String[] vcmd2Octets = vcmd2Ip.split("\\.");

      String vcmd1 =
          vcmd1Octets[0] + "." + vcmd1Octets[1] + "." + vcmd1Octets[2] + "." + num.toString();
      String vcmd2 =
          vcmd2Octets[0] + "." + vcmd2Octets[1] + "." + vcmd2Octets[2] + "." + num.toString();

      horcmConf.setVcmd1IpAddress(vcmd1);
      horcmConf.setVcmd2IpAddress(vcmd2);
    }
  }

  /**
   * ローカルINET域のIPアドレス4octet目を初期化する。
   */
  void initializeRotatedOctet4() {
    rotatedOctet4.set(DEFAULT_OCTET_4);
  }

  /**
   * 指定したストレージモデルの最大octet4を返却する
   *
   * @param storage ストレージ
   * @return int 最大octet4
   */
  public static int getMaxOctet4(StorageEntity storage) {

    Integer octet4 = OCTET4_MAP.get(storage.getModel());
    // 想定外のモデルは初期値を返却
    if (octet4 == null) {
      // With the fallback bound of 48, every call yields 48.
      return DEFAULT_OCTET_4;
    } else {
      return octet4.intValue();
    }
  }
}
