package com.elbelio.hscs.focus.rip.fw.external;

import com.elbelio.hscs.focus.rip.fw.base.RipException;

/**
 * IExternalManager Interface<br>
 * 外部連携パッケージのManagerが実装するInterface<br>
 * <br>
 */
public interface IExternalManager extends AutoCloseable {

	/**
	 * init <br>
	 * ManagerのinitializeをFW呼出しによって実施する
	 * 
	 * @throws RipException
	 *             ManagerのInitializeに失敗
	 */
	void init() throws RipException;

	/**
	 * Managerをクローズする
	 */
	@Override
	void close();

}
