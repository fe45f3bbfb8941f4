/*
 * The exception for a timed-out run. Because it is a ProcessInvocationException, CliExecutor's
 * catch rethrows it unchanged instead of wrapping it. Each constructor passes its message, cause,
 * suppressed list or result straight to the matching super constructor. CliExecutor uses the
 * message-only form, and the message-with-cause form when a reader ended with ThreadDeath.
 */
package com.elbelio.hscs.focus.rip.fw.ext.cli;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;

import java.util.List;

/**
 * CLI実行がタイムアウトした場合に通知される例外です。
 *
 */
public class ExecutionTimeoutException extends ProcessInvocationException
{
    private static final long serialVersionUID = 1L;

    public ExecutionTimeoutException(final LogMsg msg)
    {
        super(msg);
    }

    public ExecutionTimeoutException(final LogMsg msg, final Throwable cause)
    {
        super(msg, cause);
    }

    public ExecutionTimeoutException(final LogMsg msg, final Throwable cause,
            final List<Throwable> suppresed)
    {
        super(msg, cause, suppresed);
    }

    public ExecutionTimeoutException(final LogMsg msg, final ProcessResult ret,
            final Throwable cause)
    {
        super(msg, ret, cause);
    }

    public ExecutionTimeoutException(final LogMsg msg, final ProcessResult ret)
    {
        super(msg, ret);
    }
}
