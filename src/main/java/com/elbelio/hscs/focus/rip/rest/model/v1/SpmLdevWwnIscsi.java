/*
 * Models one assignment of I/O upper limits to an LDEV for a host, where the host is given by a
 * WWN or an iSCSI name. Field annotations drive two mechanisms. @ValidateConditionInt and
 * @ValidateConditionString declare the ranges and patterns that go with the
 * validation-spmLdevWwnIscsi.xml rules. @MapCvt names a converter class for some fields: ToInt, or
 * ToEnum with SpmPriority as its generic type. The accessors only store and return values and
 * perform no checks of their own.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToEnum;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;
import com.elbelio.hscs.focus.rip.rest.enums.SpmPriority;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * スケジューリングポリシーLDEV割り当てモデルクラス
 */
@XmlRootElement
@ValidateCondition(xml = "validation-spmLdevWwnIscsi.xml")
public class SpmLdevWwnIscsi extends BodyRootModelBase {

	private String ioControlLdevWwnIscsiId;	// 【Response】ID
	/**
	 * The ldevId range is 0 to 65279 inclusive, so 65279 passes and 65280 is rejected. The same
	 * ToInt converter with type 1 is declared here and on both limit fields.
	 */
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value = "ldevId", min = 0, max = 65279)
	private Integer ldevId;	// 【Request/Response】論理デバイスID
	/**
	 * The hostWwn value must consist of 16 hexadecimal digits in either case, for example
	 * 0011223344aabbcc.
	 */
	@ValidateConditionString(value = "hostWwn", regexp = "[0-9a-fA-F]{16}")
	private String hostWwn;	// WWN
	/**
	 * The pattern has two alternatives. The first is iqn. followed by 1 to 219 characters taken
	 * from letters, digits, dot, colon and hyphen. The second is eui. followed by exactly 16 hex
	 * digits, such as eui.0011223344aabbcc.
	 */
	@ValidateConditionString(value = "iscsiName", regexp = "iqn(\\.[.a-zA-Z0-9:-]{1,219})|eui(\\.[0-9a-fA-F]{16})")
	private String iscsiName;	// iSCSI名
	/**
	 * The priority field is converted with ToEnum targeting SpmPriority and carries no validation
	 * annotation, unlike the request fields around it.
	 */
	@MapCvt(value = ToEnum.class, type = 1, genericType = SpmPriority.class)
	private SpmPriority priority;	// 【Response】優先度
	/**
	 * The declared range is 1 to 65535, so a value of 0 falls outside the minimum and is not
	 * accepted as a limit.
	 */
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value = "upperLimitForIops", min = 1, max = 65535)
	private Integer upperLimitForIops;	// 【Request/Response】I/O上限(IOPS)

	/**
	 * I/O上限(transfer Rate)
	 */
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value = "upperLimitForTransferRate", min = 1, max = 31)
	private Integer upperLimitForTransferRate;

	/**
	 * 【Response】ID:ioControlLdevWwnIscsi
	 * @return
	 */
	public String getIoControlLdevWwnIscsiId() {
		return ioControlLdevWwnIscsiId;
	}

	/**
         * 【Response】ID:ioControlLdevWwnIscsi
         * @param ioControlLdevWwnIscsiId
         */
	public void setIoControlLdevWwnIscsiId(String ioControlLdevWwnIscsiId) {
		this.ioControlLdevWwnIscsiId = ioControlLdevWwnIscsiId;
	}

	/**
	 * 【Request/Response】論理デバイスID
	 * @return
	 */
	public Integer getLdevId() {
		return ldevId;
	}

	/**
         * 【Request/Response】論理デバイスID
         * @param ldevId
         */
	public void setLdevId(Integer ldevId) {
		this.ldevId = ldevId;
	}

	/**
	 * 【Request】WWN
	 * @return
	 */
	public String getHostWwn() {
		return hostWwn;
	}

	/**
         * 【Request】WWN
         * @param hostWwn
         */
	public void setHostWwn(String hostWwn) {
		this.hostWwn = hostWwn;
	}

	/**
	 * 【Request】iSCSI名
	 * @return
	 */
	public String getIscsiName() {
		return iscsiName;
	}

	/**
         * 【Request】iSCSI名
         * @param iscsiName
         */
	public void setIscsiName(String iscsiName) {
		this.iscsiName = iscsiName;
	}

	/**
	 * 【Response】優先度
	 * @return
	 */
	public SpmPriority getPriority() {
		return priority;
	}

	/**
     * 【Response】優先度
     * @param priority
     */
	public void setPriority(SpmPriority priority) {
		this.priority = priority;
	}

	/**
	 * 【Request/Response】 I/O上限(IOPS)
	 * @return
	 */
	public Integer getUpperLimitForIops() {
		return this.upperLimitForIops;
	}

	/**
	 * 【Request/Response】 I/O上限(IOPS)
	 * @param upperLimitForIops
	 */
	public void setUpperLimitForIops(Integer upperLimitForIops) {
		this.upperLimitForIops = upperLimitForIops;
	}

	/**
	 * 【Request/Response】I/O上限(transfer Rate)
	 * @return
	 */
	public Integer getUpperLimitForTransferRate() {
		return this.upperLimitForTransferRate;
	}

	/**
	 * 【Request/Response】I/O上限(transfer Rate)
	 * @param upperLimitForTransferRate
	 */
	public void setUpperLimitForTransferRate(Integer upperLimitForTransferRate) {
		this.upperLimitForTransferRate = upperLimitForTransferRate;
	}
}
