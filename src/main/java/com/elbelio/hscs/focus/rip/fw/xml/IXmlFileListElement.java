package com.elbelio.hscs.focus.rip.fw.xml;

import java.util.List;

/**
 * ルール定義XMLの一覧ファイルのルート要素
 *
 */
public interface IXmlFileListElement {

	/**
	 * 一覧に記載されたXMLファイル名の一覧を取得します。
	 *
	 * @return XMLファイル名の一覧
	 */
	List<String> getFiles();
}
