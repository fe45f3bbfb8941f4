package com.elbelio.hscs.focus.rip.fw.db.multistage;

/**
 * 多段書き込みデータベースの読み込みAPIインターフェース。
 */
public interface IMultiStageMainDatabaseReader extends IMultiStageDatabaseReader {
}
