/*
 * Exposes the part code and error number that together identify a storage error.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.common;

/**
 * ストレージのエラーを管理できるようにするためのインターフェース。
 */
public interface IStorageError {
    int getPartCode();

    int getErrorNumber();
}
