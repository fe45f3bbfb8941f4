/*
 * Groups one command block: a control header, a message header and a SCSI command part, all null
 * until assigned.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcxt_cmdblkt extends NCStructItem {

	public rcxt_cmdctlblkt cmdblkhdrr = null;
	public slmcmrhdrt cmmsgrhdrr = null;
	public rcxt_scsi_cmdt scsicmdr = null;

}
