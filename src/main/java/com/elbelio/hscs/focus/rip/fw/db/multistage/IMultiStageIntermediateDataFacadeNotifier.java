package com.elbelio.hscs.focus.rip.fw.db.multistage;

import com.elbelio.hscs.focus.rip.fw.base.RipException;

/**
 * 開放された{@Link MultiStageIntermediateDataAccessor}からの通知を受け取る{@Link MultiStageIntermediateDataFacade}のインターフェース
 */
public interface IMultiStageIntermediateDataFacadeNotifier {

	/**
	 * 指定された{@Link IMultiStageIntermediateDataAccessor}が開放されたことを通知する
	 *
	 * @param configProcessId 開放されたアクセッサ(プロセス)を経由して操作されていた設定のプロセスID
	 * @throws RipException
	 */
	void notifyAccessorClosed(String configProcessId) throws RipException;

}
