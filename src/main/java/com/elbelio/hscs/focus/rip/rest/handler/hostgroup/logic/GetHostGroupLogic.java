/*
 * Turns storage CLI output into REST host group models, or forwards host group requests through
 * SalamanderHttpClient. Each query method builds fresh GetHostGroupResultParser instances from the
 * shared field mapping, runs a raidcfg or raidcom command over the supplied IChannel, and converts
 * each parsed CliHostGroup with createHostGroup or createAllHostGroup. CLI errors follow one
 * pattern: a RaidManagerException that carries both SSB codes is rethrown as is. Otherwise
 * HostGroupMsgIdSelector maps the error to a message and an HTTP status, and the caller either
 * raises a RestException or gets back a list. The proxy path either forwards one request or fans
 * out one request per port and merges the results.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliHostGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPort;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.client.handler.SalamanderHttpClient;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.HostGroupObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.handler.port.logic.GetPortLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.HostGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.usr.AnonymousLogin;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;
import com.elbelio.hscs.focus.rip.rest.utils.ThreadMemoryManagement;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * ホストグループ取得のコマンド実行を行うクラス
 */
public class GetHostGroupLogic {
  /**
   * Shared by every instance; only setHostModeOptions writes to it, to trace host mode option
   * tokens that fail to parse.
   */
  private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetHostGroupLogic.class);
  /**
   * Field mapping handed to every parser this class creates. It is the only instance state,
   * because each call builds its own parsers and lists.
   */
  private final CliFieldMapping.CliJavaMapping<CliHostGroup> defs;
  /**
   * Reservation unit per port for ThreadMemoryManagement. 0x58 is 88, so fanning out over 4 ports
   * reserves 352 units before any proxy request is sent.
   */
  private static final int HG_MEMORY_SIZE_PER_PORT_FOR_HM850_PFREST = 0x58;

  /**
   * コンストラクタ
   */
  public GetHostGroupLogic() {
    // Derives the CLI-to-Java field mapping by reflecting on CliHostGroup. The second constructor
    // lets a caller supply a prepared mapping instead.
    defs = CliFieldMapping.createCliJavaMapping(CliHostGroup.class);
  }

  /**
   * コンストラクタ
   * 
   * @param defs CliJavaMapping
   */
  public GetHostGroupLogic(final CliFieldMapping.CliJavaMapping<CliHostGroup> defs) {
    this.defs = defs;
  }

  /**
   * ホストグループ基本情報参照<br/>
   * ホストグループの基本情報を取得します
   * 
   * @param session セッション
   * @param portId クエリパラメータ/portId
   * @param isUnDefined クエリパラメータ/isUndefined
   * @param query クエリ情報
   * @return ホストグループ一覧
   * @throws RipException Ripの例外
   */
  public List<HostGroup> getHostGroup(final IChannel session, final String portId,
      final boolean isUnDefined, final RestQuery query) throws RipException {
    // Both parsers get the same serial number, adjusted for the storage model by StorageModelUtil.
    // They are kept apart so that port-specific rows are converted in full, while all-port rows
    // only get the reduced conversion.
    GetHostGroupResultParser<CliHostGroup> stdout =
        new GetHostGroupResultParser<>(defs,
            StorageModelUtil.editSerialNumberForRaidManager(query.getStorage().getModel(),
                query.getStorage().getSerialNumber()));
    // Only the two branches without a portId fill this parser; otherwise its resource list stays
    // empty and the second loop adds nothing.
    GetHostGroupResultParser<CliHostGroup> allStdout =
        new GetHostGroupResultParser<>(defs,
            StorageModelUtil.editSerialNumberForRaidManager(query.getStorage().getModel(),
                query.getStorage().getSerialNumber()));
    List<HostGroup> hostGroups = new ArrayList<>();
    boolean needsResourceGroup = false;

    if (query.getQueryModel() instanceof HostGroupQueryModel) {
      HostGroupQueryModel hostGroupQueryModel = (HostGroupQueryModel) query.getQueryModel();
      String detailInfoType = hostGroupQueryModel.getDetailInfoType();

      // The comparison ignores case, so "RESOURCEGROUP" also selects the detail path. A null
      // detailInfoType keeps the plain path.
      if ("resourceGroup".equalsIgnoreCase(detailInfoType)) { //$NON-NLS-1$
        needsResourceGroup = true;
      }
    }

    if (needsResourceGroup) {
      hostGroups = getHostGroupWithResourceGroup(session, portId, isUnDefined, query);
    } else {
      try {
        // The "-pkey hgrp" variants are chosen only when isUnDefined is true. They differ from the
        // plain variants only by that extra option.
        if (isUnDefined && portId != null) {
          session.createRaidCfg().query("hgrp", //$NON-NLS-1$
              "-pport", portId, "-pkey", "hgrp") //$NON-NLS-1$ //$NON-NLS-2$
              .execute(stdout, new int[] {0});
        } else if (!isUnDefined && portId != null) {
          session.createRaidCfg().query("hgrp", "-pport", portId).execute(stdout, new int[] {0});
        } else if (isUnDefined) {
          // When no portId is given, "-pifc y" is passed instead of a port, and the output goes to
          // allStdout.
          session.createRaidCfg().query("hgrp", "-pifc", "y", "-pkey", "hgrp") //$NON-NLS-1$
              .execute(allStdout, new int[] {0});
        } else {
          session.createRaidCfg().query("hgrp", "-pifc", "y").execute(allStdout, new int[] {0});
        }

        // Runs only if the command succeeded. If execute throws, neither loop runs and the list
        // stays empty.
        for (CliHostGroup cli : stdout.getResources()) {
          HostGroup hostGroup = createHostGroup(cli, false);
          hostGroups.add(hostGroup);
        }

        for (CliHostGroup cli : allStdout.getResources()) {
          HostGroup hostGroup = createAllHostGroup(cli);
          hostGroups.add(hostGroup);
        }
      } catch (RaidManagerException e) {
        HostGroupMsgIdSelector hostGroupMsgIdSelector = new HostGroupMsgIdSelector(e);
        SsbCode ssbCode = e.getSsbCode();

        // A RaidManagerException with both SSB codes set goes to the caller unchanged, without
        // message mapping. Only exceptions lacking them are translated below.
        if (((e.getSsbCode() != null) && (ssbCode.getSsb1() != null) && ssbCode.getSsb2() != null)) {
          throw e;
        }

        hostGroupMsgIdSelector.errCodeAnalizer();
        LogMsg msg = hostGroupMsgIdSelector.getMsg();
        int statusCode = StatusCodeAnalyser
            .getHttpStatusCodeForCollection(hostGroupMsgIdSelector.getErrorCode());

        // A status of 200 for this error means the collection query counts as a success. Execution
        // falls through and returns the host groups collected so far, which is an empty list
        // because the exception skipped the conversion loops.
        if (statusCode != 200) {
          throw new RestException(statusCode, msg, e);
        }
        msg = null;
      }
    }
    return hostGroups;
  }

  /**
   * Runs two commands on the same port. The plain query supplies the iSCSI name, authentication
   * mode and target direction. The "-pkey detail" query supplies resource group, defined state and
   * colon-separated host mode options. The results are then merged by host group ID.
   */
  private List<HostGroup> getHostGroupWithResourceGroup(final IChannel session,
      final String portId, final boolean isUnDefined, final RestQuery query)
      throws RaidManagerException, RestException {
    GetHostGroupResultParser<CliHostGroup> stdoutRg =
        new GetHostGroupResultParser<>(defs,
            StorageModelUtil.editSerialNumberForRaidManager(query.getStorage().getModel(),
                query.getStorage().getSerialNumber()));
    GetHostGroupResultParser<CliHostGroup> stdoutIscsi =
        new GetHostGroupResultParser<>(defs,
            StorageModelUtil.editSerialNumberForRaidManager(query.getStorage().getModel(),
                query.getStorage().getSerialNumber()));
    List<HostGroup> hostGroups = new ArrayList<>();
    List<HostGroup> hostGroupsIscsi = new ArrayList<>();
    // Records whether execution has reached the detail query. The catch block uses it to tell an
    // unsupported "-pkey detail" option apart from other errors.
    boolean withDetailOption = false;

    try {
      // Parsed without detail mode, so names are kept as printed and host mode options are split
      // on whitespace.
      session.createRaidCfg().query("hgrp", "-pport", portId) //$NON-NLS-1$
          .execute(stdoutIscsi, new int[] {0});
      for (CliHostGroup cli : stdoutIscsi.getResources()) {
        HostGroup hostGroup = createHostGroup(cli, false);
        hostGroupsIscsi.add(hostGroup);
      }

      // Set before the detail command runs, so an EX_INVARG raised by it is reported as an
      // outdated CLI version rather than a generic error.
      withDetailOption = true;
      session.createRaidCfg().query("hgrp", "-pport", portId, "-pkey", "detail").execute(stdoutRg,
          new int[] {0});

      for (CliHostGroup cli : stdoutRg.getResources()) {
        // Rows whose name is "-" are undefined host groups. They are dropped unless the caller
        // asked for undefined groups.
        if ((isUnDefined == false) && ("-").equals(cli.getHostGroupName())) {
          continue;
        }

        HostGroup hostGroup = createHostGroup(cli, true);
        hostGroups.add(hostGroup);
      }

      // Nested scan with cost proportional to both list sizes. Every plain row whose ID matches
      // copies its three iSCSI fields over the detail row's values, including nulls when the plain
      // row lacked them.
      for (HostGroup hostGroupRg : hostGroups) {
        for (HostGroup hostGroupIscsi : hostGroupsIscsi) {
          if (StringUtils.equals(hostGroupRg.getHostGroupId(), hostGroupIscsi.getHostGroupId())) {
            hostGroupRg.setIscsiName(hostGroupIscsi.getIscsiName());
            hostGroupRg.setAuthenticationMode(hostGroupIscsi.getAuthenticationMode());
            hostGroupRg.setIscsiTargetDirection(hostGroupIscsi.getIscsiTargetDirection());
          }
        }
      }
    } catch (RaidManagerException e) {
      HostGroupMsgIdSelector hostGroupMsgIdSelector = new HostGroupMsgIdSelector(e);
      SsbCode ssbCode = e.getSsbCode();

      // EX_INVARG from the detail query produces a version-too-old message. The CCI tool name in
      // it is resolved for the storage's vendor type.
      if (withDetailOption && ssbCode != null && "EX_INVARG".equals(ssbCode.getCode())) {
        Authentication auth = session.getAuthentication();
        VendorType vendorType = auth.getStorage().getVendorType();
        String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI, vendorType);
        LogMsg msg = RipMessage.get().REST_RM_VERSION_OLD(cciName);
        throw new RestException(msg, e);
      }

      // Same SSB pass-through as in getHostGroup. It is reached only when the EX_INVARG case above
      // did not apply.
      if (((e.getSsbCode() != null) && (ssbCode.getSsb1() != null) && ssbCode.getSsb2() != null)) {
        throw e;
      }

      hostGroupMsgIdSelector.errCodeAnalizer();
      LogMsg msg = hostGroupMsgIdSelector.getMsg();
      int statusCode =
          StatusCodeAnalyser.getHttpStatusCodeForCollection(hostGroupMsgIdSelector.getErrorCode());

      // A mapped status of 200 drops the error and returns whatever hostGroups holds at that
      // point. That list is still empty unless the failure happened after the detail loop.
      if (statusCode != 200) {
        throw new RestException(statusCode, msg, e);
      }
    }
    return hostGroups;
  }

  /**
   * ホストグループ基本情報参照<br/>
   * ホストグループの基本情報を取得します（SALAMANDER経由の場合）
   * 
   * @param rip Rip
   * @param query クエリ情報
   * @return Rest Model
   * @throws RipException Ripの例外
   */
  public HttpResult<ResourceCollection<? extends ModelBase>> getHostGroupFromSalamander(
      final RipManagerContext rip, final RestQuery query) throws RipException {
    // The request path is passed unencoded to the proxy client, so forwarded requests keep the
    // caller's resource path.
    String url = query.getRequestData().getContext().getUriInfo().getPath(false);
    HostGroupQueryModel queryModel = (HostGroupQueryModel) query.getQueryModel();

    // With no portId, the request is split into one proxied call per port. With a portId, the
    // whole request is forwarded once and its result returned unchanged.
    if (queryModel.getPortId() == null) {
      return getAllHostGroupsWithSalam(rip, query, url);
    }
    SalamanderHttpClient client = new SalamanderHttpClient(rip, query, url, true);
    return client.proxyCollectionRequest(HostGroup.class, query);
  }

  /**
   * 全ポートのホストグループをSALAMANDER経由でポートごとに取得します
   * 
   * @param rip Rip
   * @param query クエリ情報
   * @param url URL from HTTP Request
   * @return Rest Model for HostGroup
   * @throws RipException Ripの例外
   */
  private HttpResult<ResourceCollection<? extends ModelBase>> getAllHostGroupsWithSalam(
      final RipManagerContext rip, final RestQuery query, final String url)
      throws RipException {
    // Port list, memory reservation and per-port results are gathered in that order. The
    // reservation is sized from the port count before any host group request is sent.
    List<HostGroup> hostGroups = new ArrayList<>();
    List<Port> ports = getPortList(rip, query);

    // The reservation is released when the try block ends, whether the loop finishes or a proxy
    // call throws.
    try (ThreadMemoryManagement threadMemoryManagement =
        ThreadMemoryManagement.reserve(HG_MEMORY_SIZE_PER_PORT_FOR_HM850_PFREST * ports.size())) {
      for (Port port : ports) {
        hostGroups.addAll(executeSalam(port.getPortId(), rip, query, url));
      }
    }

    // The merged response always carries status 200 once every per-port call has returned. Host
    // groups are concatenated in port list order.
    return new HttpResult<>(200, new ResourceCollection<>(hostGroups));
  }

  private List<Port> getPortList(final RipManagerContext rip, final RestQuery query)
      throws RipException {
    // Only the PLATFORM_REST_GUM product type lists ports under an anonymous login. Every other
    // product type lists them without an ACL check.
    if (ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.PLATFORM_REST_GUM)) {
      return getPortListWithAnonymousLoginGetHostGroup(rip, query.getAuthentication());
    } else {
      return getPortListWithoutACLCheck(rip, query.getAuthentication());
    }
  }

  private List<Port> getPortListWithAnonymousLoginGetHostGroup(final RipManagerContext rip,
      final Authentication auth) throws RipException {
    // Resources close in reverse order, so the channel closes before the anonymous login is
    // closed.
    try (AnonymousLogin anonymousLogin = new AnonymousLogin()) {

      anonymousLogin.login(auth.getStorage());
      try (IChannel channel = RestUtil.openGeneralChannel(rip, auth.getStorage())) {
        GetPortLogic logic = new GetPortLogic(CliFieldMapping.createCliJavaMapping(CliPort.class));
        return logic.getAllPortsByRaidCfg(channel, true);
      }
    }
  }

  /**
   * Uses the caller's own Authentication to open the channel, unlike the anonymous variant, which
   * passes only the storage.
   */
  private List<Port> getPortListWithoutACLCheck(final RipManagerContext rip,
      final Authentication auth) throws RipException {
    GetPortLogic logic = new GetPortLogic(CliFieldMapping.createCliJavaMapping(CliPort.class));
    try (IChannel channel = RestUtil.openGeneralChannel(rip, auth)) {
      return logic.getAllPortsWithoutACLCheck(channel, true);
    }
  }

  @SuppressWarnings("unchecked")
  private List<HostGroup> executeSalam(final String portId, final RipManagerContext rip,
      final RestQuery query, final String url) throws RipException {
    // A new client per port, with portId added as a query parameter. The response body is cast to
    // a HostGroup collection to match the requested class.
    SalamanderHttpClient client = new SalamanderHttpClient(rip, query, url, true);
    HttpResult<ResourceCollection<? extends ModelBase>> result =
        client.addQuery("portId", portId) //$NON-NLS-1$
            .proxyCollectionRequest(HostGroup.class, query);
    return ((ResourceCollection<HostGroup>) result.getBody()).getData();
  }

  /**
   * ホストグループチェック<br/>
   * ホストグループチェックを行います。
   * 
   * @param session セッション
   * @param portId クエリパラメータ/portId
   * @param query クエリ情報
   * @return ホストグループ一覧
   * @throws RipException Ripの例外
   */
  public List<HostGroup> getHostGroupCheck(final IChannel session, final String portId,
      final RestQuery query) throws RipException {
    // Uses raidcom "get host_grp -port" instead of raidcfg, and maps statuses with
    // getHttpStatusCode rather than the collection variant.
    GetHostGroupResultParser<CliHostGroup> stdout =
        new GetHostGroupResultParser<>(defs,
            StorageModelUtil.editSerialNumberForRaidManager(query.getStorage().getModel(),
                query.getStorage().getSerialNumber()));
    List<HostGroup> hostGroups = new ArrayList<>();
    String errorCode = null;

    try {
      session.createRaidCom().get("host_grp", //$NON-NLS-1$
          "-port", portId) //$NON-NLS-1$
          .execute(stdout, new int[] {0});

      for (CliHostGroup cli : stdout.getResources()) {
        hostGroups.add(createHostGroup(cli, false));
      }
    } catch (RaidManagerException e) {
      HostGroupMsgIdSelector hostGroupMsgIdSelector = new HostGroupMsgIdSelector(e);
      SsbCode ssbCode = e.getSsbCode();

      if ((e.getSsbCode() != null) && (ssbCode.getSsb1() != null) && (ssbCode.getSsb2() != null)) {
        throw e;
      }

      hostGroupMsgIdSelector.errCodeAnalizer();
      LogMsg msg = hostGroupMsgIdSelector.getMsg();
      int statusCode =
          StatusCodeAnalyser.getHttpStatusCode(hostGroupMsgIdSelector.getErrorCode());
      errorCode = hostGroupMsgIdSelector.getErrorCode();

      // EX_ENOENT, EX_ENODEV, EX_ENOOBJ and EX_REQARG are treated as "no host groups" and return
      // an empty list. Any other error code becomes a RestException with the mapped status.
      if (!"EX_ENOENT".equals(errorCode) && !"EX_ENODEV".equals(errorCode)
          && !"EX_ENOOBJ".equals(errorCode) && !"EX_REQARG".equals(errorCode)) {
        throw new RestException(statusCode, msg, e);
      }
    }
    return hostGroups;
  }

  /**
   * ホストグループ詳細情報参照<br/>
   * ホストグループの詳細情報を取得します
   * 
   * @param session セッション
   * @param hostGroupObjectIdModel オブジェクトID分解モデル
   * @param query クエリ情報
   * @param isPreparation isPreparationフラグ
   * @return 指定のホストグループ
   * @throws RipException Ripの例外
   */
  public HostGroup getSpecifiedHostGroup(final IChannel session,
      final HostGroupObjectIdModel hostGroupObjectIdModel, final RestQuery query,
      final boolean isPreparation) throws RipException {
    // The method scans all host groups on the port and returns the first row whose port ID matches
    // ignoring case and whose number is equal.
    final String METHOD_NAME = "getSpecifiedHostGroup"; //$NON-NLS-1$
    logger.beginMethod(METHOD_NAME);

    GetHostGroupResultParser<CliHostGroup> stdout =
        new GetHostGroupResultParser<>(defs,
            StorageModelUtil.editSerialNumberForRaidManager(query.getStorage().getModel(),
                query.getStorage().getSerialNumber()));
    HostGroup hostGroup = new HostGroup();
    String portId = hostGroupObjectIdModel.getPortId();
    Integer hostGroupNumber = hostGroupObjectIdModel.getHostGroupNumber();

    try {
      session.createRaidCom().get("host_grp", //$NON-NLS-1$
          "-port", portId, "-key", "host_grp") //$NON-NLS-1$ //$NON-NLS-2$
          .execute(stdout, new int[] {0});

      for (CliHostGroup cli : stdout.getResources()) {
        String varPortId = cli.getPortId();
        Integer varHostGroupNumber = cli.getHostGroupNumber();

        // For example, the object ID parts "cl1-a" and 3 match a CLI row with port "CL1-A" and
        // number 3.
        if (portId.equalsIgnoreCase(varPortId) && hostGroupNumber.equals(varHostGroupNumber)) {
          hostGroup = createHostGroup(cli, false);
          return hostGroup;
        }
      }
    } catch (RaidManagerException e) {
      HostGroupMsgIdSelector hostGroupMsgIdSelector = new HostGroupMsgIdSelector(e);
      SsbCode ssbCode = e.getSsbCode();

      if ((e.getSsbCode() != null) && (ssbCode.getSsb1() != null) && (ssbCode.getSsb2() != null)) {
        throw e;
      }

      hostGroupMsgIdSelector.errCodeAnalizer();
      LogMsg msg = hostGroupMsgIdSelector.getMsg();
      int statusCode = StatusCodeAnalyser
          .getHttpStatusCode(hostGroupMsgIdSelector.getErrorCode(), isPreparation);
      // Unlike the list methods, every translated error is thrown here. isPreparation is passed on
      // to the status mapping.
      throw new RestException(statusCode, msg, e);
    }
    // Reached when no row matches. The caller then receives a HostGroup with no fields set, not
    // null and not an exception.
    return hostGroup;
  }

  /**
   * コンバートヘルパーメソッド<br/>
   * CliHostGroupからRestのHostGroupに変換します。
   * 
   * @param cli HostGroup(CLI)
   * @param withDetailOption オプションフラグ
   * @return HostGroup
   * @throws RestException RESTの例外
   */
  private static HostGroup createHostGroup(final CliHostGroup cli, final boolean withDetailOption)
      throws RestException {
    HostGroup hostGroup = new HostGroup();
    // In CLI output "-" stands for "no value". Each optional field is copied only when it is
    // neither null nor "-".
    if ((cli.getPortId() != null) && (!cli.getPortId().equals("-"))) {
      hostGroup.setPortId(cli.getPortId());
    }
    hostGroup.setHostGroupNumber(cli.getHostGroupNumber());

    // With the detail option, the name arrives wrapped in double quotes, which getHostGroupName
    // removes.
    String hostGroupName = getHostGroupName(cli.getHostGroupName(), withDetailOption);
    hostGroup.setHostGroupName(hostGroupName);

    if ((cli.getiSCSIName() != null) && (!cli.getiSCSIName().equals("-"))) {
      hostGroup.setIscsiName(cli.getiSCSIName());
    }
    if ((cli.getAuthenticationMode() != null)
        && (!cli.getAuthenticationMode().equals("-"))) {
      hostGroup.setAuthenticationMode(cli.getAuthenticationMode());
    }
    if ((cli.getiSCSITargetDirection() != null)
        && (!cli.getiSCSITargetDirection().equals("-"))) {
      hostGroup.setIscsiTargetDirection(cli.getiSCSITargetDirection());
    }
    if ((cli.getHmd() != null) && (!cli.getHmd().equals("-"))) {
      hostGroup.setHostMode(cli.getHmd());
    }
    setHostModeOptions(cli.getHostModeOptionBits(), withDetailOption, hostGroup);

    // Only the detail output has a resource group, and only there does a "-" name mark the group
    // as undefined. Without the detail option, both fields stay unset.
    if (withDetailOption) {
      hostGroup.setResourceGroupId(cli.getResourceGroupId());
      if ("-".equals(cli.getHostGroupName())) {
        hostGroup.setIsDefined(false);
      } else {
        hostGroup.setIsDefined(true);
      }
    }
    // Must run after port ID and number are set, since the object ID is built from the model as
    // filled so far.
    hostGroup.setHostGroupId(HostGroupObjectIdUtil.makeObjectIdForHostGroup(hostGroup));

    return hostGroup;
  }

  private static String getHostGroupName(final String hostGroupName,
      final boolean withDetailOption) {
    String result = hostGroupName;

    // Removes at most one leading and one trailing quote, so "\"HG01\"" becomes HG01. An unquoted
    // name is left unchanged.
    if (withDetailOption && (result != null) && !"-".equals(result)) {
      result = StringUtils.removeStart(result, "\""); //$NON-NLS-1$
      result = StringUtils.removeEnd(result, "\""); //$NON-NLS-1$
    }

    return result;
  }

  private static void setHostModeOptions(final String hostModeOptionBits,
      final boolean withDetailOption, final HostGroup hostGroup) {
    String methodName = "setHostModeOptions"; //$NON-NLS-1$

    // Without the detail option, any non-null value is parsed, "-" included. With the detail
    // option, "-" means no options and leaves hostModeOptions unset.
    if (((!withDetailOption) && (hostModeOptionBits != null))
        || (withDetailOption && (hostModeOptionBits != null)
            && !hostModeOptionBits.equals("-"))) {
      String[] hostModeOptionsBitsArray;
      if (withDetailOption) {
        // Detail output separates options with colons, so "2:13:22" becomes [2, 13, 22]. The plain
        // output uses whitespace, so "2 13 22" gives the same array.
        hostModeOptionsBitsArray = hostModeOptionBits.split("[:]+"); //$NON-NLS-1$
      } else {
        hostModeOptionsBitsArray = hostModeOptionBits.split("[\\s]+"); //$NON-NLS-1$
      }

      // Group of String types are converted into Integer types.
      // ホストモードオプションをString型からInteger型：
      Integer[] hostModeOptionsBits = new Integer[hostModeOptionsBitsArray.length];

      for (int i = 0; i < hostModeOptionsBitsArray.length; i++) {
        try {
          // A token that does not parse is logged with its index, leaves a null in that slot and
          // marks the group as input-failed. The remaining tokens are still parsed.
          hostModeOptionsBits[i] = Integer.parseInt(hostModeOptionsBitsArray[i]);
        } catch (NumberFormatException e) {
          LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR(
              "hostModeOptionsBitsArray[" + i + "]=" + hostModeOptionsBitsArray[i]); //$NON-NLS-1$
          logger.put(methodName, logMsg);
          hostGroup.setIsInputFailed(Boolean.TRUE);
        }
      }
      hostGroup.setHostModeOptions(hostModeOptionsBits);
    }
  }

  /**
   * コンバートヘルパーメソッド<br/>
   * CliHostGroupからRestのAllHostGroupに変換します。<br>
   * 本メソッドはポートIDを指定しないでホストグループ一覧参照を呼び出した場合のみ使用されます。<br>
   * 
   * @param cli HostGroup(CLI)
   * @return HostGroups
   * @throws RestException RESTの例外
   */
  private static HostGroup createAllHostGroup(final CliHostGroup cli) throws RestException {
    // Reduced conversion for rows from the all-ports query: only port, number, ID, name and host
    // mode. The name is copied as printed, so "-" is kept.
    HostGroup hostGroup = new HostGroup();
    if ((cli.getPortId() != null) && (!cli.getPortId().equals("-"))) {
      hostGroup.setPortId(cli.getPortId());
    }
    hostGroup.setHostGroupNumber(cli.getHostGroupNumber());
    // The ID is built as soon as port and number are set, before the name is assigned.
    hostGroup.setHostGroupId(HostGroupObjectIdUtil.makeObjectIdForHostGroup(hostGroup));
    hostGroup.setHostGroupName(cli.getHostGroupName());

    if ((cli.getHmd() != null) && (!cli.getHmd().equals("-"))) {
      hostGroup.setHostMode(cli.getHmd());
    }

    return hostGroup;
  }
}
