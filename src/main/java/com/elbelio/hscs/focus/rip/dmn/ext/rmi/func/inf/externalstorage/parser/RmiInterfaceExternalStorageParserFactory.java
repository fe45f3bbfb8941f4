/*
 * Static factory that returns the parser for an external-storage interface constant and passes the
 * model type to the parser's constructor. The single handled constant gets the FB4/PG
 * mapped-external-volume parser. Any other constant reaches Assert.unsupported, and its result is
 * thrown. The unchecked cast fits the parser to the caller's model type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.externalstorage.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.externalstorage.RmiInterfaceExternalStorageMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

public class RmiInterfaceExternalStorageParserFactory {

	@SuppressWarnings("unchecked")
	public static <E extends RmiDataModel> IRmiInterfaceParser<E> createInstance(RmiInterfaceExternalStorageMeta externalStorageMeta, Class<E> modelType) {
		IRmiInterfaceParser<E> parser = null;
		switch(externalStorageMeta) {
		case EXDgetMappedExternalVolume_Fb4PgSx:
			parser = (IRmiInterfaceParser<E>) new RmiInterfaceEXDgetMappedExternalVolumeFb4PgSxParser<E>(modelType);
			break;
		default:
			throw Assert.unsupported();
		}
		return parser;
	}

}
