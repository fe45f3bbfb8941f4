package com.elbelio.hscs.focus.rip.dmn.ext.common;

import com.elbelio.hscs.focus.rip.fw.base.IEnum;

/**
 * ストレージのエラーコードを管理できるようにするためのインターフェース
 */
public interface IStorageErrorCode extends IEnum, IStorageError {

}
