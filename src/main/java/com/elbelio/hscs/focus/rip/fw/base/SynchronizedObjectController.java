/*
 * Hands out one shared SynchronizedObject per key for callers to lock on, and counts its holders.
 * The map entry is dropped when the last holder releases. Both methods synchronize on the
 * controller, so lookup, counting and removal never interleave. Each getSyncObject call needs one
 * matching release with an equal key.
 */
package com.elbelio.hscs.focus.rip.fw.base;

import java.util.HashMap;
import java.util.Map;

/**
 * 同期オブジェクト管理前提動作クラス<br/>
 *
 */
public class SynchronizedObjectController
{
	/** 同期オブジェクト格納Map */
	private Map<Object, SynchronizedObject> syncObjectMap = new HashMap<>();

	/**
	 * 指定したオブジェクトの同期オブジェクトを取得します。<br/>
	 * lockObjectKey が保持する同期オブジェクトがMapから取得されます。<br/>
	 * Map上に同期オブジェクトが存在しない場合は、新しい同期オブジェクトを作成しMapへ格納します。<br/>
	 * @param lockObjectKey ロックするオブジェクト
	 * @return 同期オブジェクト
	 */
	public synchronized Object getSyncObject(Object lockObjectKey)
	{
		SynchronizedObject syncObject = syncObjectMap.get(lockObjectKey);

		if (syncObject == null)
		{
			syncObject = new SynchronizedObject();
			syncObjectMap.put(lockObjectKey, syncObject);
		}

		syncObject.incrementAccessCount();

		return syncObject;
	}

	/**
	 * 指定した同期オブジェクトの参照カウンタを1つ下げ、0となった場合にMapより同期オブジェクトを削除します。<br/>
	 * @param lockObjectKey ロックされたオブジェクト
	 */
	public synchronized void releaseSyncObject(Object lockObjectKey)
	{
		if (lockObjectKey == null)
		{
			return;
		}

		final SynchronizedObject syncObject = syncObjectMap.get(lockObjectKey);

		if (syncObject == null)
		{
			return;
		}

		// With two gets and two releases, the count goes 2→1→0 and the entry is removed, so a
		// later get creates a new object.
		if (syncObject.decrementAccessCount() <= 0)
		{
			syncObjectMap.remove(lockObjectKey);
		}
	}
}
