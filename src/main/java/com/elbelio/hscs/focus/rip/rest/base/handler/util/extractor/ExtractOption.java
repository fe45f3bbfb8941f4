package com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor;

/**
 * データを抽出時のオプションを表します。
 */
public abstract class ExtractOption {

}
