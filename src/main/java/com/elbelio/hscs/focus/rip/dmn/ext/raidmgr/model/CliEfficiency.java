/*
 * Holds one efficiency row per pool. The pool ID is converted to Integer through MapCvt with type
 * = 1, while every ratio, the provisioning percentage and both calculation times stay Strings
 * exactly as bound by CliMapKey. Callers must parse those values themselves, since this class
 * applies no converter or DateConverter call to them.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;

/**
 * CLI command concatenated response POJO class.
 *
 */
public class CliEfficiency extends ModelBase implements ICliModel {
	/**
	 * Pool ID is the only field here with a converter, and it uses the same ToInt-with-type-1
	 * setting as the numeric fields in CliClpr.
	 */
	@CliMapKey("PID")
	@MapCvt(value = ToInt.class, type = 1)
	private Integer poolId;

	/**
	 * Every ratio field from TOTAL_EFF_R to SNAPSHOT_EFF_R is a String, so a ratio such as "2.50"
	 * is kept as that text, not as a number.
	 */
	@CliMapKey("TOTAL_EFF_R")
	private String totalEffR;

	@CliMapKey("TLS_R")
	private String tlsR;

	@CliMapKey("PLS_R")
	private String plsR;

	@CliMapKey("PLS_CMP_R")
	private String plsCmpR;

	@CliMapKey("PLS_DDP_R")
	private String plsDdpR;

	@CliMapKey("PLS_RECLAIM_R")
	private String plsReclaimR;

	@CliMapKey("FMD_SAVING_R")
	private String fmdSavingR;

	@CliMapKey("FMD_CMP_R")
	private String fmdCmpR;

	@CliMapKey("FMD_RECLAIM_R")
	private String fmdReclaimR;

	@CliMapKey("SNAPSHOT_EFF_R")
	private String snapshotEffR;

	/**
	 * Despite its "(%)" suffix, this value is a String, whereas the percentage keys in CliClpr are
	 * converted to Integer.
	 */
	@CliMapKey("PROVISIONING_EFF(%)")
	private String provisioningEff;

	/**
	 * The start and end times are raw strings. DateConverter in the map package offers helpers,
	 * such as appending "Z" for UTC, but this class calls none of them.
	 */
	@CliMapKey("CALCULATION_START")
	private String calculationStart;

	@CliMapKey("CALCULATION_END")
	private String calculationEnd;

	public Integer getPoolId() {
		return poolId;
	}

	public void setPoolId(final Integer poolId) {
		this.poolId = poolId;
	}

	public String getTotalEffR() {
		return totalEffR;
	}

	public void setTotalEffR(final String totalEffR) {
		this.totalEffR = totalEffR;
	}

	public String getTlsR() {
		return tlsR;
	}

	public void setTlsR(final String tlsR) {
		this.tlsR = tlsR;
	}

	public String getPlsR() {
		return plsR;
	}

	public void setPlsR(final String plsR) {
		this.plsR = plsR;
	}

	public String getPlsCmpR() {
		return plsCmpR;
	}

	public void setPlsCmpR(final String plsCmpR) {
		this.plsCmpR = plsCmpR;
	}

	public String getPlsDdpR() {
		return plsDdpR;
	}

	public void setPlsDdpR(final String plsDdpR) {
		this.plsDdpR = plsDdpR;
	}

	public String getPlsReclaimR() {
		return plsReclaimR;
	}

	public void setPlsReclaimR(final String plsReclaimR) {
		this.plsReclaimR = plsReclaimR;
	}

	public String getFmdSavingR() {
		return fmdSavingR;
	}

	public void setFmdSavingR(final String fmdSavingR) {
		this.fmdSavingR = fmdSavingR;
	}

	public String getFmdCmpR() {
		return fmdCmpR;
	}

	public void setFmdCmpR(final String fmdCmpR) {
		this.fmdCmpR = fmdCmpR;
	}

	public String getFmdReclaimR() {
		return fmdReclaimR;
	}

	public void setFmdReclaimR(final String fmdReclaimR) {
		this.fmdReclaimR = fmdReclaimR;
	}

	public String getSnapshotEffR() {
		return snapshotEffR;
	}

	public void setSnapshotEffR(final String snapshotEffR) {
		this.snapshotEffR = snapshotEffR;
	}

	public String getProvisioningEff() {
		return provisioningEff;
	}

	public void setProvisioningEff(final String provisioningEff) {
		this.provisioningEff = provisioningEff;
	}

	public String getCalculationStart() {
		return calculationStart;
	}

	public void setCalculationStart(final String calculationStart) {
		this.calculationStart = calculationStart;
	}

	public String getCalculationEnd() {
		return calculationEnd;
	}

	public void setCalculationEnd(final String calculationEnd) {
		this.calculationEnd = calculationEnd;
	}
}
