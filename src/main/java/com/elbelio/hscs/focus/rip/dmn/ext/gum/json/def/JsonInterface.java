/*
 * Lists each JSON action as an enum constant holding a service name, action name, category,
 * timeout, interface version, response model class and domain. The values are read only through
 * the IJsonInterface getters. The domain is used only by getContextPath. Both JsonInterfaceDomain
 * values hold the same path, so every constant gives the same context path. No code in this file
 * changes a field after construction.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlert;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertEmailSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertTotalCount;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAuditLogSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonDateTime;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonDateTimeSettingResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonDeleteAndCreateKeyResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonDkcLock;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonEditUserGroupResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonEncriptionKeyBackupRestoreResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonEncryptionEnvironmentGetResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonEncryptionEnvironmentModifyResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonEncryptionKeyCount;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonExtAuthInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonFirmware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonGumOptionSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonHardwareInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonKeyList;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonLicenses;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonLoginUserInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonMaintenanceStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonNetworkSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonPowerStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSnmpSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSsdDriveInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSystemInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonTimeZones;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUserGroupDeleteResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUserInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUserSessionTimeInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCResponseBody;

/**
 * name() required by IJsonInterface comes from Enum.name(), so it returns the constant's
 * identifier, such as "DkcLock".
 */
public enum JsonInterface implements IJsonInterface {

    /**
     * The lock and release pair both use SetWithoutLock. DkcRelease passes null as its response
     * type, so getResponseType returns null for it and callers cannot assume a class is present.
     */
    DkcLock("DKC", "lock", JsonInterfaceCategory.SetWithoutLock, 5, "83-01-01/00", JsonDkcLock.class),
    DkcRelease("DKC", "release", JsonInterfaceCategory.SetWithoutLock, 5, "83-01-01/00", null),

    SystemGetSystemInfo("System", "getSystemInfo", JsonInterfaceCategory.Get, 5, "83-01-03/00", JsonSystemInfo.class),

    FirmwareGet("System", "getFirmwareVersion", JsonInterfaceCategory.Get, 1, "83-01-01/00", JsonFirmware.class),

    GetPowerStatus("System", "getPowerStatus", JsonInterfaceCategory.Get, 5, "88-00-02/00", JsonPowerStatus.class),

    /**
     * Login and logout both have null response types. Login carries a different version string
     * from logout.
     */
    AuthLogin("Auth", "login", JsonInterfaceCategory.SetWithoutLock, 2, "83-01-20/00", null),

    AuthLogout("Auth", "logout", JsonInterfaceCategory.SetWithoutLock, 2, "83-01-01/00", null),

    NetworkGetSetting("Network", "getSetting", JsonInterfaceCategory.Get, 2, "83-02-01/00", JsonNetworkSetting.class),

    /**
     * DateTimeGetSetting and DateTimeGetSystemSetting read into the same JsonDateTime model but
     * differ in action name and interface version.
     */
    DateTimeGetSetting("DateTime", "getSetting", JsonInterfaceCategory.Get, 1, "83-02-01/00", JsonDateTime.class),

    DateTimeGetSystemSetting("DateTime", "getSystemSetting", JsonInterfaceCategory.Get, 1, "83-03-20/01", JsonDateTime.class),

    DateTimeGetTimezones("DateTime", "getTimezones", JsonInterfaceCategory.Get, 1, "83-02-01/00", JsonTimeZones.class),

    /**
     * A Set entry can carry a response class, as this one does, while others such as AuditLogSet
     * pass null.
     */
    DateTimeSetSetting("DateTime", "setSetting", JsonInterfaceCategory.Set, 25, "83-03-20/01", JsonDateTimeSettingResponse.class),

    AuditLogGetSetting("AuditLog", "getSetting", JsonInterfaceCategory.Get, 1, "83-01-01/00", JsonAuditLogSetting.class),

    LicenseGetInfo("License", "getInfo", JsonInterfaceCategory.Get, 1, "83-01-01/00", JsonLicenses.class),

    AuditLogSet("AuditLog", "set", JsonInterfaceCategory.Set, 12, "83-01-01/00", null),

    AuditLogSendTestLog("AuditLog", "sendTestLog", JsonInterfaceCategory.Set, 1, "83-01-01/00", null),

    /**
     * The SNMP and alert-email entries share the AlertNotification service and differ only by
     * action name.
     */
    SnmpGetSetting("AlertNotification", "getSettingSnmp", JsonInterfaceCategory.Get, 1, "83-02-01/00", JsonSnmpSetting.class),

    SnmpSet("AlertNotification", "setSnmp", JsonInterfaceCategory.Set, 20, "83-02-01/00", null),

    SnmpSendTestTrap("AlertNotification", "sendTestTrap", JsonInterfaceCategory.Set, 1, "83-01-01/00", null),

    AlertEmailGetSetting("AlertNotification", "getSettingEmail", JsonInterfaceCategory.Get, 1, "83-02-01/00", JsonAlertEmailSetting.class),

    AlertEmailSet("AlertNotification", "setEmail", JsonInterfaceCategory.Set, 12, "83-02-01/00", null),

    AlertEmailSendTest("AlertNotification", "sendTestMail", JsonInterfaceCategory.Set, 1, "83-01-01/00", null),

    SsdDriveInfo("System", "getSsdDriveInfo", JsonInterfaceCategory.Get, 5, "88-01-00/00", JsonSsdDriveInfo.class),

    KeyList("Encryption", "getKeyList", JsonInterfaceCategory.Get, 17, "88-03-03/00", JsonKeyList.class),

    EncryptionKeyBackup("Encryption", "backup", JsonInterfaceCategory.Set, 25, "88-03-03/00", JsonEncriptionKeyBackupRestoreResponse.class),

    /**
     * Restore shares its response class with backup, and its timeout of 71, matched only by
     * SetEncryptionEnvironment, is the largest in this enum.
     */
    EncryptionKeyRestore("Encryption", "restore", JsonInterfaceCategory.Set, 71, "88-03-03/00", JsonEncriptionKeyBackupRestoreResponse.class),

    CreateUser("Auth", "createUser", JsonInterfaceCategory.Set, 5, "83-01-01/00", null),

    EditUser("Auth", "editUser", JsonInterfaceCategory.Set, 5, "83-01-01/00", null),

    DeleteUser("Auth", "deleteUser", JsonInterfaceCategory.Set, 5, "83-01-01/00", null),

    GetUserInfo("Auth", "getUserInfo", JsonInterfaceCategory.Get, 1, "83-01-01/00", JsonUserInfo.class),

    /**
     * getUserInfo2 reads into the same JsonUserInfo model as getUserInfo but has timeout 20
     * instead of 1 and a different version string.
     */
    GetUserInfo2("Auth", "getUserInfo2", JsonInterfaceCategory.Get, 20, "88-00-02/00", JsonUserInfo.class),

    /**
     * This entry carries the same literal version string as the six NewCommunication entries, so
     * any code comparing versions sees one value for all seven.
     */
    GetUserSessionTime("Auth", "getUserSessionTime", JsonInterfaceCategory.Get, 20, "xx-xx-xx/xx", JsonUserSessionTimeInfo.class),

    CreateUserGroup("Auth", "createUserGroup", JsonInterfaceCategory.Set, 5, "88-00-02/00", null),

    EditUserGroup("Auth", "editUserGroup", JsonInterfaceCategory.Set, 20, "88-00-02/00", JsonEditUserGroupResponse.class),

    DeleteUserGroup("Auth", "deleteUserGroup", JsonInterfaceCategory.Set, 5, "88-00-02/00", JsonUserGroupDeleteResponse.class),

    GetLoginUserInfo2("Auth", "getLoginUserInfo2", JsonInterfaceCategory.Get, 5, "88-00-02/00", JsonLoginUserInfo.class),

    GetAlertList("Alert", "getList", JsonInterfaceCategory.Get, 20, "83-01-01/00", JsonAlert.class),

    GetAlertTotalCount("Alert", "getTotalCount", JsonInterfaceCategory.Get, 6, "88-01-00/00", JsonAlertTotalCount.class),

    /**
     * JsonInterfaceV9 also has a GetHardwareInfo with this same service and action pair, but with
     * a different version and JsonMultiNodesHardwareInfo as its response class. The enum chosen
     * therefore decides which class getResponseType reports.
     */
    GetHardwareInfo("System", "getHardwareInfo", JsonInterfaceCategory.Get, 2, "88-01-00/00", JsonHardwareInfo.class),

    GetEncryptionKeyCount("Encryption", "getKeyCount", JsonInterfaceCategory.Get, 17, "88-03-03/00", JsonEncryptionKeyCount.class),

    DeleteAndCreateKey("Encryption", "deleteAndCreateKey", JsonInterfaceCategory.Set, 24, "88-03-03/00", JsonDeleteAndCreateKeyResponse.class),

    GetEncryptionEnvironment("Encryption", "getPolicy", JsonInterfaceCategory.Get, 11, "88-03-03/00", JsonEncryptionEnvironmentGetResponse.class),

    SetEncryptionEnvironment("Encryption", "setPolicy", JsonInterfaceCategory.Set, 71, "88-03-03/00", JsonEncryptionEnvironmentModifyResponse.class),

    GetMaintenanceStatus("Maintenance", "getStatus", JsonInterfaceCategory.Get, 1, "88-03-03/00", JsonMaintenanceStatus.class),

    /**
     * The six NewCommunication entries use the seven-argument constructor with the Internal
     * domain, and all share timeout 30 and NCResponseBody. Five of them share the
     * SendMultiChain/internal pair, so service plus action does not identify a constant.
     * NewCommunicationSet and NewCommunicationFuncCodeSet differ only by name().
     */
    NewCommunicationGet("SendMultiChain", "internal", JsonInterfaceCategory.Get, 30, "xx-xx-xx/xx", NCResponseBody.class, JsonInterfaceDomain.Internal),

    NewCommunicationSet("SendMultiChain", "internal", JsonInterfaceCategory.Set, 30, "xx-xx-xx/xx", NCResponseBody.class, JsonInterfaceDomain.Internal),

    NewCommunicationSetWithoutLock("SendMultiChain", "internal", JsonInterfaceCategory.SetWithoutLock, 30, "xx-xx-xx/xx", NCResponseBody.class, JsonInterfaceDomain.Internal),

    /**
     * Of the six NewCommunication entries, only this one uses the SendFuncCode service.
     */
    NewCommunicationFuncCodeGet("SendFuncCode", "internal", JsonInterfaceCategory.Get, 30, "xx-xx-xx/xx", NCResponseBody.class, JsonInterfaceDomain.Internal),

    NewCommunicationFuncCodeSet("SendMultiChain", "internal", JsonInterfaceCategory.Set, 30, "xx-xx-xx/xx", NCResponseBody.class, JsonInterfaceDomain.Internal),

    NewCommunicationFuncCodeSetWithoutLock("SendMultiChain", "internal", JsonInterfaceCategory.SetWithoutLock, 30, "xx-xx-xx/xx", NCResponseBody.class,
            JsonInterfaceDomain.Internal),
            // System
    SystemGetGumOptionSetting("System", "getGUMOptionSetting", JsonInterfaceCategory.Get, 1, "88-01-00/00", JsonGumOptionSetting.class),

    /**
     * The get and set pair for external auth info share one version string. The setter passes
     * null, so it reports no response class.
     */
    GetExtAuthInfo("Auth", "getExtAuthInfo", JsonInterfaceCategory.Get, 1, "88-02-00/00", JsonExtAuthInfo.class),

    SetExtAuthInfo("Auth", "setExtAuthInfo", JsonInterfaceCategory.Set, 5, "88-02-00/00", null)
    ;

    private String serviceName;

    private String actionName;

    private JsonInterfaceCategory category;

    /**
     * Stored as given. This enum does not fix the unit of the value.
     */
    private int timeout;

    private String interfaceVersion;

    /**
     * This is the only final field here, and it may be null for entries without a reply model.
     */
    private final Class<? extends JsonDataModel> responseType;

    /**
     * Read only by getContextPath and not exposed by a getter.
     */
    private JsonInterfaceDomain domain;

    /**
     * Used by every constant except the six NewCommunication entries. It delegates with External,
     * so leaving out the domain means External.
     */
    JsonInterface(String serviceName, String actionName, JsonInterfaceCategory category, int timeout, String interfaceVersion,
            Class<? extends JsonDataModel> responseType) {
        this(serviceName, actionName, category, timeout, interfaceVersion, responseType, JsonInterfaceDomain.External);
    }

    /**
     * Stores each argument without checks, so a null responseType is kept as is. A null domain
     * would make getContextPath throw NullPointerException.
     */
    JsonInterface(String serviceName, String actionName, JsonInterfaceCategory category, int timeout, String interfaceVersion,
            Class<? extends JsonDataModel> responseType, JsonInterfaceDomain domain) {
        this.serviceName = serviceName;
        this.actionName = actionName;
        this.category = category;
        this.timeout = timeout;
        this.interfaceVersion = interfaceVersion;
        this.responseType = responseType;
        this.domain = domain;
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public String getActionName() {
        return actionName;
    }

    @Override
    public JsonInterfaceCategory getCategory() {
        return category;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public String getInterfaceVersion() {
        return interfaceVersion;
    }

    @Override
    public String getContextPath() {
        // Resolves the path through the domain. Since External and Internal both map to
        // /cgi-bin/easygui.cgi, the result is that same string for every constant.
        return domain.getUrl();
    }

    @Override
    public String getNoAuthenticationContextPath() {
        // Returns the interface constant, which equals both domain paths. The authenticated and
        // unauthenticated paths are therefore equal strings here.
        return NO_AUTHENTICATION_CONTEXT_PATH;
    }

    @Override
    public Class<? extends JsonDataModel> getResponseType() {
        // Returns null for entries declared without a response class, such as AuthLogin or
        // DkcRelease.
        return responseType;
    }
}
