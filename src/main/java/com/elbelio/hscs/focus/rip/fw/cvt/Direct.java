/*
 * Pass-through converter that returns the raw string unchanged, null included, whatever conversion
 * type is given.
 */
package com.elbelio.hscs.focus.rip.fw.cvt;

/**
 * 変換なしコンバータークラス
 */
public class Direct implements IConverter<Object>
{
    /**
     * デフォルトタイプ
     */
    @SuppressWarnings("unused")
    private final int defaultType = -1;

    @Override
    public Object convert(String value)
    {
        return convert(-1, value);
    }

    @Override
    public Object convert(int type, String value) {
        return value;
    }
}
