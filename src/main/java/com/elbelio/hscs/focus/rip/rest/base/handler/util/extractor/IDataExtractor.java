package com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

/**
 * データを変換するためのインターフェースです。
 */
public interface IDataExtractor {

    /**
     * データを変換します。
     * @param <E1>          作成するModelの型
     * @param dataSource    変換元データソース
     * @param extractOption オプション
     * @param modelType     作成する型
     * @return 変換後のModelデータ
     * @throws RestException REST例外
     */
    public <E1 extends ModelBase> E1 extract(Object dataSource,
            ExtractOption extractOption,
            Class<E1> modelType) throws RestException;

}
