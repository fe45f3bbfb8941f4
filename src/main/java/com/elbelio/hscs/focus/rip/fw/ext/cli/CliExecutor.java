/*
 * Runs an external command described by an ICli as a child process, hands its output lines to an
 * ICliLineParser on helper threads, and returns the exit code in a ProcessResult. Each run takes
 * an id from a counter shared by all threads, and that id tags its start, end and kill trace
 * lines. A daemon Timer task destroys the process once the ICli timeout in seconds passes. After
 * waitFor returns, the calling thread cancels the timer, waits a configured time for the helper
 * threads, closes streams, destroys the process and stops any helper that is still running. It
 * then turns a helper error, or a kill, into an exception. Every overload ends in one of two
 * bodies: one reads stdout and stderr and closes stdin at once, the other writes user input to
 * stdin and reads only stderr.
 */
package com.elbelio.hscs.focus.rip.fw.ext.cli;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.MaskPasswordUtil;
import com.elbelio.hscs.focus.rip.fw.base.MemoryUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.TimeWatch;
import com.elbelio.hscs.focus.rip.fw.env.FwCommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

public class CliExecutor
{
    /**
     * Joins the command list into the single string stored in ProcessResult, and is also passed to
     * ProcessResult itself.
     */
    private static final String DELIMITER = " ";

    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(CliExecutor.class);

    /**
     * Shared by all calls; getAndIncrement gives each run a distinct id starting at 0, so the
     * trace lines of concurrent runs can be paired.
     */
    private static AtomicLong counter = new AtomicLong();

    /**
     * 外部コマンドを実行します。
     *
     * @param cli
     *            外部コマンドの実行に必要な情報
     * @return 外部コマンドを実行した結果
     * @throws ProcessInvocationException
     */
    public static ProcessResult execute(final ICli cli)
            throws ProcessInvocationException
    {
        // The buffer is created inline and dropped after the call, so the caller only gets the
        // exit code; its echo flag true prints each line to System.out.
        return execute(cli, new CliLineBuffer(true), false);
    }

    /**
     * 外部コマンドを実行します。 戻り値に加え、1行ずつコールバックとしてICliLineParserが呼び出されます。
     * 特別な処理が不要な場合には、CliLineBufferをICliLineParserとして用いてください。
     *
     * @param cli
     *            外部コマンドの実行に必要な情報
     * @param handler
     *            コールバックするためのハンドラー
     * @param isDebugMode
     *            デバグモード
     * @return 外部コマンドの実行結果
     * @throws ProcessInvocationException
     */
    public static ProcessResult execute(final ICli cli,
            final ICliLineParser handler, final boolean isDebugMode)
            throws ProcessInvocationException
    {
        // With needTimeoutException false, a kill by the watcher alone does not throw; the call
        // returns with the exit code of the destroyed process.
        return execute(cli, handler, false, isDebugMode);
    }

    /**
     * 実行時間のタイムアウトが発生した場合に例外を発行するかを選択できる execute
     * メソッドです。
     *
     * @param cli
     *            外部コマンドの実行に必要な情報
     * @param handler
     *            コールバックするためのハンドラー
     * @param needTimeoutException
     *            タイムアウトの例外が必要か
     * @param isDebugMode
     *            デバグモード
     * @return 外部コマンドの実行結果
     * @throws ProcessInvocationException
     */
    public static ProcessResult execute(final ICli cli,
            final ICliLineParser handler, final boolean needTimeoutException,
            final boolean isDebugMode) throws ProcessInvocationException
    {
        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);

        // Stays null until waitFor returns, so a CliAnalyzeException from an earlier failure, such
        // as pb.start, carries a null result.
        ProcessResult result = null;
        final List<String> commandLines = cli.getCommandLines();
        try {
            final ProcessBuilder pb = new ProcessBuilder(commandLines);
            pb.directory(cli.getDir());
            // Extra variables are laid over the environment inherited from this JVM, and a key
            // already present is replaced.
            if (cli.getAdditionalEnvs() != null) {
                final Map<String, String> envs = pb.environment();
                for (final Map.Entry<String, String> entry : cli.getAdditionalEnvs().entrySet())
                {
                    envs.put(entry.getKey(), entry.getValue());
                }
            }
            // Keeps stderr as its own stream so a second reader can route its lines to errorHandle
            // instead of handle.
            pb.redirectErrorStream(false);

            final String commandLine = StringUtils.join(commandLines.toArray(),
                    DELIMITER);
            final String logLine = cli.getLogLine();
            final long id = counter.getAndIncrement();

            // The trace shows the masked ICli log line, not the joined command list, tagged with
            // the id, for example "(7)[...]".
            LogMsg msg = RipMessage.get().TRACE_START_DEVICE_ACCESS(
                    "RM",
                    "("
                            + id
                            + ")["
                            + MaskPasswordUtil.maskPasswordForRMCli(logLine)
                            + "]");

            logger.put(METHOD_NAME, msg);

            // Started before pb.start, so the time in the end trace includes process startup.
            final TimeWatch watch = new TimeWatch();
            final Process process = pb.start();

            final ProcessWatcher watcher = new ProcessWatcher(process, id);
            // A daemon timer thread named after the caller, so it cannot keep the JVM alive on its
            // own.
            final java.util.Timer timer = new Timer(Thread.currentThread()
                    .getName() + "-watcher", true);
            // The timeout is in seconds and is multiplied in long arithmetic, so a large int
            // cannot overflow; for example 30 becomes 30000 ms. Zero fires at once, and a negative
            // value makes schedule throw IllegalArgumentException, which ends up wrapped in
            // CliAnalyzeException.
            timer.schedule(watcher, cli.getTimeout() * 1000L);

            // The stdout reader passes lines to handle, numbered from 0.
            InputStreamReaderThread reader = new InputStreamReaderThread(
                    process.getInputStream(), cli.getEncoding(), handler,
                    isDebugMode, false);
            reader.setDaemon(true);
            reader.setName(Thread.currentThread().getName() + "-reader");
            // The stderr reader passes lines to errorHandle, numbered from 1.
            InputStreamReaderThread errorStream = new InputStreamReaderThread(
                    process.getErrorStream(), cli.getEncoding(), handler,
                    isDebugMode, true);
            errorStream.setDaemon(true);
            errorStream.setName(Thread.currentThread().getName()
                    + "-error-reader");
            reader.start();
            errorStream.start();
            // Closing stdin right away gives the child end of input, so a command that reads stdin
            // does not wait for input here.
            closeIgnoreIOException(process.getOutputStream());

            int returnValue;
            try {
                // Returns on a normal exit or after the watcher destroys the process. The finally
                // block cancels the timer even when waitFor is interrupted, so the task cannot
                // fire later.
                returnValue = process.waitFor();
            } finally {
                timer.cancel();
            }
            // Built as soon as the exit code is known, so every later exception carries it.
            result = new ProcessResult(commandLine, returnValue, DELIMITER);

            // Used as a join timeout in milliseconds; Thread.join treats 0 as waiting forever, and
            // a negative value throws IllegalArgumentException.
            final int cliMaxWaitTime = FwCommonEnvironmentHolder.getInstance()
                    .getEnv().getCliMaxWaitTime();
            // 読み取りスレッドが出力を読み終えるのを待つ。
            reader.join(cliMaxWaitTime);
            errorStream.join(cliMaxWaitTime);

            // Record whether each reader ended within the wait. The flags decide which threads are
            // force-stopped and, for stdout, whether a timeout is reported.
            boolean isStoppedStdoutReader = false;
            boolean isStoppedStderrReader = false;

            // A finished reader has already closed its BufferedReader; this also closes the
            // process stream directly.
            if (!reader.isAlive()) {
                closeIgnoreIOException(process.getInputStream());
                isStoppedStdoutReader = true;
            } else {
                // The interrupt only sets the flag that the read loop checks before each readLine,
                // so a thread blocked inside readLine sees it only once a line arrives or the
                // stream ends; hence the one-second grace join.
                reader.interrupt();
                reader.join(1000);
            }
            if (!errorStream.isAlive()) {
                closeIgnoreIOException(process.getErrorStream());
                isStoppedStderrReader = true;
            } else {
                errorStream.interrupt();
                errorStream.join(1000);
            }

            // Destroyed only after the joins, so the readers had their chance to drain what the
            // process wrote.
            process.destroy();

            // The flag was set before the grace join, so this branch also runs for a reader that
            // ended during that second. The logged isAlive value tells the two cases apart.
            if (!isStoppedStdoutReader) {
                reader.suspend();
                reader.stop();
                logger.put(
                        METHOD_NAME,
                        RipMessage.get().TRACE_MAINTENANCE_ERROR(
                                "Thread could not stop: reader="
                                        + reader.isAlive()));
            }

            if (!isStoppedStderrReader) {
                errorStream.suspend();
                errorStream.stop();
                logger.put(
                        METHOD_NAME,
                        RipMessage
                                .get()
                                .TRACE_MAINTENANCE_ERROR(
                                        "Thread could not stop: error-reader="
                                                + errorStream.isAlive()));
            }

            // A stdout reader error takes precedence; the stderr reader's error is looked at only
            // when stdout has none.
            Throwable error = reader.getError();
            if (error == null) {
                error = errorStream.getError();
            }
            if (error != null) {
                // A RipException, typically from the handler, is rethrown unwrapped.
                if (error instanceof RipException) {
                    throw (RipException) error;
                } else if ((error instanceof ThreadDeath) && needTimeoutException) {
                    throw new ExecutionTimeoutException(RipMessage.get()
                            .COMMON_SERVER_BUSY_ERROR("Timeout occurred."),
                            error);
                }
                throw new CliAnalyzeException(result, error);
            }

            // A kill by the watcher or a stuck stdout reader raises ExecutionTimeoutException. A
            // stuck stderr reader alone does not.
            if (needTimeoutException && (!isStoppedStdoutReader || watcher.isKilled())) {
                throw new ExecutionTimeoutException(RipMessage.get()
                        .COMMON_SERVER_BUSY_ERROR("Timeout occurred."));
            }

            // Reached only on success; the trace adds the exit code, the elapsed time and memory
            // information to the masked log line.
            msg = RipMessage
                    .get()
                    .TRACE_END_DEVICE_ACCESS(
                            "RM",
                            "("
                                    + id
                                    + ")["
                                    + MaskPasswordUtil.maskPasswordForRMCli(logLine)
                                    + "][ReturnValue=" + returnValue + ", Time="
                                    + watch.stopAsText() + ", "
                                    + MemoryUtil.getMemoryInfo() + "]");
            logger.put(METHOD_NAME, msg);
        } catch (final ProcessInvocationException cliEx) {
            // Passes through unchanged; ExecutionTimeoutException is a ProcessInvocationException,
            // so a timeout thrown above is not wrapped.
            throw cliEx;
        } catch (final Throwable t) {

            // Catches Errors too. The stack trace is logged before wrapping, and the wrapper
            // carries the result, which may be null.
            final LogMsg log = RipMessage.get().TRACE_MAINTENANCE_ERROR(
                    ExceptionUtils.getStackTrace(t));
            logger.put(METHOD_NAME, log);

            throw new CliAnalyzeException(result, t);
        } finally {
            // Runs on every path, matching beginMethod above.
            logger.endMethod(METHOD_NAME);
        }
        return result;
    }

    /**
     * 外部コマンドを実行します。 ユーザ入力を標準入力に書き込み、
     * 標準エラーストリームの1行ずつコールバックとしてICliLineParserが呼び出されます。
     *
     * @param cli
     *            外部コマンドの実行に必要な情報
     * @param handler
     *            コールバックするためのハンドラー
     * @param userInput
     *            標準入力に書き込むユーザ入力
     * @param isDebugMode
     *            デバグモード
     * @return 外部コマンドの実行結果
     * @throws ProcessInvocationException
     */
    public static ProcessResult execute(final ICli cli,
            final ICliLineParser handler, final String[] userInput,
            final boolean isDebugMode) throws ProcessInvocationException
    {
        // Delegates with needTimeoutException false, so a watcher kill alone does not throw.
        return execute(cli, handler, userInput, false, isDebugMode);
    }

    /**
     * 実行時間のタイムアウトが発生した場合に例外を発行するかを選択できる execute
     * メソッドです。
     *
     * @param cli
     *            外部コマンドの実行に必要な情報
     * @param handler
     *            コールバックするためのハンドラー
     * @param userInput
     *            標準入力に書き込むユーザ入力
     * @param needTimeoutException
     *            タイムアウトの例外が必要か
     * @param isDebugMode
     *            デバグモード
     * @return 外部コマンドの実行結果
     * @throws ProcessInvocationException
     */
    public static ProcessResult execute(final ICli cli,
            final ICliLineParser handler, final String[] userInput,
            final boolean needTimeoutException, final boolean isDebugMode)
            throws ProcessInvocationException
    {
        // Same flow as the other body, but a writer thread feeds userInput to stdin. Only stderr
        // is read, and its lines go to errorHandle numbered from 1. Stdout is never read and is
        // closed only after exit.
        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);

        ProcessResult result = null;
        final List<String> commandLines = cli.getCommandLines();
        try {
            final ProcessBuilder pb = new ProcessBuilder(commandLines);
            pb.directory(cli.getDir());
            if (cli.getAdditionalEnvs() != null) {
                final Map<String, String> envs = pb.environment();
                for (final Map.Entry<String, String> entry : cli.getAdditionalEnvs().entrySet())
                {
                    envs.put(entry.getKey(), entry.getValue());
                }
            }
            pb.redirectErrorStream(false);

            final String commandLine = StringUtils.join(commandLines.toArray(),
                    DELIMITER);
            final String logLine = cli.getLogLine();
            final long id = counter.getAndIncrement();

            LogMsg msg = RipMessage.get().TRACE_START_DEVICE_ACCESS(
                    "RM",
                    "("
                            + id
                            + ")["
                            + MaskPasswordUtil.maskPasswordForRMCli(logLine)
                            + "]");

            logger.put(METHOD_NAME, msg);

            final TimeWatch watch = new TimeWatch();
            final Process process = pb.start();

            final ProcessWatcher watcher = new ProcessWatcher(process, id);
            final java.util.Timer timer = new Timer(Thread.currentThread()
                    .getName() + "-watcher", true);
            timer.schedule(watcher, cli.getTimeout() * 1000L);

            // The one reader reads stderr, despite the thread name suffix "-reader".
            final InputStreamReaderThread reader = new InputStreamReaderThread(
                    process.getErrorStream(), cli.getEncoding(), handler,
                    isDebugMode, true);
            reader.setDaemon(true);
            reader.setName(Thread.currentThread().getName() + "-reader");
            reader.start();

            // Started after the stderr reader, so stderr is being drained while input is written.
            final OuputStreamWriterThread outputStream = new OuputStreamWriterThread(
                    process.getOutputStream(), userInput);
            outputStream.setDaemon(true);
            outputStream.setName(Thread.currentThread().getName() + "-writer");
            outputStream.start();

            int returnValue;
            try {
                returnValue = process.waitFor();
            } finally {
                // Cancelled even if waitFor is interrupted, so the watcher cannot fire after this
                // point.
                timer.cancel();
            }
            result = new ProcessResult(commandLine, returnValue, DELIMITER);

            // Stdout was never read; it is only closed once the process has exited.
            closeIgnoreIOException(process.getInputStream());

            final int cliMaxWaitTime = FwCommonEnvironmentHolder.getInstance()
                    .getEnv().getCliMaxWaitTime();
            // The joins run one after the other, each up to cliMaxWaitTime, so the total wait can
            // reach twice that; for example 5000 allows up to 10 seconds.
            reader.join(cliMaxWaitTime);
            outputStream.join(cliMaxWaitTime);

            boolean isStoppedStderrReader = false;
            // Only when both helpers have ended are the streams closed and the run counted as
            // stopped in time.
            if (!reader.isAlive() && !outputStream.isAlive()) {
                closeIgnoreIOException(process.getOutputStream());
                closeIgnoreIOException(process.getErrorStream());

                process.destroy();
                isStoppedStderrReader = true;
            } else {
                // Any overrunning helper lands here, but only the reader is interrupted and
                // stopped; the writer thread gets neither call.
                reader.interrupt();
                reader.join(1000);

                process.destroy();

                reader.suspend();
                reader.stop();

                logger.put(
                        METHOD_NAME,
                        RipMessage
                                .get()
                                .TRACE_MAINTENANCE_ERROR(
                                        "Thread could not stop: reader="
                                                + reader.isAlive()
                                                + ", writer="
                                                + outputStream.isAlive()));
            }

            // The reader's error is checked before the timeout test, and the writer's error only
            // after it, so a timeout takes precedence over a writer failure.
            final Throwable error = reader.getError();
            if (error != null) {
                if (error instanceof RipException) {
                    throw (RipException) error;
                } else if ((error instanceof ThreadDeath) && needTimeoutException) {
                    throw new ExecutionTimeoutException(RipMessage.get()
                            .COMMON_SERVER_BUSY_ERROR("Timeout occurred."),
                            error);
                }
                throw new CliAnalyzeException(result, error);
            }

            // The flag is false whenever either helper overran, so a hung writer also raises a
            // timeout when one is requested.
            if (needTimeoutException && (!isStoppedStderrReader || watcher.isKilled())) {
                throw new ExecutionTimeoutException(RipMessage.get()
                        .COMMON_SERVER_BUSY_ERROR("Timeout occurred."));
            }

            // A writer error such as an IOException from write, or a NullPointerException from a
            // null userInput, is rethrown if it is a RipException and wrapped otherwise.
            final Throwable outputStreamError = outputStream.getError();
            if (outputStreamError != null) {
                if (outputStreamError instanceof RipException) {
                    throw (RipException) outputStreamError;
                }
                throw new CliAnalyzeException(result, outputStreamError);
            }

            msg = RipMessage
                    .get()
                    .TRACE_END_DEVICE_ACCESS(
                            "RM",
                            "("
                                    + id
                                    + ")["
                                    + MaskPasswordUtil.maskPasswordForRMCli(logLine)
                                    + "][ReturnValue=" + returnValue + ", Time="
                                    + watch.stopAsText() + ", "
                                    + MemoryUtil.getMemoryInfo() + "]");
            logger.put(METHOD_NAME, msg);
        } catch (final ProcessInvocationException cliEx) {
            throw cliEx;
        } catch (final Throwable t) {
            final LogMsg log = RipMessage.get().TRACE_MAINTENANCE_ERROR(
                    ExceptionUtils.getStackTrace(t));
            logger.put(METHOD_NAME, log);
            throw new CliAnalyzeException(result, t);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        return result;
    }

    /**
     * Only IOException is caught and logged; runtime exceptions, including a NullPointerException
     * for a null argument, still propagate.
     */
    private static void closeIgnoreIOException(final Closeable closable)
    {
        try {
            closable.close();
        } catch (final IOException ex) {
            logger.put("closeIgnoreIOException",
                    RipMessage.get().TRACE_EXCEPTION(
                            ExceptionUtils.getStackTrace(ex)));
        }
    }

    /**
     * A one-shot TimerTask that runs on the timer thread when the timeout expires.
     */
    private static class ProcessWatcher extends TimerTask
    {
        private final Process process;
        private final long id;
        /**
         * Volatile because the timer thread writes it and the calling thread reads it after
         * waitFor returns.
         */
        private volatile boolean killed;

        public ProcessWatcher(final Process process, final long id)
        {
            this.process = process;
            this.id = id;
        }

        public boolean isKilled()
        {
            return this.killed;
        }

        @Override
        public void run()
        {
            // Set before destroy, so a caller whose waitFor returns because of this destroy sees
            // it as true.
            this.killed = true;
            this.process.destroy();
            final LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR(
                    "Process " + this.id + " is killed forcely");
            logger.put("ProcessWatcher#run", msg);
        }
    }

    private static class InputStreamReaderThread extends Thread
    {
        private final InputStream in;
        private final String encoding;
        private final ICliLineParser handler;
        /**
         * Written only by this thread; the caller reads it after join, which makes the write
         * visible.
         */
        private Throwable error;
        private final boolean isDebugMode;
        private final boolean isErrorStream;

        public InputStreamReaderThread(final InputStream in,
                final String encoding, final ICliLineParser handler,
                final boolean isDebugMode, final boolean isErrorStream)
        {
            this.in = in;
            this.encoding = encoding;
            this.handler = handler;
            this.isDebugMode = isDebugMode;
            this.isErrorStream = isErrorStream;
        }

        @Override
        public void run()
        {
            final String methodName = "run";

            final StringBuilder output = new StringBuilder();
            String line = null;

            BufferedReader reader = null;
            try {
                // An encoding name the JVM does not support makes this constructor throw
                // UnsupportedEncodingException, and a null name throws NullPointerException; both
                // are stored as the error.
                reader = new BufferedReader(new InputStreamReader(this.in,
                        this.encoding));

                // Stdout numbering starts at 0 and stderr at 1; for example, the first stderr line
                // reaches errorHandle as 1.
                int lineNumber = this.isErrorStream ? 1 : 0;
                // The interrupt flag is checked before each read, not during one, so a read
                // already blocked is not cut short.
                while (!this.isInterrupted()
                        && ((line = reader.readLine()) != null)) {
                    // In debug mode every line is kept and logged as one block in finally, even
                    // when reading fails.
                    if (this.isDebugMode) {
                        output.append(line);
                        output.append('\n');
                    }
                    // With a null handler, lines are still read and discarded, which keeps
                    // draining the pipe.
                    if (this.handler != null) {
                        if (this.isErrorStream) {
                            this.handler.errorHandle(line, lineNumber++);
                        } else {
                            this.handler.handle(line, lineNumber++);
                        }
                    }
                }
            } catch (final Throwable t) {
                this.error = t;
            } finally {
                if (reader != null) {
                    closeIgnoreIOException(reader);
                }
                if (this.isDebugMode) {
                    final LogMsg msg = RipMessage.get()
                            .TRACE_FW_OUTPUT_CLI_RESULT("\n" + output.toString());
                    logger.put(methodName, msg);
                }
            }
        }

        public Throwable getError()
        {
            return this.error;
        }
    }

    private static class OuputStreamWriterThread extends Thread
    {
        private final OutputStream out;
        private final String[] userInput;
        private Throwable error;

        public OuputStreamWriterThread(final OutputStream out,
                final String[] userInput)
        {
            this.out = out;
            this.userInput = userInput;
        }

        @Override
        public void run()
        {
            BufferedWriter bw = null;
            try {
                // OutputStreamWriter here uses the platform default charset, not the ICli encoding
                // the readers use.
                bw = new BufferedWriter(new OutputStreamWriter(this.out));
                // Each element is sent followed by "\n"; for example {"y","n"} sends "y\n" then
                // "n\n". An empty array sends nothing and simply closes stdin.
                for (int i = 0; this.userInput.length > i; i++) {
                    bw.write(this.userInput[i] + "\n");
                    try {
                        bw.flush();
                    } catch (final IOException ex) {
                        logger.put(
                                "run",
                                RipMessage
                                        .get()
                                        .TRACE_MAINTENANCE_INFO(
                                                "faild to write: input line "
                                                        + i));
                    }
                }
            } catch (final Throwable t) {
                this.error = t;
            } finally {
                if (bw != null) {
                    // Closing the writer closes the process's stdin, which gives the child end of
                    // input.
                    closeIgnoreIOException(bw);
                }
            }
        }

        public Throwable getError()
        {
            return this.error;
        }
    }
}
