package com.elbelio.hscs.focus.rip.rest.handler.clpr.logic;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

/**
 * Body template for operations related to CLPR.
 */
public class ClprTemplate extends TemplateBodyModelBase {

	/**
	 * CLPR id (new CLPR number)
	 */
	@ActionTemplateIgnore
	private Integer varClprId;

	/**
	 * CLPR name
	 */
	@ActionTemplateIgnore
	private String varClprName;

	/**
	 * Cache memory capacity (MB).
	 */
	@ActionTemplateIgnore
	private Long varCacheMemoryCapacity;

	/**
	 * Resident cache capacity. 
	 */
	@ActionTemplateIgnore
	private Long varResidentCacheSize;

	/**
	 * Number of resident extents.
	 */
	@ActionTemplateIgnore
	private Integer varNumberOfResidentExtents;

	/**
	 * Get CLPR id (new CLPR number)
	 * @return varClprId CLPR id (new CLPR number)
	 */
	public Integer getVarClprId() {
		// The var fields are marked ActionTemplateIgnore, so they are left out of the action
		// template. Only clprId is converted and validated from the request.
		return varClprId;
	}

	/**
	 * Set CLPR id (new CLPR number)
	 * @param varClprId CLPR id (new CLPR number)
	 */
	public void setVarClprId(Integer varClprId) {
		this.varClprId = varClprId;
	}

	/**
	 * Get CLPR Name
	 * @return varClprName CLPR Name
	 */
	public String getVarClprName() {
		return varClprName;
	}

	/**
	 * Set CLPR Name
	 * @param varClprName CLPR Name
	 */
	public void setVarClprName(String varClprName) {
		this.varClprName = varClprName;
	}

	/**
	 * Get Cache memory capacity (MB).
	 * @return varCacheMemoryCapacity Cache memory capacity (MB).
	 */
	public Long getVarCacheMemoryCapacity() {
		return varCacheMemoryCapacity;
	}

	/**
	 * Set Cache memory capacity (MB).
	 * @param varCacheMemoryCapacity Cache memory capacity (MB).
	 */
	public void setVarCacheMemoryCapacity(Long varCacheMemoryCapacity) {
		this.varCacheMemoryCapacity = varCacheMemoryCapacity;
	}

	/**
	 * Get Resident cache capacity. 
	 * @return varResidentCacheSize Resident cache capacity. 
	 */
	public Long getVarResidentCacheSize() {
		return varResidentCacheSize;
	}

	/**
	 * Set Resident cache capacity. 
	 * @param varResidentCacheSize Resident cache capacity.
	 */
	public void setVarResidentCacheSize(Long varResidentCacheSize) {
		this.varResidentCacheSize = varResidentCacheSize;
	}

	/**
	 * Get Number of resident extents. 
	 * @return varNumberOfResidentExtents Number of resident extents. 
	 */
	public Integer getVarNumberOfResidentExtents() {
		return varNumberOfResidentExtents;
	}

	/**
	 * Set Number of resident extents. 
	 * @param varNumberOfResidentExtents Number of resident extents.
	 */
	public void setVarNumberOfResidentExtents(Integer varNumberOfResidentExtents) {
		this.varNumberOfResidentExtents = varNumberOfResidentExtents;
	}

	/**
	 * @return clprId
	 */
	public Integer getClprId() {
		// This clprId is the request-supplied value checked to 0..31. It is separate from
		// varClprId.
		return clprId;
	}

	/**
	 * @param clprId
	 */
	public void setClprId(Integer clprId) {
		// Setting this field directly skips the ValidateConditionInt range check, which is applied
		// only through the validator.
		this.clprId = clprId;
	}

	/**
	 * CLPR id (new CLPR number)
	 */
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value = "clprId", min = 0, max = 31)
	private Integer clprId;

}
