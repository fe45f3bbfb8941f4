package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

import java.lang.reflect.InvocationTargetException;

public class rcxt_scsi_cmdt extends NCStructItem {

	public final EXC_uchar[] cdbc = new EXC_uchar[16];
	
	public NCStructItem datac;
	
	@Override
	public int fromBinaryString(String data) throws InvocationTargetException {

		// Parsing walks the text: 16 CDB bytes, then a fixed 1024-character data window.
		int offset = 0;

		// cdb
		final int CDB_LENGTH = cdbc[0].getLength();
		for (int i = 0; i < (16); i++) {
			String subData = data.substring(offset, offset + CDB_LENGTH * 2);
			cdbc[i].fromBinaryString(subData);
			offset += CDB_LENGTH * 2;
		}

		// data
		String subData = data.substring(offset, offset + 1024);
		// Only a capacity request is replaced by its parsed response. In that case the returned
		// offset also counts the characters the response consumed.
		if (datac instanceof RmifTotalCapacityReq) {
			NCStructItem response = new RmifTotalCapacityRsp();
			response.initialize();
			offset += response.fromBinaryString(subData);
			datac = response;
		}

		return offset;
	}
}
