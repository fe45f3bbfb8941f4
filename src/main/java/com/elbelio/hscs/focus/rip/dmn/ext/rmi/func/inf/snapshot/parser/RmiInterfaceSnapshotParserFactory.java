/*
 * Picks the parser class for a snapshot interface meta value and builds it with the given model
 * type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.snapshot.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.snapshot.RmiInterfaceSnapshotMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

public class RmiInterfaceSnapshotParserFactory {
	public static <E extends RmiDataModel> IRmiInterfaceParser<E> createInstance(RmiInterfaceSnapshotMeta snapshotMeta, Class<E> modelType) {
		IRmiInterfaceParser parser = null;
		// Three meta values have parsers; any other value throws the exception from
		// Assert.unsupported. The raw-typed parser is returned as IRmiInterfaceParser<E> without a
		// checked cast.
		switch (snapshotMeta) {
			case MRCFgetSnapshotSetName:
				parser = new RmiInterfaceMRCFgetSnapshotSetNameParser<E>(modelType);
				break;
			case MRCFgetTiSnapshotInfo:
				parser = new RmiInterfaceMRCFgetTiSnapshotInfoParser<E>(modelType);
				break;
			case MRCFgetQSPairInfo:
				parser = new RmiInterfaceMRCFgetQSPairInfoParser<E>(modelType);
				break;
			default:
				throw Assert.unsupported();
		}
		return parser;
	}
	
}
