package com.elbelio.hscs.focus.rip.fw.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Closing of several resources at once.
 */
public final class CloseUtil {

	private CloseUtil() {
	}

	/**
	 * Closes every resource of the list, null elements skipped. A failing close does not stop the
	 * others from being closed.
	 * @param targets resources to close
	 * @return the throwables raised by the close calls, in list order; empty if all succeeded
	 */
	public static List<Throwable> closeAll(List<? extends AutoCloseable> targets) {
		List<Throwable> ret = new ArrayList<>();
		for (AutoCloseable target : targets) {
			if (target == null) {
				continue;
			}
			try {
				target.close();
			} catch (Throwable t) {
				ret.add(t);
			}
		}
		return ret;
	}
}
