package com.elbelio.hscs.focus.rip.dmn.upper.function.classlistener;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.ChangeNotificationMessage;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

/**
 * RIP DMNエントリポイント
 * 
 * 
 */
public interface IUpperPackageClassListener {
    
    /**
     * RestApiから起動される場合の処理を行うメソッドです。
     * 
     * @param param RestApi情報を含むインスタンス
     * @return リクエストに対応した返却情報
     * @throws RipException
     */
    Object perform(UpperPackageClassListenerParam param) throws RipException;
    
    /**
     * 変更通知から起動される場合の処理を行うメソッドです。
     * 
     * @param deviceInfo ストレージ装置情報
     * @param message 変更通知メッセージ
     * @return 処理結果
     * @throws RipException
     */
    Object perform(StorageEntity deviceInfo, ChangeNotificationMessage message) throws RipException;
    
}
