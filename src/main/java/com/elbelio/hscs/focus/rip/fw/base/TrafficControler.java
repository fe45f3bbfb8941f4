package com.elbelio.hscs.focus.rip.fw.base;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * 権限管理クラスです。<br>
 * 許容数分のTicketが {@link #getTicket()} で取得されている間は、Ticketが破棄される(closeされる)まで新たなTicketを取得できません。<br>
 * <p>
 * Ticketは、Ticketのクローズ忘れを防ぐ為 {@link java.io.Closeable}を実装しています。<br>
 * <p>
 * Ticketの獲得に指定時間以上かかる場合、{@link #getTimeoutException()}から 取得した例外が発生し、例外をそのままCallerに返却します。<br>
 */
public abstract class TrafficControler<E extends RipException>
{

	/** セマフォ */
	protected Semaphore semaphore;

	/** Ticket獲得タイムアウト */
	protected int timeoutSec;

	/**
	 * トラフィック制御インスタンスを作成します。
	 * @param permit Traffic許容数
	 * @param timeoutSec Ticket獲得タイムアウト(in Second)
	 */
	protected TrafficControler(final int permit, final int timeoutSec)
	{
		// A fair semaphore hands out tickets in the order they were requested.
		this.semaphore = new Semaphore(permit, true);
		this.timeoutSec = timeoutSec;
	}

	/**
	 * Ticket取得をリクエストします.<br>
	 * 本メソッドで返却された返却値のTicketは、不要になった時点で必ず破棄(close)されなければなりません。
	 * @return Ticket
	 * @throws E         Ticket取得がタイムアウトした場合
	 * @throws InterruptedException  待機中にInterruptされた場合
	 */
	public TrafficTicket getTicket() throws E, InterruptedException
	{
		// If the wait times out, no permit is taken, so there is nothing to release.
		if (semaphore.tryAcquire(timeoutSec, TimeUnit.SECONDS) == false)
		{
			throw getTimeoutException();
		}
		// Each ticket returns exactly one permit when it is closed.
		return new TrafficTicket(semaphore);
	}

	/**
	 * Ticket取得タイムアウト時に発生する例外を取得します。<br>
	 * @return Ticket取得タイムアウト時に発生する例外
	 */
	protected abstract E getTimeoutException();

}
