/*
 * Reads host mode options from a CSV file, by default under /etc/hitachi with a {config}
 * placeholder, in Shift_JIS. For each line it is given, analizeLine takes the first field as a
 * decimal number and the second as a name, ignores any further fields, and skips entries named
 * Reserved. getHostModeOptions loads once per instance under a lock and returns the collected
 * HostModeOptionModel list.
 */
package com.elbelio.hscs.focus.rip.rest.handler.supportedhostmode.logic;

import com.elbelio.hscs.focus.rip.dmn.utils.AbstractFileLoader;
import com.elbelio.hscs.focus.rip.rest.handler.supportedhostmode.model.HostModeOptionModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HostModeOptionLoader extends AbstractFileLoader {

    /**
     * デフォルトのファイルパス
     * PATH: /etc/hitachi/{config}/hstopt.csv
     */
    public static final String FILEPATH = "/etc/hitachi/{config}/hstopt.csv";

    /**
     * ファイルのデフォルトエンコード
     */
    public static final String ENCODING = "Shift_JIS";

    /**
     * ファイルの行のパターン
     * FORMAT: <番号>,<オプション>,...
     */
    private static final Pattern linePattern = Pattern.compile("^([\\p{Digit}]*),([^,]*),?.*$");

    /**
     * 読み飛ばすホストモードオプション名
     */
    private static final String skipName = "Reserved";
    /**
     * 初期化済かどうか
     */
    private boolean initialize = false;
    /**
     * ホストモードオプション設定
     */
    private final List<HostModeOptionModel> hostModeOptions = new ArrayList<>();

    private HostModeOptionLoader() {
        super(FILEPATH, ENCODING);
    }

    /**
     * コンストラクタ
     * @param filePath ファイル名
     * @param encode エンコード文字列
     */
    public HostModeOptionLoader(String filePath, String encode) {
        super(filePath, encode);
    }

    /**
     * ホストモードオプション取得。
     * @return List<HostModeOptionModel> ホストモードモードオプション一覧
     * @throws IOException 取得エラー
     */
    public List<HostModeOptionModel> getHostModeOptions() throws IOException {
        load();
        return hostModeOptions;
    }

    /**
     * ファイルロード
     * @throws IOException
     */
    @Override
    public void load() throws IOException {
        // Checked again under the lock so that only one thread loads the file. The list is cleared
        // first, so a load that threw earlier, leaving initialize false, is retried from an empty
        // list.
        if (!initialize) {
            synchronized (this) {
                if (!initialize) {
                    hostModeOptions.clear();
                    super.load();
                    initialize = true;
                }
            }
        }
    }

    /**
     * line analise.
     * @param line ファイル行
     */
    @Override
    protected void analizeLine(String line) {
        Matcher lineMatcher = linePattern.matcher(line);
        if (lineMatcher.matches()) {
            // Example: "12,Option A,note" gives id 12 and name "Option A". A header such as
            // "No,Name" fails the pattern and is ignored, but an empty first field, as in ",X", or
            // a number beyond int range makes parseInt throw NumberFormatException.
            Integer id = Integer.parseInt(lineMatcher.group(1), 10);
            String name = lineMatcher.group(2);
            // An exact, case-sensitive match, so only "Reserved" itself is skipped.
            if (!name.equals(skipName)) {
                hostModeOptions.add(new HostModeOptionModel(id.intValue(), name));
            }
        }
    }

}
