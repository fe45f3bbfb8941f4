/*
 * Four flags telling a key-value call whether it needs client, storage or account information and
 * a lock.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

/**
 * <pre>
 * 「Key-Valueストアに対するメソッドを読み出し関連情報を指定する」構成取得または操作のメタデータインターフェース
 * </pre>
 */
public interface IRmiKeyValueMeta extends IRmiApiMeta {

    public boolean needsClientInfo();

    public boolean needsStorageInfo();

    public boolean needsAccountInfo();

    public boolean needsLock();
}
