/*
 * Holds the RMI API environment and the RMI constants that adapter subclasses share; the
 * constructor stores both references as passed, without any check.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;

/**
 * 			アダプタの基底オブジェクト
 */
public abstract class RmiAdapterBase {

	// RMI API環境情報
	protected RmiApiEnv env;

	// RMI定数
	protected RmiConstants rmiConstants;

	/**
	 * 			コンストラクタ
	 * @param env
	 * @param rmiConstants		
	 */
	public RmiAdapterBase(RmiApiEnv env, RmiConstants rmiConstants) {
		this.env = env;
		this.rmiConstants = rmiConstants;
	}
}
