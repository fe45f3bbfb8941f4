/*
 * Lists the external integration packages, and SEARCH is the only one.
 */
package com.elbelio.hscs.focus.rip.fw.external.def;

/**
 * 外部連携パッケージの定義
 * 
 */
public enum ExternalPackageDef {

	SEARCH
	// 例)外部パッケージ名の列挙をここに
}
