package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

/**
 * バリデート定数クラス
 *
 */
public class ValidationXmlConst {
	/** バリデーション定義の配置ディレクトリ */
	public static final String VALIDATOR_DIR = "/validator";
	/** XML配置ディレクトリ */
	public static final String VALIDATOR_XML_DIR = VALIDATOR_DIR + "/xml";
	/** XMLファイル一覧xmlファイルのファイル名 */
	public static final String VALIDATION_LIST_FILE = "validation-file-list.xml";
	/** XMLファイル一覧xsdファイルのファイル名 */
	public static final String VALIDATION_LIST_XSD = "validation-file-list.xsd";
	/** バリデーションルールxsdファイルのファイル名 */
	public static final String VALIDATION_RULE_XSD = "validation-rule.xsd";
}
