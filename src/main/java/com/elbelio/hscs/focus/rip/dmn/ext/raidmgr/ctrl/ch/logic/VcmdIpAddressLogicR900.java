/*
 * Derives VCMD addresses for R900 storages from the master GUM's address, not from the addresses
 * already in the HORCM config. The last two bytes of the GUM address are rewritten from the node
 * ID, the GUM number and a round-robin MP number from 0 to 19. The result is written as the SVP
 * VCMD device string, and in the multiple variant also as the VCMD1 and VCMD2 addresses. A
 * RipException inside either setter is rethrown as a bare UnknownHostException, without its cause.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.logic;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl.GumManager;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConf;
import com.elbelio.hscs.focus.rip.dmn.usr.GumInfo;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * R900のVCMD(SVPIP)ローカルホストIPアドレス設定処理クラス
 */
public final class VcmdIpAddressLogicR900 implements IVcmdIpAddressLogic {

  /**
   * Base of the last octet; the node and GUM offsets are added on top of it.
   */
  private static final int DEFAULT_OCTET_4 = 48;
  // 単一GUMあたりのMP数
  private static final int MP_COUNT_PER_GUM = 20;
  // ノードあたりのGUM数
  private static final int GUM_COUNT_PER_NODE = 2;
  // ノード番号の分割単位
  private static final int NODE_DIVISION_UNIT = 3;

  // IPアドレス末尾一つ前のオクテットのビットマスク
  // 1111_1110
  private static final int BIT_MASK = 0xFE;

  // MPナンバー初期値
  private int mpNumber = 0;

  /**
   * {@inheritDoc}
   */
  @Override
  public void setRotateVcmdIp(HorcmConf horcmConf, StorageEntity storage)
      throws UnknownHostException {

    // Only the device string is set, and the MP number advances once; the VCMD1 and VCMD2
    // addresses in the config are left as they are.
    try {
      // Nodeに依らず、１つのIPアドレスのみ。
      String address =
          getRotatedVcmdIpAddress(GumManager.getInstance().getMasterGum());
      int port = CommonEnvironmentHolder.getInstance().getEnv().getRestOnGumVcmdPort();
      // The Java literal yields the device path \\.\IPCMD-<address>-<port>.
      horcmConf.setSvpVcmd("\\\\.\\IPCMD-" + address + "-" + port);
    } catch (RipException e) {
      // 原因が不明なため、UnknownHostException
      throw new UnknownHostException();
    }
  }

  /**
   * VCMD1、VCMD2およびVCMDデバイスにそれぞれローテートしたIPアドレスを設定する。
   *
   * @param horcmConf HORCMコンフィグ
   * @param storage ストレージ
   * @throws UnknownHostException ホスト特定失敗
   */
  public void setRotateVcmdIpMultiple(HorcmConf horcmConf, StorageEntity storage)
      throws UnknownHostException {

    // Three separate lookups each advance the MP number, so VCMD1, VCMD2 and the device get
    // consecutive MP numbers, e.g. 5, 6 and 7. Their last octets are one apart unless the count
    // wraps from 19 to 0.
    try {
      int port = CommonEnvironmentHolder.getInstance().getEnv().getRestOnGumVcmdPort();

      GumInfo gumInfo = GumManager.getInstance().getMasterGum();
      // VCMD1
      horcmConf.setVcmd1IpAddress(getRotatedVcmdIpAddress(gumInfo));
      horcmConf.setVcmd1Port(port);

      // VCMD2もマスターGUMから取得
      horcmConf.setVcmd2IpAddress(getRotatedVcmdIpAddress(gumInfo));
      horcmConf.setVcmd2Port(port);
      // VCMDデバイス
      horcmConf.setSvpVcmd("\\\\.\\IPCMD-" + getRotatedVcmdIpAddress(gumInfo) + "-" + port);

    } catch (RipException e) {
      // 原因が不明なため、UnknownHostException
      throw new UnknownHostException();
    }
  }

  /**
   * GUMのIPアドレスから、末尾2オクテットを置き換えたVCMD接続用IPアドレスを取得する。
   *
   * @param gumInfo {@link GumInfo}
   * @throws UnknownHostException ホスト特定失敗
   * @return String VCMD接続用のIPアドレス
   */
  private String getRotatedVcmdIpAddress(GumInfo gumInfo) throws UnknownHostException {
    // getByName may resolve a host name. The returned array is 4 or 16 bytes long and only its
    // last two bytes are replaced, so either address family keeps its prefix.
    byte[] address = InetAddress.getByName(gumInfo.getGumIp()).getAddress();

    address[address.length - 2] = createOneBeforeLastField(
        address[address.length - 2], gumInfo.getNodeId());
    address[address.length - 1] = createLastField(
        gumInfo.getNodeId(), gumInfo.getGumNumber());
    return InetAddress.getByAddress(address).getHostAddress();
  }


  /**
   * IPアドレス末尾一つ前のオクテットの最下位ビットを、Node番号に応じて置き換える。
   *
   * @param field IPアドレス末尾一つまえのオクテット
   * @param nodeId NodeID
   * @return 切り替えたオクテット
   */
  private static byte createOneBeforeLastField(byte field, int nodeId) {
    // Clears the lowest bit of the byte and sets it from nodeId / 3, so nodes 0 to 2 give 0 and
    // nodes 3 to 5 give 1; e.g. field 10 with node 4 becomes 11.
    int lastBit = nodeId / NODE_DIVISION_UNIT;
    return (byte) ((field & BIT_MASK) | lastBit);
  }

  /**
   * IPアドレス末尾のオクテットを、Node番号、GUM番号およびローテートしたMP番号から生成する。
   *
   * @param nodeId Node番号
   * @param gumNumber GUM番号
   * @return byte 末尾オクテット
   */
  private byte createLastField(int nodeId, int gumNumber) {
    // e.g. node 4, GUM number 2 and MP number 5 give (4 % 3) * 40 = 40, plus 20 for a GUM number
    // above 1, plus 48 + 5, which is 113. Node 2 or 5 with GUM 2 and MP 19 gives 167, which wraps
    // negative as a byte but still reads back as 167 in the address.
    int offsetNode = (nodeId % NODE_DIVISION_UNIT) * MP_COUNT_PER_GUM * GUM_COUNT_PER_NODE;
    int offsetGum = (gumNumber > 1 ? MP_COUNT_PER_GUM : 0);
    int rotatedLastField = getRotatedMpNumber() + DEFAULT_OCTET_4;
    return (byte) (offsetNode + offsetGum + rotatedLastField);
  }

  /**
   * VCMD(SVPIP)の末尾IPアドレス番号を取得する。
   * 取得する末尾IPアドレス番号はラウンドロビンで決定する。
   *
   * @return int 末尾IPアドレス番号
   */
  private synchronized int getRotatedMpNumber() {
    // Synchronized so that reading and advancing happen as one step for concurrent callers; the
    // sequence runs 0, 1, ..., 19 and then 0 again.
    int currentNumber = mpNumber;
    mpNumber = (mpNumber + 1) % MP_COUNT_PER_GUM;
    return currentNumber;
  }
}
