/*
 * Carries one CLPR row of command output and binds each field to its output key with CliMapKey so
 * a reflective mapper can populate it. Only the name stays a String: capacities are Long and
 * percentages are Integer, each converted through MapCvt with type = 1. Values are held as
 * reported, and this class applies no unit conversion.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToLong;

/**
 * CLI command concatenated response POJO class.
 */
public class CliClpr extends ModelBase implements ICliModel {
	/**
	 * The identifier is also converted to Integer, so it takes the same ToInt path, with type = 1,
	 * as the rate fields below.
	 */
	@CliMapKey("CLPR")
	@MapCvt(value = ToInt.class, type = 1)
	private Integer clprId;
	@CliMapKey("CLPR_NAME")
	private String clprName;
	/**
	 * Capacity keys keep the "(MB)" suffix verbatim, and the stored Long is the megabyte count as
	 * given. Using Long leaves room for counts beyond the Integer range.
	 */
	@CliMapKey("TC_CAP(MB)")
	@MapCvt(value = ToLong.class, type = 1)
	private Long cacheMemoryCapacity;
	@CliMapKey("TU_CAP(MB)")
	@MapCvt(value = ToLong.class, type = 1)
	private Long cacheMemoryUsedCapacity;
	@CliMapKey("WP_CAP(MB)")
	@MapCvt(value = ToLong.class, type = 1)
	private Long writePendingDataCapacity;
	@CliMapKey("SF_CAP(MB)")
	@MapCvt(value = ToLong.class, type = 1)
	private Long sideFilesCapacity;
	/**
	 * The three rate keys end in "(%)" and are stored as Integer. Integer holds only whole
	 * numbers, so a rate is kept as, for example, 45 rather than 0.45.
	 */
	@CliMapKey("U(%)")
	@MapCvt(value = ToInt.class, type = 1)
	private Integer cacheUsageRate;
	@CliMapKey("W(%)")
	@MapCvt(value = ToInt.class, type = 1)
	private Integer writePendingDataRate;
	@CliMapKey("S(%)")
	@MapCvt(value = ToInt.class, type = 1)
	private Integer sideFilesUsageRate;

	public Integer getClprId() {
		return clprId;
	}

	public void setClprId(final Integer clprId) {
		this.clprId = clprId;
	}

	public String getClprName() {
		return clprName;
	}

	public void setClprName(final String clprName) {
		this.clprName = clprName;
	}

	public Long getCacheMemoryCapacity() {
		return cacheMemoryCapacity;
	}

	public void setCacheMemoryCapacity(final Long cacheMemoryCapacity) {
		this.cacheMemoryCapacity = cacheMemoryCapacity;
	}

	public Long getCacheMemoryUsedCapacity() {
		return cacheMemoryUsedCapacity;
	}

	public void setCacheMemoryUsedCapacity(final Long cacheMemoryUsedCapacity) {
		this.cacheMemoryUsedCapacity = cacheMemoryUsedCapacity;
	}

	public Long getWritePendingDataCapacity() {
		return writePendingDataCapacity;
	}

	public void setWritePendingDataCapacity(final Long writePendingDataCapacity) {
		this.writePendingDataCapacity = writePendingDataCapacity;
	}

	public Long getSideFilesCapacity() {
		return sideFilesCapacity;
	}

	public void setSideFilesCapacity(final Long sideFilesCapacity) {
		this.sideFilesCapacity = sideFilesCapacity;
	}

	public Integer getCacheUsageRate() {
		return cacheUsageRate;
	}

	public void setCacheUsageRate(final Integer cacheUsageRate) {
		this.cacheUsageRate = cacheUsageRate;
	}

	public Integer getWritePendingDataRate() {
		return writePendingDataRate;
	}

	public void setWritePendingDataRate(final Integer writePendingDataRate) {
		this.writePendingDataRate = writePendingDataRate;
	}

	public Integer getSideFilesUsageRate() {
		return sideFilesUsageRate;
	}

	public void setSideFilesUsageRate(final Integer sideFilesUsageRate) {
		this.sideFilesUsageRate = sideFilesUsageRate;
	}
}
