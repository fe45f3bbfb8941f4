/*
 * Callback an adjuster uses to ask the merger to write updated rows, delete rows by unique key,
 * commit at a breakpoint, or roll back.
 */
package com.elbelio.hscs.focus.rip.fw.db.multistage.merger;

import com.elbelio.hscs.focus.rip.fw.base.RipException;

import java.util.List;

public interface IMultiStageDatabaseMergerNotifier {
	<E> void notifyUpdate(Class<E> table, List<E> updateData)
			throws RipException;

	<E> void notifyNonExistence(Class<E> table, List<Long> nonExistenceUks)
			throws RipException;

	<E> void notifyBreakpoint() throws RipException;

	<E> void notifyRollback() throws RipException;
}
