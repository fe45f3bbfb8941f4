package com.elbelio.hscs.focus.rip.fw.xml;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.parser.JaxbParser;

/**
 * XMLファイルの解析クラス
 *
 */
public class XmlAnalyzer {
	/** Loggerインスタンス */
	private static final ICommonLogger logger = CommonLoggerFactory.getLogger(XmlAnalyzer.class);

	/**
	 * クラスパス上のXMLファイルを読み込み、ルート要素のオブジェクトに変換します。
	 *
	 * @param <T> ルート要素の型
	 * @param xmlPath XMLファイルのパス (クラスパスのリソースパス)
	 * @param xsdPath XSDファイルのパス (クラスパスのリソースパス)。nullの場合はスキーマ検証を行わない
	 * @param rootElementType ルート要素のクラス
	 * @return ルート要素のオブジェクト
	 * @throws RestException XMLファイルがない、またはXMLの読み込み・検証に失敗した場合
	 */
	public <T> T analyze(String xmlPath, String xsdPath, Class<T> rootElementType) throws RestException {
		final String METHOD_NAME = "analyze";
		// unmarshal takes the type before the XSD path, the reverse of this method's parameter
		// order.
		T rootElement = new JaxbParser<T>().unmarshal(xmlPath, rootElementType, xsdPath);
		// JaxbParser gives null for a resource that does not exist; a missing rule file is an error
		// here.
		if (rootElement == null) {
			// The path goes only into the trace log; the caller gets the generic unexpected-error
			// message.
			LogMsg trcMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("XML file not found: " + xmlPath);
			logger.put(METHOD_NAME, trcMsg);
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new RestException(msg);
		}
		return rootElement;
	}
}
