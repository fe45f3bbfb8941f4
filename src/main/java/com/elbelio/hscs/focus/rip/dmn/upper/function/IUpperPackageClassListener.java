package com.elbelio.hscs.focus.rip.dmn.upper.function;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.ChangeNotificationMessage;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

/**
 * 上位パッケージクラスリスナーのインタフェース
 *
 */
public interface IUpperPackageClassListener {

  /**
   * 処理実行依頼。
   *
   * @param param 上位パッケージクラスリスナー機能用パラメタ
   * @return 実行結果
   * @throws RipException RIP例外
   */
  public Object perform(UpperPackageClassListenerParam param) throws RipException;  
  
  /**
   * 変更通知メッセージによる処理実行依頼。
   *
   * @param storage ストレージ
   * @param message ChangeNotificationMessage
   * @return 実行結果
   * @throws RipException RIP例外
   */
  public Object perform(StorageEntity storage, ChangeNotificationMessage message) throws RipException;

}
