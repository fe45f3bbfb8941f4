/*
 * Holds framework-wide flags and the CLI wait time as a mutable bean, and prints itself through
 * StringUtil. A new instance holds false and 0 until its setters are called.
 */
package com.elbelio.hscs.focus.rip.fw.env;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

/**
 * フレームワーク共通環境情報クラスです。
 */
public class FwCommonEnvironment {

    /** デバッグモード有無 */
    private boolean debugMode;

    /** POST/PATCH の置換機能の有効無効 */
    private boolean enablePostPatchReplace;

    /** CLI出力読み取りスレッドの終了を待つ最大時間(ミリ秒) */
    private int cliMaxWaitTime;

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isEnablePostPatchReplace() {
        return enablePostPatchReplace;
    }

    public void setEnablePostPatchReplace(boolean enablePostPatchReplace) {
        this.enablePostPatchReplace = enablePostPatchReplace;
    }

    public int getCliMaxWaitTime() {
        return cliMaxWaitTime;
    }

    public void setCliMaxWaitTime(int cliMaxWaitTime) {
        this.cliMaxWaitTime = cliMaxWaitTime;
    }

    public String toString() {
        return StringUtil.toString(this);
    }
}
