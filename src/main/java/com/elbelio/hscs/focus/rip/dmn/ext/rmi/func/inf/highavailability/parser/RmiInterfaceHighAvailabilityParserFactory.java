/*
 * Builds the parser that matches a high-availability meta constant, typed for the model class the
 * caller passes in.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.highavailability.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.highavailability.RmiInterfaceHighAvailabilityMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * RMI IF HighAvailability parser factory
 *
 */
public class RmiInterfaceHighAvailabilityParserFactory {

	/**
	 * インスタンスの生成
	 * @param meta パーサメタ情報
	 * @param modelType データモデルタイプ
	 * @return パーサインスタンス
	 */
	@SuppressWarnings("unchecked")
	public static <E extends RmiDataModel> IRmiInterfaceParser<E> createInstance(RmiInterfaceHighAvailabilityMeta meta, Class<E> modelType) {

		// The raw type lets the concrete parser be returned as IRmiInterfaceParser<E>, which is
		// why the unchecked warning is suppressed.
		IRmiInterfaceParser parser = null;

		// Only RJiHAgetPair maps to a parser; any other constant throws the exception from
		// Assert.unsupported(), and a null meta throws NullPointerException at the switch.
		switch(meta) {
		// Pair
		case RJiHAgetPair :

			parser = new RmiInterfaceRJiHAgetPairParser<E>(modelType);
			break;

		default :
			throw Assert.unsupported();
		}

		return parser;
	}
}
