/*
 * Gives back one semaphore permit taken by TrafficControler.getTicket when closed, so it works
 * with try-with-resources.
 */
package com.elbelio.hscs.focus.rip.fw.base;

import java.io.Closeable;
import java.util.concurrent.Semaphore;

/**
 * 権限Ticketです。
 */
public class TrafficTicket implements Closeable
{

	/**
	 * Semaphore
	 */
	private Semaphore semaphore;

	TrafficTicket(final Semaphore semaphore)
	{
		this.semaphore = semaphore;
	}

	@Override
	public void close()
	{
		semaphore.release();
	}
}
