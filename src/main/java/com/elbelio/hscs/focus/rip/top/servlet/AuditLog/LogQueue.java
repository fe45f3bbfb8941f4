package com.elbelio.hscs.focus.rip.top.servlet.AuditLog;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * ログを一時的に保管するキュー
 *
 * 最大数を超える場合は古いメッセージを破棄する
 *
 */
public class LogQueue {

	/** ログクラス */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(LogQueue.class);

	/** メッセージを保持するキュー */
	private Queue<String> queue = new ArrayDeque<String>();

	/** ログを保持するキューのサイズ上限 */
	private int MAX_QUEUE_SIZE;

	/**
	 * コンストラクタ
	 *
	 * @param size ログを保持するキューのサイズ上限
	 */
	public LogQueue(int size) {
		MAX_QUEUE_SIZE = size;
	}

	/**
	 * キューにメッセージを追加する
	 *
	 * @param message メッセージ
	 * @return キューにメッセージの追記に成功した場合は true を、追記に失敗した場合は false を返す
	 */
	public synchronized boolean enqueue(String message) {

		// When full, the oldest message is dropped to make room. For example, a queue of size 3
		// holding a,b,c becomes b,c,d after d is enqueued.
		if (queue.size() >= MAX_QUEUE_SIZE) {
			queue.poll();
		}

		return queue.offer(message);
	}

	/**
	 * 指定数のメッセージを取り出す
	 *
	 * @param limit 取り出すメッセージの最大数
	 * @return 取り出したメッセージ
	 */
	public synchronized String[] dequeue(int limit) {

		// The limit is clamped to the current size, so the result may be shorter than requested.
		// It is empty when the queue is empty.
		if (limit > queue.size()) {
			limit = queue.size();
		}

		// Entries are removed here, so the caller owns them and the queue no longer holds them.
		String[] returnValue = new String[limit];
		for (int i = 0; i < returnValue.length; i++) {
			returnValue[i] = queue.poll();
		}

		return returnValue;
	}

	/**
	 * キューに追加されているメッセージをすべて破棄する
	 */
	synchronized void dispose() {
		queue.clear();
	}

	/**
	 * キューに追加されているメッセージ数を取得する
	 *
	 * @return メッセージ数
	 */
	public int size() {
		return queue.size();
	}
}
