/*
 * Holds the int and long constants used as table bounds, array lengths, fixed sizes and status or
 * return codes by the NC structure classes. Each member is a static final primitive set from a
 * constant expression, so Java inlines the values into the classes that use them, and those
 * classes must be recompiled after any value changes. Some constants set array lengths directly:
 * ISDF_MTISN_NLEN and ISDF_MTISN_IMAX in isdt_hostlogint, and the QCSC_MAX_DSP_* pair in
 * qcst_pairdispt.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

/**
 * Constants shared by the NC table structures.
 */
public final class NCCommonConstants {

	/**
	 * Same value, 65536, as RCF_VDEVMAX (64 * 1024), RCF_CVDEVtblMAX and RCF_VLDEVtbl_MAX, but
	 * each is declared separately, so changing one does not change the others.
	 */
	public static final int RCF_GDEVtblMAX = 65536;

	/** Virtual device management table. */
	public static final int RCF_VDEVMAX = 64 * 1024;

	/** Physical device management table. */
	public static final int RCF_HDEVtbl_MAX = RCF_VDEVMAX;

	public static final int RCF_HDEV_DIV = 32;

	public static final int RCF_VDEV_DIV = 16;

	public static final int RCF_CHNLtblMAX = 128;

	public static final int RCF_HSTAtblMAX = 32;

	public static final int RCF_CMGMAX = 4;

	public static final int RCF_CACHEMAX = 2;

	public static final int RCF_CPKMAX = 2;

	public static final int RCF_CMGPCACMAX = 2;

	public static final int RCF_CMGPPKMAX = 2;

	public static final int RCF_CPKPCACMAX = 1;

	public static final int RCF_SSDtblMAX = 4;

	public static final int RCF_MAINPKMAX = 2;

	public static final int RCF_SMMAX = 2;

	public static final int RCF_MPPKMAX = 2;

	public static final int RCF_PROCtblMAX = 64;

	public static final int RCF_DKAtblMAX = 8;

	public static final int RCF_SCAtblMAX = 8;

	public static final int RCF_CDEVMAX = 128;

	public static final int RCF_CDEVtblMAX = 128;

	public static final int RCF_RDEVMAX = 96;

	public static final int RCF_PPTHPPDEV = 2;

	public static final int RCF_CVDEVtblMAX = 65536;

	public static final int RCF_CMGPPKtblMAX = 2;

	public static final int RCF_SASPRTtblMAX = 16;

	public static final int RCF_RSGNUM_MAX = 1024;

	public static final int RCF_BITMAX = 32;

	/**
	 * Numerically equal to RCF_RSGNUM_MAX / RCF_BITMAX (1024 / 32 = 32), but it is written as a
	 * literal, so it will not follow a change to either of those constants.
	 */
	public static final int RCF_RSGWRDS_MAX = 32;

	public static final int RCF_RSGRSC_DIV = 4;

	public static final int RCF_HSTPSCPRT = 256;

	/** Maximum number of host groups. */
	public static final int RCF_HSTGRPMAX = 0x100;

	/** Maximum number of nick names(iSCSI target iSCSI name)*/
	public static final int RCF_NICKNAMEMAX = 0x40;

	public static final int RCF_ISCTGTBMP = 32;

	public static final int RCF_ISCININNtblMAX = 32;

	public static final int RCF_ISCNAMEtblMAX = 224;

	public static final int RCF_ISCINItblMAX = 256;

	public static final int RCF_ISCINIBMP = 32;

	public static final int RCF_ISCINISRTtblMAX = 32;

	public static final int RCF_ISCINIUNtblMAX = 224;

	public static final int RCF_ISCUSRtblMAX = 256;

	public static final int RCF_ISCTGTtblMAX = 256;

	public static final int RCF_ISCTGTSRTtblMAX = 32;

	public static final int RCF_ISCTGTALStblMAX = 32;

	public static final int RCF_ISCTGTUNtblMAX = 224;

	public static final int RCF_HSTGRPNUM_MAX = 32768;

	public static final int TPCF_CIRSWMAX = 64;

	public static final int TPCF_CIRSWIL = 64;

	public static final int TPCF_CPORTMAX = 256;

	public static final int TPCF_CIRHBAMAX = 256;

	public static final int TPCF_CIRHBASPE = 64;

	public static final int TPCF_CIRSYMMAX = 1024;

	public static final int TPCF_CIRSNNMAX = 64;

	public static final int TPCF_CPRTBTMP = 8;

	public static final int TPCF_CLGINFMAX = 16;

	public static final int ISDF_MTPRTBTMP = 8;

	public static final int ISDF_MTISNIFNM = 1;

	/**
	 * Sets the length of isdt_logininft.hostinfr, so each port login record holds 256 host
	 * entries.
	 */
	public static final int ISDF_MTISN_IMAX = 256;

	/**
	 * Sets the length of isdt_hostinft.inamec to 224 elements, the same value as
	 * RCF_ISCNAMEtblMAX, RCF_ISCINIUNtblMAX and RCF_ISCTGTUNtblMAX.
	 */
	public static final int ISDF_MTISN_NLEN = 224;

	public static final int ISDF_MTTGTBTMP = 8;

	/** Table read return value: normal. */
	public static final int NC_TABLE_READ_RETURN_NORMAL                        = 0x00000000;

	/** Table read return value: request set error. */
	public static final int NC_TABLE_READ_RETURN_REQEST_SET_ERROR              = 0x0000393E;

	public static final int RCF_VBOXtbl_MAX = 16;

	public static final int RCF_VLDEVtbl_MAX = 65536;

	public static final int RCFS_UEQUIP = 0;

	public static final int RCFS_EQUIP = 1;

	/** Maximum number of display devices in QCSC. */
	public static final int QCSC_MAX_DSP_LDEVCNT = 2048;

	/** Maximum number of display device information in QCSC. */
	public static final int QCSC_MAX_DSP_DATACNT = 2048;

	/**
	 * 0xFFFF is 65535, the largest value a 16-bit unsigned field can hold.
	 */
	public static final int UNIMPLEMENTED = 0xFFFF;

	public static final int ENDCD_NORMAL = 0;

	public static final int ENDCD_PRMERR = 0x42000000;

	//RCX part
	public static final int RCX_RTN_WAITRETRY = 0x11000000;

	public static final int RCX_RTN_CMDTBL_ERR = 0x40000000;

	public static final int RCX_EYECATLEN = 16;

	/**
	 * Lower bound paired with RCX_BULK_MAX (450).
	 */
	public static final int RCX_BULK_MIN = 1;

	/** Maximum number of bulk. */
	public static final int RCX_BULK_MAX = 450;

	/** CDB Length. */
	public static final int RCX_CDB_SIZE = 16;

	public static final int RCX_TL_SIZE = 512;

	public static final int RCXT_JOBPARMT_SIZE = 64;

	public static final int RCXT_CMDTBLT_SIZE = 48;

	public static final int RCXT_CMDBLKT_SIZE = 640;

	public static final int SLNET_RIFT_SIZE = 32;

	public static final int LL_TT_SIZE = 8;

	/**
	 * Declared long because the int literal 0x80000000 would be negative (Integer.MIN_VALUE); as a
	 * long it stays 2147483648, which is bit 31 set.
	 */
	public static final long GMF_CHN_MTBLUSE = 0x80000000L;

	public static final long CHN_FUNC_A3_MANAGEAPI = 0xA3L;

	public static final int UDP_R_SCCMD = 6;

	/**
	 * 0x00 is GOOD and 0x02 is CHECK CONDITION among the SCSI status byte values.
	 */
	public static final int SCSI_STATUS_GOOD = 0x00;

	public static final int 	SCSI_STATUS_CHECK = 0x02;

	public static final int ASC_SKY05 = 5;

}
