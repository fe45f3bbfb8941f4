/*
 * Reads the storage's SNMP configuration over an RMI key-value connection and converts it into the
 * REST SnmpSetting model. getSnmpSetting first fetches the RMI object, turning any RipException
 * into a REST-facing exception, and then converts it with no connection held. The conversion reads
 * the settings info once and hands its v1/v2c part, v3 part and system group to separate
 * generators. Sections that are null or empty come out as null rather than as empty objects.
 * Manager addresses of an unrecognized IP type are dropped during conversion.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snmp.logic;

import com.elbelio.hscs.focus.rip.dmn.association.rmi.RmiDataConverter;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.snmp.GetSnmpSettingLogic;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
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

import java.util.ArrayList;
import java.util.List;

public class SnmpGetLogicForRmi {

  /**
   * Public entry point: the fetch step either returns a populated RMI setting or throws an already
   * translated exception, so the conversion step never sees a failed fetch.
   */
  public SnmpSetting getSnmpSetting(RipManagerContext rip, Authentication auth)
      throws RipException {

    RmiSnmpSetting rmiSnmpSetting = getRmiSnmpSetting(rip, auth);

    return convertToRmiSnmpSetting(rmiSnmpSetting);
  }

  private RmiSnmpSetting getRmiSnmpSetting(RipManagerContext rip, Authentication auth)
      throws RipException {
    try {
      // Try-with-resources closes the connection as soon as GetSnmpSettingLogic returns, before
      // conversion starts; a RipException raised while closing is also caught by the outer block
      // and translated.
      try (IRmiKeyValueConnection rmiConnection = rip.getRmiApiCtrl().openKeyValueConnection(auth)) {
        GetSnmpSettingLogic getSnmpSettingLogic = new GetSnmpSettingLogic(rip);
        return getSnmpSettingLogic.getSnmpSetting(rmiConnection);
      }
    } catch (RipException ex) {
      throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
    }
  }

  /**
   * Converts from the RMI model into the REST model, despite the name. The v1/v2c and v3 parts are
   * each passed to both the trap generator and the request generator, because both protocol
   * families can carry trap and request settings at once.
   */
  private SnmpSetting convertToRmiSnmpSetting(RmiSnmpSetting rmiSnmpSetting) {
    SnmpSetting snmpSetting = new SnmpSetting();
    RmiSnmpSettingInfo rmiSnmpSettingInfo = rmiSnmpSetting.getSnmpSettingInfo();

    snmpSetting.setIsSNMPAgentEnabled(rmiSnmpSettingInfo.getSnmpAvailable());
    snmpSetting.setSnmpVersion(SnmpVersion.getRmiSnmpVersion(rmiSnmpSettingInfo.getSnmpVersion()));

    // v1/v2c Or v3
    RmiSnmpV1V2c rmiV1V2c = rmiSnmpSettingInfo.getV1V2c();
    // Either part may be null; every generator below checks for that before reading it.
    RmiSnmpV3 rmiV3 = rmiSnmpSettingInfo.getV3();

    // sendingTrapSetting
    snmpSetting.setSendingTrapSetting(generateRmiSendingTrapSetting(rmiV1V2c, rmiV3));

    // requestAuthenticationSetting
    snmpSetting.setRequestAuthenticationSetting(generateRmiSnmpRequestAuthSetting(rmiV1V2c, rmiV3));

    // SystemGroupInformation
    snmpSetting.setSystemGroupInformation(generateRmiSystemGroupInformation(rmiSnmpSettingInfo.getSystemGroup()));

    // The engine ID is copied unchanged.
    snmpSetting.setSnmpEngineID(rmiSnmpSettingInfo.getEngineId());

    return snmpSetting;
  }

  /**
   * Returns null only when both versions lack trap data, so the response leaves the field out.
   * Otherwise only the non-empty side is filled in: for example, with two v1/v2c trap entries and
   * a null v3, only snmpv1v2cSettings is set and snmpv3Settings stays unset.
   */
  private SnmpSendingTrapSetting generateRmiSendingTrapSetting(RmiSnmpV1V2c rmiV1V2c, RmiSnmpV3 rmiV3) {
    if (isRmiSnmpSendingTrapSettingEmpty(rmiV1V2c, rmiV3)) {
      return null;
    }

    SnmpSendingTrapSetting sendingTrapSetting = new SnmpSendingTrapSetting();

    if (!isRmiSnmpSendingV1V2cTrapSettingEmpty(rmiV1V2c)) {
      sendingTrapSetting.setSnmpv1v2cSettings(generateRmiSnmpv1v2cSendingTrapSetting(rmiV1V2c.getTrapSettings()));
    }

    if (!isRmiSnmpSendingV3TrapSettingEmpty(rmiV3)) {
      sendingTrapSetting.setSnmpv3Settings(generateRmiSnmpv3SendingTrapSetting(rmiV3.getTrapSetting()));
    }

    return sendingTrapSetting;
  }

  /**
   * Produces one output entry per RMI trap setting, in the same order. Each entry holds the
   * community name and the manager addresses as strings. An address whose type converts to null is
   * skipped, so sendTrapTo can be shorter than the RMI manager list, or empty.
   */
  private List<Snmpv1v2cSendingTrapSetting> generateRmiSnmpv1v2cSendingTrapSetting(List<RmiSnmpV1V2cTrapSetting> rmiV1V2cTrapSettings) {
    List<Snmpv1v2cSendingTrapSetting> snmpv1v2cSendingTrapSettings = new ArrayList<>();

    Snmpv1v2cSendingTrapSetting snmpv1v2cSendingTrapSetting;
    for (RmiSnmpV1V2cTrapSetting rmiV1V2cTrapSetting : rmiV1V2cTrapSettings) {
      snmpv1v2cSendingTrapSetting = new Snmpv1v2cSendingTrapSetting();
      snmpv1v2cSendingTrapSetting.setCommunity(rmiV1V2cTrapSetting.getCommunityName());
      List<RmiIpAddress> managers = rmiV1V2cTrapSetting.getManagers();

      List<String> ipAddressList = new ArrayList<>();
      String ipAddress;
      for (RmiIpAddress manager : managers) {
        ipAddress = convertRmiIpAddressToString(manager);
        if (ipAddress != null) {
          ipAddressList.add(ipAddress);
        }
      }
      snmpv1v2cSendingTrapSetting.setSendTrapTo(ipAddressList);

      snmpv1v2cSendingTrapSettings.add(snmpv1v2cSendingTrapSetting);
    }

    return snmpv1v2cSendingTrapSettings;
  }

  /**
   * Flattens the single v3 trap setting into one output entry per manager. Each entry carries that
   * manager's security name, its authentication and its one address. A manager whose address
   * converts to null is dropped entirely, user name included, so the result can have fewer entries
   * than managers.
   */
  private List<Snmpv3SendingTrapSetting> generateRmiSnmpv3SendingTrapSetting(RmiSnmpV3TrapSetting rmiV3TrapSetting) {
    List<Snmpv3SendingTrapSetting> snmpv3SendingTrapSettings = new ArrayList<>();

    List<RmiSnmpV3Manager> managers = rmiV3TrapSetting.getManagers();

    RmiSnmpV3SecuritySetting rmiV3SecuritySetting;
    String ipAddress;
    Snmpv3SendingTrapSetting snmpv3SendingTrapSetting;
    for (RmiSnmpV3Manager manager : managers) {
      rmiV3SecuritySetting = manager.getSecuritySetting();

      ipAddress = convertRmiIpAddressToString(manager);
      if (ipAddress != null) {
        snmpv3SendingTrapSetting = new Snmpv3SendingTrapSetting();
        snmpv3SendingTrapSetting.setUserName(rmiV3SecuritySetting.getSecurityName());
        snmpv3SendingTrapSetting.setAuthentication(generateRmiSnmpAuthentication(rmiV3SecuritySetting));
        snmpv3SendingTrapSetting.setSendTrapTo(ipAddress);

        snmpv3SendingTrapSettings.add(snmpv3SendingTrapSetting);
      }
    }

    return snmpv3SendingTrapSettings;
  }

  /**
   * Shared by the v3 trap and request paths. A level of 1 gives null. A level of 3 gives
   * authentication with nested encryption. Any other level, such as 2, gives authentication with
   * no encryption object. Both protocols are mapped through the REST enum helpers.
   */
  private SnmpAuthentication generateRmiSnmpAuthentication(RmiSnmpV3SecuritySetting rmiV3SecuritySetting) {
    int securityLevel = rmiV3SecuritySetting.getSecurityLevel();
    // security level 1: no authentication, 3: authentication with encryption
    if (securityLevel == 1) {
      return null;
    }

    SnmpAuthentication snmpAuthentication = new SnmpAuthentication();
    snmpAuthentication.setProtocol(AuthenticationProtocol.getRmiAuthenticationProtocol(rmiV3SecuritySetting.getAuthProtocol()));
    // The password here, and the encryption key below, are filled with empty strings rather than
    // values from the RMI setting.
    snmpAuthentication.setPassword("");

    if (securityLevel == 3) {
      SnmpEncryption snmpEncryption = new SnmpEncryption();
      snmpEncryption.setProtocol(EncryptionProtocol.getRmiEncryptionProtocol(rmiV3SecuritySetting.getPrivProtocol()));
      snmpEncryption.setKey("");

      snmpAuthentication.setEncryption(snmpEncryption);
    }

    return snmpAuthentication;
  }

  /**
   * True only when neither version has trap data. The generator then returns null instead of an
   * empty wrapper.
   */
  private boolean isRmiSnmpSendingTrapSettingEmpty(RmiSnmpV1V2c rmiV1V2c, RmiSnmpV3 rmiV3) {
    return isRmiSnmpSendingV1V2cTrapSettingEmpty(rmiV1V2c) &&
        isRmiSnmpSendingV3TrapSettingEmpty(rmiV3);
  }

  /**
   * The short-circuit order matters: each null test guards the call after it, so a null part or a
   * null list counts as empty instead of throwing.
   */
  private boolean isRmiSnmpSendingV1V2cTrapSettingEmpty(RmiSnmpV1V2c rmiV1V2c) {
    return (rmiV1V2c == null) ||
        (rmiV1V2c.getTrapSettings() == null) ||
        rmiV1V2c.getTrapSettings().isEmpty();
  }

  /**
   * v3 trap data counts as empty when the v3 part, its trap setting or its manager list is null,
   * or when the list has no elements.
   */
  private boolean isRmiSnmpSendingV3TrapSettingEmpty(RmiSnmpV3 rmiV3) {
    return (rmiV3 == null) ||
        (rmiV3.getTrapSetting() == null) ||
        (rmiV3.getTrapSetting().getManagers() == null) ||
        rmiV3.getTrapSetting().getManagers().isEmpty();
  }

  /**
   * Mirrors the trap generator. It returns null when neither version has request settings and
   * otherwise fills in only the sides that have data.
   */
  private SnmpRequestAuthSetting generateRmiSnmpRequestAuthSetting(RmiSnmpV1V2c rmiV1V2c, RmiSnmpV3 rmiV3) {
    if (isRmiSnmpRequestAuthSettingEmpty(rmiV1V2c, rmiV3)) {
      return null;
    }

    SnmpRequestAuthSetting requestAuthSetting = new SnmpRequestAuthSetting();

    if (!isRmiSnmpRequestV1V2cAuthSettingEmpty(rmiV1V2c)) {
      requestAuthSetting.setSnmpv1v2cSettings(generateRmiSnmpv1v2cRequestAuthSetting(rmiV1V2c.getRequestSettings()));
    }

    if (!isRmiSnmpRequestV3AuthSettingEmpty(rmiV3)) {
      requestAuthSetting.setSnmpv3Settings(generateRmiSnmpv3RequestAuthSetting(rmiV3.getRequestSetting()));
    }

    return requestAuthSetting;
  }

  /**
   * Produces one entry per RMI request setting, in order. When managerAvailable is false, the
   * entry gets an empty requestsPermitted list, not null, and the manager list is never read.
   * Otherwise it gets every manager address that converts to a non-null string.
   */
  private List<Snmpv1v2cRequestAuthSetting> generateRmiSnmpv1v2cRequestAuthSetting(List<RmiSnmpV1V2cRequestSetting> rmiV1V2cRequestSettings) {
    List<Snmpv1v2cRequestAuthSetting> snmpv1v2cRequestAuthSettings = new ArrayList<>();

    Snmpv1v2cRequestAuthSetting snmpv1v2cRequestAuthSetting;
    List<RmiIpAddress> managers;

    for (RmiSnmpV1V2cRequestSetting rmiV1V2cRequestSetting : rmiV1V2cRequestSettings) {
      snmpv1v2cRequestAuthSetting = new Snmpv1v2cRequestAuthSetting();
      snmpv1v2cRequestAuthSetting.setCommunity(rmiV1V2cRequestSetting.getCommunityName());
      List<String> ipAddressList = new ArrayList<>();
      if (!rmiV1V2cRequestSetting.getManagerAvailable()) {
        snmpv1v2cRequestAuthSetting.setRequestsPermitted(ipAddressList);
        snmpv1v2cRequestAuthSettings.add(snmpv1v2cRequestAuthSetting);
        continue;
      }

      managers = rmiV1V2cRequestSetting.getManagers();
      String ipAddress;
      for (RmiIpAddress manager : managers) {
        ipAddress = convertRmiIpAddressToString(manager);
        if (ipAddress != null) {
          ipAddressList.add(ipAddress);
        }
      }

      snmpv1v2cRequestAuthSetting.setRequestsPermitted(ipAddressList);
      snmpv1v2cRequestAuthSettings.add(snmpv1v2cRequestAuthSetting);
    }

    return snmpv1v2cRequestAuthSettings;
  }

  /**
   * A fresh converter is created on each call. An IP type other than the two handled values leaves
   * the result null, and every caller uses that null to skip the address.
   */
  private String convertRmiIpAddressToString(RmiIpAddress rmiIpAddress) {
    RmiDataConverter rmiDataConverter = new RmiDataConverter();
    String ipAddress = null;
    int ipType = rmiIpAddress.getIpType();

    // ip type 0: IPv4, 1: IPv6
    if (ipType == 0) {
      ipAddress = rmiDataConverter.convertRmiIPv4IntArrayToString(rmiIpAddress.getIpv4Address());
    } else if (ipType == 1) {
      ipAddress = rmiDataConverter.convertRmiIPv6IntArrayToString(rmiIpAddress.getIpv6Address());
    }

    return ipAddress;
  }

  /**
   * Produces one entry per v3 security setting, holding the security name and the level-derived
   * authentication. Unlike v3 trap entries, request entries carry no address.
   */
  private List<Snmpv3RequestAuthSetting> generateRmiSnmpv3RequestAuthSetting(RmiSnmpV3RequestSetting rmiV3RequestSettings) {
    List<Snmpv3RequestAuthSetting> snmpv3RequestAuthSettings = new ArrayList<>();

    RmiSnmpV3SecuritySetting rmiV3SecuritySetting;
    List<RmiSnmpV3SecuritySetting> rmiV3SecuritySettings = rmiV3RequestSettings.getSecuritySettings();

    Snmpv3RequestAuthSetting snmpv3RequestAuthSetting;
    for (RmiSnmpV3SecuritySetting securitySetting : rmiV3SecuritySettings) {
      snmpv3RequestAuthSetting = new Snmpv3RequestAuthSetting();

      rmiV3SecuritySetting = securitySetting;

      snmpv3RequestAuthSetting.setUserName(rmiV3SecuritySetting.getSecurityName());
      snmpv3RequestAuthSetting.setAuthentication(generateRmiSnmpAuthentication(rmiV3SecuritySetting));

      snmpv3RequestAuthSettings.add(snmpv3RequestAuthSetting);
    }

    return snmpv3RequestAuthSettings;
  }

  /**
   * True only when neither version has request settings; used by generateRmiSnmpRequestAuthSetting
   * to decide on returning null.
   */
  private boolean isRmiSnmpRequestAuthSettingEmpty(RmiSnmpV1V2c rmiV1V2c, RmiSnmpV3 rmiV3) {
    return isRmiSnmpRequestV1V2cAuthSettingEmpty(rmiV1V2c) &&
        isRmiSnmpRequestV3AuthSettingEmpty(rmiV3);
  }

  /**
   * Same short-circuit null guarding as the trap check, applied to the v1/v2c request list.
   */
  private boolean isRmiSnmpRequestV1V2cAuthSettingEmpty(RmiSnmpV1V2c rmiV1V2c) {
    return (rmiV1V2c == null) ||
        (rmiV1V2c.getRequestSettings() == null) ||
        rmiV1V2c.getRequestSettings().isEmpty();
  }

  /**
   * v3 request data counts as empty when any link in the chain down to the security-settings list
   * is null, or when that list has no elements.
   */
  private boolean isRmiSnmpRequestV3AuthSettingEmpty(RmiSnmpV3 rmiV3) {
    return (rmiV3 == null) ||
        (rmiV3.getRequestSetting() == null) ||
        (rmiV3.getRequestSetting().getSecuritySettings() == null) ||
        rmiV3.getRequestSetting().getSecuritySettings().isEmpty();
  }

  /**
   * A missing system group yields null. Otherwise the system name, contact and location are copied
   * one-to-one into the REST model.
   */
  private SystemGroupInformation generateRmiSystemGroupInformation(RmiSnmpSystemGroup rmiSystemGroup) {
    if (rmiSystemGroup == null) {
      return null;
    }
    SystemGroupInformation systemGroupInformation = new SystemGroupInformation();

    systemGroupInformation.setStorageSystemName(rmiSystemGroup.getSystemName());
    systemGroupInformation.setContact(rmiSystemGroup.getSystemContact());
    systemGroupInformation.setLocation(rmiSystemGroup.getSystemLocation());

    return systemGroupInformation;
  }
}
