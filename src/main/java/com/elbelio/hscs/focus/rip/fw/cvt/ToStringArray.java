package com.elbelio.hscs.focus.rip.fw.cvt;

/**
 * String配列コンバート<br>
 * 区切り文字で区切られた文字列を String配列に変換するためのクラス
 * (例: type 0 で "CVS : HDP" を ["CVS", "HDP"] に変換)
 */
public class ToStringArray implements IConverter<String[]> {

    /**
     * 変換タイプ
     */
    private static final int DEFAULT_TYPE = -1;

    @Override
    public String[] convert(String value) {
        // The default type -1 selects the comma delimiter.
        return convert(DEFAULT_TYPE, value);
    }

    @Override
    public String[] convert(int type, String value) {

        // The type code picks the delimiter as in ToIntArray (-1 comma, 0 colon, 1 space), and an
        // unknown code fails there.
        String[] split = value.split(ArrayDelimiter.getDelimiter(type));

        // An empty string splits into a single empty element, so it is returned as an empty array.
        if (split.length == 1 && "".equals(split[0])) {
            return new String[0];
        }

        // Each element is trimmed, for example "CVS : HDP" with colon gives ["CVS", "HDP"].
        for (int i = 0; i < split.length; i++) {
            split[i] = split[i].trim();
        }
        // String.split drops trailing empty elements but keeps leading ones. So "a,," gives ["a"],
        // "," gives [], and ",a" gives ["", "a"].
        return split;
    }
}
