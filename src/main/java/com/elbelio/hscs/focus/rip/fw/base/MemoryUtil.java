package com.elbelio.hscs.focus.rip.fw.base;

/**
 * Memory figures of the running JVM, for log lines.
 */
public final class MemoryUtil {

	private static final long MEGA = 1024L * 1024L;

	private MemoryUtil() {
	}

	/**
	 * Returns the heap usage of the JVM as text to put inside a log line, e.g.
	 * "UsedMemory=120MB, FreeMemory=8MB, TotalMemory=128MB, MaxMemory=1024MB".
	 * @return the heap usage
	 */
	public static String getMemoryInfo() {
		Runtime runtime = Runtime.getRuntime();
		long total = runtime.totalMemory();
		long free = runtime.freeMemory();
		long max = runtime.maxMemory();
		// Integer division truncates: 134217728 total minus 8388608 free gives 120MB used, and 1.9
		// MB shows as 1MB. Used and total refer to the committed heap, not to max.
		return new StringBuilder()
				.append("UsedMemory=").append((total - free) / MEGA).append("MB, ")
				.append("FreeMemory=").append(free / MEGA).append("MB, ")
				.append("TotalMemory=").append(total / MEGA).append("MB, ")
				.append("MaxMemory=").append(max / MEGA).append("MB")
				.toString();
	}
}
