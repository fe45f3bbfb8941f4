package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.logic;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConf;

import java.net.UnknownHostException;

/**
 * VCMD(SVPIP)ローカルホストIPアドレス設定処理共通インタフェース
 */
public interface IVcmdIpAddressLogic {

  /**
   * ローカルホストIPアドレスを設定する。
   *
   * @param horcmConf HORCMコンフィグ
   * @param storage ストレージ
   * @throws UnknownHostException ホスト特定失敗
   */
  void setRotateVcmdIp(HorcmConf horcmConf, StorageEntity storage) throws UnknownHostException;
}
