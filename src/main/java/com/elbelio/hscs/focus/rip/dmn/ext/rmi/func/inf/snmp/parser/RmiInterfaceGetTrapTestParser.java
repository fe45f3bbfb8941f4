/*
 * Parser for the trap-test SNMP call; getOutputData returns null for any output object, so no
 * output data is read from the result.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.snmp.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceGetTrapTestParser extends RmiInterfaceParser<RmiDataModel> {

	public RmiInterfaceGetTrapTestParser(Class<? extends RmiDataModel> modelType) {
		super(modelType);
	}

	@Override
	public Object getOutputData(Object outputIFObj) {
		return null;
	}

}
