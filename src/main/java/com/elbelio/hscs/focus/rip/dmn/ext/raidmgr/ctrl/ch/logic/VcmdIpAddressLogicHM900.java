/*
 * Gives the two VCMD addresses of a HORCM config a rotating last octet for HM900 models, cycling
 * from 48 up to a bound that depends on the model. The object holds the counter and reads and
 * advances it under its lock, so concurrent calls get consecutive values until the range wraps.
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
 * HM900のVCMD(SVPIP)ローカルホストIPアドレス設定処理クラス
 */
final class VcmdIpAddressLogicHM900 implements IVcmdIpAddressLogic {

  // 初期値
  private static final int DEFAULT_OCTET_4 = 48;

  // 各モデルの最大値
  private static final int MAX_OCTET_4_HN = 75;
  private static final int MAX_OCTET_4_MN = 79;
  private static final int MAX_OCTET_4_SN = 59;

  /**
   * Inclusive bounds per HM900 model: HM900SN cycles through 12 values, 48 to 59, and HM900MN
   * through 32 values, 48 to 79. Other models fall back to 48.
   */
  private static final Map<StorageModel, Integer> OCTET4_MAP;

  // 初期化子
  static {
    final Map<StorageModel, Integer> map =
        new EnumMap<StorageModel, Integer>(StorageModel.class);
    map.put(StorageModel.HM900HN, MAX_OCTET_4_HN);
    map.put(StorageModel.HM900MN, MAX_OCTET_4_MN);
    map.put(StorageModel.HM900SN, MAX_OCTET_4_SN);
    OCTET4_MAP = Collections.unmodifiableMap(map);
  }

  /**
   * Shared by every HM900 storage through the factory's single object.
   */
  private AtomicInteger rotatedOctet4 = new AtomicInteger(DEFAULT_OCTET_4);

  /**
   * ローカルINET域のIPアドレスを設定する。
   * 4オクテット目をローテートした値をhorcmConfに設定する。
   *
   * @param horcmConf HORCMコンフィグ
   * @param storage ストレージ
   */
  @Override
  public synchronized void setRotateVcmdIp(HorcmConf horcmConf, StorageEntity storage) {
    // 現在値がMAX_OCTET_4を超えていたら初期化
    if (rotatedOctet4.get() > getMaxOctet4(storage)) {
      // Needed when the last call was for a model with a wider range; e.g. a counter at 70 after
      // HM900MN exceeds HM900SN's 59 and restarts at 48.
      initializeRotatedOctet4();
    }
    // DEFAULT_OCTET_4からMAX_OCTET_4まで
    Integer num = rotatedOctet4.getAndIncrement();
    // MAX_OCTET_4を超えたら初期化
    if (rotatedOctet4.get() > getMaxOctet4(storage)) {
      // Reached right after the bound itself is handed out, e.g. 59 for HM900SN, so the following
      // call gets 48.
      initializeRotatedOctet4();
    }
    String vcmd1Ip = horcmConf.getVcmd1IpAddress();
    String vcmd2Ip = horcmConf.getVcmd2IpAddress();

    // どちらかがnullの場合は設定しない
    if (vcmd1Ip != null && vcmd2Ip != null) {

      // The first three octets of each address are kept as text and only the fourth is replaced.
      // An address with fewer than three dot-separated parts throws
      // ArrayIndexOutOfBoundsException.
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
      // An unknown model therefore gets 48 on every call.
      return DEFAULT_OCTET_4;
    } else {
      return octet4.intValue();
    }
  }
}
