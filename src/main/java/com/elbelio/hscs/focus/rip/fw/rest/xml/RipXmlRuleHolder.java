package com.elbelio.hscs.focus.rip.fw.rest.xml;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.fw.xml.IXmlFileListElement;
import com.elbelio.hscs.focus.rip.fw.xml.XmlAnalyzer;

import java.util.HashMap;
import java.util.Map;

/**
 * RIP IFのXMLルールの保持クラス
 *
 * @param <RULE> ルールの定義XMLのルートオブジェクト
 * @param <LIST> リストファイルのルートオブジェクト
 */
public abstract class RipXmlRuleHolder<RULE, LIST extends IXmlFileListElement> {
	/** XMLファイル名をキーにしたRULEのMap */
	private Map<String, RULE> ruleMap = new HashMap<String, RULE>();

	/**
	 * 各種XMLルールを読み込み、保持します。
	 *
	 * @param ruleRootElementType ルールの定義XMLのルートオブジェクトのクラスインスタンス
	 * @param listRootElementType リストファイルのルートオブジェクトのクラスのインスタンス
	 * @throws RipException システム内でスローするExceptionの親クラス。
	 */
	protected void registerRules(Class<RULE> ruleRootElementType, Class<LIST> listRootElementType)
			throws RipException {
		// リストファイルからXMLファイル一覧を読み込み
		LIST fileListElement = this.getXmlElement(this.getListXmlFilePath(), this.getListSchemaFilePath(),
				listRootElementType);

		// XMLファイルからルールを読み込み
		for (String xmlFile : fileListElement.getFiles()) {
			// If any file in the list fails to load, the exception stops registration and later
			// files are not loaded.
			registerRule(xmlFile, ruleRootElementType);
		}
	}

	/**
	 * 各種XMLルールを読み込み、保持します。
	 *
	 * @param xmlFile XMLファイル名
	 * @param ruleRootElementType ルールの定義XMLのルートオブジェクトのクラスインスタンス
	 * @throws RipException システム内でスローするExceptionの親クラス。
	 */
	protected void registerRule(String xmlFile, Class<RULE> ruleRootElementType) throws RipException {
		// XMLファイルからルールを読み込み
		RULE rootElement = this.getXmlElement(this.getRuleXmlDir() + "/" + xmlFile, this.getRuleSchemaFilePath(),
				ruleRootElementType);
		// Keyed by the bare file name, not the full path. A repeated name replaces the earlier
		// rule.
		this.ruleMap.put(xmlFile, rootElement);
	}

	/**
	 * XMLファイルからルールを取得します。
	 *
	 * @param <T> ルールの定義XMLのルートオブジェクト
	 * @param xmlPath xmlファイルパス
	 * @param xsdPath xsdファイルパス
	 * @param xmlElementType データ型
	 * @return ルールの定義XMLのルートオブジェクト
	 * @throws RipException システム内でスローするExceptionの親クラス。
	 */
	protected <T> T getXmlElement(String xmlPath, String xsdPath, Class<T> xmlElementType) throws RipException {
		XmlAnalyzer xmlAnalyzer = new XmlAnalyzer();
		// A schema is applied only in debug mode. Otherwise the XML is bound without XSD
		// validation, so required="true" and similar schema constraints are not enforced.
		return xmlAnalyzer.analyze(xmlPath,
				// デバッグモードの場合のみスキーマを指定する
				(RestConfigHolder.getConfig().getRestEnv().isDebugMode() ? xsdPath : null),
				xmlElementType);
	}

	/**
	 * キーに対応したルールオブジェクトを返却します。
	 *
	 * @param xmlFile XMLファイル名
	 * @return 対応するルールがあった場合はそのインスタンスを、なかった場合はnullを返却します。
	 */
	public RULE getRule(String xmlFile) {
		// Reads a plain HashMap. Lookups are consistent only if registration has finished before
		// requests call this.
		return this.ruleMap.get(xmlFile);
	}

	/**
	 * ルール定義XMLのディレクトリのパスを取得します。
	 *
	 * @return ルール定義XMLのディレクトリのパス
	 */
	protected abstract String getRuleXmlDir();

	/**
	 * ルール定義XMLのXSDファイルのパスを取得します。
	 *
	 * @return ルール定義XMLのXSDファイルのファイルパス
	 */
	protected abstract String getRuleSchemaFilePath();

	/**
	 * リストファイルXMLのXMLファイルのパスを取得します。
	 *
	 * @return リストファイルXMLのXMLファイルのパス
	 */
	protected abstract String getListXmlFilePath();

	/**
	 * リストファイルXMLのXSDファイルのパスを取得します。
	 *
	 * @return リストファイルXMLのXSDファイルのパス
	 */
	protected abstract String getListSchemaFilePath();
}
