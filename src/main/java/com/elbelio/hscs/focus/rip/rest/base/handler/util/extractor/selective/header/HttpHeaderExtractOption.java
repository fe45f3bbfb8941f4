package com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.selective.header;

import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.selective.SelectiveExtractOption;

/**
 *
 * ヘッダパラメータの検索指定、名前の変換指定を設定するためのクラス
 */
public class HttpHeaderExtractOption extends SelectiveExtractOption {
}
