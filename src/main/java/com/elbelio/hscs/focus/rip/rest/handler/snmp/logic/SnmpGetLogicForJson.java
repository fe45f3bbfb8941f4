/*
 * Reads a storage device's SNMP configuration through a JSON client and turns it into the REST
 * payload model. getSnmpSetting uses one client for two calls in a fixed order: a firmware query
 * whose result is checked against the interface version of the SNMP request, then the SNMP
 * settings query, whose body goes to convertToSnmpSetting. The converter hands each section to a
 * private generate method: agent flag, trap destinations, request authentication and system group.
 * Absent or empty sections become null rather than empty lists, while address lists become empty
 * lists instead. Whenever authentication or encryption objects are built, their password and key
 * are set to empty strings rather than read from the JSON.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snmp.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonFirmware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSnmpAuthentication;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSnmpEncryption;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSnmpIpAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSnmpRequestAuthSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSnmpSendingTrapSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSnmpSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSnmpv1v2cSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSnmpv3RequestAuthSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSnmpv3TrapSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSystemGroupInformation;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.enums.AuthenticationProtocol;
import com.elbelio.hscs.focus.rip.rest.enums.EncryptionProtocol;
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
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.StorageDeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The rest handler class for snmp get operations
 *
 */
public class SnmpGetLogicForJson {

    /**
     * @param authentication  authentication
     * @return SnmpSetting  The payload model for snmp setting.
     * @throws RipException Rip exception
     */
    public SnmpSetting getSnmpSetting(final Authentication authentication) throws RipException {
        // Try-with-resources closes the client on both the normal and the exception path, and both
        // execute calls share this one client.
        try (JsonClient jsonClient = new JsonClient(authentication)) {
            JsonBody<?> jsonBody = jsonClient.execute(JsonInterface.FirmwareGet);
            JsonFirmware jsonFirmware = jsonBody.getBody(JsonFirmware.class);
            // The firmware reported by the device and the version declared by SnmpGetSetting are
            // compared here, before the settings request is sent.
            StorageDeviceUtil.checkGumMicroVersion(jsonFirmware, JsonInterface.SnmpGetSetting.getInterfaceVersion());

            JsonBody<?> jsonBodySnmpSetting = jsonClient.execute(JsonInterface.SnmpGetSetting);
            JsonSnmpSetting jsonSnmpSetting = jsonBodySnmpSetting.getBody(JsonSnmpSetting.class);
            return convertToSnmpSetting(jsonSnmpSetting);
        } catch (JsonInvocationException exp) {
            // Only JsonInvocationException is translated here; a RipException raised elsewhere in
            // the block propagates unchanged. The vendor type passed along comes from the storage
            // attached to the authentication.
            throw RestExceptionUtil.changeJsonErrorToRestExceptionNonSupportRetryError(exp,
                false, authentication.getStorage().getVendorType());
        }
    }

    /**
     * Each top-level section is mapped independently, so a null section yields a null field
     * without affecting the others. The argument itself must be non-null because its getters are
     * called directly.
     */
    private SnmpSetting convertToSnmpSetting(JsonSnmpSetting jsonSnmpSetting) {
        SnmpSetting snmpSetting = new SnmpSetting();
        snmpSetting.setIsSNMPAgentEnabled(generateIsSNMPAgentEnabled(jsonSnmpSetting.getEnable()));
        // The raw version value is mapped to the REST enum by SnmpVersion, not interpreted here.
        snmpSetting.setSnmpVersion(SnmpVersion.getJsonSnmpVersion(jsonSnmpSetting.getSnmpver()));
        snmpSetting.setSendingTrapSetting(generateSendingTrapSetting(jsonSnmpSetting.getTrap()));
        snmpSetting.setRequestAuthenticationSetting(generateSnmpRequestAuthSetting(jsonSnmpSetting.getSecurity()));
        snmpSetting.setSystemGroupInformation(generateSystemGroupInformation(jsonSnmpSetting.getSystemGroup()));
        // The engine ID is passed through as is, with no conversion.
        snmpSetting.setSnmpEngineID(jsonSnmpSetting.getEngineId());
        return snmpSetting;
    }

    /**
     * Only the exact string "1" gives TRUE; null, "", "0" or "01" all give FALSE. Ignoring case
     * has no effect on a digit, so this is a plain equality test that also handles null.
     */
    private Boolean generateIsSNMPAgentEnabled(final String jsonIsSNMPAgentEnabled) {
        if ("1".equalsIgnoreCase(jsonIsSNMPAgentEnabled)) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }

    /**
     * Returns null when neither protocol has trap entries. Otherwise both lists are set, and one
     * of them may still be null if only the other protocol has entries.
     */
    private SnmpSendingTrapSetting generateSendingTrapSetting(final JsonSnmpSendingTrapSetting jsonTrap) {
        if (isSnmpSendingTrapSettingEmpty(jsonTrap)) {
            return null;
        }
        SnmpSendingTrapSetting sendingTrapSetting = new SnmpSendingTrapSetting();
        sendingTrapSetting.setSnmpv1v2cSettings(generateSnmpv1v2cSendingTrapSetting(jsonTrap.getSnmpv1v2()));
        sendingTrapSetting.setSnmpv3Settings(generateSnmpv3SendingTrapSetting(jsonTrap.getSnmpv3()));
        return sendingTrapSetting;
    }

    private boolean isSnmpSendingTrapSettingEmpty(JsonSnmpSendingTrapSetting jsonTrap) {
        if (jsonTrap == null) {
            return true;
        } else {
            // Because && binds tighter than ||, this reads as (v1/v2c list non-empty) or (v3 list
            // non-empty). For example, an empty v1/v2c list with one v3 entry returns false, so
            // the section is kept.
            if (jsonTrap.getSnmpv1v2() != null && !jsonTrap.getSnmpv1v2().isEmpty() ||
                (jsonTrap.getSnmpv3() != null && !jsonTrap.getSnmpv3().isEmpty())) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Builds one REST entry per JSON entry and keeps the input order. Returns null, not an empty
     * list, for null or empty input.
     */
    private List<Snmpv1v2cSendingTrapSetting> generateSnmpv1v2cSendingTrapSetting(
        final List<JsonSnmpv1v2cSetting> jsonSnmpv1v2cSettingList) {
        if (jsonSnmpv1v2cSettingList == null || jsonSnmpv1v2cSettingList.isEmpty()) {
            return null;
        }
        List<Snmpv1v2cSendingTrapSetting> snmpv1v2cSendingTrapSettingList = new ArrayList<>();
        for (JsonSnmpv1v2cSetting jsonSnmpv1v2cSetting : jsonSnmpv1v2cSettingList) {
            Snmpv1v2cSendingTrapSetting snmpv1v2cSendingTrapSetting = new Snmpv1v2cSendingTrapSetting();
            snmpv1v2cSendingTrapSetting.setCommunity(jsonSnmpv1v2cSetting.getCommunity());
            // The JSON address objects are reduced to their IP strings for the trap destination
            // list.
            snmpv1v2cSendingTrapSetting.setSendTrapTo(generateAddressList(jsonSnmpv1v2cSetting.getAddressList()));
            snmpv1v2cSendingTrapSettingList.add(snmpv1v2cSendingTrapSetting);
        }
        return snmpv1v2cSendingTrapSettingList;
    }

    /**
     * Unlike the other generators, this returns an empty list for null or empty input, so
     * sendTrapTo and requestsPermitted are never null. Each element must be non-null because
     * getIpAddress is called on it.
     */
    private List<String> generateAddressList(List<JsonSnmpIpAddress> jsonAddressList) {
        List<String> addressList = new ArrayList<>();
        if (jsonAddressList == null || jsonAddressList.isEmpty()) {
            return addressList;
        }

        for (JsonSnmpIpAddress address : jsonAddressList) {
            addressList.add(address.getIpAddress());
        }
        return addressList;
    }

    private List<Snmpv3SendingTrapSetting> generateSnmpv3SendingTrapSetting(
        final List<JsonSnmpv3TrapSetting> jsonSnmpv3TrapSettingList) {
        if (jsonSnmpv3TrapSettingList == null || jsonSnmpv3TrapSettingList.isEmpty()) {
            return null;
        }

        List<Snmpv3SendingTrapSetting> snmpv3SendingTrapSettingList = new ArrayList<>();
        for (JsonSnmpv3TrapSetting jsonSnmpv3TrapSetting : jsonSnmpv3TrapSettingList) {
            Snmpv3SendingTrapSetting snmpv3SendingTrapSetting = new Snmpv3SendingTrapSetting();
            snmpv3SendingTrapSetting.setUserName(jsonSnmpv3TrapSetting.getUserName());
            // A v3 trap entry carries a single IP address string, copied directly, whereas v1/v2c
            // entries carry a list of addresses.
            snmpv3SendingTrapSetting.setSendTrapTo(jsonSnmpv3TrapSetting.getIpAddress());
            snmpv3SendingTrapSetting.setAuthentication(
                generateSnmpAuthentication(jsonSnmpv3TrapSetting.getAuth(), jsonSnmpv3TrapSetting.getEncryption()));
            snmpv3SendingTrapSettingList.add(snmpv3SendingTrapSetting);
        }
        return snmpv3SendingTrapSettingList;
    }

    /**
     * Returns null unless the authentication mode is "1". Encryption is only looked at when
     * authentication is on, so with authentication off any encryption setting is dropped. The
     * authentication argument must be non-null, and the encryption argument too whenever the mode
     * is "1".
     */
    private SnmpAuthentication generateSnmpAuthentication(final JsonSnmpAuthentication jsonSnmpAuthentication,
        final JsonSnmpEncryption jsonSnmpEncryption) {
        SnmpAuthentication snmpAuthentication = null;
        if ("1".equalsIgnoreCase(jsonSnmpAuthentication.getMode())) {
            snmpAuthentication = new SnmpAuthentication();
            // The protocol code is mapped by the AuthenticationProtocol enum, not interpreted
            // here.
            snmpAuthentication.setProtocol(AuthenticationProtocol.getJsonAuthenticationProtocol(
                jsonSnmpAuthentication.getProtocol()));
            // The password is not read from the JSON; the payload always carries an empty string
            // in this field.
            snmpAuthentication.setPassword("");
            snmpAuthentication.setEncryption(generateSnmpEncryption(jsonSnmpEncryption));
        }
        return snmpAuthentication;
    }

    private SnmpEncryption generateSnmpEncryption(final JsonSnmpEncryption jsonSnmpEncryption) {
        SnmpEncryption encryptionProtocol = null;
        // Uses the same mode rule as authentication: only "1" builds an object, and any other
        // value, including null, gives null.
        if ("1".equalsIgnoreCase(jsonSnmpEncryption.getMode())) {
            encryptionProtocol = new SnmpEncryption();
            encryptionProtocol.setProtocol(
                EncryptionProtocol.getJsonEncryptionProtocol(jsonSnmpEncryption.getProtocol()));
            // As with the password, the key is never copied from the JSON and is always set to an
            // empty string.
            encryptionProtocol.setKey("");
        }
        return encryptionProtocol;
    }

    /**
     * Returns null when neither protocol has entries. Otherwise both lists are set, and either may
     * be null on its own.
     */
    private SnmpRequestAuthSetting generateSnmpRequestAuthSetting(final JsonSnmpRequestAuthSetting jsonSecurity) {
        if (isJsonSnmpRequestAuthSettingEmpty(jsonSecurity)) {
            return null;
        }

        SnmpRequestAuthSetting requestAuthSetting = new SnmpRequestAuthSetting();
        requestAuthSetting.setSnmpv1v2cSettings(generateSnmpv1v2cRequestAuthSetting(jsonSecurity.getSnmpv1v2()));
        requestAuthSetting.setSnmpv3Settings(generateSnmpv3RequestAuthSetting(jsonSecurity.getSnmpv3()));
        return requestAuthSetting;
    }

    private boolean isJsonSnmpRequestAuthSettingEmpty(final JsonSnmpRequestAuthSetting jsonSecurity) {
        if (jsonSecurity == null) {
            return true;
        } else {
            // Same precedence as the trap check: the section counts as empty only when both the
            // v1/v2c and the v3 lists are null or empty.
            if (jsonSecurity.getSnmpv1v2() != null && !jsonSecurity.getSnmpv1v2().isEmpty() ||
                (jsonSecurity.getSnmpv3() != null && !jsonSecurity.getSnmpv3().isEmpty())) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Reuses the v1/v2c JSON shape used for traps, but here the addresses fill requestsPermitted
     * instead of sendTrapTo. Returns null for null or empty input.
     */
    private List<Snmpv1v2cRequestAuthSetting> generateSnmpv1v2cRequestAuthSetting(
        final List<JsonSnmpv1v2cSetting> jsonSnmpv1v2cSettingList) {
        if (jsonSnmpv1v2cSettingList == null || jsonSnmpv1v2cSettingList.isEmpty()) {
            return null;
        }

        List<Snmpv1v2cRequestAuthSetting> snmpv1v2cRequestAuthSettingList = new ArrayList<>();
        for (JsonSnmpv1v2cSetting jsonSnmpv1v2cSetting : jsonSnmpv1v2cSettingList) {
            Snmpv1v2cRequestAuthSetting  snmpv1v2cRequestAuthSetting = new Snmpv1v2cRequestAuthSetting();
            snmpv1v2cRequestAuthSetting.setCommunity(jsonSnmpv1v2cSetting.getCommunity());
            snmpv1v2cRequestAuthSetting.setRequestsPermitted(generateAddressList(jsonSnmpv1v2cSetting.getAddressList()));
            snmpv1v2cRequestAuthSettingList.add(snmpv1v2cRequestAuthSetting);
        }
        return snmpv1v2cRequestAuthSettingList;
    }

    /**
     * A v3 request entry has only a user name and authentication, with no address. The
     * authentication may be null when its mode is not "1".
     */
    private List<Snmpv3RequestAuthSetting> generateSnmpv3RequestAuthSetting(
        final List<JsonSnmpv3RequestAuthSetting> jsonSnmpv3RequestAuthSettingList) {
        if (jsonSnmpv3RequestAuthSettingList == null || jsonSnmpv3RequestAuthSettingList.isEmpty()) {
            return null;
        }

        List<Snmpv3RequestAuthSetting> snmpv3RequestAuthSettingList = new ArrayList<>();
        for (JsonSnmpv3RequestAuthSetting jsonSnmpv3RequestAuthSetting : jsonSnmpv3RequestAuthSettingList) {
            Snmpv3RequestAuthSetting snmpv3RequestAuthSetting = new Snmpv3RequestAuthSetting();
            snmpv3RequestAuthSetting.setUserName(jsonSnmpv3RequestAuthSetting.getUserName());
            snmpv3RequestAuthSetting.setAuthentication(
                generateSnmpAuthentication(
                    jsonSnmpv3RequestAuthSetting.getAuth(), jsonSnmpv3RequestAuthSetting.getEncryption()));
            snmpv3RequestAuthSettingList.add(snmpv3RequestAuthSetting);
        }
        return snmpv3RequestAuthSettingList;
    }

    private SystemGroupInformation generateSystemGroupInformation(
        final JsonSystemGroupInformation jsonSystemGroupInformation) {
        // A missing system group gives a null field rather than an object with empty values.
        if (jsonSystemGroupInformation == null) {
            return null;
        }

        SystemGroupInformation systemGroupInformation = new SystemGroupInformation();
        // Name, contact and location are copied as is, with no defaults for null values.
        systemGroupInformation.setStorageSystemName(jsonSystemGroupInformation.getStorageSystemName());
        systemGroupInformation.setContact(jsonSystemGroupInformation.getContact());
        systemGroupInformation.setLocation(jsonSystemGroupInformation.getLocation());
        return systemGroupInformation;
    }
}
