package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

import com.elbelio.hscs.focus.rip.fw.xml.IXmlFileListElement;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * バリデーションルール定義XMLの一覧ファイルのルート要素
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "validation-file-list")
public class ValidationFileListElement implements IXmlFileListElement {
	/** バリデーションルール定義XMLのファイル名 */
	@XmlElement(name = "file", required = true)
	private List<String> files;

	/**
	 * バリデーションルール定義XMLのファイル名の一覧を取得します。
	 *
	 * @return バリデーションルール定義XMLのファイル名の一覧
	 */
	@Override
	public List<String> getFiles() {
		// Never returns null; a list file without file elements gives an empty list.
		if (files == null) {
			// The new list is stored back, so later calls return this same list instance.
			files = new ArrayList<String>();
		}
		// This is the live field, so adding to the returned list changes this element's file list.
		return files;
	}
}
