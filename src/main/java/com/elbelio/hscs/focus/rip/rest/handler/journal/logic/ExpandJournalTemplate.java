package com.elbelio.hscs.focus.rip.rest.handler.journal.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Request body for expanding a journal, validated by validation-journalExpandAction-put.xml. Every
 * field except ldevIds is marked ActionTemplateIgnore.
 */
@XmlRootElement
@ValidateCondition(xml = "validation-journalExpandAction-put.xml")
public class ExpandJournalTemplate extends TemplateBodyModelBase {

	/** Journal group id */
	@ActionTemplateIgnore
	private Integer varJournalId;

	/** ldevIds */
	private Integer[] ldevIds;

	/** Start LDEV id. 0 - 65278 */
	@ActionTemplateIgnore
	@ValidateConditionInt(value="startLdevId",min=0,max=65278)
	private Integer startLdevId;

	/** End LDEV id. 1 - 65279 */
	@ActionTemplateIgnore
	@ValidateConditionInt(value="endLdevId",min=1,max=65279)
	private Integer endLdevId;

	/**
	 * @return the journalId
	 */
	public Integer getVarJournalId() {
		return varJournalId;
	}

	/**
	 * @param varJournalId the journalId to set
	 */
	public void setVarJournalId(Integer varJournalId) {
		this.varJournalId = varJournalId;
	}

	/**
	 * @return the ldevIds
	 */
	public Integer[] getLdevIds() {
		// Returns the stored array itself. ExpandJournalJob passes each entry as a separate -pldev
		// argument.
		return ldevIds;
	}

	/**
	 * @param ldevIds the ldevIds to set
	 */
	public void setLdevIds(Integer[] ldevIds) {
		this.ldevIds = ldevIds;
	}

	/**
	 * @return the startLdevId
	 */
	public Integer getStartLdevId() {
		// Validation limits this to 0 through 65278, one below the 1 through 65279 range of
		// endLdevId.
		return startLdevId;
	}

	/**
	 * @param startLdevId the startLdevId to set
	 */
	public void setStartLdevId(Integer startLdevId) {
		this.startLdevId = startLdevId;
	}

	/**
	 * @return the endLdevId
	 */
	public Integer getEndLdevId() {
		return endLdevId;
	}

	/**
	 * @param endLdevId the endLdevId to set
	 */
	public void setEndLdevId(Integer endLdevId) {
		this.endLdevId = endLdevId;
	}
}
