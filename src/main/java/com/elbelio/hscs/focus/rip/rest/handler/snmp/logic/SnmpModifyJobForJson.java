package com.elbelio.hscs.focus.rip.rest.handler.snmp.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.common.enums.SnmpIpAddressType;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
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
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.enums.AuthenticationProtocol;
import com.elbelio.hscs.focus.rip.rest.enums.EncryptionProtocol;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnmpAuthentication;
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
 * SNMP modify job for JSON API.
 */
public class SnmpModifyJobForJson extends SnmpModifyJob {

  // ////////////////////////////////////////////////
  //
  // Class Members
  // 
  // ////////////////////////////////////////////////
  /** Logger */
  private static ICommonLogger logger = CommonLoggerFactory.getLogger(SnmpModifyJobForJson.class);

  // ////////////////////////////////////////////////
  //
  // Instance Members
  // 
  // ////////////////////////////////////////////////
  /** SNMP setting. */
  private SnmpSetting template;

  /** SNMP object id. */
  private String objectId;

  /** REST query. */
  private RestQuery restQuery;

  // ////////////////////////////////////////////////
  //
  // Constructor Methods
  // 
  // ////////////////////////////////////////////////
  /**
   * Constructor.
   * 
   * @param resoruceType
   * @param rip
   * @param auth
   * @param query
   */
  public SnmpModifyJobForJson(String resoruceType, RipManagerContext rip, Authentication auth,
      RestQuery query) {
    super(resoruceType, rip, auth, query);
    // The query is kept for the error responses raised when a secret cannot be resolved.
    restQuery = query;
  }

  // ////////////////////////////////////////////////
  //
  // Public Methods
  // 
  // ////////////////////////////////////////////////
  /**
   * set up job.
   * 
   * @param template
   * @param objectId
   */
  public void setup(SnmpSetting template, String objectId) {
    // This must be called before executeJob. Both values are read there.
    this.template = template;
    this.objectId = objectId;
  }

  /**
   * execute job.
   * 
   * @throws RipException
   *           RIP exception
   */
  @Override
  public List<String> executeJob(JobContext context) throws RipException {
    final String METHOD_NAME = "executeJob";

    Object[] logParam =
        {

        "context=" + context};

    logger.beginMethod(METHOD_NAME, logParam);

    boolean isSettingSucceeded = false;
    // The client is closed by try-with-resources on every path, including the error paths.
    try (JsonClient client = new JsonClient(auth)) {

      // check supported api
      JsonBody<?> getFirmwareResponse = client.execute(JsonInterface.FirmwareGet);
      JsonFirmware jsonFirmware = getFirmwareResponse.getBody(JsonFirmware.class);
      // Both the read and the write interfaces are version-checked before any lock is taken or
      // anything is changed. This way an unsupported firmware fails without side effects.
      StorageDeviceUtil.checkGumMicroVersion(jsonFirmware, JsonInterface.SnmpGetSetting
          .getInterfaceVersion());
      StorageDeviceUtil.checkGumMicroVersion(jsonFirmware, JsonInterface.SnmpSet
          .getInterfaceVersion());

      // create return list
      List<String> ret = new ArrayList<>();

      // lock manually
      client.disableAutoLock();
      // The lock is taken before the current settings are read, so the read, the merge and the
      // write act on one consistent state.
      client.lock();

      // get snmp settings
      JsonBody<?> beforeJsonSnmpSettingResponse = client.execute(JsonInterface.SnmpGetSetting);
      // The current settings are needed because an empty password or key in the template means
      // "keep the stored value" for a matching destination or user.
      JsonSnmpSetting beforeJsonSnmpSetting =
          beforeJsonSnmpSettingResponse.getBody(JsonSnmpSetting.class);

      // modify snmp settings
      JsonSnmpSetting jsonSnmpSetting =
          convertToJsonSnmpSetting(template, beforeJsonSnmpSetting);

      // set snmp settings
      client.execute(JsonInterface.SnmpSet, jsonSnmpSetting);

      // set return value
      isSettingSucceeded = true;
      ret.add(objectId);

      return ret;
    } catch (JsonInvocationException exp) {
      // Only JsonInvocationException is converted here. A RestException from the conversion
      // methods passes through unchanged.
      throw RestExceptionUtil.changeJsonErrorToRestExceptionNonSupportRetryError(exp,
          isSettingSucceeded, auth.getStorage().getVendorType());
    } finally {
      logger.endMethod(METHOD_NAME);
    }
  }

  // ////////////////////////////////////////////////
  //
  // Private Methods
  //
  // ////////////////////////////////////////////////
  /**
   * convert to JSON SNMP setting instance.
   * 
   * @param inputSnmpSetting
   *          input SNMP setting
   * @param beforeJsonSnmpSetting
   *          before JSON SNMP setting
   * @return JSON SNMP setting
   * @throws RestException
   *           REST exception
   */
  private JsonSnmpSetting convertToJsonSnmpSetting(SnmpSetting inputSnmpSetting,
      JsonSnmpSetting beforeJsonSnmpSetting)
      throws RestException {
    JsonSnmpSetting jsonSnmpSetting = new JsonSnmpSetting();
    // Every section is rebuilt from the template. Nothing is carried over from the current
    // settings except the secrets taken over in the set* methods.
    jsonSnmpSetting.setEnable(JsonUtils.generateJsonBooleanString(inputSnmpSetting
        .getIsSNMPAgentEnabled()));
    jsonSnmpSetting.setSnmpver(inputSnmpSetting.getSnmpVersion().getJsonSnmpVersion());
    jsonSnmpSetting.setTrap(generateJsonSnmpSendingTrapSetting(inputSnmpSetting
        .getSendingTrapSetting(), beforeJsonSnmpSetting.getTrap()));
    jsonSnmpSetting.setSecurity(generateJsonSnmpRequestAuthSetting(inputSnmpSetting
        .getRequestAuthenticationSetting(), beforeJsonSnmpSetting.getSecurity()));
    jsonSnmpSetting.setSystemGroup(generateJsonSystemGroupInformation(inputSnmpSetting
        .getSystemGroupInformation()));
    return jsonSnmpSetting;
  }

  /**
   * generate SNMP sending trap setting.
   * 
   * @param snmpSendingTrapSetting
   *          SNMP sending trap setting
   * @param beforeSnmpSendingTrapSetting
   *          before SNMP sending trap setting
   * @return JSON SNMP sending trap setting instance
   * @throws RestException
   *           REST exception
   */
  private JsonSnmpSendingTrapSetting generateJsonSnmpSendingTrapSetting(
      SnmpSendingTrapSetting snmpSendingTrapSetting,
      JsonSnmpSendingTrapSetting beforeSnmpSendingTrapSetting)
      throws RestException {
    JsonSnmpSendingTrapSetting jsonSnmpSendingTrapSetting = new JsonSnmpSendingTrapSetting();

    // null
    if (snmpSendingTrapSetting == null) {
      jsonSnmpSendingTrapSetting.setSnmpv1v2(new ArrayList<JsonSnmpv1v2cSetting>());
      jsonSnmpSendingTrapSetting.setSnmpv3(new ArrayList<JsonSnmpv3TrapSetting>());
      return jsonSnmpSendingTrapSetting;
    }

    // not null
    jsonSnmpSendingTrapSetting.setSnmpv1v2(generateJsonSnmpv1v2cTrapSettingList(snmpSendingTrapSetting
        .getSnmpv1v2cSettings()));
    // The current v3 trap list is read only when the template has a trap setting.
    jsonSnmpSendingTrapSetting.setSnmpv3(generateJsonSnmpv3TrapSettingList(snmpSendingTrapSetting
        .getSnmpv3Settings(), beforeSnmpSendingTrapSetting.getSnmpv3()));
    return jsonSnmpSendingTrapSetting;
  }

  /**
   * generate JSON SNMP v1v2c trap setting instance.
   * 
   * @param snmpv1v2cSendingTrapSettingList
   *          SNMP sending trap setting list
   * @return JSON SNMP v1v2c setting instance
   */
  private List<JsonSnmpv1v2cSetting> generateJsonSnmpv1v2cTrapSettingList(
      List<Snmpv1v2cSendingTrapSetting> snmpv1v2cSendingTrapSettingList) {
    List<JsonSnmpv1v2cSetting> jsonSnmpv1v2cSettingList = new ArrayList<>();

    // null
    if (snmpv1v2cSendingTrapSettingList == null) {
      return jsonSnmpv1v2cSettingList;
    }

    // not null
    for (Snmpv1v2cSendingTrapSetting snmpv1v2cSendingTrapSetting : snmpv1v2cSendingTrapSettingList) {
      JsonSnmpv1v2cSetting jsonSnmpv1v2cSetting = new JsonSnmpv1v2cSetting();
      jsonSnmpv1v2cSetting.setCommunity(snmpv1v2cSendingTrapSetting.getCommunity());
      jsonSnmpv1v2cSetting.setAddressList(generateJsonSnmpIpAddressList(snmpv1v2cSendingTrapSetting
          .getSendTrapTo()));
      jsonSnmpv1v2cSettingList.add(jsonSnmpv1v2cSetting);
    }
    return jsonSnmpv1v2cSettingList;
  }

  /**
   * generate JSON SNMP IP address list instance.
   * 
   * @param ipAddressList
   *          IP address list
   * @return Json SNMP IP address list
   */
  private List<JsonSnmpIpAddress> generateJsonSnmpIpAddressList(List<String> ipAddressList) {
    List<JsonSnmpIpAddress> jsonSnmpIpAddressList = new ArrayList<>();
    // The list must not be null. Callers pass it straight from the template without a null check.
    for (String ipAddress : ipAddressList) {
      JsonSnmpIpAddress jsonSnmpIpAddress = new JsonSnmpIpAddress();
      jsonSnmpIpAddress.setIpType(generateIpType(ipAddress));
      jsonSnmpIpAddress.setIpAddress(ipAddress);
      jsonSnmpIpAddressList.add(jsonSnmpIpAddress);
    }
    return jsonSnmpIpAddressList;
  }

  /**
   * generate JSON IP type from IP address string.
   * 
   * @param ipAddress
   *          IP address string
   * @return IP type string
   */
  private String generateIpType(String ipAddress) {
    // If the address is neither an IPv4 nor an IPv6 literal, the result stays null unless
    // Assert.fail stops execution.
    String ipType = null;
    if (IpAddressUtil.isIPv4LiteralAddress(ipAddress)) {
      ipType = SnmpIpAddressType.IPV4.getJsonApiExpression();
    } else if (IpAddressUtil.isIPv6LiteralAddress(ipAddress)) {
      ipType = SnmpIpAddressType.IPV6.getJsonApiExpression();
    } else {

      // RIP failure.
      Assert.fail();
    }
    return ipType;
  }

  /**
   * generate JSON SNMP v3 trap setting instance.
   * 
   * @param snmpv3SendingTrapSettingList
   *          SNMP sending trap setting list
   * @param beforeSnmpv3TrapSettingList
   *          before SNMP v3 trap setting
   * @return Json SNMP v3 trap setting instance
   * @throws RestException
   *           REST exception
   */
  private List<JsonSnmpv3TrapSetting> generateJsonSnmpv3TrapSettingList(
      List<Snmpv3SendingTrapSetting> snmpv3SendingTrapSettingList,
      List<JsonSnmpv3TrapSetting> beforeSnmpv3TrapSettingList) throws RestException {

    List<JsonSnmpv3TrapSetting> jsonSnmpv3TrapSettingList = new ArrayList<>();

    // null
    if (snmpv3SendingTrapSettingList == null) {
      return jsonSnmpv3TrapSettingList;
    }

    for (Snmpv3SendingTrapSetting snmpv3SendingTrapSetting : snmpv3SendingTrapSettingList) {
      JsonSnmpv3TrapSetting jsonSnmpv3TrapSetting = new JsonSnmpv3TrapSetting();
      jsonSnmpv3TrapSetting.setUserName(snmpv3SendingTrapSetting.getUserName());
      jsonSnmpv3TrapSetting.setIpType(generateIpType(snmpv3SendingTrapSetting.getSendTrapTo()));
      jsonSnmpv3TrapSetting.setIpAddress(snmpv3SendingTrapSetting.getSendTrapTo());

      // This call must stay before the auth and encryption objects are built below. It writes the
      // stored password and key back into the caller's template in place, and the two generators
      // read those values from it.
      setTrapAuthPasswordAndKey(snmpv3SendingTrapSetting, beforeSnmpv3TrapSettingList);

      jsonSnmpv3TrapSetting.setAuth(generateJsonSnmpAuthentication(snmpv3SendingTrapSetting
          .getAuthentication()));
      jsonSnmpv3TrapSetting.setEncryption(generateJsonSnmpEncryption(snmpv3SendingTrapSetting
          .getAuthentication()));

      jsonSnmpv3TrapSettingList.add(jsonSnmpv3TrapSetting);
    }

    return jsonSnmpv3TrapSettingList;
  }

  /**
   * set trap auth password and key.
   * 
   * @param snmpv3SendingTrapSetting
   *          SNMP v3 sending trap setting
   * @param beforeSnmpv3TrapSettingList
   *          before SNMP v3 trap setting list
   * @throws RestException
   *           REST exception
   */
  private void setTrapAuthPasswordAndKey(Snmpv3SendingTrapSetting snmpv3SendingTrapSetting,
      List<JsonSnmpv3TrapSetting> beforeSnmpv3TrapSettingList) throws RestException {

    // With no authentication, nothing is resolved. The entry is then sent with auth and encryption
    // both off.
    if (snmpv3SendingTrapSetting.getAuthentication() != null) {

      // NG
      if (snmpv3SendingTrapSetting.getAuthentication().getPassword() == null) {

        Assert.fail();
      }

      boolean isFindSetting = false;
      // Destinations are matched by IP address, ignoring case, so that IPv6 literals that differ
      // only in hex letter case count as the same trap destination. Only the first match is used.
      for (JsonSnmpv3TrapSetting beforeJsonSnmpv3TrapSetting : beforeSnmpv3TrapSettingList) {

        if (!snmpv3SendingTrapSetting.getSendTrapTo().equalsIgnoreCase(
            beforeJsonSnmpv3TrapSetting.getIpAddress())) {
          continue;
        }

        // use the before api value of the same trap destination.
        if ("".equals(snmpv3SendingTrapSetting.getAuthentication().getPassword())) {

          // an empty password keeps the before password,
          // which must exist
          if ("0".equals(beforeJsonSnmpv3TrapSetting.getAuth().getMode())) {
            throwSecretMinLengthError("password", restQuery);
          }
          // This changes the caller's template object, not a copy. The stored password then goes
          // out in the set request as if the client had sent it again.
          snmpv3SendingTrapSetting.getAuthentication().setPassword(
              beforeJsonSnmpv3TrapSetting.getAuth().getPassword());
        }

        // set key.
        setTrapKey(snmpv3SendingTrapSetting, beforeJsonSnmpv3TrapSetting);
        isFindSetting = true;
        break;
      }

      // When no destination matches, there is nothing to fall back to, so an empty secret cannot
      // be resolved. The key is checked only after the password is known to be non-empty.
      if (!isFindSetting) {

        // If the same trap destination is not found,
        // an empty password is an error.
        if ("".equals(snmpv3SendingTrapSetting.getAuthentication().getPassword())) {
          throwSecretMinLengthError("password", restQuery);
          return;
        }

        // an empty key is an error as well.
        if (snmpv3SendingTrapSetting.getAuthentication().getEncryption() != null
            && "".equals(snmpv3SendingTrapSetting.getAuthentication().getEncryption().getKey())) {
          throwSecretMinLengthError("key", restQuery);
          return;
        }
      }
    }

  }

  /**
   * set trap key.
   * 
   * @param snmpv3SendingTrapSetting
   *          SNMP v3 sending trap setting
   * @param beforeJsonSnmpv3TrapSetting
   *          before JSON SNMP v3 trap setting
   * @throws RestException
   *           REST exception
   */
  private void setTrapKey(Snmpv3SendingTrapSetting snmpv3SendingTrapSetting,
      JsonSnmpv3TrapSetting beforeJsonSnmpv3TrapSetting) throws RestException {

    if (snmpv3SendingTrapSetting.getAuthentication().getEncryption() != null) {

      // NG
      if (snmpv3SendingTrapSetting.getAuthentication().getEncryption().getKey() == null) {

        Assert.fail();
      }

      if ("".equals(snmpv3SendingTrapSetting.getAuthentication().getEncryption().getKey())) {

        // an empty key keeps the before key, which must exist
        if ("0".equals(beforeJsonSnmpv3TrapSetting.getEncryption()
            .getMode())) {
          throwSecretMinLengthError("key", restQuery);
        }
        // The stored key is copied into the template, so the set request resends it unchanged.
        snmpv3SendingTrapSetting.getAuthentication().getEncryption().setKey(
            beforeJsonSnmpv3TrapSetting.getEncryption().getKey());
      }
    }

  }

  /**
   * generate JSON SNMP authentication instance.
   * 
   * @param snmpAuthentication
   *          SNMP authentication
   * @return JSON SNMP authentication instance
   */
  private JsonSnmpAuthentication generateJsonSnmpAuthentication(SnmpAuthentication snmpAuthentication) {
    JsonSnmpAuthentication jsonSnmpAuthentication = new JsonSnmpAuthentication();
    // With no authentication, mode "0" is sent along with protocol SHA and an empty password as
    // filler values.
    if (snmpAuthentication == null) {
      jsonSnmpAuthentication.setMode("0");
      jsonSnmpAuthentication.setProtocol(AuthenticationProtocol.SHA.getJsonProtocol());
      jsonSnmpAuthentication.setPassword("");
    } else {
      jsonSnmpAuthentication.setMode("1");
      jsonSnmpAuthentication.setProtocol(snmpAuthentication.getProtocol().getJsonProtocol());
      jsonSnmpAuthentication.setPassword(snmpAuthentication.getPassword());
    }
    return jsonSnmpAuthentication;
  }

  /**
   * generate JSON SNMP encryption instance.
   * 
   * @param snmpAuthentication
   *          SNMP authentication
   * @return JSON SNMP encryption instance
   */
  private JsonSnmpEncryption generateJsonSnmpEncryption(SnmpAuthentication snmpAuthentication) {
    JsonSnmpEncryption jsonSnmpEncryption = new JsonSnmpEncryption();
    // Encryption is turned on only when authentication is present too. Encryption without
    // authentication cannot be expressed.
    if (snmpAuthentication != null && snmpAuthentication.getEncryption() != null) {
      jsonSnmpEncryption.setMode("1");
      jsonSnmpEncryption.setProtocol(snmpAuthentication.getEncryption().getProtocol()
          .getJsonProtocol());
      jsonSnmpEncryption.setKey(snmpAuthentication.getEncryption().getKey());
    } else {
      // With encryption off, mode "0" is sent along with protocol AES and an empty key as filler
      // values.
      jsonSnmpEncryption.setMode("0");
      jsonSnmpEncryption.setProtocol(EncryptionProtocol.AES.getJsonProtocol());
      jsonSnmpEncryption.setKey("");
    }
    return jsonSnmpEncryption;
  }

  /**
   * generate JSON SNMP request auth setting instance.
   * 
   * @param snmpRequestAuthSetting
   *          SNMP request auth setting
   * @param beforeJsonSnmpRequestAuthSetting
   *          before JSON SNMP request auth setting
   * @return JSON SNMP request auth setting instance
   * @throws RestException
   *           REST exception
   */
  private JsonSnmpRequestAuthSetting generateJsonSnmpRequestAuthSetting(
      SnmpRequestAuthSetting snmpRequestAuthSetting,
      JsonSnmpRequestAuthSetting beforeJsonSnmpRequestAuthSetting)
      throws RestException {
    JsonSnmpRequestAuthSetting jsonSnmpRequestAuthSetting = new JsonSnmpRequestAuthSetting();

    // null
    if (snmpRequestAuthSetting == null) {
      jsonSnmpRequestAuthSetting.setSnmpv1v2(new ArrayList<JsonSnmpv1v2cSetting>());
      jsonSnmpRequestAuthSetting.setSnmpv3(new ArrayList<JsonSnmpv3RequestAuthSetting>());
      return jsonSnmpRequestAuthSetting;
    }

    // not null
    jsonSnmpRequestAuthSetting.setSnmpv3(generateJsonSnmpv3RequestAuthSettingList(
        snmpRequestAuthSetting.getSnmpv3Settings(), beforeJsonSnmpRequestAuthSetting.getSnmpv3()));
    jsonSnmpRequestAuthSetting.setSnmpv1v2(generateJsonSnmpv1v2cRequestAuthSettingList(snmpRequestAuthSetting
        .getSnmpv1v2cSettings()));
    return jsonSnmpRequestAuthSetting;
  }

  /**
   * generate JSON SNMP v3 request auth setting instance.
   * 
   * @param snmpv3RequestAuthSettingList
   *          SNMP v3 request auth setting list
   * @param beforeSnmpv3RequestAuthSettingList
   *          before SNMP v3 request auth setting list
   * @return Json SNMP v3 request auth setting instance
   * @throws RestException
   *           REST exception
   */
  private List<JsonSnmpv3RequestAuthSetting> generateJsonSnmpv3RequestAuthSettingList(
      List<Snmpv3RequestAuthSetting> snmpv3RequestAuthSettingList,
      List<JsonSnmpv3RequestAuthSetting> beforeSnmpv3RequestAuthSettingList) throws RestException {
    List<JsonSnmpv3RequestAuthSetting> jsonSnmpv3RequestAuthSettingList = new ArrayList<>();

    // null
    if (snmpv3RequestAuthSettingList == null) {
      return jsonSnmpv3RequestAuthSettingList;
    }

    // not null
    for (Snmpv3RequestAuthSetting snmpv3RequestAuthSetting : snmpv3RequestAuthSettingList) {
      JsonSnmpv3RequestAuthSetting jsonSnmpv3RequestAuthSetting =
          new JsonSnmpv3RequestAuthSetting();
      jsonSnmpv3RequestAuthSetting.setUserName(snmpv3RequestAuthSetting.getUserName());

      setRequestAuthPasswordAndKey(snmpv3RequestAuthSetting, beforeSnmpv3RequestAuthSettingList);

      jsonSnmpv3RequestAuthSetting.setAuth(generateJsonSnmpAuthentication(snmpv3RequestAuthSetting
          .getAuthentication()));
      jsonSnmpv3RequestAuthSetting.setEncryption(generateJsonSnmpEncryption(snmpv3RequestAuthSetting
          .getAuthentication()));
      jsonSnmpv3RequestAuthSettingList.add(jsonSnmpv3RequestAuthSetting);
    }
    return jsonSnmpv3RequestAuthSettingList;
  }

  /**
   * set request password and key.
   * 
   * @param snmpv3RequestAuthSetting
   *          SNMP v3 request auth setting
   * @param beforeSnmpv3RequestAuthSettingList
   *          before JSON SNMP v3 request auth setting list
   * @throws RestException
   *           REST exception
   */
  private void setRequestAuthPasswordAndKey(Snmpv3RequestAuthSetting snmpv3RequestAuthSetting,
      List<JsonSnmpv3RequestAuthSetting> beforeSnmpv3RequestAuthSettingList) throws RestException {

    // With no authentication, the user is sent with auth and encryption off, and the stored
    // secrets are not used.
    if (snmpv3RequestAuthSetting.getAuthentication() != null) {

      // NG
      if (snmpv3RequestAuthSetting.getAuthentication().getPassword() == null) {

        Assert.fail();
      }

      boolean isFindSetting = false;
      // Request users are matched by exact, case-sensitive user name. This differs from trap
      // destinations, which are matched by IP address ignoring case.
      for (JsonSnmpv3RequestAuthSetting beforeSnmpv3RequestAuthSetting : beforeSnmpv3RequestAuthSettingList) {

        if (!snmpv3RequestAuthSetting.getUserName().equals(
            beforeSnmpv3RequestAuthSetting.getUserName())) {
          continue;
        }

        // use the before api value of the same user name.
        if ("".equals(snmpv3RequestAuthSetting.getAuthentication().getPassword())) {

          // an empty password keeps the before password,
          // which must exist
          if ("0".equals(beforeSnmpv3RequestAuthSetting.getAuth()
              .getMode())) {
            throwSecretMinLengthError("password", restQuery);
          }
          // This changes the caller's template in place. It must happen before
          // generateJsonSnmpAuthentication reads the password.
          snmpv3RequestAuthSetting.getAuthentication().setPassword(
              beforeSnmpv3RequestAuthSetting.getAuth().getPassword());
        }

        // set key.
        setRequestAuthKey(snmpv3RequestAuthSetting, beforeSnmpv3RequestAuthSetting);
        isFindSetting = true;
        break;
      }

      // When no user with the same name exists, an empty password or key has no stored value to
      // take over.
      if (!isFindSetting) {

        // If the same user name is not found,
        // an empty password is an error.
        if ("".equals(snmpv3RequestAuthSetting.getAuthentication().getPassword())) {
          throwSecretMinLengthError("password", restQuery);
          return;
        }

        // an empty key is an error as well.
        if (snmpv3RequestAuthSetting.getAuthentication().getEncryption() != null
            && "".equals(snmpv3RequestAuthSetting.getAuthentication().getEncryption().getKey())) {
          throwSecretMinLengthError("key", restQuery);
          return;
        }
      }
    }

  }

  /**
   * set request auth key.
   * 
   * @param snmpv3RequestAuthSetting
   *          SNMP v3 request auth setting
   * @param beforeSnmpv3RequestAuthSetting
   *          before SNMP v3 request auth setting
   * @throws RestException
   *           REST exception
   */
  private void setRequestAuthKey(Snmpv3RequestAuthSetting snmpv3RequestAuthSetting,
      JsonSnmpv3RequestAuthSetting beforeSnmpv3RequestAuthSetting) throws RestException {

    // With no encryption, there is no key to resolve.
    if (snmpv3RequestAuthSetting.getAuthentication().getEncryption() != null) {

      // NG
      if (snmpv3RequestAuthSetting.getAuthentication().getEncryption().getKey() == null) {

        Assert.fail();
      }

      if ("".equals(snmpv3RequestAuthSetting.getAuthentication().getEncryption().getKey())) {

        // an empty key keeps the before key, which must exist
        if ("0".equals(beforeSnmpv3RequestAuthSetting
            .getEncryption().getMode())) {
          throwSecretMinLengthError("key", restQuery);
        }
        // This changes the caller's template in place before generateJsonSnmpEncryption reads the
        // key.
        snmpv3RequestAuthSetting.getAuthentication().getEncryption().setKey(
            beforeSnmpv3RequestAuthSetting.getEncryption().getKey());
      }
    }

  }

  /**
   * generate JSON SNMP v1v2c request auth setting instance.
   * 
   * @param snmpv1v2cSendingRequestAuthSettingList
   *          SNMP v1v2c request auth setting list
   * @return JSON SNMP v1v2c setting instance
   */
  private List<JsonSnmpv1v2cSetting> generateJsonSnmpv1v2cRequestAuthSettingList(
      List<Snmpv1v2cRequestAuthSetting> snmpv1v2cSendingRequestAuthSettingList) {
    List<JsonSnmpv1v2cSetting> jsonSnmpv1v2cSettingList = new ArrayList<>();

    // null
    if (snmpv1v2cSendingRequestAuthSettingList == null) {
      return jsonSnmpv1v2cSettingList;
    }

    // not null
    for (Snmpv1v2cRequestAuthSetting snmpv1v2cSendingRequestAuthSetting : snmpv1v2cSendingRequestAuthSettingList) {
      JsonSnmpv1v2cSetting jsonSnmpv1v2cSetting = new JsonSnmpv1v2cSetting();
      jsonSnmpv1v2cSetting.setCommunity(snmpv1v2cSendingRequestAuthSetting.getCommunity());
      jsonSnmpv1v2cSetting
          .setAddressList(generateJsonSnmpIpAddressList(snmpv1v2cSendingRequestAuthSetting
              .getRequestsPermitted()));
      jsonSnmpv1v2cSettingList.add(jsonSnmpv1v2cSetting);
    }
    return jsonSnmpv1v2cSettingList;
  }

  /**
   * generate JSON SNMP system group information.
   * 
   * @param systemGroupInformation
   *          system group information
   * @return JSON SNMP system group information instance
   */
  private JsonSystemGroupInformation generateJsonSystemGroupInformation(SystemGroupInformation systemGroupInformation) {

    // inner check
    if (systemGroupInformation == null) {
      Assert.fail();
    }
    JsonSystemGroupInformation jsonSystemGroupInformation = new JsonSystemGroupInformation();
    jsonSystemGroupInformation.setStorageSystemName(systemGroupInformation
        .getStorageSystemName());
    jsonSystemGroupInformation.setContact(systemGroupInformation.getContact());
    jsonSystemGroupInformation.setLocation(systemGroupInformation.getLocation());
    return jsonSystemGroupInformation;
  }
}
