/*
 * Holds an int "PairNum", an int "SuspendErrorPairNum", a boolean "Cascade" and a nested RmiPool
 * under "Pool". The constructor registers RmiPool in typeMap so the nested key is paired with its
 * class.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiRootLdevInfo extends RmiKeyValueCommon {
	private static final String KEY_PAIR_NUM = "PairNum";
	private static final String KEY_SUSPEND_ERROR_PAIR_NUM = "SuspendErrorPairNum";
	private static final String KEY_CASCADE = "Cascade";
	private static final String KEY_POOL = "Pool";

	public RmiRootLdevInfo() {
		super();
		// The literal "Pool" equals KEY_POOL, so getPool and setPool use the registered key;
		// renaming one without the other would unpair them.
		typeMap.put("Pool", RmiPool.class);
	}

	public RmiPool getPool() {
		return (RmiPool) data.get(KEY_POOL);
	}

	public void setPool(RmiPool pool) {
		data.put(KEY_POOL, pool);
	}

	/**
	 * The stored Integer is unboxed, so a null value throws NullPointerException; setPairNum(3)
	 * stores Integer 3 and this returns 3.
	 */
	public int getPairNum() {
		return (Integer) data.get(KEY_PAIR_NUM);
	}

	public void setPairNum(int pairNum) {
		data.put(KEY_PAIR_NUM, pairNum);
	}

	public int getSuspendErrorPairNum() {
		return (Integer) data.get(KEY_SUSPEND_ERROR_PAIR_NUM);
	}

	public void setSuspendErrorPairNum(int suspendErrorPairNum) {
		data.put(KEY_SUSPEND_ERROR_PAIR_NUM, suspendErrorPairNum);
	}

	public boolean getCascade() {
		return (Boolean) data.get(KEY_CASCADE);
	}

	public void setCascade(boolean cascade) {
		data.put(KEY_CASCADE, cascade);
	}

}
