/*
 * Static registry that fans each request out to listeners. registerListener appends to one shared
 * list, and both perform overloads call the matching method on every listener in registration
 * order, discarding the returned objects.
 */
package com.elbelio.hscs.focus.rip.dmn.upper.function;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.ChangeNotificationMessage;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

import java.util.ArrayList;
import java.util.List;

/**
 * 上位パッケージ機能サービス。
 *
 */
public class UpperPackageClassListenerService {

  /** リスナー。 */
  private static final List<IUpperPackageClassListener> listeners;

  static {
    listeners = new ArrayList<IUpperPackageClassListener>();
  }

  /**
   * リスナーを登録する。
   *
   * @param listener リスナー
   */
  public static void registerListener(IUpperPackageClassListener listener) {
    // There is no duplicate or null check, so a listener registered twice runs twice per call.
    listeners.add(listener);
  }

  /**
   * リスナーに登録された処理実行を依頼する。
   *
   * @param param 上位パッケージクラスリスナー機能用パラメタ
   * @throws RipException RIP例外
   */
  public static void perform(UpperPackageClassListenerParam param) throws RipException {
    for (IUpperPackageClassListener externalInterface : listeners) {
      // A RipException from one listener ends the loop, so listeners after it are not called for
      // this request.
      externalInterface.perform(param);
    }
  }

  /**
   * リスナーに登録された処理実行を依頼する。
   *
   * @param storage ストレージ
   * @param message ChangeNotificationMessage
   * @throws RipException RIP例外
   */
  public static void perform(StorageEntity storage, ChangeNotificationMessage message) throws RipException {
    for (IUpperPackageClassListener externalInterface : listeners) {
      // The same stop-on-exception order applies to change-notification requests.
      externalInterface.perform(storage, message);
    }
  }

}
