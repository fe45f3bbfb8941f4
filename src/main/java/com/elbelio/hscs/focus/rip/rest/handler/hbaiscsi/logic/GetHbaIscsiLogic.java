/*
 * Reads the iSCSI name entries registered on host groups, either by running a raidcom get command
 * over a channel or by forwarding the request through the Salamander HTTP client. The two
 * getHbaIscsis overloads differ only in whether the host group is given by number or by name. Each
 * builds the port option and calls executeGetHbaIscsis, which parses the command output with the
 * injected field mapping and converts each row. getSpecifiedIscsi looks up a single entry from a
 * parsed object ID. createHbaIscsi is the shared conversion step and fills a model only when the
 * iSCSI name has an accepted form.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliHbaIscsi;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.client.handler.SalamanderHttpClient;
import com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.HbaIscsiObjectIdUtill;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic.WwnCmdUtils;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbaIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class GetHbaIscsiLogic {

  /**
   * Column-to-field mapping for the command output, shared by every parser this class creates.
   */
  private final CliFieldMapping.CliJavaMapping<CliHbaIscsi> defs;
  private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetHbaIscsiLogic.class);

  public GetHbaIscsiLogic(CliFieldMapping.CliJavaMapping<CliHbaIscsi> defs) {
    this.defs = defs;
  }

  public List<HbaIscsi> getHbaIscsis(IChannel channel, String varPortId, Integer varHostGroupNumber, RestQuery query)
      throws RipException {
    return executeGetHbaIscsis(query, channel, WwnCmdUtils.createPortOptionByHostGroupNumber(varPortId, varHostGroupNumber));
  }
  
  /**
   * send GET request for HBA iSCSI names through the Salamander client
   *
   * @param rip the RIP manager
   * @param query the request query
   *
   * @return a Response with status code and response body as payload
   *
   * @throws RipException any error
   */
  public HttpResult<ResourceCollection<? extends ModelBase>> getHbaIscsisFromSalamander(RipManagerContext rip, RestQuery query)
      throws RipException {

    // The request's own path, taken undecoded because of the false argument, is reused as the URL
    // for the proxied request.
    String url = query.getRequestData().getContext().getUriInfo().getPath(false);

    SalamanderHttpClient client =
        new SalamanderHttpClient(rip, query, url, true);

    return client.proxyCollectionRequest(HbaIscsi.class, query);
  }


  public List<HbaIscsi> getHbaIscsis(IChannel channel, String varPortId, String varHostGroupName, RestQuery query)
      throws RipException {
    return executeGetHbaIscsis(query, channel, WwnCmdUtils.createPortOptionByHostGroupName(varPortId, varHostGroupName));
  }

  private List<HbaIscsi> executeGetHbaIscsis(RestQuery query, IChannel channel, String[] optPort) throws RipException {
    // The parser receives the storage serial number in the form the RAID manager expects, derived
    // from the storage model and serial number.
    GetHbaIscsiResultParser<CliHbaIscsi> stdout = new GetHbaIscsiResultParser<>(defs, StorageModelUtil.editSerialNumberForRaidManager(query.getStorage().getModel(), query.getStorage().getSerialNumber()));
    WwnCmdUtils.executeGetWwnCmd(channel, optPort, stdout);
    List<HbaIscsi> hbaIscsis = new ArrayList<HbaIscsi>();
    for (CliHbaIscsi cli : stdout.getResources()) {
      HbaIscsi hbaIscsi = createHbaIscsi(cli);
      // Adds only the results that DataCheckUtils.checkIsNull does not flag.
      if (!DataCheckUtils.checkIsNull(hbaIscsi)) {
        hbaIscsis.add(hbaIscsi);
      }
    }
    return hbaIscsis;
  }

  /* Gets the HBA iSCSI entry on the port and host group of the object ID whose iSCSI name matches.
  @param hbaIscsiObjectIdModel the parsed object ID for HbaIscsi
  @param query the request query
  @returns the matching HbaIscsi, or an empty HbaIscsi if none matches
  */
  public HbaIscsi getSpecifiedIscsi(IChannel session, HbaIscsiObjectIdModel hbaIscsiObjectIdModel, RestQuery query, boolean isPreparation) throws RipException {
    final String METHOD_NAME = "getSpecifiedIscsi";
    logger.beginMethod(METHOD_NAME);
    String varPort = hbaIscsiObjectIdModel.getPortId();
    Integer varHostGroupNumber = hbaIscsiObjectIdModel.getHostGroupNumber();
    String iscsiName = hbaIscsiObjectIdModel.getIscsiName();
    // The host group is addressed as port and number joined by a hyphen, e.g. CL1-A and 5 give
    // CL1-A-5.
    String portId = varPort + "-" + varHostGroupNumber;
    GetHbaIscsiResultParser<CliHbaIscsi> stdout = new GetHbaIscsiResultParser<>(defs, StorageModelUtil.editSerialNumberForRaidManager(query.getStorage().getModel(), query.getStorage().getSerialNumber()));
    // Starts as an empty model, which is what the method returns when no row matches.
    HbaIscsi hbaIscsi = new HbaIscsi();
    try {
      session.createRaidCom()
      .get("hba_iscsi", "-port", portId)
      .execute(stdout, new int[] {0});
    for (CliHbaIscsi cli : stdout.getResources()) {
        String hostIscsiName = cli.getIscsiName();
        // Names are compared without regard to case, and the first matching row wins.
        if (iscsiName.equalsIgnoreCase(hostIscsiName)) { 
          hbaIscsi = createHbaIscsi(cli);
          break;
        }      
    }

    }catch (RaidManagerException e) {
      HbaIscsiMsgIdSelector hbaIscsiMsgIdSelector = new HbaIscsiMsgIdSelector(e);
      SsbCode ssbCode = e.getSsbCode();
      if (e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
        throw e;
      }
      hbaIscsiMsgIdSelector.errCodeAnalizer();
      LogMsg msg = hbaIscsiMsgIdSelector.getMsg();
      // Unlike the jobs, this call also passes isPreparation to the status mapping along with the
      // error code.
      int statusCode = StatusCodeAnalyser.getHttpStatusCode(hbaIscsiMsgIdSelector.getErrorCode(), isPreparation);
      throw new RestException(statusCode, msg, e);
    }
    return hbaIscsi;
  }

  /*static method for create output hostIscsi */
  private static HbaIscsi createHbaIscsi(CliHbaIscsi cli) throws RestException {

    HbaIscsi hbaIscsi = new HbaIscsi();

    // A row is converted only if its whole name matches one of two forms: "iqn" then a dot and 1
    // to 219 characters from lowercase letters, digits, dot, colon and hyphen; or "eui" then a dot
    // and exactly 16 hex digits. Any other row yields an empty model. For example,
    // "iqn.abc:host-1" passes, while the same name in uppercase fails.
    if (cli.getIscsiName() != null && (Pattern.matches("iqn(\\.[.a-z0-9:-]{1,219})|eui(\\.[0-9a-fA-F]{16})", cli.getIscsiName()))) {
      // A "-" in the port column counts as no value, so the port is left unset.
      if (cli.getPortId() != null && !cli.getPortId().equals("-")) {
        hbaIscsi.setPortId(cli.getPortId());
      }
      hbaIscsi.setHostGroupNumber(cli.getHostGroupNumber());
      hbaIscsi.setHostGroupName(cli.getHostGroupName());

      if (cli.getIscsiName() != null && !cli.getIscsiName().equals("-")) {
        hbaIscsi.setIscsiName(cli.getIscsiName());
      }

      hbaIscsi.setIscsiNickname(cli.getIscsiNickname());

      if (cli.getIscsiName() != null) {
        // The object ID is computed last, from the fields already set on this model.
        hbaIscsi.setHostIscsiId(HbaIscsiObjectIdUtill.makeObjectIdForHbaIscsi(hbaIscsi));
      }
    }

    return hbaIscsi;
  }

}
