/*
 * Keeps, as the version, the trimmed text after the colon on any line containing Ver&Rev. Lines
 * that do not split into exactly two parts on ':' are ignored, and a later match overwrites an
 * earlier one.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.parser;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;

public class RaidqryRmVersionParser extends CliStdoutBuffer{

	private String version;

	public String getVersion() {
		return this.version;
	}

	@Override
	public void handle(String line, int lineNumber) throws RipException {
		super.handle(line, lineNumber);

		if(line.indexOf("Ver&Rev") >= 0){
			String[] ver = line.split(":");
			if(ver.length == 2){
				this.version = ver[1].trim();
			}
		}

	}

}
