/*
 * Base for command wrappers: the constructor turns a command name into an absolute executable path
 * for the current OS and prepares an ordered map of extra environment variables, while subclasses
 * supply the command lines to run.
 */
package com.elbelio.hscs.focus.rip.fw.ext.cli;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.SystemUtils;

/**
 * {@link ICli}の基底クラスです。
 * Linux環境の場合は一部のコマンドへ".sh"を、それ以外の環境ではコマンドへ".exe"を付加します。
 */
public abstract class CliBase implements ICli {

    /* 拡張子".sh"付与を要するコマンドのリスト*/
    private static List<String> commandNameToHaveToAddAnShExtension = Arrays.asList("horcmstart",
            "horcmshutdown", "mkconf");

    /** コマンド置き場ディレクトリ */
    protected File dir;

    /** コマンドの出力を読み取る際の文字コード */
    protected String encoding;

    /** 拡張子を付与したコマンドの絶対パス */
    protected String exe;

    /**
     * コマンド実行時に追加する環境変数
     */
    protected Map<String, String> envs;

    public CliBase(File dir, String commandName, String encoding) {
        this.dir = dir;
        this.encoding = encoding;
        String commandNameWithExtention = addExtension(commandName);
        // A relative dir is resolved against the working directory once, here, so later changes to
        // dir do not change exe.
        this.exe = new File(dir, commandNameWithExtention).getAbsolutePath();
        // LinkedHashMap keeps variables in insertion order; getAdditionalEnvs hands out this same
        // map, so callers can add to it.
        this.envs = new LinkedHashMap<String, String>();
    }

    /**
     * コマンドが存在するディレクトリを返します。
     *
     * @return コマンドが存在するディレクトリ
     */
    public File getDir() {
        return dir;
    }

    /**
     * cliの出力文字コードを返します。
     *
     * @return cliの出力文字コード
     */
    public String getEncoding() {
        return encoding;
    }

    /**
     * 実行するコマンドラインを返します。
     *
     * @return コマンドライン
     */
    public abstract List<String> getCommandLines();

    /**
     * コマンド実行時に追加する環境変数のmapを返します。
     *
     * @return コマンド実行時に追加する環境変数のmap
     */
    public Map<String, String> getAdditionalEnvs() {
        return envs;
    }

    private String addExtension(String commandName) {
        String commandNameWithExtension = commandName;

        // 動作OSに応じた拡張子を付与
        if(SystemUtils.IS_OS_LINUX) {
            // Exact, case-sensitive match: on Linux horcmstart becomes horcmstart.sh, and any
            // other name is left unchanged.
            if(commandNameToHaveToAddAnShExtension.contains(commandName)) {
                commandNameWithExtension += ".sh";
            }
        } else {
            // Any non-Linux OS, macOS included, gets .exe; for example, mkconf becomes mkconf.exe.
            commandNameWithExtension += ".exe";
        }
        return commandNameWithExtension;
    }

}
