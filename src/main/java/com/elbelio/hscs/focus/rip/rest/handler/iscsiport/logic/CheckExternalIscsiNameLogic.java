/*
 * Implements the access_check operation. executeRaidCfg takes the port from the URL object ID and
 * the IQN and IP address from the request body, runs raidcfg connect "etar" with check options,
 * and returns the parsed CliExternalIscsiName rows. convert turns one row into an
 * ExternalIscsiTarget with a login result; the caller invokes it separately.
 * translateRaidManagerException tests errors in a fixed order. An old RAID Manager version gives
 * 412, an unregistered target gives 400, and concurrent execution gives a retryable busy error.
 * Anything else goes to the shared IscsiPortUtils translation.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RmErrorCodeEnum;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalIscsiName;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.ICliModel;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.utils.PortConvertUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliSpaceIncludedGridResultParser;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalIscsiTarget;

import java.util.List;

/**
 * access_check API のロジッククラスです。
 *
 */
public final class CheckExternalIscsiNameLogic implements IGetExternalIscsiNameLogic {

    /**
     * Field mapping for CliExternalIscsiName, built once per logic instance and reused for every
     * parse this instance performs.
     */
    private final CliFieldMapping.CliJavaMapping<CliExternalIscsiName> defs = CliFieldMapping.createCliJavaMapping(CliExternalIscsiName.class);

    @Override
    public List<CliExternalIscsiName> executeRaidCfg(IChannel channel, RestQuery query) throws RaidManagerException {
        // The request body supplies the IQN and IP address; the port identifier comes from the URL
        // object ID, not from the body.
        ExternalIscsiNameTemplate requestBody = IscsiPortUtils.getRequestBody(query);
		return executeRaidCfg(defs, channel,
						query.getObjectId(),
						requestBody.getIscsiName(),
						requestBody.getIscsiIpAddress());
    }

    private static <T extends ICliModel> List<T> executeRaidCfg(
            CliFieldMapping.CliJavaMapping<T> mapping,
            IChannel channel,
            String portId,
            String iscsiName,
            String ipAddress) throws RaidManagerException {
        // Uses the parser variant for grid output containing spaces, given "CHAP_user" as an extra
        // argument. The discovery logic uses the plain grid parser instead.
        CliSpaceIncludedGridResultParser<T> stdout = new CliSpaceIncludedGridResultParser<>(mapping,
                "CHAP_user");

        // Runs raidcfg connect "etar" with the check options. The int array names 0 as the
        // expected return code for execute.
        channel.createRaidCfg()
                .connect("etar", createOptions(portId, iscsiName, ipAddress))
                .execute(stdout, new int[] { 0 });
        return stdout.getResources();
    }

    /**
     * Options are flag/value pairs. -pcheckexternaliscsi carries the integer 0, and the other
     * three carry the port, IQN and IP address exactly as given, including null.
     */
    private static Object[] createOptions(String portId, String iscsiName, String ipAddress) {
        return new Object[] {
                "-pcheckexternaliscsi", 0,
                "-pport", portId,
                "-piqn", iscsiName,
                "-pipaddr", ipAddress
        };
    }

    @Override
    public ExternalIscsiTarget convert(CliExternalIscsiName resource) {
        ExternalIscsiTarget target = new ExternalIscsiTarget();
        target.setIscsiIpAddress(resource.getIpAddress());
        target.setIscsiName(resource.getIscsiName());
		// Login counts as succeeded only when the column is exactly "OK". equals is case-sensitive
		// and null-safe, so "ok" or a null value gives false.
		target.setIsLoginSucceeded("OK".equals(resource.getLogin()));
        return target;
    }

    @Override
	public RipException translateRaidManagerException(
			RaidManagerException e, RestQuery query) {

		// The order of the tests matters. The version test also requires EX_INVARG with no
		// SSB1/SSB2, so an invalid-argument reply for a convertible port name is reported as an
		// outdated RAID Manager (412). It never reaches the generic translation.
		if (isRmVersionOld(e.getSsbCode(), query)) {
			VendorType vendorType = query.getAuthentication().getStorage()
					.getVendorType();
			// The replacement word for ReplacementKey.CCI is looked up by the storage's vendor
			// type, so the 412 message names the tool as that vendor labels it.
			String cciName = ReplacementWordsUtil.getReplacementWord(
					ReplacementKey.CCI, vendorType);
			LogMsg msg = RipMessage.get().REST_RM_VERSION_OLD(cciName);
			return new RestException(412,
					msg, e);
        }

		if (isExEnoobj(e.getSsbCode())) {
			LogMsg msg = RipMessage.get().REST_ISCSI_TARGET_NOT_REGISTERED();
			return new RestException(400, msg, e);
		}
		if (isMultipleExecutionError(e.getSsbCode())) {
			LogMsg msg = RipMessage.get()
					.COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
			// The busy error is returned as a RestRetryException with the flag true, for either
			// SSB pair listed in isMultipleExecutionError.
			return new RestRetryException(msg, e, true);
		}

		// All remaining errors take the shared translation with the parsed request body. Discovery
		// and the asynchronous job use the same path.
		ExternalIscsiNameTemplate reqBody = IscsiPortUtils.getRequestBody(query);

		return IscsiPortUtils.translateRaidManagerException(e, reqBody);
	}

    /**
	 * RAID Managerのバージョンが未対応の旧バージョンであるかを判別します。
	 * queryのStorageのモデルとURLで指定されたポート名からポートIDに変換することによって本メソッドの判定をしています。
	 *
	 * EX_INVARG かつ ssb1, ssb2 が未定義、かつ ポートIDに変換できれば、RAID Managerのバージョンが旧バージョンであるとみなします。
	 * 
	 * @param ssbCode RAID Manager の SSB Code。 null は未定義。
	 * @param query RESTクエリ
	 * @return 判別結果
	 */
	private static boolean isRmVersionOld(SsbCode ssbCode, RestQuery query) {
		// Example: a code of "ex_invarg" still matches, because the comparison ignores case. A
		// port name that converts to a negative ID fails the test, so the error falls through to
		// the later checks.
		return ssbCode != null
				&& ssbCode.getSsb1() == null
				&& ssbCode.getSsb2() == null
				&& RmErrorCodeEnum.EX_INVARG.getDisplayName()
						.equalsIgnoreCase(ssbCode.getCode())
				&& PortConvertUtil.convertPortNameToPortId(
						query.getStorage().getModel(), query.getObjectId()) >= 0;
	}

	/**
	 * Unlike the version test, this uses isSameCodeAs and needs no port conversion. Both SSB parts
	 * must still be null.
	 */
	private static boolean isExEnoobj(SsbCode ssbCode) {
		return ssbCode != null 
				&& ssbCode.getSsb1() == null
				&& ssbCode.getSsb2() == null
				&& ssbCode.isSameCodeAs("EX_ENOOBJ");
    }

	// 同時実行による競合を示す SSB であれば、リトライ可能なエラーとして扱う
	private static boolean isMultipleExecutionError(SsbCode ssbCode) {
		// Only the SSB pairs are compared, 2E11/9B01 or 2E14/9B01; the error code itself is not
		// checked.
		return ssbCode != null
				&& (ssbCode.isSameSsbAs("2E11", "9B01")
						|| ssbCode.isSameSsbAs("2E14", "9B01"));
    }
}
