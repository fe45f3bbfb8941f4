package com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.selective.query;

import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.selective.SelectiveExtractOption;

/**
 *
 * クエリパラメータの検索指定、名前の変換指定を設定するためのクラス
 */
public class QueryExtractOption extends SelectiveExtractOption {
}
