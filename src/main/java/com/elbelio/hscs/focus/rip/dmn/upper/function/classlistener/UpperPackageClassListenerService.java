/*
 * Passes storage events to every registered IUpperPackageClassListener, either from a REST request
 * context or from a change notification. Listeners sit in one static list shared by the whole
 * class and are called in the order they were registered.
 */
package com.elbelio.hscs.focus.rip.dmn.upper.function.classlistener;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.ChangeNotificationMessage;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

import java.util.ArrayList;
import java.util.List;

/***
 * ストレージ系のイベントを受信し、リスナーに委譲を行うクラスです。 <br>
 * UpperPackageClassListenerの実装を使用するクラスをregisterListenerにより登録します。 <br>
 * 
 * 
 */
public class UpperPackageClassListenerService {
    
    /**
     * Registering the same listener twice makes it run twice for each event.
     */
    private static final List<IUpperPackageClassListener> listeners = new ArrayList<>();
    
    /**
     * リスナーの登録
     * 
     * @param listener 登録するリスナー
     */
    public static void registerListener(IUpperPackageClassListener listener) {
        listeners.add(listener);
    }
    
    /**
     * RESTリクエスト受付時に発生した処理中のコンテキスト情報を元に、登録したリスナーに対して、 コンテキスト情報を渡します。
     * 
     * @param param
     *            コンテキスト情報
     * @throws RipException
     *             リスナーでエラーが発生した場合
     */
    public static void perform(UpperPackageClassListenerParam param) throws RipException {
        
        // Values returned by listeners are discarded. A RipException from one listener propagates
        // at once, and the remaining listeners are skipped. With no listeners registered, the call
        // does nothing.
        for (IUpperPackageClassListener listener : listeners) {
            listener.perform(param);
        }
    }
    
    /**
     * 変更通知受付時に発生した処理中のコンテキスト情報を元に、登録したリスナーに対して、 コンテキスト情報を渡します。
     * 
     * @param deviceInfo ストレージ装置情報
     * @param message 変更通知メッセージ
     * @throws RipException
     *             リスナーでエラーが発生した場合
     */
    public static void perform(StorageEntity deviceInfo, ChangeNotificationMessage message) throws RipException {
        
        // The same ordering and failure rule applies as for the REST variant.
        for (IUpperPackageClassListener listener : listeners) {
            listener.perform(deviceInfo, message);
        }
    }
    
}
