/*
 * Keeps the most recent 30 output lines, each with the system line separator appended, so they can
 * serve as an error message. Stderr lines land in the same buffer through errorHandle. When
 * enabled, each line is also echoed to System.out with the thread name and line number. Adding
 * lines and toString both lock the list, because the stdout and stderr reader threads can call
 * handle at the same time.
 */
package com.elbelio.hscs.focus.rip.fw.ext.cli;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;

import java.util.LinkedList;

/**
 * 外部コマンド実行結果の出力行を保持するためのクラスです。
 * 保持する行数は最大30行で、超えた分は古い行から破棄されます。
 *
 */
public class CliLineBuffer implements ICliLineParser
{
    private final LinkedList<String> builder = new LinkedList<String>();
    private final boolean enabledLogOutput;

    protected static final int MAX_LINE_BUFFER = 30;

    public CliLineBuffer()
    {
        this(false);
    }

    public CliLineBuffer(final boolean enabledLogOutput)
    {
        this.enabledLogOutput = enabledLogOutput;
    }

    @Override
    public void handle(final String line, final int lineNumber)
            throws RipException
    {
        // For example, adding the 31st line gives size 31, so the oldest is removed and 30 remain.
        synchronized (this.builder) {
            this.builder.add(line + System.lineSeparator());
            if (this.builder.size() > MAX_LINE_BUFFER) {
                this.builder.removeFirst();
            }
        }

        // The echo runs outside the lock; with reader thread names it looks like
        // "main-reader[L3]>text".
        if (this.enabledLogOutput) {
            final String bufferName = Thread.currentThread().getName();
            System.out.printf("%s[L%d]>%s", bufferName, lineNumber, line);
            System.out.println();
        }
    }

    @Override
    public void errorHandle(final String line, final int lineNumber)
            throws RipException
    {
        handle(line, lineNumber);
    }

    public boolean hasLine()
    {
        // Reads the size without taking the lock.
        return this.builder.size() != 0 ? true : false;
    }

    public final String getCliLineString()
    {
        // Uses the list's own toString, which gives a bracketed, comma-separated form such as
        // "[a\n, b\n]", unlike the concatenation toString below.
        return this.builder.toString();
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        synchronized (this.builder) {
            for (final String line : this.builder) {
                sb.append(line);
            }
        }
        return sb.toString();
    }

    /**
     * CLIの実行でエラーが発生した場合のエラーメッセージを決定するためのメソッド
     *
     * @param ret
     *            実行結果
     * @return 保持している出力行を連結したエラーメッセージ
     */
    public String getErrorMessage(final ProcessResult ret)
    {
        // The base version ignores ret and returns the retained lines joined together.
        return toString();
    }
}
