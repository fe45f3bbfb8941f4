package com.elbelio.hscs.focus.rip.fw.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Creates daemon threads, so that executor threads never keep the JVM from shutting down.
 */
public class DaemonThreadFactory implements ThreadFactory {

	private final ThreadFactory delegate = Executors.defaultThreadFactory();

	@Override
	public Thread newThread(Runnable runnable) {
		Thread thread = delegate.newThread(runnable);
		// Set before the thread is returned and started, because setDaemon throws once a thread
		// has started.
		thread.setDaemon(true);
		return thread;
	}
}
