/*
 * Reads a host mode list from a text file, by default under /etc/hitachi with a {config}
 * placeholder, in Shift_JIS. analizeLine parses each line it is given, keeping lines shaped as a
 * hex ID followed by a bracketed name as HostModeModel entries and dropping the entries named
 * Reserve. getHostModes loads once per instance and then returns the same collected list.
 */
package com.elbelio.hscs.focus.rip.rest.handler.supportedhostmode.logic;

import com.elbelio.hscs.focus.rip.dmn.utils.AbstractFileLoader;
import com.elbelio.hscs.focus.rip.rest.handler.supportedhostmode.model.HostModeModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HostModeLoader extends AbstractFileLoader {

    /**
     * デフォルトのファイルパス
     * PATH: /etc/hitachi/{config}/hstmode.txt
     */
    public static final String FILEPATH = "/etc/hitachi/{config}/hstmode.txt";

    /**
     * ファイルのデフォルトエンコード
     */
    public static final String ENCODING = "Shift_JIS";

    /**
     * ファイルの行のパターン
     * FORMAT: <16進数ID>[<モード名>]
     */
    private static final Pattern linePattern = Pattern.compile("^\\s*([\\p{XDigit}]*)\\[(.*)\\]\\s*$");

    /**
     * 読み飛ばすホストモード名
     */
    private static final String skipName = "Reserve";
    /**
     * 初期化済かどうか
     */
    private boolean initialize = false;
    /**
     * ホストモード一覧
     */
    private final List<HostModeModel> hostModes = new ArrayList<>();

    private HostModeLoader() {
        super(FILEPATH, ENCODING);
    }

    /**
     * コンストラクタ
     * @param filePath ファイル名
     * @param encode エンコード文字列
     */
    public HostModeLoader(String filePath, String encode) {
        super(filePath, encode);
    }

    /**
     * ホストモード設定
     * @return List<HostModeModel> ホストモード設定
     * @throws IOException IOエラー
     */
    public List<HostModeModel> getHostModes() throws IOException {
        load();
        // The internal list itself is returned, so every caller gets the same list object.
        return hostModes;
    }

    /**
     * ファイルロード
     */
    @Override
    public void load() throws IOException {
        // Checked again inside the lock so that concurrent first callers load the file once; the
        // list is cleared first, so if a load throws partway, initialize stays false and the next
        // call starts from an empty list.
        if (!initialize) {
            synchronized (this) {
                if (!initialize) {
                    hostModes.clear();
                    super.load();
                    initialize = true;
                }
            }
        }
    }

    /**
     * ファイル行アナライズ
     * @param line 行
     */
    @Override
    protected void analizeLine(String line) {
        Matcher lineMatcher = linePattern.matcher(line);
        if (lineMatcher.matches()) {
            // Example: "  1C[Name] " gives id 28 and name "Name". An empty ID, as in "[X]", still
            // matches the pattern and makes parseInt throw NumberFormatException.
            Integer id = Integer.parseInt(lineMatcher.group(1), 16);
            String name = lineMatcher.group(2);
            // The comparison is exact and case-sensitive, so only a name of exactly "Reserve" is
            // dropped.
            if (!name.equals(skipName)) {
                hostModes.add(new HostModeModel(id.intValue(), name));
            }
        }
    }

}
