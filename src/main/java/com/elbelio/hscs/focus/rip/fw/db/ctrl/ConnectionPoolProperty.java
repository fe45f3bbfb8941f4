/*
 * Holds the number of connection helper threads as a plain int, zero until set.
 */
package com.elbelio.hscs.focus.rip.fw.db.ctrl;

public class ConnectionPoolProperty {
	/** コネクション管理スレッド数  */
	private int numHelperThreads;

	public int getNumHelperThreads() {
		return numHelperThreads;
	}

	public void setNumHelperThreads(int numHelperThreads) {
		this.numHelperThreads = numHelperThreads;
	}


}
