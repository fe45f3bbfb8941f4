/*
 * Carries the parameters of a communication mode change request: a list of modes that the job
 * reads, with the first entry as mode 1 and an optional second entry as mode 2.
 */
package com.elbelio.hscs.focus.rip.rest.handler.communicationmode.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationMode;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Template class for Communication Mode changing.
 * <P>
 *
 */
@XmlRootElement
public class SetCommunicationModeTemplate extends TemplateBodyModelBase {

	private List<CommunicationMode> communicationModes;

	public List<CommunicationMode> getCommunicationModes() {
		return communicationModes;
	}

	public void setCommunicationModes(List<CommunicationMode> communicationModes) {
		this.communicationModes = communicationModes;
	}
}
