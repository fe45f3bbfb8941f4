/*
 * Reads the storage's program product licenses and turns them into REST License models by one of
 * two paths. The CLI path sends a "licns" query over an IChannel, lets LicenseResultParser split
 * the output into CliLicense rows, and converts each row. The RMI path opens an interface
 * connection to the storage backend, invokes GetKeyLicenseStatus and converts each
 * RmiInterfaceKeyLicenseStatus. Both paths then filter through isTargetLicense, and the
 * single-license lookups fetch the unfiltered list and pick the first entry whose ID matches. An
 * unmappable status, a required key type or CLI capacity limit status, or an unparsable RMI PP ID
 * ends the whole call with a RestException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.license.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliLicense;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.licensekey.RmiInterfaceLicenseKeyMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceKeyLicenseStatus;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.cli.util.CliUtil;
import com.elbelio.hscs.focus.rip.rest.enums.LicenseCapacityLimitStatus;
import com.elbelio.hscs.focus.rip.rest.enums.LicenseKeyType;
import com.elbelio.hscs.focus.rip.rest.enums.LicenseStatus;
import com.elbelio.hscs.focus.rip.rest.model.v1.License;
import com.elbelio.hscs.focus.rip.rest.query.v1.LicenseQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ライセンス取得ロジック
 */
public class LicenseLogic {

	/**
	 * Built once per LicenseLogic and handed to every parser this instance creates, so each CLI
	 * query maps header columns to CliLicense fields the same way.
	 */
	private CliFieldMapping.CliJavaMapping<CliLicense> defs = CliFieldMapping.createCliJavaMapping(CliLicense.class);

	// ロガー
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(LicenseLogic.class);

	/**
	 * ライセンス一覧を取得します。
	 * 
	 * @param session
	 * @param queryModel
	 * @throws RipException
	 */
    public List<License> getLicenses(IChannel session, LicenseQueryModel queryModel) throws RipException {
		// A new parser per call, since it accumulates header columns and rows as it reads the
		// output.
		LicenseResultParser<CliLicense> parser = new LicenseResultParser<CliLicense>(defs);
		List<License> result = new ArrayList<License>();

		// コマンド実行
		try {
            session.createRaidCfg()
                    .query("licns")
                    .execute(parser);
		} catch (RaidManagerException e) {
            RestExceptionUtil.throwException(e);
		};

		// A row that cannot be converted throws out of the loop, so no partial list is returned.
		for (CliLicense cliLisence : parser.getResources()) {
			License license = createLicense(cliLisence);

			if(isTargetLicense(license, queryModel)) {
				result.add(license);
			}
		}

		return result;
	}

	/**
	 * ライセンスを取得します。
	 * 
	 * @param session
	 * @param licenseId
	 * @throws RipException
	 */
    public License getLicense(IChannel session, Integer licenseId) throws RipException {
		License result = null;

		// A null query model makes isTargetLicense accept every license, so the ID search sees the
		// full list.
		List<License> licenses = getLicenses(session, null);
		// licenseId is unboxed to int for selectTargetLicense, so it must not be null; the result
		// is null when no license has that ID.
		result = selectTargetLicense(licenses, licenseId);

		return result;
	}

    /**
     * RMI counterpart of the CLI listing: the storage's backend access info and its model and
     * serial number identify the target, and the same filter is applied to each converted entry.
     */
    public List<License> getLicenses(RipManagerContext rip, StorageEntity storage, LicenseQueryModel queryModel) throws RipException {
		List<License> result = new ArrayList<License>();

    	// 接続ストレージ情報取得
    	AccessInfo access = RmiUtils.getBackendAccessInfo(storage, rip);
    	StorageInfo info = new StorageInfo(storage.getModel(), storage.getSerialNumber());

  		// The connection is closed when this block ends, also when invoke or a conversion throws.
  		try(IRmiInterfaceConnection rmiInfConnection = rip.getRmiApiCtrl().openInterfaceConnection(access, info)) {
  			// コマンド実行
      		List<RmiInterfaceKeyLicenseStatus> resData = rip.getRmiApiCtrl().invoke(rmiInfConnection, RmiInterfaceLicenseKeyMeta.GetKeyLicenseStatus, RmiInterfaceKeyLicenseStatus.class);

        	for(RmiInterfaceKeyLicenseStatus licenseStatus : resData) {
				License license = createLicense(licenseStatus);

				// createLicense returns null for entries with a non-zero screen status; those are
				// dropped before filtering.
				if((license != null) && (isTargetLicense(license, queryModel))) {
					result.add(license);
				}
			}
		}

		return result;
	}

    public License getLicense(RipManagerContext rip, StorageEntity storage, Integer licenseId) throws RipException {
		License result = null;

		// As in the CLI lookup, the null query returns every license so the ID search sees them
		// all.
		List<License> licenses = getLicenses(rip, storage, null);
		result = selectTargetLicense(licenses, licenseId);

		return result;
	}

	/**
	 * ライセンス(CLI用)を作成します。
	 * 
	 * @param cli
	 * @throws RipException
	 */
	private static License createLicense(CliLicense cli) throws RipException {
		// Converts one CLI row. For NOT_INSTALLED rows only ID, name and status are set, plus key
		// type and remaining days for a TEMPORARY key whose day count converts to a value; every
		// other row must also carry a known key type and capacity limit status or a RestException
		// is thrown.
		final String METHOD_NAME = "createLicense";
        logger.put(METHOD_NAME, RipMessage.get().TRACE_DEBUG(cli.toString()));

		License license = new License();

		// ID_NUM
		license.setLicenseId(cli.getLicenseId());

		// PP_NAME
		license.setProgramProductName(cli.getProgramProductName());

		// Status
		LicenseStatus statusEnum = null;
		String cliStatus = cli.getStatus();
		statusEnum = LicenseStatus.getByRmResponse(cliStatus);
		if (statusEnum != null) {
			license.setStatus(statusEnum.getStringValue());
		} else {
			logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR("cliStatus = " + cliStatus));
			throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
		}

		// Type
		LicenseKeyType typeEnum = null;
		String cliKeyType = cli.getKeyType();
		typeEnum = LicenseKeyType.getByRmResponse(cliKeyType);

		// RemainingDays
		if (LicenseKeyType.TEMPORARY == typeEnum && LicenseStatus.NOT_INSTALLED == statusEnum) {
			// TEMPORARY & NOT_INSTALLED の場合だけ特別にremainingDaysを返す
			Integer remainingDays = CliUtil.toIntegerFromCliResponse(cli.getRemainingDays(), METHOD_NAME);
			// Key type is set only together with remaining days, so a TEMPORARY NOT_INSTALLED row
			// without a day count carries no key type.
			if (remainingDays != null) {
				license.setKeyType(typeEnum.getStringValue());
				license.setRemainingDays(remainingDays);
			}
		}

		if (LicenseStatus.NOT_INSTALLED != statusEnum) {
			if (typeEnum == null) {
				logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR("cliKeyType = " + cliKeyType));
				throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
			}
			license.setKeyType(typeEnum.getStringValue());

			// Capacity Limit Status / Permitted Capacity In TB
			String cliLimitStatus = cli.getCapacityLimitStatus();
			LicenseCapacityLimitStatus limitStatusEnum = LicenseCapacityLimitStatus.getByRmResponse(cliLimitStatus);
			if (limitStatusEnum == null) {
				logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR("cliLimitStatus = " + cliLimitStatus));
				throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
			}
			// TEMP_EMER_UNLIMITED passes the null check above but leaves capacityLimitStatus
			// unset.
			if (LicenseCapacityLimitStatus.TEMP_EMER_UNLIMITED != limitStatusEnum) {
				// Temporary, Emergency の場合は、CapacityLimitStatusを出さない
				license.setCapacityLimitStatus(limitStatusEnum.getStringValue());
			}

			// Permitted Capacity In TB
			// 容量制限なしの場合も、-1ではなくnullを返す
			if (LicenseCapacityLimitStatus.LIMITED == limitStatusEnum) {
				// Only LIMITED rows get a permitted capacity; any other limit status, including
				// unlimited ones, leaves it null.
				Long permittedCapacityInTB = CliUtil.toLongFromCliResponse(cli.getPermittedCapacityInTB(), METHOD_NAME);
				if (permittedCapacityInTB != null) { license.setPermittedCapacityInTB(permittedCapacityInTB); }
			}

			// Used Capacity in GB
			Long usedCapacityInGB = CliUtil.toLongFromCliResponse(cli.getUsedCapacityInGB(), METHOD_NAME);
			// Each numeric field here is set only when CliUtil yields a non-null value; otherwise
			// the field stays unset and conversion continues.
			if (usedCapacityInGB !=null) { license.setUsedCapacityInGB(usedCapacityInGB); }

			// Remaining Meter License in GB
			Long remainingMeterLicenseInGB = CliUtil.toLongFromCliResponse(cli.getRemainingMeterLicenseInGB(), METHOD_NAME);
			if (remainingMeterLicenseInGB !=null) { license.setRemainingMeterLicenseInGB(remainingMeterLicenseInGB); }

			// Remaining Days
			Integer remainingDays = CliUtil.toIntegerFromCliResponse(cli.getRemainingDays(), METHOD_NAME);
			if (remainingDays !=null) {
				license.setRemainingDays(remainingDays);
			}
		}

		return license;
	}

	/**
	 * ライセンス(RMI用)を作成します。
	 * 
	 * @param rmiKeyLicenseStatus
	 * @throws RipException
	 */
	private static License createLicense(RmiInterfaceKeyLicenseStatus rmiKeyLicenseStatus) throws RipException {
		// Converts one RMI key license status entry. It reads numeric codes directly and derives
		// the capacity limit status from the permitted volume instead of mapping a limit status
		// enum.
		final String METHOD_NAME = "createLicense";
        logger.put(METHOD_NAME, RipMessage.get().TRACE_DEBUG(rmiKeyLicenseStatus.toString()));

		// Entries with a non-zero screen status produce no license; the caller skips the null.
		if(rmiKeyLicenseStatus.getScreenStatus() != 0) {
			return null;
		}

		License license = new License();

		// PP_ID
		String rmiPpId = rmiKeyLicenseStatus.getPPId();
		try {
			// The PP ID is parsed as hexadecimal, e.g. "1A" becomes license ID 26; an unparsable
			// value is turned into a RestException.
			license.setLicenseId(Integer.valueOf(rmiPpId, 16));
		} catch (NumberFormatException e) {
			logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR("rmiPpId = " + rmiPpId));
			throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), e);
		}

		// PP_NAME
		license.setProgramProductName(rmiKeyLicenseStatus.getPPName());

        // Status
		int rmiStatus = rmiKeyLicenseStatus.getDetailStatus();
        // 詳細ステータス9は1として扱う
        if(rmiStatus == 9)
        {
            // Detail status 9 is looked up as status 1, so both map to the same LicenseStatus.
            rmiStatus = 1;
        }
		LicenseStatus statusEnum = LicenseStatus.getByRmiResponse(rmiStatus);
		if (statusEnum != null) {
			license.setStatus(statusEnum.getStringValue());
		} else {
			logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR("rmiStatus = " + rmiStatus));
			throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
		}

		// Type
		LicenseKeyType typeEnum = null;
		int rmiKeyType = rmiKeyLicenseStatus.getKeyKind();
		typeEnum = LicenseKeyType.getByRmiResponse(rmiKeyType);

		// RemainingDays
		if (LicenseKeyType.TEMPORARY == typeEnum && LicenseStatus.NOT_INSTALLED == statusEnum) {
			// 正の値なら有効期限があるとみなして値を返す
			int remainingDays = rmiKeyLicenseStatus.getRemainingTerm();
			// A zero or negative term sets neither key type nor remaining days.
			if (remainingDays > 0) {
				license.setKeyType(typeEnum.getStringValue());
				license.setRemainingDays(remainingDays);
			}
		}

		if (LicenseStatus.NOT_INSTALLED != statusEnum) {
			if (typeEnum == null) {
				logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR("rmiKeyType = " + rmiKeyType));
				throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
			}
			license.setKeyType(typeEnum.getStringValue());

			// Capacity Limit Status / Permitted Capacity In TB
			int permitVolumeInTB = rmiKeyLicenseStatus.getPermitVolume();
			// -1 is read as no capacity limit: "Unlimited" for ordinary keys, nothing for
			// TEMPORARY and EMERGENCY keys; any other value, including 0, is "Limited" with that
			// many TB.
			if (permitVolumeInTB == -1) {
				// Temporary, Emergency の場合は、CapacityLimitStatusを出さない
				if ((LicenseKeyType.TEMPORARY != typeEnum) && (LicenseKeyType.EMERGENCY != typeEnum)) {
					license.setCapacityLimitStatus("Unlimited");
				}
			} else {
				license.setCapacityLimitStatus("Limited");
				license.setPermittedCapacityInTB((long)permitVolumeInTB);
			}

			// Used Capacity in GB
			int accountType = rmiKeyLicenseStatus.getAccountType();
			// Used capacity is reported only for account type 4; other account types leave it
			// unset.
			if (accountType == 4) {
				license.setUsedCapacityInGB(rmiKeyLicenseStatus.getUserSize());
			} 

			// Remaining Meter License in GB
			if(LicenseKeyType.METER == typeEnum) {
				license.setRemainingMeterLicenseInGB(rmiKeyLicenseStatus.getMeterCapacity());
			}

			// hasRemainingDays decides whether a day count is reported at all; the branches below
			// only choose which RMI value supplies it.
			if (hasRemainingDays(typeEnum, statusEnum)) {
				// 期限ありの場合は残り日数を追加
				if (LicenseKeyType.TEMPORARY == typeEnum && LicenseStatus.EXPIRED == statusEnum) {
					// 期限切れの一時ライセンスの場合、OverTermを返す
					license.setRemainingDays(rmiKeyLicenseStatus.getOverTerm());
				} else {
					int remainingTerm = rmiKeyLicenseStatus.getRemainingTerm();
					if ((LicenseKeyType.METER == typeEnum) && (LicenseStatus.INSTALLED == statusEnum)) {
						// 使用容量が許可容量を超えている場合のみ残り日数を返す
						if (permitVolumeInTB != -1) {
							// The 1024l literal makes this a long multiplication, so a large TB
							// value cannot overflow int; e.g. 10 TB gives 10240 GB, and a user
							// size of 10241 GB reports the remaining days while 10240 does not.
							long permitVolumeInGB = (permitVolumeInTB * 1024l);
							if (rmiKeyLicenseStatus.getUserSize() > permitVolumeInGB) {
								license.setRemainingDays(remainingTerm);
							}
						}
					} else {
						// Every other case that passed hasRemainingDays reports the remaining term
						// as it is, zero or negative included.
						license.setRemainingDays(remainingTerm);
					}
				}
			}
		}

		return license;
	}

	/**
	 * 指定されたフィルタ条件にマッチするかどうかを判定する
	 * 
	 * @param {@link License} license Rest形式ライセンス情報
	 * @param {@link LicenseQueryModel} queryModel フィルタ条件
	 * @return {@link boolean} 判定結果
	 */
	private boolean isTargetLicense(License license, LicenseQueryModel queryModel) {
		// Only one filter applies. A program product name, when given, decides alone and the
		// status filter is ignored; otherwise the status filter decides; with neither, or a null
		// query model, every license matches. Both comparisons ignore case, e.g. name "x" with
		// status "Installed" keeps a license named "X" whatever its status.
		boolean result = false;

		String targetPpName = null;
		String targetStatus = null;

		if (queryModel != null) {
			targetPpName = queryModel.getProgramProductName();
			targetStatus = queryModel.getStatus();
		}

		if (targetPpName != null) {
			if(targetPpName.equalsIgnoreCase(license.getProgramProductName())) {
				result = true;
			}
		} else if (targetStatus != null) {
			if(targetStatus.equalsIgnoreCase(license.getStatus())) {
				result = true;
			}
		} else {
			// フィルタ条件がない場合は無条件で対象ライセンスとみなす
			result = true;
		}

		return result;
	}

	/**
	 * 対象IDから該当のライセンス情報を取得する。
	 * 
	 * @param {@link List} licenses ライセンス一覧
	 * @param {@link Integer} licenseId 指定されたID
	 * @return {@link License} 対象ライセンス情報
	 */
	private License selectTargetLicense(List<License> licenses, int licenseId) {
		// Returns the first license with the ID, or null when none matches, an empty list
		// included.
		for(License license : licenses) {
			if(license.getLicenseId() == licenseId) {
				return license;
			}
		}
		// 一致するIDが存在しない場合はnullを返却する
		return null;
	}

	/**
	 * RemainingDays属性の出力有無を判定します。
	 * 
	 * @param typeEnum
	 * @param statusEnum
	 * @return {@link boolean}
	 */
	private static boolean hasRemainingDays(LicenseKeyType typeEnum, LicenseStatus statusEnum) {
		// True for TEMPORARY, EMERGENCY and METER keys in any status, for any key in GRACE_PERIOD,
		// and for TERM keys only while INSTALLED; e.g. an EXPIRED TERM key gets no day count.
		if (typeEnum == LicenseKeyType.TEMPORARY || typeEnum == LicenseKeyType.EMERGENCY || typeEnum == LicenseKeyType.METER) {
			return true;
		} else if (statusEnum == LicenseStatus.GRACE_PERIOD) {
			return true;
		} else if (typeEnum == LicenseKeyType.TERM && statusEnum == LicenseStatus.INSTALLED) {
			return true;
		} else {
			return false;
		}
	}
}
