/*
 * Maps an SNMP meta value to its parser: IPSgetTrapTest gets RmiInterfaceGetTrapTestParser, and
 * any other value throws Assert.unsupported's exception.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.snmp.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.snmp.RmiInterfaceSnmpMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

public class RmiInterfaceSnmpParserFactory {

	public static <E extends RmiDataModel> IRmiInterfaceParser<E> createInstance(RmiInterfaceSnmpMeta snmpMeta, Class<E> modelType) {
		switch (snmpMeta) {
			case IPSgetTrapTest:
				// The parser is typed on RmiDataModel, not E, so this cast is unchecked.
				return (IRmiInterfaceParser<E>) new RmiInterfaceGetTrapTestParser(modelType);

			default:
				throw Assert.unsupported();
		}
	}

}
