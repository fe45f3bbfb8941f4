/*
 * Applies a requested SNMP configuration to a storage system over an RMI key-value connection.
 * setup stores the request template and object id, and executeJob reads both, so setup must be
 * called first. executeJob locks the connection, reads the current settings through
 * GetSnmpSettingLogic, converts the template into an RmiSnmpSetting, and invokes the update
 * function chosen in the constructor. In SNMPv3 entries, an empty-string password or privacy key
 * means "keep the existing one". It is filled from the matching current trap manager (matched by
 * IP address) or request user (matched by security name), or rejected when no existing secret is
 * available.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snmp.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.snmp.GetSnmpSettingLogic;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.common.enums.SnmpIpAddressType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiKeyValueFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.snmp.RmiKeyValueSnmpFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.snmp.RmiKeyValueSnmpFunctionR900;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiIpAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp.RmiSnmpSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp.RmiSnmpSettingInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp.RmiSnmpSystemGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp.RmiSnmpV1V2c;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp.RmiSnmpV1V2cRequestSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp.RmiSnmpV1V2cTrapSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp.RmiSnmpV3;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp.RmiSnmpV3Manager;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp.RmiSnmpV3RequestSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp.RmiSnmpV3SecuritySetting;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp.RmiSnmpV3TrapSetting;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.enums.SnmpVersion;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnmpAuthentication;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnmpEncryption;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnmpRequestAuthSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnmpSendingTrapSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnmpSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.Snmpv1v2cRequestAuthSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.Snmpv1v2cSendingTrapSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.Snmpv3RequestAuthSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.Snmpv3SendingTrapSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.SystemGroupInformation;
import com.elbelio.hscs.focus.rip.rest.utils.DataConvertUtil;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * rip and auth used below are inherited from SnmpModifyJob; this subclass adds the RMI conversion
 * and the reuse of existing v3 secrets.
 */
public class SnmpModifyJobForRmi extends SnmpModifyJob {

    /**
     * ロガー定義
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SnmpModifyJobForRmi.class);

    /**
     * Request body to apply; null until setup runs, and convertToRmiSnmpSetting dereferences it
     * unconditionally.
     */
    private SnmpSetting template;
    /**
     * Returned unchanged as the only element of executeJob's result list.
     */
    private String objectId;
    /**
     * Kept so that throwSecretMinLengthError can build its error from the original query when a
     * secret is empty.
     */
    private RestQuery restQuery;
    /**
     * Fixed per instance in the constructor; executeJob invokes it once with the converted
     * settings.
     */
    private final IRmiKeyValueFunction function;

    /**
     * The update function depends on the storage series of the authenticated storage: the
     * RmiKeyValueSnmpFunction variant for R800, and the RmiKeyValueSnmpFunctionR900 variant for
     * every other series.
     */
    public SnmpModifyJobForRmi(String resoruceType, RipManagerContext rip, Authentication auth,
            RestQuery query) {
        super(resoruceType, rip, auth, query);
        restQuery = query;
        this.function = (ArchitectureAnalyzer.getInstance()
                .isSpecifiedStorageSeries(auth.getStorage().getModel().getSeries(), StorageSeries.R800))
                ? RmiKeyValueSnmpFunction.SNMPupdateSnmpSetting
                : RmiKeyValueSnmpFunctionR900.SNMPupdateSnmpSetting;
    }

    /**
     * Must be called before executeJob; the SnmpAuthentication objects inside template are later
     * modified in place when existing secrets are reused.
     */
    public void setup(SnmpSetting template, String objectId) {
        this.template = template;
        this.objectId = objectId;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        Object[] logParam = { "context=" + context };
        logger.beginMethod(METHOD_NAME, logParam);
        // The inner finally unlocks before try-with-resources closes the connection, so unlock
        // always runs on a still-open connection.
        try (IRmiKeyValueConnection rmiConnection = rip.getRmiApiCtrl().openKeyValueConnection(auth)) {
            try {
                // 出力データ定義
                List<String> ret = new ArrayList<String>();

                // Automatic locking is turned off and one explicit lock is taken, so reading the
                // current settings and sending the update both happen between this lock and the
                // unlock in the finally block.
                rmiConnection.setAutoLock(false);
                rip.getRmiApiCtrl().lock(rmiConnection);

                // GET処理時のRmi変換処理再利用
                GetSnmpSettingLogic getSnmpSettingLogic = new GetSnmpSettingLogic(rip);
                // The current device settings are used only to recover existing SNMPv3 passwords
                // and privacy keys when the request sends empty strings.
                RmiSnmpSetting beforeRmiSnmpSetting = getSnmpSettingLogic.getSnmpSetting(rmiConnection);

                // RmiSnmpSetting作成
                RmiSnmpSetting rmiSnmpSetting = convertToRmiSnmpSetting(beforeRmiSnmpSetting);

                // The converted settings are sent as a single-element argument array.
                rip.getRmiApiCtrl().invoke(rmiConnection, function, new RmiSnmpSetting[] { rmiSnmpSetting });

                // Success yields a one-element list holding the id given to setup.
                ret.add(this.objectId);
                return ret;
            } catch (RmiInvocationException rmi) {
                // Only RmiInvocationException is translated here; other exceptions from the read,
                // the conversion or the validation propagate as thrown, after unlocking.
                throw ErrorCodeAnalyserUtils.translateInternalError(rmi);
            } finally {
                // Runs on success and on every failure path, so a failed conversion or invoke does
                // not leave the lock held.
                rip.getRmiApiCtrl().unlock(rmiConnection);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * テンプレートからRmiSnmpSettingを作成
     * @param beforeRmiSnmpSetting 変更前のRmiSnmpSetting
     * @return RmiSnmpSetting
     * @throws RestException
     */
    private RmiSnmpSetting convertToRmiSnmpSetting(RmiSnmpSetting beforeRmiSnmpSetting) throws RestException {
        // Built from scratch rather than copied from beforeRmiSnmpSetting, so any field not set
        // below is left at the model's default.
        RmiSnmpSetting rmiSnmpSetting = new RmiSnmpSetting();

        // RmiSnmpSettingInfo作成
        RmiSnmpSettingInfo rmiSnmpSettingInfo = new RmiSnmpSettingInfo();
        rmiSnmpSettingInfo.setSnmpAvailable(template.getIsSNMPAgentEnabled());

        // SNMPエージェント機能を使用しない場合、RmiSnmpSettingInfo以外の項目は設定不要
        if (!template.getIsSNMPAgentEnabled()) {
            rmiSnmpSetting.setSnmpSettingInfo(rmiSnmpSettingInfo);
            return rmiSnmpSetting;
        }

        // 各項目設定
        rmiSnmpSettingInfo.setSnmpVersion(template.getSnmpVersion().getRmiSnmpVersion());
        SnmpSendingTrapSetting snmpSendingTrapSetting = template.getSendingTrapSetting();
        SnmpRequestAuthSetting snmpRequestAuthSetting = template.getRequestAuthenticationSetting();

        // v1 and v2c share one conversion; every other version value falls into the v3 branch.
        if (template.getSnmpVersion() == SnmpVersion.v1 || template.getSnmpVersion() == SnmpVersion.v2c) {
            rmiSnmpSettingInfo
                    .setV1V2c(generateRmiV1V2cSetting(snmpSendingTrapSetting, snmpRequestAuthSetting));
        } else {
            // The current settings are passed along so that empty v3 secrets can be replaced by
            // the stored ones.
            rmiSnmpSettingInfo.setV3(generateRmiV3Setting(
                    snmpSendingTrapSetting,
                    snmpRequestAuthSetting,
                    beforeRmiSnmpSetting));
        }

        // generateRmiSystemGroupInformation reads the object without a null check, so the template
        // needs system group information whenever the agent is enabled.
        rmiSnmpSettingInfo.setSystemGroup(generateRmiSystemGroupInformation(
                template.getSystemGroupInformation()));

        rmiSnmpSetting.setSnmpSettingInfo(rmiSnmpSettingInfo);

        return rmiSnmpSetting;
    }

    /**
     * RMI SNMP V1/V2設定作成
     * @param snmpSendingTrapSetting トラップ送信設定
     * @param snmpRequestAuthSetting 要求応答許可設定
     * @return RMI SNMP V1/V2設定
     */
    private RmiSnmpV1V2c generateRmiV1V2cSetting(
            SnmpSendingTrapSetting snmpSendingTrapSetting,
            SnmpRequestAuthSetting snmpRequestAuthSetting) {
        // A missing trap or request section leaves these null, and the list builders turn null
        // into an empty list, so both lists set on rmiV1V2c are never null.
        List<Snmpv1v2cSendingTrapSetting> trapSettings = null;
        List<Snmpv1v2cRequestAuthSetting> authSettings = null;

        if (snmpSendingTrapSetting != null) {
            trapSettings = snmpSendingTrapSetting.getSnmpv1v2cSettings();
        }
        if (snmpRequestAuthSetting != null) {
            authSettings = snmpRequestAuthSetting.getSnmpv1v2cSettings();
        }

        RmiSnmpV1V2c rmiV1V2c = new RmiSnmpV1V2c();
        rmiV1V2c.setTrapSettings(generateRmiV1V2cTrapSettings(trapSettings));
        rmiV1V2c.setRequestSettings(generateRmiV1V2cRequestSettings(authSettings));

        return rmiV1V2c;
    }

    /**
     * RMI SNMP V1V2cトラップ設定作成
     * @param trapSettings トラップ送信設定
     * @return RMI SNMP V1V2cトラップ設定
     */
    private List<RmiSnmpV1V2cTrapSetting> generateRmiV1V2cTrapSettings(
            List<Snmpv1v2cSendingTrapSetting> trapSettings) {

        // Returned as-is, empty, when the request has no v1/v2c trap entries.
        List<RmiSnmpV1V2cTrapSetting> rmiV2V2cTrapSettings = new ArrayList<>();

        if (trapSettings == null || trapSettings.isEmpty()) {
            return rmiV2V2cTrapSettings;
        }

        for (Snmpv1v2cSendingTrapSetting trapSetting : trapSettings) {
            RmiSnmpV1V2cTrapSetting rmiV2V2cTrapSetting = new RmiSnmpV1V2cTrapSetting();
            // One RMI trap setting per request entry, in request order; the community name is
            // copied unchanged.
            rmiV2V2cTrapSetting.setCommunityName(trapSetting.getCommunity());

            // managers
            List<String> ipAddresses = trapSetting.getSendTrapTo();
            // An entry with no destinations keeps managers unset instead of getting an empty list.
            if (ipAddresses != null && !ipAddresses.isEmpty()) {
                rmiV2V2cTrapSetting.setManagers(generateRmiV1V2managers(ipAddresses));
            }
            rmiV2V2cTrapSettings.add(rmiV2V2cTrapSetting);
        }
        return rmiV2V2cTrapSettings;
    }

    /**
     * RMI SNMP V1V2c要求設定作成
     * @param requestSettings 応答認可設定
     * @return RMI SNMP V1V2c要求設定
     */
    private List<RmiSnmpV1V2cRequestSetting> generateRmiV1V2cRequestSettings(
            List<Snmpv1v2cRequestAuthSetting> requestSettings) {

        // Returned empty when no v1/v2c request-permission entries are given.
        List<RmiSnmpV1V2cRequestSetting> rmiV1V2cRequestSettings = new ArrayList<>();

        if (requestSettings == null || requestSettings.isEmpty()) {
            return rmiV1V2cRequestSettings;
        }

        for (Snmpv1v2cRequestAuthSetting requestSetting : requestSettings) {
            RmiSnmpV1V2cRequestSetting rmiV1V2cRequestSetting = new RmiSnmpV1V2cRequestSetting();
            rmiV1V2cRequestSetting.setCommunityName(requestSetting.getCommunity());

            List<String> ipAddresses = requestSetting.getRequestsPermitted();
            if (ipAddresses != null && !ipAddresses.isEmpty()) {
                rmiV1V2cRequestSetting.setManagerAvailable(true);
                rmiV1V2cRequestSetting.setManagers(generateRmiV1V2managers(ipAddresses));
            } else {
                rmiV1V2cRequestSetting.setManagerAvailable(false);
            }

            rmiV1V2cRequestSettings.add(rmiV1V2cRequestSetting);
        }
        return rmiV1V2cRequestSettings;
    }

    /**
     * Each string becomes one RmiIpAddress, in input order, with the IP type and only the matching
     * address array set. The IPv4 literal check is tried before the IPv6 one, and a string that is
     * neither reaches Assert.fail().
     */
    private List<RmiIpAddress> generateRmiV1V2managers(List<String> ipAddresses) {
        List<RmiIpAddress> managers = new ArrayList<>();

        for (String ipAddress : ipAddresses) {
            RmiIpAddress manager = new RmiIpAddress();

            // ipAddresseを判定
            if (IpAddressUtil.isIPv4LiteralAddress(ipAddress)) {
                manager.setIpType(SnmpIpAddressType.IPV4.getRmiApiExpression());
                manager.setIpv4Address(DataConvertUtil.convertStringToRmiIPv4IntArray(ipAddress));
            } else if (IpAddressUtil.isIPv6LiteralAddress(ipAddress)) {
                manager.setIpType(SnmpIpAddressType.IPV6.getRmiApiExpression());
                manager.setIpv6Address(DataConvertUtil.convertStringToRmiIPv6IntArray(ipAddress));
            } else {
                Assert.fail();
            }
            managers.add(manager);
        }

        return managers;
    }

    /**
     * RMI SNMP V3設定作成
     * @param snmpSendingTrapSetting トラップ送信設定
     * @param snmpRequestAuthSetting 応答認可設定
     * @param beforeRmiSnmpSetting 変更前のRMI SNMP設定
     * @return RMI SNMP V3設定
     * @throws RestException
     */
    private RmiSnmpV3 generateRmiV3Setting(
            SnmpSendingTrapSetting snmpSendingTrapSetting,
            SnmpRequestAuthSetting snmpRequestAuthSetting,
            RmiSnmpSetting beforeRmiSnmpSetting) throws RestException {

        // Each level is null-checked, so beforeRmiV3 stays null when any part of the current v3
        // data is missing; every v3 entry is then validated as new.
        RmiSnmpV3 beforeRmiV3 = null;
        if (beforeRmiSnmpSetting != null) {
            RmiSnmpSettingInfo beforeRmiSnmpSettingInfo = beforeRmiSnmpSetting.getSnmpSettingInfo();
            if (beforeRmiSnmpSettingInfo != null) {
                beforeRmiV3 = beforeRmiSnmpSettingInfo.getV3();
            }
        }

        List<Snmpv3SendingTrapSetting> trapSettings = null;
        List<Snmpv3RequestAuthSetting> authSettings = null;

        if (snmpSendingTrapSetting != null) {
            trapSettings = snmpSendingTrapSetting.getSnmpv3Settings();
        }
        if (snmpRequestAuthSetting != null) {
            authSettings = snmpRequestAuthSetting.getSnmpv3Settings();
        }

        RmiSnmpV3 rmiV3 = new RmiSnmpV3();
        // Trap and request conversion each reuse secrets from their own part of the current
        // settings: trap managers are matched by IP address, request users by security name.
        rmiV3.setTrapSetting(generateRmiV3TrapSetting(trapSettings, beforeRmiV3));
        rmiV3.setRequestSetting(generateRmiV3RequestSettings(authSettings, beforeRmiV3));

        return rmiV3;
    }

    private RmiSnmpV3TrapSetting generateRmiV3TrapSetting(
            List<Snmpv3SendingTrapSetting> trapSettings, RmiSnmpV3 beforeRmiV3) throws RestException {
        RmiSnmpV3TrapSetting rmiV3TrapSetting = new RmiSnmpV3TrapSetting();

        // No v3 trap entries gives a trap setting whose managers are never set.
        if (trapSettings == null || trapSettings.isEmpty()) {
            return rmiV3TrapSetting;
        }

        List<RmiSnmpV3Manager> beforeManagers = null;
        if (beforeRmiV3 != null && beforeRmiV3.getTrapSetting() != null) {
            beforeManagers = beforeRmiV3.getTrapSetting().getManagers();
        }

        List<RmiSnmpV3Manager> rmiV3Managers = new ArrayList<>();
        for (Snmpv3SendingTrapSetting trapSetting : trapSettings) {
            // This step must precede generateRmiV3SecuritySetting below, because it may replace
            // empty secrets inside trapSetting.getAuthentication(), which that call then copies.
            // With no current managers, empty secrets are rejected outright.
            if (beforeManagers == null || beforeManagers.isEmpty()) {
                checkNewRmiSecuritySettings(trapSetting.getAuthentication());
            } else {
                // トラップ送信設定の認証・プライバシー設定
                setRmiTrapAuthPasswordAndKey(trapSetting, beforeManagers);
            }

            RmiSnmpV3Manager rmiV3Manager = new RmiSnmpV3Manager();
            // ipAddresseを判定
            String reqIpAddress = trapSetting.getSendTrapTo();
            // Unlike generateRmiV1V2managers, there is no third case: any address that is not an
            // IPv4 literal is converted as IPv6.
            if (IpAddressUtil.isIPv4LiteralAddress(reqIpAddress)) {
                rmiV3Manager.setIpType(SnmpIpAddressType.IPV4.getRmiApiExpression());
                rmiV3Manager.setIpv4Address(DataConvertUtil.convertStringToRmiIPv4IntArray(reqIpAddress));
            } else {
                rmiV3Manager.setIpType(SnmpIpAddressType.IPV6.getRmiApiExpression());
                rmiV3Manager.setIpv6Address(DataConvertUtil.convertStringToRmiIPv6IntArray(reqIpAddress));
            }

            rmiV3Manager.setSecuritySetting(generateRmiV3SecuritySetting(
                    trapSetting.getUserName(), trapSetting.getAuthentication()));

            rmiV3Managers.add(rmiV3Manager);

            // トラップ
            rmiV3TrapSetting.setManagers(rmiV3Managers);
        }
        return rmiV3TrapSetting;
    }

    /**
     * The security level is derived from which parts are present: no authentication gives 1,
     * authentication without encryption gives 2, and authentication with encryption gives 3.
     * Protocols and secrets are set only for the levels that use them.
     */
    private RmiSnmpV3SecuritySetting generateRmiV3SecuritySetting(
            String userName, SnmpAuthentication snmpAuthentication) {
        RmiSnmpV3SecuritySetting rmiV3SecuritySetting = new RmiSnmpV3SecuritySetting();
        rmiV3SecuritySetting.setSecurityName(userName);

        // 認証設定がない場合は下記
        if (snmpAuthentication == null) {
            rmiV3SecuritySetting.setSecurityLevel(1);
        } else {
            rmiV3SecuritySetting.setAuthProtocol(snmpAuthentication.getProtocol().getRmiProtocol());
            rmiV3SecuritySetting.setAuthKey(snmpAuthentication.getPassword());

            // 暗号化設定
            SnmpEncryption snmpEncryption = snmpAuthentication.getEncryption();
            if (snmpEncryption == null) {
                rmiV3SecuritySetting.setSecurityLevel(2);
            } else {
                rmiV3SecuritySetting.setSecurityLevel(3);
                rmiV3SecuritySetting.setPrivProtocol(snmpEncryption.getProtocol().getRmiProtocol());
                rmiV3SecuritySetting.setPrivKey(snmpEncryption.getKey());
            }
        }
        return rmiV3SecuritySetting;
    }

    /**
     * Returns without change when the entry has no authentication. Otherwise the requested address
     * is converted with the same IPv4-else-IPv6 rule used for the new manager. It is compared with
     * each current manager's address, and the first match supplies any empty secrets.
     */
    private void setRmiTrapAuthPasswordAndKey(Snmpv3SendingTrapSetting trapSetting,
            List<RmiSnmpV3Manager> beforeManagers) throws RestException {

        if (trapSetting.getAuthentication() == null) {
            return;
        }

        // パスワードの入力チェック
        if (trapSetting.getAuthentication().getPassword() == null) {
            // A null password is not treated as "keep existing"; only the empty string is.
            Assert.fail();
        }
        if (beforeManagers != null) {
            String reqIpAddress = trapSetting.getSendTrapTo();

            // 変更前RMI IPアドレス
            int[] beforeIpAddress;
            // 変更後RMI IPアドレス
            int[] reqRmiIpAddress;
            if (IpAddressUtil.isIPv4LiteralAddress(reqIpAddress)) {
                reqRmiIpAddress = DataConvertUtil.convertStringToRmiIPv4IntArray(reqIpAddress);
            } else {
                reqRmiIpAddress = DataConvertUtil.convertStringToRmiIPv6IntArray(reqIpAddress);
            }
            for (RmiSnmpV3Manager beforeManager : beforeManagers) {

                beforeIpAddress = null;
                // The current manager's own IP type selects which stored array to compare; any
                // type other than IPv4 reads the IPv6 array.
                if (beforeManager.getIpType() == SnmpIpAddressType.IPV4.getRmiApiExpression()) {
                    beforeIpAddress = beforeManager.getIpv4Address();
                } else {
                    beforeIpAddress = beforeManager.getIpv6Address();
                }

                // 同じIPアドレス(変更前と変更後)
                if (matchesRmiIpAddress(reqRmiIpAddress, beforeIpAddress)) {
                    setBeforeRmiPasswordAndKeySettings(
                            trapSetting.getAuthentication(), beforeManager.getSecuritySetting());
                    return;
                }
            }
        }
        // 一致する既存設定がない場合は新規設定としてチェック
        checkNewRmiSecuritySettings(trapSetting.getAuthentication());
    }

    /**
     * IPアドレスの一致確認
     * @param ipAddress1 IPアドレス1
     * @param ipAddress2 IPアドレス2
     * @return 同じIPアドレスの場合はtrue 異なる場合はfalse
     */
    private boolean matchesRmiIpAddress(int[] ipAddress1, int[] ipAddress2) {
        // Equal means the same length and the same element at every index. For example, {1,2} and
        // {1,2,3} return false at the length check, before any element is compared.
        if (ipAddress1.length != ipAddress2.length) {
            return false;
        }
        for (int i = 0; i < ipAddress1.length; i++) {
            if (ipAddress1[i] != ipAddress2[i]) {
                return false;
            }
        }
        return true;
    }

    private RmiSnmpV3RequestSetting generateRmiV3RequestSettings(
            List<Snmpv3RequestAuthSetting> requestSettings, RmiSnmpV3 beforeRmiV3) throws RestException {
        RmiSnmpV3RequestSetting rmiV3RequestSetting = new RmiSnmpV3RequestSetting();

        // No v3 request entries gives a request setting whose security settings are never set.
        if (requestSettings == null || requestSettings.isEmpty()) {
            return rmiV3RequestSetting;
        }

        List<RmiSnmpV3SecuritySetting> beforeSecuritySettings = null;
        if (beforeRmiV3 != null && beforeRmiV3.getRequestSetting() != null) {
            beforeSecuritySettings = beforeRmiV3.getRequestSetting().getSecuritySettings();
        }

        List<RmiSnmpV3SecuritySetting> rmiV3SecuritySettings = new ArrayList<>();

        for (Snmpv3RequestAuthSetting requestSetting : requestSettings) {

            // 要求応答許可設定の認証・プライバシー設定
            if (beforeSecuritySettings == null || beforeSecuritySettings.isEmpty()) {
                checkNewRmiSecuritySettings(requestSetting.getAuthentication());
            } else {
                setRmiRequestAuthPasswordAndKey(requestSetting, beforeSecuritySettings);
            }
            rmiV3SecuritySettings.add(generateRmiV3SecuritySetting(requestSetting.getUserName(),
                    requestSetting.getAuthentication()));
        }
        rmiV3RequestSetting.setSecuritySettings(rmiV3SecuritySettings);
        return rmiV3RequestSetting;
    }

    /**
     * Same pattern as the trap side, but the current entry is found by an exact, case-sensitive
     * match between the request user name and the stored security name. The first match wins.
     */
    private void setRmiRequestAuthPasswordAndKey(Snmpv3RequestAuthSetting requestSetting,
            List<RmiSnmpV3SecuritySetting> beforeSecuritySettings) throws RestException {
        if (requestSetting.getAuthentication() == null) {
            return;
        }
        // パスワードの入力チェック
        if (requestSetting.getAuthentication().getPassword() == null) {
            Assert.fail();
        }
        String reqUserName = requestSetting.getUserName();
        // 設定が存在する場合
        if (beforeSecuritySettings != null) {
            for (RmiSnmpV3SecuritySetting beforeSecuritySetting : beforeSecuritySettings) {

                // 同じユーザ(変更前と変更後)
                if (reqUserName.equals(beforeSecuritySetting.getSecurityName())) {
                    setBeforeRmiPasswordAndKeySettings(requestSetting.getAuthentication(), beforeSecuritySetting);
                    return;
                }
            }
        }
        checkNewRmiSecuritySettings(requestSetting.getAuthentication());
    }

    private void setBeforeRmiPasswordAndKeySettings(SnmpAuthentication requestAuthentication,
            RmiSnmpV3SecuritySetting targetBeforeSecuritySetting) throws RestException {

        // パスワードが空文字 かつ 上記の既存値がある場合下記
        if ("".equals(requestAuthentication.getPassword())) {
            setBeforeRmiPasswordSetting(requestAuthentication, targetBeforeSecuritySetting);
        }

        // The key is checked only when encryption is requested; a null key reaches Assert.fail(),
        // while an empty key means reuse.
        if (requestAuthentication.getEncryption() != null) {
            // キーの入力チェック
            if (requestAuthentication.getEncryption().getKey() == null) {
                Assert.fail();
            }
            // キーが空文字 かつ 上記の既存値がある場合下記
            if ("".equals(requestAuthentication.getEncryption().getKey())) {
                setBeforeRmiEncryptionKeySetting(requestAuthentication, targetBeforeSecuritySetting);
            }
        }
    }

    private void setBeforeRmiPasswordSetting(SnmpAuthentication requestAuthentication,
            RmiSnmpV3SecuritySetting targetBeforeSecuritySetting) throws RestException {
        // 既存の認証・プライバシーがnoneの場合下記
        if (targetBeforeSecuritySetting.getSecurityLevel() == 1) {
            // 変更前がnoneは、パスワードが空文字の場合はエラー
            throwSecretMinLengthError("password", restQuery);
        } else {
            // 認証(パスワード)を設定
            requestAuthentication.setPassword(targetBeforeSecuritySetting.getAuthKey());
        }
    }

    private void setBeforeRmiEncryptionKeySetting(SnmpAuthentication requestAuthentication,
            RmiSnmpV3SecuritySetting targetBeforeSecuritySetting) throws RestException {
        // Only a level 3 current entry holds a privacy key, so an empty key against level 1 or 2
        // is reported as too short.
        if (targetBeforeSecuritySetting.getSecurityLevel() == 1
                || targetBeforeSecuritySetting.getSecurityLevel() == 2) {
            // 変更前がnoneまたはAuthのときは、キーが空文字の場合はエラー
            throwSecretMinLengthError("key", restQuery);
        } else {
            // Written into the request's own encryption object, which generateRmiV3SecuritySetting
            // later copies into privKey.
            requestAuthentication.getEncryption().setKey(targetBeforeSecuritySetting.getPrivKey());
        }
    }

    /**
     * Used when no current entry matches. An empty password or empty key is reported through
     * throwSecretMinLengthError. A null authentication passes, because it produces security level
     * 1 with no secrets.
     */
    private void checkNewRmiSecuritySettings(SnmpAuthentication requestAuthentication) throws RestException {
        if (requestAuthentication == null) {
            return;
        }
        // パスワードが空文字 かつ 既存設定値がない場合下記
        if ("".equals(requestAuthentication.getPassword())) {
            throwSecretMinLengthError("password", restQuery);
        }

        if (requestAuthentication.getEncryption() != null) {
            // キーが空文字 かつ 既存設定値がない場合下記
            if ("".equals(requestAuthentication.getEncryption().getKey())) {
                throwSecretMinLengthError("key", restQuery);
            }
        }
    }

    /**
     * Copies three fields one to one; the RMI system name is taken from the storage system name.
     */
    private RmiSnmpSystemGroup generateRmiSystemGroupInformation(SystemGroupInformation systemGroupInformation) {
        RmiSnmpSystemGroup rmiSystemGroup = new RmiSnmpSystemGroup();
        rmiSystemGroup.setSystemName(systemGroupInformation.getStorageSystemName());
        rmiSystemGroup.setSystemContact(systemGroupInformation.getContact());
        rmiSystemGroup.setSystemLocation(systemGroupInformation.getLocation());

        return rmiSystemGroup;
    }
}
