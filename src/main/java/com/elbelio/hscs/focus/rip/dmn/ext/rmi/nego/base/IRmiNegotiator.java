package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;

/**
 * 			交渉の共通インターフェース
 */
public interface IRmiNegotiator {

	/**
	 * 			RMI定数を取得する。
	 * @return
	 */
	RmiConstants getRmiConstants();

	/**
	 * 			アクセス情報を取得する。
	 * @return
	 */
	AccessInfo getAccessInfo();

	/**
	 * 			ストレージ構成情報を取得する。
	 * @return
	 */
	StorageInfo getStorageInfo();
}
