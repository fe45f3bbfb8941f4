package com.elbelio.hscs.focus.rip.fw.base;

import java.util.concurrent.atomic.AtomicLong;

/**
 * REST I/Fログ のMessageIDを採番するクラスです。<br>
 * 生成処理はシングルトンになります。<br>
 * 採番はAtomicLongで行うため、{@link #getNextMessageID()}はスレッドセーフです。
 *
 *
 */
public class MessageIDAllocator {

	// 本クラスはシングルトンである
	private static MessageIDAllocator instance = new MessageIDAllocator();

	//次回発行要求時に返すID番号の管理領域
	private static AtomicLong nextMessageID;

	/**
	 * 非公開コンストラクタ
	 */
	private MessageIDAllocator() {
		// MessageIDの初期化は現在時刻(nano sec)
		nextMessageID = new AtomicLong(System.nanoTime());
	}

	/**
	 * このクラスのパブリック生成メソッド<br>
	 * シングルトンを取得します。
	 * @return MesssageIDAllocatorの唯一のインスタンスを取得します。
	 */
	public static MessageIDAllocator getInstance(){
		return instance;
	}

	/**
	 * 次のMessageIDを返します。<br>
	 * 次回採番用IDに1足した値をMessageIDとして返します。
	 * @return 次回 MessageID
	 */
	public long getNextMessageID(){
		return nextMessageID.incrementAndGet();
	}

}
