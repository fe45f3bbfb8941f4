package com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic;

/**
 * Shared names, values and limits for parity group handling.
 */
public class ParityGroupConstants {


	/** REST API query GET method name **/
	public static final String HTTP_METHOD_GET = "GET";

	/** REST API query PUT method name **/
	public static final String HTTP_METHOD_PUT = "PUT";

	/** REST API query POST method name **/
	public static final String HTTP_METHOD_POST = "POST";

	/** REST API query DELETE method name **/
	public static final String HTTP_METHOD_DELETE = "DELETE";

	/** Format **/
	public static final String CONST_ACTION_NAME_FORMAT = "format";

	/** Assign Clpr **/

	public static final String CONST_ACTION_NAME_ASSIGN_CLPR = "assign-clpr";

	/** Two concatenated RAID **/
	public static final String TWO_CONCATENATE_RAID = "2D+2D";

	/** Four concatenated RAID **/
	public static final String FOUR_CONCATENATE_RAID = "7D+1P";

	/** Two concatenated length **/
	public static final int TWO_CONCATENATE_LEN = 2;

	/** Four concatenated length **/
	public static final int FOUR_CONCATENATE_LEN = 4;

	/** Parity group Id **/
	public static final String PARITY_GROUP_ID = "parityGroupId";

	/** Concatenated parity group Ids **/
	public static final String CONCATENATED_PG_ID = "concatenatedParityGroupIds";

	/** Drive location Ids **/
	public static final String DRIVE_LOCATION_IDS = "driveLocationIds";

	/** RAID type **/
	public static final String RAID_TYPE = "raidType";

	/** Error code for invalid argument **/
	public static final String EX_INVARG = "EX_INVARG";

	/** Encryption name is isEncryptionEnabled **/
	public static final String IS_ENCRYPTION = "isEncryptionEnabled";

	/** Accelerated compression name is isAcceleratedCompressionEnabled **/
	public static final String IS_ACCELERATED = "isAcceleratedCompressionEnabled";

	/** Accelerated Compression character of rmi for disabled. */
	public static final String ACCELERATED_RM_VAL = "D";

	/** Accelerated Compression character of rmi for enabled. */
	public static final String ACCELERATED_EN_VAL = "E";

	/** Copy back disable */
	public static final String COPYBACK_DISABLE_VAL = "D";

	/** Copy back enable */
	public static final String COPYBACK_ENABLE_VAL = "E";

	/** Encryption disable */
	public static final String ENCRYPTION_DISABLE_VAL = "D";

	/** Encryption enable */
	public static final String ENCRYPTION_ENABLE_VAL = "E";

	/**
	 * Fifteen seconds expressed in milliseconds: 15 * 1000 = 15000.
	 */
	public static final int CHECK_STATUS_SEC = 15 * 1000;

	/** SAS **/
	public static final String SAS = "SAS";

	/** SSD **/
	public static final String SSD = "SSD";

	/** SATA **/
	public static final String SATA = "SATA";

	/** SSD_SLC **/
	public static final String SSD_SLC = "SSD(SLC)";

	/** SSD_MLC **/
	public static final String SSD_MLC = "SSD(MLC)";

	/** SSD_FMD **/
	public static final String SSD_FMD = "SSD(FMD)";

	/** SSD_FMC **/
	public static final String SSD_FMC = "SSD(FMC)";

	/** SSD_RI **/
	public static final String SSD_RI = "SSD(RI)";

	/** SCM **/
	public static final String SCM = "SCM";

	/** FMD_3D **/
	public static final String FMD_3D = "FMD_3D";

	/** Split char **/
	public static final String SPLIT_CHAR = "-";

	/** Split char for RAID including "+" **/
	public static final String SPLIT_RAID_CHAR = "\\+";

	/** RMI version **/
	public static final String RMI_VERSION_DRIVE_TYPE_NAME = "08_04_03";

	/**
	 * RMI version strings keep a fixed two-digit, underscore-separated form, for example 08_04_07.
	 */
	public static final String RMI_VERSION_PHYSICAL_CAPACITY = "08_04_07";

	public static final String RMI_VERSION_VIRTUALIZATION_MODE = "08_05_00";

	public static final String RMI_VERSION_COPY_BACK_MODE = "09_00_00";

	/**
	 * SSB code values kept as four hexadecimal characters.
	 */
	public static final String SSB1 = "2EFF";

	public static final String SSB2 = "FF00";

	// Detail information type
	public static final String DETAIL_INFO_TYPE = "detailInfoType";

	// "FMC" information type
	public static final String PG_DETAIL_TYPE_QUERY_FMC = "FMC";

	// "physicalCapacity" information type
	public static final String PG_DETAIL_TYPE_QUERY_PHYSICAL_CAPACITY = "physicalCapacity";

	/**
	 * Inclusive bounds; group and subgroup numbers start at 1 while drive numbers start at 0.
	 */
	public static final int MIN_GNO_NO = 1;
	public static final int MIN_SGNO_NO = 1;
	public static final int MAX_PARITY_GNO = 52;
	public static final int MAX_PARITY_SGNO = 32;
	public static final int MIN_DRIVE_XX_NO = 0;
	public static final int MAX_DRIVE_XX_NO = 47;
	public static final int MIN_DRIVE_YY_NO = 0;
	public static final int MAX_DRIVE_YY_NO = 59;
}
