/*
 * Request body for the LDEV QoS action, with eight optional limits. Each limit is converted from
 * the incoming map and range-checked by annotation before LdevSetQosJob reads it through its
 * getter. A null field means the limit was not supplied, and the job sends no command for it.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToLong;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionLong;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-ldevAction-qos.xml")
public class LdevSetQosTemplate extends TemplateBodyModelBase {

	/**
	 * Shared with LdevSetQosJob, which uses these names in its invalid-value messages so they
	 * match the validation names here.
	 */
	public static final String UPPER_IOPS = "upperIops";
	public static final String LOWER_IOPS = "lowerIops";
	/**
	 * Excluded from the action template; LdevSetQosJob takes the device id from the query, not
	 * from this field.
	 */
	@ActionTemplateIgnore
	private String ldevId;
	/**
	 * Held as Long but validated from 0 up to Integer.MAX_VALUE, 2147483647; lowerIops has the
	 * same range.
	 */
	@MapCvt(value = ToLong.class, type = 1)
	@ValidateConditionLong(value = UPPER_IOPS, min = 0, max = Integer.MAX_VALUE)
	private Long upperIops;
	/**
	 * Upper bound is 2 * 1024 * 1024 - 1 = 2097151; lowerTransferRate uses the same range.
	 */
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value = "upperTransferRate", min = 0, max = 2 * 1024 * 1024 - 1)
	private Integer upperTransferRate;
	/**
	 * Allowed from 0 to 600 inclusive, like the other two alert-time fields.
	 */
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value = "upperAlertAllowableTime", min = 0, max = 600)
	private Integer upperAlertAllowableTime;
	@MapCvt(value = ToLong.class, type = 1)
	@ValidateConditionLong(value = LOWER_IOPS, min = 0, max = Integer.MAX_VALUE)
	private Long lowerIops;
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value = "lowerTransferRate", min = 0, max = 2 * 1024 * 1024 - 1)
	private Integer lowerTransferRate;
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value = "lowerAlertAllowableTime", min = 0, max = 600)
	private Integer lowerAlertAllowableTime;
	/**
	 * Only 0 through 3 pass validation.
	 */
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value = "responsePriority", min = 0, max = 3)
	private Integer responsePriority;
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value = "responseAlertAllowableTime", min = 0, max = 600)
	private Integer responseAlertAllowableTime;

	public LdevSetQosTemplate() {
		super();
	}

	public String getLdevId() {
		return ldevId;
	}

	public void setLdevId(String ldevId) {
		this.ldevId = ldevId;
	}

	/**
	 * Getters and setters are plain accessors with no checks; validation is declared only on the
	 * fields.
	 */
	public Long getUpperIops() {
		return upperIops;
	}

	public void setUpperIops(Long upperIops) {
		this.upperIops = upperIops;
	}

	public Integer getUpperTransferRate() {
		return upperTransferRate;
	}

	public void setUpperTransferRate(Integer upperTransferRate) {
		this.upperTransferRate = upperTransferRate;
	}

	public Integer getUpperAlertAllowableTime() {
		return upperAlertAllowableTime;
	}

	public void setUpperAlertAllowableTime(Integer upperAlertAllowableTime) {
		this.upperAlertAllowableTime = upperAlertAllowableTime;
	}

	public Long getLowerIops() {
		return lowerIops;
	}

	public void setLowerIops(Long lowerIops) {
		this.lowerIops = lowerIops;
	}

	public Integer getLowerTransferRate() {
		return lowerTransferRate;
	}

	public void setLowerTransferRate(Integer lowerTransferRate) {
		this.lowerTransferRate = lowerTransferRate;
	}

	public Integer getLowerAlertAllowableTime() {
		return lowerAlertAllowableTime;
	}

	public void setLowerAlertAllowableTime(Integer lowerAlertAllowableTime) {
		this.lowerAlertAllowableTime = lowerAlertAllowableTime;
	}

	public Integer getResponsePriority() {
		return responsePriority;
	}

	public void setResponsePriority(Integer responsePriority) {
		this.responsePriority = responsePriority;
	}

	public Integer getResponseAlertAllowableTime() {
		return responseAlertAllowableTime;
	}

	public void setResponseAlertAllowableTime(Integer responseAlertAllowableTime) {
		this.responseAlertAllowableTime = responseAlertAllowableTime;
	}

}
