/*
 * Sends stderr lines to the buffer as if they came from stdout. Calling super.handle skips any
 * handle override in a further subclass.
 */
package com.elbelio.hscs.focus.rip.fw.ext.cli;

import com.elbelio.hscs.focus.rip.fw.base.RipException;

/**
 * 外部コマンド実行結果の出力行を、エラーストリームの行も標準出力として保持するためのクラスです。
 * 保持する行数は最大30行で、超えた分は古い行から破棄されます。
 *
 */
public class CliStdoutBuffer extends CliLineBuffer
{
    /**
     * エラーストリームに来たものも標準出力に置き換えた取り出しを行う
     */
    @Override
    public void errorHandle(final String line, final int lineNumber)
            throws RipException
    {
        super.handle(line, lineNumber);
    }
}
