/*
 * Chooses the parser for a pool RMI call from its RmiInterfacePoolMeta constant and returns it as
 * a parser typed by the caller's model class. Each of the eight listed constants maps to one new
 * parser instance built with the given class. Any other constant makes the method throw the
 * exception returned by Assert.unsupported().
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.RmiInterfacePoolMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * <p>[SANProject]プール管理機能用のRMIパーサーファクトリ</p>
 */
public class RmiInterfacePoolParserFactory {

	/**
	 * 各RMI毎のパーサークラスのインスタンスを生成する
	 * @param <E>
	 * @param pMeta
	 * @param clazz
	 * @return
	 */
	public static <E extends RmiDataModel> IRmiInterfaceParser<E> createInstance(
			RmiInterfacePoolMeta pMeta, Class<E> clazz) {

		// The variable is raw so that parsers whose own type argument is their model class, as
		// with the AOUVolRelation parsers, can be returned as IRmiInterfaceParser<E> through an
		// unchecked conversion.
		IRmiInterfaceParser paser = null;
		switch (pMeta) {
		case GetAllPoolInfo:
			paser = new RmiInterfaceGetAllPoolInfoParser<E>(clazz);
			break;
		case POOLgetPoolVolInfoSx:
			paser = new RmiInterfacePOOLgetPoolVolInfoSxParser<E>(clazz);
			break;
		// The Sx and Relation3 constants pick different parsers, and the Relation3 parser reuses
		// the Sx request building.
		case POOLgetAOUVolRelationSx:
			paser = new RmiInterfacePoolGetAOUVolRelationSxParser<E>(clazz);
			break;
		case POOLgetPbTSMMonitorOperationInfoSx:
			paser = new RmiInterfacePOOLgetPbTSMMonitorOperationInfoSxParser<E>(clazz);
			break;
		case GetAllPoolInfo6:
			paser = new RmiInterfaceGetAllPoolInfo6Parser<E>(clazz);
			break;
		case POOLgetPoolVolInfo3:
			paser = new RmiInterfacePOOLgetPoolVolInfo3Parser<E>(clazz);
			break;
		case POOLgetAOUVolRelation3:
			paser = new RmiInterfacePoolGetAOUVolRelation3Parser<E>(clazz);
			break;
		case GetPbTSMMonitorOperationInfo:
			paser = new RmiInterfacePOOLgetPbTSMMonitorOperationInfoParser<E>(clazz);
			break;
		default:
			// Constants without a case here are rejected rather than returning null.
			throw Assert.unsupported();
		}
		return paser;

	}

}
