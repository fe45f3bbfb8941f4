package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf;

/**
 * How an interface API must be locked and unlocked.
 */
public enum RmiInterfaceCategory {

	/**
	 * System or Lap Lock を取得してないと（getDevInfoを除いて）API側でエラーとなる
	 */
	SystemControl, // ( Lock に伴い Unlock( clobj ) が必要
	
	ApplyControl, // ( Lock に伴い Unlock( true ) が必要
	
	Get, // （基本的に指定リソースなし）

	SetApply, // ( Lock に伴い Unlock( true ) が必要

	SetApply2 // ( Lock に伴い Unlock( clobj ) が必要
	
}
