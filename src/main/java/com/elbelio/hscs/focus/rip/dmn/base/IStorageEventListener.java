package com.elbelio.hscs.focus.rip.dmn.base;

import com.elbelio.hscs.focus.rip.dmn.listener.StorageEventContent;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.listener.IEventListener;

/**
 * ストレージ情報変更通知に対応するリスナのインターフェースです。<br>
 */
public interface IStorageEventListener extends IEventListener<StorageEventContent> {

    /**
     * イベント処理
     *
     * @param args ストレージ情報変更通知情報
     * @throws RipException 異常
     */
    public abstract void perform(StorageEventContent args) throws RipException;

}
